/*
 * Previews a chosen bitmap and uploads the image file when the user confirms. The four-argument
 * constructor stores the bitmap, the file path and a name. onCreate shows the bitmap, and the
 * confirm handler derives the file name from the path. It then checks connectivity through
 * SplashScreen's static fields and, if connected, starts an UploadAsyncTask with the path and that
 * name.
 */
package Dialogs;

import AsyncTasks.UploadAsyncTask;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;

public class DialogOnizleme extends Dialog {
    Bitmap bitmap;
    ImageView imgOnizleme;
    ImageView btnKapat;
    ImageView btnOnayla;

    String seciliResim;
    String seciliResimAd;

    /**
     * Leaves bitmap and seciliResim null; the confirm handler splits seciliResim, so only the
     * four-argument constructor suits a dialog whose confirm button will be used.
     */
    public DialogOnizleme(@NonNull Context context) {
        super(context);
    }

    public DialogOnizleme(@NonNull Context context, Bitmap bitmap, String seciliResim, String seciliResimAd) {
        super(context);

        this.bitmap=bitmap;
        this.seciliResim=seciliResim;
        this.seciliResimAd=seciliResimAd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogonizleme);

        btnKapat=findViewById(R.id.btnKapat);
        btnOnayla=findViewById(R.id.btnOnayla);
        imgOnizleme=findViewById(R.id.imgOnizleme);
        // Shows the bitmap the caller already decoded; this dialog never reads the file at
        // seciliResim for display.
        imgOnizleme.setImageBitmap(bitmap);

        btnKapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnOnayla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the last path segment as the file name, overwriting the name given to the
                // constructor. For example, "dir/sub/photo.jpg" gives "photo.jpg", and a path with
                // no slash is used whole. Because split drops trailing empty strings, "dir/sub/"
                // gives "sub".
                String[] resimYoluParcali = seciliResim.split("\\/");
                seciliResimAd = resimYoluParcali[resimYoluParcali.length-1];

                // The connectivity result is written into SplashScreen's static fields, so other
                // code reading them sees this latest check. A null active network counts as
                // disconnected.
                SplashScreen.cm = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
                SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();
                if (SplashScreen.isConnected == false) {
                    Toast.makeText(getContext(), "İnternet bağlantınız bulunmamaktadır.", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is not dismissed here, so it stays open after the upload starts.
                    UploadAsyncTask uploadAsyncTask = new UploadAsyncTask(getContext(),seciliResim, seciliResimAd);
                    uploadAsyncTask.execute();
                }
            }
        });
    }
}
