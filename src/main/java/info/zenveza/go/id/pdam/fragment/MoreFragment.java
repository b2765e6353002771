/*
 * Shows a fixed two-item menu in a RecyclerView and opens a screen when an item is tapped.
 * RecyclerTouchListener passes every touch to a GestureDetector. When the detector reports a
 * single tap, or a long press, on a row, the listener passes that row's view and position to a
 * ClickListener. The fragment's handler uses the position to look up the item in mores and chooses
 * the screen by the item's menu title.
 */
package info.zenveza.go.id.pdam.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.TipsActivity;
import info.zenveza.go.id.pdam.adapter.MoreAdapter;
import info.zenveza.go.id.pdam.library.DividerItemDecoration;
import info.zenveza.go.id.pdam.model.More;

import java.util.ArrayList;

public class MoreFragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * Shared with the adapter; positions reported by the touch listener index into it.
     */
    private final ArrayList<More> mores = new ArrayList<>();
    public static interface ClickListener {
        public void onClick(View view, int position);
        public void onLongClick(View view, int position);
    }
    MoreAdapter adapter;
    TextView versionText;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_more, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_more);
        versionText = v.findViewById(R.id.tv_versionNumber);
        adapter = new MoreAdapter(getActivity(), mores);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1,0));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new MoreFragment.RecyclerTouchListener(getActivity(), recyclerView, new MoreFragment.ClickListener() {
            @Override public void onClick(View view, final int position) {
                // The screen is chosen by title text, so these strings must match the ones given
                // in prepareData exactly.
                String title = mores.get(position).getNama_menu();
                if (title.equals("Tips")) {
                    Intent intent = new Intent(getActivity(), TipsActivity.class);

                    startActivity(intent);
                } else if (title.equals("Sms Center")) {
                    Intent intent = new Intent(getActivity(), SmsCenterFragment.class);

                    startActivity(intent);
                }
            }

            @Override public void onLongClick(View view, int position) {

            }
        }));
        prepareData();
        versionText.setText(getString(R.string.app_name) + " versi 5.19");
        return v;
    }

/**
 * The order here sets the positions: 0 is Tips and 1 is Sms Center.
 */
public void prepareData(){
    More more = new More("Tips",R.drawable.ic_tips_bottom);
    mores.add(more);
    more = new More("Sms Center",R.drawable.ic_smscenter);
    mores.add(more);
}
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private MoreFragment.ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final MoreFragment.ClickListener clickListener) {

            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                // Returning true marks a completed single tap, which is the signal
                // onInterceptTouchEvent waits for before calling onClick.
                @Override public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override public void onLongPress(MotionEvent e) {

                    // The long press is reported only when it lands on a row; presses on empty
                    // space are ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        /**
         * Every event goes through the detector, and onClick fires when it reports a tap on a row.
         * Returning false means the RecyclerView never takes over the touch, so scrolling and the
         * rows' own handling still work.
         */
        @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());

            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            return false;
        }

        /**
         * Empty because onInterceptTouchEvent never returns true, so this method receives no
         * events.
         */
        @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
