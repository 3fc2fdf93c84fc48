/*
 * Fetches one reservation by rezervId through the RezervasyonDetayi SOAP method and fills three
 * TextViews of the RezervasyonDetayi activity. The request also carries SplashScreen.uyeTipi.
 * doInBackground parses the JSON array reply into ClassRezervasyonlarim objects held in a public
 * static list. It pads the date to a two-digit day and month and cuts the time to hours and
 * minutes. onPostExecute shows only the first element's rezervasyonUyeMekanAdi, status and date
 * with time, or opens Anasayfa when nothing was read.
 */
package AsyncTasks;

import Classes.ClassRezervasyonlarim;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;

import izm.yazilim.quicksit.Anasayfa;
import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.RezervasyonDetayi;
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

public class RezervasyonDetayiAsyncTask extends AsyncTask<Void, Object, ArrayList> {

    private final String NAMESPACE = "http://reservation.example/Rezervasyon/";
    private String URL = "http://reservation.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "RezervasyonDetayi";

    /**
     * Typed as the activity itself, so it serves both as the dialog's context and for starting
     * Anasayfa without FLAG_ACTIVITY_NEW_TASK.
     */
    private RezervasyonDetayi mContext;

    public static ArrayList<ClassRezervasyonlarim> rezervasyonlarims;
    ClassRezervasyonlarim rezervasyonlarim;

    ProgressDialog pDialog;

    TextView txtAd;
    TextView txtRezervasyonDurumu;
    TextView txtTarihSaat;

    int rezervId;

    public RezervasyonDetayiAsyncTask(RezervasyonDetayi context, int rezervId, TextView txtAd, TextView txtRezervasyonDurumu, TextView txtTarihSaat){
        this.mContext = context;
        this.rezervId = rezervId;
        this.txtAd = txtAd;
        this.txtRezervasyonDurumu = txtRezervasyonDurumu;
        this.txtTarihSaat = txtTarihSaat;
        // Reset so that onPostExecute's null check reflects only this run. The list is static and
        // shared by every instance.
        rezervasyonlarims = null;
    }

    @Override
    protected void onPreExecute(){
        //setup and show the dialog
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Lütfen bekleyiniz...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected ArrayList doInBackground(Void... urls){

        SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);

        req.addProperty("rezervasyonId", rezervId);
        req.addProperty("uyeTipi", SplashScreen.uyeTipi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(req);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;

        try{
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
            SoapPrimitive response;
            try{
                response = (SoapPrimitive) envelope.getResponse();
            }catch (Exception ex){ return null; }
            String result = response.toString();
            JSONArray jsonArr = new JSONArray(result);
            int jsonArrLength = jsonArr.length();
            rezervasyonlarims = new ArrayList<>(jsonArrLength);
            for (int i=0;i<jsonArrLength;i++){
                rezervasyonlarim = new ClassRezervasyonlarim();
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                rezervasyonlarim.setRezervasyonId(jsonObj.getInt("rezervasyonId"));
                rezervasyonlarim.setRezervasyonUyeMekanAdi(jsonObj.getString("rezervasyonUyeMekanAdi"));

                // Removes a midnight time suffix when present, leaving only the date part.
                String rezervasyonTarih = jsonObj.getString("rezervasyonTarih").replace(" 00:00:00", "");
                // A 10-character date is taken as already padded. Otherwise the date must be three
                // dot-separated parts, and a one-digit day or month gets a leading zero, e.g.
                // "5.3.YYYY" (8 characters) becomes "05.03.YYYY".
                if (rezervasyonTarih.length() != 10) {//gelen tarih değişiyor
                    String rezervasyonTarihArr[] = rezervasyonTarih.split("\\.");
                    if (rezervasyonTarihArr[0].length() == 1) rezervasyonTarihArr[0] = "0" + rezervasyonTarihArr[0];
                    if (rezervasyonTarihArr[1].length() == 1) rezervasyonTarihArr[1] = "0" + rezervasyonTarihArr[1];
                    rezervasyonTarih = rezervasyonTarihArr[0] + "." + rezervasyonTarihArr[1] + "." + rezervasyonTarihArr[2];
                }
                rezervasyonlarim.setRezervasyonTarih(rezervasyonTarih);

                // Keeps the first five characters, e.g. "14:30:00" becomes "14:30". The value must
                // be at least five characters long.
                String rezervasyonSaat = jsonObj.getString("rezervasyonSaat").substring(0, 5);
                rezervasyonlarim.setRezervasyonSaat(rezervasyonSaat);

                rezervasyonlarim.setRezervasyonAcikKapali(jsonObj.getInt("rezervasyonAcikKapali"));
                rezervasyonlarims.add(rezervasyonlarim);
            }
        }catch (XmlPullParserException | IOException | JSONException ex) {
            // A JSONException leaves the list holding the rows parsed before the failure, and that
            // partial list is still returned.
            ex.printStackTrace();
        }

        return rezervasyonlarims;
    }

    @Override
    protected void onPostExecute(ArrayList list) {
        //dismiss the dialog
        pDialog.dismiss();
        // A failed call (null) and an empty reply array both lead to Anasayfa.
        if (rezervasyonlarims == null || rezervasyonlarims.isEmpty()) {
            // eğer boş dönerse anasayfaya atıyoruz
            Intent intent = new Intent(mContext, Anasayfa.class);
            mContext.startActivity(intent);
        } else {
            txtAd.setText(rezervasyonlarims.get(0).getRezervasyonUyeMekanAdi());
            // A value of 0 selects the txtRezervasyonKapali string, and any other value selects
            // txtRezervasyonAcik.
            if (rezervasyonlarims.get(0).getRezervasyonAcikKapali() == 0) {
                txtRezervasyonDurumu.setText(R.string.txtRezervasyonKapali);
            } else {
                txtRezervasyonDurumu.setText(R.string.txtRezervasyonAcik);
            }

            txtTarihSaat.setText(rezervasyonlarims.get(0).getRezervasyonTarih() + " " + rezervasyonlarims.get(0).getRezervasyonSaat());
        }
    }
}
