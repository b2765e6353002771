/*
 * Tints an ImageButton with translucent blue while it is pressed and drops the tint to zero alpha
 * when it is released; the view must be an ImageButton or the cast throws.
 */
package info.zenveza.go.id.pdam.library;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class ButtonClick implements View.OnTouchListener {

    @Override
    public boolean onTouch(View button, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            ((ImageButton)button).setColorFilter(Color.argb(100, 0, 0, 185));
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            ((ImageButton)button).setColorFilter(Color.argb(0, 0, 0, 185));
        }
        // Returning false leaves the event unconsumed, so the button's own press and click
        // handling still runs.
        return false;
    }
}
