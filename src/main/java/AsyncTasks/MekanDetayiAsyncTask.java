/*
 * Loads one venue's details through the MekanDetayi SOAP operation and fills the views of a
 * MekanDetayi activity with them. The request carries SplashScreen.uyeId and
 * SplashScreen.detayMekanId. The JSON reply is an array of venue objects, and each object holds
 * two JSON-array strings, one for images and one for comments. These are parsed into three static
 * lists. onPostExecute works from the first venue: it sets text, button styles and images through
 * the view arrays passed in, and builds an image pager with a circle indicator. If the request or
 * parse fails, or the reply has no venue, it opens Anasayfa instead.
 */
package AsyncTasks;

import Adapters.CustomPageAdapter;

import Classes.ClassMekanDetayi;
import Classes.ClassMekanGorselleri;
import Classes.ClassYorumlar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.viewpagerindicator.CirclePageIndicator;

import izm.yazilim.quicksit.Anasayfa;
import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;
import izm.yazilim.quicksit.musteri.MekanDetayi;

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

public class MekanDetayiAsyncTask extends AsyncTask<Void, Object, ArrayList> {
    /**
     * These three static lists hold the parsed venues, images and comments. They are reset to null
     * by each new task, and other classes can read them after the task finishes.
     */
    public static ArrayList<ClassMekanDetayi> mekanDetayis;
    public static ArrayList<ClassMekanGorselleri> mekanGorselleris;
    public static ArrayList<ClassYorumlar> mekanYorumlaris;
    ClassMekanDetayi mekanDetayi;
    ClassMekanGorselleri mekanGorselleri;
    ClassYorumlar mekanYorumlari;
    private final String NAMESPACE = "http://rezervasyon.example/Rezervasyon/";
    private String URL = "http://rezervasyon.example/Rezervasyon/Service1.asmx";
    private String METHOD_NAME = "MekanDetayi";
    /**
     * Typed as the activity rather than as Context, because onPostExecute calls findViewById on it
     * to find the page indicator.
     */
    private MekanDetayi mContext;
    ProgressDialog pDialog;

    ViewPager mViewPager;
    /**
     * The adapter field is replaced in onPostExecute when images exist. The caller's own variable
     * still points to the adapter it passed in.
     */
    CustomPageAdapter mCustomPagerAdapter;

    /**
     * The arrays are indexed by position: textViews 0 to 6, buttons 0 and 1, and imageViews 0 and
     * 1. Each must be at least that long.
     */
    Button[] buttons;
    TextView[] textViews;
    ImageView[] imageViews;

    public MekanDetayiAsyncTask(MekanDetayi context, Button[] buttons, TextView[] textViews, ImageView[] imageViews, ViewPager mViewPager, CustomPageAdapter mCustomPagerAdapter) {
        mContext = context;

        this.buttons = buttons;
        this.textViews = textViews;
        this.imageViews = imageViews;

        // Null here is meaningful. If no venue object has images, mekanGorselleris stays null, and
        // onPostExecute then leaves the pager alone.
        mekanDetayis = null;
        mekanGorselleris = null;
        mekanGorselleri = null;

        mekanYorumlaris = null;
        mekanYorumlari = null;

        this.mViewPager = mViewPager;
        this.mCustomPagerAdapter = mCustomPagerAdapter;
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
    protected ArrayList doInBackground(Void... urls) {
        SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);

        req.addProperty("uyeId", SplashScreen.uyeId);
        req.addProperty("mekanId", SplashScreen.detayMekanId);

        // Create the envelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        // Set the request to be the body of the message
        envelope.setOutputSoapObject(req);

        // Create the transport for the service URL
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        androidHttpTransport.debug = true;

        try {
            // Make the soap call
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
            SoapPrimitive response;

            try {
                // Get the response
                response = (SoapPrimitive) envelope.getResponse();
            }
            catch (Exception ex)
            {

                // No list has been made yet at this point, so mekanDetayis is still null from the
                // constructor, and onPostExecute opens Anasayfa.
                return null;
            }

            String json = response.toString();

            JSONArray jsonArray = new JSONArray(json);

            int jsonArrLength = jsonArray.length();

            mekanDetayis = new ArrayList<>(jsonArrLength);

            for (int i = 0; i < jsonArrLength; i++) {
                mekanDetayi = new ClassMekanDetayi();

                JSONObject jsonObject=jsonArray.getJSONObject(i);

                mekanDetayi.setMekanId(jsonObject.getInt("mekanId"));
                mekanDetayi.setMekanAdi(jsonObject.getString("mekanAdi"));
                mekanDetayi.setFavoriId(jsonObject.getInt("favoriId"));
                mekanDetayi.setMekanAcikKapali(jsonObject.getInt("mekanAcikKapali"));
                mekanDetayi.setMekanAdres(jsonObject.getString("mekanAdres"));
                mekanDetayi.setMekanCalismaSaatleri(jsonObject.getString("mekanCalismaSaatleri"));
                mekanDetayi.setMekanBosYer(jsonObject.getInt("mekanBosYer"));
                mekanDetayi.setMekanFavoriUrun(jsonObject.getString("mekanFavoriUrun"));
                mekanDetayi.setMekanHakkinda(jsonObject.getString("mekanHakkinda"));
                mekanDetayi.setMekanIletisimNo(jsonObject.getString("mekanIletisimNo"));
                mekanDetayi.setMekanKategoriIkon(jsonObject.getString("mekanKategoriIkon"));
                mekanDetayi.setMekanMenu(jsonObject.getString("mekanMenu"));
                mekanDetayi.setRezervasyonId(jsonObject.getInt("rezervasyonId"));
                mekanDetayi.setMekanBosYerGorunsunMu(jsonObject.getInt("mekanBosYerGorunsunMu"));

                mekanDetayis.add(mekanDetayi);

                // The images arrive as a JSON array stored inside a string field, so they need a
                // second JSONArray parse.
                String json2 = jsonObject.getString("mekanGorselleri");
                JSONArray jsonArray2 = new JSONArray(json2);

                if (jsonArray2.length() > 0) {
                    // A new list is created for each venue object that has images. After the loop,
                    // the list holds the images of the last such object.
                    mekanGorselleris = new ArrayList<>();

                    for (int j = 0; j < jsonArray2.length(); j++) {
                        mekanGorselleri = new ClassMekanGorselleri();

                        // The jsonObject variable is reused for each inner item. Because of this,
                        // it has to be reset before the comments are read.
                        jsonObject = jsonArray2.getJSONObject(j);

                        mekanGorselleri.setGorselId(jsonObject.getInt("gorselId"));
                        mekanGorselleri.setGorselUrl(jsonObject.getString("gorselUrl"));

                        mekanGorselleris.add(mekanGorselleri);
                    }
                }

                // Restores the venue object i. Without this, mekanYorumlari would be looked up on
                // the last image object and would throw a JSONException.
                jsonObject = jsonArray.getJSONObject(i);

                json2 = jsonObject.getString("mekanYorumlari");
                jsonArray2 = new JSONArray(json2);

                if (jsonArray2.length() > 0) {
                    mekanYorumlaris = new ArrayList<>();

                    for (int j = 0; j < jsonArray2.length(); j++) {
                        mekanYorumlari = new ClassYorumlar();

                        jsonObject = jsonArray2.getJSONObject(j);

                        mekanYorumlari.setYorumId(jsonObject.getInt("yorumId"));
                        mekanYorumlari.setYorumUyeKullaniciAdi(jsonObject.getString("yorumUyeKullaniciAdi"));
                        mekanYorumlari.setYorumUyeIcerik(jsonObject.getString("yorumIcerik"));

                        // The time is trimmed and the date padded in the same way as the member
                        // dates: day 5 and month 3 with a four-digit year become 05.03 plus the
                        // year.
                        String tarih = jsonObject.getString("yorumTarihi").replace(" 00:00:00", "");

                        // Pad day and month to two digits
                        if (tarih.length() != 10) {
                            String[] tarihArr = tarih.split("\\.");

                            if (tarihArr[0].length() == 1)
                                tarihArr[0] = "0"+tarihArr[0];

                            if (tarihArr[1].length() == 1)
                                tarihArr[1] = "0"+tarihArr[1];

                            tarih = tarihArr[0] + "." + tarihArr[1] + "." + tarihArr[2];
                        }

                        mekanYorumlari.setYorumTarihi(tarih);

                        mekanYorumlaris.add(mekanYorumlari);
                    }
                }
            }
        } catch (XmlPullParserException | IOException | JSONException e) {
            e.printStackTrace();
            // Any error discards the venues, so a half-parsed reply is never shown, and
            // onPostExecute goes to Anasayfa.
            mekanDetayis = null;
        }

        return mekanDetayis;
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        pDialog.dismiss();

        // Checks the static list rather than result. doInBackground returns the same list, so both
        // give the same answer.
        if (mekanDetayis == null || mekanDetayis.isEmpty()) {
            Intent intent = new Intent(mContext, Anasayfa.class);
            mContext.startActivity(intent);
        } else {
            textViews[0].setText(mekanDetayis.get(0).getMekanCalismaSaatleri());
            textViews[1].setText(mekanDetayis.get(0).getMekanAdi());
            textViews[2].setText(mekanDetayis.get(0).getMekanFavoriUrun());

            // If the flag is 0, fixed text is shown. Otherwise the free-seat count is shown before
            // the fixed suffix, so 4 gives "4 kişilik boş yer var.".
            if (mekanDetayis.get(0).getMekanBosYerGorunsunMu() == 0)
                textViews[3].setText("Rezervasyona uygun.");
            else
                textViews[3].setText(String.valueOf(mekanDetayis.get(0).getMekanBosYer()) + " kişilik boş yer var.");

            // The same time suffix is removed from this text as from dates.
            textViews[4].setText(mekanDetayis.get(0).getMekanHakkinda().replace(" 00:00:00", ""));
            textViews[5].setText(mekanDetayis.get(0).getMekanIletisimNo());
            textViews[6].setText(mekanDetayis.get(0).getMekanAdres());

            // A nonzero rezervasyonId selects the second drawable, the btnRezervasyonBir text and
            // white text. A zero id selects the first drawable, btnRezervasyonIki and anarenk.
            if (mekanDetayis.get(0).getRezervasyonId() != 0) {
                buttons[0].setBackgroundResource(R.drawable.custombuttonmekandetayi2);
                buttons[0].setText(mContext.getResources().getString(R.string.btnRezervasyonBir));
                buttons[0].setTextColor(mContext.getResources().getColor(R.color.beyazrenk));
            } else {
                buttons[0].setBackgroundResource(R.drawable.custombuttonmekandetayi1);
                buttons[0].setText(mContext.getResources().getString(R.string.btnRezervasyonIki));
                buttons[0].setTextColor(mContext.getResources().getColor(R.color.anarenk));
            }

            // Follows the same pattern as the reservation button, switching on whether favoriId is
            // nonzero.
            if (mekanDetayis.get(0).getFavoriId() != 0) {
                buttons[1].setBackgroundResource(R.drawable.custombuttonmekandetayi2);
                buttons[1].setText(mContext.getResources().getString(R.string.btnFavoriBir));
                buttons[1].setTextColor(mContext.getResources().getColor(R.color.beyazrenk));
            } else {
                buttons[1].setBackgroundResource(R.drawable.custombuttonmekandetayi1);
                buttons[1].setText(mContext.getResources().getString(R.string.btnFavoriIki));
                buttons[1].setTextColor(mContext.getResources().getColor(R.color.anarenk));
            }

            // A value of 0 shows the kapali drawable, and any other value shows acik. With
            // DiskCacheStrategy.RESULT, Glide stores the resized image on disk.
            if (mekanDetayis.get(0).getMekanAcikKapali() == 0)
                Glide.with(mContext)
                        .load(R.drawable.kapali)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(imageViews[0]);
            else
                Glide.with(mContext)
                        .load(R.drawable.acik)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(imageViews[0]);

            // The category icon is loaded from the string the service returned, not from a local
            // resource.
            Glide.with(mContext)
                    .load(mekanDetayis.get(0).getMekanKategoriIkon())
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageViews[1]);

            // With no images, the pager and indicator keep whatever state they already had.
            if (mekanGorselleris != null) {
                // Detaches the old adapter before the new one is set, so the pager drops its old
                // pages.
                mViewPager.setAdapter(null);

                mCustomPagerAdapter = new CustomPageAdapter(mContext, mekanGorselleris);
                mViewPager.setAdapter(mCustomPagerAdapter);

                CirclePageIndicator mIndicator = mContext.findViewById(R.id.indicator);
                mIndicator.setViewPager(mViewPager);

                // The 5-unit radius is scaled by screen density into pixels. A density of 2.0
                // gives 10 pixels.
                final float density = mContext.getResources().getDisplayMetrics().density;
                mIndicator.setRadius(5f * density);

                mViewPager.setCurrentItem(0);

                // The listener is set on the indicator because CirclePageIndicator takes over the
                // pager's page-change listener when setViewPager is called.
                mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {}
                    @Override
                    public void onPageSelected(int pos) {
                        // Stores the selected page in the static MekanDetayi.currentPage.
                        MekanDetayi.currentPage = pos;
                    }
                    @Override
                    public void onPageScrollStateChanged(int pos) {}
                });
            }
        }
    }
}
