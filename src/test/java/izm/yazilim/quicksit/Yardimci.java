package izm.yazilim.quicksit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * What the tests share: waiting for the app's background work, opening the screens the app opens, and a
 * member remembered as logged in.
 */
public class Yardimci {

    /** Idles the main looper until the condition gives something other than null or false. */
    public static <T> T bekle(Callable<T> kosul) {
        // Gives up after 20 seconds.
        long son = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                // Each round runs what the background work posted to the main thread. The 5 ms
                // sleep then lets that work go on.
                shadowOf(Looper.getMainLooper()).idle();
                T sonuc = kosul.call();
                // Null and FALSE both mean "not yet". Any other value, TRUE included, ends the
                // wait and is returned.
                if (sonuc != null && !Boolean.FALSE.equals(sonuc)) return sonuc;
                if (System.currentTimeMillis() > son) throw new AssertionError("Beklenen olmadı");
                Thread.sleep(5);
            }
        } catch (Exception e) {
            // Checked exceptions are wrapped. The timeout's AssertionError is an Error, so it
            // passes through unwrapped.
            throw new RuntimeException(e);
        }
    }

    /** Runs the steps with the setting (the service's proxy port, or the FTP port) on a closed port, as when the connection is lost. */
    public static <T> T baglantiYok(String ayar, Callable<T> adimlar) {
        String eski = System.getProperty(ayar);
        // Port 1 stands for a closed port.
        System.setProperty(ayar, "1");
        try {
            return adimlar.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // Restored in finally, so a failing step does not leave later tests without a
            // connection.
            System.setProperty(ayar, eski);
        }
    }

    /** Waits until the server calls started so far have finished: no progress dialog is showing. */
    public static void gorevBekle() {
        bekle(() -> {
            Dialog son = ShadowDialog.getLatestDialog();
            // Only the latest dialog is checked. Any other dialog, or none, counts as finished.
            return !(son instanceof ProgressDialog && son.isShowing());
        });
    }

    /** The next screen the activity started, opened as the app would open it. */
    public static <A extends Activity> A sonraki(Activity activity, Class<A> beklenen) {
        Intent intent = bekle(() -> shadowOf(activity).getNextStartedActivity());
        // A different screen fails the test, naming the screen that opened.
        if (!intent.getComponent().getClassName().equals(beklenen.getName()))
            throw new AssertionError("Açılan: " + intent.getComponent().getClassName());
        // Reuses the started intent so its extras reach the new screen.
        return ac(beklenen, intent);
    }

    public static <A extends Activity> A ac(Class<A> ekran, Intent intent) {
        // setup() takes the screen through create, start and resume, so calls made there have
        // started before the wait.
        A activity = Robolectric.buildActivity(ekran, intent).setup().get();
        gorevBekle();
        return activity;
    }

    public static <A extends Activity> A ac(Class<A> ekran) {
        return ac(ekran, new Intent(RuntimeEnvironment.getApplication(), ekran));
    }

    /** Runs the splash screen with the given member remembered as logged in (uyeId 0: nobody) and returns the screen it opens. */
    public static Activity baslat(int uyeId, String kullaniciAdi, int uyeTipi) {
        glideSifirla();
        if (uyeId != 0) {
            // commit(), not apply(), so the member is written before the splash reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("GirisYapmisMi", Context.MODE_PRIVATE).edit()
                    .putBoolean("GirisYapmisMi", true).putInt("uyeId", uyeId).putString("uyeKullaniciAdi", kullaniciAdi)
                    .putString("uyeSifre", "1234").putInt("uyeTipi", uyeTipi).commit();
        }
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash goes to Anasayfa when a member is remembered, otherwise to Giris.
        Class<? extends Activity> beklenen = uyeId != 0 ? Anasayfa.class : Giris.class;
        return sonraki(splash, beklenen);
    }

    /**
     * Glide lives as long as the process: a load an earlier test left unfinished would hold back the same load in
     * this test, so each test starts with a new one.
     */
    private static void glideSifirla() {
        try {
            // Reached through reflection with setAccessible, so its visibility does not matter. A
            // Glide without this method fails the test.
            Method tearDown = Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen, as the user does, and returns the home screen it opens. */
    public static Anasayfa girisYap(String kullaniciAdi, String sifre) {
        return girisYap((Giris) baslat(0, null, 0), kullaniciAdi, sifre);
    }

    public static Anasayfa girisYap(Giris giris, String kullaniciAdi, String sifre) {
        yaz(giris, R.id.editKullaniciAdi, kullaniciAdi);
        yaz(giris, R.id.editSifre, sifre);
        tikla(giris, R.id.btnGiris);
        return sonraki(giris, Anasayfa.class);
    }

    public static void yaz(Activity activity, int id, String metin) {
        ((TextView) activity.findViewById(id)).setText(metin);
    }

    public static String metin(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void tikla(Activity activity, int id) {
        activity.findViewById(id).performClick();
        gorevBekle();
    }

    /** Clicks row i of a list, as the user taps it. */
    public static void satiraTikla(ListView liste, int i) {
        // The row is built fresh, outside the list, so a click runs only listeners set on the row
        // view itself, never the list's item listener.
        View satir = liste.getAdapter().getView(i, null, liste);
        satir.performClick();
        gorevBekle();
    }
}
