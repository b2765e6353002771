/*
 * Collects the address fields of a Pencatatan record (street, number, gang, extra number, address
 * note, kecamatan, kelurahan and coordinates) and passes the record as JSON to
 * PemasanganDataPersilActivity. A record that arrives under the extra "tag_dataPemasanganBaru"
 * prefills the form in onCreate, and lanjut sends it on under that same key. Street, kecamatan and
 * kelurahan lists come from BaseApi through Retrofit and are kept in fields after a successful
 * fetch, so later taps reuse them. Choosing a kecamatan clears the kelurahan and fetches that
 * kecamatan's kelurahan list. Coordinates come from the location picker or GPS.
 */
package info.zenveza.go.id.pdam;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import info.zenveza.go.id.pdam.database.DaoSession;
import info.zenveza.go.id.pdam.database.Pencatatan;
import info.zenveza.go.id.pdam.databinding.ActivityPemasanganDataAlamatBinding;
import info.zenveza.go.id.pdam.library.BaseApi;
import info.zenveza.go.id.pdam.library.ServiceGenerator;
import info.zenveza.go.id.pdam.location_picker.LocationPickerActivity1;
import info.zenveza.go.id.pdam.model.Jalan;
import info.zenveza.go.id.pdam.model.Kecamatan;
import info.zenveza.go.id.pdam.model.KecamatanItem;
import info.zenveza.go.id.pdam.model.Kelurahan;
import info.zenveza.go.id.pdam.model.KelurahanItem;
import info.zenveza.go.id.pdam.model.MasterKecamatan;
import info.zenveza.go.id.pdam.model.MasterKelurahan;
import info.zenveza.go.id.pdam.sqlite.DatabaseHelper1;
import info.zenveza.go.id.pdam.utils.CustomSearchDialogCompat;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PemasanganDataAlamatActivity extends AppCompatActivity {
    /**
     * Generated data binding for activity_pemasangan_data_alamat; binding.tvJalan and jalanView
     * both point at the view with id tv_jalan, so text set through one is read through the other.
     */
    ActivityPemasanganDataAlamatBinding binding;
    TextView jalanView;
    MaterialDialog progressDialog;
    SweetAlertDialog loadingDialog;
    Gson gson = new Gson();
    /**
     * Set by the location listener's first fix; the next fix sees it true and stops updates.
     */
    Boolean locationFound = false;
    /**
     * Stays null until a street fetch returns a non-empty list, which is how the street click
     * handler decides between fetching and reusing.
     */
    List<Jalan> jalanList;
    /**
     * Network kecamatan list; starts empty in onCreate, and the kecamatan click handler fetches
     * only while it is empty.
     */
    List<KecamatanItem> kecamatanItems;
    /**
     * Network kelurahan list for the chosen kecamatan; replaced by each getKelurahan success, and
     * the kelurahan click handler refuses to open while it is empty.
     */
    List<KelurahanItem> kelurahanItems;
    LocationManager locationManager;
    DaoSession daoSession;
    /**
     * Coordinate strings: "-" when no record was passed in, otherwise taken from the record, the
     * picker result or a GPS fix.
     */
    String latitude, longitude;
    Pencatatan pencatatan;
    /**
     * Set only by showKecamatan through getKecamatanID; filterKelurahan reads it.
     */
    String kecamatanId;
    /**
     * Local master lists read from DatabaseHelper1 by getData; they feed the autocomplete dialogs
     * in showKecamatan and showKelurahan.
     */
    List<MasterKelurahan> kelurahanMaster;
    List<MasterKecamatan> kecamatanMaster;
    DatabaseHelper1 databaseHelper;
    /**
     * Names that lanjut writes into the record; every selection path updates them together with
     * the matching TextView, so validation (which reads the TextViews) and the sent values stay in
     * step.
     */
    String  kecamatanName = "", kelurahanName = "";

    /**
     * Builds the kelurahan list for the current kecamatanId field by a linear scan of
     * kelurahanMaster, keeping every item whose id_kecamatan equals it; while kecamatanId is null,
     * equals(null) is false for each item, so the result is empty.
     */
    private List<MasterKelurahan> filterKelurahan(String keyword)
    {
        List<MasterKelurahan> filteredList = new ArrayList<MasterKelurahan>();
        for (int i = 0; i < kelurahanMaster.size(); i++)
        {
            MasterKelurahan item = kelurahanMaster.get(i);
            if (item.getId_kecamatan().equals(kecamatanId))
            {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    /**
     * Reads both master tables and passes each list through a Gson tree and back, so the fields
     * end up holding new lists of newly built objects rather than the lists the helper returned;
     * this replaces the empty lists created earlier in onCreate.
     */
    private void getData() {
        List<MasterKecamatan> kecamatans = databaseHelper.getAllKecamatan();
        JsonElement element = gson.toJsonTree(kecamatans);
        kecamatanMaster = gson.fromJson(element.getAsJsonArray(), new TypeToken<List<MasterKecamatan>>() {
        }.getType());

        List<MasterKelurahan> kelurahans = databaseHelper.getAllKelurahan();
        JsonElement kelElement = gson.toJsonTree(kelurahans);
        kelurahanMaster = gson.fromJson(kelElement.getAsJsonArray(), new TypeToken<List<MasterKelurahan>>() {
        }.getType());
    }


    private void getDataJalan() {
        // Each fetch stores its dialog in the shared progressDialog field, so a callback dismisses
        // whichever dialog was shown last.
        progressDialog = new MaterialDialog.Builder(this).title("Meminta Data").content("Please wait...").progress(true, 0).widgetColorRes(R.color.colorPrimary).show();
        Call<List<Jalan>> call = ServiceGenerator.createService(BaseApi.class).get_master_jalan();
        call.enqueue(new Callback<List<Jalan>>() {
            @Override
            public void onResponse(@NonNull Call<List<Jalan>> call, @NonNull Response<List<Jalan>> response) {
                // On success the dialog goes away first; the isFinishing check keeps dismiss from
                // running on an activity that is closing.
                if (response.isSuccessful()) {
                    if (!isFinishing()) {
                        progressDialog.dismiss();
                    }
                    // Only a non-empty list is cached, so an empty reply leaves jalanList null and
                    // the next tap on the street field fetches again.
                    if (response.body().size() > 0){
                        jalanList = response.body();
                        // The cast to ArrayList relies on the converter producing an ArrayList for
                        // the declared List type.
                        CustomSearchDialogCompat dialog = new CustomSearchDialogCompat<>(PemasanganDataAlamatActivity.this, "Cari Jalan",
                                "Jalan", null, (ArrayList<Jalan>) jalanList,
                                new SearchResultListener<Jalan>() {
                                    @Override
                                    public void onSelected(BaseSearchDialogCompat dialog, Jalan item, int position) {
                                        // Writing through binding.tvJalan fills the same view that
                                        // isValid and lanjut read as jalanView.
                                        binding.tvJalan.setText(item.getJalan());
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();
                        dialog.getSearchBox().setTypeface(Typeface.SERIF);
                    } else
                    {
                        Toast.makeText(PemasanganDataAlamatActivity.this, "Terjadi kesalahan data", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (!isFinishing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(PemasanganDataAlamatActivity.this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Jalan>> call, @NonNull Throwable t) {
                Toast.makeText(PemasanganDataAlamatActivity.this, "Terjadi kesalahan pada koneksi anda!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getKecamatan() {
        progressDialog = new MaterialDialog.Builder(this).title("Meminta Data").content("Please wait...").progress(true, 0).widgetColorRes(R.color.colorPrimary).show();
        Call<Kecamatan> call = ServiceGenerator.createService(BaseApi.class).getKecamatan();
        call.enqueue(new Callback<Kecamatan>() {
            @Override
            public void onResponse(@NonNull Call<Kecamatan> call, @NonNull Response<Kecamatan> response) {
                // Unlike the street fetch, the dialog is dismissed before checking success, so it
                // closes on both outcomes.
                if (!isFinishing()){
                    progressDialog.dismiss();
                }
                if (response.isSuccessful()){
                    Kecamatan kecamatan = response.body();
                    // Replaces the cached kecamatan list, which the kecamatan click handler reuses
                    // instead of fetching while it is non-empty.
                    kecamatanItems = kecamatan.getData().getKecamatan();
                    CustomSearchDialogCompat dialog = new CustomSearchDialogCompat<>(PemasanganDataAlamatActivity.this, "Cari Kecamatan",
                            "Kecamatan", null, (ArrayList<KecamatanItem>) kecamatanItems,
                            new SearchResultListener<KecamatanItem>() {
                                @Override
                                public void onSelected(BaseSearchDialogCompat dialog, KecamatanItem item, int position) {
                                    binding.tvKecamatan.setText(item.getTitle());
                                    kecamatanName = item.getTitle();
                                    // A new kecamatan invalidates the previous kelurahan, so its
                                    // text and name are cleared before the matching kelurahan list
                                    // is fetched.
                                    binding.tvKelurahan.setText("");
                                    kelurahanName = "";
                                    getKelurahan(item.getIdKecamatan());
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                    dialog.getSearchBox().setTypeface(Typeface.SERIF);
                } else {
                    Toast.makeText(PemasanganDataAlamatActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Kecamatan> call, @NonNull Throwable t) {
                if (!isFinishing()){
                    progressDialog.dismiss();
                }
                Toast.makeText(PemasanganDataAlamatActivity.this, "Terjadi Kesalahan Jaringan", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the id of the first master kecamatan whose name equals nama exactly, or "" when no
     * name matches (for example an empty kecamatanMaster).
     */
    private String getKecamatanID(String nama)
    {
        String id = "";
        for (int i = 0; i < kecamatanMaster.size(); i++)
        {
            MasterKecamatan kecamatan = kecamatanMaster.get(i);
            if (kecamatan.getNama_kecamatan().equals(nama))
            {
                id = kecamatan.getId_kecamatan();
                break;
            }
        }

        return  id;
    }

    /**
     * Only loads kelurahanItems for the given kecamatan id and shows no list; the user opens it by
     * tapping the kelurahan field, which is allowed once this list is non-empty.
     */
    private void getKelurahan(String kecamatanID) {
        progressDialog = new MaterialDialog.Builder(this).title("Meminta Data").content("Please wait...").progress(true, 0).widgetColorRes(R.color.colorPrimary).show();
        Call<Kelurahan> call = ServiceGenerator.createService(BaseApi.class).getKelurahan(kecamatanID);
        call.enqueue(new Callback<Kelurahan>() {
            @Override
            public void onResponse(Call<Kelurahan> call, Response<Kelurahan> response) {
                if (!isFinishing()){
                    progressDialog.dismiss();
                }
                if (response.isSuccessful()){
                    Kelurahan kelurahan = response.body();
                    // A failed reply leaves the previous list in place, so after a kecamatan
                    // change the old kecamatan's kelurahan could still be offered.
                    kelurahanItems = kelurahan.getDatakelurahan().getKelurahan();
                } else {
                    Toast.makeText(PemasanganDataAlamatActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Kelurahan> call, Throwable t) {
                if (!isFinishing()){
                    progressDialog.dismiss();
                }
                Toast.makeText(PemasanganDataAlamatActivity.this, "Terjadi Kesalahan Jaringan", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Takes the first GPS fix only: it copies the coordinates into the fields, the record and the
     * TextViews, then on the following update unregisters itself. Writing to pencatatan requires
     * the record to exist already, which onCreate ensures only when one was passed in.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            // Sequence for two updates: the first writes the coordinates and sets locationFound;
            // the second skips writing and removes the listener, so at least two fixes arrive
            // before updates stop.
            if (!locationFound){
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());

                pencatatan.setLatitude(latitude);
                pencatatan.setLongitude(longitude);

                binding.tvLatitude.setText(latitude);
                binding.tvLongitude.setText(longitude);

                locationFound = true;
            }
            else
            {
                locationManager.removeUpdates(mLocationListener);
            }



            // Every update is logged, including the one that removes the listener.
            Log.d("sss", "onLocationChanged: " + location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Registers mLocationListener for GPS updates with no minimum time or distance, so each fix is
     * delivered; nothing is registered when neither location permission has been granted.
     */
    private void getLocationNow() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListener);
        }
    }

    // Fills the master kecamatan/kelurahan lists from a raw JSON response
    Callback<ResponseBody> masterDataCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Only a successful response whose body carries response_code "200" is parsed; any
            // other code leaves the lists as they were and the progress dialog showing.
            if (response.isSuccessful()) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getString("response_code").equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray arrayKecamatan = data.getJSONArray("kecamatan");
                        // Each array element is turned back into a JSON string and parsed by Gson
                        // into the model class; the items are appended, so the lists are not
                        // cleared first and a repeated call adds duplicates.
                        for (int c = 0; c < arrayKecamatan.length(); c++) {
                            Object json = arrayKecamatan.get(c);
                            MasterKecamatan kecamatan = gson.fromJson(json.toString(), MasterKecamatan.class);
                            kecamatanMaster.add(kecamatan);
                        }
                        JSONArray arrayKelurahan = data.getJSONArray("kelurahan");
                        for (int c = 0; c < arrayKelurahan.length(); c++) {
                            Object json = arrayKelurahan.get(c);
                            MasterKelurahan kelurahan = gson.fromJson(json.toString(), MasterKelurahan.class);

                            kelurahanMaster.add(kelurahan);
                        }
                        // The dialog is dismissed only once both arrays have been read; a JSON or
                        // IO error on the way is printed and leaves it open.
                        if (!isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (!isFinishing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(PemasanganDataAlamatActivity.this, "Terjadi kesalahan pada koneksi anda!", Toast.LENGTH_SHORT).show();
            // A network failure here closes the screen after the toast.
            finish();
        }
    };

    /**
     * Runs the checks in a fixed order and stops at the first failure with its own toast: required
     * street, number, kecamatan and kelurahan first, then length limits of 50, 4, 30 and 3
     * characters. Example: number "12345" passes the required check but fails 5 > 4. The gang
     * field is not checked.
     */
    private Boolean isValid() {
        Boolean valid = true;

        if (jalanView.getText().toString().equals("")) {
            Toast.makeText(this, "Jalan harus diisi", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (binding.etNo.getText().toString().equals("")) {
            Toast.makeText(this, "Nomor harus diisi", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (binding.tvKecamatan.getText().toString().equals("")) {
            Toast.makeText(this, "Harus memilih kecamatan", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (binding.tvKelurahan.getText().toString().equals("")) {
            Toast.makeText(this, "Harus memilih kelurahan", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (jalanView.getText().toString().length() > 50) {
            Toast.makeText(this, "Jalan terlalu panjang", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (binding.etNo.getText().toString().length() > 4) {
            Toast.makeText(this, "Nomor terlalu panjang", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (binding.etKeteranganAlamat.getText().toString().length() > 30) {
            Toast.makeText(this, "Keterangan Alamat terlalu panjang", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (binding.etTambahan.getText().toString().length() > 3) {
            Toast.makeText(this, "Nomor Tambahan terlalu panjang", Toast.LENGTH_SHORT).show();
            return false;
        }


        return valid;
    }

    /**
     * Creates the record only if none came in, copies the form into it, and starts the next screen
     * with it serialized under the key onCreate reads, so that screen can hand the same record on.
     */
    private void lanjut() {
        if (pencatatan == null) {
            pencatatan = new Pencatatan();
        }
        pencatatan.setKeterangan_alamat(binding.etKeteranganAlamat.getText().toString());
        pencatatan.setTambahan_alamat(binding.etTambahan.getText().toString());
        pencatatan.setNo(binding.etNo.getText().toString());
        pencatatan.setGang(binding.etGang.getText().toString());
        pencatatan.setJalan(jalanView.getText().toString());
        // Kecamatan and kelurahan come from the name fields, not the TextViews; the selection
        // handlers and the prefill in onCreate keep both equal.
        pencatatan.setKecamatan(kecamatanName);
        pencatatan.setKelurahan(kelurahanName);
        // Coordinates are read back from the TextViews, so a picker result goes out in its
        // six-decimal display form rather than in the full-precision latitude and longitude
        // fields.
        pencatatan.setLatitude(binding.tvLatitude.getText().toString());
        pencatatan.setLongitude(binding.tvLongitude.getText().toString());
        Intent intent = new Intent(this, PemasanganDataPersilActivity.class);
        intent.putExtra("tag_dataPemasanganBaru", gson.toJson(pencatatan));
        startActivity(intent);
    }

    /**
     * Fills the form with fixed sample values; kecamatan, kelurahan and coordinates are left
     * untouched.
     */
    private void setDummy() {
        binding.etKeteranganAlamat.setText("");
        binding.etTambahan.setText("");
        binding.etNo.setText("19");
        binding.etGang.setText("Batik");
        jalanView.setText("Jl. Wonorejo Timur");
    }

    /**
     * Opens a fullscreen dialog whose autocomplete lists kecamatanMaster, showing each item by its
     * toString. Choosing one sets the TextView and name, then looks up kecamatanId by that same
     * name for showKelurahan to filter on.
     */
    private void showKecamatan() {
        final Dialog dialog = new Dialog(PemasanganDataAlamatActivity.this, R.style.FullscreenAppCompatDialogTheme);
        dialog.setContentView(R.layout.sheet_implementasi);

        TextView tv_judul = dialog.findViewById(R.id.tv_judul);
        AutoCompleteTextView autoCompleteTextView = dialog.findViewById(R.id.act_implementasi_nama);

        ArrayAdapter adapter = new ArrayAdapter(PemasanganDataAlamatActivity.this, R.layout.spinner_item1, kecamatanMaster);

        tv_judul.setText("Daftar Kecamatan");
        autoCompleteTextView.setAdapter(adapter);
        // AutoCompleteTextView applies a threshold of 1 for values of 0 or less, so the focus
        // listener is what shows the full list without typing.
        autoCompleteTextView.setThreshold(0);
        autoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                autoCompleteTextView.showDropDown();
            }
        });
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                binding.tvKecamatan.setText(parent.getItemAtPosition(position).toString());
                kecamatanName = parent.getItemAtPosition(position).toString();
                // The id lookup matches on the displayed text, so it finds an id only when
                // MasterKecamatan.toString yields the same string as getNama_kecamatan.
                kecamatanId = getKecamatanID(kecamatanName);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Same dialog as showKecamatan, but the list is the kelurahan filtered by kecamatanId, so
     * showKecamatan must run first; otherwise the list is empty. Choosing an item sets only the
     * text and name.
     */
    private void showKelurahan() {
        final Dialog dialog = new Dialog(PemasanganDataAlamatActivity.this, R.style.FullscreenAppCompatDialogTheme);
        dialog.setContentView(R.layout.sheet_implementasi);

        TextView tv_judul = dialog.findViewById(R.id.tv_judul);
        AutoCompleteTextView autoCompleteTextView = dialog.findViewById(R.id.act_implementasi_nama);

        ArrayAdapter adapter = new ArrayAdapter(PemasanganDataAlamatActivity.this, R.layout.spinner_item1, filterKelurahan(kecamatanId));

        tv_judul.setText("Daftar Kelurahan");
        autoCompleteTextView.setAdapter(adapter);
        autoCompleteTextView.setThreshold(0);
        autoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                autoCompleteTextView.showDropDown();
            }
        });
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                binding.tvKelurahan.setText(parent.getItemAtPosition(position).toString());
                kelurahanName = parent.getItemAtPosition(position).toString();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context sends this activity's view inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Click handler bound from the layout; it behaves like the system back action.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Opens the location picker with the current coordinate strings (possibly "-") as extras; the
     * result comes back under request code 2.
     */
    public void ambilLokasi(View view) {
        Intent lp = new LocationPickerActivity1.Builder()
                .build(this);
        lp.putExtra("latitude" , latitude);
        lp.putExtra("longitude", longitude);
        startActivityForResult(lp, 2);
    }

    /**
     * Layout-bound handler: the record is built and sent only when every check in isValid passes.
     */
    public void next(View view) {
        if (isValid()) {
            lanjut();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 2 is the location picker; a missing extra reads as 0.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // The fields keep the full double text, while the TextViews get six decimals.
                latitude = data.getDoubleExtra("latitude",0) + "";
                longitude = data.getDoubleExtra("longitude",0) + "";

                // String.format uses the default locale, which may write a decimal comma;
                // replacing it yields a dot, e.g. "-7,250000" becomes "-7.250000".
                binding.tvLatitude.setText(String.format("%.6f", data.getDoubleExtra("latitude",0)).replace(",", "."));
                binding.tvLongitude.setText(String.format("%.6f", data.getDoubleExtra("longitude",0)).replace(",", "."));
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Request 1 is the street master search started by a long press; its chosen name
                // lands in the street field.
                jalanView.setText(data.getStringExtra("nama_jalan"));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the prefill below writes into its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pemasangan_data_alamat);
        binding.setLifecycleOwner(this);

        // A passed-in record supplies the coordinates straight away; the other fields are restored
        // at the end of onCreate, after the listeners are set.
        if (getIntent().hasExtra("tag_dataPemasanganBaru")) {
            Pencatatan pencatatanSelected = gson.fromJson(getIntent().getStringExtra("tag_dataPemasanganBaru"), Pencatatan.class);
            pencatatan = pencatatanSelected;

            latitude = pencatatan.getLatitude();
            longitude = pencatatan.getLongitude();

            binding.tvLatitude.setText(pencatatan.getLatitude());
            binding.tvLongitude.setText(pencatatan.getLongitude());
        } else {
            // Without a record the fields hold "-", which is also what ambilLokasi passes to the
            // picker until coordinates are chosen.
            latitude = "-";
            longitude = "-";
        }

        daoSession = ((MyApplication) getApplication()).getDaoSession();

        // The lists start empty rather than null, so the size checks in the click handlers work
        // before any fetch.
        kecamatanMaster = new ArrayList<>();
        kecamatanItems = new ArrayList<>();
        kelurahanMaster = new ArrayList<>();
        kelurahanItems = new ArrayList<>();
        jalanView = findViewById(R.id.tv_jalan);

        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loadingDialog.setTitleText("Loading");
        loadingDialog.setCancelable(false);

        // The header image view receives the header_new drawable as its placeholder.
        Glide.with(this).load("").placeholder(ContextCompat.getDrawable(this, R.drawable.header_new)).into(binding.imgHeader);

        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        jalanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap fetches streets, and getDataJalan opens the dialog once they
                // arrive; later taps open it directly from the cached list.
                if (jalanList == null) {
                    getDataJalan();
                } else {
                    CustomSearchDialogCompat dialog = new CustomSearchDialogCompat<>(PemasanganDataAlamatActivity.this, "Cari Jalan",
                            "Jalan", null, (ArrayList<Jalan>) jalanList,
                            new SearchResultListener<Jalan>() {
                                @Override
                                public void onSelected(BaseSearchDialogCompat dialog, Jalan item, int position) {
                                    binding.tvJalan.setText(item.getJalan());
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                    dialog.getSearchBox().setTypeface(Typeface.SERIF);
                }
            }
        });

        // A long press searches the street master instead; the chosen name comes back on request 1.
        jalanView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(PemasanganDataAlamatActivity.this, MasterJalanActivity.class);
                // The current street text goes along as "jalan"; returning true consumes the long
                // press.
                intent.putExtra("jalan", jalanView.getText().toString());
                startActivityForResult(intent, 1);
                return true;
            }
        });

        databaseHelper = new DatabaseHelper1(getApplicationContext());
        // A failure to create the database is only printed, and getData below still reads from the
        // helper.
        try {
            databaseHelper.createDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Needs the helper created above and must run after the master lists were first assigned,
        // since it replaces them.
        getData();

        binding.tvKecamatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty cache opens the search dialog directly; the selection handler
                // matches the one in getKecamatan, clearing the kelurahan and fetching its list.
                if (kecamatanItems.size() > 0) {
                    CustomSearchDialogCompat kecamatanDialog = new CustomSearchDialogCompat<>(PemasanganDataAlamatActivity.this, "Cari Kecamatan",
                            "Kecamatan", null, (ArrayList<KecamatanItem>) kecamatanItems,
                            new SearchResultListener<KecamatanItem>() {
                                @Override
                                public void onSelected(BaseSearchDialogCompat dialog, KecamatanItem item, int position) {
                                    binding.tvKecamatan.setText(item.getTitle());
                                    kecamatanName = item.getTitle();
                                    binding.tvKelurahan.setText("");
                                    kelurahanName = "";
                                    getKelurahan(item.getIdKecamatan());
                                    dialog.dismiss();
                                }
                            });
                    kecamatanDialog.show();
                    kecamatanDialog.getSearchBox().setTypeface(Typeface.SERIF);
                } else {
                    getKecamatan();
                }
            }
        });

        binding.tvKelurahan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only with a kecamatan shown and its kelurahan list loaded. A
                // record restored from the extra shows a kecamatan but has no kelurahan list, so
                // the warning appears until a kecamatan is picked again.
                if (binding.tvKecamatan.length() == 0 || kelurahanItems.size() <= 0) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(PemasanganDataAlamatActivity.this, SweetAlertDialog.WARNING_TYPE);
                    pDialog.setContentText("Pilih Kecamatan Dahulu");
                    pDialog.setConfirmText("OK");
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                    pDialog.show();
                } else {
                    CustomSearchDialogCompat kelurahanDialog = new CustomSearchDialogCompat<>(PemasanganDataAlamatActivity.this, "Cari Kelurahan",
                            "Kelurahan", null, (ArrayList<KelurahanItem>) kelurahanItems,
                            new SearchResultListener<KelurahanItem>() {
                                @Override
                                public void onSelected(BaseSearchDialogCompat dialog, KelurahanItem item, int position) {
                                    binding.tvKelurahan.setText(item.getTitle());
                                    kelurahanName = item.getTitle();
                                    dialog.dismiss();
                                }
                            });
                    kelurahanDialog.show();
                    kelurahanDialog.getSearchBox().setTypeface(Typeface.SERIF);
                }
            }
        });

        // Each saved field is copied only when it is non-null and non-empty, so blank values leave
        // the layout's own contents in place. Kecamatan and kelurahan also restore the name fields
        // that lanjut sends.
        if (pencatatan != null) {
            if (pencatatan.getJalan() != null) {
                if (!pencatatan.getJalan().equals("")){
                    binding.tvJalan.setText(pencatatan.getJalan());
                }
            }
            if (pencatatan.getGang() != null) {
                if (!pencatatan.getGang().equals("")){
                    binding.etGang.setText(pencatatan.getGang());
                }
            }
            if (pencatatan.getNo() != null) {
                if (!pencatatan.getNo().equals("")){
                    binding.etNo.setText(pencatatan.getNo());
                }
            }
            if (pencatatan.getTambahan_alamat() != null) {
                if (!pencatatan.getTambahan_alamat().equals("")){
                    binding.etTambahan.setText(pencatatan.getTambahan_alamat());
                }
            }
            if (pencatatan.getKecamatan() != null) {
                if (!pencatatan.getKecamatan().equals("")){
                    kecamatanName = pencatatan.getKecamatan();
                    binding.tvKecamatan.setText(pencatatan.getKecamatan());
                }
            }
            if (pencatatan.getKelurahan() != null) {
                if (!pencatatan.getKelurahan().equals("")){
                    kelurahanName = pencatatan.getKelurahan();
                    binding.tvKelurahan.setText(pencatatan.getKelurahan());
                }
            }
            if (pencatatan.getKeterangan_alamat() != null) {
                if (!pencatatan.getKeterangan_alamat().equals("")){
                    binding.etKeteranganAlamat.setText(pencatatan.getKeterangan_alamat());
                }
            }
        }
    }
}
