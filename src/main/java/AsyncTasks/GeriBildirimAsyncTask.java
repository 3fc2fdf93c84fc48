/*
 * Sends the member's feedback, a type number and a text, to the GeriBildirim SOAP method while a
 * non-cancelable progress dialog is shown. A thank-you toast appears only when the reply is
 * exactly "Basarili"; every other outcome shows an error toast.
 */
package AsyncTasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import izm.yazilim.quicksit.SplashScreen;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class GeriBildirimAsyncTask extends AsyncTask<Void, Object, String> {

    private final String NAMESPACE = "http://soap-service.example/Rezervasyon/";
    private String URL = "http://soap-service.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "GeriBildirim";
    private Context mContext;
    ProgressDialog pDialog;
    /**
     * Sent to the service unchanged.
     */
    int tip;
    String icerik;

    public GeriBildirimAsyncTask(Context context, int tip, String icerik){
        mContext = context;
        this.tip = tip;
        this.icerik = icerik;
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
    protected String doInBackground(Void... urls) {
        SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);

        req.addProperty("uyeId",SplashScreen.uyeId);
        req.addProperty("tip", tip);
        // A backslash is put before each single quote, so "it's" is sent as "it\'s". Because
        // replace is called on icerik, it must not be null.
        req.addProperty("icerik",icerik.replace("'","\\'"));

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(req);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;
        SoapPrimitive response = null;
        String result = "";
        try {
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (Exception e) {
                // A reply that cannot be read or cast to a primitive gives null, while network and
                // XML errors below leave the result as "".
                return null;
            }
            result = response.toString();
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        pDialog.dismiss();
        // Calling equals on the constant lets a null result reach the error branch without
        // throwing, and "" lands there too.
        if ("Basarili".equals(result)) {
            Toast.makeText(mContext, "Geribildiriminiz için teşekkür ederiz.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "Bir hata meydana geldi. Tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
        }
    }
}
