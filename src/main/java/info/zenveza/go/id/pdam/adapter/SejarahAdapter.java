/*
 * Builds a history timeline in which each Sejarah entry shows a caption, a year and, optionally,
 * an image on the left or right side. getItemViewType returns the position itself. Position 0
 * therefore gets view type 0, the item_sejarah_first layout and a FirstViewHolder, and each later
 * position gets its own positive type, the item_sejarah layout and a DataViewHolder.
 * onBindViewHolder branches on that type, shows the side given by the entry's orientation, loads
 * the image with Glide, and rewires the year block's constraints so it sits beside the visible
 * caption and image.
 */
package info.zenveza.go.id.pdam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.Sejarah;
import info.zenveza.go.id.pdam.model.SejarahOrientation;

import java.util.List;

public class SejarahAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Sejarah> items;
    private final Context mContext;

    public SejarahAdapter(List<Sejarah> items, Context mContext) {
        this.items = items;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Sejarah model = items.get(position);
        int viewType = holder.getItemViewType();
        // Every row loads this same drawable; the entry only decides, through isImageShow, whether
        // it is loaded.
        Integer image = R.drawable.sejarah1;
        // A positive type means any position after the first; see getItemViewType.
        if (viewType > 0) {
            DataViewHolder dataViewHolder = (DataViewHolder) holder;
            // LEFT shows the left caption and image and hides the right pair. Any other value,
            // including null, takes the right side.
            if (model.getOrientation() == SejarahOrientation.LEFT) {
                dataViewHolder.textLeft.setVisibility(View.VISIBLE);
                dataViewHolder.imageLeft.setVisibility(View.VISIBLE);
                dataViewHolder.textRight.setVisibility(View.GONE);
                dataViewHolder.imageRight.setVisibility(View.GONE);
                dataViewHolder.textLeft.setText(model.getCaption());
                // When isImageShow is false Glide is not called, and the ImageView keeps whatever
                // it already showed.
                if (model.isImageShow())
                    Glide.with(mContext)
                            .load(image)
                            .fitCenter()
                            .into(dataViewHolder.imageLeft);
                // Clones the container's current constraints. It then anchors the year block
                // between the left caption's end and the left image's start, with top and bottom
                // aligned to the caption, and applies the result back.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(dataViewHolder.container);
                constraintSet.connect(R.id.layout_tahun, ConstraintSet.START, R.id.txt_sejarah_left, ConstraintSet.END);
                constraintSet.connect(R.id.layout_tahun, ConstraintSet.END, R.id.img_sejarah_left, ConstraintSet.START);
                constraintSet.connect(R.id.layout_tahun, ConstraintSet.TOP, R.id.txt_sejarah_left, ConstraintSet.TOP);
                constraintSet.connect(R.id.layout_tahun, ConstraintSet.BOTTOM, R.id.txt_sejarah_left, ConstraintSet.BOTTOM);
                constraintSet.applyTo(dataViewHolder.container);
            } else {
                dataViewHolder.textLeft.setVisibility(View.GONE);
                dataViewHolder.imageLeft.setVisibility(View.GONE);
                dataViewHolder.textRight.setVisibility(View.VISIBLE);
                dataViewHolder.imageRight.setVisibility(View.VISIBLE);
                dataViewHolder.textRight.setText(model.getCaption());
                if (model.isImageShow())
                    Glide.with(mContext)
                            .load(image)
                            .fitCenter()
                            .into(dataViewHolder.imageRight);
                // Mirrors the left case with the right caption and image as anchors.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(dataViewHolder.container);
                constraintSet.connect(R.id.layout_tahun, ConstraintSet.START, R.id.txt_sejarah_right, ConstraintSet.END);
                constraintSet.connect(R.id.layout_tahun, ConstraintSet.END, R.id.img_sejarah_right, ConstraintSet.START);
                constraintSet.connect(R.id.layout_tahun, ConstraintSet.TOP, R.id.txt_sejarah_right, ConstraintSet.TOP);
                constraintSet.connect(R.id.layout_tahun, ConstraintSet.BOTTOM, R.id.txt_sejarah_right, ConstraintSet.BOTTOM);
                constraintSet.applyTo(dataViewHolder.container);
            }
            dataViewHolder.tahun.setText(model.getTahun());
        } else {
            // Position 0 uses a layout that has only a left side, so the entry's orientation is
            // not read here.
            FirstViewHolder firstViewHolder = (FirstViewHolder) holder;
            firstViewHolder.captionLeft.setVisibility(View.VISIBLE);
            firstViewHolder.imageLeft.setVisibility(View.VISIBLE);
            firstViewHolder.captionLeft.setText(model.getCaption());
            if (model.isImageShow())
                Glide.with(mContext)
                        .load(image)
                        .fitCenter()
                        .into(firstViewHolder.imageLeft);
            // Same left-side anchoring of the year block as in the LEFT branch.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(firstViewHolder.container);
            constraintSet.connect(R.id.layout_tahun, ConstraintSet.START, R.id.txt_sejarah_left, ConstraintSet.END);
            constraintSet.connect(R.id.layout_tahun, ConstraintSet.END, R.id.img_sejarah_left, ConstraintSet.START);
            constraintSet.connect(R.id.layout_tahun, ConstraintSet.TOP, R.id.txt_sejarah_left, ConstraintSet.TOP);
            constraintSet.connect(R.id.layout_tahun, ConstraintSet.BOTTOM, R.id.txt_sejarah_left, ConstraintSet.BOTTOM);
            constraintSet.applyTo(firstViewHolder.container);
            firstViewHolder.tahun.setText(model.getTahun());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 0 only ever comes from position 0.
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sejarah_first, parent, false);
            return new FirstViewHolder(view);
        }
        view = LayoutInflater.from(mContext).inflate(R.layout.item_sejarah, parent, false);
        return new DataViewHolder(view);
    }

    /**
     * Returning the position gives each row its own view type. RecyclerView pools holders by type,
     * so a holder is only reused for the same position, and type 0 marks the first row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds both sides of a timeline row; onBindViewHolder chooses which side is visible.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {

        TextView textLeft, textRight, tahun;
        ImageView imageLeft, imageRight;
        ConstraintLayout container;

        public DataViewHolder(View itemView) {
            super(itemView);
            textLeft = itemView.findViewById(R.id.txt_sejarah_left);
            textRight = itemView.findViewById(R.id.txt_sejarah_right);
            tahun = itemView.findViewById(R.id.txt_tahun);
            imageLeft = itemView.findViewById(R.id.img_sejarah_left);
            imageRight = itemView.findViewById(R.id.img_sejarah_right);
            container = itemView.findViewById(R.id.container);
        }

    }

    /**
     * Holder for the first row, which has only the left caption and image.
     */
    class FirstViewHolder extends RecyclerView.ViewHolder {

        TextView captionLeft, tahun;
        ImageView imageLeft;
        ConstraintLayout container;

        public FirstViewHolder(View itemView) {
            super(itemView);
            captionLeft = itemView.findViewById(R.id.txt_sejarah_left);
            tahun = itemView.findViewById(R.id.txt_tahun);
            imageLeft = itemView.findViewById(R.id.img_sejarah_left);
            container = itemView.findViewById(R.id.container);
        }
    }

}
