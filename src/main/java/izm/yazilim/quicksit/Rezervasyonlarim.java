/*
 * Lists the member's reservations. After binding the views, it runs RezervasyonlarimAsyncTask with
 * the list view and the empty-list layout, but only when a network is present. The browse-venues
 * button opens musteri.Arama. Both the toolbar back button and the system back key start Anasayfa.
 */
package izm.yazilim.quicksit;

import AsyncTasks.RezervasyonlarimAsyncTask;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import izm.yazilim.quicksit.musteri.Arama;

public class Rezervasyonlarim extends AppCompatActivity{

    private ListView lvRezervasyonlarim;
    private Button btnMekanlaraGozAt;
    private ImageView btnGeri;
    private TextView txtBaslik, txtBos1;
    private LinearLayout llBosListe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rezervasyonlarim);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SplashScreen.LayoutSettings(this);

        Ayarlar();

        // Needs lvRezervasyonlarim and llBosListe from Ayarlar, so it must come after it.
        RezervasyonlarimiCek();

        btnMekanlaraGozAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Rezervasyonlarim.this, Arama.class);
                startActivity(intent);
            }
        });

        btnGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void RezervasyonlarimiCek(){
        // Connectivity is recomputed here into SplashScreen's shared statics; when offline, no
        // task runs and the list stays as the layout left it.
        SplashScreen.cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
        SplashScreen.isConnected = SplashScreen.activeNetwork != null &&
                SplashScreen.activeNetwork.isConnectedOrConnecting();

        if (SplashScreen.isConnected) {
            RezervasyonlarimAsyncTask rezervasyonlarimAsyncTask =
                    new RezervasyonlarimAsyncTask(Rezervasyonlarim.this, lvRezervasyonlarim, llBosListe);
            rezervasyonlarimAsyncTask.execute();
        }
    }

    private void Ayarlar(){
        txtBaslik = findViewById(R.id.txtRezervasyonlarimBaslik);
        txtBos1 = findViewById(R.id.txtBos1);
        btnGeri = findViewById(R.id.btnGeri);
        lvRezervasyonlarim = findViewById(R.id.lvRezervasyonlarim);
        llBosListe = findViewById(R.id.llBosListe);
        btnMekanlaraGozAt = findViewById(R.id.btnMekanlaraGozAt);

        txtBaslik.setTypeface(SplashScreen.face);
        txtBos1.setTypeface(SplashScreen.face);
        btnMekanlaraGozAt.setTypeface(SplashScreen.face);

        // Only uyeTipi 0 makes the browse button visible; for other values its visibility stays as
        // the layout sets it.
        if (SplashScreen.uyeTipi == 0)
            btnMekanlaraGozAt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Starts Anasayfa without calling super, so Rezervasyonlarim is not finished.
        Intent intent = new Intent(getApplicationContext(), Anasayfa.class);
        startActivity(intent);
    }
}
