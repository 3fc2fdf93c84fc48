/*
 * Lists the app-wide categories held in the static SplashScreen.kategorilers list inside a
 * category-picking dialog, each row showing the category name and icon. A tap writes the chosen
 * name onto the button passed in, stores the category id in the static
 * IsletmeYonetimi.hangiKategori field and closes the dialog. The button and the dialog both come
 * from the constructor, so the adapter can only be built once they exist. Rows are recycled
 * through a holder kept in the view's tag.
 */
package Adapters;

import Dialogs.DialogKategoriler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;
import izm.yazilim.quicksit.isletmeci.IsletmeYonetimi;

public class ListViewAdapterIsletmeKategoriler extends BaseAdapter {

    Context context;
    Button btnKategori;
    DialogKategoriler dialogKategoriler;
    ViewHolderIsletmeKategoriler holder;

    public ListViewAdapterIsletmeKategoriler(Context context, Button btnKategori, DialogKategoriler dialogKategoriler){
        this.context = context;
        this.btnKategori = btnKategori;
        this.dialogKategoriler = dialogKategoriler;
    }

    @Override
    public int getCount() {
        // Count and rows both come from the shared static list, so any change to it while the
        // dialog is open needs notifyDataSetChanged before the rows match.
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

        if (convertView == null){

            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.satir_layout_sagmenu, null);

            holder = new ViewHolderIsletmeKategoriler();

            holder.txtKategoriAdi = convertView.findViewById(R.id.txtSagMenu);
            holder.imgKategoriIkon = convertView.findViewById(R.id.imgIkon);

            //Yazı fontu atanmak için
            holder.txtKategoriAdi.setTypeface(SplashScreen.face);

            convertView.setTag(holder);

        }else{

            holder = (ViewHolderIsletmeKategoriler) convertView.getTag();
        }

        // Name and icon are rebound on every call so a recycled row shows the category at its
        // current position.
        holder.txtKategoriAdi.setText(SplashScreen.kategorilers.get(position).getKategoriAdi());

        //Kategorilerin özel olarak üretilmiş ikonları
        Glide.with(context)
                .load(SplashScreen.kategorilers.get(position).getKategoriIkon())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.imgKategoriIkon);

        // Set again on each bind so the captured position always matches the category the row now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Seçilen değeri buton üzerine yazdırıyoruz...
                btnKategori.setText(SplashScreen.kategorilers.get(position).getKategoriAdi());
                // Button text and the static id are both set before dismiss, so whatever runs when
                // the dialog closes already sees the chosen category.
                IsletmeYonetimi.hangiKategori = SplashScreen.kategorilers.get(position).getKategoriId();

                dialogKategoriler.dismiss();
            }
        });

        return convertView;
    }
}
