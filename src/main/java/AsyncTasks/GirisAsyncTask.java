/*
 * Logs a member in against a SOAP web service on a background thread and, on success, stores the
 * returned member's details and opens Anasayfa. The constructor captures the credentials and
 * clears the shared uyes list. onPreExecute shows a blocking progress dialog. doInBackground sends
 * the request and turns the JSON array reply into ClassUye objects kept in the static uyes list,
 * and onPostExecute reads the first of them. The member data is written both to SplashScreen.SPE
 * and to SplashScreen's static fields, so later code can read either.
 */
package AsyncTasks;

import Classes.ClassUye;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import izm.yazilim.quicksit.Anasayfa;
import izm.yazilim.quicksit.SplashScreen;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class GirisAsyncTask extends AsyncTask <Void, Object, ArrayList>
{
    private Context mContext;
    private final String NAMESPACE = "http://soap-service.example/Rezervasyon/";
    private String URL = "http://soap-service.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "Giris";
    /**
     * Static, so the last member built in doInBackground stays reachable after the task ends; it
     * is overwritten for each array element.
     */
    public static ClassUye uye;
    /**
     * Static list shared by every instance; onPostExecute reads the logged-in member from here
     * rather than from its result parameter, which is the same list on success.
     */
    public static ArrayList<ClassUye> uyes;
    ProgressDialog pDialog;
    String uyeKullaniciAdi;
    String uyeSifre;

    public GirisAsyncTask(Context context, String uyeKullaniciAdi, String uyeSifre)
    {
        mContext = context;
        this.uyeKullaniciAdi = uyeKullaniciAdi;
        this.uyeSifre = uyeSifre;
        // Cleared so that a failure before parsing makes the catch block return null instead of a
        // list left by an earlier login.
        uyes = null;
    }

    protected void onPreExecute()
    {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Giriş yapılıyor...");
        pDialog.setIndeterminate(true);
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected ArrayList doInBackground(Void... urls)
    {
        SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);
        // Each single quote in the username and password is sent preceded by a backslash, e.g. o'k
        // is sent as o\'k.
        req.addProperty("uyeKullaniciAdi", uyeKullaniciAdi.replace("'", "\\'"));
        req.addProperty("uyeSifre", uyeSifre.replace("'", "\\'"));
        req.addProperty("tokenId", SplashScreen.tokenId);
        req.addProperty("cihazId", SplashScreen.androidId);
        // isletimSistemi is always sent as 0 by this task.
        req.addProperty("isletimSistemi", 0);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // dotNet makes ksoap2 serialize the parameters the way an ASP.NET .asmx service expects.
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
                // swallowed here and leaves response null, which makes the method return null
                // below.
                response = (SoapPrimitive) envelope.getResponse();
            }
            catch (Exception exception)
            {

            }
            if (response != null)
            {
                String result = response.toString();
                // The reply is a string holding a JSON array of member objects; every key read
                // below must be present, or getInt/getString throws JSONException.
                JSONArray jsonArray = new JSONArray(result);
                int jsonArrLength = jsonArray.length();
                uyes = new ArrayList<ClassUye>(jsonArrLength);
                for (int i = 0; i < jsonArrLength; i++)
                {
                    uye = new ClassUye();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    uye.setUyeId(jsonObject.getInt("uyeId"));
                    uye.setUyeKullaniciAdi(jsonObject.getString("uyeKullaniciAdi"));
                    uye.setUyeSifre(jsonObject.getString("uyeSifre"));
                    uye.setUyeEposta(jsonObject.getString("uyeEposta"));
                    uye.setUyeTipi(jsonObject.getInt("uyeTipi"));
                    // The trailing midnight time is cut so only the date remains.
                    String tarih = (jsonObject.getString("uyeKayitTarihi")).replace(" 00:00:00", "");
                    // pad day and month to two digits
                    if (tarih.length() != 10)
                    {
                        // Dates that are not 10 characters long are read as day.month.year split
                        // on dots, e.g. 5.3.2018 becomes 05.03.2018.
                        String[] tarihArr = tarih.split("\\.");
                        if (tarihArr[0].length() == 1)
                        {
                            tarihArr[0] = "0" + tarihArr[0];
                        }
                        if (tarihArr[1].length() == 1)
                        {
                            tarihArr[1] = "0" + tarihArr[1];
                        }
                        tarih = tarihArr[0] + "." + tarihArr[1] + "." + tarihArr[2];
                    }
                    uye.setUyeKayitTarihi(tarih);
                    uye.setUyeOnay(jsonObject.getInt("uyeOnay"));
                    uyes.add(uye);
                }
                return (uyes);
            }
            else
            {
                return (null);
            }
        }
        catch (XmlPullParserException | IOException | JSONException e)
        {
            e.printStackTrace();
            // Returns whatever uyes holds: null if the failure came before the list was created,
            // otherwise the members parsed so far.
            return (uyes);
        }
    }

    protected void onPostExecute(ArrayList result)
    {
        pDialog.dismiss();
        // Null covers both a missing reply and a swallowed response error; an empty JSON array
        // also lands here.
        if (result == null || result.isEmpty())
        {
            Toast.makeText(mContext, "Bilgilerinizi kontrol ediniz.", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Only the first member in the reply is used; its fields are written to the editor and
            // committed together with GirisYapmisMi set to true.
            SplashScreen.SPE.putInt("uyeId", uyes.get(0).getUyeId());
            SplashScreen.SPE.putString("uyeKullaniciAdi", uyes.get(0).getUyeKullaniciAdi());
            SplashScreen.SPE.putString("uyeSifre", uyes.get(0).getUyeSifre());
            SplashScreen.SPE.putString("uyeEposta", uyes.get(0).getUyeEposta());
            SplashScreen.SPE.putInt("uyeTipi", uyes.get(0).getUyeTipi());
            SplashScreen.SPE.putString("uyeKayitTarihi", uyes.get(0).getUyeKayitTarihi());
            SplashScreen.SPE.putBoolean("GirisYapmisMi", true);
            SplashScreen.SPE.commit();

            // The same values are mirrored into SplashScreen's static fields, so code reading
            // these statics sees the new login at once.
            SplashScreen.uyeId = uyes.get(0).getUyeId();
            SplashScreen.uyeKullaniciAdi = uyes.get(0).getUyeKullaniciAdi();
            SplashScreen.uyeSifre = uyes.get(0).getUyeSifre();
            SplashScreen.uyeEposta = uyes.get(0).getUyeEposta();
            SplashScreen.uyeTipi = uyes.get(0).getUyeTipi();
            SplashScreen.uyeKayitTarihi = uyes.get(0).getUyeKayitTarihi();

            Intent intent = new Intent(mContext, Anasayfa.class);
            mContext.startActivity(intent);
        }
    }
}
