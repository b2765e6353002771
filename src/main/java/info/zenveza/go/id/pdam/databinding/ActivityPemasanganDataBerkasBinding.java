/*
 * Holds typed references to the eleven id-bearing views of the activity_pemasangan_data_berkas
 * layout. Among them are the RecyclerView rvUpload, the NestedScrollView scrollView, header and
 * title views, back and next images, two image buttons and btnNext. Static factories inflate that
 * layout or bind a tree already built from it. Those without a component argument pick up
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * R.layout.activity_pemasangan_data_berkas to ViewDataBinding and cast the result. The views
 * arrive through the protected constructor.
 */
package info.zenveza.go.id.pdam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import info.zenveza.go.id.pdam.R;

public abstract class ActivityPemasanganDataBerkasBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageButton ibUnduh;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RelativeLayout nav;

  @NonNull
  public final RecyclerView rvUpload;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtTitle;

  /**
   * Stores each view once in parameter order. Callers pass the views by position, so this order
   * must match the caller's argument list, or views end up in the wrong fields.
   */
  protected ActivityPemasanganDataBerkasBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, ConstraintLayout header, ImageButton ibUnduh,
      ImageButton imgBack, ImageView imgHeader, ImageView ivBack, ImageView ivNext,
      RelativeLayout nav, RecyclerView rvUpload, NestedScrollView scrollView, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.header = header;
    this.ibUnduh = ibUnduh;
    this.imgBack = imgBack;
    this.imgHeader = imgHeader;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.nav = nav;
    this.rvUpload = rvUpload;
    this.scrollView = scrollView;
    this.txtTitle = txtTitle;
  }

  /**
   * Takes the default component, which may be null, and adds the inflated tree to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityPemasanganDataBerkasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to place the returned root
   * view.
   */
  @NonNull
  public static ActivityPemasanganDataBerkasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPemasanganDataBerkasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (ActivityPemasanganDataBerkasBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pemasangan_data_berkas, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPemasanganDataBerkasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPemasanganDataBerkasBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pemasangan_data_berkas, null, false, component);
  }

  /**
   * Wraps an existing tree whose root was inflated from activity_pemasangan_data_berkas instead of
   * inflating a new one.
   */
  public static ActivityPemasanganDataBerkasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPemasanganDataBerkasBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPemasanganDataBerkasBinding) ViewDataBinding.bind(component, view, R.layout.activity_pemasangan_data_berkas);
  }
}
