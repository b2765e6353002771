/*
 * Typed binding for the activity_baru layout, holding its root CoordinatorLayout and a
 * FrameLayout. The short inflate and bind overloads pass DataBindingUtil's default component to
 * the deprecated overloads, which do the work through ViewDataBinding with R.layout.activity_baru.
 */
package info.zenveza.go.id.pdam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import info.zenveza.go.id.pdam.R;

public abstract class ActivityBaruBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout contentFrame;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Called by subclasses once the views are found; both views are kept in final fields and never
   * change afterwards.
   */
  protected ActivityBaruBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout contentFrame, FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.frameContainer = frameContainer;
  }

  @NonNull
  public static ActivityBaruBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBaruBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBaruBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaruBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with it false root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_baru, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBaruBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_baru, null, false, component);
  }

  @Deprecated
  public static ActivityBaruBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one; the cast
    // assumes the view came from activity_baru.
    return (ActivityBaruBinding)ViewDataBinding.bind(component, view, R.layout.activity_baru);
  }
}
