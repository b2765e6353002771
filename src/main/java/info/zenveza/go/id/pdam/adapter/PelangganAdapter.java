/*
 * Backs a list or auto-complete view of Pel entries and filters them by name prefix. The
 * constructor makes two copies of the given list. suppall stays as the full set that every filter
 * run searches. supp is the visible subset that getCount, getItem and getView read. The Filter
 * from getFilter scans suppall in performFiltering, which Android runs off the UI thread, and
 * publishResults then rewrites supp in place and notifies observers so the view redraws.
 */
package info.zenveza.go.id.pdam.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.Pel;

import java.util.ArrayList;
import java.util.List;

public class PelangganAdapter extends BaseAdapter implements Filterable {
    private final Activity activity;
    private final List<Pel> newsItems;
    /**
     * Visible rows. publishResults rewrites this list in place, so a position passed to getItem
     * indexes into the latest filter result.
     */
    private final List<Pel> supp;
    /**
     * Full snapshot taken at construction. The filter never changes it, so clearing the filter can
     * always restore every row.
     */
    private final List<Pel> suppall;
    private LayoutInflater inflater;

    public PelangganAdapter(Activity activity, List<Pel> newsItems) {
        this.activity = activity;
        this.newsItems = newsItems;

        //Make a copy of the List
        this.supp = new ArrayList<>(newsItems);
        this.suppall = new ArrayList<>(newsItems);
    }

    @Override
    public int getCount() {
        return this.supp.size();
    }

    @Override
    public Filter getFilter() {
        Filter nameFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<Pel> tempList = new ArrayList<>();
                // A null constraint leaves values unset and count at zero, which publishResults
                // treats as the signal to restore the full list.
                if (constraint != null) {
                    for (Pel r : suppall) {
                        // Case-insensitive prefix match: the constraint "ab" keeps "Abdi" and
                        // "ABU" but not "Sabar".
                        if (r.getNama().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            tempList.add(r);
                        }
                    }
                    filterResults.values = tempList;
                    filterResults.count = tempList.size();

                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Every branch starts from an empty visible list, so a non-null constraint with no
                // matches shows no rows.
                supp.clear();
                if (results != null && results.count > 0) {
                    // values is typed Object, and the instanceof check skips any element that is
                    // not a Pel.
                    List<?> filterList = (List<?>) results.values;
                    for (Object usr : filterList)
                        if (usr instanceof Pel)
                            supp.add((Pel) usr);
                    notifyDataSetChanged();
                } else if (constraint == null) {
                    // no filter, add entire original list back in
                    supp.addAll(suppall);
                    notifyDataSetInvalidated();
                } else {
                    notifyDataSetChanged();
                }
            }

            @Override
            public String convertResultToString(Object resultValue) {
                return ((Pel) resultValue).getNama();
            }
        };

        return nameFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched from the activity on first use and then cached for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as it is; otherwise the row layout is inflated with no parent.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listview_pelanggan, null);

        try {
            // Reads from supp, so the row shows the current filter result rather than the full
            // list.
            Pel pel = getItem(position);

            TextView nama = (TextView) convertView.findViewById(R.id.Nama);

            nama.setText(pel.getNama());
        } catch (Exception ex) {
        }
        return convertView;
    }

    @Override
    public Pel getItem(int location) {
        return supp.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever a filter shifts its position in
        // supp.
        return position;
    }

    private static class ViewHolder {

    }

}
