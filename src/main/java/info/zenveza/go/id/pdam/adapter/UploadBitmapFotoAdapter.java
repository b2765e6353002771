/*
 * Shows one row per UploadFotoModel, setting the title and either the Bitmap held in memory or the
 * placeholder. It reuses Upload1FotoAdapter's row layout and holder, so both lists look and bind
 * the same way.
 */
package info.zenveza.go.id.pdam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.UploadFotoModel;

import java.util.List;

/**
 * RecyclerView adapter for photo slots: the slot title and its Bitmap, in the slot rows of
 * Upload1FotoAdapter. Taps are handled by the host's touch listener.
 */
public class UploadBitmapFotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UploadFotoModel> items;

    public UploadBitmapFotoAdapter(List<UploadFotoModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder below makes only that holder type.
        Upload1FotoAdapter.DataViewHolder dataViewHolder = (Upload1FotoAdapter.DataViewHolder) holder;
        UploadFotoModel model = items.get(position);

        dataViewHolder.title.setText(model.getTitle());
        // An empty slot shows the camera placeholder.
        if (model.getBitmap() != null) {
            // The Bitmap is set directly without Glide, so there is no pending load to cancel when
            // a row is recycled.
            dataViewHolder.image.setImageBitmap(model.getBitmap());
        } else {
            dataViewHolder.image.setImageResource(R.drawable.photo_icon);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_foto_slot, parent, false);
        return new Upload1FotoAdapter.DataViewHolder(view);
    }

}
