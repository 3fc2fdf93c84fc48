/*
 * Loads the signed-in member's reservations from a SOAP service in the background and shows them
 * in a list, or an empty-list panel when there are none. onPreExecute shows a non-cancelable
 * progress dialog. doInBackground sends the member id and type from SplashScreen and turns the
 * JSON array reply into ClassRezervasyonlarim items. onPostExecute then chooses between an error
 * toast, the empty panel and a new adapter. The results live in static fields that every instance
 * shares.
 */
package AsyncTasks;

import Adapters.ListViewAdapterRezervasyonlarim;

import Classes.ClassRezervasyonlarim;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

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

public class RezervasyonlarimAsyncTask extends AsyncTask<Void, Object, ArrayList> {

    private final String NAMESPACE = "http://service.example/Rezervasyon/";
    private String URL = "http://service.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "Rezervasyonlarim";

    private Context mContext;
    ListView lvRezervasyonlarim;
    LinearLayout llBosListe;

    /**
     * Static, so the constructor resets it and the current item to null; the null checks later
     * then see only this run's data.
     */
    public static ArrayList<ClassRezervasyonlarim> rezervasyonlarims;
    public static ClassRezervasyonlarim rezervasyonlarim;
    public static ListViewAdapterRezervasyonlarim adapter;

    ProgressDialog pDialog;
    /**
     * False unless the catch in doInBackground sets it, so a reply that can't be read as a SOAP
     * primitive leaves the list null and shows the empty panel, not the error toast.
     */
    boolean hata;

    public RezervasyonlarimAsyncTask(Context context, ListView lvRezervasyonlarim, LinearLayout llBosListe) {
        mContext = context;
        this.lvRezervasyonlarim = lvRezervasyonlarim;
        this.llBosListe = llBosListe;
        rezervasyonlarims = null;
        rezervasyonlarim = null;
    }

    @Override
    protected void onPreExecute() {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Lütfen bekleyiniz...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected ArrayList doInBackground(Void... urls) {

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        request.addProperty("uyeId", SplashScreen.uyeId);
        request.addProperty("uyeTipi", SplashScreen.uyeTipi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
            SoapPrimitive response = null;
            JSONArray jsonArray;

            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (Exception e) {
                return null;
            }
            jsonArray = new JSONArray(response.toString());
            int jsonArrLength = jsonArray.length();
            rezervasyonlarims = new ArrayList<>(jsonArrLength);
            for (int i = 0; i < jsonArrLength; i++) {

                rezervasyonlarim = new ClassRezervasyonlarim();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                rezervasyonlarim.setRezervasyonId(jsonObject.getInt("rezervasyonId"));

                rezervasyonlarim.setRezervasyonMekanId(jsonObject.getInt("rezervasyonMekanId"));

                rezervasyonlarim.setRezervasyonUyeMekanAdi(jsonObject.getString("rezervasyonUyeMekanAdi"));

                // Drops a midnight time suffix so only the day.month.year text is left for the
                // length check.
                String tarih = jsonObject.getString("rezervasyonTarih").replace(" 00:00:00", "");
                // Pad single-digit day and month to two digits
                if (tarih.length() != 10) {
                    // Assumes dot-separated day, month and year, with the year passed through as
                    // is; a day of 5 and a month of 3 come out as 05 and 03.
                    String[] tarihArr = tarih.split("\\.");
                    if (tarihArr[0].length() == 1) {
                        tarihArr[0] = "0" + tarihArr[0];
                    }
                    if (tarihArr[1].length() == 1) {
                        tarihArr[1] = "0" + tarihArr[1];
                    }
                    tarih = tarihArr[0] + "." + tarihArr[1] + "." + tarihArr[2];
                }
                rezervasyonlarim.setRezervasyonTarih(tarih);

                // Keeps the first five characters, so 14:30:00 becomes 14:30.
                rezervasyonlarim.setRezervasyonSaat(jsonObject.getString("rezervasyonSaat").substring(0, 5));

                rezervasyonlarim.setRezervasyonAcikKapali(jsonObject.getInt("rezervasyonAcikKapali"));

                rezervasyonlarims.add(rezervasyonlarim);
            }

        } catch (XmlPullParserException | IOException | JSONException e) {
            // Traced: a JSONException from the first JSONArray parse finds the list still null and
            // raises no error; the same exception inside the loop, or any network or XML failure,
            // sets hata.
            e.printStackTrace();
            // An empty answer (no reservations) is no JSON; a lost connection or a broken record is an error
            hata = rezervasyonlarims != null || !(e instanceof JSONException);
        }
        // After a mid-loop error a partly filled list is returned, but onPostExecute checks hata
        // first and only shows the toast.
        return rezervasyonlarims;
    }

    @Override
    protected void onPostExecute(ArrayList results) {
        pDialog.dismiss();
        if (hata) {
            Toast.makeText(mContext, "Bir hata meydana geldi. Tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
        } else if (rezervasyonlarims == null || rezervasyonlarims.isEmpty()) {
            llBosListe.setVisibility(View.VISIBLE);
        } else {
            // The result parameter is not used; the static field read here holds the same list
            // that doInBackground returned.
            adapter = new ListViewAdapterRezervasyonlarim(mContext, rezervasyonlarims);

            lvRezervasyonlarim.setAdapter(adapter);
        }
    }
}
