/*
 * Lists campaigns by reusing the isletmekampanyalari layout, hiding its btnYeni button, and
 * filling lvKampanyalarim through KampanyalarAsyncTask when a network is present. Unlike the other
 * list screens it passes no empty-list panel and leaves SplashScreen.mekanDetaydanGeriye
 * unchanged. Back starts Anasayfa.
 */
package izm.yazilim.quicksit.musteri;

import AsyncTasks.KampanyalarAsyncTask;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import izm.yazilim.quicksit.Anasayfa;
import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;

public class Kampanyalar extends AppCompatActivity
{
    private ImageView btnGeri, btnYeni;
    private TextView txtBaslik;
    private ListView lvKampanyalarim;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isletmekampanyalari);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SplashScreen.LayoutSettings(this);

        // Ayarlar binds lvKampanyalarim, which the task receives, so it must run first.
        Ayarlar();
        KampanyalarimiCek();

        btnGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }


    private void Ayarlar()
    {
        btnGeri = findViewById(R.id.btnGeri);
        btnYeni = findViewById(R.id.btnYeni);
        txtBaslik = findViewById(R.id.txtBaslik);
        lvKampanyalarim = findViewById(R.id.lvKampanyalarim);

        // INVISIBLE rather than GONE keeps the button's space in the layout while hiding it on
        // this screen.
        btnYeni.setVisibility(View.INVISIBLE);
        txtBaslik.setTypeface(SplashScreen.face);
    }


    private void KampanyalarimiCek()
    {
        SplashScreen.cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
        SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();

        // Without a network the task never starts, the list stays empty and no message is shown.
        if(SplashScreen.isConnected) //=True
        {
            KampanyalarAsyncTask kampanyalarAsyncTask = new KampanyalarAsyncTask(this, lvKampanyalarim);
            kampanyalarAsyncTask.execute();
        }
    }


    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(getApplicationContext(), Anasayfa.class);
        startActivity(intent);
    }
}
