/*
 * Feeds banner images to an image slider. addItem, deleteItem and renewItems change mSliderItems
 * and then call notifyDataSetChanged so the slider redraws. Each bound slide loads its banner
 * image with Glide behind a spinning progress placeholder. A tap builds a read-page address from
 * the banner's slug and passes it to the ImageSliderAction callback.
 */
package info.zenveza.go.id.pdam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.Banner;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {

    private final Context context;
    /**
     * Starts empty, so getCount is 0 until items are added or renewItems is called.
     */
    private List<Banner> mSliderItems = new ArrayList<>();

    private final ImageSliderAction onClickImage;

    public SliderAdapter(Context context, ImageSliderAction onClickImage) {
        this.context = context;
        this.onClickImage = onClickImage;
    }

    public void addItem(Banner sliderItem) {
        mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    /**
     * position must be in range, or List.remove throws IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later addItem and deleteItem calls change
     * that same list.
     */
    public void renewItems(List<Banner> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {

        Banner sliderItem = mSliderItems.get(position);
        // A new spinner is made for each bind and serves as Glide's placeholder until the image
        // loads. The stroke width of 5 and radius of 30 are in pixels.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        // An empty image string skips the load and leaves the ImageView unchanged.
        if(!sliderItem.getImage().isEmpty())
            Glide.with(context)
                    .load(sliderItem.getImage())
                    .fitCenter()
                    .placeholder(circularProgressDrawable)
                    .into(viewHolder.image);
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is a fixed base followed by the banner's slug.
                onClickImage.onClickImage("https://www.waterportal.example/read/"+sliderItem.getDetail().getSlug());
            }
        });
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated with no parent, so the layout params declared on item_slider's root are not
        // applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_slider, null);
        return new SliderAdapterVH(inflate);
    }

    public interface ImageSliderAction{
        void onClickImage(String url);
    }

    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        ImageView image;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_slider);

        }
    }

}
