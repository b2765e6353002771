/*
 * Binds DataPengaduan complaints to cards showing the number, type, text, date and status, and
 * sends taps on the card content to an OnItemClickOption. onCreateViewHolder always builds a
 * DataViewHolder, which lets onBindViewHolder cast the generic holder without checking. Dates
 * arrive as text in year-month-day plus time form and are shown as day/month/year, or as a dash
 * when missing or unreadable.
 */
package info.zenveza.go.id.pdam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.DataPengaduan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Adapter for the keluhan monitoring list.
 */
public class MonitoringKeluhanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DataPengaduan> items;

    /**
     * Called on each tap of a card's content layout; a null value would throw on the first tap.
     */
    private OnItemClickOption clickOption;

    public MonitoringKeluhanAdapter(List<DataPengaduan> items,
                                    OnItemClickOption clickOption) {
        this.items = items;
        this.clickOption = clickOption;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only DataViewHolder instances.
        DataViewHolder dataViewHolder = (DataViewHolder) holder;
        final DataPengaduan item = items.get(position);

        // The lambda captures this bind's item and position; rebinding a reused holder sets a new
        // listener.
        dataViewHolder.contentLayout
                .setOnClickListener(view -> clickOption.onItemClick(item, position));

        // Each label is fixed text joined with the value, so a null field shows as the word null.
        dataViewHolder.noAduanView.setText("Nomor keluhan : " + item.getNoPengaduan());
        dataViewHolder.jenisView.setText("Jenis keluhan : " + item.getJenisPengaduan());
        dataViewHolder.aduanView.setText(item.getPengaduan());

        if (item.getTglPengaduan() != null) {
            try {
                // Parses the stored text with the pattern yyyy-MM-dd HH:mm:ss and reformats it as
                // dd/MM/yyyy, dropping the time. Both formats use the device locale. Text whose
                // start does not match the input pattern raises ParseException and shows the dash
                // instead.
                dataViewHolder.tglView.setText("Tgl. keluhan : " +
                        new SimpleDateFormat(
                                "dd/MM/yyyy",
                                Locale.getDefault()
                        ).format(
                                Objects.requireNonNull(new SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss",
                                        Locale.getDefault()
                                ).parse(item.getTglPengaduan()))
                        ));
            } catch (ParseException e) {
                dataViewHolder.tglView.setText("Tgl. keluhan : -");
            }
        } else {
            dataViewHolder.tglView.setText("Tgl. keluhan : -");
        }

        dataViewHolder.statusView.setText(item.getStatus());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_keluhan_monitoring, parent, false);

        return new DataViewHolder(v);
    }

    public interface OnItemClickOption {
        void onItemClick(DataPengaduan dataPengaduan, int position);
    }

    /**
     * Holder for one complaint card; its views are looked up once, when the row is inflated.
     */
    static class DataViewHolder extends RecyclerView.ViewHolder {

        TextView noAduanView;
        TextView jenisView;
        TextView aduanView;
        TextView tglView;
        TextView statusView;
        ViewGroup contentLayout;
        View rootView;

        public DataViewHolder(View itemView) {
            super(itemView);
            noAduanView = itemView.findViewById(R.id.txt_no_aduan);
            jenisView = itemView.findViewById(R.id.txt_jenis);
            aduanView = itemView.findViewById(R.id.txt_aduan);
            tglView = itemView.findViewById(R.id.txt_tgl);
            statusView = itemView.findViewById(R.id.txt_status);
            contentLayout = itemView.findViewById(R.id.layout_content);
            // The row is not attached to the list yet when this runs, so getRootView returns the
            // row view itself.
            rootView = itemView.getRootView();
        }
    }
}
