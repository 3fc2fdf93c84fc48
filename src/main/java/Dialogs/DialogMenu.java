/*
 * Shows one menu image, loaded from the string given to the constructor, with a close button.
 * Glide scales the image to fit the ImageView and caches the result on disk.
 */
package Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import izm.yazilim.quicksit.R;

public class DialogMenu extends Dialog {
    String menuStr;
    ImageView imgMenu;
    ImageView btnKapat;

    public DialogMenu(@NonNull Context context, String menuStr) {
        super(context);

        // Stored as given and used only as the source passed to Glide.load in onCreate.
        this.menuStr=menuStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogmenu);

        imgMenu=findViewById(R.id.imgMenu);
        btnKapat=findViewById(R.id.btnKapat);

        // fitCenter scales the whole image into the view while keeping its aspect ratio, and
        // DiskCacheStrategy.RESULT keeps that transformed result in the disk cache.
        Glide.with(getContext()).load(menuStr)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imgMenu);

        btnKapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
