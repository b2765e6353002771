/*
 * Binds each TagihanNonRekModel to one inflated row and sends taps to the OnItemClickOption given
 * at construction. The list is held by reference, so the owner changes it and calls the notify
 * methods, while getItemCount and binding always read its current contents.
 */
package info.zenveza.go.id.pdam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.TagihanNonRekModel;
import info.zenveza.go.id.pdam.utils.Utils;

import java.util.List;

/**
 * RecyclerView adapter for TagihanNonRekModel rows: payment number, name, description, amount and
 * payment state. A tap reports the row's model and position.
 */
public class TagihanNonRekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TagihanNonRekModel> items;
    private OnItemClickOption clickOption;

    public TagihanNonRekAdapter(List<TagihanNonRekModel> items, OnItemClickOption clickOption) {
        this.items = items;
        this.clickOption = clickOption;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder makes only DataViewHolder, so this cast holds.
        DataViewHolder dataViewHolder = (DataViewHolder) holder;
        TagihanNonRekModel model = items.get(position);

        // The listener is set again on every bind, so a recycled row reports the model and
        // position it shows now.
        dataViewHolder.layoutContent.setOnClickListener(v -> clickOption.onItemClick(model, position));
        dataViewHolder.noBayar.setText(model.getNobayarol());
        dataViewHolder.nama.setText(model.getNama());
        dataViewHolder.keterangan.setText(model.getKeterangan());
        // The amount goes through Utils.currencyFormat and gets the "Rp " prefix.
        dataViewHolder.tagihan.setText("Rp " + Utils.currencyFormat(model.getTagihan()));
        // "L" means paid, as in InfoTagihanNonRekActivity.
        if ("L".equals(model.getStatus())) {
            dataViewHolder.status.setText("LUNAS");
        } else {
            dataViewHolder.status.setText("Belum Dibayar");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tagihan_non_rek, parent, false);
        return new DataViewHolder(view);
    }

    /**
     * Implemented by the screen that owns the list, which gets the tapped model and its position
     * as bound.
     */
    public interface OnItemClickOption {
        void onItemClick(TagihanNonRekModel model, int position);
    }

    /**
     * Looks the views up once per inflated row, so each bind only sets their contents.
     */
    static class DataViewHolder extends RecyclerView.ViewHolder {

        TextView noBayar, nama, keterangan, tagihan, status;
        ViewGroup layoutContent;

        public DataViewHolder(View itemView) {
            super(itemView);

            noBayar = itemView.findViewById(R.id.txt_no_bayar_nonrek);
            nama = itemView.findViewById(R.id.txt_nama_nonrek);
            keterangan = itemView.findViewById(R.id.txt_keterangan_nonrek);
            tagihan = itemView.findViewById(R.id.txt_tagihan_nonrek);
            status = itemView.findViewById(R.id.txt_status_nonrek);
            layoutContent = itemView.findViewById(R.id.layout_content_nonrek);
        }
    }

}
