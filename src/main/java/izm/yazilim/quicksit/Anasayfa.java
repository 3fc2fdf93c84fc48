/*
 * Builds the main screen around a navigation drawer whose menu depends on SplashScreen.uyeTipi. A
 * value of 0 gets the musteri_drawer menu and a category list in lvSagMenu. Any other value gets
 * isletmeci_drawer, with that list hidden. onCreate wires the toolbar, calls Ayarlar to look up
 * the drawer header views, and only then attaches click handlers to them. Header rows open the
 * profile screen or a system share chooser, and onNavigationItemSelected routes drawer items to
 * other activities or to log-out. Session data such as the member name, type and typeface is read
 * from static fields on SplashScreen.
 */
package izm.yazilim.quicksit;

import Adapters.ListViewAdapterKategoriler;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import izm.yazilim.quicksit.isletmeci.IsletmeKampanyalari;
import izm.yazilim.quicksit.isletmeci.IsletmeYonetimi;
import izm.yazilim.quicksit.musteri.FavoriMekanlarim;
import izm.yazilim.quicksit.musteri.Kampanyalar;

public class Anasayfa extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    Toolbar toolbar;
    DrawerLayout drawer;
    ActionBarDrawerToggle toggle;
    private ListView lvSagMenu;
    ListViewAdapterKategoriler adapter;
    NavigationView navigationView ;

    private TextView txtUyeKullaniciAdi;
    private LinearLayout llProfilBilgisi;
    private LinearLayout llPaylas;
    private LinearLayout llPuanVer;
    private TextView txtPaylas;
    private TextView txtPuanVer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anasayfa);
        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before Ayarlar runs, because the drawer
        // toggle built there is tied to this toolbar.
        setSupportActionBar(toolbar);

        SplashScreen.LayoutSettings(this);
        // Ayarlar assigns the header layouts used just below, so setting the listeners before this
        // call would dereference null fields.
        Ayarlar();

        llProfilBilgisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Anasayfa.this, Profilim.class);
                startActivity(intent);
            }
        });
        llPaylas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a plain-text ACTION_SEND intent whose subject names the sender from
                // SplashScreen.uyeKullaniciAdi. createChooser lets the user pick the sharing app
                // each time rather than using a stored default.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = getResources().getString(R.string.app_name) + " uygulamasını kullanmanı öneririm. QuickSit AppStore'da" +
                        "" +"\n\nhttps://itunes.apple.com/us/app/quicksit/id1369112926?mt=8" +"\n\nQuickSit Google Play Store'da\n\n"+"https://play.google.com/store/apps/details?id=izm.yazilim.quicksit";
                String shareTitle = getResources().getString(R.string.app_name);
                String shareSubject = SplashScreen.uyeKullaniciAdi + " sana " + getResources().getString(R.string.app_name) + " uygulamasını tavsiye ediyor";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, shareTitle));
            }
        });
        llPuanVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Anasayfa.this, "Google Play'e yüklendikten sonra doldurulacak.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void Ayarlar()
    {
        // Toolbar ayarlamaları
        drawer = findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState aligns the drawer icon with the drawer's current open or closed state, so the
        // icon is correct before the drawer first moves.
        toggle.syncState();

        // Sağ menü ve ayarlamaları
        lvSagMenu = findViewById(R.id.lvSagMenu);
        navigationView = findViewById(R.id.nav_view);

        // Only the value 0 selects the musteri layout; every other value, not just 1, falls into
        // the else branch.
        if(SplashScreen.uyeTipi==0)
        {
            navigationView.inflateMenu(R.menu.musteri_drawer);
            adapter = new ListViewAdapterKategoriler(getApplicationContext(),lvSagMenu);
            lvSagMenu.setAdapter(adapter);
        }
        else
        {
            navigationView.inflateMenu(R.menu.isletmeci_drawer);
            lvSagMenu.setVisibility(View.GONE);
        }

        navigationView.setNavigationItemSelectedListener(this);

        // Index 0 is the first header view of the NavigationView. The profile, share and rating
        // rows live inside it, so they are looked up on the header rather than on the activity.
        View header = navigationView.getHeaderView(0);

        llProfilBilgisi = header.findViewById(R.id.llProfilBilgisi);
        llPaylas = header.findViewById(R.id.llPaylas);
        llPuanVer = header.findViewById(R.id.llPuanVer);

        txtUyeKullaniciAdi = header.findViewById(R.id.txtUyeKullaniciAdi);
        txtPaylas = header.findViewById(R.id.txtPaylas);
        txtPuanVer = header.findViewById(R.id.txtPuanVer);

        txtUyeKullaniciAdi.setTypeface(SplashScreen.face);
        txtPaylas.setTypeface(SplashScreen.face);
        txtPuanVer.setTypeface(SplashScreen.face);
        txtUyeKullaniciAdi.setText(SplashScreen.uyeKullaniciAdi);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. Otherwise the back key sends the task to the background
        // and then ends the whole process, so no earlier activity is returned to.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the tapped item against member-type-specific ids first. The campaign and favourite
     * entries route only when uyeTipi is 0, and the business campaign and management entries only
     * when it is 1. The remaining entries route for any type. An id that matches nothing leaves
     * intent null, so only the drawer closes. Returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent = null;
        if (SplashScreen.uyeTipi == 0 && id == R.id.nav_kampanyalarim) {
            intent = new Intent(getApplicationContext(),Kampanyalar.class);
        } else if (SplashScreen.uyeTipi == 1 && id == R.id.nav_kampanyalarimIsletme) {
            intent = new Intent(getApplicationContext(),IsletmeKampanyalari.class);
        } else if (SplashScreen.uyeTipi == 0 && id == R.id.nav_favorimekanlarim) {
            intent = new Intent(getApplicationContext(),FavoriMekanlarim.class);
        } else if (SplashScreen.uyeTipi == 1 && id == R.id.nav_isletmem) {
            intent = new Intent(getApplicationContext(),IsletmeYonetimi.class);
        } else if (id == R.id.nav_rezervasyonlarim) {
            intent = new Intent(getApplicationContext(),Rezervasyonlarim.class);
        } else if (id == R.id.nav_geribildirim) {
            intent = new Intent(getApplicationContext(),GeriBildirim.class);
        } else if (id == R.id.nav_hakkinda) {
            intent = new Intent(getApplicationContext(),Hakkinda.class);
        } else if (id == R.id.nav_oturumukapat) {
            // Log-out is saved with commit() so the flag is written synchronously before the login
            // screen opens, as the only screen left in the task.
            SplashScreen.girisYapmisMi = false;
            // Both the static flag and the stored preference are cleared, so code reading either
            // one sees the user as logged out.
            SplashScreen.SPE.putBoolean("GirisYapmisMi",SplashScreen.girisYapmisMi);
            SplashScreen.SPE.commit();
            intent = new Intent(getApplicationContext(),Giris.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        if(intent!=null) startActivity(intent);

        // The drawer is closed whether or not an activity was started.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
