/*
 * Shows one full-page ImageView per venue photo in a ViewPager, loading each photo from its URL
 * with Glide and cropping it to fill the page. The pager asks for the count, builds pages in
 * instantiateItem and drops them in destroyItem. The ImageView itself is the page key, so
 * isViewFromObject compares by identity. The adapter keeps the caller's list reference rather than
 * its own copy.
 */
package Adapters;

import Classes.ClassMekanGorselleri;

import Dialogs.DialogTamEkran;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import izm.yazilim.quicksit.isletmeci.IsletmeYonetimi;

import java.util.ArrayList;

/**
 * Venue photos for the ViewPager; on the business's own screen a tap opens the photo full screen,
 * where it can be deleted.
 */
public class CustomPageAdapter extends PagerAdapter {

    Context context;
    ArrayList<ClassMekanGorselleri> mekanGorselleris;

    public CustomPageAdapter(Context context, ArrayList<ClassMekanGorselleri> mekanGorselleris){
        this.context = context;
        this.mekanGorselleris = mekanGorselleris;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so an empty list gives an empty pager.
        return mekanGorselleris.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This comparison works because instantiateItem returns the ImageView itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //Mekanın görseli.
        Glide.with(context)
                .load(mekanGorselleris.get(position).getGorselUrl())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);

        // The full-screen handler is attached only when the host context is the business
        // management screen; on any other screen the photos have no click action.
        if (context instanceof IsletmeYonetimi) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only position is captured; the photo id and URL are read from the list at
                    // tap time, so that index must still exist when the photo is tapped.
                    DialogTamEkran dialogTamEkran = new DialogTamEkran(context, mekanGorselleris.get(position).getGorselId(), mekanGorselleris.get(position).getGorselUrl());
                    dialogTamEkran.show();
                }
            });
        }

        // The view has to be added to the container before it is returned, or the page stays
        // blank.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Reverses instantiateItem by removing the same view object that was returned as the key.
        container.removeView((View) object);
    }
}
