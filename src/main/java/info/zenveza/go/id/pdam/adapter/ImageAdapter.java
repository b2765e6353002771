/*
 * Pages through Gambar images in a ViewPager, one inflated content_image view per page.
 * instantiateItem adds the view to the container, loads the image with Glide, and, after layout,
 * applies the item's getPosition value as a rotation. Width and height are swapped for odd
 * multiples of 90. getItemPosition returns POSITION_NONE, so every page is rebuilt on
 * notifyDataSetChanged. destroyItem removes the view returned earlier, which isViewFromObject
 * matches by identity.
 */
package info.zenveza.go.id.pdam.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.Gambar;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

public class ImageAdapter extends PagerAdapter {
    private final ArrayList<Gambar> viewModelArrayList;
    private final Context context;

    public ImageAdapter(ArrayList<Gambar> viewModelArrayList, Context context) {
        this.viewModelArrayList = viewModelArrayList;
        this.context = context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return viewModelArrayList.size();
    }

    /**
     * POSITION_NONE tells ViewPager that no existing page keeps its place, so each
     * notifyDataSetChanged destroys and re-instantiates all current pages.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by the view itself, which instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is added to the container here, as PagerAdapter expects of instantiateItem;
        // destroyItem later removes the same view.
        View view = inflater.inflate(R.layout.content_image, container, false);
        container.addView(view);
        final ImageView imageView = view.findViewById(R.id.view_image);

        // Glide waits up to 60000 ms and shows a placeholder meanwhile, falling back to no_photo
        // on error. It first draws a thumbnail at 5% of full size and caches both source and
        // transformed data on disk.
        Glide.with(context)
                .load(viewModelArrayList.get(position).getGambar())
                .apply(new RequestOptions()
                        .timeout(60000))
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.no_photo)
                .thumbnail(0.05f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

        // Posted so the code runs after the view is measured, when getWidth and getHeight return
        // real sizes.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                // getPosition is used as degrees. 0 keeps the measured size. 90 gives 90/90 = 1,
                // which is odd, so width and height swap. 180 gives 2, which is even, so the size
                // stays. Integer division makes 45 yield 0, which also keeps the size.
                if(viewModelArrayList.get(position).getPosition() != 0) {
                    if ((viewModelArrayList.get(position).getPosition()/90) % 2 == 0) {
                        int weight = imageView.getWidth();
                        int height = imageView.getHeight();
                        Log.d("height", String.valueOf(height));
                        Log.d("weight", String.valueOf(weight));

                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        lp.height = height;
                        lp.width = weight;

                        imageView.requestLayout();
                        imageView.invalidate();
                    } else {
                        int weight = imageView.getWidth();
                        int height = imageView.getHeight();
                        Log.d("height", String.valueOf(height));
                        Log.d("weight", String.valueOf(weight));

                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        // A sideways image needs its box turned: a 1080-wide, 600-tall view gets
                        // width 600 and height 1080 before the rotation is applied.
                        lp.height = weight;
                        lp.width = height;

                        imageView.requestLayout();
                    }
                } else {
                    int weight = imageView.getWidth();
                    int height = imageView.getHeight();
                    Log.d("height", String.valueOf(height));
                    Log.d("weight", String.valueOf(weight));

                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                    lp.height = height;
                    lp.width = weight;

                    imageView.requestLayout();
                    imageView.invalidate();
                }

                // Applied in every branch after any size change; a value of 0 leaves the image
                // upright.
                imageView.setRotation(viewModelArrayList.get(position).getPosition());
            }
        });

        ViewPager vp = (ViewPager) container;
        // The listener's callbacks are all empty, so page changes trigger no action here.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        return view;
    }
}
