/*
 * Shows a category list whose adapter receives both the caller's button and this dialog. Clicks
 * are handled inside ListViewAdapterIsletmeKategoriler rather than here.
 */
package Dialogs;

import Adapters.ListViewAdapterIsletmeKategoriler;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.ListView;

import izm.yazilim.quicksit.R;

public class DialogKategoriler extends Dialog {
    ListView lvKategoriler;
    ListViewAdapterIsletmeKategoriler adapter;
    Button btnKategori;

    /**
     * This constructor leaves btnKategori null, and onCreate still passes that null to the
     * adapter.
     */
    public DialogKategoriler(@NonNull Context context) {
        super(context);
    }

    public DialogKategoriler(@NonNull Context context, Button btnKategori) {
        super(context);

        this.btnKategori=btnKategori;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogkategoriler);

        lvKategoriler=findViewById(R.id.lvKategoriler);
        // Passing this gives the adapter a reference to the dialog itself, alongside the button.
        adapter = new ListViewAdapterIsletmeKategoriler(getContext(), btnKategori, this);
        lvKategoriler.setAdapter(adapter);
    }
}
