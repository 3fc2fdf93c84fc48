/*
 * Caches a category row's name, icon and RelativeLayout so recycled rows skip the lookups.
 */
package Adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolderKategoriler{
    TextView txtKategoriAdi;
    ImageView imgKategoriIkonu;
    RelativeLayout rLSagMenu;
}
