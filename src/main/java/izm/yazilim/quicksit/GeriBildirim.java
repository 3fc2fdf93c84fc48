/*
 * Shows the feedback form. The subject button opens DialogKonular with the topic list from
 * SplashScreen.konulars, and the send button passes konuId and the typed text to
 * GeriBildirimAsyncTask. Sending needs a chosen subject, non-empty text and an active network;
 * when offline the tap does nothing. Back navigation, from the toolbar icon or the system key,
 * starts Anasayfa.
 */
package izm.yazilim.quicksit;

import AsyncTasks.GeriBildirimAsyncTask;

import Dialogs.DialogKonular;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class GeriBildirim extends AppCompatActivity
{
    private ImageView btnGeri;
    private TextView txtBaslik;
    private TextView txtMesajiniz;
    private EditText editIcerik;
    private Button btnGonder;
    private Button btnKonu;
    /**
     * Static and public so that code outside this activity can set the chosen topic. This class
     * only reads it when sending, and it keeps its last value for as long as the process lives.
     */
    public static int konuId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.geribildirim);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SplashScreen.LayoutSettings(this);
        Ayarlar();

        btnKonu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogKonular dialogKonular = new DialogKonular(GeriBildirim.this,btnKonu,SplashScreen.konulars);
                dialogKonular.show();
            }
        });

        btnGonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject counts as chosen once the button label differs from the placeholder
                // text. Content is checked without trimming, so whitespace-only text passes.
                if(!btnKonu.getText().equals("Konu Seçiniz") && !editIcerik.getText().toString().equals("")){
                    // The shared connectivity fields on SplashScreen are refreshed at each tap, so
                    // the check reflects the network at that moment. isConnectedOrConnecting also
                    // accepts a connection that is still being set up.
                    SplashScreen.cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
                    SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();
                    if (SplashScreen.isConnected)
                    {
                        GeriBildirimAsyncTask geriBildirimAsyncTask = new GeriBildirimAsyncTask(GeriBildirim.this,konuId,editIcerik.getText().toString());
                        geriBildirimAsyncTask.execute();
                    }
                }
            }
        });

        btnGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void Ayarlar()
    {
        // Tanımlama
        txtBaslik = findViewById(R.id.txtDestekGorusBaslik);
        btnGeri = findViewById(R.id.btnGeri);
        txtMesajiniz = findViewById(R.id.txtMesajiniz);
        editIcerik = findViewById(R.id.editIcerik);
        btnKonu = findViewById(R.id.btnKonu);
        btnGonder = findViewById(R.id.btnGonder);

        // Özellik ayarlama
        txtBaslik.setTypeface(SplashScreen.face);
        txtMesajiniz.setTypeface(SplashScreen.face);
        editIcerik.setTypeface(SplashScreen.face);
        btnKonu.setTypeface(SplashScreen.face);
        btnGonder.setTypeface(SplashScreen.face);
    }


    /**
     * Starts Anasayfa instead of calling super, so the back key does not itself finish this
     * activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Anasayfa.class);
        startActivity(intent);
    }
}
