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

    public SpinnerPlus(Context titlePickerActivity) {
        super(titlePickerActivity);
    }

    public SpinnerPlus(Context title_picker_act, AttributeSet title_picker_attr) {
        super(title_picker_act, title_picker_attr);
    }

    public SpinnerPlus(Context title_picker, AttributeSet title_piker_attr, int title) {
        super(title_picker, title_piker_attr, title);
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
