/*
 * Robolectric tests for the home screen: which drawer items each member type gets, the right-hand
 * category list, the header's profile, share and rate actions, and logout. Screens are started
 * with Yardimci.baslat. In these tests a third argument of 0 gives the customer drawer and 1 gives
 * the business drawer. Started screens are read from the activity's shadow, so each check takes
 * the next started intent in order.
 */
package izm.yazilim.quicksit;

import static izm.yazilim.quicksit.Yardimci.baslat;
import static izm.yazilim.quicksit.Yardimci.sonraki;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import izm.yazilim.quicksit.isletmeci.IsletmeKampanyalari;
import izm.yazilim.quicksit.isletmeci.IsletmeYonetimi;
import izm.yazilim.quicksit.musteri.FavoriMekanlarim;
import izm.yazilim.quicksit.musteri.Kampanyalar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home screen: drawer by member type, category list, header, share, rate and log out. */
@RunWith(RobolectricTestRunner.class)
public class AnasayfaTest {

    /**
     * findItem on this menu returns null for items that the member type does not get.
     */
    private static Menu menu(Activity anasayfa) {
        return ((NavigationView) anasayfa.findViewById(R.id.nav_view)).getMenu();
    }

    /** Picks the drawer item and gives the screen it opens. */
    private static String sec(Anasayfa anasayfa, int id) {
        // Calls the selection handler directly instead of clicking, then takes the next started
        // activity; if none was started this throws.
        anasayfa.onNavigationItemSelected(menu(anasayfa).findItem(id));
        return shadowOf(anasayfa).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void musteriMenusuVeRenkliKategorileriGorur() {
        Anasayfa anasayfa = (Anasayfa) baslat(1, "ayse", 0);
        // A customer's drawer has no business item.
        assertNull(menu(anasayfa).findItem(R.id.nav_isletmem));

        ListView kategoriler = anasayfa.findViewById(R.id.lvSagMenu);
        // Four categories are expected, the same count BaslangicTest checks after the splash loads
        // them.
        assertEquals(4, kategoriler.getAdapter().getCount());
        // Row 2 is built with no convertView, so the adapter inflates a fresh row.
        View satir = kategoriler.getAdapter().getView(2, null, kategoriler);
        assertEquals("Bar", ((TextView) satir.findViewById(R.id.txtSagMenu)).getText().toString());
        // The row background must be the category's colour code parsed into a colour.
        assertEquals(Color.parseColor("#7B1FA2"), ((ColorDrawable) satir.findViewById(R.id.rLSagMenu).getBackground()).getColor());

        assertEquals(Kampanyalar.class.getName(), sec(anasayfa, R.id.nav_kampanyalarim));
        assertEquals(FavoriMekanlarim.class.getName(), sec(anasayfa, R.id.nav_favorimekanlarim));
        assertEquals(Rezervasyonlarim.class.getName(), sec(anasayfa, R.id.nav_rezervasyonlarim));
        assertEquals(GeriBildirim.class.getName(), sec(anasayfa, R.id.nav_geribildirim));
        assertEquals(Hakkinda.class.getName(), sec(anasayfa, R.id.nav_hakkinda));
    }

    @Test
    public void isletmeMenusuKategorisizGelir() {
        Anasayfa anasayfa = (Anasayfa) baslat(4, "kahveci", 1);
        // The business drawer lacks favourite venues, and the category list is hidden rather than
        // empty.
        assertNull(menu(anasayfa).findItem(R.id.nav_favorimekanlarim));
        assertEquals(View.GONE, anasayfa.findViewById(R.id.lvSagMenu).getVisibility());

        assertEquals(IsletmeYonetimi.class.getName(), sec(anasayfa, R.id.nav_isletmem));
        assertEquals(IsletmeKampanyalari.class.getName(), sec(anasayfa, R.id.nav_kampanyalarimIsletme));
        assertEquals(Rezervasyonlarim.class.getName(), sec(anasayfa, R.id.nav_rezervasyonlarim));
    }

    @Test
    public void baslikProfilePaylasimaVePuanaGoturur() {
        Anasayfa anasayfa = (Anasayfa) baslat(1, "ayse", 0);
        View baslik = ((NavigationView) anasayfa.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("ayse", ((TextView) baslik.findViewById(R.id.txtUyeKullaniciAdi)).getText().toString());

        baslik.findViewById(R.id.llProfilBilgisi).performClick();
        sonraki(anasayfa, Profilim.class);

        baslik.findViewById(R.id.llPaylas).performClick();
        // Sharing goes through a chooser that wraps the actual share intent in EXTRA_INTENT.
        Intent secici = shadowOf(anasayfa).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
        Intent paylas = secici.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ayse sana QuickSit uygulamasını tavsiye ediyor", paylas.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text must carry the app's package id.
        assertTrue(paylas.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=izm.yazilim.quicksit"));

        baslik.findViewById(R.id.llPuanVer).performClick();
        // Rating shows a toast instead of starting anything.
        assertEquals("Google Play'e yüklendikten sonra doldurulacak.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oturumuKapatmakGiriseDonerVeHatirlamaz() {
        Anasayfa anasayfa = (Anasayfa) baslat(1, "ayse", 0);
        anasayfa.onNavigationItemSelected(menu(anasayfa).findItem(R.id.nav_oturumukapat));
        Intent giris = shadowOf(anasayfa).getNextStartedActivity();
        assertEquals(Giris.class.getName(), giris.getComponent().getClassName());
        // The login screen must be started with CLEAR_TASK, so back cannot return to the home
        // screen.
        assertTrue((giris.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The default here is true, so this passes only if logout wrote false for the key.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("GirisYapmisMi", Context.MODE_PRIVATE).getBoolean("GirisYapmisMi", true));
        // A fresh start afterwards lands on Giris, which shows the remembered login was dropped.
        assertTrue(baslat(0, null, 0) instanceof Giris);
    }
}
