/*
 * Feeds Loket entries to an ArrayAdapter-backed list. Each row shows the name in upper case, the
 * address with each word capitalized, and the area as given. The context must be an Activity,
 * because getView takes its layout inflater from it.
 */
package info.zenveza.go.id.pdam.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.library.Loket;

import java.util.ArrayList;

public class LoketAdapter extends ArrayAdapter<Loket> {
    Context context;
    ArrayList<Loket> lokets;

    public LoketAdapter(Context context, ArrayList<Loket> lokets) {
        super(context, R.layout.template_facebook_item, lokets);
        this.context=context;
        this.lokets=lokets;
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "JALAN" becomes "Jalan". An
     * empty string is returned as is, which keeps substring(0,1) from being called on it.
     */
    public static String capitalize(String str){
        if(str.length() == 0) return str;
        return str.substring(0,1).toUpperCase() + str.substring(1).toLowerCase();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView = ((Activity)context).getLayoutInflater().inflate(R.layout.template_loket_pembayaran, null);

        TextView tvNama = itemView.findViewById(R.id.tvNama);
        TextView tvAlamat = itemView.findViewById(R.id.tvAlamat);
        TextView tvWilayah = itemView.findViewById(R.id.tvWilayah);

        // Splitting on single whitespace characters keeps empty parts for runs of spaces, and the
        // loop appends a space after every part, so the shown address always ends with one space.
        String parts[] = lokets.get(position).alamat.split("\\s");
        String capitalized = "";
        for(String part : parts){
            capitalized = capitalized + capitalize(part) + " ";
        }

        tvNama.setText(lokets.get(position).nama.toUpperCase());
        tvAlamat.setText(capitalized);
        tvWilayah.setText(lokets.get(position).wilayah);

        return itemView;
    }
}
