/*
 * Shows BeritaPDAM entries in a RecyclerView as cards with date, title and HTML-rendered body,
 * passing card taps to a caller-supplied OnItemClickOption. onCreateViewHolder chooses between a
 * news card and an end card by view type. getItemViewType is not overridden, so RecyclerView
 * passes its default type 0 and the news card branch is the one taken. onBindViewHolder then fills
 * that holder from the item at the given position.
 */
package info.zenveza.go.id.pdam.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.library.BeritaPDAM;

import java.util.List;

public class DashboardBeritaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; getItemCount and binding read it directly, so changes to the caller's
     * list appear once the caller notifies the adapter.
     */
    private final List<BeritaPDAM> items;
    /**
     * Receives the tapped item, its adapter position and a type code; this adapter always passes 0
     * as the type.
     */
    private final OnItemClickOption clickOption;
    /**
     * Set in the constructor and overwritten with the inflated view's context in
     * onCreateViewHolder; binding does not read it.
     */
    private Context mContext;

    public interface OnItemClickOption {
        void onItemClick(BeritaPDAM item, int position, int type);
    }

    public DashboardBeritaAdapter(List<BeritaPDAM> items,
                            OnItemClickOption clickOption, Context mContext) {
        this.items = items;
        this.clickOption = clickOption;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 final int position) {
        final DataViewHolder dataViewHolder = (DataViewHolder) holder;
        final BeritaPDAM item = items.get(position);

        // A new listener is set at every bind, replacing the one left by the previous item when
        // the holder is recycled. The captured position is the one current at bind time.
        dataViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickOption.onItemClick(item, position, 0);
            }
        });

        dataViewHolder.dateText.setText(item.tgl);
        dataViewHolder.titleText.setText(item.title);
        // On API 24 and later the compact HTML mode is requested; older versions only offer the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dataViewHolder.detailText.setText(Html.fromHtml(item.isi, Html.FROM_HTML_MODE_COMPACT));
        }else{
            dataViewHolder.detailText.setText(Html.fromHtml(item.isi));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        View view=
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_berita, parent, false);
        DataViewHolder dataViewHolder = new DataViewHolder(view);
        mContext = view.getContext();
        // Any view type other than -1 gets the news card; -1 builds the end row with the open-all
        // button instead.
        if (viewType != -1) {
            return dataViewHolder;
        }
        View viewEnd=
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_end, parent, false);
        EndViewHolder endViewHolder = new EndViewHolder(viewEnd);
        mContext = viewEnd.getContext();
        return endViewHolder;
    }

    /**
     * Caches the date, title and detail text views and the card container, so each bind skips
     * findViewById.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView titleText;
        TextView detailText;
        CardView container;

        public DataViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.txt_tanggal);
            titleText = itemView.findViewById(R.id.txt_title);
            detailText = itemView.findViewById(R.id.txt_detail);
            container = itemView.findViewById(R.id.container);
        }
    }

    /**
     * Holds the open-all button of the end row; this adapter attaches no listener to it.
     */
    class EndViewHolder extends RecyclerView.ViewHolder {
        ImageButton openAllButton;

        public EndViewHolder(View itemView) {
            super(itemView);

            openAllButton = itemView.findViewById(R.id.imgb_open_all);
        }
    }
}
