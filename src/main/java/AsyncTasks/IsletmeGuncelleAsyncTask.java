/*
 * Sends the logged-in member's edited business details to the IsletmeGuncelleme SOAP operation in
 * the background and reacts to the text reply. The constructor only stores the values.
 * doInBackground builds the request from them plus SplashScreen.uyeId. onPostExecute reopens
 * IsletmeYonetimi when the reply is exactly Basarili; otherwise it shows an error toast.
 */
package AsyncTasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import izm.yazilim.quicksit.SplashScreen;
import izm.yazilim.quicksit.isletmeci.IsletmeYonetimi;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class IsletmeGuncelleAsyncTask extends AsyncTask <Void, Object, String>
{
    private Context mContext;
    private final String NAMESPACE = "http://soap-service.example/Rezervasyon/";
    private String URL = "http://soap-service.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "IsletmeGuncelleme";
    ProgressDialog pDialog;
    String mekanAdi;
    String mekanProfilGorseli;
    String iletisimNo;
    String adres;
    String calismaSaatleri;
    String hakkinda;
    String favoriUrun;
    /**
     * These two values are sent as integers, with no escaping.
     */
    int kapasite;
    int kategoriId;

    public IsletmeGuncelleAsyncTask(Context context, String mekanAdi, String mekanProfilGorseli, String iletisimNo, String adres, String calismaSaatleri, String hakkinda, String favoriUrun, int kapasite, int kategoriId)
    {
        mContext = context;
        this.mekanAdi = mekanAdi;
        this.mekanProfilGorseli = mekanProfilGorseli;
        this.iletisimNo = iletisimNo;
        this.adres = adres;
        this.calismaSaatleri = calismaSaatleri;
        this.hakkinda = hakkinda;
        this.favoriUrun = favoriUrun;
        this.kapasite = kapasite;
        this.kategoriId = kategoriId;
    }

    protected void onPreExecute()
    {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("İşletme güncelleniyor...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected String doInBackground(Void... urls)
    {
        // Stays empty on transport or XML errors, which onPostExecute then treats as failure.
        String result = "";
        SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);
        req.addProperty("uyeId", SplashScreen.uyeId);
        // mekanAdi, adres, hakkinda and favoriUrun get a backslash before each single quote, so
        // these four must be non-null; the image, phone and hours values are sent as given.
        req.addProperty("mekanAdi", mekanAdi.replace("'", "\\'"));
        req.addProperty("mekanProfilGorseli", mekanProfilGorseli);
        req.addProperty("iletisimNo", iletisimNo);
        req.addProperty("adres", adres.replace("'", "\\'"));
        req.addProperty("calismaSaatleri", calismaSaatleri);
        req.addProperty("hakkinda", hakkinda.replace("'", "\\'"));
        req.addProperty("favoriUrun", favoriUrun.replace("'", "\\'"));
        req.addProperty("kapasite", kapasite);
        req.addProperty("kategoriId", kategoriId);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(req);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;

        try
        {
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
            SoapPrimitive response = null;
            try
            {
                // Any error reading the reply, or a reply that is not a SoapPrimitive, is
                // swallowed and leads to a null return.
                response = (SoapPrimitive) envelope.getResponse();
            }
            catch (Exception exception)
            {

            }
            if (response != null)
            {
                result = response.toString();
                return (result);
            }
            else
            {
                return (null);
            }
        }
        catch (XmlPullParserException | IOException e)
        {
            e.printStackTrace();
            return (result);
        }
    }

    protected void onPostExecute(String result)
    {
        pDialog.dismiss();
        // Calling equals on the literal makes a null result count as failure instead of throwing;
        // any other text, including an empty string, shows the toast.
        if ("Basarili".equals(result))
        {
            Intent intent = new Intent(mContext, IsletmeYonetimi.class);
            // NEW_TASK lets startActivity work even when mContext is not an Activity, since the
            // constructor accepts any Context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        else
        {
            Toast.makeText(mContext, "İşletmeniz güncellenirken bir hata meydana geldi.", Toast.LENGTH_SHORT).show();
        }
    }
}
