// Stand-in for com.smarteist.autoimageslider.SliderView (the auto image slider library, not
// served here). Written from DashboardActivity: used as a layout view (id imageSlider), with
// setSliderAdapter, startAutoCycle and stopAutoCycle. It is a ViewPager that shows one page per
// adapter item, built through the adapter's onCreateViewHolder / onBindViewHolder. Swiping
// changes page; auto cycling is not done (start/stopAutoCycle do nothing).
package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SliderView extends ViewPager {

    private SliderViewAdapter adapter;
    private PagerAdapter pagerAdapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            pagerAdapter.notifyDataSetChanged();
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(final SliderViewAdapter sliderAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = sliderAdapter;
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return sliderAdapter.getCount();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SliderViewAdapter.ViewHolder holder = sliderAdapter.onCreateViewHolder(container);
                sliderAdapter.onBindViewHolder(holder, position);
                container.addView(holder.itemView);
                return holder.itemView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            // Every page is rebuilt after a data change, so changed items are bound again.
            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        };
        sliderAdapter.registerDataSetObserver(observer);
        setAdapter(pagerAdapter);
    }

    /**
     * Does nothing in this stub, unlike the library's SliderView, which starts turning the pages
     * by itself on a timer; stopAutoCycle below is empty in the same way.
     */
    public void startAutoCycle() {
    }

    public void stopAutoCycle() {
    }
}
