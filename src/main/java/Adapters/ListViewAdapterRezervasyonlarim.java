/*
 * Binds a list of reservation records to list rows. Each row shows a place name, the date and time
 * joined by one space, and an image picked from the record's open/closed flag. A row view is
 * inflated once, and its child views are kept in a holder stored in the view's tag so that
 * recycled rows skip the lookups. Tapping a row whose flag is 1 opens the reservation detail
 * screen, passing the reservation and place ids as extras; taps on other rows do nothing.
 */
package Adapters;

import Classes.ClassRezervasyonlarim;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import izm.yazilim.quicksit.R;
import izm.yazilim.quicksit.RezervasyonDetayi;
import izm.yazilim.quicksit.SplashScreen;

import java.util.ArrayList;

public class ListViewAdapterRezervasyonlarim extends BaseAdapter {

    ArrayList<ClassRezervasyonlarim> rezervasyonlarims;
    Context context;
    /**
     * Shared by every getView call and reassigned on each one, so it only refers to the row being
     * bound in the current call.
     */
    ViewHolderRezervasyonlarim holder;

    public ListViewAdapterRezervasyonlarim(Context context, ArrayList<ClassRezervasyonlarim> rezervasyonlarims){
        this.rezervasyonlarims = rezervasyonlarims;
        this.context = context;
    }

    @Override
    public int getCount() {
        return rezervasyonlarims.size();
    }

    @Override
    public Object getItem(int position) {
        // Callers must read records from the list passed to the constructor, because this adapter
        // hands out no item objects.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A view is inflated only when the list has no recycled view to offer, and the view
        // lookups and typeface setup are done only then.
        if (convertView==null){
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.satir_layout_rezervasyonlarim,null);
            holder = new ViewHolderRezervasyonlarim();
            holder.txtRezervasyonUyeMekanAdi = convertView.findViewById(R.id.txtRezervasyonUyeMekanAdi);
            holder.txtRezervasyonTarihSaat = convertView.findViewById(R.id.txtRezervasyonTarihSaat);
            holder.imgRezervasyonAcikKapali = convertView.findViewById(R.id.imgRezervasyonAcikKapali);
            holder.txtRezervasyonUyeMekanAdi.setTypeface(SplashScreen.face);
            holder.txtRezervasyonTarihSaat.setTypeface(SplashScreen.face);
            convertView.setTag(holder);
        } else {
            // A recycled row brings back the holder that was stored when it was first inflated.
            holder = (ViewHolderRezervasyonlarim)convertView.getTag();
        }
        // Text is reset on every bind because a recycled row still shows the previous record's
        // data.
        holder.txtRezervasyonUyeMekanAdi.setText(rezervasyonlarims.get(position).getRezervasyonUyeMekanAdi());
        holder.txtRezervasyonTarihSaat.setText(rezervasyonlarims.get(position).getRezervasyonTarih()+" "+rezervasyonlarims.get(position).getRezervasyonSaat());
        // A flag of 0 gets the closed image and any other value gets the open image, while the
        // click handler below reacts to exactly 1.
        if(rezervasyonlarims.get(position).getRezervasyonAcikKapali()==0)
            Glide.with(context).load(R.drawable.kapalirezervasyon).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.imgRezervasyonAcikKapali);
        else
            Glide.with(context).load(R.drawable.acikrezervasyon).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.imgRezervasyonAcikKapali);

        // Only open reservations can be opened in detail
        convertView.setOnClickListener(new View.OnClickListener() {
            // A new listener is set on every bind and replaces the old one, so a recycled row
            // opens the record at its current position, which the final parameter captures.
            @Override
            public void onClick(View v) {
                if(rezervasyonlarims.get(position).getRezervasyonAcikKapali() == 1) {
                    Intent i = new Intent(context, RezervasyonDetayi.class);
                    i.putExtra("rezervasyonId", rezervasyonlarims.get(position).getRezervasyonId());
                    i.putExtra("mekanId", rezervasyonlarims.get(position).getRezervasyonMekanId());
                    context.startActivity(i);
                }
            }
        });

        return convertView;
    }
}
