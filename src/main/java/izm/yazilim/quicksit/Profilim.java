/*
 * Profile-edit screen. It fills the email, username and password fields from the member values
 * held on SplashScreen. On update it sends the edited values to ProfilGuncellemeAsyncTask, but
 * only when the device has a network. The edit fields and content layout are public static, so
 * other code can reach them after onCreate has run. Back, from the toolbar button or the system
 * key, starts Anasayfa.
 */
package izm.yazilim.quicksit;

import AsyncTasks.ProfilGuncellemeAsyncTask;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Profilim extends AppCompatActivity{

    private ImageView btnGeri;
    private TextView txtBaslik;
    private Button btnGuncelle;
    /**
     * Static, so each new Profilim overwrites them and they point at the latest instance's views.
     */
    public static EditText editEposta, editKullaniciAdi, editSifre;
    public static LinearLayout llIcerik;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilim);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SplashScreen.LayoutSettings(this);

        // Must run after setContentView, because findViewById needs the inflated layout, and
        // before the listeners below, which use btnGuncelle and btnGeri.
        Ayarlar();

        btnGuncelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields must be non-empty, otherwise a short toast is shown; when they
                // are filled but the device is offline, nothing is sent and no message appears.
                if (!editEposta.getText().toString().equals("") &&
                        !editKullaniciAdi.getText().toString().equals("") &&
                        !editSifre.getText().toString().equals("")){

                    // Connectivity is recomputed on every click and stored in SplashScreen's
                    // shared static fields; a null active network counts as disconnected.
                    SplashScreen.cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
                    SplashScreen.isConnected = SplashScreen.activeNetwork != null &&
                            SplashScreen.activeNetwork.isConnectedOrConnecting();

                    if (SplashScreen.isConnected) {
                        ProfilGuncellemeAsyncTask profilGuncellemeAsyncTask = new ProfilGuncellemeAsyncTask(Profilim.this,
                                editEposta.getText().toString(),
                                editKullaniciAdi.getText().toString(),
                                editSifre.getText().toString());
                        profilGuncellemeAsyncTask.execute();
                    }
                }
                else
                    Toast.makeText(getApplicationContext(), "Boş bırakmayınız.", Toast.LENGTH_SHORT).show();
            }
        });

        btnGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes to the overridden onBackPressed below, so both back paths open Anasayfa.
                onBackPressed();
            }
        });
    }

    private void Ayarlar(){
        editEposta = findViewById(R.id.editEposta);
        editKullaniciAdi = findViewById(R.id.editKullaniciAdi);
        editSifre = findViewById(R.id.editSifre);
        btnGuncelle = findViewById(R.id.btnGuncelle);
        btnGeri = findViewById(R.id.btnGeri);
        txtBaslik = findViewById(R.id.txtProfilimBaslik);
        llIcerik = findViewById(R.id.llIcerik);

        // Prefills the form with the member values currently held on SplashScreen.
        editEposta.setText(SplashScreen.uyeEposta);
        editKullaniciAdi.setText(SplashScreen.uyeKullaniciAdi);
        editSifre.setText(SplashScreen.uyeSifre);

        editEposta.setTypeface(SplashScreen.face);
        editKullaniciAdi.setTypeface(SplashScreen.face);
        editSifre.setTypeface(SplashScreen.face);
        btnGuncelle.setTypeface(SplashScreen.face);
        txtBaslik.setTypeface(SplashScreen.face);
    }

    @Override
    public void onBackPressed() {
        // Starts Anasayfa without calling super, so this activity is not finished and stays on the
        // back stack.
        Intent intent = new Intent(getApplicationContext(), Anasayfa.class);
        startActivity(intent);
    }
}
