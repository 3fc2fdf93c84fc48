/*
 * Fetches a URL string from the Hakkinda SOAP operation in the background, loads it into the given
 * WebView and caches it in SplashScreen.hakkinda.
 */
package AsyncTasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import izm.yazilim.quicksit.SplashScreen;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class HakkindaAsyncTask extends AsyncTask <Void, Object, String>
{
    private Context mContext;
    WebView webView;
    private final String NAMESPACE = "http://soap-service.example/Rezervasyon/";
    private String URL = "http://soap-service.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "Hakkinda";
    ProgressDialog pDialog;

    public HakkindaAsyncTask(Context context, WebView webView)
    {
        mContext = context;
        this.webView = webView;
    }

    protected void onPreExecute()
    {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("İçerik alınıyor...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected String doInBackground(Void... urls)
    {
        // Starts empty so that a transport or XML error returns an empty string, which
        // onPostExecute treats like a missing reply.
        String result = "";
        // The request carries no parameters.
        SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);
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
        // Checks for both null (no usable reply) and an empty string (transport error) before
        // using the result.
        if ((result == null) || (result.equals("")))
        {
            Toast.makeText(mContext, "İçerik yüklenemedi...", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // JavaScript and DOM storage are enabled, and a plain WebViewClient keeps navigation
            // inside this WebView instead of handing links to another app.
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            // The reply text is used directly as the address to load.
            webView.loadUrl(result);
            SplashScreen.hakkinda = result;
        }
    }
}
