/*
 * Loads the full campaign list from the SOAP service, sending no member id, and binds it to the
 * given ListView through a ListViewAdapterKampanyalar. The flow follows
 * IsletmeKampanyalariAsyncTask. A progress dialog shows in onPreExecute, the call and the JSON
 * parsing run in doInBackground, and binding happens in onPostExecute. The static fields here are
 * separate from that class's fields, but every instance of this class shares them, and each
 * constructor call resets the list and item to null.
 */
package AsyncTasks;

import Adapters.ListViewAdapterKampanyalar;

import Classes.ClassKampanyalar;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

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

public class KampanyalarAsyncTask extends AsyncTask<Void, Object , ArrayList> {

    /**
     * Set to each item as the parse loop builds it. After a run it holds the last campaign parsed.
     */
    public static ClassKampanyalar kampanyalar;
    ListView lvKampanyalarim;
    /**
     * Null until a reply parses. onPostExecute checks this field, not its parameter, before
     * binding.
     */
    public static ArrayList<ClassKampanyalar> kampanyalars;
    public static ListViewAdapterKampanyalar adapter;

    private final String NAMESPACE = "http://reservation.example/Rezervasyon/";
    private String URL = "http://reservation.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "Kampanyalar";

    ProgressDialog pDialog ;
    private Context mContext;

    public KampanyalarAsyncTask (Context context, ListView listview){
        this.mContext = context;
        this.lvKampanyalarim=listview;
        // Resetting here keeps a failed run from binding a list left over from an earlier task.
        kampanyalars=null;
        kampanyalar=null;
    }

    @Override
    protected void onPreExecute() {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Kampanyalar alınıyor...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected ArrayList doInBackground(Void... urls) {

        // The request carries no properties, so the reply does not depend on who is signed in.
        SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(req);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        androidHttpTransport.debug= true;

        try {
            androidHttpTransport.call(NAMESPACE+METHOD_NAME, envelope);
            SoapPrimitive response ;
            try{
                // If the reply is not a primitive, the cast throws and the task returns null
                // before the list is built.
                response = (SoapPrimitive) envelope.getResponse();
            }
            catch (Exception e) {
                return null;
            }

            String result = response.toString();
            // Expects a JSON array of objects, each with kampanyaId, mekanId, mekanAdi,
            // kampanyaIcerik, kampanyaGorseli and mekanKategoriIkonu. A missing key or a wrong
            // type throws JSONException.
            JSONArray jsonArray = new JSONArray(result);
            int jsonArrLength = jsonArray.length();

            // The capacity is set to the array length. For example, a 3-element reply gives a
            // 3-item list when every element parses.
            kampanyalars = new ArrayList<ClassKampanyalar>(jsonArrLength);
            for (int i = 0; i < jsonArrLength; i++) {
                kampanyalar = new ClassKampanyalar();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                kampanyalar.setKampanyaId(jsonObject.getInt("kampanyaId"));
                kampanyalar.setMekanId(jsonObject.getInt("mekanId"));
                kampanyalar.setMekanAdi(jsonObject.getString("mekanAdi"));
                kampanyalar.setKampanyaIcerik(jsonObject.getString("kampanyaIcerik"));
                kampanyalar.setKampanyaGorseli(jsonObject.getString("kampanyaGorseli"));
                kampanyalar.setMekanKategoriIkonu(jsonObject.getString("mekanKategoriIkonu"));
                kampanyalars.add(kampanyalar);
            }

        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException partway through, the items parsed so far are still returned. If
        // the array itself failed to parse, this is null.
        return kampanyalars;
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        pDialog.dismiss();

        // When this is null, the ListView keeps whatever adapter it had. An empty array still
        // binds an empty adapter.
        if(kampanyalars!=null){
            adapter = new ListViewAdapterKampanyalar(mContext, kampanyalars);
            lvKampanyalarim.setAdapter(adapter);
        }
    }

}
