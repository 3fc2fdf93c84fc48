/*
 * Lists the venues of one category, titled with SplashScreen.kategoriAdi and filled by the same
 * MekanlarAsyncTask that Arama uses. Unlike Arama it doesn't reset kategoriId or kategoriAdi, so
 * it relies on those shared fields as they stand when it opens. It records itself in
 * mekanDetaydanGeriye so back from MekanDetayi returns here, offers a browse button to Arama, and
 * sends back to Anasayfa.
 */
package izm.yazilim.quicksit.musteri;

import AsyncTasks.MekanlarAsyncTask;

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

public class KategoriMekan extends AppCompatActivity
{
    private TextView txtKategoriMekanBaslik, txtBos1;
    private ListView lvKategoriMekanlar;
    private LinearLayout llBosListe;
    private ImageView btnGeri;
    private Button btnMekanlaraGozAt;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kategorimekan);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SplashScreen.LayoutSettings(this);

        // Ayarlar binds the list and panel the task receives, so it must precede MekanlariCek.
        Ayarlar();
        MekanlariCek();

        btnMekanlaraGozAt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(KategoriMekan.this, Arama.class);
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
     * Re-reads connectivity into the shared fields; with no network the list isn't fetched and no
     * notice appears.
     */
    private void MekanlariCek()
    {
        SplashScreen.cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
        SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();

        if(SplashScreen.isConnected) //=True
        {
            // Lets MekanDetayi's back handler reopen this screen.
            SplashScreen.mekanDetaydanGeriye="KategoriMekan";

            MekanlarAsyncTask mekanlarAsyncTask = new MekanlarAsyncTask(this, lvKategoriMekanlar, llBosListe);
            mekanlarAsyncTask.execute();
        }
    }


    private void Ayarlar()
    {
        btnGeri = findViewById(R.id.btnGeri);
        txtKategoriMekanBaslik = findViewById(R.id.txtKategoriMekanBaslik);
        txtBos1 = findViewById(R.id.txtBos1);
        lvKategoriMekanlar = findViewById(R.id.lvKategoriMekanlar);
        llBosListe = findViewById(R.id.llBosListe);
        btnMekanlaraGozAt = findViewById(R.id.btnMekanlaraGozAt);

        txtKategoriMekanBaslik.setTypeface(SplashScreen.face);
        txtBos1.setTypeface(SplashScreen.face);
        btnMekanlaraGozAt.setTypeface(SplashScreen.face);

        // Shown only when uyeTipi is 0; otherwise the layout's visibility stands.
        if(SplashScreen.uyeTipi == 0)
        {
            btnMekanlaraGozAt.setVisibility(View.VISIBLE);
        }

        // The title shows the shared category name; once Arama has run it is an empty string until
        // something sets it again.
        txtKategoriMekanBaslik.setText(SplashScreen.kategoriAdi);
    }


    @Override
    public void onBackPressed()
    {
        // Back opens Anasayfa instead of closing this screen.
        Intent intent = new Intent(getApplicationContext(), Anasayfa.class);
        startActivity(intent);
    }
}
