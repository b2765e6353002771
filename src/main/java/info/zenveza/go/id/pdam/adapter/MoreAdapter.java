/*
 * Shows menu entries as a name with an icon, loading each icon through Glide from the value
 * getGambar returns. The list is held by reference, and there is no click handling here.
 */
package info.zenveza.go.id.pdam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.More;

import java.util.ArrayList;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.MyViewHolder> {

    private final ArrayList<More> mores;
    private final Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nama;
        public ImageView ivIcon;

        public MyViewHolder(View view) {
            super(view);
            nama = view.findViewById(R.id.tvNamaAplikasi);
            ivIcon = view.findViewById(R.id.ivIcon);
        }
    }

    /**
     * mContext scopes the Glide requests made while binding.
     */
    public MoreAdapter(Context mContext,ArrayList<More> mores) {
        this.mContext = mContext;
        this.mores = mores;
    }

    @Override
    public int getItemCount() {
        return mores.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final More more = mores.get(position);
        holder.nama.setText(more.getNama_menu());

        // Glide loads asynchronously and scales the image to fit inside the ImageView while
        // keeping its aspect ratio. Calling into() on a reused holder replaces any load still
        // pending for that view.
        Glide.with(mContext)
                .load(more.getGambar())
                .fitCenter()
                .into(holder.ivIcon);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_menu, parent, false);
        return new MyViewHolder(itemView);
    }
}
