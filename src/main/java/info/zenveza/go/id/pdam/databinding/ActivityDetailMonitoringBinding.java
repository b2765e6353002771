/*
 * Abstract base holding only the root view and the local field count;
 * ActivityDetailMonitoringBindingImpl supplies view mapping and the rebind behaviour.
 */
package info.zenveza.go.id.pdam.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_detail_monitoring, a layout without views that have ids, so it
 * has no fields.
 */
public abstract class ActivityDetailMonitoringBinding extends ViewDataBinding {
  protected ActivityDetailMonitoringBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
