/*
 * Typed binding for the activity_detail_monitoring1 layout, exposing as final fields a button, a
 * LinearLayout, a RelativeLayout, a ShimmerFrameLayout, eight image views and twenty-one text
 * views. The class declares no data variables, so callers fill the views themselves. The inflate
 * and bind overloads without a component pass DataBindingUtil's default one to the deprecated
 * overloads, which inflate or bind R.layout.activity_detail_monitoring1 through ViewDataBinding.
 */
package info.zenveza.go.id.pdam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import info.zenveza.go.id.pdam.R;

public abstract class ActivityDetailMonitoring1Binding extends ViewDataBinding {
  @NonNull
  public final Button btnMap;

  @NonNull
  public final LinearLayout hasil;

  @NonNull
  public final ImageView ivKsk;

  @NonNull
  public final ImageView ivKtp;

  @NonNull
  public final ImageView ivMulutGang1;

  @NonNull
  public final ImageView ivMulutGang2;

  @NonNull
  public final ImageView ivPbb;

  @NonNull
  public final ImageView ivRekeningListrik;

  @NonNull
  public final ImageView ivSuratPernyataan;

  @NonNull
  public final ImageView ivSuratPernyataanKurang;

  @NonNull
  public final RelativeLayout rlAll;

  /**
   * ShimmerFrameLayout from the Facebook Shimmer library; the binding only keeps the reference, so
   * starting, stopping or hiding the effect is up to callers.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView tvAlamat;

  @NonNull
  public final TextView tvGang;

  @NonNull
  public final TextView tvJalan;

  @NonNull
  public final TextView tvKecamatan;

  @NonNull
  public final TextView tvKelurahan;

  @NonNull
  public final TextView tvKeteranganAlamat;

  @NonNull
  public final TextView tvLebarBangunan;

  @NonNull
  public final TextView tvLebarTanah;

  @NonNull
  public final TextView tvLuasBangunan;

  @NonNull
  public final TextView tvLuasTanah;

  @NonNull
  public final TextView tvNama;

  @NonNull
  public final TextView tvNomonitoring;

  @NonNull
  public final TextView tvNomor;

  @NonNull
  public final TextView tvNpwp;

  @NonNull
  public final TextView tvPanjangBangunan;

  @NonNull
  public final TextView tvPanjangTanah;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTanah;

  @NonNull
  public final TextView tvTambahan;

  @NonNull
  public final TextView tvTelpKedua;

  @NonNull
  public final TextView tvTelpPertama;

  /**
   * Parameters follow the field order, alphabetical by field name, so positional callers must keep
   * that order; swapping two views of the same type, for example two TextViews, would still
   * compile but wire the wrong views.
   */
  protected ActivityDetailMonitoring1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnMap, LinearLayout hasil, ImageView ivKsk, ImageView ivKtp,
      ImageView ivMulutGang1, ImageView ivMulutGang2, ImageView ivPbb, ImageView ivRekeningListrik,
      ImageView ivSuratPernyataan, ImageView ivSuratPernyataanKurang, RelativeLayout rlAll,
      ShimmerFrameLayout shimmer, TextView tvAlamat, TextView tvGang, TextView tvJalan,
      TextView tvKecamatan, TextView tvKelurahan, TextView tvKeteranganAlamat,
      TextView tvLebarBangunan, TextView tvLebarTanah, TextView tvLuasBangunan,
      TextView tvLuasTanah, TextView tvNama, TextView tvNomonitoring, TextView tvNomor,
      TextView tvNpwp, TextView tvPanjangBangunan, TextView tvPanjangTanah, TextView tvStatus,
      TextView tvStatusTanah, TextView tvTambahan, TextView tvTelpKedua, TextView tvTelpPertama) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMap = btnMap;
    this.hasil = hasil;
    this.ivKsk = ivKsk;
    this.ivKtp = ivKtp;
    this.ivMulutGang1 = ivMulutGang1;
    this.ivMulutGang2 = ivMulutGang2;
    this.ivPbb = ivPbb;
    this.ivRekeningListrik = ivRekeningListrik;
    this.ivSuratPernyataan = ivSuratPernyataan;
    this.ivSuratPernyataanKurang = ivSuratPernyataanKurang;
    this.rlAll = rlAll;
    this.shimmer = shimmer;
    this.tvAlamat = tvAlamat;
    this.tvGang = tvGang;
    this.tvJalan = tvJalan;
    this.tvKecamatan = tvKecamatan;
    this.tvKelurahan = tvKelurahan;
    this.tvKeteranganAlamat = tvKeteranganAlamat;
    this.tvLebarBangunan = tvLebarBangunan;
    this.tvLebarTanah = tvLebarTanah;
    this.tvLuasBangunan = tvLuasBangunan;
    this.tvLuasTanah = tvLuasTanah;
    this.tvNama = tvNama;
    this.tvNomonitoring = tvNomonitoring;
    this.tvNomor = tvNomor;
    this.tvNpwp = tvNpwp;
    this.tvPanjangBangunan = tvPanjangBangunan;
    this.tvPanjangTanah = tvPanjangTanah;
    this.tvStatus = tvStatus;
    this.tvStatusTanah = tvStatusTanah;
    this.tvTambahan = tvTambahan;
    this.tvTelpKedua = tvTelpKedua;
    this.tvTelpPertama = tvTelpPertama;
  }

  /**
   * Keeps the caller's root and attachToRoot and only adds the default component.
   */
  @NonNull
  public static ActivityDetailMonitoring1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDetailMonitoring1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDetailMonitoring1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailMonitoring1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // later; with true it is attached at once.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_detail_monitoring1, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDetailMonitoring1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters on the layout's root element are not applied
    // until the view is added to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_detail_monitoring1, null, false, component);
  }

  @Deprecated
  public static ActivityDetailMonitoring1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from activity_detail_monitoring1 instead of inflating a new
    // one; the cast assumes the view came from that layout.
    return (ActivityDetailMonitoring1Binding)ViewDataBinding.bind(component, view, R.layout.activity_detail_monitoring1);
  }
}
