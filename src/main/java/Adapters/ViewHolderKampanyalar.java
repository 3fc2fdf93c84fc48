/*
 * Caches a campaign row's two text views and two image views for reuse.
 */
package Adapters;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolderKampanyalar {
    TextView txtKampanyaIcerik;
    TextView txtMekanAdi;
    ImageView imgKampanyaGorseli;
    ImageView imgKategoriIkonu;
}
