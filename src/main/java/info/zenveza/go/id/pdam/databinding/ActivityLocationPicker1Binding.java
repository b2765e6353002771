package info.zenveza.go.id.pdam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import info.zenveza.go.id.pdam.R;

/**
 * Typed view holder for the activity_location_picker1 layout. Each field is set once in the
 * constructor and never reassigned.
 */
public abstract class ActivityLocationPicker1Binding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FloatingActionButton fabAccept;

  @NonNull
  public final FloatingActionButton fabMyLocation;

  @NonNull
  public final FrameLayout flInfoLocation;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ListView lvSearchResult;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar toolbarSearch;

  @NonNull
  public final TextView tvInfoCity;

  @NonNull
  public final TextView tvInfoCoordinate;

  @NonNull
  public final TextView tvInfoStreet;

  /**
   * Argument order decides which view fills which field. The three TextViews share a type, so
   * passing them in another order still compiles and mixes them up without any error.
   */
  protected ActivityLocationPicker1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, FloatingActionButton fabAccept, FloatingActionButton fabMyLocation,
      FrameLayout flInfoLocation, ImageView ivSearchClear, LinearLayout llSearch,
      ListView lvSearchResult, ProgressBar pbLoading, Toolbar toolbarSearch, TextView tvInfoCity,
      TextView tvInfoCoordinate, TextView tvInfoStreet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.fabAccept = fabAccept;
    this.fabMyLocation = fabMyLocation;
    this.flInfoLocation = flInfoLocation;
    this.ivSearchClear = ivSearchClear;
    this.llSearch = llSearch;
    this.lvSearchResult = lvSearchResult;
    this.pbLoading = pbLoading;
    this.toolbarSearch = toolbarSearch;
    this.tvInfoCity = tvInfoCity;
    this.tvInfoCoordinate = tvInfoCoordinate;
    this.tvInfoStreet = tvInfoStreet;
  }

  /**
   * Uses the default component, which stays null unless one was registered. With attachToRoot
   * true, the inflated view is added to root at once.
   */
  @NonNull
  public static ActivityLocationPicker1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so nothing is attached. The root's layout_width and layout_height are not
   * applied until the view is added to a parent.
   */
  @NonNull
  public static ActivityLocationPicker1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationPicker1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while this layout id resolves to this binding type.
    return (ActivityLocationPicker1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_location_picker1, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLocationPicker1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLocationPicker1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_location_picker1, null, false, component);
  }

  /**
   * view must be the root of an already inflated activity_location_picker1 layout.
   */
  public static ActivityLocationPicker1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationPicker1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLocationPicker1Binding) ViewDataBinding.bind(component, view, R.layout.activity_location_picker1);
  }
}
