/*
 * Caches a comment row's three text views; ListViewAdapterYorumlar fills it and stores it in the
 * row's tag.
 */
package Adapters;

import android.widget.TextView;

class ViewHolderYorumlar {
    TextView txtYorumTarihi;
    TextView txtYorumUyeAdi;
    TextView txtYorumIcerik;
}
