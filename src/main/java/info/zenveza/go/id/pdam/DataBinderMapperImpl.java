/*
 * Maps eleven layout resources to their generated binding classes. getDataBinder turns an R.layout
 * id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag
 * names the same layout, and builds the matching binding. getLayoutId goes the other way, from
 * such a tag back to the R.layout id through InnerLayoutIdLookup. A null result means this mapper
 * does not own the layout, and collectDependencies adds the base adapters mapper for those.
 * convertBrIdToString names binding ids through InnerBrLookup.
 */
package info.zenveza.go.id.pdam;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.zenveza.go.id.pdam.databinding.ActivityBaruBindingImpl;
import info.zenveza.go.id.pdam.databinding.ActivityDetailMonitoring1BindingImpl;
import info.zenveza.go.id.pdam.databinding.ActivityDetailMonitoringBindingImpl;
import info.zenveza.go.id.pdam.databinding.ActivityLocationPicker1BindingImpl;
import info.zenveza.go.id.pdam.databinding.ActivityLocationPickerBindingImpl;
import info.zenveza.go.id.pdam.databinding.ActivityMainBindingImpl;
import info.zenveza.go.id.pdam.databinding.ActivityPemasanganDataAlamatBindingImpl;
import info.zenveza.go.id.pdam.databinding.ActivityPemasanganDataBerkasBindingImpl;
import info.zenveza.go.id.pdam.databinding.ActivityPemasanganDataPemohonBindingImpl;
import info.zenveza.go.id.pdam.databinding.ActivityPemasanganDataPersilBindingImpl;
import info.zenveza.go.id.pdam.databinding.SheetImplementasiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout not listed here.
   */
  private static final int LAYOUT_ACTIVITYBARU = 1;

  private static final int LAYOUT_ACTIVITYDETAILMONITORING = 2;

  private static final int LAYOUT_ACTIVITYDETAILMONITORING1 = 3;

  private static final int LAYOUT_ACTIVITYLOCATIONPICKER = 4;

  private static final int LAYOUT_ACTIVITYLOCATIONPICKER1 = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYPEMASANGANDATAALAMAT = 7;

  private static final int LAYOUT_ACTIVITYPEMASANGANDATABERKAS = 8;

  private static final int LAYOUT_ACTIVITYPEMASANGANDATAPEMOHON = 9;

  private static final int LAYOUT_ACTIVITYPEMASANGANDATAPERSIL = 10;

  private static final int LAYOUT_SHEETIMPLEMENTASI = 11;

  /**
   * Capacity 11 matches the eleven put calls below, which map R.layout ids to the local ids the
   * switch in getDataBinder uses.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baru, LAYOUT_ACTIVITYBARU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_monitoring, LAYOUT_ACTIVITYDETAILMONITORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_monitoring1, LAYOUT_ACTIVITYDETAILMONITORING1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_picker, LAYOUT_ACTIVITYLOCATIONPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_picker1, LAYOUT_ACTIVITYLOCATIONPICKER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pemasangan_data_alamat, LAYOUT_ACTIVITYPEMASANGANDATAALAMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pemasangan_data_berkas, LAYOUT_ACTIVITYPEMASANGANDATABERKAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pemasangan_data_pemohon, LAYOUT_ACTIVITYPEMASANGANDATAPEMOHON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pemasangan_data_persil, LAYOUT_ACTIVITYPEMASANGANDATAPERSIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_implementasi, LAYOUT_SHEETIMPLEMENTASI);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Sole dependency: the library's base adapters mapper, handed to the caller alongside this
    // one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered and gives _all; any other id returns null, as SparseArray.get does
    // for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unlisted layoutId yields 0 here, skipping straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a listed layout a missing tag is an error and throws, unlike an unlisted layout, which
      // just returns null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBARU: {
          // The tag must be layout/, the layout name and _0; any other tag throws
          // IllegalArgumentException naming what was received. Each case below follows this same
          // pattern for its own layout.
          if ("layout/activity_baru_0".equals(tag)) {
            return new ActivityBaruBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_baru is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILMONITORING: {
          if ("layout/activity_detail_monitoring_0".equals(tag)) {
            return new ActivityDetailMonitoringBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_monitoring is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILMONITORING1: {
          if ("layout/activity_detail_monitoring1_0".equals(tag)) {
            return new ActivityDetailMonitoring1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_monitoring1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONPICKER: {
          if ("layout/activity_location_picker_0".equals(tag)) {
            return new ActivityLocationPickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONPICKER1: {
          if ("layout/activity_location_picker1_0".equals(tag)) {
            return new ActivityLocationPicker1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_picker1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPEMASANGANDATAALAMAT: {
          if ("layout/activity_pemasangan_data_alamat_0".equals(tag)) {
            return new ActivityPemasanganDataAlamatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pemasangan_data_alamat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPEMASANGANDATABERKAS: {
          if ("layout/activity_pemasangan_data_berkas_0".equals(tag)) {
            return new ActivityPemasanganDataBerkasBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pemasangan_data_berkas is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPEMASANGANDATAPEMOHON: {
          if ("layout/activity_pemasangan_data_pemohon_0".equals(tag)) {
            return new ActivityPemasanganDataPemohonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pemasangan_data_pemohon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPEMASANGANDATAPERSIL: {
          if ("layout/activity_pemasangan_data_persil_0".equals(tag)) {
            return new ActivityPemasanganDataPersilBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pemasangan_data_persil is invalid. Received: " + tag);
        }
        case  LAYOUT_SHEETIMPLEMENTASI: {
          if ("layout/sheet_implementasi_0".equals(tag)) {
            return new SheetImplementasiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sheet_implementasi is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unlisted layouts, since every case above either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or a tag missing from InnerLayoutIdLookup both give 0; the listed tags are the
    // same strings getDataBinder compares.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // In this several-root variant, null or empty arrays give null. A listed layout whose first
    // view has no tag throws; otherwise the empty switch builds nothing, so the result is null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Tag to R.layout id, one entry per layout, eleven in all; being a nested holder, it is filled
   * only when getLayoutId first touches it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_baru_0", R.layout.activity_baru);
      sKeys.put("layout/activity_detail_monitoring_0", R.layout.activity_detail_monitoring);
      sKeys.put("layout/activity_detail_monitoring1_0", R.layout.activity_detail_monitoring1);
      sKeys.put("layout/activity_location_picker_0", R.layout.activity_location_picker);
      sKeys.put("layout/activity_location_picker1_0", R.layout.activity_location_picker1);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_pemasangan_data_alamat_0", R.layout.activity_pemasangan_data_alamat);
      sKeys.put("layout/activity_pemasangan_data_berkas_0", R.layout.activity_pemasangan_data_berkas);
      sKeys.put("layout/activity_pemasangan_data_pemohon_0", R.layout.activity_pemasangan_data_pemohon);
      sKeys.put("layout/activity_pemasangan_data_persil_0", R.layout.activity_pemasangan_data_persil);
      sKeys.put("layout/sheet_implementasi_0", R.layout.sheet_implementasi);
    }
  }
  /**
   * Holds the single binding id name, _all for id 0; like the layout holder, it is filled on first
   * use, here by convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
