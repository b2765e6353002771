/*
 * Shows service types as cards, each with a title, a price per unit and an icon chosen by
 * category. One card can be drawn as selected: selectedIndex holds its position, and
 * onBindViewHolder paints that card blue with white text and every other card white with dark
 * text. A tap passes the model and position to the OnItemClickOption callback. selectedIndex
 * changes only through setSelectedIndex, and the new look appears only once the affected rows are
 * bound again.
 */
package info.zenveza.go.id.pdam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.JenisLayananModel;
import info.zenveza.go.id.pdam.utils.Utils;

import java.util.List;

public class PesanLayananItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<JenisLayananModel> items;
    private OnItemClickOption clickOption;
    /**
     * -1 matches no position, so no card is highlighted at the start.
     */
    private int selectedIndex=-1;


    public PesanLayananItemAdapter( List<JenisLayananModel> items, OnItemClickOption clickOption) {
        this.items = items;
        this.clickOption = clickOption;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataViewHolder dataViewHolder = (DataViewHolder) holder;
        JenisLayananModel model = items.get(position);
        // The lambda captures the position at bind time, and that value stays fixed until the row
        // is bound again.
        dataViewHolder.cardContainer.setOnClickListener(v -> clickOption.onItemClick(model, position));
        dataViewHolder.titleText.setText(model.getKeterangan());
        // The label is "Rp. ", then Utils' formatting of the price as text, then " / " and the
        // unit name. For a price of 5000 and unit "m3" it ends in " / m3".
        dataViewHolder.priceText.setText("Rp. " + Utils.currencyFormat(String.valueOf(model.getHarga())) + " / " + model.getSatuan().getSatuan());
        // Both branches set the card, title and price colours, because a recycled card otherwise
        // keeps the colours its previous row gave it.
        if (selectedIndex == position) {
            dataViewHolder.cardContainer.setCardBackgroundColor(ContextCompat.getColor(dataViewHolder.rootView.getContext(), R.color.blue_bg));
            dataViewHolder.titleText.setTextColor(ContextCompat.getColor(dataViewHolder.rootView.getContext(), R.color.white));
            dataViewHolder.priceText.setTextColor(ContextCompat.getColor(dataViewHolder.rootView.getContext(), R.color.white));
        }else{
            dataViewHolder.cardContainer.setCardBackgroundColor(ContextCompat.getColor(dataViewHolder.rootView.getContext(), R.color.white));
            dataViewHolder.titleText.setTextColor(ContextCompat.getColor(dataViewHolder.rootView.getContext(), R.color.black));
            dataViewHolder.priceText.setTextColor(ContextCompat.getColor(dataViewHolder.rootView.getContext(), R.color.grey_strong));
        }
        // Only orderId 1 and 4 assign an image here; for other categories the ImageView is left as
        // it is.
        if (model.getKategori().getOrderId() == 1) {
            dataViewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(dataViewHolder.rootView.getContext(), R.drawable.tank_truck));
        } else if (model.getKategori().getOrderId() == 4) {
            dataViewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(dataViewHolder.rootView.getContext(), R.drawable.ic_valve));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so layout params apply, but not attached, because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pesan_layanan,parent,false);
        return new DataViewHolder(view);
    }

    /**
     * Only stores the position and makes no notify call, so the caller must refresh rows for the
     * highlight to move.
     */
    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
    }

    public interface OnItemClickOption{
        void onItemClick(JenisLayananModel model,int position);
    }

    /**
     * Looks up the card's views once per holder. rootView supplies the Context for colour and
     * drawable lookups.
     */
    static class DataViewHolder extends RecyclerView.ViewHolder{

        TextView titleText,priceText;
        CardView cardContainer;
        ImageView imageView;
        View rootView;

        public DataViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.txt_judul_layanan);
            priceText = itemView.findViewById(R.id.txt_harga);
            cardContainer = itemView.findViewById(R.id.container);
            this.rootView = itemView.getRootView();
            imageView = itemView.findViewById(R.id.img_layanan);
        }
    }

}
