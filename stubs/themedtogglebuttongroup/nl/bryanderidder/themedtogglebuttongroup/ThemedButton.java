// Stand-in for nl.bryanderidder.themedtogglebuttongroup.ThemedButton (the
// themed-toggle-button-group library, not served here). A text view declared in layouts as a
// child of ThemedToggleButtonGroup, with its own id and android:text. The callers read only its
// id; the group marks the chosen one selected (View.setSelected).
package nl.bryanderidder.themedtogglebuttongroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ThemedButton extends TextView {

    public ThemedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
