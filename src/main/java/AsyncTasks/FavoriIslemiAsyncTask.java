/*
 * Toggles a place's favourite state by sending the member id, favourite id and place id to the
 * FavoriIslemi SOAP method. A non-cancelable progress dialog stays up for the whole call. The
 * reply string is parsed into the new favourite id and written into the first entry of
 * MekanDetayiAsyncTask.mekanDetayis, and the button is then restyled to match. It must be executed
 * from the UI thread, because onPreExecute and onPostExecute touch views.
 */
package AsyncTasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.Toast;

import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FavoriIslemiAsyncTask extends AsyncTask<Void, Object, String> {

    private final String NAMESPACE = "http://soap-service.example/Rezervasyon/";
    private String URL = "http://soap-service.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "FavoriIslemi";
    private Context mContext;
    ProgressDialog pDialog;
    int favoriId;
    int mekanId;
    /**
     * This button is restyled in onPostExecute, so it should still belong to a live screen when
     * the reply arrives.
     */
    Button btnFavori;

    public FavoriIslemiAsyncTask(Context context, int favoriId, int mekanId, Button btnFavori){
        mContext = context;
        this.favoriId = favoriId;
        this.mekanId = mekanId;
        this.btnFavori = btnFavori;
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

        // The member id is read from SplashScreen's static field when the task runs, not when it
        // is constructed.
        req.addProperty("uyeId",SplashScreen.uyeId);
        req.addProperty("favoriId",favoriId);
        req.addProperty("mekanId",mekanId);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER12);
        // This ksoap2 flag formats the envelope the way .NET asmx services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(req);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;
        SoapPrimitive response = null;
        String result = "";
        try {
            // The SOAP action is the namespace followed by the method name.
            androidHttpTransport.call(NAMESPACE+METHOD_NAME, envelope);
            try {
                response = (SoapPrimitive) envelope.getResponse();
            }
            catch (Exception e)
            {
                // A reply that cannot be read or cast to a primitive returns null, which
                // onPostExecute reports as an error.
                return null;
            }
            result = response.toString();
        } catch (XmlPullParserException | IOException e) {
            // After a network or XML error, result stays "", which onPostExecute treats the same
            // as null.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        pDialog.dismiss();
        // Null, empty and "Basarisiz" are the three failure replies, and all of them show the same
        // error toast and leave the button unchanged.
        if (result == null || result.isEmpty() || result.equals("Basarisiz")) {
            Toast.makeText(mContext, "Bir hata meydana geldi. Tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
        } else {
            // The service returns the new favourite id, "0" when the favourite was removed
            MekanDetayiAsyncTask.mekanDetayis.get(0).setFavoriId(Integer.parseInt(result));

            // For example, a reply of "0" stores 0 and gives the first drawable with the anarenk
            // text colour. A reply of "42" stores 42 and gives the second drawable with white
            // text.
            if (result.equals("0")){
                btnFavori.setBackgroundResource(R.drawable.custombuttonmekandetayi1);
                btnFavori.setText(R.string.btnFavoriIki);
                btnFavori.setTextColor(mContext.getResources().getColor(R.color.anarenk));
            } else {
                btnFavori.setBackgroundResource(R.drawable.custombuttonmekandetayi2);
                btnFavori.setText(R.string.btnFavoriBir);
                btnFavori.setTextColor(mContext.getResources().getColor(R.color.beyazrenk));
            }
        }
    }
}
