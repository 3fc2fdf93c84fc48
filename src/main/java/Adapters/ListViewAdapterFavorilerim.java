/*
 * Binds a list of favourite venues to list rows, each showing the venue name, profile image and
 * category icon, and opens the venue detail screen on tap. getView inflates a row only when the
 * list view offers no recycled row, caches the row's child views in a holder stored as the view's
 * tag, and then fills the row from the item at the given position. Both images load asynchronously
 * through Glide. The tapped venue's id reaches the next screen through the static
 * SplashScreen.detayMekanId field, not through the intent.
 */
package Adapters;

import Classes.ClassFavoriler;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;
import izm.yazilim.quicksit.musteri.MekanDetayi;

import java.util.ArrayList;

public class ListViewAdapterFavorilerim extends BaseAdapter {

    Context context;
    /**
     * Kept by reference, so getCount and getView both index into the caller's own list, and
     * changes to it show after notifyDataSetChanged.
     */
    ArrayList<ClassFavoriler> favorilers;
    /**
     * Holds only the holder of the row bound most recently; it is reassigned on every getView
     * call, so it carries nothing from one row to the next.
     */
    ViewHolderFavorilerim holder;

    public ListViewAdapterFavorilerim(Context context, ArrayList<ClassFavoriler> favorilers){
        this.favorilers = favorilers;
        this.context = context;
    }

    @Override
    public int getCount() {
        return favorilers.size();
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

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once; a recycled row gets its holder back from the tag set
        // below.
        if (convertView == null){

            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.satir_layout_favoriler, null);

            holder = new ViewHolderFavorilerim();

            holder.txtFavoriMekanAdi = convertView.findViewById(R.id.txtFavoriMekanAdi);
            holder.imgMekanProfilGorseli = convertView.findViewById(R.id.imgMekanProfilGorseli);
            holder.imgKategoriIkonu = convertView.findViewById(R.id.imgKategoriIkonu);

            //Yazı fontu atanmak için
            holder.txtFavoriMekanAdi.setTypeface(SplashScreen.face);

            convertView.setTag(holder);

        }else{

            holder = (ViewHolderFavorilerim) convertView.getTag();
        }

        holder.txtFavoriMekanAdi.setText(favorilers.get(position).getMekanAdi());

        //Mekanların profil görseli.
        Glide.with(context)
                .load(favorilers.get(position).getMekanProfilGorseli())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.imgMekanProfilGorseli);

        //Mekanların kategori ikonları.
        Glide.with(context)
                .load(favorilers.get(position).getMekanKategoriIkonu())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.imgKategoriIkonu);

        // The listener is set again on every bind, so a recycled row opens the venue now at its
        // position rather than the one it first showed; position is final so the anonymous class
        // can capture it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //"Mekan" sayfasını açmak için...
                Intent gecisAl = new Intent(context, MekanDetayi.class);
                // Set before startActivity so the static id already names the tapped venue when
                // the detail screen is started.
                SplashScreen.detayMekanId = favorilers.get(position).getMekanId();
                context.startActivity(gecisAl);

            }
        });

        return convertView;
    }
}
