/*
 * Shows venues as rows with name, profile image and category icon, opens the venue detail screen
 * on tap, and narrows the rows by name. The constructor keeps the caller's list as both mekanlars
 * and list, which are the same object, and copies its items into copyList. filter rebuilds that
 * shared list from the copy, so getCount and getView see only the matching venues after
 * notifyDataSetChanged. Because the list is shared, filtering also changes the list the caller
 * passed in.
 */
package Adapters;

import Classes.ClassMekanlar;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;
import izm.yazilim.quicksit.musteri.MekanDetayi;

import java.util.ArrayList;

public class ListViewAdapterMekanlar extends BaseAdapter {

    Context context;
    ArrayList<ClassMekanlar> mekanlars;
    ViewHolderMekanlar holder;
    ListView lvMekanlar;

    /**
     * Same object as mekanlars; filter clears it and refills it.
     */
    private ArrayList<ClassMekanlar> list;
    /**
     * Holds every venue as it was at construction, and each filter call rebuilds the shown list
     * from this copy; venues added to the caller's list later are not part of it.
     */
    private ArrayList<ClassMekanlar> copyList;

    public ListViewAdapterMekanlar(Context context, ArrayList<ClassMekanlar> mekanlars, ListView lvMekanlar){
    this.mekanlars = mekanlars;
    this.context = context;
        list = mekanlars;
        this.lvMekanlar = lvMekanlar;

        copyList = new ArrayList<>();
        copyList.addAll(list);

    }

    @Override
    public int getCount() {
        return mekanlars.size();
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
            convertView = inflater.inflate(R.layout.satir_layout_mekanlar, null);

            holder = new ViewHolderMekanlar();

            holder.txtMekanAdi = convertView.findViewById(R.id.txtMekanAdi);
            holder.imgMekanProfilGorseli = convertView.findViewById(R.id.imgMekanProfilGorseli);
            holder.imgKategoriIkonu = convertView.findViewById(R.id.imgKategoriIkonu);

            //Yazı fontu atanmak için
            holder.txtMekanAdi.setTypeface(SplashScreen.face);

            convertView.setTag(holder);

        }else{

            holder = (ViewHolderMekanlar) convertView.getTag();
        }

        holder.txtMekanAdi.setText(mekanlars.get(position).getMekanAdi());

        //Mekanların profil görseli.
        Glide.with(context)
                .load(mekanlars.get(position).getMekanProfilGorseli())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.imgMekanProfilGorseli);

        //Mekanların kategori ikonları.
        Glide.with(context)
                .load(mekanlars.get(position).getMekanKategoriIkonu())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.imgKategoriIkonu);

        // Reset on every bind; position indexes the current, possibly filtered list, so a tap
        // opens the venue shown at that position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //"Mekan" sayfasını açmak için...
                Intent gecisAl = new Intent(context, MekanDetayi.class);
                SplashScreen.detayMekanId = mekanlars.get(position).getMekanId();
                context.startActivity(gecisAl);

            }
        });

        return convertView;
    }

    /**
     * Matches the query as a case-insensitive substring of each venue name: it lowercases the
     * query and every name, clears the shared list and refills it from copyList. Example: with
     * copyList holding "Deniz Cafe" and "Park Restoran", filter("CAF") keeps only "Deniz Cafe",
     * mekanVarmi becomes 1 and the list view stays visible, while filter("xyz") leaves the list
     * empty and hides the list view.
     */
    public void filter(String charText){

        int mekanVarmi = 0;

        charText = charText.toLowerCase();
        list.clear();

        // An empty query restores every venue from the copy and shows the list view again.
        if (charText.isEmpty()){

            list.addAll(copyList);
            lvMekanlar.setVisibility(View.VISIBLE);
        }else{

            for (ClassMekanlar mekanlar : copyList){

                if (mekanlar.getMekanAdi().toLowerCase().contains(charText)){

                    //Varsa listeye ekliyoruz...
                    mekanVarmi++;
                    list.add(mekanlar);

                }
            }

            // With no match the list view is hidden with INVISIBLE, which keeps its space in the
            // layout instead of removing it as GONE would.
            if (mekanVarmi == 0){
                //Yoksa listeyi gizliyoruz
                lvMekanlar.setVisibility(View.INVISIBLE);
            }else{
                lvMekanlar.setVisibility(View.VISIBLE);
            }

        }

        // Makes the list view read getCount again and rebind its rows from the refilled list.
        notifyDataSetChanged();

    }
}
