/*
 * Caches a favourites row's name text and two image views for reuse.
 */
package Adapters;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolderFavorilerim {
    TextView txtFavoriMekanAdi;
    ImageView imgMekanProfilGorseli;
    ImageView imgKategoriIkonu;
}
