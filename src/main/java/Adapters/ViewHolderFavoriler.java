/*
 * Caches one row's txtUyeAdi text view so a recycled row skips the lookup.
 */
package Adapters;

import android.widget.TextView;

class ViewHolderFavoriler {
    TextView txtUyeAdi;
}
