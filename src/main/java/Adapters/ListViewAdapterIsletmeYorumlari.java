/*
 * Shows a venue's comments, each row holding the comment date, the member's username and the
 * comment text, all read from the static IsletmeAsyncTask.mekanYorumlaris list. Rows are recycled
 * with a tagged holder that caches the three text views, and the rows have no images and no click
 * handling.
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

public class ListViewAdapterIsletmeYorumlari extends BaseAdapter {

    Context context;
    ViewHolderIsletmeYorumlari holder;

    /**
     * Only the context is stored; the data comes from the static list, so that list must be filled
     * before this adapter is set on a list view, and notifyDataSetChanged is needed after it
     * changes.
     */
    public ListViewAdapterIsletmeYorumlari(Context context){
    this.context = context;
    }

    @Override
    public int getCount() {
        return IsletmeAsyncTask.mekanYorumlaris.size();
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

        // The three text views are looked up and given their typeface only when a row is first
        // inflated; recycled rows reuse the holder from their tag.
        if (convertView == null){

            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.satir_layout_yorumlar, null);

            holder = new ViewHolderIsletmeYorumlari();

            holder.txtYorumTarihi = convertView.findViewById(R.id.txtYorumTarihi);
            holder.txtYorumUyeAdi = convertView.findViewById(R.id.txtYorumUyeAdi);
            holder.txtYorumIcerik = convertView.findViewById(R.id.txtYorumIcerik);

            //Yazıları fontları atanmak için.
            holder.txtYorumTarihi.setTypeface(SplashScreen.face);
            holder.txtYorumUyeAdi.setTypeface(SplashScreen.face);
            holder.txtYorumIcerik.setTypeface(SplashScreen.face);

            convertView.setTag(holder);

        }else{

            holder = (ViewHolderIsletmeYorumlari) convertView.getTag();
        }

        // All three fields are rewritten on every bind so a recycled row never keeps text from the
        // comment it showed before.
        holder.txtYorumTarihi.setText(IsletmeAsyncTask.mekanYorumlaris.get(position).getYorumTarihi());
        holder.txtYorumUyeAdi.setText(IsletmeAsyncTask.mekanYorumlaris.get(position).getYorumUyeKullaniciAdi());
        holder.txtYorumIcerik.setText(IsletmeAsyncTask.mekanYorumlaris.get(position).getYorumUyeIcerik());

        return convertView;
    }
}
