/*
 * Turns each incoming Firebase Cloud Messaging data payload into a system notification.
 * onMessageReceived logs the sender, wraps the payload map in a JSONObject and hands it to
 * sendNotification. sendNotification reads the "message" key as the notification text and posts a
 * notification whose tap opens SplashScreen. The static SP and SPE fields are loaded from the
 * "GirisYapmisMi" preferences file on every notification.
 */
package izm.yazilim.quicksit;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Public and static, and reassigned on every sendNotification call, so it holds whatever the
     * latest call loaded.
     */
    public static SharedPreferences SP;
    public static SharedPreferences.Editor SPE;

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Notification Message Body: " +  remoteMessage.getData().get("data"));

        // The data map becomes a JSONObject keyed by the same strings, so each payload entry can
        // be read by name; a payload without a "message" key still reaches sendNotification.
        Map<String,String> params  = remoteMessage.getData();
        JSONObject jsonMessageBody = new JSONObject(params);
        sendNotification(jsonMessageBody);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(JSONObject messageBody) {
        String baslik = "";
        String icerik = "";

        SP = getSharedPreferences("GirisYapmisMi",MODE_PRIVATE);
        SPE = SP.edit();

        // getString throws JSONException when "message" is absent; the catch only prints the
        // trace, so the notification is still posted with icerik at its initial value.
        try {
            icerik       = messageBody.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, SplashScreen.class);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // If SplashScreen is already in the task, the activities above it are cleared rather than
        // stacked under a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose extras are replaced by the latest intent's.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.logo)
                .setLargeIcon(icon)
                .setContentTitle(baslik)
                .setContentText(icerik)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setLights(Color.RED, 3000, 3000)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Fixed id 100, so each new message replaces the previous notification instead of adding
        // another one.
        notificationManager.notify(100, notificationBuilder.build());
    }
}
