/*
 * Lets the user choose camera or gallery as an image source for the owning IsletmeYonetimi screen.
 * onCreate inflates the layout and applies the SplashScreen typeface to both labels. It then gives
 * the row layout, the label and the button of each option identical listeners, so tapping any of
 * the three has the same effect. Each listener dismisses the dialog, sets the static
 * IsletmeYonetimi.neOnizleme to 1, and calls openCamera or openGallery on the owner.
 */
package Dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.SplashScreen;
import izm.yazilim.quicksit.isletmeci.IsletmeYonetimi;

public class DialogGorsel extends Dialog {
    LinearLayout llKamera;
    LinearLayout llGaleri;
    TextView txtKamera;
    TextView txtGaleri;
    Button btnKamera;
    Button btnGaleri;
    /**
     * Held with its concrete type rather than as a plain Context, because the listeners call
     * openCamera and openGallery on it.
     */
    IsletmeYonetimi context;

    /**
     * Only an IsletmeYonetimi can own this dialog; the same object serves as the Dialog's context
     * and as the target of the callbacks.
     */
    public DialogGorsel(@NonNull IsletmeYonetimi context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialoggorsel);

        llKamera=findViewById(R.id.llKamera);
        llGaleri=findViewById(R.id.llGaleri);
        txtKamera=findViewById(R.id.txtKamera);
        txtGaleri=findViewById(R.id.txtGaleri);
        btnKamera=findViewById(R.id.btnKamera);
        btnGaleri=findViewById(R.id.btnGaleri);
        txtKamera.setTypeface(SplashScreen.face);
        txtGaleri.setTypeface(SplashScreen.face);

        // The camera row, its label and its button each get their own identical listener, so
        // changing the camera action means editing all three.
        llKamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written before openCamera is called, so it is already set when the
                // owner's method runs.
                dismiss();
                IsletmeYonetimi.neOnizleme=1;
                context.openCamera();
            }
        });
        txtKamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                IsletmeYonetimi.neOnizleme=1;
                context.openCamera();
            }
        });
        btnKamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                IsletmeYonetimi.neOnizleme=1;
                context.openCamera();
            }
        });
        // The gallery listeners set neOnizleme to the same value 1 as the camera ones; only the
        // method called on the owner differs.
        llGaleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                IsletmeYonetimi.neOnizleme=1;
                context.openGallery();
            }
        });
        txtGaleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                IsletmeYonetimi.neOnizleme=1;
                context.openGallery();
            }
        });
        btnGaleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                IsletmeYonetimi.neOnizleme=1;
                context.openGallery();
            }
        });
    }
}
