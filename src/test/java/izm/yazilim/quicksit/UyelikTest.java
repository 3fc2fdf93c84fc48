/*
 * Checks registering, logging in and editing the profile by filling in the screens' fields and
 * clicking their buttons. Each test then checks the latest toast, the activity started next and
 * what was saved in the "GirisYapmisMi" shared preferences. Tests begin at the splash screen with
 * nobody remembered, which opens the login screen. They rely on the service's accounts ayse and
 * mehmet, both with password 1234.
 */
package izm.yazilim.quicksit;

import static izm.yazilim.quicksit.Yardimci.ac;
import static izm.yazilim.quicksit.Yardimci.baslat;
import static izm.yazilim.quicksit.Yardimci.girisYap;
import static izm.yazilim.quicksit.Yardimci.metin;
import static izm.yazilim.quicksit.Yardimci.sonraki;
import static izm.yazilim.quicksit.Yardimci.tikla;
import static izm.yazilim.quicksit.Yardimci.yaz;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register, log in and the profile. */
@RunWith(RobolectricTestRunner.class)
public class UyelikTest {

    /**
     * The same preferences file that baslat fills and the app reads to remember the logged-in
     * member.
     */
    private static SharedPreferences tercihler() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("GirisYapmisMi", Context.MODE_PRIVATE);
    }

    private static Kayit kayitEkrani() {
        // With member id 0 the splash screen opens the login screen, so the cast holds.
        Giris giris = (Giris) baslat(0, null, 0);
        tikla(giris, R.id.btnKayit);
        return sonraki(giris, Kayit.class);
    }

    private static void doldur(Kayit kayit, String eposta, String ad) {
        yaz(kayit, R.id.editEposta, eposta);
        yaz(kayit, R.id.editKullaniciAdi, ad);
        // The password is always the same; only the e-mail and user name vary between tests.
        yaz(kayit, R.id.editSifre, "gizli");
    }

    @Test
    public void kayitBosAlaniVeGecersizEpostayiReddeder() {
        Kayit kayit = kayitEkrani();
        tikla(kayit, R.id.btnKayit);
        assertEquals("Bilgilerinizi eksiksiz giriniz.", ShadowToast.getTextOfLatestToast());

        // An address with no @ passes the empty check but is refused as an e-mail.
        doldur(kayit, "eposta.example.com", "yeni");
        tikla(kayit, R.id.btnKayit);
        assertEquals("Geçersiz e-posta adresi girdiniz.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(kayit).getNextStartedActivity());
    }

    @Test
    public void musteriKaydiAnasayfayiAcarVeUyeyiSaklar() {
        Kayit kayit = kayitEkrani();
        // Upper-case letters, a hyphen and a two-part ending must all count as a valid address.
        doldur(kayit, "yeni@Posta-2.example.com.tr", "yeni");
        tikla(kayit, R.id.btnKayit);

        sonraki(kayit, Anasayfa.class);
        assertTrue(tercihler().getBoolean("GirisYapmisMi", false));
        assertEquals("yeni", tercihler().getString("uyeKullaniciAdi", ""));
        assertEquals("yeni@Posta-2.example.com.tr", tercihler().getString("uyeEposta", ""));
        // The default of -1 tells a missing value apart from type 0, a customer.
        assertEquals(0, tercihler().getInt("uyeTipi", -1));
    }

    @Test
    public void isletmeKaydiHesabinAcilacaginiBildirir() {
        Kayit kayit = kayitEkrani();
        doldur(kayit, "dukkan@example.com", "dukkan");
        // This button chooses a business account before registering.
        tikla(kayit, R.id.btnIsletmeci);
        tikla(kayit, R.id.btnKayit);

        assertEquals("Kaydınız alınmıştır. En kısa sürede hesabınız açılacaktır.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, tercihler().getInt("uyeTipi", -1));
        // A business account is saved with type 1, but no screen is opened until the account is
        // activated.
        assertNull(shadowOf(kayit).getNextStartedActivity());
    }

    @Test
    public void alinmisKullaniciAdiReddedilir() {
        // Runs the customer registration above as setup, then opens the registration screen
        // directly.
        musteriKaydiAnasayfayiAcarVeUyeyiSaklar();

        Kayit kayit = ac(Kayit.class);
        doldur(kayit, "baska@example.com", "ayse");
        tikla(kayit, R.id.btnKayit);
        // A taken user name gets the same toast as a failed login.
        assertEquals("Bilgilerinizi kontrol ediniz.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(kayit).getNextStartedActivity());
    }

    @Test
    public void dogruBilgilerleGirisUyeyiSaklarAnasayfayiAcar() {
        girisYap("ayse", "1234");
        // The static member id is set as well as the saved one.
        assertEquals(1, SplashScreen.uyeId);
        assertEquals(1, tercihler().getInt("uyeId", 0));
        assertEquals("ayse@example.com", tercihler().getString("uyeEposta", ""));
        // The e-mail and registration date come from the service's answer, not from anything typed
        // in.
        assertEquals("05.01.2026", tercihler().getString("uyeKayitTarihi", ""));
    }

    @Test
    public void bosVeYanlisGirisUyarir() {
        girisYap("ayse", "1234");

        // The login screen is opened directly, since the splash screen is only used for the first
        // login.
        Giris giris = ac(Giris.class);
        tikla(giris, R.id.btnGiris);
        assertEquals("Kullanıcı adı/Şifre boş bırakılamaz.", ShadowToast.getTextOfLatestToast());

        yaz(giris, R.id.editKullaniciAdi, "mehmet");
        yaz(giris, R.id.editSifre, "yanlis");
        tikla(giris, R.id.btnGiris);
        assertEquals("Bilgilerinizi kontrol ediniz.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(giris).getNextStartedActivity());
    }

    @Test
    public void profilGuncellemesiServiseVeTercihlereGider() {
        girisYap("mehmet", "1234");
        Profilim profil = ac(Profilim.class);
        assertEquals("mehmet@example.com", metin(profil, R.id.editEposta));
        assertEquals("mehmet", metin(profil, R.id.editKullaniciAdi));
        assertEquals("1234", metin(profil, R.id.editSifre));

        // Emptying a single field is enough to block the update.
        yaz(profil, R.id.editSifre, "");
        tikla(profil, R.id.btnGuncelle);
        assertEquals("Boş bırakmayınız.", ShadowToast.getTextOfLatestToast());

        yaz(profil, R.id.editSifre, "5678");
        tikla(profil, R.id.btnGuncelle);
        assertEquals("Profiliniz güncellendi.", ShadowToast.getTextOfLatestToast());
        sonraki(profil, Anasayfa.class);
        // The new password is saved locally as well as sent to the service.
        assertEquals("5678", tercihler().getString("uyeSifre", ""));

        // Logging in again with the new password shows the service kept the change; 2 is mehmet's
        // member id.
        girisYap(ac(Giris.class), "mehmet", "5678");
        assertEquals(2, SplashScreen.uyeId);
    }
}
