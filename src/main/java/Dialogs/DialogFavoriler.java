/*
 * Shows a list of favorites in a dialog. onCreate inflates the layout and applies the shared
 * SplashScreen typeface to the title. It then attaches a ListViewAdapterFavoriler, built from the
 * dialog's context, to the list, and wires the close image to dismiss the dialog.
 */
package Dialogs;

import Adapters.ListViewAdapterFavoriler;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;

public class DialogFavoriler extends Dialog {
    TextView txtBaslik;
    ListView lvFavoriler;
    ListViewAdapterFavoriler adapter;
    ImageView btnKapat;

    public DialogFavoriler(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogfavoriler);

        txtBaslik=findViewById(R.id.txtBaslik);
        txtBaslik.setTypeface(SplashScreen.face);

        lvFavoriler=findViewById(R.id.lvFavoriler);
        // The adapter gets nothing but the context, so this dialog supplies no row data of its
        // own.
        adapter=new ListViewAdapterFavoriler(getContext());
        lvFavoriler.setAdapter(adapter);

        btnKapat=findViewById(R.id.btnKapat);
        // Dismissing only closes the dialog; nothing is saved or sent on close.
        btnKapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
