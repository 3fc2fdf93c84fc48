/*
 * Shows one reservation and lets the user confirm or cancel it. onCreate reads the reservation and
 * venue ids from the launching intent and binds the views. It then starts
 * RezervasyonDetayiAsyncTask, which receives the three text views to fill. Confirm and cancel each
 * check connectivity and run RezervasyonIslemiAsyncTask with an operation code, 2 for confirm and
 * 1 for cancel, plus both ids. The confirm button is hidden when SplashScreen.uyeTipi is 0.
 */
package izm.yazilim.quicksit;

import AsyncTasks.RezervasyonDetayiAsyncTask;
import AsyncTasks.RezervasyonIslemiAsyncTask;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class RezervasyonDetayi extends AppCompatActivity{

    private int rezervId, mekanId;
    private TextView txtAd, txtRezervasyonDurumu, txtTarihSaat, txtRezDetayBaslik;
    private Button btnOnayla, btnIptalEt;
    private ImageView btnGeri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rezervasyondetayi);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // A missing extra yields 0, and that 0 is then passed on unchanged to both async tasks.
        rezervId = getIntent().getIntExtra("rezervasyonId",0);
        mekanId = getIntent().getIntExtra("mekanId",0);

        SplashScreen.LayoutSettings(this);

        Ayarlar();

        // Must follow Ayarlar, because the task is handed the text views that Ayarlar looks up;
        // called earlier, it would receive nulls.
        RezervasyonDetayiCek();

        btnGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back button returns to Rezervasyonlarim, whereas the system back key
                // goes to Anasayfa.
                Intent intent = new Intent(getApplicationContext(), Rezervasyonlarim.class);
                startActivity(intent);
            }
        });

        btnOnayla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashScreen.cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
                SplashScreen.isConnected = SplashScreen.activeNetwork != null &&
                        SplashScreen.activeNetwork.isConnectedOrConnecting();

                if (SplashScreen.isConnected) {
                    // Operation code 2 is the confirm action; the two trailing arguments are null
                    // for this call.
                    RezervasyonIslemiAsyncTask rezervasyonIslemiAsyncTask = new RezervasyonIslemiAsyncTask(RezervasyonDetayi.this, 2, mekanId, rezervId, null, null);
                    rezervasyonIslemiAsyncTask.execute();
                }
            }
        });

        btnIptalEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashScreen.cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
                SplashScreen.isConnected = SplashScreen.activeNetwork != null &&
                        SplashScreen.activeNetwork.isConnectedOrConnecting();

                if (SplashScreen.isConnected) {
                    // Same call as the confirm button but with operation code 1, the cancel
                    // action.
                    RezervasyonIslemiAsyncTask rezervasyonIslemiAsyncTask = new RezervasyonIslemiAsyncTask(RezervasyonDetayi.this, 1, mekanId, rezervId, null, null);
                    rezervasyonIslemiAsyncTask.execute();
                }
            }
        });
    }

    private void RezervasyonDetayiCek(){
        // When offline no task starts, so the text views keep whatever the layout gave them.
        SplashScreen.cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
        SplashScreen.isConnected = SplashScreen.activeNetwork != null &&
                SplashScreen.activeNetwork.isConnectedOrConnecting();

        if (SplashScreen.isConnected) {
            RezervasyonDetayiAsyncTask rezervasyonDetayiAsyncTask =
                    new RezervasyonDetayiAsyncTask(RezervasyonDetayi.this, rezervId,
                            txtAd, txtRezervasyonDurumu, txtTarihSaat);
            rezervasyonDetayiAsyncTask.execute();
        }
    }

    private void Ayarlar(){
        txtAd = findViewById(R.id.txtAd);
        txtRezervasyonDurumu = findViewById(R.id.txtRezervasyonDurumu);
        txtTarihSaat = findViewById(R.id.txtTarihSaat);
        txtRezDetayBaslik = findViewById(R.id.txtRezDetayBaslik);
        btnOnayla = findViewById(R.id.btnOnayla);
        btnIptalEt = findViewById(R.id.btnIptalEt);
        btnGeri = findViewById(R.id.btnGeri);

        // For uyeTipi 0 only the cancel button remains; other values leave the confirm button as
        // the layout defines it.
        if (SplashScreen.uyeTipi == 0)
            btnOnayla.setVisibility(View.GONE);

        txtAd.setTypeface(SplashScreen.face);
        txtRezervasyonDurumu.setTypeface(SplashScreen.face);
        txtTarihSaat.setTypeface(SplashScreen.face);
        btnOnayla.setTypeface(SplashScreen.face);
        btnIptalEt.setTypeface(SplashScreen.face);
        txtRezDetayBaslik.setTypeface(SplashScreen.face);
    }

    @Override
    public void onBackPressed() {
        // Opens Anasayfa without calling super, so this screen stays on the back stack.
        Intent intent = new Intent(getApplicationContext(), Anasayfa.class);
        startActivity(intent);
    }
}
