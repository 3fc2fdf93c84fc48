/*
 * Sends the member's push token and device id to the SOAP service in the background, with no
 * dialog and no result handed back to the UI. All the work happens in doInBackground; onPreExecute
 * and onPostExecute are empty.
 */
package AsyncTasks;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import izm.yazilim.quicksit.SplashScreen;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class TokenAsyncTask extends AsyncTask<Void, Object, Void> {

    private final String NAMESPACE = "http://service.example/Rezervasyon/";
    private String URL = "http://service.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "TokenKaydet";
    private String SOAP_ACTION = NAMESPACE + METHOD_NAME;

    private String token;
    private String androidId;
    int uyeId;

    ProgressDialog pDialog;


    public TokenAsyncTask(String token, String androidId) {
        this.token = token;
        this.androidId = androidId;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Void doInBackground(Void... urls) {

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        request.addProperty("uyeId", SplashScreen.uyeId);
        request.addProperty("tokenId", token);
        request.addProperty("cihazId", androidId);
        // Sent as a constant 0 on every call.
        request.addProperty("isletimSistemi", 0);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // getResponse throws if the service answered with a fault, and its value is otherwise
            // discarded. Failures are only printed, so the caller never learns whether the token
            // was saved.
            envelope.getResponse();
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

    }

}
