/*
 * Handles Firebase instance-ID token refreshes. The new token and the device's ANDROID_ID are
 * saved to preferences through SplashScreen.SPE and copied into static fields here and on
 * SplashScreen. They are then sent to the server only when SplashScreen.uyeId is non-zero.
 */
package izm.yazilim.quicksit;

import AsyncTasks.TokenAsyncTask;

import android.provider.Settings;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService
{
    private static final String TAG = "MyFirebaseIIDService";
    public static String android_id;
    public static String refreshedToken;

    @Override
    public void onTokenRefresh()
    {
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token received");

        SplashScreen.SPE.putString("tokenId",refreshedToken);
        SplashScreen.SPE.putString("androidId",android_id);
        // commit writes synchronously, so the stored values are in place before the upload is
        // started.
        SplashScreen.SPE.commit();

        SplashScreen.tokenId = refreshedToken;
        SplashScreen.androidId = android_id;

        sendRegistrationToServer(android_id,SplashScreen.tokenId);
    }

    private void sendRegistrationToServer(String android_id,String tokenId)
    {
        if(SplashScreen.uyeId != 0){
            // TokenAsyncTask takes the token first and the device id second, which is the reverse
            // of this method's parameter order.
            TokenAsyncTask tokenAsyncTask = new TokenAsyncTask(tokenId,android_id);
            tokenAsyncTask.execute();
        }
    }
}
