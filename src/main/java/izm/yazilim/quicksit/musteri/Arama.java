/*
 * Lists venues for a free-text search. onCreate sets up the toolbar and shared layout settings,
 * binds views in Ayarlar, then MekanlariCek starts MekanlarAsyncTask when a network is present.
 * The toolbar SearchView built in onCreateOptionsMenu reports each text change to
 * onQueryTextChange, which filters the static MekanlarAsyncTask.adapter, so typing does nothing
 * until that adapter exists. Shared state lives in static SplashScreen fields, where this screen
 * clears the category and records itself as the screen MekanDetayi returns to.
 */
package izm.yazilim.quicksit.musteri;

import AsyncTasks.MekanlarAsyncTask;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import izm.yazilim.quicksit.Anasayfa;
import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;

public class Arama extends AppCompatActivity implements SearchView.OnQueryTextListener
{
    private ImageView btnGeri;
    private LinearLayout llBosListe;
    private TextView txtBos1, txtAramaBaslik;
    private ListView lvMekanlar;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arama);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SplashScreen.LayoutSettings(this);

        // Ayarlar must run first: MekanlariCek hands lvMekanlar and llBosListe to the task, and
        // they stay null until Ayarlar looks them up.
        Ayarlar();
        MekanlariCek();

        btnGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }


    /**
     * Connectivity is re-read into the shared SplashScreen fields on each call; with no active
     * network nothing is fetched and no notice is shown.
     */
    private void MekanlariCek()
    {
        SplashScreen.cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
        SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();

        if(SplashScreen.isConnected) //=True
        {
            // Category id 0 with an empty name is written to shared state, so values left by an
            // earlier category screen don't carry into this search.
            SplashScreen.kategoriId = 0;
            SplashScreen.kategoriAdi = "";
            // Makes MekanDetayi's back handler reopen Arama.
            SplashScreen.mekanDetaydanGeriye="Arama";

            MekanlarAsyncTask mekanlarAsyncTask = new MekanlarAsyncTask(this, lvMekanlar, llBosListe);
            mekanlarAsyncTask.execute();
        }
    }


    private void Ayarlar()
    {
         btnGeri = findViewById(R.id.btnGeri);
         txtAramaBaslik = findViewById(R.id.txtAramaBaslik);
         lvMekanlar = findViewById(R.id.lvMekanlar);
         llBosListe = findViewById(R.id.llBosListe);
         txtBos1 = findViewById(R.id.txtBos1);

         txtAramaBaslik.setTypeface(SplashScreen.face);
         txtBos1.setTypeface(SplashScreen.face);
    }


    @Override
    public void onBackPressed()
    {
        // Back, from the device or btnGeri, starts Anasayfa instead of running the default close
        // of this screen.
        Intent intent = new Intent(getApplicationContext(), Anasayfa.class);
        startActivity(intent);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's own handling; filtering happens on
        // text changes only.
        return false;
    }


    @Override
    public boolean onQueryTextChange(String newText)
    {
        // True only when the text reached the adapter; before the adapter is set, false lets the
        // SearchView handle the event.
        boolean durum = false;

        if (MekanlarAsyncTask.adapter != null)
        {
           MekanlarAsyncTask.adapter.filter(newText);
           durum = true;
        }

        return durum;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.arama, menu);

        MenuItem searchItem = menu.findItem(R.id.searchBar);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setQueryHint("Mekan Adıyla Ara");

        // Reaches the SearchView's internal text field through the appcompat id so it can be
        // restyled.
        final EditText searchPlate = searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);

        // The theme-aware getColor overload exists from API 23 (M); older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            searchPlate.setTextColor(getResources().getColor(R.color.anarenk, getTheme()));
            searchPlate.setHintTextColor(getResources().getColor(R.color.anarenk, getTheme()));
        }
        else
        {
            searchPlate.setTextColor(getApplicationContext().getResources().getColor(R.color.anarenk));
            searchPlate.setHintTextColor(getApplicationContext().getResources().getColor(R.color.anarenk));
        }

        searchPlate.setBackgroundResource(R.drawable.customedittext);
        searchPlate.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Integer.MAX_VALUE lets the expanded field take the full toolbar width, and
        // setIconified(false) opens it already expanded.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);
        searchView.setIconified(false);

        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        // Clearing by hand also passes an empty string to the adapter's filter, guarded by the
        // same null check as onQueryTextChange.
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                searchPlate.setText("");
                if (MekanlarAsyncTask.adapter != null)
                {
                    MekanlarAsyncTask.adapter.filter("");
                }
            }
        });

        return true;
    }
}
