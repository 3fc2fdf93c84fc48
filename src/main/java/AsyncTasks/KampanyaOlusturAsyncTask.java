/*
 * Creates a campaign for the member in SplashScreen.uyeId through the SOAP service, from a text
 * and an image name. It then opens a screen chosen by SplashScreen.kampanyaGeriDonus. The flow
 * matches the other campaign tasks. A progress dialog is shown in onPreExecute and the SOAP call
 * runs on the worker thread. onPostExecute turns the string reply into either an error toast or
 * navigation.
 */
package AsyncTasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import izm.yazilim.quicksit.Anasayfa;
import izm.yazilim.quicksit.SplashScreen;
import izm.yazilim.quicksit.isletmeci.IsletmeKampanyalari;
import izm.yazilim.quicksit.isletmeci.IsletmeYonetimi;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class KampanyaOlusturAsyncTask extends AsyncTask<Void, Object , String> {

    private final String NAMESPACE = "http://reservation.example/Rezervasyon/";
    private String URL = "http://reservation.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "KampanyaOlustur";

    int kampanyaId;
    String gorselAdi;
    String kampanyaIcerik;
    ProgressDialog pDialog ;
    private Context mContext;

    public KampanyaOlusturAsyncTask (Context context, String gorselAdi, String kampanyaIcerik ){
        this.mContext = context;
        this.gorselAdi=gorselAdi;
        this.kampanyaIcerik=kampanyaIcerik;
    }

    @Override
    protected void onPreExecute() {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Kampanya oluşturuluyor...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected String doInBackground(Void... urls) {

        SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);
        // Each ' in the text is sent as \' (for example "Don't" becomes "Don\'t"). A null text
        // throws here.
        req.addProperty("kampanyaIcerik", kampanyaIcerik.replace("'", "\\'"));
        req.addProperty("kampanyaGorseliAdi", gorselAdi);
        // Links the new campaign to the member id shared through SplashScreen.
        req.addProperty("uyeId", SplashScreen.uyeId);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(req);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug= true;
        String result = null;

        try {
            androidHttpTransport.call(NAMESPACE+METHOD_NAME, envelope);
            SoapPrimitive response ;
            try{
                // A reply that is not a primitive makes this cast throw, and the task returns
                // null, which is shown as an error.
                response = (SoapPrimitive) envelope.getResponse();
            }
            catch (Exception e) {
                return null;
            }
            result = response.toString();
            return result;

        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        // Reached only after an XML or I/O exception, with result still null.
        return result;
    }

    @Override
    protected void onPostExecute(String result) {

        pDialog.dismiss();

        // The dialog is dismissed first, so it closes on both outcomes. Null or the exact reply
        // "Basarisiz" means failure.
        if(result == null || result.equals("Basarisiz")){
            Toast.makeText(mContext, "Bir hata meydana geldi." , Toast.LENGTH_SHORT).show();

        }else {
            // Return to the screen the campaign creation was started from
            Intent i = null;
            // kampanyaGeriDonus must be set before this runs, because equals is called on it. For
            // example, "IsletmeYonetimi" opens IsletmeYonetimi, "IsletmeKampanyalari" opens
            // IsletmeKampanyalari, and any other value opens Anasayfa.
            if(SplashScreen.kampanyaGeriDonus.equals("IsletmeYonetimi"))
                i = new Intent(mContext, IsletmeYonetimi.class);
            else if(SplashScreen.kampanyaGeriDonus.equals("IsletmeKampanyalari"))
                i = new Intent(mContext, IsletmeKampanyalari.class);
            else
                i = new Intent(mContext, Anasayfa.class);

            // NEW_TASK lets the start succeed even if mContext is not an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(i);
        }
    }

}
