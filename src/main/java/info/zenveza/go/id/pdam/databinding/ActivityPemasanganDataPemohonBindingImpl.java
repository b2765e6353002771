/*
 * Connects the views of the activity_pemasangan_data_pemohon layout to the fields of
 * ActivityPemasanganDataPemohonBinding. The layout has no variables, so the rebind cycle only
 * tracks a dirty flag. The constructor scans the root once through mapBindings into a 15-slot
 * array, using the static id table. It then casts each slot to its widget type for the parent
 * constructor and marks the binding dirty. executeBindings later clears the flag, which is all a
 * rebind does here.
 */
package info.zenveza.go.id.pdam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.zenveza.go.id.pdam.R;

public class ActivityPemasanganDataPemohonBindingImpl extends ActivityPemasanganDataPemohonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 holds the root, so ids start at 1. For example, R.id.et_nama maps to 9, and
        // bindings[9] is passed up as etNama, the sixth argument.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.img_header, 2);
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.nav, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.iv_next, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.et_nama, 9);
        sViewsWithIds.put(R.id.et_npwp, 10);
        sViewsWithIds.put(R.id.et_alamatpemohon, 11);
        sViewsWithIds.put(R.id.et_hp1, 12);
        sViewsWithIds.put(R.id.et_hp2, 13);
        sViewsWithIds.put(R.id.btnNext, 14);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityPemasanganDataPemohonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the root slot plus the 14 ids in the table. Adding an id means raising this
        // size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPemasanganDataPemohonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Arguments follow the parent's field order, so slot 14
        // (btnNext) comes first and slot 9 comes sixth. Swapping two EditText casts would still
        // compile but would wire up the wrong inputs.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag is pending, including the starting -1. Reads and writes share the
            // same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, so nothing reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound; clearing the flag ends the pending state set by invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
