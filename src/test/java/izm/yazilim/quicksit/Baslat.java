package izm.yazilim.quicksit;

import Classes.ClassKategoriler;
import Classes.ClassKonular;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README: mvn test -Dtest=Baslat): opens SplashScreen with the service stand-in up, follows
 * it to the screen it opens and prints what that screen shows and what the splash loaded. Not a test: surefire
 * runs it only when it is named.
 */
@RunWith(RobolectricTestRunner.class)
public class Baslat {

    /**
     * There are no assertions, so this passes unless starting the app throws.
     */
    @Test
    public void baslat() {
        // These are the same arguments that BaslangicTest expects to open Giris.
        Activity ekran = Yardimci.baslat(0, null, 0);

        System.out.println("\nAçılan ekran: " + ekran.getClass().getSimpleName());
        yazdir(ekran.getWindow().getDecorView());
        System.out.println("Kategoriler:");
        for (ClassKategoriler k : SplashScreen.kategorilers)
            System.out.println("  " + k.getKategoriId() + " " + k.getKategoriAdi() + " " + k.getKategoriRenkKodu() + " " + k.getKategoriIkon());
        System.out.println("Konular:");
        for (ClassKonular k : SplashScreen.konulars)
            System.out.println("  " + k.getKonuId() + " " + k.getKonuAdi());
    }

    private static void yazdir(View view) {
        // Views that are not VISIBLE are skipped, together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText must be tested before TextView, because an EditText is also a TextView.
        if (view instanceof EditText)
            System.out.println("  [" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        else if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        // Children are printed depth-first, in layout order.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) yazdir(((ViewGroup) view).getChildAt(i));
    }
}
