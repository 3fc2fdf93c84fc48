/*
 * Caches a reservation row's three views; ListViewAdapterRezervasyonlarim fills it and stores it
 * in the row's tag.
 */
package Adapters;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolderRezervasyonlarim {
    TextView txtRezervasyonUyeMekanAdi;
    TextView txtRezervasyonTarihSaat;
    ImageView imgRezervasyonAcikKapali;
}
