/*
 * Loads the Mekanlar entries for SplashScreen.kategoriId from a SOAP web service and shows them in
 * a ListView. onPreExecute shows a progress dialog that the user cannot cancel. doInBackground
 * then calls the service method and turns the JSON array string it returns into ClassMekanlar
 * objects. onPostExecute closes the dialog and either binds the list through
 * ListViewAdapterMekanlar or shows llBosListe. The parsed list lives in public static fields, so
 * every instance shares it and each constructor resets it.
 */
package AsyncTasks;

import Adapters.ListViewAdapterMekanlar;

import Classes.ClassMekanlar;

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

public class MekanlarAsyncTask extends AsyncTask<Void, Object, ArrayList> {

    private final String NAMESPACE = "http://reservation.example/Rezervasyon/";
    private String URL = "http://reservation.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "Mekanlar";

    private Context mContext;
    /**
     * Static, so a new task replaces the list of any earlier one. onPostExecute reads this field
     * rather than its list argument, though both hold the same value.
     */
    public static ArrayList<ClassMekanlar> mekanlars;
    public static ClassMekanlar mekanlar;
    public static ListViewAdapterMekanlar adapter;

    ListView lvMekanlar;
    LinearLayout llBosListe;

    ProgressDialog pDialog;

    public MekanlarAsyncTask(Context context, ListView lvMekanlar, LinearLayout llBosListe){
        this.mContext = context;
        this.lvMekanlar = lvMekanlar;
        this.llBosListe = llBosListe;

        // Clearing the statics here makes the null test in onPostExecute reflect only this run: if
        // the call fails, mekanlars stays null and llBosListe is made visible.
        MekanlarAsyncTask.mekanlars = null;
        MekanlarAsyncTask.mekanlar = null;
    }

    @Override
    protected void onPreExecute(){
        //setup and show the dialog
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Mekanlar alınıyor...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected ArrayList doInBackground(Void... urls){

        SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);

        req.addProperty("kategoriId", SplashScreen.kategoriId);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // dotNet makes ksoap2 shape the request for a .NET ASMX service. The SOAPAction sent below
        // is the namespace joined with the method name.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(req);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;

        try{
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);

            SoapPrimitive response;
            try{
                // A reply that is not a single primitive makes the cast throw, and the method
                // returns null, which onPostExecute handles like a failed call.
                response = (SoapPrimitive) envelope.getResponse();
            }catch (Exception ex){ return null; }
            String result = response.toString();
            // The service returns its rows as a JSON array inside the string. An empty array
            // yields a non-null empty list, so the adapter is still set and llBosListe stays as it
            // was.
            JSONArray jsonArr = new JSONArray(result);
            int jsonArrLength = jsonArr.length();
            mekanlars = new ArrayList<>(jsonArrLength);
            for (int i=0;i<jsonArrLength;i++) {
                mekanlar = new ClassMekanlar();
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                // getInt and getString throw JSONException on a missing key. The catch below then
                // ends the loop, and the entries added so far are returned.
                mekanlar.setMekanId(jsonObj.getInt("mekanId"));
                mekanlar.setMekanAdi(jsonObj.getString("mekanAdi"));
                mekanlar.setMekanProfilGorseli(jsonObj.getString("mekanProfilGorseli"));
                mekanlar.setMekanKategoriIkonu(jsonObj.getString("mekanKategoriIkonu"));
                mekanlars.add(mekanlar);
            }
        }catch (XmlPullParserException | IOException | JSONException ex) {
            ex.printStackTrace();
        }

        return mekanlars;
    }

    @Override
    protected void onPostExecute(ArrayList list) {
        //dismiss the dialog
        pDialog.dismiss();
        if (mekanlars == null) {
            llBosListe.setVisibility(View.VISIBLE);
        } else {
            adapter = new ListViewAdapterMekanlar(mContext, mekanlars, lvMekanlar);
            lvMekanlar.setAdapter(adapter);
        }
    }
}
