/*
 * Shows the member's favourite venues. onCreate inflates the layout, Ayarlar binds and styles the
 * views, then FavorileriCek starts FavorilerimAsyncTask with the list and the empty-list panel
 * when a network is present. It records itself in SplashScreen.mekanDetaydanGeriye so that back
 * from MekanDetayi returns here. The browse button opens Arama, and back, from the device or
 * btnGeri, starts Anasayfa.
 */
package izm.yazilim.quicksit.musteri;

import AsyncTasks.FavorilerimAsyncTask;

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

import izm.yazilim.quicksit.Anasayfa;
import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;

public class FavoriMekanlarim extends AppCompatActivity
{
    private TextView txtFavoriMekanBaslik, txtBos1;
    private ListView lvFavoriMekanlar;
    private LinearLayout llBosListe;
    private ImageView btnGeri;
    private Button btnMekanlaraGozAt;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorimekanlarim);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SplashScreen.LayoutSettings(this);

        // Order matters: views must be bound before FavorileriCek hands lvFavoriMekanlar and
        // llBosListe to the task.
        Ayarlar();
        FavorileriCek();

        btnMekanlaraGozAt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(FavoriMekanlarim.this, Arama.class);
                startActivity(intent);
            }
        });

        btnGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }


    /**
     * Connectivity is re-read into the shared SplashScreen fields; without a network no task runs
     * and no notice is shown.
     */
    private void FavorileriCek()
    {
        SplashScreen.cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
        SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();

        if(SplashScreen.isConnected) //=True
        {
            // Tells MekanDetayi's back handler to reopen this screen.
            SplashScreen.mekanDetaydanGeriye="FavoriMekanlarim";

            FavorilerimAsyncTask favorilerimAsyncTask = new FavorilerimAsyncTask(this, lvFavoriMekanlar, llBosListe);
            favorilerimAsyncTask.execute();
        }
    }


    private void Ayarlar()
    {
        btnGeri = findViewById(R.id.btnGeri);
        txtFavoriMekanBaslik = findViewById(R.id.txtFavoriMekanBaslik);
        txtBos1 = findViewById(R.id.txtBos1);
        lvFavoriMekanlar = findViewById(R.id.lvFavoriMekanlar);
        llBosListe = findViewById(R.id.llBosListe);
        btnMekanlaraGozAt = findViewById(R.id.btnMekanlaraGozAt);

        txtFavoriMekanBaslik.setTypeface(SplashScreen.face);
        txtBos1.setTypeface(SplashScreen.face);
        btnMekanlaraGozAt.setTypeface(SplashScreen.face);

        // The browse button is made visible only when SplashScreen.uyeTipi is 0; for any other
        // value it keeps the visibility set in the layout.
        if(SplashScreen.uyeTipi == 0)
        {
            btnMekanlaraGozAt.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onBackPressed()
    {
        // Starts Anasayfa instead of the default close of this activity.
        Intent intent = new Intent(getApplicationContext(), Anasayfa.class);
        startActivity(intent);
    }
}
