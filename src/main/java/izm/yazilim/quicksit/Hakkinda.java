/*
 * Shows the about page in a WebView. When SplashScreen.hakkinda is empty and a network is up,
 * HakkindaAsyncTask is started with the WebView. Otherwise that string is loaded directly as a
 * URL. Back goes to Anasayfa.
 */
package izm.yazilim.quicksit;

import AsyncTasks.HakkindaAsyncTask;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

public class Hakkinda extends AppCompatActivity
{
    private ImageView btnGeri;
    private TextView txtBaslik;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hakkinda);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SplashScreen.LayoutSettings(this);
        // Ayarlar assigns webView and btnGeri, so it must run before the load branch and the
        // listener below.
        Ayarlar();

        // An empty string is the only case that triggers the fetch. With no network at that point,
        // the page stays blank and nothing retries.
        if(SplashScreen.hakkinda.equals("")) {
            SplashScreen.cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
            SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();
            if (SplashScreen.isConnected) {
                HakkindaAsyncTask hakkindaAsyncTask = new HakkindaAsyncTask(this,webView);
                hakkindaAsyncTask.execute();
            }
        } else {
            // JavaScript and DOM storage are turned on for the page. A plain WebViewClient keeps
            // followed links inside this WebView instead of handing them to a browser.
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(SplashScreen.hakkinda);
        }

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
        txtBaslik = findViewById(R.id.txtHakkindaBaslik);
        webView = findViewById(R.id.webView);
        btnGeri = findViewById(R.id.btnGeri);

        // Özellik ayarlama
        txtBaslik.setTypeface(SplashScreen.face);
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Anasayfa.class);
        startActivity(intent);
    }
}
