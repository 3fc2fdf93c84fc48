/*
 * Sends a reservation action to the RezervasyonIslemi SOAP method and updates the screen from the
 * reply. hangiIslem picks the action. With 0, the reply is parsed as a new reservation id and
 * stored in the first entry of MekanDetayiAsyncTask.mekanDetayis. That entry's free-seat count is
 * lowered by one, and the button and seat label are redrawn. Any other hangiIslem opens the
 * Rezervasyonlarim activity. Replies of null or "Basarisiz" show an error toast, and "Boş yer
 * kalmadı" is shown as it is, with nothing else changed.
 */
package AsyncTasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.Rezervasyonlarim;
import izm.yazilim.quicksit.SplashScreen;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class RezervasyonIslemiAsyncTask extends AsyncTask<Void, Object, String> {

    private final String NAMESPACE = "http://reservation.example/Rezervasyon/";
    private String URL = "http://reservation.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "RezervasyonIslemi";

    private Context mContext;

    ProgressDialog pDialog;

    int hangiIslem;
    int mekanId;
    int rezervasyonId;

    Button btnRezerveEt;
    TextView txtBosYer;

    /**
     * btnRezerveEt and txtBosYer are changed only when hangiIslem is 0. mekanId and rezervasyonId
     * are sent as given for every action.
     */
    public RezervasyonIslemiAsyncTask(Context context, int hangiIslem, int mekanId, int rezervasyonId, Button btnRezerveEt, TextView txtBosYer){
        this.mContext = context;
        this.hangiIslem = hangiIslem;
        this.mekanId = mekanId;
        this.rezervasyonId = rezervasyonId;
        this.btnRezerveEt = btnRezerveEt;
        this.txtBosYer = txtBosYer;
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

        req.addProperty("hangiIslem", hangiIslem);
        req.addProperty("uyeId", SplashScreen.uyeId);
        req.addProperty("mekanId", mekanId);
        req.addProperty("rezervasyonId", rezervasyonId);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(req);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug = true;

        // Starts as null, so a network or XML error reaches the error-toast branch in
        // onPostExecute.
        String result = null;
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

        //işlem basarısızsa
        if (result == null || result.equals("Basarisiz")) {
            // null covers both a failed call and a reply that is not a primitive.
            Toast.makeText(mContext, "Bir hata meydana geldi. Tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
            return;
        }else if (result.equals("Boş yer kalmadı")) {
            Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
            return;
        }

        //rezervasyon yapıldıysa
        if (hangiIslem == 0) {
            // For action 0, any reply other than the handled strings must be an integer, the id of
            // the new reservation. MekanDetayiAsyncTask.mekanDetayis must already hold at least
            // one entry.
            MekanDetayiAsyncTask.mekanDetayis.get(0).setRezervasyonId(Integer.parseInt(result));
            btnRezerveEt.setBackgroundResource(R.drawable.custombuttonmekandetayi2);
            btnRezerveEt.setText(R.string.btnRezervasyonBir);
            btnRezerveEt.setTextColor(mContext.getResources().getColor(R.color.beyazrenk));
            // One free seat is subtracted locally, e.g. 12 becomes 11, without asking the service
            // for the new count.
            MekanDetayiAsyncTask.mekanDetayis.get(0).setMekanBosYer(MekanDetayiAsyncTask.mekanDetayis.get(0).getMekanBosYer() - 1);
            // When the flag is 1 the count is shown, e.g. "11 kişilik boş yer var."; any other
            // value shows the fixed text below.
            if (MekanDetayiAsyncTask.mekanDetayis.get(0).getMekanBosYerGorunsunMu() == 1) { //boş yer görünsün mü alanı 1 ise
                txtBosYer.setText(String.valueOf(MekanDetayiAsyncTask.mekanDetayis.get(0).getMekanBosYer()) + " kişilik boş yer var.");
            }else{
                txtBosYer.setText("Rezervasyona uygun.");
            }
        }else {
            //rezervasyonlarım açılıyor
            Intent intent = new Intent(mContext, Rezervasyonlarim.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
