/*
 * Renders FacebookFeedItem entries as ListView rows, using the same row template as the news list
 * adapter. Each getView call inflates a fresh row and removes hashtag prefixes from the title, and
 * markup plus hashtag prefixes from the body. It then shows a 120-character preview followed by a
 * "Selengkapnya" line in one HTML-styled TextView.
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
import info.zenveza.go.id.pdam.library.FacebookFeedItem;

import java.util.ArrayList;

public class FacebookItemAdapter extends ArrayAdapter<FacebookFeedItem>
{
    Context context;
    ArrayList<FacebookFeedItem> items;
    public FacebookItemAdapter(Context context, ArrayList<FacebookFeedItem> items) {
        super(context, R.layout.template_facebook_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(final int posisi, View v, final ViewGroup parent)
    {
        // The context must be an Activity for this cast. convertView is not reused, so scrolling
        // inflates a new row each time.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        v = inflater.inflate(R.layout.template_facebook_item, null);

        TextView textViewTitle = (TextView) v.findViewById(R.id.tvTitle);
        TextView textViewPublished = (TextView) v.findViewById(R.id.tvPublished);
        TextView textViewTgl = (TextView) v.findViewById(R.id.tvTgl);

        String tgl = items.get(posisi).tgl;
        // replaceAll takes regular expressions, but these patterns hold no active metacharacters,
        // so each removes its literal text; "#InfoGangguanAir Pipa bocor" becomes "Pipa bocor".
        String title= items.get(posisi).title.replaceAll("#InfoGangguanAir ","").replaceAll("#infoGangguanAir ","").replaceAll("#GangguanZENVEZA ","").replaceAll("#GangguanAir","");
        // Drops &nbsp; entities, then every tag through a non-greedy match, before the hashtag
        // prefixes below are removed.
        String detail = items.get(posisi).isi.replaceAll("&nbsp;","").replaceAll("\\<.*?\\>", "");
        detail = detail.replaceAll("#InfoGangguanAir:","");
        detail = detail.replaceAll("#GangguanZenveZa:","");
        detail = detail.replaceAll("#GangguanZENVEZA:","");
        // A 300-character body keeps 120 characters plus "..."; a 50-character body keeps all 50
        // plus "...".
        String konten = (detail.length() >= 120 ? detail.substring(0, 120) : detail) + "...";

        textViewPublished.setText(title);
        textViewTgl.setText(items.get(posisi).tgl);
        textViewTitle.setText(Html.fromHtml("<font color=#000000>"+ konten +"</font> <font color=#00bcd4><br/>Selengkapnya</font>"));

        return v;
    }

}
