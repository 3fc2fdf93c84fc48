/*
 * Runs the login screen. A tap on the login button with both fields filled and a live network
 * hands the username and password to GirisAsyncTask. Empty fields show a toast, while being
 * offline does nothing. The register button opens Kayit, and the back key ends the app instead of
 * returning anywhere.
 */
package izm.yazilim.quicksit;

import AsyncTasks.GirisAsyncTask;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Giris extends AppCompatActivity
{
    private EditText editKullaniciAdi;
    private EditText editSifre;
    private Button btnGiris;
    private Button btnKayit;
    private TextView txtKayit;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giris);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SplashScreen.LayoutSettings(this);
        Ayarlar();

        btnGiris.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is tested on the raw text, so a single space counts as filled and is
                // sent exactly as typed.
                if(!editKullaniciAdi.getText().toString().equals("") && !editSifre.getText().toString().equals("")){
                    // The network state is re-read on each tap and stored in the shared
                    // SplashScreen fields, which other screens also overwrite.
                    SplashScreen.cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
                    SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();
                    if (SplashScreen.isConnected)
                    {
                        GirisAsyncTask girisAsyncTask = new GirisAsyncTask(Giris.this, editKullaniciAdi.getText().toString(), editSifre.getText().toString());
                        girisAsyncTask.execute();
                    }
                } else {
                    Toast.makeText(Giris.this, "Kullanıcı adı/Şifre boş bırakılamaz.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnKayit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Kayit.class);
                startActivity(intent);
            }
        });
    }

    private void Ayarlar()
    {
        // Tanımlama
        editKullaniciAdi = findViewById(R.id.editKullaniciAdi);
        editSifre = findViewById(R.id.editSifre);
        btnGiris = findViewById(R.id.btnGiris);
        btnKayit = findViewById(R.id.btnKayit);
        txtKayit = findViewById(R.id.txtKayit);

        // Özellik ayarlama
        editKullaniciAdi.setTypeface(SplashScreen.face);
        editSifre.setTypeface(SplashScreen.face);
        btnGiris.setTypeface(SplashScreen.face);
        btnKayit.setTypeface(SplashScreen.face);
        txtKayit.setTypeface(SplashScreen.face);
    }


    /**
     * Backgrounds the task and then kills the process. This matters because Anasayfa's log-out
     * leaves Giris as the only activity in its task.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
