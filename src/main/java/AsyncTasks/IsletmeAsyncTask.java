/*
 * Loads the business data for the logged-in member (SplashScreen.uyeId) from a SOAP service and
 * fills the IsletmeYonetimi screen with it. doInBackground parses the JSON array reply into static
 * lists. It builds one ClassIsletme per element, plus image, comment and favorite lists from JSON
 * arrays nested inside each element as strings. onPostExecute then copies the first business into
 * the passed EditTexts and category button. When images exist, it binds them to the ViewPager with
 * a page indicator. If nothing comes back, it opens Anasayfa instead.
 */
package AsyncTasks;

import Adapters.CustomPageAdapter;

import Classes.ClassIsletme;
import Classes.ClassIsletmeFavoriler;
import Classes.ClassMekanGorselleri;
import Classes.ClassYorumlar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;

import com.viewpagerindicator.CirclePageIndicator;

import izm.yazilim.quicksit.Anasayfa;
import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;
import izm.yazilim.quicksit.isletmeci.IsletmeYonetimi;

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

public class IsletmeAsyncTask extends AsyncTask <Void, Object, ArrayList>
{
    /**
     * Typed as IsletmeYonetimi rather than Context because onPostExecute calls findViewById on it.
     */
    private IsletmeYonetimi mContext;
    private final String NAMESPACE = "http://soap-service.example/Rezervasyon/";
    private String URL = "http://soap-service.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "IsletmeYonetimi";
    /**
     * Static, so it outlives the task; it is rebuilt on every non-null reply, with one entry per
     * array element.
     */
    public static ArrayList<ClassIsletme> isletmes;
    /**
     * These three static lists are reset to null by the constructor and replaced whenever an
     * element has a non-empty nested array, so after the loop each holds the entries of the last
     * element that had any.
     */
    public static ArrayList<ClassMekanGorselleri> mekanGorselleris;
    public static ArrayList<ClassYorumlar> mekanYorumlaris;
    public static ArrayList<ClassIsletmeFavoriler> mekanFavorilers;
    /**
     * Scratch objects for the parsing loops; each add stores the current instance before a new one
     * is created for the next entry.
     */
    ClassMekanGorselleri mekanGorselleri;
    ClassYorumlar mekanYorumlari;
    ClassIsletmeFavoriler mekanFavoriler;
    ClassIsletme isletme;
    ViewPager mViewPager;
    ProgressDialog pDialog;
    CustomPageAdapter mCustomPagerAdapter;
    /**
     * Expected to hold at least eight fields, filled by index 0 to 7 in onPostExecute; buttons
     * needs at least one.
     */
    EditText[] editTexts;
    Button[] buttons;

    public IsletmeAsyncTask(IsletmeYonetimi context, Button[] buttons, EditText[] editTexts, ViewPager mViewPager, CustomPageAdapter mCustomPagerAdapter)
    {
        mContext = context;
        this.buttons = buttons;
        this.editTexts = editTexts;
        // Clearing the statics means a reply with no images leaves mekanGorselleris null, so
        // onPostExecute leaves the pager untouched.
        this.mekanGorselleris = null;
        this.mekanGorselleri = null;
        this.mekanYorumlaris = null;
        this.mekanYorumlari = null;
        this.mekanFavorilers = null;
        this.mekanFavoriler = null;
        this.mViewPager = mViewPager;
        this.mCustomPagerAdapter = mCustomPagerAdapter;
    }

    protected void onPreExecute()
    {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Lütfen bekleyiniz...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
    }

     @Override
    protected ArrayList doInBackground(Void... urls)
    {
        SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);
        // The member id saved at login selects which business is returned.
        req.addProperty("uyeId", SplashScreen.uyeId);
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
                String result = response.toString();
                // Each array element is one business object; its nested lists arrive as strings
                // that hold JSON arrays and are parsed again below.
                JSONArray jsonArray = new JSONArray(result);
                int jsonArrLength = jsonArray.length();
                isletmes = new ArrayList<ClassIsletme>(jsonArrLength);

                for (int i = 0; i < jsonArrLength; i++)
                {
                    isletme = new ClassIsletme();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    isletme.setMekanAdi(jsonObject.getString("mekanAdi"));
                    isletme.setMekanAdres(jsonObject.getString("mekanAdres"));
                    isletme.setMekanCalismaSaatleri(jsonObject.getString("mekanCalismaSaatleri"));
                    isletme.setMekanBosYer(jsonObject.getInt("mekanBosYer"));
                    isletme.setMekanFavoriUrun(jsonObject.getString("mekanFavoriUrun"));
                    isletme.setMekanHakkinda(jsonObject.getString("mekanHakkinda"));
                    isletme.setMekanIletisimNo(jsonObject.getString("mekanIletisimNo"));
                    isletme.setMekanKategoriAdi(jsonObject.getString("mekanKategoriAdi"));
                    isletme.setMekanMenu(jsonObject.getString("mekanMenu"));
                    isletme.setMekanKapasite(jsonObject.getInt("mekanKapasite"));
                    isletme.setMekanKategoriId(jsonObject.getInt("mekanKategoriId"));
                    isletmes.add(isletme);

                    // jsonObject is reset to the current element before each nested field, because
                    // the inner loops overwrite it with nested objects.
                    jsonObject = jsonArray.getJSONObject(i);
                    String json = jsonObject.getString("mekanGorselleri");

                    JSONArray jsonArrayGorsel = new JSONArray(json);
                    // An empty nested array leaves the previous list, or null, in place.
                    if (jsonArrayGorsel.length()>0)
                    {
                        mekanGorselleris = new ArrayList<ClassMekanGorselleri>();
                        for (int j = 0; j<jsonArrayGorsel.length(); j++)
                        {
                            mekanGorselleri = new ClassMekanGorselleri();
                            jsonObject = jsonArrayGorsel.getJSONObject(j);
                            mekanGorselleri.setGorselId(jsonObject.getInt("gorselId"));
                            mekanGorselleri.setGorselUrl(jsonObject.getString("gorselUrl"));
                            mekanGorselleris.add(mekanGorselleri);
                        }
                    }

                    jsonObject = jsonArray.getJSONObject(i);
                    String jsonYorum = jsonObject.getString("mekanYorumlari");

                    JSONArray jsonArrayYorum = new JSONArray(jsonYorum);
                    if (jsonArrayYorum.length()>0)
                    {
                        mekanYorumlaris = new ArrayList<ClassYorumlar>();
                        for (int j = 0; j<jsonArrayYorum.length(); j++)
                        {
                            mekanYorumlari = new ClassYorumlar();
                            jsonObject = jsonArrayYorum.getJSONObject(j);
                            mekanYorumlari.setYorumId(jsonObject.getInt("yorumId"));
                            mekanYorumlari.setYorumUyeKullaniciAdi(jsonObject.getString("yorumUyeKullaniciAdi"));
                            mekanYorumlari.setYorumUyeIcerik(jsonObject.getString("yorumIcerik"));

                            // The trailing midnight time is dropped, then the rest is read as
                            // day.month.year.
                            String tarih = (jsonObject.getString("yorumTarihi")).replace(" 00:00:00","");
                            // pad day and month to two digits
                            if (tarih.length() != 10)
                            {
                                String[] tarihArr = tarih.split("\\.");
                                if (tarihArr[0].length() == 1)
                                {
                                    tarihArr[0] = "0" + tarihArr[0];
                                }
                                if (tarihArr[1].length() == 1)
                                {
                                    tarihArr[1] = "0" + tarihArr[1];
                                }
                                // Example: 12.1.2019 has length 9, so its month is padded and it
                                // becomes 12.01.2019.
                                tarih = tarihArr[0] + "." + tarihArr[1] + "." +tarihArr[2];
                            }
                            mekanYorumlari.setYorumTarihi(tarih);

                            mekanYorumlaris.add(mekanYorumlari);
                        }
                    }

                    jsonObject = jsonArray.getJSONObject(i);
                    String jsonFavori = jsonObject.getString("mekanFavorileri");

                    JSONArray jsonArrayFavori = new JSONArray(jsonFavori);
                    if (jsonArrayFavori.length()>0)
                    {
                        mekanFavorilers = new ArrayList<ClassIsletmeFavoriler>();
                        for (int j = 0; j<jsonArrayFavori.length(); j++)
                        {
                            mekanFavoriler = new ClassIsletmeFavoriler();
                            jsonObject = jsonArrayFavori.getJSONObject(j);
                            mekanFavoriler.setUyeKullaniciAdi(jsonObject.getString("uyeKullaniciAdi"));
                            mekanFavorilers.add(mekanFavoriler);
                        }
                    }
                }
                return(isletmes);
            }
            else
            {
                return(null);
            }
        }
        catch (XmlPullParserException | IOException | JSONException e)
        {
            e.printStackTrace();
            // Any parse or transport error returns null, which sends the user to Anasayfa.
            return(null);
        }
     }

    protected void onPostExecute(ArrayList result)
    {
        pDialog.dismiss();
        // Both a null result and an empty array open Anasayfa without any message.
        if (result == null || result.isEmpty())
        {
            Intent intent = new Intent(mContext, Anasayfa.class);
            mContext.startActivity(intent);
        }
        else
        {
            // Working hours are split on '-' with limit -1 so empty parts are kept. For example,
            // 09:00-23:00 gives 09:00 and 23:00, while 09:00 alone gives one part and the closing
            // field is set to empty.
            String[] calismaSaatleri = isletmes.get(0).getMekanCalismaSaatleri().split("-", -1);

            editTexts[0].setText(isletmes.get(0).getMekanAdi());
            editTexts[1].setText(calismaSaatleri[0]);
            editTexts[2].setText(calismaSaatleri.length > 1 ? calismaSaatleri[1] : "");
            editTexts[3].setText(isletmes.get(0).getMekanFavoriUrun());
            editTexts[4].setText(String.valueOf(isletmes.get(0).getMekanKapasite()));
            editTexts[5].setText(isletmes.get(0).getMekanHakkinda());
            editTexts[6].setText(isletmes.get(0).getMekanIletisimNo());
            editTexts[7].setText(isletmes.get(0).getMekanAdres());
            // The category id is stored in a static readable from IsletmeYonetimi; the button
            // caption changes only for a nonzero id.
            IsletmeYonetimi.hangiKategori = isletmes.get(0).getMekanKategoriId();
            if (isletmes.get(0).getMekanKategoriId() != 0)
            {
                buttons[0].setText(isletmes.get(0).getMekanKategoriAdi());
            }

            if (mekanGorselleris != null)
            {
                // The pager is detached before a new adapter built from mekanGorselleris is
                // attached.
                mViewPager.setAdapter(null);
                mCustomPagerAdapter = new CustomPageAdapter(mContext, mekanGorselleris);
                mViewPager.setAdapter(mCustomPagerAdapter);
                CirclePageIndicator indicator = mContext.findViewById(R.id.indicator);
                indicator.setViewPager(mViewPager);
                final float density = mContext.getResources().getDisplayMetrics().density;
                // The radius is 5 density-independent units converted to pixels, e.g. density 2.0
                // gives 10 px.
                indicator.setRadius(5 * density);
                mViewPager.setCurrentItem(0);
                indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Stores the selected image index in IsletmeYonetimi.currentPage.
                        IsletmeYonetimi.currentPage = position;
                    }

                    @Override
                    public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int pos) {
                    }
                });
            }
        }
    }
}
