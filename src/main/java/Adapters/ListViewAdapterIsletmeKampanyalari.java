/*
 * Shows a business's campaigns as rows with venue name, campaign text, campaign image and category
 * icon, and opens the campaign detail screen on tap. Rows are inflated once and then recycled,
 * with child views cached in a holder attached as the view's tag. Each bind reads the campaign at
 * the given position from the list passed to the constructor and loads both images through Glide.
 * The tapped campaign's id, text and image travel to the detail screen as intent extras.
 */
package Adapters;

import Classes.ClassKampanyalar;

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
import izm.yazilim.quicksit.isletmeci.KampanyaDetayi;

import java.util.ArrayList;

public class ListViewAdapterIsletmeKampanyalari extends BaseAdapter {

    Context context;
    /**
     * Indexed directly by position in getView, so it must hold the same items the list view last
     * counted through getCount.
     */
    ArrayList<ClassKampanyalar> kampanyalars;
    ViewHolderIsletmeKampanyalari holder;

    public ListViewAdapterIsletmeKampanyalari(Context context, ArrayList<ClassKampanyalar> kampanyalars){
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Typefaces are applied only when a row is first created; a recycled row already carries
        // them, so only text and images are set on every bind.
        if (convertView == null){

            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.satir_layout_kampanyalar, null);

            holder = new ViewHolderIsletmeKampanyalari();

            holder.txtMekanAdi = convertView.findViewById(R.id.txtMekanAdi);
            holder.txtKampanyaIcerik = convertView.findViewById(R.id.txtKampanyaIcerik);
            holder.imgKampanyaGorseli = convertView.findViewById(R.id.imgKampanyaGorseli);
            holder.imgKategoriIkonu = convertView.findViewById(R.id.imgKategoriIkonu);

            //Yazıların fonları atanmak için
            holder.txtMekanAdi.setTypeface(SplashScreen.face);
            holder.txtKampanyaIcerik.setTypeface(SplashScreen.face);

            convertView.setTag(holder);

        }else{

            holder = (ViewHolderIsletmeKampanyalari) convertView.getTag();

        }

        // Text and both images are set on every bind, recycled rows included, so nothing from a
        // row's previous campaign is left showing.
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

        // Replaced on every bind so the captured position matches the campaign this row shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent gecisAl = new Intent(context, KampanyaDetayi.class);

                // Each extra is stored under a string key, so the receiving screen has to read it
                // back with exactly these keys: "kampanyaId", "kampanyaIcerik" and
                // "kampanyaGorseli".
                gecisAl.putExtra("kampanyaId", kampanyalars.get(position).getKampanyaId()); //Id
            gecisAl.putExtra("kampanyaIcerik", kampanyalars.get(position).getKampanyaIcerik()); //Içerik
            gecisAl.putExtra("kampanyaGorseli", kampanyalars.get(position).getKampanyaGorseli()); //Görsel

            context.startActivity(gecisAl);

            }
        });

        return convertView;
    }
}
