/*
 * Posts a member's comment to the SOAP service for the entry at index 0 of
 * MekanDetayiAsyncTask.mekanDetayis, so that list must already hold an item. On success the
 * comment is appended to the static MekanDetayiAsyncTask.mekanYorumlaris list, and the service
 * reply, a date string, becomes its displayed date. The comments dialog closes whatever the
 * outcome.
 */
package AsyncTasks;

import Classes.ClassYorumlar;

import Dialogs.DialogYorumlar;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import izm.yazilim.quicksit.SplashScreen;

import java.io.IOException;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class YorumEkleAsyncTask extends AsyncTask<Void, Object, String> {

    private final String NAMESPACE = "http://service.example/Rezervasyon/";
    private String URL = "http://service.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "YorumEkle";

    private Context mContext;

    String yorum;

    DialogYorumlar dialogYorumlar;

    ProgressDialog pDialog;

    public YorumEkleAsyncTask(Context context, String yorum, DialogYorumlar dialogYorumlar) {
        mContext = context;
        this.yorum = yorum;
        this.dialogYorumlar = dialogYorumlar;
    }

    @Override
    protected void onPreExecute() {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Yorumunuz ekleniyor...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected String doInBackground(Void... urls) {

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        request.addProperty("uyeId", SplashScreen.uyeId);
        // Single quotes are sent with a backslash before them; the text later added to the local
        // list is the unescaped original.
        request.addProperty("icerik", yorum.replace("'", "\\'"));
        request.addProperty("mekanId", MekanDetayiAsyncTask.mekanDetayis.get(0).getMekanId());

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;

        // Three outcomes reach onPostExecute: null when the reply can't be read as a SOAP
        // primitive, the empty string after a network or XML error, and otherwise the reply text.
        String result = "";

        try {
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
            SoapPrimitive response = null;

            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (Exception e) {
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
        // Besides null and empty, the literal reply Basarisiz counts as failure; any other reply
        // is treated as a date.
        if (result == null || result.isEmpty() || result.equals("Basarisiz")) {
            Toast.makeText(mContext, "Bir hata meydana geldi.", Toast.LENGTH_SHORT).show();
        } else {
            ClassYorumlar mekanYorumlari = new ClassYorumlar();
            mekanYorumlari.setYorumUyeKullaniciAdi(SplashScreen.uyeKullaniciAdi);
            mekanYorumlari.setYorumUyeIcerik(yorum);
            // Server returns the date as yyyy-MM-dd; show it as dd.MM.yyyy
            String[] tarihArr = result.split("-");
            mekanYorumlari.setYorumTarihi(tarihArr[2] + "." + tarihArr[1] + "." + tarihArr[0]);
            // The shared static list is created here if it is still null, and the new comment is
            // appended at its end.
            if (MekanDetayiAsyncTask.mekanYorumlaris == null) {
                MekanDetayiAsyncTask.mekanYorumlaris = new ArrayList<>();
            }
            MekanDetayiAsyncTask.mekanYorumlaris.add(mekanYorumlari);

            Toast.makeText(mContext, "Yorumunuz eklendi.", Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches, so the dialog closes after success and after an error alike.
        dialogYorumlar.dismiss();
    }

}
