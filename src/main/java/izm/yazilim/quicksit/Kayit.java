/*
 * Runs the registration form: e-mail, username, password, and a member type picked with two
 * buttons. On submit, all three fields must be non-empty and the trimmed e-mail must match
 * emailPattern. If a network is then up, KayitAsyncTask gets the data along with uyeTipiSecimi.
 * Each failed check shows a toast, except being offline, which does nothing. Back, from the icon
 * or the key, starts Giris.
 */
package izm.yazilim.quicksit;

import AsyncTasks.KayitAsyncTask;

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
import android.widget.TextView;
import android.widget.Toast;

public class Kayit extends AppCompatActivity
{
    private EditText editEposta;
    private EditText editKullaniciAdi;
    private EditText editSifre;
    private Button btnKayit;
    private Button btnMusteri;
    private Button btnIsletmeci;
    private ImageView btnGeri;
    private TextView txtBaslik;
    private TextView txtMusteri;
    private TextView txtIsletmeci;
    private String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    /**
     * The member type sent on registration. It is 0 by default or after btnMusteri, and 1 after
     * btnIsletmeci; it keeps whichever button was tapped last.
     */
    private int uyeTipiSecimi=0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kayit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SplashScreen.LayoutSettings(this);
        Ayarlar();

        btnKayit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked for emptiness without trimming; the e-mail is trimmed before the
                // pattern check, and the trimmed address is what gets sent.
                if(!editEposta.getText().toString().equals("") && !editKullaniciAdi.getText().toString().equals("") && !editSifre.getText().toString().equals("")){
                    if(!editEposta.getText().toString().trim().matches(emailPattern)){
                        Toast.makeText(Kayit.this, "Geçersiz e-posta adresi girdiniz.", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        SplashScreen.cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
                        SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();
                        // When offline, the tap falls through with no message.
                        if (SplashScreen.isConnected) {
                            KayitAsyncTask kayitAsyncTask = new KayitAsyncTask(Kayit.this, editEposta.getText().toString().trim(), editKullaniciAdi.getText().toString(), editSifre.getText().toString(), uyeTipiSecimi);
                            kayitAsyncTask.execute();
                        }
                    }
                } else {
                    Toast.makeText(Kayit.this, "Bilgilerinizi eksiksiz giriniz.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnMusteri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uyeTipiSecimi=0;
                // After either button tap, exactly one of txtMusteri and txtIsletmeci is visible
                // to mark the selection. INVISIBLE keeps the hidden one's space, so the layout
                // does not shift.
                txtIsletmeci.setVisibility(View.INVISIBLE);
                txtMusteri.setVisibility(View.VISIBLE);
            }
        });

        btnIsletmeci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uyeTipiSecimi=1;
                txtIsletmeci.setVisibility(View.VISIBLE);
                txtMusteri.setVisibility(View.INVISIBLE);
            }
        });

        btnGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void Ayarlar()
    {
        // Tanımlama
        editEposta = findViewById(R.id.editEposta);
        editKullaniciAdi = findViewById(R.id.editKullaniciAdi);
        editSifre = findViewById(R.id.editSifre);
        btnKayit = findViewById(R.id.btnKayit);
        btnMusteri = findViewById(R.id.btnMusteri);
        btnIsletmeci = findViewById(R.id.btnIsletmeci);
        btnGeri = findViewById(R.id.btnGeri);
        txtBaslik = findViewById(R.id.txtKayitBaslik);
        txtMusteri = findViewById(R.id.txtMusteri);
        txtIsletmeci = findViewById(R.id.txtIsletmeci);

        // Özellik ayarlama
        editEposta.setTypeface(SplashScreen.face);
        editKullaniciAdi.setTypeface(SplashScreen.face);
        editSifre.setTypeface(SplashScreen.face);
        btnKayit.setTypeface(SplashScreen.face);
        btnMusteri.setTypeface(SplashScreen.face);
        btnIsletmeci.setTypeface(SplashScreen.face);
        txtBaslik.setTypeface(SplashScreen.face);
        // These two indicators use SplashScreen.awesomefont, while every other view here uses
        // SplashScreen.face.
        txtMusteri.setTypeface(SplashScreen.awesomefont);
        txtIsletmeci.setTypeface(SplashScreen.awesomefont);
    }


    /**
     * Starts Giris instead of calling super, so the back key does not itself finish this activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Giris.class);
        startActivity(intent);
    }
}
