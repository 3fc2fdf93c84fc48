/*
 * Loads the current member's favourite places from the FavoriMekanlarim SOAP method while a
 * progress dialog is shown. The JSON array in the reply is turned into ClassFavoriler objects
 * collected in the static list favorilerims. On completion the task shows the empty-list layout,
 * or it builds a new adapter and places it on the list view. The list and adapter are static and
 * shared across instances, and each new task clears the list in its constructor.
 */
package AsyncTasks;

import Adapters.ListViewAdapterFavorilerim;

import Classes.ClassFavoriler;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import izm.yazilim.quicksit.SplashScreen;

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

public class FavorilerimAsyncTask extends AsyncTask<Void, Object, ArrayList> {

    private final String NAMESPACE = "http://soap-service.example/Rezervasyon/";
    private String URL = "http://soap-service.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "FavoriMekanlarim";
    private Context mContext;
    ProgressDialog pDialog;
    /**
     * Scratch object reused by the parse loop. After the loop it holds only the last parsed place.
     */
    public static ClassFavoriler favorilerim;
    public static ListViewAdapterFavorilerim adapter;
    /**
     * Static, so the latest results can be reached from outside this task, but every new task
     * resets it.
     */
    public static ArrayList<ClassFavoriler> favorilerims;
    ListView lvFavoriMekanlar;
    LinearLayout llBosListe;

    public FavorilerimAsyncTask(Context context, ListView lvFavoriMekanlar, LinearLayout llBosListe){
        mContext = context;
        this.lvFavoriMekanlar = lvFavoriMekanlar;
        this.llBosListe = llBosListe;
        // Resetting here means a failed fetch shows the empty layout instead of the previous run's
        // favourites.
        favorilerims = null;
    }

    @Override
    protected void onPreExecute() {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Favorileriniz alınıyor...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected ArrayList doInBackground(Void... urls) {
        SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);

        req.addProperty("uyeId",SplashScreen.uyeId);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(req);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;
        SoapPrimitive response = null;
        try {
            androidHttpTransport.call(NAMESPACE+METHOD_NAME, envelope);
            try
            {
                response = (SoapPrimitive) envelope.getResponse();
            }
            catch (Exception e)
            {
                // A reply that cannot be read leaves favorilerims null, so onPostExecute shows the
                // empty layout.
                return null;
            }
            // The service answers with a JSON array of favourite places
            String result = response.toString();
            // If the reply is not a JSON array, the JSONException is caught below and favorilerims
            // stays null.
            JSONArray jsonArray = new JSONArray(result);
            int jsonArrLength = jsonArray.length();
            // The list is created before the loop, so a JSON error partway through keeps the
            // entries already parsed. For example, with 3 objects where the second lacks
            // "mekanAdi", one place is shown.
            favorilerims = new ArrayList<ClassFavoriler>(jsonArrLength);

            for (int i = 0; i < jsonArrLength; i++) {
                favorilerim = new ClassFavoriler();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                favorilerim.setMekanId(jsonObject.getInt("mekanId"));
                favorilerim.setMekanAdi(jsonObject.getString("mekanAdi"));
                favorilerim.setMekanProfilGorseli(jsonObject.getString("mekanProfilGorseli"));
                favorilerim.setMekanKategoriIkonu(jsonObject.getString("mekanKategoriIkonu"));

                favorilerims.add(favorilerim);
            }
        } catch (XmlPullParserException | IOException | JSONException e) {
            // Network, XML and JSON errors are only logged, and whatever favorilerims holds at
            // that point is returned.
            e.printStackTrace();
        }
        return favorilerims;
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        pDialog.dismiss();

        // This checks the static list rather than the result parameter, and both point to the same
        // list once parsing starts. An empty JSON array also leads to the empty layout.
        if (favorilerims == null || favorilerims.isEmpty()) {
            llBosListe.setVisibility(View.VISIBLE);
        } else {
            // A fresh adapter is built on each successful load and also stored in the static
            // field.
            adapter=new ListViewAdapterFavorilerim(mContext, favorilerims);
            lvFavoriMekanlar.setAdapter(adapter);
        }
    }
}
