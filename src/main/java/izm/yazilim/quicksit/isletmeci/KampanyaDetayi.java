/*
 * Reuses KampanyaOlustur's layout and handlers for an existing campaign. After the parent's
 * onCreate binds the views, it reads the campaign id, image URL and text from the launching intent
 * and shows them. It also reveals a delete button that runs KampanyaSilAsyncTask. The parent's
 * save button reaches the overridden Kaydet here, which either uploads a newly picked image or
 * updates the campaign with its current image name.
 */
package izm.yazilim.quicksit.isletmeci;

import AsyncTasks.KampanyaGuncelleAsyncTask;
import AsyncTasks.KampanyaSilAsyncTask;
import AsyncTasks.UploadKampanyaAsyncTask;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import izm.yazilim.quicksit.SplashScreen;

import java.io.File;

/**
 * One of the business's campaigns, opened from its list: the same form as a new campaign, which
 * updates this one, and a delete button.
 */
public class KampanyaDetayi extends KampanyaOlustur
{
    /**
     * Campaign id from the intent extra; 0 when the extra is missing.
     */
    int kampanyaId;
    String kampanyaGorseli;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The parent must run first: it sets the layout and binds txtBaslik, editKampanyaIcerik,
        // imgKampanyaGorseli and btnSil, which are used below.
        super.onCreate(savedInstanceState);

        kampanyaId = getIntent().getIntExtra("kampanyaId", 0);
        kampanyaGorseli = getIntent().getStringExtra("kampanyaGorseli");

        txtBaslik.setText("Kampanya Detayı");
        editKampanyaIcerik.setText(getIntent().getStringExtra("kampanyaIcerik"));
        Glide.with(this)
                .load(kampanyaGorseli)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imgKampanyaGorseli);

        // Only this screen shows and wires the delete button; the parent gives it no listener.
        btnSil.setVisibility(View.VISIBLE);
        btnSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                SplashScreen.cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
                SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();

                // Deletion runs only with a network; otherwise the tap does nothing and shows no
                // message.
                if (SplashScreen.isConnected)
                {
                    KampanyaSilAsyncTask kampanyaSilAsyncTask = new KampanyaSilAsyncTask(KampanyaDetayi.this, kampanyaId);
                    kampanyaSilAsyncTask.execute();
                }
            }
        });
    }


    /**
     * A newly picked image is uploaded first; otherwise the campaign keeps its current image's name.
     */
    @Override
    protected void Kaydet(String kampanyaIcerik)
    {
        // Unlike the parent, this version does not reject an empty campaign text.
        if (seciliResim != null)
        {
            UploadKampanyaAsyncTask uploadKampanyaAsyncTask = new UploadKampanyaAsyncTask(this, seciliResim, new File(seciliResim).getName(), kampanyaId, kampanyaIcerik);
            uploadKampanyaAsyncTask.execute();
        }
        else
        {
            // The stored image name is the last path segment of the image URL; for example, a URL
            // whose path ends in /x/a1.jpg gives a1.jpg.
            KampanyaGuncelleAsyncTask kampanyaGuncelleAsyncTask = new KampanyaGuncelleAsyncTask(this, Uri.parse(kampanyaGorseli).getLastPathSegment(), kampanyaId, kampanyaIcerik);
            kampanyaGuncelleAsyncTask.execute();
        }
    }


    @Override
    public void onBackPressed()
    {
        // Always returns to the campaign list, bypassing the parent's routing by
        // SplashScreen.kampanyaGeriDonus.
        Intent intent = new Intent(getApplicationContext(), IsletmeKampanyalari.class);
        startActivity(intent);
    }
}
