/*
 * Screen listing a business's campaigns. onCreate applies the shared layout, binds the views and,
 * only when a network is present, starts IsletmeKampanyalariAsyncTask with the ListView it should
 * fill. The new button records where it came from in SplashScreen.kampanyaGeriDonus and opens
 * KampanyaOlustur. The back button and system back both start Anasayfa.
 */
package izm.yazilim.quicksit.isletmeci;

import AsyncTasks.IsletmeKampanyalariAsyncTask;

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

public class IsletmeKampanyalari extends AppCompatActivity {

    private ListView lvKampanyalarim;
    private TextView txtBaslik;
    private ImageView btnGeri, btnYeni;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isletmekampanyalari);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SplashScreen.LayoutSettings(this);
        // Ayarlar must run before KampanyalarimiCek and the listener setup, because it assigns the
        // views they use.
        Ayarlar();
        KampanyalarimiCek();

        btnGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        btnYeni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This stores a plain string naming this screen as the origin for KampanyaOlustur.
                SplashScreen.kampanyaGeriDonus = "IsletmeKampanyalari";
                Intent intent = new Intent(IsletmeKampanyalari.this, KampanyaOlustur.class);
                startActivity(intent);

            }
        });

    }

    private void Ayarlar() {

        btnGeri = findViewById(R.id.btnGeri);
        btnYeni = findViewById(R.id.btnYeni);
        txtBaslik = findViewById(R.id.txtBaslik);

        lvKampanyalarim = findViewById(R.id.lvKampanyalarim);

        // face is loaded in SplashScreen.onCreate.
        txtBaslik.setTypeface(SplashScreen.face);

    }

    private void KampanyalarimiCek() {

        // This refreshes the shared static connectivity fields. With no network no task starts, so
        // the list stays empty and no message is shown.
        SplashScreen.cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
        SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();

        if (SplashScreen.isConnected) {

            IsletmeKampanyalariAsyncTask isletmeKampanyalariAsyncTask = new IsletmeKampanyalariAsyncTask(this, lvKampanyalarim);
            isletmeKampanyalariAsyncTask.execute();

        }

    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), Anasayfa.class);
        startActivity(intent);

    }

}
