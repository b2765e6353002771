// Stand-in for com.mancj.slideup.SlideUpBuilder (the SlideUp-Android library, not served here).
// Written from the builder chain in DashboardActivity. Gravity, logging and gestures are
// accepted and ignored, since the stand-in SlideUp shows and hides without sliding.
package com.mancj.slideup;

import android.view.View;

public class SlideUpBuilder {

    private final View sliderView;
    private SlideUp.Listener.Events listener;
    private SlideUp.State startState;

    public SlideUpBuilder(View sliderView) {
        this.sliderView = sliderView;
    }

    public SlideUpBuilder withListeners(SlideUp.Listener.Events listener) {
        this.listener = listener;
        return this;
    }

    public SlideUpBuilder withStartGravity(int gravity) {
        return this;
    }

    public SlideUpBuilder withLoggingEnabled(boolean enabled) {
        return this;
    }

    public SlideUpBuilder withGesturesEnabled(boolean enabled) {
        return this;
    }

    public SlideUpBuilder withStartState(SlideUp.State startState) {
        this.startState = startState;
        return this;
    }

    public SlideUp build() {
        return new SlideUp(sliderView, listener, startState);
    }
}
