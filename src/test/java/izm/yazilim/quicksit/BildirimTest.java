/*
 * Drives the app's push services the way the push service would: each test resolves the service
 * that the manifest registers for a Firebase action, starts it through Robolectric, and checks the
 * effect. A token event must store the token and the device id in the GirisYapmisMi preferences
 * and in SplashScreen's static fields. For a logged-in member, the token must also reach that
 * member's row in Servis's static veri map. With nobody logged in, no background task may be
 * queued. A message event must post a notification whose tap opens SplashScreen.
 */
package izm.yazilim.quicksit;

import static izm.yazilim.quicksit.Yardimci.baslat;
import static izm.yazilim.quicksit.Yardimci.bekle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import servis.Servis;

/** Push messaging: a token refresh goes to the service for a logged-in member, a message becomes a notification. */
@RunWith(BildirimTest.Calistirici.class)
public class BildirimTest {

    /**
     * Leaves the service stand-in out of the sandbox, so the test reads the same tables the stand-in serves. A class
     * rule, not doNotAcquirePackage: Robolectric's sandbox cache ignores package rules and would hand this class a
     * sandbox another test class made.
     */
    public static class Calistirici extends RobolectricTestRunner {
        public Calistirici(Class<?> sinif) throws InitializationError {
            super(sinif);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod yontem) {
            // Starts from the default configuration for the method and adds only this exclusion,
            // so every other instrumentation rule stays as Robolectric builds it, and Servis keeps
            // a single copy of its static fields.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(yontem)).doNotAcquireClass(Servis.class).build();
        }
    }

    @Test
    public void yeniJetonCihazlaBirlikteSaklanipUyeIcinServiseGider() throws Exception {
        // Member 1 is remembered as logged in before the event, so the token service takes the
        // path that sends the token on.
        baslat(1, "ayse", 0);
        Application uygulama = RuntimeEnvironment.getApplication();
        // Robolectric's device has no id of its own.
        Settings.Secure.putString(uygulama.getContentResolver(), Settings.Secure.ANDROID_ID, "cihaz-1");
        // The expected value is whatever the Firebase library reports, so the test compares
        // against it instead of a fixed token.
        String jeton = FirebaseInstanceId.getInstance().getToken();

        // An empty intent is enough, because pushBaslatir adds the action and the package, and the
        // action alone picks the service.
        pushBaslatir("com.google.firebase.INSTANCE_ID_EVENT", new Intent());

        // The token and the device id must land both in the GirisYapmisMi preferences and in
        // SplashScreen's static copies.
        SharedPreferences sp = uygulama.getSharedPreferences("GirisYapmisMi", Context.MODE_PRIVATE);
        assertEquals(jeton, sp.getString("tokenId", null));
        assertEquals("cihaz-1", sp.getString("androidId", null));
        assertEquals(jeton, SplashScreen.tokenId);
        assertEquals("cihaz-1", SplashScreen.androidId);
        // The upload runs in the background, so the member row is polled until its tokenId
        // matches; the device id is read only after that.
        bekle(() -> jeton.equals(uye("1").get("tokenId")));
        assertEquals("cihaz-1", uye("1").get("cihazId"));
    }

    @Test
    public void girisYokkenJetonServiseGitmez() throws Exception {
        // Member id 0 with no name means nobody is logged in.
        baslat(0, null, 0);
        // The token goes out only through TokenAsyncTask: no background task may start.
        List<Runnable> gorevler = new ArrayList<>();
        // From here on, every AsyncTask submitted is put in the list instead of run, so an empty
        // list proves that none was started.
        ShadowPausedAsyncTask.overrideExecutor(gorevler::add);

        pushBaslatir("com.google.firebase.INSTANCE_ID_EVENT", new Intent());

        // The token is still copied to SplashScreen without a login; only the upload must be
        // skipped.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), SplashScreen.tokenId);
        assertTrue(gorevler.isEmpty());
    }

    @Test
    public void mesajBildirimOlurVeDokununcaAcilisiAcar() throws Exception {
        baslat(1, "ayse", 0);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // A message carrying only a baslik extra must still yield exactly one notification.
        pushBaslatir("com.google.firebase.MESSAGING_EVENT", new Intent().putExtra("from", "1234").putExtra("baslik", "Kampanya"));
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        // Index 0 is read after the second message, and the notification found there must carry
        // the text from the message extra.
        pushBaslatir("com.google.firebase.MESSAGING_EVENT", new Intent().putExtra("from", "1234").putExtra("message", "Yeni kampanya var"));
        Notification bildirim = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Yeni kampanya var", bildirim.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The intent saved behind the notification's PendingIntent names the activity that a tap
        // starts.
        Intent acilan = shadowOf(bildirim.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), acilan.getComponent().getClassName());
    }

    /** Starts the service the manifest gives for the action, as the push service does. */
    private static void pushBaslatir(String eylem, Intent intent) throws Exception {
        Application uygulama = RuntimeEnvironment.getApplication();
        // Setting the package limits the lookup to this app's manifest; the assertion below fails
        // if no service or several services answer the action.
        intent.setAction(eylem).setPackage(uygulama.getPackageName());
        List<ResolveInfo> bulunan = uygulama.getPackageManager().queryIntentServices(intent, 0);
        assertEquals(1, bulunan.size());
        // The class is taken from the manifest entry, so the test follows whatever service is
        // registered; asSubclass throws if that class is not a Service.
        Class<? extends Service> sinif = Class.forName(bulunan.get(0).serviceInfo.name).asSubclass(Service.class);
        // create and then startCommand follow a started service's lifecycle, with flags 0 and
        // start id 1.
        Robolectric.buildService(sinif, intent).create().startCommand(0, 1);
    }

    /** The stand-in's row of the member. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> uye(String uyeId) throws Exception {
        // veri is a private static field, read by reflection; the cast expects table names mapped
        // to lists of rows of string columns.
        Field veri = Servis.class.getDeclaredField("veri");
        veri.setAccessible(true);
        // The walk runs under the Servis class lock, so it cannot overlap other code that holds
        // that lock while changing the rows.
        synchronized (Servis.class) {
            // Returns a copy of the first row whose uyeId matches, so the caller compares a
            // snapshot that later updates cannot change under it.
            for (Map<String, String> u : ((Map<String, List<Map<String, String>>>) veri.get(null)).get("uye"))
                if (u.get("uyeId").equals(uyeId)) return new HashMap<>(u);
        }
        // No row with that id gives null.
        return null;
    }
}
