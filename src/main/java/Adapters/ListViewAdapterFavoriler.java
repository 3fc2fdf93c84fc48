/*
 * Lists member user names, one row of satir_layout_isletmefavoriler each, reading the shared
 * static list that IsletmeAsyncTask fills rather than holding its own data. That list must be
 * non-null whenever the list view asks for a count or a row. Rows are recycled through a view
 * holder kept in each row's tag.
 */
package Adapters;

import AsyncTasks.IsletmeAsyncTask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;

/**
 * Members who favour the business's venue, read straight from the static IsletmeAsyncTask.mekanFavorilers list.
 */
public class ListViewAdapterFavoriler extends BaseAdapter {

    Context context;
    /**
     * A single holder field is shared across calls; it always points at the holder of the row
     * currently being bound.
     */
    ViewHolderFavoriler holder;

    public ListViewAdapterFavoriler(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        // Read from the static list on every call, so a later reload of that list changes the
        // count.
        return IsletmeAsyncTask.mekanFavorilers.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; callers read IsletmeAsyncTask.mekanFavorilers by position
        // instead.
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
            convertView = inflater.inflate(R.layout.satir_layout_isletmefavoriler, null);

            holder = new ViewHolderFavoriler();

            holder.txtUyeAdi = convertView.findViewById(R.id.txtUyeAdi);

            //Yazı fontu atanmak için
            holder.txtUyeAdi.setTypeface(SplashScreen.face);

            // Keeping the holder in the tag lets a recycled row skip the lookup and font setup.
            convertView.setTag(holder);

        }else{

            holder = (ViewHolderFavoriler) convertView.getTag();
        }

        // Runs for new and recycled rows alike, so every reused row gets this position's user
        // name.
        holder.txtUyeAdi.setText(IsletmeAsyncTask.mekanFavorilers.get(position).getUyeKullaniciAdi());

        return convertView;
    }
}
