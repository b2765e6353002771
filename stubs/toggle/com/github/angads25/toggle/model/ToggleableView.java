// Stand-in for com.github.angads25.toggle.model.ToggleableView (the toggle library, not served
// here): the on/off state and listener of a toggle view. setOn only sets the state; a click on an
// enabled view flips it and calls the OnToggledListener with the new state.
package com.github.angads25.toggle.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.angads25.toggle.interfaces.OnToggledListener;

public abstract class ToggleableView extends View {

    private boolean on;
    private OnToggledListener onToggledListener;

    public ToggleableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any click on an enabled view flips the state at once; the library's switch also reacts
        // to touch and slides the knob across with an animation.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEnabled()) {
                    return;
                }
                setOn(!on);
                if (onToggledListener != null) {
                    onToggledListener.onSwitched(ToggleableView.this, on);
                }
            }
        });
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }
}
