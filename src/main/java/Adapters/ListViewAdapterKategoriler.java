/*
 * Shows the categories from the static SplashScreen.kategorilers list as a side menu, each row
 * tinted with its category's colour and showing its name and icon. Tapping a row stores the
 * category id and name in static SplashScreen fields and starts the category venue screen. The row
 * background comes from Color.parseColor, which accepts codes such as "#RRGGBB" and throws
 * IllegalArgumentException for a string it can't parse, so every category's colour code must be in
 * a form it accepts. Rows are recycled through a holder kept in the view's tag.
 */
package Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;
import izm.yazilim.quicksit.musteri.KategoriMekan;

public class ListViewAdapterKategoriler extends BaseAdapter {

    Context context;
    ListView lvSagMenu;
    ViewHolderKategoriler holder;

    public ListViewAdapterKategoriler(Context context, ListView lvSagMenu){
        this.context = context;
        this.lvSagMenu = lvSagMenu;
    }

    @Override
    public int getCount() {
        return SplashScreen.kategorilers.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Child views are found and the typeface set only when a row is first inflated; name,
        // colour and icon are rebound on every call below.
        if (convertView == null){

            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.satir_layout_sagmenu, null);

            holder = new ViewHolderKategoriler();

            holder.txtKategoriAdi = convertView.findViewById(R.id.txtSagMenu);
            holder.imgKategoriIkonu = convertView.findViewById(R.id.imgIkon);
            holder.rLSagMenu = convertView.findViewById(R.id.rLSagMenu);

            //Yazı fontu atanmak için
            holder.txtKategoriAdi.setTypeface(SplashScreen.face);

            convertView.setTag(holder);

        }else{

            holder = (ViewHolderKategoriler) convertView.getTag();
        }

        //Kategori adı
        holder.txtKategoriAdi.setText(SplashScreen.kategorilers.get(position).getKategoriAdi());

        //Kategorinin rengi.
        holder.rLSagMenu.setBackgroundColor(Color.parseColor(SplashScreen.kategorilers.get(position).getKategoriRenkKodu()));

        //Kategorilerin özel olarak üretilmiş ikonları
        Glide.with(context)
                .load(SplashScreen.kategorilers.get(position).getKategoriIkon())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.imgKategoriIkonu);

        // Set anew on each bind so a recycled row opens the category it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //İlgili sayfa açılıyor.
                Intent gecisAl = new Intent(context, KategoriMekan.class);
                // Id and name go into static fields before the screen starts, and the intent
                // itself carries no extras.
                SplashScreen.kategoriId = SplashScreen.kategorilers.get(position).getKategoriId();
                SplashScreen.kategoriAdi = SplashScreen.kategorilers.get(position).getKategoriAdi();
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context passed to the
                // adapter is not an Activity.
                gecisAl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(gecisAl);

            }
        });

        return convertView;
    }
}
