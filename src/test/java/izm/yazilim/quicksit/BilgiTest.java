/*
 * Checks three information screens against data from the service: the campaign list across venues,
 * the feedback form with its topic dialog and its checks, and the about page loaded into a
 * WebView. Each test first remembers member 2 as a logged-in customer and then opens the screen.
 */
package izm.yazilim.quicksit;

import static izm.yazilim.quicksit.Yardimci.ac;
import static izm.yazilim.quicksit.Yardimci.baslat;
import static izm.yazilim.quicksit.Yardimci.gorevBekle;
import static izm.yazilim.quicksit.Yardimci.metin;
import static izm.yazilim.quicksit.Yardimci.satiraTikla;
import static izm.yazilim.quicksit.Yardimci.tikla;
import static izm.yazilim.quicksit.Yardimci.yaz;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import izm.yazilim.quicksit.musteri.Kampanyalar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Campaigns, feedback and the about page. */
@RunWith(RobolectricTestRunner.class)
public class BilgiTest {

    @Test
    public void kampanyalarHerMekandanListelenir() {
        baslat(2, "mehmet", 0);
        Kampanyalar kampanyalar = ac(Kampanyalar.class);
        ListView liste = kampanyalar.findViewById(R.id.lvKampanyalarim);
        // Both campaigns are listed; row 1 is built through the adapter, as the list would build
        // it, without any layout.
        assertEquals(2, liste.getAdapter().getCount());
        View satir = liste.getAdapter().getView(1, null, liste);
        assertEquals("Gece Bar", ((TextView) satir.findViewById(R.id.txtMekanAdi)).getText().toString());
        assertEquals("18:00-20:00 arası tüm içeceklerde %20 indirim.", ((TextView) satir.findViewById(R.id.txtKampanyaIcerik)).getText().toString());
        // A member of type 0 cannot create campaigns, so the new-campaign button is hidden but
        // keeps its space.
        assertEquals(View.INVISIBLE, kampanyalar.findViewById(R.id.btnYeni).getVisibility());
    }

    @Test
    public void geriBildirimKonuVeIcerikleGonderilir() {
        baslat(2, "mehmet", 0);
        GeriBildirim geriBildirim = ac(GeriBildirim.class);
        yaz(geriBildirim, R.id.editIcerik, "Menüler güncel değil.");
        tikla(geriBildirim, R.id.btnGonder);
        // With no topic chosen yet, the send is refused and no toast appears.
        assertNull(ShadowToast.getTextOfLatestToast());

        tikla(geriBildirim, R.id.btnKonu);
        Dialog konular = ShadowDialog.getLatestDialog();
        // Picking row 1 of the topic dialog sets the button text and stores topic id 2, one above
        // the row index, then closes the dialog.
        satiraTikla(konular.findViewById(R.id.lvKonular), 1);
        assertEquals("Şikayet", metin(geriBildirim, R.id.btnKonu));
        assertEquals(2, GeriBildirim.konuId);
        assertFalse(konular.isShowing());

        // Empty content is refused as well, even once a topic is set.
        yaz(geriBildirim, R.id.editIcerik, "");
        tikla(geriBildirim, R.id.btnGonder);
        assertNull(ShadowToast.getTextOfLatestToast());

        yaz(geriBildirim, R.id.editIcerik, "Menüler güncel değil.");
        tikla(geriBildirim, R.id.btnGonder);
        assertEquals("Geribildiriminiz için teşekkür ederiz.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hakkindaSayfasiServistenAlinipYuklenir() {
        baslat(2, "mehmet", 0);
        // An empty hakkinda makes the activity fetch the page address from the service before
        // loading it.
        SplashScreen.hakkinda = "";
        WebView sayfa = ac(Hakkinda.class).findViewById(R.id.webView);
        assertEquals("http://soap-service.example/Rezervasyon/Hakkinda.html", shadowOf(sayfa).getLastLoadedUrl());

        // Clears the recorded dialogs, so the null check below sees only what the second activity
        // opens.
        ShadowDialog.reset();
        // A fresh activity opens no dialog this time, yet it loads the same page.
        sayfa = Robolectric.buildActivity(Hakkinda.class).setup().get().findViewById(R.id.webView);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("http://soap-service.example/Rezervasyon/Hakkinda.html", shadowOf(sayfa).getLastLoadedUrl());
    }
}
