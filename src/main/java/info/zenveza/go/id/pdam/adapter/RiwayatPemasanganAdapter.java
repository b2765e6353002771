/*
 * Lists installation history records, one card per History, showing the registration number, the
 * name, an address built from several parts, the zone and the status. A tap on a card goes to an
 * optional OnItemClickListener that can be set after construction; if none is set, the tap does
 * nothing. The context field is taken from the parent view each time a holder is created.
 */
package info.zenveza.go.id.pdam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.database.History;

import java.util.List;

public class RiwayatPemasanganAdapter extends RecyclerView.Adapter<RiwayatPemasanganAdapter.MyViewHolder> {


    List<History> histories;
    private OnItemClickListener mOnItemClickListener;
    Context context;

    public RiwayatPemasanganAdapter(List<History> histories) {

        this.histories = histories;
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        History history = histories.get(position);

        holder.nomorPendaftaran.setText(history.getNo_monitoring());
        holder.nama.setText(history.getNama());
        // The address puts jalan, gang and no together with spaces, then adds kelurahan and
        // kecamatan after commas, as in "Jl. Mawar Gg. 3 12, Kel A, Kec B". Any null part is
        // printed as the text null.
        holder.alamat.setText(history.getJalan() + " " + history.getGang() + " " + history.getNo() + ", " + history.getKelurahan() + ", " + history.getKecamatan());
        // A null subzona gives "Zona : null", as string concatenation requires.
        holder.zona.setText("Zona : " + history.getSubzona());
        holder.status.setText(history.getStatus());

        // Each bind sets a new listener. At click time it reads histories at the bound position,
        // so it sees the list as it is then.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one the click is ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, histories.get(position), position);
                }
            }
        });


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Refreshed from the parent whenever a holder is made, so it stays null until the first
        // row is created.
        context = parent.getContext();
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_riwayatpemasangan, parent, false);
        return new MyViewHolder(itemLayoutView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nomorPendaftaran, nama, zona, alamat, status, tanggal;
        RelativeLayout parentLayout;

        public MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            nomorPendaftaran = itemLayoutView.findViewById(R.id.tv_nopendaftaran);
            nama = itemLayoutView.findViewById(R.id.tv_nama);
            tanggal = itemLayoutView.findViewById(R.id.tv_tanggal);
            zona = itemLayoutView.findViewById(R.id.tv_zona);
            alamat = itemLayoutView.findViewById(R.id.tv_alamat);
            status = itemLayoutView.findViewById(R.id.tv_status);
            parentLayout = itemLayoutView.findViewById(R.id.parent);
        }

    }

    /**
     * Receives the clicked view, its History record and the position it was bound at.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, History history, int position);
    }
}
