/*
 * Shows the comment list held in the static MekanDetayiAsyncTask.mekanYorumlaris as rows with a
 * date, a member name and the comment text. Rows are inflated once and then reused through a
 * ViewHolderYorumlar kept in the view's tag.
 */
package Adapters;

import AsyncTasks.MekanDetayiAsyncTask;

import Classes.ClassYorumlar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;

import java.util.ArrayList;

public class ListViewAdapterYorumlar extends BaseAdapter{

    ArrayList<ClassYorumlar> yorumlars;
    Context context;
    ViewHolderYorumlar holder;

    public ListViewAdapterYorumlar(Context context){
        this.context=context;
        // Keeps a reference to the shared static list rather than its own list, so that list must
        // be filled before this adapter is built. If the list is still null, getCount throws.
        yorumlars= MekanDetayiAsyncTask.mekanYorumlaris;
    }

    @Override
    public int getCount() {
        return yorumlars.size();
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
        // Inflation, view lookups and typeface setup run only for a new row view. A recycled row
        // reuses its tagged holder.
        if (convertView==null){
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.satir_layout_yorumlar,null);
            holder = new ViewHolderYorumlar();
            holder.txtYorumTarihi = convertView.findViewById(R.id.txtYorumTarihi);
            holder.txtYorumUyeAdi = convertView.findViewById(R.id.txtYorumUyeAdi);
            holder.txtYorumIcerik = convertView.findViewById(R.id.txtYorumIcerik);
            holder.txtYorumTarihi.setTypeface(SplashScreen.face);
            holder.txtYorumUyeAdi.setTypeface(SplashScreen.face);
            holder.txtYorumIcerik.setTypeface(SplashScreen.face);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderYorumlar)convertView.getTag();
        }
        // All three texts are rewritten on each bind so that a recycled row does not keep the
        // previous comment.
        holder.txtYorumTarihi.setText(yorumlars.get(position).getYorumTarihi());
        holder.txtYorumUyeAdi.setText(yorumlars.get(position).getYorumUyeKullaniciAdi());
        holder.txtYorumIcerik.setText(yorumlars.get(position).getYorumUyeIcerik());
        return convertView;
    }
}
