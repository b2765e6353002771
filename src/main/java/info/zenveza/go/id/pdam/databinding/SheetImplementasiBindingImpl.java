/*
 * Data-binding class for a layout whose root is a LinearLayout holding a title TextView and an
 * AutoCompleteTextView; it declares no bindable variables, so its only jobs are resolving views
 * and tracking a dirty flag. The public constructor maps the view tree into a three-slot array
 * using the id table, passes the two child views to the superclass, and marks itself dirty so that
 * a rebind is requested. executeBindings only clears that flag.
 */
package info.zenveza.go.id.pdam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SheetImplementasiBindingImpl extends SheetImplementasiBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(info.zenveza.go.id.pdam.R.id.tv_judul, 1);
        sViewsWithIds.put(info.zenveza.go.id.pdam.R.id.act_implementasi_nama, 2);
    }
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public SheetImplementasiBindingImpl(@Nullable androidx.databinding.DataBindingComponent __bindingComponent, @NonNull View root) {
        // The count 3 is the root plus the two id-mapped views, and it matches the highest slot
        // index (2) plus one.
        this(__bindingComponent, root, mapBindings(__bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SheetImplementasiBindingImpl(androidx.databinding.DataBindingComponent __bindingComponent, View root, Object[] bindings) {
        super(__bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This class has a single dirty bit, because there are no variables or observable
                // fields to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        boolean variableSet = true;
            // No variable ids are checked, so this returns true for any id passed in and stores
            // nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so the binding reads as pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
