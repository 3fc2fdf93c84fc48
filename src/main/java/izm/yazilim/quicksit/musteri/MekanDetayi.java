/*
 * Ayarlar binds the views and packs them into the buttons, imageViews and textViews arrays, then
 * MekanDetayiCek hands those arrays, the ViewPager and the pager adapter field to
 * MekanDetayiAsyncTask, whose static mekanDetayis list the button handlers then read. Each action
 * button checks yuklendi before reading and may start a further task, a dialog or
 * RezervasyonDetayi. Back reads SplashScreen.mekanDetaydanGeriye, set by the list screens, to
 * choose which screen to reopen.
 */
package izm.yazilim.quicksit.musteri;

import Adapters.CustomPageAdapter;

import AsyncTasks.FavoriIslemiAsyncTask;
import AsyncTasks.MekanDetayiAsyncTask;
import AsyncTasks.RezervasyonIslemiAsyncTask;

import Dialogs.DialogMenu;
import Dialogs.DialogYorumlar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import izm.yazilim.quicksit.Anasayfa;
import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.RezervasyonDetayi;
import izm.yazilim.quicksit.SplashScreen;

/**
 * Venue detail screen. Every button handler reads element 0 of MekanDetayiAsyncTask.mekanDetayis,
 * so a tap does nothing until that list holds this venue's details.
 */
public class MekanDetayi extends AppCompatActivity
{
    private ImageView btnKapat, imgAcikKapali, imgKategoriIkon;
    private Button btnMenu, btnRezerveEt, btnFavori, btnYorumlar;
    private TextView txtCalismaSaatleri, txtMekanAdi, txtFavoriUrun, txtFavoriUrunBaslik, txtBosYer, txtHakkinda, txtIletisimNo, txtAdres;

    /**
     * Slot order in these arrays is shared with MekanDetayiAsyncTask: buttons holds btnRezerveEt
     * then btnFavori, imageViews the open/closed image then the category icon, textViews seven
     * texts from hours to address; reordering the assignments in Ayarlar swaps which view receives
     * each value.
     */
    Button[] buttons;
    ImageView[] imageViews;
    TextView[] textViews;

    CustomPageAdapter mCustomPagerAdapter;
    ViewPager mViewPager;
    public static int currentPage = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mekandetayi);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SplashScreen.LayoutSettings(this);

        // Ayarlar must run first because it fills the arrays MekanDetayiCek passes on; in the
        // other order the task would receive null arrays.
        Ayarlar();
        MekanDetayiCek();

        btnKapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });


        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // A tap before loading, or while the list still holds another venue, returns here
                // instead of reading get(0).
                if (!yuklendi()) return;
                DialogMenu dialogMenu = new DialogMenu(MekanDetayi.this, MekanDetayiAsyncTask.mekanDetayis.get(0).getMekanMenu());
                dialogMenu.show();
            }
        });


        btnYorumlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (!yuklendi()) return;
                // The comments dialog gets only the activity, yet the same load check keeps it
                // closed until this venue's details are in.
                DialogYorumlar dialogYorumlar = new DialogYorumlar(MekanDetayi.this);
                dialogYorumlar.show();
            }
        });


        btnFavori.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (!yuklendi()) return;
                // Connectivity is read again at tap time; with no network the tap does nothing.
                // The favourite and venue ids come from the loaded details, and btnFavori is
                // passed along to the task.
                SplashScreen.cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
                SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();

                if(SplashScreen.isConnected) //=True
                {
                    FavoriIslemiAsyncTask favoriIslemiAsyncTask = new FavoriIslemiAsyncTask(MekanDetayi.this, MekanDetayiAsyncTask.mekanDetayis.get(0).getFavoriId(), MekanDetayiAsyncTask.mekanDetayis.get(0).getMekanId(), btnFavori);
                    favoriIslemiAsyncTask.execute();
                }
            }
        });


        btnRezerveEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (!yuklendi()) return;
                // Checks run in this order: a closed venue (0) is rejected first, whatever the
                // reservation state. With the venue open and rezervasyonId 0,
                // mekanBosYerGorunsunMu 1 and mekanBosYer 0 give the no-reservations toast, while
                // the same with mekanBosYer 3 starts a reservation request. A non-zero
                // rezervasyonId skips the seat check and opens RezervasyonDetayi.
                if(MekanDetayiAsyncTask.mekanDetayis.get(0).getMekanAcikKapali() == 0)
                {
                    //Şu an mekan kapalı uyarısı ver.
                    Toast.makeText(MekanDetayi.this, "Mekan şu an kapalı.", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if(MekanDetayiAsyncTask.mekanDetayis.get(0).getRezervasyonId() == 0)
                    {
                        // The seat count blocks booking only when mekanBosYerGorunsunMu is 1; with
                        // any other value a mekanBosYer of 0 doesn't stop the request.
                        if(MekanDetayiAsyncTask.mekanDetayis.get(0).getMekanBosYerGorunsunMu() == 1 && MekanDetayiAsyncTask.mekanDetayis.get(0).getMekanBosYer() == 0)
                        {
                            //Rezervasyon sistemi aktif kullanılıyorsa ve boş yer sayısı sıfırsa uyarı ver.
                            Toast.makeText(MekanDetayi.this, "Şu anda mekan rezervasyon alamıyor.", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            //Rezerve şartlarını sağlıyorsa
                            SplashScreen.cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
                            SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();

                            if(SplashScreen.isConnected) //=True
                            {
                                RezervasyonIslemiAsyncTask rezervasyonIslemiAsyncTask = new RezervasyonIslemiAsyncTask(MekanDetayi.this, 0,
                                                                                                                        MekanDetayiAsyncTask.mekanDetayis.get(0).getMekanId(), 0, btnRezerveEt, txtBosYer);
                                rezervasyonIslemiAsyncTask.execute();
                            }
                        }
                    }
                    else
                    {
                        //Mekanda üye tarafından bir rezervasyon varsa
                        Intent intent = new Intent(MekanDetayi.this, RezervasyonDetayi.class);
                        // RezervasyonDetayi receives the ids as extras under the keys
                        // "rezervasyonId" and "mekanId", so the receiving screen must read those
                        // same keys.
                        intent.putExtra("rezervasyonId", MekanDetayiAsyncTask.mekanDetayis.get(0).getRezervasyonId());
                        intent.putExtra("mekanId", MekanDetayiAsyncTask.mekanDetayis.get(0).getMekanId());
                        startActivity(intent);
                    }
                }
            }
        });

    }


    /** True once the list holds the details of the venue this screen was opened for. */
    private boolean yuklendi()
    {
        // The && chain short-circuits, so get(0) runs only on a non-null, non-empty list.
        return MekanDetayiAsyncTask.mekanDetayis != null && !MekanDetayiAsyncTask.mekanDetayis.isEmpty()
                && MekanDetayiAsyncTask.mekanDetayis.get(0).getMekanId() == SplashScreen.detayMekanId;
    }


    /**
     * Details load only when a network is present. Otherwise the views keep their layout contents,
     * and the buttons stay inert unless the list already holds this venue's details.
     */
    private void MekanDetayiCek()
    {
        SplashScreen.cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
        SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();

        if(SplashScreen.isConnected) //=True
        {
            MekanDetayiAsyncTask mekanDetayiAsyncTask = new MekanDetayiAsyncTask(this, buttons, textViews, imageViews, mViewPager, mCustomPagerAdapter);
            mekanDetayiAsyncTask.execute();
        }
    }


    private void Ayarlar()
    {
        imgAcikKapali = findViewById(R.id.imgAcikKapali);
        btnKapat = findViewById(R.id.btnKapat);
        imgKategoriIkon = findViewById(R.id.imgKategoriIkon);
        txtCalismaSaatleri = findViewById(R.id.txtCalismaSaatleri);
        txtMekanAdi = findViewById(R.id.txtMekanAdi);
        txtFavoriUrun = findViewById(R.id.txtFavoriUrun);
        txtFavoriUrunBaslik = findViewById(R.id.txtFavoriUrunBaslik);
        txtBosYer = findViewById(R.id.txtBosYer);
        txtHakkinda = findViewById(R.id.txtHakkinda);
        txtIletisimNo = findViewById(R.id.txtIletisimNo);
        txtAdres = findViewById(R.id.txtAdres);
        btnMenu = findViewById(R.id.btnMenu);
        btnRezerveEt = findViewById(R.id.btnRezerveEt);
        btnFavori = findViewById(R.id.btnFavori);
        btnYorumlar = findViewById(R.id.btnYorumlar);
        mViewPager = findViewById(R.id.pager);

        txtCalismaSaatleri.setTypeface(SplashScreen.face);
        txtMekanAdi.setTypeface(SplashScreen.face);
        txtFavoriUrun.setTypeface(SplashScreen.face);
        txtFavoriUrunBaslik.setTypeface(SplashScreen.face);
        txtBosYer.setTypeface(SplashScreen.face);
        txtHakkinda.setTypeface(SplashScreen.face);
        txtIletisimNo.setTypeface(SplashScreen.face);
        txtAdres.setTypeface(SplashScreen.face);
        btnMenu.setTypeface(SplashScreen.face);
        btnRezerveEt.setTypeface(SplashScreen.face);
        btnFavori.setTypeface(SplashScreen.face);
        btnYorumlar.setTypeface(SplashScreen.face);

        //Aynı tipteki elementler, MekanDetayiAsyncTask tarafından doldurulmak üzere dizilere toplanıyor.

        buttons = new Button[2];
        buttons[0] = btnRezerveEt;
        buttons[1] = btnFavori;

        imageViews = new ImageView[2];
        imageViews[0] = imgAcikKapali;
        imageViews[1] = imgKategoriIkon;

        // txtFavoriUrunBaslik is styled here but not placed in textViews; it gets only the
        // typeface and the underline below.
        textViews = new TextView[7];
        textViews[0] = txtCalismaSaatleri;
        textViews[1] = txtMekanAdi;
        textViews[2] = txtFavoriUrun;
        textViews[3] = txtBosYer;
        textViews[4] = txtHakkinda;
        textViews[5] = txtIletisimNo;
        textViews[6] = txtAdres;

        // OR-ing in UNDERLINE_TEXT_FLAG keeps whatever paint flags are already set and adds
        // underlining.
        txtFavoriUrunBaslik.setPaintFlags(txtFavoriUrunBaslik.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }


    @Override
    public void onBackPressed()
    {
        Intent intent;

        // Switching on a String requires mekanDetaydanGeriye to be non-null. Any value other than
        // the three screen names falls through to Anasayfa.
        switch (SplashScreen.mekanDetaydanGeriye)
        {
            case "KategoriMekan":
                intent = new Intent(getApplicationContext(), KategoriMekan.class);
                break;

            case "Arama":
                intent = new Intent(getApplicationContext(), Arama.class);
                break;

            case "FavoriMekanlarim":
                intent = new Intent(getApplicationContext(), FavoriMekanlarim.class);
                break;

            default:
                intent = new Intent(getApplicationContext(), Anasayfa.class);
        }

        // Like the list screens, back starts a new activity rather than finishing this one.
        startActivity(intent);
    }


}
