/*
 * Shows a stored business image full screen, with an option to act on it by id. The dialog reuses
 * the preview layout and swaps the confirm icon for the onizlemesil drawable. onCreate loads
 * gorselUrl with Glide. The confirm handler checks connectivity through SplashScreen's static
 * fields and, if connected, starts a MekanGorselIslemiAsyncTask with gorselId and an empty string.
 */
package Dialogs;

import AsyncTasks.MekanGorselIslemiAsyncTask;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;

public class DialogTamEkran extends Dialog {
    Bitmap bitmap;
    ImageView imgOnizleme;
    ImageView btnKapat;
    ImageView btnOnayla;

    int gorselId;
    String gorselUrl;

    /**
     * Leaves gorselId at 0 and gorselUrl null, so a confirm tap would hand id 0 to the task.
     */
    public DialogTamEkran(@NonNull Context context) {
        super(context);
    }

    /**
     * gorselId identifies the image for the task, and gorselUrl is used only for display.
     */
    public DialogTamEkran(@NonNull Context context, int gorselId, String gorselUrl) {
        super(context);

        this.gorselId=gorselId;
        this.gorselUrl=gorselUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the dialogonizleme layout with DialogOnizleme, so the view ids below are the same
        // ones that dialog uses.
        setContentView(R.layout.dialogonizleme);

        btnKapat=findViewById(R.id.btnKapat);
        btnOnayla=findViewById(R.id.btnOnayla);
        imgOnizleme=findViewById(R.id.imgOnizleme);

        // Replaces the layout's default confirm icon, making the same button show a delete-style
        // image in this dialog.
        btnOnayla.setImageResource(R.drawable.onizlemesil);
        // Same Glide settings as DialogMenu: scaled to fit with its aspect ratio kept, and the
        // transformed result cached on disk.
        Glide.with(getContext()).load(gorselUrl)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imgOnizleme);

        btnKapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnOnayla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked on each tap and stored in SplashScreen's statics; a null
                // active network means no task is started and a toast is shown.
                SplashScreen.cm = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                SplashScreen.activeNetwork = SplashScreen.cm.getActiveNetworkInfo();
                SplashScreen.isConnected = SplashScreen.activeNetwork != null && SplashScreen.activeNetwork.isConnectedOrConnecting();
                if (SplashScreen.isConnected == false) {
                    Toast.makeText(getContext(), "İnternet bağlantınız bulunmamaktadır.", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog stays open while the task runs, because nothing here dismisses
                    // it.
                    MekanGorselIslemiAsyncTask mekanGorselIslemiAsyncTask = new MekanGorselIslemiAsyncTask(getContext(), gorselId, "");
                    mekanGorselIslemiAsyncTask.execute();
                }
            }
        });
    }
}
