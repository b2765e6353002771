/*
 * Lists MasterJalan street names for picking one: tapping a row puts the name into a result intent
 * and finishes the hosting activity. The whole list can be swapped through changeDataSet, which
 * redraws every row, and getDataSet returns the list currently shown.
 */
package info.zenveza.go.id.pdam.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.MasterJalan;

import java.util.List;

public class MasterJalanAdapter extends RecyclerView.Adapter<MasterJalanAdapter.MyViewHolder> {

    List<MasterJalan> jalans;
	/**
	 * Must be the Activity that shows the list, because a tap casts it to Activity to set the
	 * result and finish.
	 */
	Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvJalan;

        public MyViewHolder(View item) {
            super(item);
            tvJalan = item.findViewById(R.id.tv_jalan);
        }
    }

    public MasterJalanAdapter(List<MasterJalan> jalans, Context context) {
        this.jalans = jalans;
        this.context = context;
    }

    /**
     * Replaces the reference rather than copying it; later changes to the passed list show only
     * after another notify.
     */
    public void changeDataSet(List<MasterJalan> jalans){
        this.jalans = jalans;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list object the adapter reads, not a copy.
     */
    public List<MasterJalan> getDataSet(){
        return jalans;
    }

    @Override
    public int getItemCount() {
        return jalans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MasterJalanAdapter.MyViewHolder holder, int position) {
        // The listener keeps this row's own item, so the name returned is the one displayed.
        final MasterJalan jalan = jalans.get(position);
        holder.tvJalan.setText(jalan.getJalan());
        // A tap hands the street name back to the screen that asked for it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("nama_jalan", jalan.getJalan());
                ((Activity) context).setResult(Activity.RESULT_OK, data);
                ((Activity) context).finish();
            }
        });
    }

    @NonNull
    @Override
    public MasterJalanAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_master_jalan, parent, false);
        return new MyViewHolder(itemView);
    }
}
