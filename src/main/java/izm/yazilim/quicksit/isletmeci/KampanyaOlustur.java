/*
 * Creates a campaign from a text and a gallery image. onCreate sets the layout, binds the views in
 * Ayarlar and wires back, image pick and save. The picked image comes back in onActivityResult;
 * its path is kept in seciliResim and shown as a preview. Save checks the network and then calls
 * the overridable Kaydet, which here needs both an image and text before UploadKampanyaAsyncTask
 * runs. Back goes to the screen named in SplashScreen.kampanyaGeriDonus.
 */
package izm.yazilim.quicksit.isletmeci;

import AsyncTasks.UploadKampanyaAsyncTask;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import izm.yazilim.quicksit.Anasayfa;
import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;

import java.io.File;

/**
 * New campaign: a text and an image picked from the gallery; the image is uploaded, then the campaign is created.
 */
public class KampanyaOlustur extends AppCompatActivity
{
    /**
     * These fields are package-private so that KampanyaDetayi, in the same package, can use them.
     */
    ImageView btnGeri, imgKampanyaGorseli;
    TextView txtBaslik;
    EditText editKampanyaIcerik;
    /**
     * btnSil is bound and given the font here, but no listener in this class.
     */
    Button btnGorselSec, btnKaydet, btnSil;
    /**
     * Path of the picked image; null until one is picked.
     */
    String seciliResim;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kampanyadetayi);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SplashScreen.LayoutSettings(this);

        Ayarlar();

        btnGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        btnGorselSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 0; onActivityResult does not check it, since this is the only
                // request this class starts.
                startActivityForResult(intent, 0);
            }
        });

        btnKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                SplashScreen.cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
                SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();

                // Without a network, save does nothing and shows no message.
                if (SplashScreen.isConnected)
                {
                    // Kaydet is overridable, so on KampanyaDetayi the subclass version runs
                    // instead.
                    Kaydet(editKampanyaIcerik.getText().toString());
                }
            }
        });
    }


    protected void Kaydet(String kampanyaIcerik)
    {
        // Both an image and non-empty text are required; the text is not trimmed, so text made
        // only of spaces passes.
        if (seciliResim != null && !kampanyaIcerik.equals(""))
        {
            // The upload is sent the last name of the local path as its file name.
            UploadKampanyaAsyncTask uploadKampanyaAsyncTask = new UploadKampanyaAsyncTask(this, seciliResim, new File(seciliResim).getName(), kampanyaIcerik);
            uploadKampanyaAsyncTask.execute();
        }
        else
            Toast.makeText(this, "Boş bırakmayınız.", Toast.LENGTH_SHORT).show();
    }


    /**
     * Private, so KampanyaDetayi depends on the parent's onCreate calling it before the subclass
     * touches any view.
     */
    private void Ayarlar()
    {
        btnGeri = findViewById(R.id.btnGeri);
        imgKampanyaGorseli = findViewById(R.id.imgKampanyaGorseli);
        txtBaslik = findViewById(R.id.txtBaslik);
        editKampanyaIcerik = findViewById(R.id.editKampanyaIcerik);
        btnGorselSec = findViewById(R.id.btnGorselSec);
        btnKaydet = findViewById(R.id.btnKaydet);
        btnSil = findViewById(R.id.btnSil);

        txtBaslik.setTypeface(SplashScreen.face);
        editKampanyaIcerik.setTypeface(SplashScreen.face);
        btnGorselSec.setTypeface(SplashScreen.face);
        btnKaydet.setTypeface(SplashScreen.face);
        btnSil.setTypeface(SplashScreen.face);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves seciliResim and the preview as they were.
        if (resultCode == RESULT_OK)
        {
            // The path is resolved with IsletmeYonetimi's content-resolver lookup.
            seciliResim = IsletmeYonetimi.resimYolu(this, data);
            imgKampanyaGorseli.setImageBitmap(BitmapFactory.decodeFile(seciliResim));
        }
    }


    @Override
    public void onBackPressed()
    {
        // Back to the screen the campaign creation was started from.
        Intent intent;
        // The constant is compared first, so a null kampanyaGeriDonus falls through to Anasayfa.
        if ("IsletmeYonetimi".equals(SplashScreen.kampanyaGeriDonus))
            intent = new Intent(getApplicationContext(), IsletmeYonetimi.class);
        else if ("IsletmeKampanyalari".equals(SplashScreen.kampanyaGeriDonus))
            intent = new Intent(getApplicationContext(), IsletmeKampanyalari.class);
        else
            intent = new Intent(getApplicationContext(), Anasayfa.class);

        startActivity(intent);
    }
}
