/*
 * Runs a business member's jobs end to end through the app's screens against the service. These
 * cover editing the venue form, adding and deleting venue photos, uploading a menu from the
 * camera, managing campaigns and confirming reservations. Helpers open a drawer item from the home
 * screen, build list rows through adapters, click in the newest dialog, write real PNG files and
 * answer the gallery pick through the Galeri provider. Uploads are checked by fetching their URL
 * over HTTP, and customer screens are reopened to see the changes. Failure cases use baglantiYok
 * to cut HTTP or FTP and expect a toast and no next screen.
 */
package izm.yazilim.quicksit;

import static izm.yazilim.quicksit.Yardimci.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import AsyncTasks.IsletmeAsyncTask;
import AsyncTasks.IsletmeKampanyalariAsyncTask;
import AsyncTasks.MekanDetayiAsyncTask;
import AsyncTasks.RezervasyonlarimAsyncTask;
import Dialogs.DialogMenu;
import Dialogs.DialogOnizleme;
import Dialogs.DialogTamEkran;
import izm.yazilim.quicksit.isletmeci.IsletmeKampanyalari;
import izm.yazilim.quicksit.isletmeci.IsletmeYonetimi;
import izm.yazilim.quicksit.isletmeci.KampanyaDetayi;
import izm.yazilim.quicksit.isletmeci.KampanyaOlustur;
import izm.yazilim.quicksit.musteri.FavoriMekanlarim;
import izm.yazilim.quicksit.musteri.Kampanyalar;
import izm.yazilim.quicksit.musteri.MekanDetayi;

/** A business member's jobs, run through the app's screens against the service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IsletmeTest {

    /** The device's media provider: the gallery answers with the picked file's path, the scanner keeps a file Uri as it is. */
    public static class Galeri extends ContentProvider {
        /**
         * Path the next query returns; galeridenSec sets it before delivering the pick. It is
         * static because Robolectric creates the provider instance itself.
         */
        static String yol;
        @Override public boolean onCreate() { return true; }
        /**
         * Every query, whatever the Uri or projection, returns one row holding only the DATA
         * column, so a lookup of the picked content Uri resolves to the file in yol.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{yol});
            return c;
        }
        /**
         * Ignores the method name and returns a file Uri for the path passed as the argument,
         * stored under EXTRA_STREAM.
         */
        @Override public Bundle call(String yontem, String dosya, Bundle ek) {
            Bundle b = new Bundle();
            b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(dosya)));
            return b;
        }
        /**
         * The remaining operations are not exercised and do nothing.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Opens the drawer item of the home screen of the member remembered as logged in. */
    private static <A extends Activity> A menudenAc(int uyeId, String ad, int uyeTipi, int menuId, Class<A> ekran) {
        Activity anasayfa = baslat(uyeId, ad, uyeTipi);
        NavigationView nav = anasayfa.findViewById(R.id.nav_view);
        ((Anasayfa) anasayfa).onNavigationItemSelected(nav.getMenu().findItem(menuId));
        return sonraki(anasayfa, ekran);
    }

    private static String satir(ListView liste, int i, int id) {
        // Builds row i through the adapter with no recycled view, so rows outside any laid-out
        // area can be read as well.
        return ((TextView) liste.getAdapter().getView(i, null, liste).findViewById(id)).getText().toString();
    }

    private static void dialogTikla(int id) {
        // Clicks a view in the most recently shown dialog, then waits for the background work the
        // click started.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        gorevBekle();
    }

    /** A small real PNG in the app's cache, as the gallery or the camera would leave it. */
    private static String resim(String ad) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), ad);
        try (FileOutputStream o = new FileOutputStream(f)) {
            // A 40x30 ARGB bitmap saved as PNG in the cache directory, so the app can open it by
            // path; PNG is lossless, so the quality of 100 has no effect.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f.getAbsolutePath();
    }

    /** Answers the gallery the activity opened with the given file. */
    private static void galeridenSec(Activity a, String yol) {
        // Set before the result is delivered, because handling the result queries the provider for
        // the path.
        Galeri.yol = yol;
        ShadowActivity.IntentForResult secim = shadowOf(a).getNextStartedActivityForResult();
        // Fails unless the last click started a pick intent for a result.
        assertEquals(Intent.ACTION_PICK, secim.intent.getAction());
        // The content Uri only has to be a media Uri, since Galeri answers every query with yol.
        shadowOf(a).receiveResult(secim.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        // Empties the queue, so later getNextStartedActivity checks see only what follows the
        // pick.
        shadowOf(a).clearNextStartedActivities();
    }

    private static int sunucuKodu(String url) throws Exception {
        // Only the status code is read: 200 shows that the uploaded file is served at that
        // address.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    @Test
    public void isletmemFormuYuklerKategoriVeKayitYeniDegerlerleAcarFavoriVeYorumlariListeler() {
        // Type 1 opens the business side; the form is filled from the venue of member 4.
        IsletmeYonetimi y = menudenAc(4, "kahveci", 1, R.id.nav_isletmem, IsletmeYonetimi.class);
        assertEquals("Köşe Kahve", metin(y, R.id.editMekanAdi));
        assertEquals("08:00", metin(y, R.id.editAcilisSaati));
        assertEquals("23:00", metin(y, R.id.editKapanisSaati));
        assertEquals("20", metin(y, R.id.editKapasite));
        assertEquals("Kafe", metin(y, R.id.btnKategori));

        tikla(y, R.id.btnKategori);
        Dialog kategoriler = ShadowDialog.getLatestDialog();
        // Row 1 of the category dialog picks the second category; the dialog must close and the
        // button must show the new name.
        satiraTikla((ListView) kategoriler.findViewById(R.id.lvKategoriler), 1);
        assertFalse(kategoriler.isShowing());
        assertEquals("Restoran", metin(y, R.id.btnKategori));
        yaz(y, R.id.editMekanAdi, "Yeni Kahve");
        yaz(y, R.id.editKapanisSaati, "21:00");
        yaz(y, R.id.editKapasite, "25");
        // Saving opens a new management screen, and the saved values are checked on it.
        tikla(y, R.id.btnKaydet);

        IsletmeYonetimi yeni = sonraki(y, IsletmeYonetimi.class);
        assertEquals("Yeni Kahve", metin(yeni, R.id.editMekanAdi));
        // The opening time was not edited and must survive the save unchanged.
        assertEquals("08:00", metin(yeni, R.id.editAcilisSaati));
        assertEquals("21:00", metin(yeni, R.id.editKapanisSaati));
        assertEquals("25", metin(yeni, R.id.editKapasite));
        assertEquals("Restoran", metin(yeni, R.id.btnKategori));

        // The favourites and comments dialogs are checked row by row, by index.
        tikla(yeni, R.id.btnFavoriler);
        ListView favoriler = ShadowDialog.getLatestDialog().findViewById(R.id.lvFavoriler);
        assertEquals(2, favoriler.getAdapter().getCount());
        assertEquals("ayse", satir(favoriler, 0, R.id.txtUyeAdi));
        assertEquals("zeynep", satir(favoriler, 1, R.id.txtUyeAdi));

        tikla(yeni, R.id.btnYorumlar);
        ListView yorumlar = ShadowDialog.getLatestDialog().findViewById(R.id.lvIsletmeYorumlari);
        assertEquals(2, yorumlar.getAdapter().getCount());
        assertEquals("ayse", satir(yorumlar, 0, R.id.txtYorumUyeAdi));
        assertEquals("Kahveleri çok güzel.", satir(yorumlar, 0, R.id.txtYorumIcerik));
        assertEquals("20.02.2026", satir(yorumlar, 0, R.id.txtYorumTarihi));
    }

    @Test
    public void fotografsizFavorisizMekanAcilirBosAlanlaKaydedilmez() {
        IsletmeYonetimi y = menudenAc(7, "minikci", 1, R.id.nav_isletmem, IsletmeYonetimi.class);
        assertEquals("Minik Kafe", metin(y, R.id.editMekanAdi));
        // This venue has no photos, so the pager gets no adapter at all, not an empty one.
        assertNull(((ViewPager) y.findViewById(R.id.pager)).getAdapter());
        // With nothing to show, the favourites and comments buttons must open no dialog, so the
        // latest dialog stays the one from before.
        Dialog once = ShadowDialog.getLatestDialog();
        tikla(y, R.id.btnFavoriler);
        tikla(y, R.id.btnYorumlar);
        assertSame(once, ShadowDialog.getLatestDialog());

        // An empty capacity blocks the save with a toast and starts no screen.
        yaz(y, R.id.editKapasite, "");
        tikla(y, R.id.btnKaydet);
        assertEquals("Boş bırakmayınız.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(y).getNextStartedActivity());
    }

    @Test
    public void galeridenFotografFtpIleEklenirTamEkrandanSilinir() throws Exception {
        // Registers Galeri under the media authority, so the app's MediaStore lookups reach it.
        Robolectric.setupContentProvider(Galeri.class, "media");
        IsletmeYonetimi y = menudenAc(4, "kahveci", 1, R.id.nav_isletmem, IsletmeYonetimi.class);
        // The venue has two photos before the upload.
        assertEquals(2, ((ViewPager) y.findViewById(R.id.pager)).getAdapter().getCount());

        tikla(y, R.id.btnGorselEkle);
        // The pick opens a preview dialog; confirming it uploads the file and reopens the
        // management screen.
        galeridenSec(y, resim("yeni_foto.png"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogOnizleme);
        dialogTikla(R.id.btnOnayla);

        IsletmeYonetimi yeni = sonraki(y, IsletmeYonetimi.class);
        ViewPager pager = yeni.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The third entry in IsletmeAsyncTask's static list is the new photo, stored under the
        // Gorseller folder with its own file name.
        String url = IsletmeAsyncTask.mekanGorselleris.get(2).getGorselUrl();
        assertTrue(url, url.endsWith("/Rezervasyon/Gorseller/yeni_foto.png"));
        assertEquals(200, sunucuKodu(url));

        // Jumps to page 2 without animation; the short idle lets the pager lay that page out.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // lays the new page out
        // The child whose left edge equals the pager's scroll offset is the page on screen, and
        // clicking it opens the full-screen dialog.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogTamEkran);
        // Confirming in the full-screen dialog deletes the photo and reopens the screen.
        dialogTikla(R.id.btnOnayla);

        sonraki(yeni, IsletmeYonetimi.class);
        // Back to two photos, and the one at index 1 is no longer the uploaded file.
        assertEquals(2, IsletmeAsyncTask.mekanGorselleris.size());
        assertFalse(IsletmeAsyncTask.mekanGorselleris.get(1).getGorselUrl().endsWith("yeni_foto.png"));
    }

    @Test
    public void kameradanCekilenMenuYuklenirMusteriMenudeGorur() throws Exception {
        Robolectric.setupContentProvider(Galeri.class, "media");
        IsletmeYonetimi y = menudenAc(4, "kahveci", 1, R.id.nav_isletmem, IsletmeYonetimi.class);
        tikla(y, R.id.btnMenu);
        // The camera choice in the menu dialog must start an image capture intent that carries an
        // output Uri.
        dialogTikla(R.id.btnKamera);
        ShadowActivity.IntentForResult kamera = shadowOf(y).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, kamera.intent.getAction());
        // Plays the camera: a real PNG is moved to the path the app asked for, then RESULT_OK
        // comes back with no data, as a camera writing to EXTRA_OUTPUT returns.
        File cekilen = new File(((Uri) kamera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(new File(resim("cekim.png")).renameTo(cekilen));
        shadowOf(y).receiveResult(kamera.intent, Activity.RESULT_OK, null);
        // Confirming the preview uploads the menu image and reopens the screen.
        dialogTikla(R.id.btnOnayla);
        sonraki(y, IsletmeYonetimi.class);

        // A customer then opens the venue from favourites; the menu URL must end with the captured
        // file's name and be served.
        FavoriMekanlarim favoriler = menudenAc(1, "ayse", 0, R.id.nav_favorimekanlarim, FavoriMekanlarim.class);
        satiraTikla((ListView) favoriler.findViewById(R.id.lvFavoriMekanlar), 0);
        MekanDetayi detay = sonraki(favoriler, MekanDetayi.class);
        String menu = MekanDetayiAsyncTask.mekanDetayis.get(0).getMekanMenu();
        assertTrue(menu, menu.endsWith("/" + cekilen.getName()));
        assertEquals(200, sunucuKodu(menu));
        tikla(detay, R.id.btnMenu);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogMenu);
    }

    @Test
    public void kampanyaOlusturulurGuncellenirSilinirMusteriListesiDegisir() throws Exception {
        Robolectric.setupContentProvider(Galeri.class, "media");
        IsletmeKampanyalari liste = menudenAc(4, "kahveci", 1, R.id.nav_kampanyalarimIsletme, IsletmeKampanyalari.class);
        ListView lv = liste.findViewById(R.id.lvKampanyalarim);
        // The business starts with one campaign.
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("İkinci kahve yarı fiyatına!", satir(lv, 0, R.id.txtKampanyaIcerik));

        tikla(liste, R.id.btnYeni);
        KampanyaOlustur yeni = sonraki(liste, KampanyaOlustur.class);
        tikla(yeni, R.id.btnGorselSec);
        // A campaign needs an image, so the gallery pick comes before the text.
        galeridenSec(yeni, resim("kampanya1.png"));
        yaz(yeni, R.id.editKampanyaIcerik, "Yeni kampanya");
        tikla(yeni, R.id.btnKaydet);
        liste = sonraki(yeni, IsletmeKampanyalari.class);
        lv = liste.findViewById(R.id.lvKampanyalarim);
        // The new campaign is added after the existing one, at index 1.
        assertEquals("Yeni kampanya", satir(lv, 1, R.id.txtKampanyaIcerik));

        satiraTikla(lv, 1);
        KampanyaDetayi detay = sonraki(liste, KampanyaDetayi.class);
        assertEquals("Yeni kampanya", metin(detay, R.id.editKampanyaIcerik));
        // For an existing campaign, the detail screen offers a delete button.
        assertEquals(View.VISIBLE, detay.findViewById(R.id.btnSil).getVisibility());
        tikla(detay, R.id.btnGorselSec);
        galeridenSec(detay, resim("kampanya2.png"));
        yaz(detay, R.id.editKampanyaIcerik, "Güncel kampanya");
        tikla(detay, R.id.btnKaydet);
        liste = sonraki(detay, IsletmeKampanyalari.class);
        lv = liste.findViewById(R.id.lvKampanyalarim);
        assertEquals("Güncel kampanya", satir(lv, 1, R.id.txtKampanyaIcerik));
        // The new image replaced the old one: its URL ends with the second file's name and is
        // served.
        String gorsel = IsletmeKampanyalariAsyncTask.kampanyalars.get(1).getKampanyaGorseli();
        assertTrue(gorsel, gorsel.endsWith("/kampanya2.png"));
        assertEquals(200, sunucuKodu(gorsel));

        // Deleting row 0, the original campaign, leaves only the one created here.
        satiraTikla(lv, 0);
        detay = sonraki(liste, KampanyaDetayi.class);
        tikla(detay, R.id.btnSil);
        lv = sonraki(detay, IsletmeKampanyalari.class).findViewById(R.id.lvKampanyalarim);
        assertEquals(1, lv.getAdapter().getCount());

        // The customer's list spans venues, so it still shows two campaigns, with the updated one
        // second.
        lv = menudenAc(1, "ayse", 0, R.id.nav_kampanyalarim, Kampanyalar.class).findViewById(R.id.lvKampanyalarim);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("Gece Bar", satir(lv, 0, R.id.txtMekanAdi));
        assertEquals("Güncel kampanya", satir(lv, 1, R.id.txtKampanyaIcerik));
    }

    @Test
    public void gorselsizKampanyaKaydedilmezKampanyasizListeBosKalir() {
        IsletmeKampanyalari liste = menudenAc(7, "minikci", 1, R.id.nav_kampanyalarimIsletme, IsletmeKampanyalari.class);
        // With no campaigns, the list gets no adapter.
        assertNull(((ListView) liste.findViewById(R.id.lvKampanyalarim)).getAdapter());
        tikla(liste, R.id.btnYeni);
        KampanyaOlustur yeni = sonraki(liste, KampanyaOlustur.class);
        yaz(yeni, R.id.editKampanyaIcerik, "Görselsiz");
        // Text alone is not enough: without an image the save is refused.
        tikla(yeni, R.id.btnKaydet);
        assertEquals("Boş bırakmayınız.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(yeni).getNextStartedActivity());
    }

    @Test
    public void rezervasyonlarUyeAdiylaListelenirOnayKapatir() {
        Rezervasyonlarim liste = menudenAc(7, "minikci", 1, R.id.nav_rezervasyonlarim, Rezervasyonlarim.class);
        ListView lv = liste.findViewById(R.id.lvRezervasyonlarim);
        // Each reservation row shows the name of the member who reserved.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("ayse", satir(lv, 0, R.id.txtRezervasyonUyeMekanAdi));
        assertEquals("zeynep", satir(lv, 1, R.id.txtRezervasyonUyeMekanAdi));

        satiraTikla(lv, 0);
        RezervasyonDetayi detay = sonraki(liste, RezervasyonDetayi.class);
        assertEquals("ayse", metin(detay, R.id.txtAd));
        assertEquals("06.03.2026 10:15", metin(detay, R.id.txtTarihSaat));
        // An open reservation offers both confirm and cancel.
        assertEquals(View.VISIBLE, detay.findViewById(R.id.btnOnayla).getVisibility());
        assertEquals(View.VISIBLE, detay.findViewById(R.id.btnIptalEt).getVisibility());
        tikla(detay, R.id.btnOnayla);

        liste = sonraki(detay, Rezervasyonlarim.class);
        // After confirming, the first reservation's flag is 0 and the second's stays 1.
        assertEquals(0, RezervasyonlarimAsyncTask.rezervasyonlarims.get(0).getRezervasyonAcikKapali());
        assertEquals(1, RezervasyonlarimAsyncTask.rezervasyonlarims.get(1).getRezervasyonAcikKapali());
        // Tapping the confirmed reservation starts no screen.
        satiraTikla((ListView) liste.findViewById(R.id.lvRezervasyonlarim), 0);
        assertNull(shadowOf(liste).getNextStartedActivity());
    }

    @Test
    public void rezervasyonsuzIsletmeBosPaneliGorur() {
        Rezervasyonlarim liste = menudenAc(6, "barci", 1, R.id.nav_rezervasyonlarim, Rezervasyonlarim.class);
        // A venue with no reservations shows the empty panel and hides its browse button.
        assertEquals(View.VISIBLE, liste.findViewById(R.id.llBosListe).getVisibility());
        assertEquals(View.GONE, liste.findViewById(R.id.btnMekanlaraGozAt).getVisibility());
    }

    @Test
    public void bosKapanisSaatiyleKaydedilenMekanAcilirYuklenemeyenAnasayfayaDoner() {
        IsletmeYonetimi y = menudenAc(4, "kahveci", 1, R.id.nav_isletmem, IsletmeYonetimi.class);
        // An empty closing time, unlike an empty capacity, is accepted and reloads as empty.
        yaz(y, R.id.editKapanisSaati, "");
        tikla(y, R.id.btnKaydet);
        IsletmeYonetimi yeni = sonraki(y, IsletmeYonetimi.class);
        assertEquals("08:00", metin(yeni, R.id.editAcilisSaati));
        assertEquals("", metin(yeni, R.id.editKapanisSaati));

        // With the HTTP connection failing, the screen cannot load: its fields stay empty and it
        // moves on to the home screen.
        IsletmeYonetimi kopuk = baglantiYok("http.proxyPort", () -> ac(IsletmeYonetimi.class));
        assertEquals("", metin(kopuk, R.id.editMekanAdi));
        sonraki(kopuk, Anasayfa.class);
    }

    @Test
    public void baglantiKopuncaKampanyaKaydiGuncellemesiVeSilmesiHataVerir() throws Exception {
        Robolectric.setupContentProvider(Galeri.class, "media");
        IsletmeKampanyalari liste = menudenAc(4, "kahveci", 1, R.id.nav_kampanyalarimIsletme, IsletmeKampanyalari.class);
        // A detail screen and a new-campaign screen are both prepared first, so that all three
        // actions can run while HTTP is cut.
        satiraTikla((ListView) liste.findViewById(R.id.lvKampanyalarim), 0);
        KampanyaDetayi detay = sonraki(liste, KampanyaDetayi.class);
        tikla(liste, R.id.btnYeni);
        KampanyaOlustur yeni = sonraki(liste, KampanyaOlustur.class);
        tikla(yeni, R.id.btnGorselSec);
        galeridenSec(yeni, resim("kampanya3.png"));
        yaz(yeni, R.id.editKampanyaIcerik, "Yeni kampanya");

        baglantiYok("http.proxyPort", () -> {
            tikla(yeni, R.id.btnKaydet);
            tikla(detay, R.id.btnKaydet);
            tikla(detay, R.id.btnSil);
            return null;
        });
        // Each failed action shows one toast, three in all, and none of them moves to another
        // screen.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Bir hata meydana geldi.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(yeni).getNextStartedActivity());
        assertNull(shadowOf(detay).getNextStartedActivity());
    }

    @Test
    public void ftpYoksaFotografVeKampanyaGorseliKaydedilmez() throws Exception {
        Robolectric.setupContentProvider(Galeri.class, "media");
        IsletmeYonetimi y = menudenAc(4, "kahveci", 1, R.id.nav_isletmem, IsletmeYonetimi.class);
        tikla(y, R.id.btnGorselEkle);
        galeridenSec(y, resim("yuklenmeyen.png"));
        // With FTP cut, the confirmed photo is not uploaded: a toast asks to try again and the
        // screen stays.
        baglantiYok("ftp.port", () -> { dialogTikla(R.id.btnOnayla); return null; });
        assertEquals("Fotoğraf yüklenemedi. Tekrar deneyiniz.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(y).getNextStartedActivity());

        KampanyaOlustur yeni = ac(KampanyaOlustur.class);
        tikla(yeni, R.id.btnGorselSec);
        galeridenSec(yeni, resim("yuklenmeyen2.png"));
        yaz(yeni, R.id.editKampanyaIcerik, "Görseli yüklenmeyen");
        // The campaign save fails the same way and adds the second toast.
        baglantiYok("ftp.port", () -> { tikla(yeni, R.id.btnKaydet); return null; });
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(yeni).getNextStartedActivity());
        // Reopening the management screen still lists two photos, so the failed upload left
        // nothing behind.
        menudenAc(4, "kahveci", 1, R.id.nav_isletmem, IsletmeYonetimi.class);
        assertEquals(2, IsletmeAsyncTask.mekanGorselleris.size());
    }
}
