/*
 * Lists Pencatatan readings by period only and forwards taps on a row to an optional listener set
 * after construction. The list is held by reference and is read both when binding and again when a
 * row is tapped.
 */
package info.zenveza.go.id.pdam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.Pencatatan;

import java.util.ArrayList;

public class ListPencatatanNewAdapter extends RecyclerView.Adapter<ListPencatatanNewAdapter.MyViewHolder> {

    private final ArrayList<Pencatatan> pencatatans;
    private final Context mContext;

    /**
     * Null until setOnItemClickListener is called; while it is null, taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvThbl;
        public LinearLayout lyt_parent;

        public MyViewHolder(View view) {
            super(view);
            tvThbl = view.findViewById(R.id.tvThbl);
            lyt_parent = view.findViewById(R.id.lyt_parent);
        }
    }

    public ListPencatatanNewAdapter(Context mContext, ArrayList<Pencatatan> pencatatans) {
        this.mContext = mContext;
        this.pencatatans = pencatatans;
    }

    @Override
    public int getItemCount() {
        return pencatatans.size();
    }

    /**
     * Can be set or replaced at any time. The click handler reads this field on each tap, so rows
     * that are already bound use the new listener.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Pencatatan pencatatan = pencatatans.get(position);

        holder.tvThbl.setText(pencatatan.getThbl());

        //make event listener
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The item is fetched at tap time using the position captured at bind time, so
                    // it is whatever the list holds at that index when the tap happens.
                    mOnItemClickListener.onItemClick(v, pencatatans.get(position), position);
                }
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_pencatatan_new, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Gets the tapped view, the item and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Pencatatan obj, int position);
    }
}
