/*
 * Caches a category row's name text and icon view for row reuse.
 */
package Adapters;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolderIsletmeKategoriler {
    TextView txtKategoriAdi;
    ImageView imgKategoriIkon;
}
