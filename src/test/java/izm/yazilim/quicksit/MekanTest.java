/*
 * Exercises a customer's venue screens against the service: category lists, search by name, a
 * venue's detail with photos and menu, favourites, comments and reserving. The cases include
 * closed or full venues and lost connections. The mekan helper opens a venue the way a user would,
 * by finding its name in the unfiltered search list and tapping that row. Each test first
 * remembers member 2 as a logged-in customer.
 */
package izm.yazilim.quicksit;

import static izm.yazilim.quicksit.Yardimci.ac;
import static izm.yazilim.quicksit.Yardimci.baglantiYok;
import static izm.yazilim.quicksit.Yardimci.baslat;
import static izm.yazilim.quicksit.Yardimci.bekle;
import static izm.yazilim.quicksit.Yardimci.metin;
import static izm.yazilim.quicksit.Yardimci.satiraTikla;
import static izm.yazilim.quicksit.Yardimci.sonraki;
import static izm.yazilim.quicksit.Yardimci.tikla;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import Dialogs.DialogMenu;
import Dialogs.DialogYorumlar;

import com.viewpagerindicator.CirclePageIndicator;

import izm.yazilim.quicksit.musteri.Arama;
import izm.yazilim.quicksit.musteri.FavoriMekanlarim;
import izm.yazilim.quicksit.musteri.KategoriMekan;
import izm.yazilim.quicksit.musteri.MekanDetayi;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Venues: by category, by name, a venue's detail, favourites, comments and reserving. */
@RunWith(RobolectricTestRunner.class)
public class MekanTest {

    private static ListView liste(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Opens the venue from the search list, as the user does. */
    private static MekanDetayi mekan(String ad) {
        // Builds each row of the unfiltered search list through the adapter and taps the first row
        // whose name matches exactly; an unknown name fails the test.
        Arama arama = ac(Arama.class);
        ListView mekanlar = liste(arama, R.id.lvMekanlar);
        for (int i = 0; i < mekanlar.getAdapter().getCount(); i++) {
            View satir = mekanlar.getAdapter().getView(i, null, mekanlar);
            if (((TextView) satir.findViewById(R.id.txtMekanAdi)).getText().toString().equals(ad)) {
                satiraTikla(mekanlar, i);
                return sonraki(arama, MekanDetayi.class);
            }
        }
        throw new AssertionError(ad + " listede yok");
    }

    @Test
    public void kategorininMekanlariListelenirBosKategoriPanelGosterir() {
        Anasayfa anasayfa = (Anasayfa) baslat(2, "mehmet", 0);
        // Row 0 of the right-side menu is the first category; it must list two venues and hide the
        // empty panel.
        satiraTikla(liste(anasayfa, R.id.lvSagMenu), 0);
        KategoriMekan kafe = sonraki(anasayfa, KategoriMekan.class);
        assertEquals("Kafe", metin(kafe, R.id.txtKategoriMekanBaslik));
        assertEquals(2, liste(kafe, R.id.lvKategoriMekanlar).getAdapter().getCount());
        assertEquals(View.GONE, kafe.findViewById(R.id.llBosListe).getVisibility());

        // The category in row 3 has no venues: the empty panel shows, and its button leads to
        // search.
        satiraTikla(liste(anasayfa, R.id.lvSagMenu), 3);
        KategoriMekan pastane = sonraki(anasayfa, KategoriMekan.class);
        assertEquals(View.VISIBLE, pastane.findViewById(R.id.llBosListe).getVisibility());
        tikla(pastane, R.id.btnMekanlaraGozAt);
        sonraki(pastane, Arama.class);
    }

    @Test
    public void aramaAdaGoreSuzerEslesmeYoksaListeyiGizler() {
        baslat(2, "mehmet", 0);
        Arama arama = ac(Arama.class);
        ListView mekanlar = liste(arama, R.id.lvMekanlar);
        // Four venues before any filtering.
        assertEquals(4, mekanlar.getAdapter().getCount());

        Toolbar toolbar = arama.findViewById(R.id.toolbar);
        SearchView arac = (SearchView) toolbar.getMenu().findItem(R.id.searchBar).getActionView();
        // An upper-case query still matches one venue, so filtering by name ignores case.
        arac.setQuery("KAHVE", false);
        assertEquals(1, mekanlar.getAdapter().getCount());
        View satir = mekanlar.getAdapter().getView(0, null, mekanlar);
        assertEquals("Köşe Kahve", ((TextView) satir.findViewById(R.id.txtMekanAdi)).getText().toString());

        arac.setQuery("yok böyle", false);
        // When nothing matches, the list view is hidden.
        assertEquals(View.INVISIBLE, mekanlar.getVisibility());

        // The close button clears the query and brings back all four rows and the list itself.
        arac.findViewById(R.id.search_close_btn).performClick();
        assertEquals(4, mekanlar.getAdapter().getCount());
        assertEquals(View.VISIBLE, mekanlar.getVisibility());
    }

    @Test
    public void mekanDetayiBilgileriGorselleriVeMenuyuGosterir() {
        baslat(2, "mehmet", 0);
        MekanDetayi detay = mekan("Köşe Kahve");
        assertEquals("Köşe Kahve", metin(detay, R.id.txtMekanAdi));
        assertEquals("08:00-23:00", metin(detay, R.id.txtCalismaSaatleri));
        assertEquals("Türk kahvesi", metin(detay, R.id.txtFavoriUrun));
        assertEquals("19 kişilik boş yer var.", metin(detay, R.id.txtBosYer));
        assertEquals("Mahallenin sakin köşesinde kahve ve tatlı.", metin(detay, R.id.txtHakkinda));
        assertEquals("02324440001", metin(detay, R.id.txtIletisimNo));
        assertEquals("Alsancak Mah. 1453 Sok. No:5 Konak/İzmir", metin(detay, R.id.txtAdres));
        ImageView acikKapali = detay.findViewById(R.id.imgAcikKapali), kategoriIkon = detay.findViewById(R.id.imgKategoriIkon);
        // The open/closed icon and the category icon load in the background, so the test polls
        // until both are set.
        bekle(() -> acikKapali.getDrawable() != null && kategoriIkon.getDrawable() != null);

        ViewPager gorseller = detay.findViewById(R.id.pager);
        assertEquals(2, gorseller.getAdapter().getCount());
        CirclePageIndicator indicator = detay.findViewById(R.id.indicator);
        // The indicator radius is 5 dp converted with the display density; at density 1 that is 5
        // px.
        assertEquals(5 * detay.getResources().getDisplayMetrics().density, indicator.getRadius(), 0.01);

        tikla(detay, R.id.btnMenu);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof DialogMenu && menu.isShowing());
        ImageView menuGorseli = menu.findViewById(R.id.imgMenu);
        // The menu image also loads in the background.
        bekle(() -> menuGorseli.getDrawable() != null);

        // Closing the detail screen starts the search screen.
        tikla(detay, R.id.btnKapat);
        sonraki(detay, Arama.class);
    }

    @Test
    public void gizliBosYerliMekanRezervasyonaUygunGorunur() {
        baslat(2, "mehmet", 0);
        // When a venue hides its free places, the detail shows the reservation-available text
        // instead of a count.
        assertEquals("Rezervasyona uygun.", metin(mekan("Gece Bar"), R.id.txtBosYer));
    }

    @Test
    public void favoriEklenirListelenirCikarilir() {
        baslat(2, "mehmet", 0);
        FavoriMekanlarim favoriler = ac(FavoriMekanlarim.class);
        // No favourites yet, so the empty panel shows.
        assertEquals(View.VISIBLE, favoriler.findViewById(R.id.llBosListe).getVisibility());

        MekanDetayi detay = mekan("Gece Bar");
        assertEquals("Favorilerime Ekle", metin(detay, R.id.btnFavori));
        // Adding the venue switches the button's label and sets its text to the beyazrenk colour.
        tikla(detay, R.id.btnFavori);
        TextView favori = detay.findViewById(R.id.btnFavori);
        assertEquals("Favorilerimden Çıkar", favori.getText().toString());
        assertEquals(detay.getResources().getColor(R.color.beyazrenk), favori.getCurrentTextColor());

        // The list is opened again so that it reloads; it now has one row, which leads back to the
        // same venue.
        favoriler = ac(FavoriMekanlarim.class);
        ListView liste = liste(favoriler, R.id.lvFavoriMekanlar);
        assertEquals(1, liste.getAdapter().getCount());
        satiraTikla(liste, 0);
        detay = sonraki(favoriler, MekanDetayi.class);
        assertEquals("Gece Bar", metin(detay, R.id.txtMekanAdi));

        // Removing the venue from the detail restores the add label and empties the list again.
        tikla(detay, R.id.btnFavori);
        assertEquals("Favorilerime Ekle", metin(detay, R.id.btnFavori));
        favoriler = ac(FavoriMekanlarim.class);
        assertEquals(View.VISIBLE, favoriler.findViewById(R.id.llBosListe).getVisibility());
    }

    @Test
    public void yorumlarListelenirYeniYorumBugunTarihiyleEklenir() {
        baslat(2, "mehmet", 0);
        MekanDetayi minik = mekan("Minik Kafe");
        tikla(minik, R.id.btnYorumlar);
        // A venue with no comments shows the empty text in its comments dialog.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.txtBos1).getVisibility());

        MekanDetayi detay = mekan("Köşe Kahve");
        tikla(detay, R.id.btnYorumlar);
        DialogYorumlar yorumlar = (DialogYorumlar) ShadowDialog.getLatestDialog();
        assertEquals(2, ((ListView) yorumlar.findViewById(R.id.lvYorumlar)).getAdapter().getCount());

        ((EditText) yorumlar.findViewById(R.id.editYorum)).setText("Kahve'si güzel");
        yorumlar.findViewById(R.id.btnGonder).performClick();
        // Sending runs in the background, so the toast is checked only after the task finishes.
        Yardimci.gorevBekle();
        assertEquals("Yorumunuz eklendi.", ShadowToast.getTextOfLatestToast());

        tikla(detay, R.id.btnYorumlar);
        ListView liste = ShadowDialog.getLatestDialog().findViewById(R.id.lvYorumlar);
        assertEquals(3, liste.getAdapter().getCount());
        // The new comment comes last, at index 2, with the poster's name and today's date in
        // day.month.year form.
        View satir = liste.getAdapter().getView(2, null, liste);
        assertEquals("Kahve'si güzel", ((TextView) satir.findViewById(R.id.txtYorumIcerik)).getText().toString());
        assertEquals("mehmet", ((TextView) satir.findViewById(R.id.txtYorumUyeAdi)).getText().toString());
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy")),
                ((TextView) satir.findViewById(R.id.txtYorumTarihi)).getText().toString());

        // Reopening the venue from search still shows three comments, so the comment was stored by
        // the service and not only in the open screen.
        tikla(mekan("Köşe Kahve"), R.id.btnYorumlar);
        assertEquals(3, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvYorumlar)).getAdapter().getCount());
    }

    @Test
    public void kapaliVeDoluMekanRezervasyonAlmaz() {
        baslat(2, "mehmet", 0);
        // A closed venue refuses the reservation with its own message.
        tikla(mekan("Deniz Lokantası"), R.id.btnRezerveEt);
        assertEquals("Mekan şu an kapalı.", ShadowToast.getTextOfLatestToast());

        MekanDetayi dolu = mekan("Minik Kafe");
        // A venue with zero free places refuses with a different message.
        assertEquals("0 kişilik boş yer var.", metin(dolu, R.id.txtBosYer));
        tikla(dolu, R.id.btnRezerveEt);
        assertEquals("Şu anda mekan rezervasyon alamıyor.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rezervasyonYapilirVarOlaniDetayinaGider() {
        baslat(2, "mehmet", 0);
        MekanDetayi detay = mekan("Köşe Kahve");
        assertEquals("Rezerve Et", metin(detay, R.id.btnRezerveEt));
        tikla(detay, R.id.btnRezerveEt);
        // Reserving switches the button label and lowers the free places by one, from 19 to 18.
        assertEquals("Rezervasyonum", metin(detay, R.id.btnRezerveEt));
        assertEquals("18 kişilik boş yer var.", metin(detay, R.id.txtBosYer));

        // A second tap opens the existing reservation instead of booking again.
        tikla(detay, R.id.btnRezerveEt);
        RezervasyonDetayi rezervasyon = sonraki(detay, RezervasyonDetayi.class);
        assertEquals("Köşe Kahve", metin(rezervasyon, R.id.txtAd));
        assertEquals("Rezervasyonunuz açık.", metin(rezervasyon, R.id.txtRezervasyonDurumu));
        // A fresh load still shows 18, so the second tap did not book another place.
        assertEquals("18 kişilik boş yer var.", metin(mekan("Köşe Kahve"), R.id.txtBosYer));
    }

    @Test
    public void baglantiKopuncaRezervasyonHataVerirYeniMekanAnasayfayaDoner() {
        baslat(2, "mehmet", 0);
        MekanDetayi detay = mekan("Köşe Kahve");
        // With HTTP failing, the reservation shows a retry toast and the button keeps its label.
        baglantiYok("http.proxyPort", () -> { tikla(detay, R.id.btnRezerveEt); return null; });
        assertEquals("Bir hata meydana geldi. Tekrar deneyiniz.", ShadowToast.getTextOfLatestToast());
        assertEquals("Rezerve Et", metin(detay, R.id.btnRezerveEt));

        // detayMekanId picks the venue that MekanDetayi loads; with no connection its fields stay
        // empty and it returns to the home screen.
        SplashScreen.detayMekanId = 3;
        MekanDetayi gece = baglantiYok("http.proxyPort", () -> ac(MekanDetayi.class));
        assertEquals("", metin(gece, R.id.txtMekanAdi));
        sonraki(gece, Anasayfa.class);
    }

    @Test
    public void yuklenmemisMekanDugmeleriOncekiMekaniKullanmaz() {
        baslat(2, "mehmet", 0);
        mekan("Deniz Lokantası");
        // The last dialog from the previous venue is kept, to prove that no new dialog opens.
        Dialog once = ShadowDialog.getLatestDialog();
        // With no active network, the app sees itself as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashScreen.detayMekanId = 3;
        // This venue never loads, so its menu, comments and reserve buttons must not act on the
        // venue shown before: no dialog, no toast and no screen.
        MekanDetayi gece = ac(MekanDetayi.class);
        tikla(gece, R.id.btnMenu);
        tikla(gece, R.id.btnYorumlar);
        tikla(gece, R.id.btnRezerveEt);
        assertSame(once, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gece).getNextStartedActivity());
    }
}
