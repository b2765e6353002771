// Stand-in for nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup (the
// themed-toggle-button-group library, not served here). Written from GrafikActivity,
// KeluhanActivity, StandMeterActivity and TagihanActivity: setOnSelectListener(Function1) and
// selectButton(id). A LinearLayout whose ThemedButton children work as a single-choice group:
// a click on a button, or selectButton with its id, selects it (and deselects the others) and
// passes it to the listener.
package nl.bryanderidder.themedtogglebuttongroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ThemedToggleButtonGroup extends LinearLayout {

    private Function1<? super ThemedButton, Unit> onSelectListener;

    public ThemedToggleButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(Function1<? super ThemedButton, Unit> listener) {
        onSelectListener = listener;
    }

    public void selectButton(int id) {
        select((ThemedButton) findViewById(id));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof ThemedButton) {
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select((ThemedButton) v);
                }
            });
        }
    }

    /**
     * Selecting here only sets View.setSelected on each button; the library also animates the
     * change between buttons, which this stub does not do.
     */
    private void select(ThemedButton button) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ThemedButton) {
                child.setSelected(child == button);
            }
        }
        if (onSelectListener != null) {
            onSelectListener.invoke(button);
        }
    }
}
