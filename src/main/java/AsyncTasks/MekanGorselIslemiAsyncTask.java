/*
 * Sends uyeId, gorselId and gorselUrl to the web service's MekanGorselIslemi SOAP operation while
 * a progress dialog that cannot be cancelled is shown. Whatever the reply or error, onPostExecute
 * dismisses the dialog and starts IsletmeYonetimi.
 */
package AsyncTasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import izm.yazilim.quicksit.SplashScreen;
import izm.yazilim.quicksit.isletmeci.IsletmeYonetimi;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class MekanGorselIslemiAsyncTask extends AsyncTask<Void, Object, String> {
    private final String NAMESPACE = "http://rezervasyon.example/Rezervasyon/";
    private String URL = "http://rezervasyon.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "MekanGorselIslemi";
    private Context mContext;
    int gorselId;
    String gorselUrl;
    ProgressDialog pDialog;

    public MekanGorselIslemiAsyncTask(Context context, int gorselId, String gorselUrl)
    {
        mContext = context;
        this.gorselId = gorselId;
        this.gorselUrl = gorselUrl;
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

        req.addProperty("uyeId", SplashScreen.uyeId);
        req.addProperty("gorselId", gorselId);
        req.addProperty("gorselUrl", gorselUrl);

        // Create the envelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        // Set the request to be the body of the message
        envelope.setOutputSoapObject(req);

        // Create the transport for the service URL
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        androidHttpTransport.debug = true;

        // The result is empty after a transport or XML error, null when the cast fails, and the
        // reply text otherwise. onPostExecute ignores it in every case.
        String result = "";

        try {
            // Make the soap call
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
            SoapPrimitive response;

            try {
                // Get the response
                response = (SoapPrimitive) envelope.getResponse();
            }
            catch (Exception e)
            {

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

        Intent intent = new Intent(mContext, IsletmeYonetimi.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an Activity,
        // such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
