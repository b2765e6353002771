/*
 * Declares typed references to the two views of the sheet_implementasi layout, an
 * AutoCompleteTextView and a TextView. It also provides static entry points that inflate that
 * layout or wrap an existing view tree. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, using the default binding component when none is passed. The
 * protected constructor only stores the views its subclass supplies.
 */
package info.zenveza.go.id.pdam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import info.zenveza.go.id.pdam.R;

public abstract class SheetImplementasiBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView actImplementasiNama;

  @NonNull
  public final TextView tvJudul;

  /**
   * The AutoCompleteTextView comes before the TextView, matching the field order; the subclass
   * must pass them that way.
   */
  protected SheetImplementasiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView actImplementasiNama, TextView tvJudul) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actImplementasiNama = actImplementasiNama;
    this.tvJudul = tvJudul;
  }

  @NonNull
  public static SheetImplementasiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which may be null, and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SheetImplementasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetImplementasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the sheet_implementasi resource.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sheet_implementasi, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SheetImplementasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.sheet_implementasi, null, false, component);
  }

  public static SheetImplementasiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetImplementasiBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from sheet_implementasi; the cast relies on that.
    return (SheetImplementasiBinding)ViewDataBinding.bind(component, view, R.layout.sheet_implementasi);
  }
}
