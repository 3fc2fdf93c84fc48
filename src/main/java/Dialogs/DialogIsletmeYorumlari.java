/*
 * Shows a business's comments in a dialog. onCreate inflates the layout and sets the shared
 * SplashScreen typeface on the title. It then fills the list with a
 * ListViewAdapterIsletmeYorumlari created from the dialog's context, and lets the close image
 * dismiss the dialog.
 */
package Dialogs;

import Adapters.ListViewAdapterIsletmeYorumlari;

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

public class DialogIsletmeYorumlari extends Dialog {
    TextView txtBaslik;
    ListView lvIsletmeYorumlari;
    ListViewAdapterIsletmeYorumlari adapter;
    ImageView btnKapat;

    public DialogIsletmeYorumlari(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogisletmeyorumlari);

        txtBaslik=findViewById(R.id.txtBaslik);
        txtBaslik.setTypeface(SplashScreen.face);

        lvIsletmeYorumlari=findViewById(R.id.lvIsletmeYorumlari);
        // Only the context is handed to the adapter; this dialog passes it no comment data.
        adapter=new ListViewAdapterIsletmeYorumlari(getContext());
        lvIsletmeYorumlari.setAdapter(adapter);

        btnKapat=findViewById(R.id.btnKapat);
        // Closing just dismisses the dialog, and the list is built again the next time a new
        // instance is shown.
        btnKapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
