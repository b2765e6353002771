/*
 * Concrete binding for activity_pemasangan_data_alamat. One mapBindings pass collects the root and
 * eighteen id-bearing views into a 19-slot array, and the private constructor casts each slot into
 * the parent's typed fields, keeping the root ConstraintLayout separately in mboundView0. There
 * are no variables or observed fields, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear the dirty flags.
 */
package info.zenveza.go.id.pdam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import info.zenveza.go.id.pdam.R;

public class ActivityPemasanganDataAlamatBindingImpl extends ActivityPemasanganDataAlamatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot starting at 1, because slot 0 is the root. For example,
        // R.id.btnNext maps to 18, so the Button sits in bindings[18] and is passed first, as
        // btnNext, because btnNext is the parent's first view parameter.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.img_header, 2);
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.nav, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.iv_next, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.tv_latitude, 9);
        sViewsWithIds.put(R.id.tv_longitude, 10);
        sViewsWithIds.put(R.id.tv_jalan, 11);
        sViewsWithIds.put(R.id.et_gang, 12);
        sViewsWithIds.put(R.id.et_no, 13);
        sViewsWithIds.put(R.id.et_tambahan, 14);
        sViewsWithIds.put(R.id.tv_kecamatan, 15);
        sViewsWithIds.put(R.id.tv_kelurahan, 16);
        sViewsWithIds.put(R.id.et_keterangan_alamat, 17);
        sViewsWithIds.put(R.id.btnNext, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPemasanganDataAlamatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0 and ids 1 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityPemasanganDataAlamatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order, so the slot numbers jump
        // around (18, 8, 12, 17 and so on). Pairing a slot with the wrong cast fails with
        // ClassCastException whenever the view types differ.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it. setRootTag then saves this binding
        // on root, and invalidateAll queues the first bind, which changes no views.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable field exists to store into, so nothing is kept and true is returned for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that hasPendingBindings and invalidateAll use keeps a
            // concurrent check from seeing a half-finished update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
