/*
 * Connects the 28 views of the activity_pemasangan_data_persil layout, plus its root, to the
 * fields of ActivityPemasanganDataPersilBinding. The constructor scans the tree once through
 * mapBindings, using the static id table to fill a 29-slot array. It then casts each slot into the
 * parent constructor and marks the binding dirty. The layout has no variables or observed fields,
 * so rebinding only clears the dirty flag that hasPendingBindings reads.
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

public class ActivityPemasanganDataPersilBindingImpl extends ActivityPemasanganDataPersilBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids take 1 to 28. For example, R.id.et_njop maps to 23, and
        // bindings[23] is cast to EditText and passed as etNjop, the ninth argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.img_header, 2);
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.nav, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.iv_next, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.txt_luas_tanah, 9);
        sViewsWithIds.put(R.id.et_luastanah, 10);
        sViewsWithIds.put(R.id.txt_panjang_tanah, 11);
        sViewsWithIds.put(R.id.et_panjangtanah, 12);
        sViewsWithIds.put(R.id.txt_lebar_tanah, 13);
        sViewsWithIds.put(R.id.et_lebartanah, 14);
        sViewsWithIds.put(R.id.txt_luas_bang, 15);
        sViewsWithIds.put(R.id.et_luasbangunan, 16);
        sViewsWithIds.put(R.id.txt_panjang_bang, 17);
        sViewsWithIds.put(R.id.et_panjangbangunan, 18);
        sViewsWithIds.put(R.id.txt_lebar_bang, 19);
        sViewsWithIds.put(R.id.et_lebarbangunan, 20);
        sViewsWithIds.put(R.id.spinner_statustanah, 21);
        sViewsWithIds.put(R.id.et_statustanahlainnya, 22);
        sViewsWithIds.put(R.id.et_njop, 23);
        sViewsWithIds.put(R.id.spinner_dayalistrik, 24);
        sViewsWithIds.put(R.id.chb_kontrak1, 25);
        sViewsWithIds.put(R.id.chb_kontrak2, 26);
        sViewsWithIds.put(R.id.txt_kontrak, 27);
        sViewsWithIds.put(R.id.btnNext, 28);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityPemasanganDataPersilBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 29 is the root slot plus 28 ids. This size and the highest index in the table must
        // stay in step, or mapBindings would write outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityPemasanganDataPersilBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Arguments follow the parent's field order, not slot
        // order: slot 28 goes first as btnNext, and slots 25 and 26 come next as the two
        // checkboxes. With eight EditTexts and seven TextViews cast to the same types, swapping
        // two entries would still compile but would wire up the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[28]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[25]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[26]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root so
        // it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so executeBindings runs once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, including the starting -1, counts as pending. The lock is shared
            // with the writers.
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
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and the value is not
        // kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
}
