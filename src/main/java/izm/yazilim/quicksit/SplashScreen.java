/*
 * Startup screen. It makes the window full-screen and loads three typefaces from assets. It copies
 * the saved member fields from a private preferences file into static fields. Then, on a worker
 * thread, it checks connectivity. With no network it shows a toast, waits two seconds and ends the
 * process. Otherwise it calls two SOAP methods in turn, Kategoriler then Konular, and parses each
 * JSON array reply into a static list. It then closes if either list is null, or opens Anasayfa or
 * Giris depending on the saved login flag. Other screens share these static fields, as
 * IsletmeKampanyalari does with LayoutSettings, face and the connectivity fields.
 */
package izm.yazilim.quicksit;

import Classes.ClassKategoriler;
import Classes.ClassKonular;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SplashScreen extends AppCompatActivity {

    /**
     * Each SOAP action is this namespace followed by the method name, e.g. NAMESPACE +
     * "Kategoriler".
     */
    private final String NAMESPACE = "http://webservice.example/Rezervasyon/";
    private String URL = "http://webservice.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "Kategoriler";
    private String METHOD_NAME1 = "Konular";
    private String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    private String SOAP_ACTION1 = NAMESPACE + METHOD_NAME1;

    /**
     * It is null until Kategoriler succeeds and is reset to null on any caught failure. An empty
     * JSON array gives an empty, non-null list, which passes the null check in onCreate.
     */
    public static ArrayList<ClassKategoriler> kategorilers;
    /**
     * It holds the last parsed item, because each loop pass in Kategoriler replaces it with a new
     * instance.
     */
    public static ClassKategoriler kategoriler;

    public static ArrayList<ClassKonular> konulars;
    public static ClassKonular konular;

    /**
     * These are filled from SharedPreferences in onCreate, and missing keys give "" for strings
     * and 0 for ints.
     */
    public static String uyeKayitTarihi, uyeKullaniciAdi, uyeSifre, uyeEposta, tokenId, androidId;
    public static int uyeId, uyeTipi, uyeGirisCikis;

    public static String hakkinda = "";

    /**
     * It defaults to false when the key was never saved, which routes startup to Giris.
     */
    public static Boolean girisYapmisMi;
    public static SharedPreferences SP;
    public static SharedPreferences.Editor SPE;

    /**
     * These are written by the worker thread here and again by
     * IsletmeKampanyalari.KampanyalarimiCek, so each value reflects the most recent check.
     */
    public static ConnectivityManager cm;
    public static NetworkInfo activeNetwork;
    public static boolean isConnected;

    public static Typeface face, awesomefont, awesomefontbrands;

    public static int kategoriId, detayMekanId;

    /**
     * IsletmeKampanyalari sets kampanyaGeriDonus to its own name before opening KampanyaOlustur.
     */
    public static String kategoriAdi, kampanyaGeriDonus, mekanDetaydanGeriye;

    View decorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);

        decorView = getWindow().getDecorView();
        // The layout flags let content draw behind the bars, so it doesn't shift when an edge
        // swipe brings the bars back.
        decorView.setSystemUiVisibility(

                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        LayoutSettings(this);

        // These are loaded once per launch. Screens such as IsletmeKampanyalari read face, so they
        // rely on this having run.
        face = Typeface.createFromAsset(getApplicationContext().getAssets(), "Montserrat.otf");
        awesomefont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fa-regular-400.ttf");
        awesomefontbrands = Typeface.createFromAsset(getApplicationContext().getAssets(), "fa-brands-400.ttf");

        // The file and the flag key share the name "GirisYapmisMi". SPE is kept static so other
        // screens can write to the same file.
        SP = getSharedPreferences("GirisYapmisMi", Context.MODE_PRIVATE);
        SPE = SP.edit();

        girisYapmisMi = SP.getBoolean("GirisYapmisMi", false);
        uyeId = SP.getInt("uyeId", 0);
        uyeKullaniciAdi = SP.getString("uyeKullaniciAdi", "");
        uyeSifre = SP.getString("uyeSifre", "");
        uyeEposta = SP.getString("uyeEposta", "");
        uyeTipi = SP.getInt("uyeTipi", 0);
        uyeGirisCikis = SP.getInt("uyeGirisCikis", 0);
        uyeKayitTarihi = SP.getString("uyeKayitTarihi", "");
        tokenId = SP.getString("tokenId", "");
        androidId = SP.getString("androidId", "");

        // Android rejects network calls on the main thread, so the check and both SOAP calls run
        // here. The finally block means the work still runs if the short sleep is interrupted.
        Thread timerThread = new Thread() {
            public void run() {
                try {
                    sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when no network exists.
                    // isConnectedOrConnecting also accepts a link that is still being set up.
                    activeNetwork = cm.getActiveNetworkInfo();
                    isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                    if (!isConnected) {
                        // A toast is shown from the main thread; the process ends once it has been on screen
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(SplashScreen.this, "İnternet bağlantınız bulunmamaktadır.", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Blocking the worker for 2000 ms gives the LENGTH_SHORT toast time to
                        // appear before the process is killed.
                        SystemClock.sleep(2000);
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);

                    } else {

                        // Both calls block on HTTP and run one after the other. Both run before
                        // the check, so a failed Kategoriler still lets Konular run.
                        Kategoriler();
                        Konular();

                        if (kategorilers == null || konulars == null) {
                            // Without categories and topics the app can't go on: the splash says so and closes
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(SplashScreen.this, "Bir hata meydana geldi. Tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                        } else if (girisYapmisMi) {
                            Intent intent = new Intent(SplashScreen.this, Anasayfa.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SplashScreen.this, Giris.class);
                            startActivity(intent);
                        }

                    }
                }
            }
        };
        timerThread.start();

    }

    /**
     * It is static so any activity can apply the same status bar colour and recents entry.
     * Clearing the translucent flag needs KitKat (API 19). Setting a bar colour needs Lollipop
     * (API 21) together with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
     */
    public static void LayoutSettings(Activity activity) {

        int notifColor = R.color.anarenk;
        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, notifColor));
        }
        Bitmap ogIconToSolveAPIBug = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The recents entry uses the activity title, the logo bitmap and colour -1, which as
            // an ARGB int is 0xFFFFFFFF, opaque white.
            ActivityManager.TaskDescription taskDesc =
                    new ActivityManager.TaskDescription(String.valueOf(activity.getTitle()), ogIconToSolveAPIBug, -1);
            activity.setTaskDescription(taskDesc);

        }

    }

    /**
     * It sends a parameterless SOAP 1.2 request; dotNet makes ksoap2 use the ASMX encoding. The
     * reply is read as one string holding a JSON array. Each element must carry kategoriId,
     * kategoriAdi, kategoriIkon and kategoriRenkKodu, or getInt/getString throws JSONException.
     */
    private void Kategoriler() {

        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        // With debug set, ksoap2 keeps the raw request and response dumps on the transport object.
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

            String result = response.toString();

            JSONArray jsonArray = new JSONArray(result);
            int jsonArrLength = jsonArray.length();

            // Capacity is preset to the element count, so adding never has to grow the list.
            kategorilers = new ArrayList<>(jsonArrLength);

            for (int i = 0; i < jsonArrLength; i++) {
                kategoriler = new ClassKategoriler();

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                kategoriler.setKategoriId(jsonObject.getInt("kategoriId"));
                kategoriler.setKategoriAdi(jsonObject.getString("kategoriAdi"));
                kategoriler.setKategoriIkon(jsonObject.getString("kategoriIkon"));
                kategoriler.setKategoriRenkKodu(jsonObject.getString("kategoriRenkKodu"));

                kategorilers.add(kategoriler);
            }

        } catch (XmlPullParserException | JSONException | IOException e) {
            e.printStackTrace();
            // Setting the list to null discards any part already filled, so callers see either a
            // complete list or null.
            kategorilers = null;
        }

    }

    /**
     * It follows the same pattern as Kategoriler with two keys. For example,
     * [{"konuId":3,"konuAdi":"A"}] yields one ClassKonular with id 3 and name "A".
     */
    private void Konular() {

        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME1);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(Request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;
        try {
            androidHttpTransport.call(SOAP_ACTION1, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

            String result = response.toString();

            JSONArray jsonArray = new JSONArray(result);
            int jsonArrLength = jsonArray.length();

            konulars = new ArrayList<>(jsonArrLength);

            for (int i = 0; i < jsonArrLength; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                konular = new ClassKonular();
                konular.setKonuId(jsonObject.getInt("konuId"));
                konular.setKonuAdi(jsonObject.getString("konuAdi"));
                konulars.add(konular);

            }

        } catch (XmlPullParserException | JSONException | IOException e) {
            e.printStackTrace();
            konulars = null;
        }

    }

}
