/*
 * Lists feedback topics from the given list inside a dialog. A tap writes the topic name onto the
 * button passed in, stores the topic id in the static GeriBildirim.konuId field and closes the
 * dialog.
 */
package Adapters;

import Classes.ClassKonular;

import Dialogs.DialogKonular;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import izm.yazilim.quicksit.GeriBildirim;
import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;

import java.util.ArrayList;

public class ListViewAdapterKonular extends BaseAdapter {

    Context context;
    private Button btnKonu;
    private DialogKonular dialogKonular;
    private ArrayList<ClassKonular> konulars;
    private LayoutInflater inflater;
    private TextView txtKonu;


    public ListViewAdapterKonular(Context context, Button btnKonu, DialogKonular dialogKonular, ArrayList<ClassKonular> konulars){
        this.context = context;
        this.btnKonu = btnKonu;
        this.dialogKonular = dialogKonular;
        this.konulars = konulars;
        // The inflater is looked up once here and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return konulars.size();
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

        // A new row is inflated on every call and convertView is never reused, so no holder or tag
        // is needed; txtKonu ends up pointing at the row built last.
        View itemView = inflater.inflate(R.layout.satir_layout_konular, null);

        txtKonu = itemView.findViewById(R.id.txtKonu);
        txtKonu.setTypeface(SplashScreen.face);

        //Kullanıcıya listede gözükecek konular
        txtKonu.setText(konulars.get(position).getKonuAdi());
        
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btnKonu.setText(konulars.get(position).getKonuAdi());
                // Stored before dismiss so the chosen id is already in place when the dialog
                // closes.
                GeriBildirim.konuId = konulars.get(position).getKonuId();

                dialogKonular.dismiss();

            }
        });

        return itemView;
    }

}
