/*
 * Declares typed view references for the activity_pemasangan_data_pemohon layout, along with
 * static entry points that create them from a LayoutInflater or from an existing view tree. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout resource. When the
 * caller gives no binding component, the default from DataBindingUtil is filled in. The bind
 * overloads do the same for a view that is already inflated. A concrete subclass passes the views
 * through the protected constructor, and the final fields never change after that.
 */
package info.zenveza.go.id.pdam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import info.zenveza.go.id.pdam.R;

/**
 * Abstract so that ActivityPemasanganDataPemohonBindingImpl can do the view lookup, while callers
 * only see these fields.
 */
public abstract class ActivityPemasanganDataPemohonBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final EditText etAlamatpemohon;

  @NonNull
  public final EditText etHp1;

  @NonNull
  public final EditText etHp2;

  @NonNull
  public final EditText etNama;

  @NonNull
  public final EditText etNpwp;

  @NonNull
  public final ConstraintLayout header;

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
  public final TextView txtTitle;

  /**
   * Views arrive in the same order as the fields. Nothing is checked here, so the caller must pass
   * the view for each matching id.
   */
  protected ActivityPemasanganDataPemohonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, ScrollView content, EditText etAlamatpemohon,
      EditText etHp1, EditText etHp2, EditText etNama, EditText etNpwp, ConstraintLayout header,
      ImageButton imgBack, ImageView imgHeader, ImageView ivBack, ImageView ivNext,
      RelativeLayout nav, TextView txtTitle) {
    // _localFieldCount sizes the parent's table of observed fields; the Impl subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.content = content;
    this.etAlamatpemohon = etAlamatpemohon;
    this.etHp1 = etHp1;
    this.etHp2 = etHp2;
    this.etNama = etNama;
    this.etNpwp = etNpwp;
    this.header = header;
    this.imgBack = imgBack;
    this.imgHeader = imgHeader;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.nav = nav;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityPemasanganDataPemohonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which is null if none was set, and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPemasanganDataPemohonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPemasanganDataPemohonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, and inflateInternal's generic return gives back this binding
    // type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_pemasangan_data_pemohon, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPemasanganDataPemohonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_pemasangan_data_pemohon, null, false, component);
  }

  public static ActivityPemasanganDataPemohonBinding bind(@NonNull View view) {
    // Uses the default component to bind a view that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPemasanganDataPemohonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from activity_pemasangan_data_pemohon. The cast
    // relies on the view coming from that layout.
    return (ActivityPemasanganDataPemohonBinding)ViewDataBinding.bind(component, view, R.layout.activity_pemasangan_data_pemohon);
  }
}
