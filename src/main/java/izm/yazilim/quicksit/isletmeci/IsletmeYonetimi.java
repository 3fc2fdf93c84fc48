/*
 * Lets a business owner load, edit and save their venue. onCreate binds the views in Ayarlar and
 * starts IsletmeAsyncTask through IsletmeCek with the grouped views and the pager. It then wires
 * the buttons to dialogs, the gallery, campaign creation and IsletmeGuncelleAsyncTask. Images from
 * the camera or gallery come back in onActivityResult and go to DialogOnizleme for preview. The
 * public static fields carry the image kind, the chosen category and the visible pager page, and
 * they are read when an image is previewed or the form is saved.
 */
package izm.yazilim.quicksit.isletmeci;

import Adapters.CustomPageAdapter;

import AsyncTasks.IsletmeAsyncTask;
import AsyncTasks.IsletmeGuncelleAsyncTask;

import Dialogs.DialogFavoriler;
import Dialogs.DialogGorsel;
import Dialogs.DialogIsletmeYorumlari;
import Dialogs.DialogKategoriler;
import Dialogs.DialogOnizleme;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import izm.yazilim.quicksit.Anasayfa;
import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;

import java.io.File;

/**
 * The business's own venue: its form, photos, menu image, favourites, comments and a way to a new campaign.
 */
public class IsletmeYonetimi extends AppCompatActivity
{
    /**
     * 0 when the next uploaded image becomes a venue photo, 1 when it becomes the menu image.
     */
    public static int neOnizleme = 0;
    /**
     * Category id sent on save; it is public and static, and this class only reads it.
     */
    public static int hangiKategori = 0;
    /**
     * Index of the pager page whose photo becomes the profile photo on save; IsletmeCek resets it
     * to 0 on each load.
     */
    public static int currentPage = 0;

    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    private static final int KAMERA = 1, GALERI = 2;

    private ImageView btnGeri;
    private TextView txtBaslik;
    private EditText editMekanAdi, editAcilisSaati, editKapanisSaati, editFavoriUrun, editKapasite, editHakkinda, editIletisimNo, editAdres;
    private Button btnKategori, btnGorselEkle, btnMenu, btnFavoriler, btnYorumlar, btnKampanyaOlustur, btnKaydet;
    /**
     * Set by openCamera and read back when the KAMERA result arrives.
     */
    private File kameraDosyasi;

    /**
     * Views handed to IsletmeAsyncTask so it can fill them with the loaded venue.
     */
    Button[] buttons;
    EditText[] editTexts;

    CustomPageAdapter mCustomPagerAdapter;
    ViewPager mViewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isletmeyonetimi);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SplashScreen.LayoutSettings(this);

        // Ayarlar must run first, because IsletmeCek passes on the arrays and pager that it
        // builds.
        Ayarlar();
        IsletmeCek();

        btnGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        btnKategori.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DialogKategoriler dialogKategoriler = new DialogKategoriler(IsletmeYonetimi.this, btnKategori);
                dialogKategoriler.show();
            }
        });

        btnGorselEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Set before the gallery opens so the value is already in place when the picked
                // image reaches the preview dialog.
                neOnizleme = 0;
                openGallery();
            }
        });

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DialogGorsel dialogGorsel = new DialogGorsel(IsletmeYonetimi.this);
                dialogGorsel.show();
            }
        });

        // The dialogs' adapters read the loaded lists as they are, so they open only when there is something to list.
        btnFavoriler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (IsletmeAsyncTask.mekanFavorilers != null)
                {
                    DialogFavoriler dialogFavoriler = new DialogFavoriler(IsletmeYonetimi.this);
                    dialogFavoriler.show();
                }
            }
        });

        btnYorumlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (IsletmeAsyncTask.mekanYorumlaris != null)
                {
                    DialogIsletmeYorumlari dialogIsletmeYorumlari = new DialogIsletmeYorumlari(IsletmeYonetimi.this);
                    dialogIsletmeYorumlari.show();
                }
            }
        });

        btnKampanyaOlustur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Tells KampanyaOlustur's back handling to return to this screen.
                SplashScreen.kampanyaGeriDonus = "IsletmeYonetimi";
                Intent intent = new Intent(IsletmeYonetimi.this, KampanyaOlustur.class);
                startActivity(intent);
            }
        });

        btnKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Only the name and capacity are required; the other fields may be empty. Capacity
                // goes through Integer.parseInt below, so it must be digits only, such as "40".
                if (!editMekanAdi.getText().toString().equals("") && !editKapasite.getText().toString().equals(""))
                {
                    SplashScreen.cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
                    // A connection that is still connecting also counts. With no active network
                    // nothing is sent and no message is shown.
                    SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();

                    if (SplashScreen.isConnected)
                    {
                        // The photo on the pager's current page becomes the venue's profile photo.
                        String mekanProfilGorseli = "";
                        // The bounds check keeps an empty or not-yet-loaded photo list from
                        // failing; in that case an empty string is sent as the profile photo.
                        if (IsletmeAsyncTask.mekanGorselleris != null && currentPage < IsletmeAsyncTask.mekanGorselleris.size())
                        {
                            mekanProfilGorseli = IsletmeAsyncTask.mekanGorselleris.get(currentPage).getGorselUrl();
                        }

                        // Opening and closing times travel as one field joined by "-", so "09:00"
                        // and "23:00" become "09:00-23:00".
                        IsletmeGuncelleAsyncTask isletmeGuncelleAsyncTask = new IsletmeGuncelleAsyncTask(IsletmeYonetimi.this,
                                editMekanAdi.getText().toString(),
                                mekanProfilGorseli,
                                editIletisimNo.getText().toString(),
                                editAdres.getText().toString(),
                                editAcilisSaati.getText().toString() + "-" + editKapanisSaati.getText().toString(),
                                editHakkinda.getText().toString(),
                                editFavoriUrun.getText().toString(),
                                Integer.parseInt(editKapasite.getText().toString()),
                                hangiKategori);
                        isletmeGuncelleAsyncTask.execute();
                    }
                }
                else
                    Toast.makeText(IsletmeYonetimi.this, "Boş bırakmayınız.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Loads the venue only when a network is available; otherwise the form stays as laid out and
     * nothing is reported.
     */
    private void IsletmeCek()
    {
        SplashScreen.cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
        SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();

        if(SplashScreen.isConnected) //=True
        {
            // The pager starts on its first page.
            currentPage = 0;

            IsletmeAsyncTask isletmeAsyncTask = new IsletmeAsyncTask(this, buttons, editTexts, mViewPager, mCustomPagerAdapter);
            isletmeAsyncTask.execute();
        }
    }


    /**
     * Finds every view, groups the ones IsletmeAsyncTask fills, and applies the app font to the
     * title, the fields and all seven buttons.
     */
    private void Ayarlar()
    {
        btnGeri = findViewById(R.id.btnGeri);
        txtBaslik = findViewById(R.id.txtBaslik);
        editMekanAdi = findViewById(R.id.editMekanAdi);
        editAcilisSaati = findViewById(R.id.editAcilisSaati);
        editKapanisSaati = findViewById(R.id.editKapanisSaati);
        editFavoriUrun = findViewById(R.id.editFavoriUrun);
        editKapasite = findViewById(R.id.editKapasite);
        editHakkinda = findViewById(R.id.editHakkinda);
        editIletisimNo = findViewById(R.id.editIletisimNo);
        editAdres = findViewById(R.id.editAdres);
        btnKategori = findViewById(R.id.btnKategori);
        btnGorselEkle = findViewById(R.id.btnGorselEkle);
        btnMenu = findViewById(R.id.btnMenu);
        btnFavoriler = findViewById(R.id.btnFavoriler);
        btnYorumlar = findViewById(R.id.btnYorumlar);
        btnKampanyaOlustur = findViewById(R.id.btnKampanyaOlustur);
        btnKaydet = findViewById(R.id.btnKaydet);
        mViewPager = findViewById(R.id.pager);

        //Aynı tipteki elementler, IsletmeAsyncTask tarafından doldurulmak üzere dizilere toplanıyor.

        buttons = new Button[]{btnKategori};
        editTexts = new EditText[]{editMekanAdi, editAcilisSaati, editKapanisSaati, editFavoriUrun, editKapasite, editHakkinda, editIletisimNo, editAdres};

        txtBaslik.setTypeface(SplashScreen.face);
        for (EditText editText : editTexts) editText.setTypeface(SplashScreen.face);
        // The font goes on all seven buttons, not just the single one held in buttons.
        for (Button button : new Button[]{btnKategori, btnGorselEkle, btnMenu, btnFavoriler, btnYorumlar, btnKampanyaOlustur, btnKaydet}) button.setTypeface(SplashScreen.face);
    }


    /**
     * Uses the current time in milliseconds as the file name in the app's external pictures
     * directory, so each capture gets its own file, which the camera app is asked to write.
     */
    public void openCamera()
    {
        kameraDosyasi = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(kameraDosyasi));
        startActivityForResult(intent, KAMERA);
    }


    /**
     * The pick comes back to onActivityResult under GALERI.
     */
    public void openGallery()
    {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, GALERI);
    }


    /**
     * The file path of an image picked from the gallery.
     */
    public static String resimYolu(Context context, Intent data)
    {
        // Asks the content resolver for the DATA column of the picked URI; the first column of the
        // first row holds the file path.
        Cursor cursor = context.getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        String yol = cursor.getString(0);
        // The path string has already been read out, so the cursor can be closed before returning.
        cursor.close();
        return yol;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera or gallery request is ignored.
        if (resultCode == RESULT_OK)
        {
            // For a camera result the path is the file openCamera chose; any other request code is
            // treated as a gallery pick and resolved through resimYolu.
            String seciliResim = requestCode == KAMERA ? kameraDosyasi.getAbsolutePath() : resimYolu(this, data);

            // The dialog gets the decoded bitmap, the full path and the bare file name; for
            // example, a path ending in a.jpg gives a.jpg.
            DialogOnizleme dialogOnizleme = new DialogOnizleme(this, BitmapFactory.decodeFile(seciliResim), seciliResim, new File(seciliResim).getName());
            dialogOnizleme.show();
        }
    }


    @Override
    public void onBackPressed()
    {
        // Starts a new Anasayfa instead of calling super, so this activity is not finished by
        // back.
        Intent intent = new Intent(getApplicationContext(), Anasayfa.class);
        startActivity(intent);
    }
}
