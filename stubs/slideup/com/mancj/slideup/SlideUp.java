// Stand-in for com.mancj.slideup.SlideUp (the SlideUp-Android library, not served here).
// Written from the calls in DashboardActivity: show(), hide(), isVisible(), the Listener.Events
// callbacks and the State passed to SlideUpBuilder.withStartState. No animation: the view is
// shown or hidden at once and the listeners get the end values of the slide.
package com.mancj.slideup;

import android.view.View;

public class SlideUp {

    /**
     * The library's State also holds SHOWED; this stub has only HIDDEN, so a start state can only
     * hide the view or leave it untouched.
     */
    public enum State {
        HIDDEN
    }

    public interface Listener {
        /**
         * onSlide gets how far the view is slid away, in percent: 0 when fully shown, 100 when
         * fully hidden. onVisibilityChanged gets the view's new visibility (View.VISIBLE or
         * View.GONE).
         */
        interface Events {
            void onSlide(float percent);

            void onVisibilityChanged(int visibility);
        }
    }

    private final View sliderView;
    private final Listener.Events listener;

    SlideUp(View sliderView, Listener.Events listener, State startState) {
        this.sliderView = sliderView;
        this.listener = listener;
        if (startState == State.HIDDEN) {
            hide();
        }
    }

    public boolean isVisible() {
        return sliderView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        sliderView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onSlide(0f);
            listener.onVisibilityChanged(View.VISIBLE);
        }
    }

    public void hide() {
        sliderView.setVisibility(View.GONE);
        if (listener != null) {
            listener.onSlide(100f);
            listener.onVisibilityChanged(View.GONE);
        }
    }
}
