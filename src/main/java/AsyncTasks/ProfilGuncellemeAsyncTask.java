/*
 * Sends the signed-in member's e-mail, username and password to the ProfilGuncelleme SOAP method
 * and, on success, keeps the new values locally. doInBackground sends the values with single
 * quotes escaped and returns the reply string. That string is empty after a network or XML error
 * and null if the reply is not a primitive. onPostExecute treats only the exact reply "Basarili"
 * as success. It then copies the unescaped values into SplashScreen's static fields and its
 * preferences editor, commits them and opens Anasayfa. Any other reply shows an error toast.
 */
package AsyncTasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import izm.yazilim.quicksit.Anasayfa;
import izm.yazilim.quicksit.SplashScreen;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ProfilGuncellemeAsyncTask extends AsyncTask<Void, Object, String> {

    private final String NAMESPACE = "http://reservation.example/Rezervasyon/";
    private String URL = "http://reservation.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "ProfilGuncelleme";

    private Context mContext;

    ProgressDialog pDialog;

    String uyeEposta;
    String uyeKullaniciAdi;
    String uyeSifre;

    public ProfilGuncellemeAsyncTask(Context context, String uyeEposta, String uyeKullaniciAdi, String uyeSifre){
        this.mContext = context;
        this.uyeEposta = uyeEposta;
        this.uyeKullaniciAdi = uyeKullaniciAdi;
        this.uyeSifre = uyeSifre;
    }

    @Override
    protected void onPreExecute(){
        //setup and show the dialog
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Profiliniz güncelleniyor...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected String doInBackground(Void... urls){

        SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);

        req.addProperty("uyeId", SplashScreen.uyeId);
        // Each single quote becomes backslash plus quote before sending, e.g. a'b is sent as a\'b.
        // The three strings must be non-null, since replace is called on each.
        req.addProperty("uyeKullaniciAdi", uyeKullaniciAdi.replace("'", "\\'"));
        req.addProperty("uyeSifre", uyeSifre.replace("'", "\\'"));
        req.addProperty("uyeEposta", uyeEposta.replace("'", "\\'"));

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(req);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;

        String result = "";
        try{
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);

            try{
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                result = response.toString();
            }catch (Exception ex){ return null; }
        }catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        //dismiss the dialog
        pDialog.dismiss();

        // Putting the constant first keeps a null result on the error branch instead of throwing.
        if ("Basarili".equals(result)) {
            Toast.makeText(mContext, "Profiliniz güncellendi.", Toast.LENGTH_SHORT).show();

            // The raw, unescaped values are stored here, not the escaped ones sent to the service.
            SplashScreen.uyeEposta = uyeEposta;
            SplashScreen.uyeKullaniciAdi = uyeKullaniciAdi;
            SplashScreen.uyeSifre = uyeSifre;

            SplashScreen.SPE.putString("uyeEposta", uyeEposta);
            SplashScreen.SPE.putString("uyeKullaniciAdi", uyeKullaniciAdi);
            SplashScreen.SPE.putString("uyeSifre", uyeSifre);
            // commit writes the preferences synchronously on the main thread before Anasayfa is
            // opened.
            SplashScreen.SPE.commit();

            //başarılı mesajı çıktıktan sonra anasayfa açılıyor
            Intent intent = new Intent(mContext, Anasayfa.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }else{
            Toast.makeText(mContext, "Profiliniz güncellenirken bir hata meydana geldi.", Toast.LENGTH_SHORT).show();
        }
    }
}
