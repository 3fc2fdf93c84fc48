/*
 * Caches a comment row's date, member name and content text views.
 */
package Adapters;

import android.widget.TextView;

class ViewHolderIsletmeYorumlari {
    TextView txtYorumTarihi;
    TextView txtYorumUyeAdi;
    TextView txtYorumIcerik;
}
