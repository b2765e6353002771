/*
 * Gives typed access to the eighteen id-bearing views of the activity_pemasangan_data_alamat
 * layout. These are a header ConstraintLayout with imgBack, imgHeader and txtTitle, the nav
 * RelativeLayout and the ivBack and ivNext images, and a ScrollView content with text views such
 * as tvLatitude, tvLongitude and tvJalan, four edit fields and btnNext. Static factories inflate
 * the layout or bind an existing tree. The factories without a component argument read
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding and cast the result to this type.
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

public abstract class ActivityPemasanganDataAlamatBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final EditText etGang;

  @NonNull
  public final EditText etKeteranganAlamat;

  @NonNull
  public final EditText etNo;

  @NonNull
  public final EditText etTambahan;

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
  public final TextView tvJalan;

  @NonNull
  public final TextView tvKecamatan;

  @NonNull
  public final TextView tvKelurahan;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView txtTitle;

  /**
   * Fields are assigned in parameter order, and callers pass the views by position. Adding or
   * reordering a view here needs the same change in every caller's argument list. Otherwise views
   * land in the wrong typed fields, silently when two neighbours share a type.
   */
  protected ActivityPemasanganDataAlamatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, ScrollView content, EditText etGang,
      EditText etKeteranganAlamat, EditText etNo, EditText etTambahan, ConstraintLayout header,
      ImageButton imgBack, ImageView imgHeader, ImageView ivBack, ImageView ivNext,
      RelativeLayout nav, TextView tvJalan, TextView tvKecamatan, TextView tvKelurahan,
      TextView tvLatitude, TextView tvLongitude, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.content = content;
    this.etGang = etGang;
    this.etKeteranganAlamat = etKeteranganAlamat;
    this.etNo = etNo;
    this.etTambahan = etTambahan;
    this.header = header;
    this.imgBack = imgBack;
    this.imgHeader = imgHeader;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.nav = nav;
    this.tvJalan = tvJalan;
    this.tvKecamatan = tvKecamatan;
    this.tvKelurahan = tvKelurahan;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.txtTitle = txtTitle;
  }

  /**
   * Uses the default component, which is null unless one was registered, and attaches the inflated
   * tree to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityPemasanganDataAlamatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given and nothing is attached, so the caller places the returned root view.
   */
  @NonNull
  public static ActivityPemasanganDataAlamatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPemasanganDataAlamatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPemasanganDataAlamatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pemasangan_data_alamat, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPemasanganDataAlamatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPemasanganDataAlamatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pemasangan_data_alamat, null, false, component);
  }

  /**
   * view should be the root of a tree inflated from activity_pemasangan_data_alamat, and no new
   * views are created.
   */
  public static ActivityPemasanganDataAlamatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPemasanganDataAlamatBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPemasanganDataAlamatBinding) ViewDataBinding.bind(component, view, R.layout.activity_pemasangan_data_alamat);
  }
}
