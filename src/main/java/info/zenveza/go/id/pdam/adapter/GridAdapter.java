/*
 * Backs a GridView of GridImage slots, each showing either a loaded image or an upload
 * placeholder. getView reuses cells through a viewHolder stored in the tag, loads the image with
 * Glide when getImage is non-null, and otherwise shows the ll_unggah layout. Taps go to
 * OnItemClickListener for image cells and to OnAddClickListener for empty cells. Both listeners
 * are optional and set after construction. refresh swaps the backing list and asks the grid to
 * redraw.
 */
package info.zenveza.go.id.pdam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.GridImage;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    private OnItemClickListener mOnItemClickListener;
    private OnAddClickListener mOnAddClickListener;
    List<GridImage> images;

    /**
     * Stored as the cell's tag, so recycled cells skip findViewById.
     */
    class viewHolder {
        ImageView image;
        public LinearLayout ll_unggah;
    }

    public interface OnAddClickListener {
        void onAddClick(View view, GridImage item, int position);
    }

    public interface OnItemClickListener{
        void onItemClick(View view, GridImage item, int position);
    }

    public GridAdapter(Context context, List<GridImage> in) {
        this.images = in;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder holder;
        // Only a null convertView inflates a new cell; otherwise the holder saved in its tag is
        // reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview, null);
            holder = new viewHolder();
            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_preview);
            holder.ll_unggah = (LinearLayout) convertView
                    .findViewById(R.id.ll_unggah);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }

        // Both branches set both visibilities and a fresh listener, since a recycled cell may last
        // have shown the other state.
        if(images.get(position).getImage() != null){
            Glide.with(this.context).load(images.get(position).getImage())
                    .into(holder.image);
            holder.ll_unggah.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so a listener set after getView
                    // still applies; with no listener the tap does nothing.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, images.get(position), position);
                    }
                }
            });
        }else{
            holder.ll_unggah.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            holder.ll_unggah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same click-time check as for image cells; the empty slot's item and position
                    // are passed so the caller knows which slot to fill.
                    if (mOnAddClickListener != null) {
                        mOnAddClickListener.onAddClick(view, images.get(position), position);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Replaces the list reference instead of copying it; notifyDataSetChanged makes the GridView
     * call getCount and getView again against the new list.
     */
    public void refresh(List<GridImage> units) {
        this.images = units;
        notifyDataSetChanged();
    }

    public void setOnAddClickListener(final OnAddClickListener addOnClickListener){
        mOnAddClickListener = addOnClickListener;
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

}
