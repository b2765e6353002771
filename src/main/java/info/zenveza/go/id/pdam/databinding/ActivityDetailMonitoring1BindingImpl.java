/*
 * Finds the views of the detail monitoring layout once and hands them to the
 * ActivityDetailMonitoring1Binding fields. The public constructor has mapBindings walk the view
 * tree from root and store each view whose id is in sViewsWithIds at its slot of a 33-element
 * array. The private constructor casts the slots and passes them to the superclass. After that
 * only the dirty-flag protocol runs: invalidateAll sets a flag and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package info.zenveza.go.id.pdam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.zenveza.go.id.pdam.R;

/**
 * This layout has no variables and no observed fields, so a rebind only clears the dirty flags.
 */
public class ActivityDetailMonitoring1BindingImpl extends ActivityDetailMonitoring1Binding {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (rlAll), so the 32 ids take slots 1 to 32, in layout order.
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the bindings index cast in the private constructor;
        // moving a view to another slot without changing both hands the wrong view to a field or
        // throws ClassCastException.
        sViewsWithIds.put(R.id.shimmer, 1);
        sViewsWithIds.put(R.id.hasil, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.tv_nomonitoring, 4);
        sViewsWithIds.put(R.id.tv_nama, 5);
        sViewsWithIds.put(R.id.tv_npwp, 6);
        sViewsWithIds.put(R.id.tv_telp_pertama, 7);
        sViewsWithIds.put(R.id.tv_telp_kedua, 8);
        sViewsWithIds.put(R.id.tv_alamat, 9);
        sViewsWithIds.put(R.id.tv_jalan, 10);
        sViewsWithIds.put(R.id.tv_gang, 11);
        sViewsWithIds.put(R.id.tv_nomor, 12);
        sViewsWithIds.put(R.id.tv_tambahan, 13);
        sViewsWithIds.put(R.id.tv_keterangan_alamat, 14);
        sViewsWithIds.put(R.id.tv_kecamatan, 15);
        sViewsWithIds.put(R.id.tv_kelurahan, 16);
        sViewsWithIds.put(R.id.tv_status_tanah, 17);
        sViewsWithIds.put(R.id.tv_luas_tanah, 18);
        sViewsWithIds.put(R.id.tv_panjang_tanah, 19);
        sViewsWithIds.put(R.id.tv_lebar_tanah, 20);
        sViewsWithIds.put(R.id.tv_luas_bangunan, 21);
        sViewsWithIds.put(R.id.tv_panjang_bangunan, 22);
        sViewsWithIds.put(R.id.tv_lebar_bangunan, 23);
        sViewsWithIds.put(R.id.btn_map, 24);
        sViewsWithIds.put(R.id.iv_ktp, 25);
        sViewsWithIds.put(R.id.iv_ksk, 26);
        sViewsWithIds.put(R.id.iv_pbb, 27);
        sViewsWithIds.put(R.id.iv_rekening_listrik, 28);
        sViewsWithIds.put(R.id.iv_surat_pernyataan, 29);
        sViewsWithIds.put(R.id.iv_surat_pernyataan_kurang, 30);
        sViewsWithIds.put(R.id.iv_mulut_gang1, 31);
        sViewsWithIds.put(R.id.iv_mulut_gang2, 32);
    }

    public ActivityDetailMonitoring1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots = 32 id'd views + the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Slots below follow the superclass parameter order, not slot order.
     */
    private ActivityDetailMonitoring1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of local observable fields, none here. Each cast must match the
        // view's class in the layout, e.g. slot 24 must be a Button and slot 1 a
        // ShimmerFrameLayout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[24]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // rlAll is the root: its layout tag is cleared, then setRootTag tags it with this binding.
        this.rlAll.setTag(null);
        // Tags the root with this binding, so a later lookup on the same root view returns this
        // object instead of mapping again.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a flag set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else is tracked; the field starts with all
                // bits set, so the binding counts as pending until the first executeBindings even
                // before this runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to write to views, so a rebind only resets the flags to zero and
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
