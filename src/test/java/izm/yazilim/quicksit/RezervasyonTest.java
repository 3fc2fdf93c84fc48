/*
 * Drives the reservation screens under Robolectric against the service's data for members 1 and 2.
 * Each test remembers a member through the splash screen, opens the list, taps rows and opens
 * whatever activity the app starts next. Every tap and open waits until the progress dialog of the
 * server call has closed. Losing the connection is imitated by pointing the proxy port property at
 * port 1 for one step only.
 */
package izm.yazilim.quicksit;

import static izm.yazilim.quicksit.Yardimci.ac;
import static izm.yazilim.quicksit.Yardimci.baglantiYok;
import static izm.yazilim.quicksit.Yardimci.baslat;
import static izm.yazilim.quicksit.Yardimci.metin;
import static izm.yazilim.quicksit.Yardimci.satiraTikla;
import static izm.yazilim.quicksit.Yardimci.sonraki;
import static izm.yazilim.quicksit.Yardimci.tikla;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import izm.yazilim.quicksit.musteri.MekanDetayi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A customer's reservations, their detail and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class RezervasyonTest {

    @Test
    public void rezervasyonlarListelenirAcikOlanIptalEdilirYerGeriGelir() {
        // Member 1 (ayse, type 0) is remembered as logged in, so the splash screen goes on to the
        // home screen before the list is opened.
        baslat(1, "ayse", 0);
        Rezervasyonlarim rezervasyonlarim = ac(Rezervasyonlarim.class);
        ListView liste = rezervasyonlarim.findViewById(R.id.lvRezervasyonlarim);
        // The service is expected to return three reservations for member 1.
        assertEquals(3, liste.getAdapter().getCount());
        // The row is built through the adapter, as the list itself would build it; index 2 is the
        // third reservation.
        View satir = liste.getAdapter().getView(2, null, liste);
        assertEquals("Minik Kafe", ((TextView) satir.findViewById(R.id.txtRezervasyonUyeMekanAdi)).getText().toString());
        assertEquals("06.03.2026 10:15", ((TextView) satir.findViewById(R.id.txtRezervasyonTarihSaat)).getText().toString());

        satiraTikla(liste, 1);
        // The second row starts nothing, unlike the open reservation in the third row.
        assertNull(shadowOf(rezervasyonlarim).getNextStartedActivity());

        satiraTikla(liste, 2);
        RezervasyonDetayi detay = sonraki(rezervasyonlarim, RezervasyonDetayi.class);
        assertEquals("Minik Kafe", metin(detay, R.id.txtAd));
        assertEquals("06.03.2026 10:15", metin(detay, R.id.txtTarihSaat));
        // The confirm button stays hidden on this member's reservation detail.
        assertEquals(View.GONE, detay.findViewById(R.id.btnOnayla).getVisibility());

        tikla(detay, R.id.btnIptalEt);
        // Cancelling goes back to a fresh list screen, which reloads from the service.
        rezervasyonlarim = sonraki(detay, Rezervasyonlarim.class);
        liste = rezervasyonlarim.findViewById(R.id.lvRezervasyonlarim);
        satiraTikla(liste, 2);
        // After cancelling, the same row no longer opens a detail.
        assertNull(shadowOf(rezervasyonlarim).getNextStartedActivity());

        // MekanDetayi reads the venue to show from this static field, so it must be set before the
        // screen is opened.
        SplashScreen.detayMekanId = 4;
        // The cancelled place is expected to be free again at venue 4.
        assertEquals("1 kişilik boş yer var.", metin(ac(MekanDetayi.class), R.id.txtBosYer));
    }

    /**
     * Member 2 has no reservations, so the empty panel is shown and its button leads to the search
     * screen.
     */
    @Test
    public void rezervasyonuOlmayanBosPanelGorur() {
        baslat(2, "mehmet", 0);
        Rezervasyonlarim rezervasyonlarim = ac(Rezervasyonlarim.class);
        assertEquals(View.VISIBLE, rezervasyonlarim.findViewById(R.id.llBosListe).getVisibility());
        tikla(rezervasyonlarim, R.id.btnMekanlaraGozAt);
        sonraki(rezervasyonlarim, izm.yazilim.quicksit.musteri.Arama.class);
    }

    @Test
    public void baglantiKopuncaListeHataGosterirDetayOncekiniDegilAnasayfayiAcar() {
        baslat(1, "ayse", 0);
        Rezervasyonlarim rezervasyonlarim = ac(Rezervasyonlarim.class);
        satiraTikla(rezervasyonlarim.findViewById(R.id.lvRezervasyonlarim), 2);
        // A detail is opened once while connected, so the failing detail below cannot simply show
        // this earlier one.
        sonraki(rezervasyonlarim, RezervasyonDetayi.class);

        Rezervasyonlarim kopuk = baglantiYok("http.proxyPort", () -> ac(Rezervasyonlarim.class));
        assertEquals("Bir hata meydana geldi. Tekrar deneyiniz.", ShadowToast.getTextOfLatestToast());
        // A failed load hides the empty panel, so a lost connection is not shown as "no
        // reservations".
        assertEquals(View.GONE, kopuk.findViewById(R.id.llBosListe).getVisibility());

        // The intent is built by hand, with the extra the list would pass, because no list row can
        // be loaded while the connection is down.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RezervasyonDetayi.class).putExtra("rezervasyonId", 1);
        RezervasyonDetayi detay = baglantiYok("http.proxyPort", () -> ac(RezervasyonDetayi.class, intent));
        // With no answer the name stays empty, and the screen moves on to the home screen.
        assertEquals("", metin(detay, R.id.txtAd));
        sonraki(detay, Anasayfa.class);
    }
}
