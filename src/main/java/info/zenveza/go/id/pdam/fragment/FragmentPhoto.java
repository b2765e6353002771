/*
 * Shows a bottom sheet whose view is built in code: a vertical LinearLayout with one delete row
 * sized in dp and sp. onAttach takes the host as BottomSheetListenersRoot before any view exists.
 * A tap on the row runs the optional delete listener first, then reports the row's text to the
 * host, then dismisses the sheet, so both callbacks run while the fragment is still shown.
 */
package info.zenveza.go.id.pdam.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import info.zenveza.go.id.pdam.utils.BottomSheetListenersRoot;

/**
 * Bottom sheet with the actions for one photo of the statement grid. "Hapus foto" runs the
 * delete listener set by the host, tells the host through BottomSheetListenersRoot, and closes
 * the sheet. The host activity must implement BottomSheetListenersRoot. The view is built in code,
 * so no layout resource is needed.
 */
public class FragmentPhoto extends BottomSheetDialogFragment {

    public interface OnDeleteClickListener {
        void onDeleteClick(View inflatedView);
    }

    /**
     * Optional and may be null; it is a plain field, so a fragment recreated by the system has no
     * listener until setOnDeleteClickListener is called again.
     */
    private OnDeleteClickListener onDeleteClickListener;
    private BottomSheetListenersRoot listenersRoot;

    public FragmentPhoto() {
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement
        // BottomSheetListenersRoot, so the sheet can only be shown from such an activity.
        listenersRoot = (BottomSheetListenersRoot) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Converts 16 dp to pixels for the screen density, e.g. density 2.0 gives 32 px; the row's
        // vertical padding is half that, 16 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView delete = new TextView(getContext());
        delete.setText("Hapus foto");
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        delete.setGravity(Gravity.CENTER_VERTICAL);
        delete.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_delete, 0, 0, 0);
        delete.setCompoundDrawablePadding(padding);
        delete.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(delete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    // Receives the sheet's root layout, not the tapped TextView.
                    onDeleteClickListener.onDeleteClick(root);
                }
                // The host gets the row's label text, so changing that text changes the value the
                // host compares against.
                listenersRoot.onClicked(delete.getText().toString());
                dismiss();
            }
        });
        return root;
    }
}
