/*
 * Shows a list of InfoJadwal rows, each a card with the period text and its range, and reports
 * card taps to the OnItemClickOption given at construction. The list is stored by reference, so
 * the item count and the rows follow that same list object.
 */
package info.zenveza.go.id.pdam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.InfoJadwal;

import java.util.ArrayList;

public class InfoJadwalAdapter extends RecyclerView.Adapter<InfoJadwalAdapter.MyViewHolder> {

    private final ArrayList<InfoJadwal> infoJadwals;
    private final Context mContext;
    private final OnItemClickOption clickOption;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvThbl,tvRange;
        public CardView container;

        public MyViewHolder(View view) {
            super(view);
            tvThbl = view.findViewById(R.id.tvThbl);
            tvRange = view.findViewById(R.id.tvRange);
            container = view.findViewById(R.id.lyt_product);
        }
    }

    /**
     * All three arguments are kept as given; clickOption is called on every card tap, so a null
     * one would throw on the first tap.
     */
    public InfoJadwalAdapter(Context mContext,ArrayList<InfoJadwal> infoJadwals, OnItemClickOption clickOption) {
        this.mContext = mContext;
        this.infoJadwals = infoJadwals;
        this.clickOption = clickOption;
    }

    @Override
    public int getItemCount() {
        return infoJadwals.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final InfoJadwal infoJadwal = infoJadwals.get(position);
        holder.tvThbl.setText(infoJadwal.getThbl());
        holder.tvRange.setText(infoJadwal.getRange());

        // The listener captures this row's item and position at bind time, and a rebind of a
        // reused card replaces it, so a tap reports the row last bound to that card.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This adapter always sends option 0.
                clickOption.onItemClick(infoJadwal,position,0);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_info, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Receives the tapped item, its adapter position and an option code.
     */
    public interface OnItemClickOption {
        void onItemClick(InfoJadwal item, int position, int option);
    }
}
