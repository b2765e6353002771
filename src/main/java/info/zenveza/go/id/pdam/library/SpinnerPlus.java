package info.zenveza.go.id.pdam.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that also invokes onItemSelected when setSelection
 * selects the position that is already selected.
 */
public class SpinnerPlus extends AppCompatSpinner {

    public SpinnerPlus(Context context) {
        super(context);
    }

    public SpinnerPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinnerPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * AdapterView does not report a selection of the position already selected, so the listener is
     * called here by hand, before super.setSelection runs.
     */
    private void processSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        AdapterView.OnItemSelectedListener listener = getOnItemSelectedListener();
        if (!sameSelected || listener == null) {
            return;
        }
        listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
    }

    @Override
    public void setOnItemSelectedListener(@Nullable AdapterView.OnItemSelectedListener listener) {
        /**
         * Select the first item before the new listener is attached,
         * so the new listener does not receive this selection.
         */
        setSelection(0, false);

        /**
         * Set the listener
         */
        super.setOnItemSelectedListener(listener);
    }

    @Override
    public void setSelection(int position) {
        processSelection(position);
        super.setSelection(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        processSelection(position);
        super.setSelection(position, animate);
    }
}
