/*
 * Tests the splash screen. With the service reachable, it fills the static category and subject
 * lists and opens Giris. When that loading fails, it shows an error toast and finishes without
 * starting a screen. With a remembered login, it opens Anasayfa and keeps the user name.
 */
package izm.yazilim.quicksit;

import static izm.yazilim.quicksit.Yardimci.baglantiYok;
import static izm.yazilim.quicksit.Yardimci.baslat;
import static izm.yazilim.quicksit.Yardimci.bekle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaslangicTest {

    @Test
    public void acilisKategorileriVeKonulariYukleyipGirisiAcar() {
        // The static lists are cleared first, so the assertions below prove this start loaded them
        // rather than an earlier test.
        SplashScreen.kategorilers = null;
        SplashScreen.konulars = null;

        assertTrue(baslat(0, null, 0) instanceof Giris);

        assertEquals(4, SplashScreen.kategorilers.size());
        assertEquals("Kafe", SplashScreen.kategorilers.get(0).getKategoriAdi());
        assertEquals("#8D5524", SplashScreen.kategorilers.get(0).getKategoriRenkKodu());
        // Subjects keep their order: index 1 must be "Şikayet".
        assertEquals("Şikayet", SplashScreen.konulars.get(1).getKonuAdi());
    }

    @Test
    public void kategoriVeKonuAlinamazsaAcilisUyarirVeKapanir() {
        // The splash is built inside baglantiYok; the polled lambda returns the activity once it
        // is finishing and null before that.
        SplashScreen splash = baglantiYok("http.proxyPort", () -> {
            SplashScreen s = Robolectric.buildActivity(SplashScreen.class).setup().get();
            return bekle(() -> s.isFinishing() ? s : null);
        });
        assertEquals("Bir hata meydana geldi. Tekrar deneyiniz.", ShadowToast.getTextOfLatestToast());
        // No screen is started when the initial loading fails.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void hatirlananGirisAnasayfayiAcar() {
        assertTrue(baslat(1, "ayse", 0) instanceof Anasayfa);
        // Starting from a remembered login also sets the static user name.
        assertEquals("ayse", SplashScreen.uyeKullaniciAdi);
    }
}
