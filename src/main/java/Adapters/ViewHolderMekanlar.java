/*
 * Caches a place row's name text and two image views for reuse.
 */
package Adapters;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolderMekanlar {
    TextView txtMekanAdi;
    ImageView imgMekanProfilGorseli;
    ImageView imgKategoriIkonu;
}
