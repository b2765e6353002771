/*
 * Declares typed view references for the activity_pemasangan_data_persil layout, along with static
 * entry points that create them. The layout holds buttons, two AppCompatCheckBoxes, eight
 * EditTexts, two Spinners and several TextViews. The protected constructor only stores the views
 * it is given, and a concrete subclass must pass them in parameter order. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout resource. When no component is given,
 * the default from DataBindingUtil is used. The bind overloads wrap a view tree that already
 * exists.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import info.zenveza.go.id.pdam.R;

/**
 * Abstract so the concrete Impl class does the lookup by view id; callers only use these final
 * fields.
 */
public abstract class ActivityPemasanganDataPersilBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  /**
   * One of two checkboxes of the same type, told apart only by their position in the constructor.
   */
  @NonNull
  public final AppCompatCheckBox chbKontrak1;

  @NonNull
  public final AppCompatCheckBox chbKontrak2;

  @NonNull
  public final ScrollView content;

  /**
   * The eight EditText fields share one type, so only the constructor's argument order keeps them
   * matched to their ids.
   */
  @NonNull
  public final EditText etLebarbangunan;

  @NonNull
  public final EditText etLebartanah;

  @NonNull
  public final EditText etLuasbangunan;

  @NonNull
  public final EditText etLuastanah;

  @NonNull
  public final EditText etNjop;

  @NonNull
  public final EditText etPanjangbangunan;

  @NonNull
  public final EditText etPanjangtanah;

  @NonNull
  public final EditText etStatustanahlainnya;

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

  /**
   * The binding sets no adapter or selection on either spinner; whatever fills them must do so
   * through these references.
   */
  @NonNull
  public final Spinner spinnerDayalistrik;

  @NonNull
  public final Spinner spinnerStatustanah;

  @NonNull
  public final TextView txtKontrak;

  /**
   * The seven TextView fields, including txtTitle, share a type just as the inputs do, so their
   * order matters in the same way.
   */
  @NonNull
  public final TextView txtLebarBang;

  @NonNull
  public final TextView txtLebarTanah;

  @NonNull
  public final TextView txtLuasBang;

  @NonNull
  public final TextView txtLuasTanah;

  @NonNull
  public final TextView txtPanjangBang;

  @NonNull
  public final TextView txtPanjangTanah;

  @NonNull
  public final TextView txtTitle;

  /**
   * Views arrive in the same order as the fields. Nothing is checked, so a view passed in the
   * wrong position would be stored silently under the wrong field.
   */
  protected ActivityPemasanganDataPersilBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, AppCompatCheckBox chbKontrak1,
      AppCompatCheckBox chbKontrak2, ScrollView content, EditText etLebarbangunan,
      EditText etLebartanah, EditText etLuasbangunan, EditText etLuastanah, EditText etNjop,
      EditText etPanjangbangunan, EditText etPanjangtanah, EditText etStatustanahlainnya,
      ConstraintLayout header, ImageButton imgBack, ImageView imgHeader, ImageView ivBack,
      ImageView ivNext, RelativeLayout nav, Spinner spinnerDayalistrik, Spinner spinnerStatustanah,
      TextView txtKontrak, TextView txtLebarBang, TextView txtLebarTanah, TextView txtLuasBang,
      TextView txtLuasTanah, TextView txtPanjangBang, TextView txtPanjangTanah, TextView txtTitle) {
    // _localFieldCount sizes the parent's observed-field table; the Impl subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.chbKontrak1 = chbKontrak1;
    this.chbKontrak2 = chbKontrak2;
    this.content = content;
    this.etLebarbangunan = etLebarbangunan;
    this.etLebartanah = etLebartanah;
    this.etLuasbangunan = etLuasbangunan;
    this.etLuastanah = etLuastanah;
    this.etNjop = etNjop;
    this.etPanjangbangunan = etPanjangbangunan;
    this.etPanjangtanah = etPanjangtanah;
    this.etStatustanahlainnya = etStatustanahlainnya;
    this.header = header;
    this.imgBack = imgBack;
    this.imgHeader = imgHeader;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.nav = nav;
    this.spinnerDayalistrik = spinnerDayalistrik;
    this.spinnerStatustanah = spinnerStatustanah;
    this.txtKontrak = txtKontrak;
    this.txtLebarBang = txtLebarBang;
    this.txtLebarTanah = txtLebarTanah;
    this.txtLuasBang = txtLuasBang;
    this.txtLuasTanah = txtLuasTanah;
    this.txtPanjangBang = txtPanjangBang;
    this.txtPanjangTanah = txtPanjangTanah;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityPemasanganDataPersilBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which is null if none was set, and inflates with no parent and
    // no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPemasanganDataPersilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPemasanganDataPersilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, and the generic return gives back this binding type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_pemasangan_data_persil, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPemasanganDataPersilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with a null parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_pemasangan_data_persil, null, false, component);
  }

  public static ActivityPemasanganDataPersilBinding bind(@NonNull View view) {
    // Fills in the default component and binds a view tree that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPemasanganDataPersilBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view from activity_pemasangan_data_persil. The cast holds only for
    // views inflated from that layout.
    return (ActivityPemasanganDataPersilBinding)ViewDataBinding.bind(component, view, R.layout.activity_pemasangan_data_persil);
  }
}
