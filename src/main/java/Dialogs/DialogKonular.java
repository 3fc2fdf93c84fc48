/*
 * Shows a list of ClassKonular entries in a dialog. The button and list given to the constructor
 * are handed unchanged to ListViewAdapterKonular in onCreate, together with the dialog itself.
 */
package Dialogs;

import Adapters.ListViewAdapterKonular;

import Classes.ClassKonular;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.ListView;

import izm.yazilim.quicksit.R;

import java.util.ArrayList;

public class DialogKonular extends Dialog {
    private ArrayList<ClassKonular> konulars;
    ListView lvKonular;
    ListViewAdapterKonular adapter;
    Button btnKonu;

    /**
     * This constructor leaves btnKonu and konulars null, and onCreate passes both nulls to the
     * adapter.
     */
    public DialogKonular(@NonNull Context context) {
        super(context);
    }

    public DialogKonular(@NonNull Context context, Button btnKonu, ArrayList<ClassKonular> konulars) {
        super(context);

        this.btnKonu=btnKonu;
        this.konulars = konulars;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogkonular);

        lvKonular=findViewById(R.id.lvKonular);
        // The adapter receives the caller's list object directly, not a copy made here.
        adapter=new ListViewAdapterKonular(getContext(), btnKonu, this, konulars);
        lvKonular.setAdapter(adapter);
    }
}
