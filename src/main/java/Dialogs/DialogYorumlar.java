/*
 * Shows a venue's comments and lets the user post a new one. onCreate styles the views with the
 * SplashScreen typeface. It shows the comment list only when the static
 * MekanDetayiAsyncTask.mekanYorumlaris is set, and otherwise shows the txtBos1 text. The send
 * button starts a YorumEkleAsyncTask with the typed text and this dialog.
 */
package Dialogs;

import Adapters.ListViewAdapterYorumlar;

import AsyncTasks.MekanDetayiAsyncTask;
import AsyncTasks.YorumEkleAsyncTask;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;

public class DialogYorumlar extends Dialog {
    ListView lvYorumlar;
    EditText editYorum;
    Button btnGonder;
    ImageView btnKapat;
    TextView txtBos1;

    ListViewAdapterYorumlar adapter;

    public DialogYorumlar(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogyorumlar);

        lvYorumlar=findViewById(R.id.lvYorumlar);
        editYorum=findViewById(R.id.editYorum);
        btnGonder=findViewById(R.id.btnGonder);
        btnKapat=findViewById(R.id.btnKapat);
        txtBos1=findViewById(R.id.txtBos1);
        txtBos1.setTypeface(SplashScreen.face);
        btnGonder.setTypeface(SplashScreen.face);
        editYorum.setTypeface(SplashScreen.face);

        // The static list is read once, when the dialog is created; if it becomes non-null later,
        // this instance keeps showing txtBos1. A non-null but empty list hides txtBos1 and
        // attaches an adapter with no rows.
        if(MekanDetayiAsyncTask.mekanYorumlaris!=null) {
            // INVISIBLE keeps txtBos1's space in the layout, whereas GONE would remove it.
            txtBos1.setVisibility(View.INVISIBLE);
            adapter=new ListViewAdapterYorumlar(getContext());
            lvYorumlar.setAdapter(adapter);
        } else {
            txtBos1.setVisibility(View.VISIBLE);
        }

        btnGonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is passed as typed, even when empty, since nothing checks it here.
                // DialogYorumlar.this is needed because a plain this would refer to the click
                // listener, not the dialog.
                YorumEkleAsyncTask yorumEkleAsyncTask = new YorumEkleAsyncTask(getContext(), editYorum.getText().toString(), DialogYorumlar.this);
                yorumEkleAsyncTask.execute();
            }
        });
        // Dismissing drops whatever is still typed in editYorum.
        btnKapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
