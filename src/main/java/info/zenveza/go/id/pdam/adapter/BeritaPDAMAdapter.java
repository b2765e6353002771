/*
 * Binds BeritaPDAM entries to ListView rows, building each row from the entry's tgl, title and isi
 * fields. Each getView call inflates a fresh row and strips markup and three hashtag prefixes from
 * isi. It then trims the text to a 120-character preview and joins it with the upper-cased date in
 * one HTML-styled TextView. getCount reads the same list the constructor stored, so the row count
 * always matches beritaList.
 */
package info.zenveza.go.id.pdam.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.library.BeritaPDAM;

import java.util.ArrayList;

public class BeritaPDAMAdapter extends ArrayAdapter<BeritaPDAM>
{
    Context context;
    ArrayList<BeritaPDAM> beritaList;
    public BeritaPDAMAdapter(Context context, ArrayList<BeritaPDAM> beritaList) {
        super(context, R.layout.template_facebook_item, beritaList);
        this.context = context;
        this.beritaList = beritaList;
    }

    @Override
    public int getCount() {
        return beritaList.size();
    }

    @Override
    public View getView(final int posisi, View v, final ViewGroup parent)
    {
        // The context is cast to Activity, so the adapter must be built with an Activity context
        // or this cast throws ClassCastException. The recycled view passed in is ignored and a new
        // row is inflated on every call.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        v = inflater.inflate(R.layout.template_facebook_item, null);

        TextView textViewTitle = (TextView) v.findViewById(R.id.tvTitle);
        TextView textViewPublished = (TextView) v.findViewById(R.id.tvPublished);
        TextView textViewTgl = (TextView) v.findViewById(R.id.tvTgl);

        String tgl = beritaList.get(posisi).tgl;
        String title= beritaList.get(posisi).title;
        String tanggal = tgl.toUpperCase();

        // Removes &nbsp; entities first, then every tag through a non-greedy match, so
        // "<p>Air<b>mati</b></p>" becomes "Airmati".
        String detail = beritaList.get(posisi).isi.replaceAll("&nbsp;","").replaceAll("\\<.*?\\>", "");
        detail = detail.replaceAll("#InfoGangguanAir:","");
        detail = detail.replaceAll("#GangguanZenveZa:","");
        detail = detail.replaceAll("#GangguanZENVEZA:","");

        String konten;
        // A 200-character detail is cut to its first 120 characters plus "..."; a shorter one
        // keeps its full text and still gets "..." appended.
        if(detail.length() >= 120){
            konten = detail.substring(0, 120) + "...";
        }else{
            konten = detail + "...";
        }
        textViewTitle.setText(Html.fromHtml("<font color=#000000>"+ konten +"</font> <font color=#00bcd4 style='text-size:8px'><br/>"+tanggal+"</font>"));
        textViewTgl.setText(beritaList.get(posisi).tgl);
        textViewPublished.setText(title);
        return v;
    }

}
