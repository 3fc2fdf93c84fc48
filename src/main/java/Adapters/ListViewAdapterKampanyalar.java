/*
 * Read-only campaign list in which each row shows the venue name, campaign text, campaign image
 * and category icon for the campaign at its position. It uses the same row layout as the business
 * campaign adapter but sets no click listener, so tapping a row starts nothing. Rows are inflated
 * once, their child views are cached in a holder stored as the view's tag, and every call rebinds
 * the row from the list passed to the constructor.
 */
package Adapters;

import Classes.ClassKampanyalar;

import android.content.Context;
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

import java.util.ArrayList;

public class ListViewAdapterKampanyalar extends BaseAdapter {

    Context context;
    /**
     * Kept by reference, so getCount and getView follow the caller's list as it stands at each
     * call.
     */
    ArrayList<ClassKampanyalar> kampanyalars;
    ViewHolderKampanyalar holder;

    public ListViewAdapterKampanyalar(Context context, ArrayList<ClassKampanyalar> kampanyalars){
    this.kampanyalars = kampanyalars;
    this.context = context;
    }

    @Override
    public int getCount() {
        return kampanyalars.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflation and findViewById happen only for a new row; a recycled row gets its holder
        // back from the tag.
        if (convertView == null){

            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.satir_layout_kampanyalar, null);

            holder = new ViewHolderKampanyalar();

            holder.txtMekanAdi = convertView.findViewById(R.id.txtMekanAdi);
            holder.txtKampanyaIcerik = convertView.findViewById(R.id.txtKampanyaIcerik);
            holder.imgKampanyaGorseli = convertView.findViewById(R.id.imgKampanyaGorseli);
            holder.imgKategoriIkonu = convertView.findViewById(R.id.imgKategoriIkonu);

            //Yazıların fonları atanmak için
            holder.txtMekanAdi.setTypeface(SplashScreen.face);
            holder.txtKampanyaIcerik.setTypeface(SplashScreen.face);

            convertView.setTag(holder);

        }else{

            holder = (ViewHolderKampanyalar) convertView.getTag();

        }

        // Both images load through Glide with fitCenter, which scales each to fit inside its
        // ImageView while keeping its aspect ratio, and DiskCacheStrategy.RESULT, which stores the
        // transformed image on disk.
        holder.txtMekanAdi.setText(kampanyalars.get(position).getMekanAdi());
        holder.txtKampanyaIcerik.setText(kampanyalars.get(position).getKampanyaIcerik());

        //Kampanyanların görselleri.
        Glide.with(context)
                .load(kampanyalars.get(position).getKampanyaGorseli())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.imgKampanyaGorseli);

        //Mekanın Kendi Kategori İkonları.
        Glide.with(context)
                .load(kampanyalars.get(position).getMekanKategoriIkonu())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.imgKategoriIkonu);

        return convertView;
    }
}
