/*
 * Sends the current SplashScreen.uyeId and an image URL to the MenuGorselIslemi SOAP method, then
 * opens the IsletmeYonetimi activity. The progress dialog shown in onPreExecute blocks the user
 * until onPostExecute dismisses it. The service's reply is read into a string, but onPostExecute
 * does not examine it. So IsletmeYonetimi opens after a reply, after a network or XML error (empty
 * string) and after a non-primitive reply (null).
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

public class MenuGorselIslemiAsyncTask extends AsyncTask<Void, Object, String> {

    private final String NAMESPACE = "http://reservation.example/Rezervasyon/";
    private String URL = "http://reservation.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "MenuGorselIslemi";

    private Context mContext;

    String gorselUrl;

    ProgressDialog pDialog;

    public MenuGorselIslemiAsyncTask(Context context, String gorselUrl){
        this.mContext = context;
        // gorselUrl is sent unchanged as the service's gorselUrl parameter.
        this.gorselUrl = gorselUrl;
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
    protected String doInBackground(Void... urls){

        SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);

        req.addProperty("uyeId", SplashScreen.uyeId);
        req.addProperty("gorselUrl", gorselUrl);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(req);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;

        // Starts empty, so a transport or XML error still returns a non-null string. Only a failed
        // response cast returns null.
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

        //işletme yönetimi sayfası açılıyor
        Intent intent = new Intent(mContext, IsletmeYonetimi.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an Activity, such
        // as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
