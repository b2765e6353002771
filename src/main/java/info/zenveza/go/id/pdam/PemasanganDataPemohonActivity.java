/*
 * Collects the applicant's name, address and phone numbers into a Pencatatan record that arrives
 * as JSON in the tag_dataPemasanganBaru extra. The updated record leaves under the same key for
 * PemasanganDataAlamatActivity. onCreate decodes the record and prefills each field whose stored
 * value is non-empty. It takes coordinates from the record or, failing that, from GPSTracker. next
 * validates the form, copies the fields back, stores "-" for missing coordinates and forwards the
 * record; the LocationListener can also supply coordinates once getLocationNow registers it.
 */
package info.zenveza.go.id.pdam;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import info.zenveza.go.id.pdam.database.Pencatatan;
import info.zenveza.go.id.pdam.databinding.ActivityPemasanganDataPemohonBinding;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class PemasanganDataPemohonActivity extends AppCompatActivity {

    ActivityPemasanganDataPemohonBinding binding;
    Gson gson = new Gson();
    Pencatatan pencatatan;

    /**
     * Kept as strings so they can be stored in Pencatatan unchanged. They stay null until the
     * record, GPSTracker or the listener supplies a value.
     */
    String latitude;
    String longitude;

    GPSTracker gpsTracker;
    Boolean hasLocation = false;
    LocationManager locationManager;

    /**
     * The first fix overwrites latitude and longitude, even if onCreate already set them, and sets
     * hasLocation. The next callback removes the listener and drops the manager, so at most one
     * fix is stored.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull final Location location) {
            if (!hasLocation) {
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
                hasLocation = true;
            } else {
                if (locationManager != null) {
                    locationManager.removeUpdates(mLocationListener);
                    locationManager = null;
                }
            }
            Log.d("xxx", "onLocationChanged: "+location);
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

    private void getLocationNow() {
        locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        // Either fine or coarse permission is enough to register; with neither, nothing is
        // requested and no prompt is shown. GPS updates with zero minimum time and distance keep
        // arriving until the listener removes itself.
        if (ContextCompat.checkSelfPermission(PemasanganDataPemohonActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(PemasanganDataPemohonActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    0,
                    0, mLocationListener);
        }
    }

    private Boolean isValid() {
        // Checks run in the order name, address, main phone, and only the first empty field is
        // reported. Only an exact empty string fails, so a field holding spaces passes.
        if (binding.etNama.getText().toString().equals("")) {
            Toast.makeText(this, "Nama pemohon harus diisi", Toast.LENGTH_SHORT).show();
            return false;
        } else if (binding.etAlamatpemohon.getText().toString().equals("")) {
            Toast.makeText(this, "Alamat pemohon harus diisi", Toast.LENGTH_SHORT).show();
            return false;
        } else if (binding.etHp1.getText().toString().equals("")) {
            Toast.makeText(this, "Nomor telepon utama harus diisi", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private void setDummy() {
        binding.etHp1.setText("081200000000");
        binding.etHp2.setText("081200000000");
        binding.etAlamatpemohon.setText("Jl Contoh 1");
        binding.etNpwp.setText("000000000000");
        binding.etNama.setText("Budi Santoso");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pemasangan_data_pemohon);
        // The caller must put the record as JSON in this extra, because the lines below read
        // pencatatan without a null check.
        pencatatan = gson.fromJson(getIntent().getStringExtra("tag_dataPemasanganBaru"), Pencatatan.class);
        Glide.with(PemasanganDataPemohonActivity.this)
                .load("")
                .placeholder(ContextCompat.getDrawable(PemasanganDataPemohonActivity.this, R.drawable.header_new))
                .into(binding.imgHeader);
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Null or empty stored values leave the field as the layout defines it, so only values
        // already in the record are prefilled.
        if (pencatatan.getNama() != null && !pencatatan.getNama().equals("")) {
            binding.etNama.setText(pencatatan.getNama());
        }
        if (pencatatan.getAlamat() != null && !pencatatan.getAlamat().equals("")) {
            binding.etAlamatpemohon.setText(pencatatan.getAlamat());
        }
        if (pencatatan.getHp1() != null && !pencatatan.getHp1().equals("")) {
            binding.etHp1.setText(pencatatan.getHp1());
        }
        if (pencatatan.getHp2() != null && !pencatatan.getHp2().equals("")) {
            binding.etHp2.setText(pencatatan.getHp2());
        }

        // Coordinates already in the record are reused as they are; otherwise GPSTracker is asked
        // once.
        if (pencatatan.getLatitude() != null && !pencatatan.getLongitude().equals("")) {
            latitude = pencatatan.getLatitude();
            longitude = pencatatan.getLongitude();
        } else {
            gpsTracker = new GPSTracker(PemasanganDataPemohonActivity.this);
            if (gpsTracker.canGetLocation()) {
                // %.6f follows the default locale, which may use a comma as the decimal separator.
                // For example, -6.2 formats as -6,200000 in such a locale and becomes -6.200000
                // after the replace.
                latitude = String.format("%.6f", gpsTracker.getLatitude()).replace(",", ".");
                longitude = String.format("%.6f", gpsTracker.getLongitude()).replace(",", ".");
            }
        }

    }

    /**
     * Takes a View so it matches the android:onClick handler signature; it simply runs the normal
     * back action.
     */
    public void back(View view) {
        onBackPressed();
    }

    public void next(View view) {
        if (isValid()) {
            pencatatan.setHp1(binding.etHp1.getText().toString());
            pencatatan.setHp2(binding.etHp2.getText().toString());
            pencatatan.setAlamat(binding.etAlamatpemohon.getText().toString());
            pencatatan.setNama(binding.etNama.getText().toString());

            // If either coordinate is missing, "-" is stored in both, so the forwarded record
            // never carries null coordinates from this step.
            if (latitude != null && longitude != null) {
                pencatatan.setLatitude(latitude);
                pencatatan.setLongitude(longitude);
            } else {
                pencatatan.setLatitude("-");
                pencatatan.setLongitude("-");
            }
            Intent intent = new Intent(PemasanganDataPemohonActivity.this, PemasanganDataAlamatActivity.class);
            // The record is serialized again under the same key it arrived with, so the following
            // screen can decode it the same way.
            intent.putExtra("tag_dataPemasanganBaru", gson.toJson(pencatatan));
            startActivity(intent);
        }
    }
}
