/*
 * Binds a list of Pencatatan readings to plain rows showing the stand value and the reading date,
 * with no click handling. The list is held by reference, so changes to it appear only after the
 * owner notifies the adapter.
 */
package info.zenveza.go.id.pdam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.Pencatatan;

import java.util.ArrayList;

public class ListDetailAdapter extends RecyclerView.Adapter<ListDetailAdapter.MyViewHolder> {

    private final ArrayList<Pencatatan> pencatatans;
    private final Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvStand,tvTanggal;

        public MyViewHolder(View view) {
            super(view);
            tvStand = view.findViewById(R.id.tvStand);
            tvTanggal = view.findViewById(R.id.tvTglPencatatan);
        }
    }

    /**
     * The list is stored, not copied; getItemCount and onBindViewHolder index it directly.
     */
    public ListDetailAdapter(Context mContext,ArrayList<Pencatatan> pencatatans) {
        this.mContext = mContext;
        this.pencatatans = pencatatans;
    }

    @Override
    public int getItemCount() {
        return pencatatans.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Pencatatan pencatatan = pencatatans.get(position);
        holder.tvStand.setText(pencatatan.getStand());
        holder.tvTanggal.setText(pencatatan.getTanggal());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent is still
        // passed so the row's layout params are built for it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_detail, parent, false);
        return new MyViewHolder(itemView);
    }
}
