/*
 * Lists service orders. Each card shows who placed the order, the address, the service ordered
 * with quantity and unit, the bill, the order date, and the payment and delivery status.
 * onBindViewHolder reformats the stored creation date from year-month-day into day, full month
 * name and year. It picks the payment label and its background from the status code. A tap on a
 * card's content area sends the model and position to OnItemClickOption.
 */
package info.zenveza.go.id.pdam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.PesanLayananModel;
import info.zenveza.go.id.pdam.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class RiwayatPesananItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PesanLayananModel> items;
    private OnItemClickOption clickOption;

    public RiwayatPesananItemAdapter(List<PesanLayananModel> items, OnItemClickOption clickOption) {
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
        PesanLayananModel model = items.get(position);

        dataViewHolder.layoutContent.setOnClickListener(v -> clickOption.onItemClick(model, position));
        dataViewHolder.namaPemesan.setText(model.getNama());
        dataViewHolder.alamat.setText(model.getAlamat());
        // For service "Air tangki", quantity 2 and unit "tangki", the text reads "Air tangki
        // sebanyak 2 tangki".
        dataViewHolder.pesanan.setText(model.getJenisLayanan().getKeterangan() + " sebanyak " + model.getJumlah() + " " + model.getJenisLayanan().getSatuan().getSatuan());
        // The bill is prefixed with "Rp. " and formatted by Utils from its String form.
        dataViewHolder.tagihan.setText("Rp. " + Utils.currencyFormat(String.valueOf(model.getTagihan())));
        // The formatters are built on every bind with the device's default locale, so the month
        // name follows that locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format1 = new SimpleDateFormat("dd MMMM yyyy");
        String formatDate = "";
        // Text in yyyy-MM-dd form is reparsed into dd MMMM yyyy. On a ParseException formatDate
        // stays empty, so the label ends right after the colon.
        try {
            formatDate = format1.format(format.parse(model.getTglBuat()));
        } catch (ParseException e) {
        }
        dataViewHolder.tglPesanan.setText("Tgl. pesanan : " + formatDate);

        // Only the code "B" counts as unpaid; any other value is shown as paid with the blue
        // background.
        if (model.getStatus().equals("B")) {
            dataViewHolder.status.setText("Belum dibayar");
            dataViewHolder.status.setBackground(ContextCompat.getDrawable(dataViewHolder.rootView.getContext(),
                    R.drawable.rounded_yellow));
        }else{
            dataViewHolder.status.setText("Sudah dibayar");
            dataViewHolder.status.setBackground(ContextCompat.getDrawable(dataViewHolder.rootView.getContext(),
                    R.drawable.rounded_blue));
        }

        // The delivery label appears only when the order has a delivery status. Otherwise it is
        // hidden, so a recycled card does not keep an earlier order's text.
        if (model.getStatusKirim() != null){
            dataViewHolder.statusKirim.setVisibility(View.VISIBLE);
            dataViewHolder.statusKirim.setText(model.getStatusKirim().getStatus());
        }else{
            dataViewHolder.statusKirim.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pesanan,parent,false);
        return new DataViewHolder(view);
    }

    public interface OnItemClickOption{
        void onItemClick(PesanLayananModel model,int position);
    }

    /**
     * Looks up each card's views once per holder. rootView supplies the Context for drawable
     * lookups.
     */
    static class DataViewHolder extends RecyclerView.ViewHolder {

        TextView namaPemesan,alamat,pesanan,tagihan,tglPesanan,status,statusKirim;
        ViewGroup layoutContent;
        View rootView;

        public DataViewHolder(View itemView) {
            super(itemView);

            namaPemesan = itemView.findViewById(R.id.txt_nama_pemesan);
            alamat = itemView.findViewById(R.id.txt_alamat);
            pesanan = itemView.findViewById(R.id.txt_pesanan);
            tagihan = itemView.findViewById(R.id.txt_tagihan);
            tglPesanan = itemView.findViewById(R.id.txt_tgl_pesanan);
            status = itemView.findViewById(R.id.txt_status);
            statusKirim = itemView.findViewById(R.id.txt_status_kirim);
            layoutContent = itemView.findViewById(R.id.layout_content);
            this.rootView = itemView.getRootView();
        }

    }

}
