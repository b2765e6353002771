/*
 * Lets the user choose a point without a map and returns it to the caller. onCreate wires search,
 * clear, my-location and accept, then starts from the caller's point or, failing that, the device
 * location. Every source ends in setLocation, which updates the shared latitude, longitude,
 * address and hasLocation, shows coordinates at once and fills in a geocoded address later.
 * Geocoder work runs on the io scheduler and results come back on the main thread; disposables
 * holds those calls and onDestroy clears them together with any pending location update.
 */
package info.zenveza.go.id.pdam.location_picker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.databinding.ActivityLocationPickerBinding;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks a point without a map: the caller's point, the device's last known location, or a place
 * found by name. Confirming returns RESULT_OK with double "latitude", double "longitude" and
 * String "address".
 */
public class LocationPickerActivity1 extends AppCompatActivity {

    /**
     * Typed as the picker binding because the picker1 layout's binding class extends that
     * binding's implementation.
     */
    private ActivityLocationPickerBinding binding;
    private Geocoder geocoder;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Kept in the same order as searchAdapter's rows, so a clicked position indexes both; search
     * replaces the two together.
     */
    private final List<Address> searchResults = new ArrayList<>();
    private ArrayAdapter<String> searchAdapter;

    /**
     * accept refuses to return anything until a point has been set; latitude and longitude are
     * meaningful only once this is true.
     */
    private boolean hasLocation = false;
    private double latitude, longitude;
    /**
     * Starts empty, becomes the coordinate text in setLocation and then the first geocoded address
     * line when one arrives.
     */
    private String address = "";

    /**
     * Request code matched in onRequestPermissionsResult so only this request leads back to
     * useMyLocation.
     */
    private static final int REQUEST_LOCATION = 1;
    /** Receives the one fix asked for when no provider had a last known location. */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Runs on the main thread because the update is requested with getMainLooper, so
            // setLocation may touch views directly.
            setLocation(location.getLatitude(), location.getLongitude());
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
     * Has no options; build only returns an explicit intent, to which callers add their "latitude"
     * and "longitude" text extras.
     */
    public static class Builder {

        public Builder() {
        }

        public Intent build(Context context) {
            return new Intent(context, LocationPickerActivity1.class);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_location_picker1);
        geocoder = new Geocoder(this, Locale.getDefault());

        searchAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        binding.lvSearchResult.setAdapter(searchAdapter);
        // The position indexes searchResults, filled in the same order as the adapter rows.
        binding.lvSearchResult.setOnItemClickListener((parent, view, position, id) -> {
            Address picked = searchResults.get(position);
            binding.lvSearchResult.setVisibility(View.GONE);
            setLocation(picked.getLatitude(), picked.getLongitude());
        });

        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a search; other actions return false and
            // keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.etSearch.getText().toString());
                return true;
            }
            return false;
        });
        binding.ivSearchClear.setOnClickListener(v -> {
            binding.etSearch.setText("");
            binding.lvSearchResult.setVisibility(View.GONE);
        });
        binding.fabMyLocation.setOnClickListener(v -> useMyLocation());
        binding.fabAccept.setOnClickListener(v -> accept());

        // The callers send their current point as text: "-", "0" or null mean none yet.
        try {
            // E.g. "-6.2" and "106.8" parse and set the point; "-" throws NumberFormatException
            // and a missing extra makes parseDouble throw NullPointerException.
            double lat = Double.parseDouble(getIntent().getStringExtra("latitude"));
            double lon = Double.parseDouble(getIntent().getStringExtra("longitude"));
            // A point counts as given unless both values are 0, so lat 0 with lon 106.8 is still
            // used; returning skips the device lookup.
            if (lat != 0 || lon != 0) {
                setLocation(lat, lon);
                return;
            }
        } catch (NullPointerException | NumberFormatException e) {
            // No usable point given.
        }
        useMyLocation();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes pending geocoder calls so no callback touches the binding after
        // destroy; removeUpdates cancels a single update still waiting.
        disposables.clear();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        super.onDestroy();
    }

    /**
     * The newest last known fix of the GPS and network providers; without one, the next fix of an
     * enabled provider. Asks for the location permission first when neither fine nor coarse is granted.
     */
    private void useMyLocation() {
        // Only when both fine and coarse are denied is permission requested; the answer arrives in
        // onRequestPermissionsResult, which calls this again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        String enabled = null;
        try {
            // Keeps the newest fix by time, e.g. GPS at 1000 and network at 2000 picks network;
            // enabled records the first enabled provider, checking GPS before network.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
                if (enabled == null && locationManager.isProviderEnabled(provider)) {
                    enabled = provider;
                }
            }
            // With no stored fix but an enabled provider, the answer comes later through
            // locationListener; returning here keeps the not-found toast from showing.
            if (best == null && enabled != null) {
                locationManager.requestSingleUpdate(enabled, locationListener, getMainLooper());
                Toast.makeText(this, "Mencari lokasi...", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A SecurityException from a revoked permission or an IllegalArgumentException for a
            // provider the device lacks both count as no location.
            best = null;
        }
        if (best != null) {
            setLocation(best.getLatitude(), best.getLongitude());
        } else {
            Toast.makeText(this, "Lokasi tidak ditemukan", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_LOCATION) {
            return;
        }
        // Either permission granted is enough; an empty grantResults, from a cancelled request,
        // falls through to the denied toast.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                useMyLocation();
                return;
            }
        }
        Toast.makeText(this, "Izin lokasi ditolak", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the point at once, then its address when the geocoder answers.
     */
    private void setLocation(double lat, double lon) {
        // The coordinate text becomes the address first, so accepting before the geocoder answers
        // returns the coordinates as address.
        hasLocation = true;
        latitude = lat;
        longitude = lon;
        address = coordinates(lat, lon);
        binding.tvInfoStreet.setText(address);
        binding.tvInfoCity.setText("");
        binding.tvInfoCoordinate.setText(address);

        // Asks for one address for the exact point captured in lat and lon, off the main thread.
        disposables.add(Observable.fromCallable(() -> geocoder.getFromLocation(lat, lon, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addresses -> {
                    // A later pick may have replaced this point meanwhile.
                    if (lat != latitude || lon != longitude || addresses.isEmpty()) {
                        // Exact comparison with the current fields drops a stale reply: pick A,
                        // then B before A's answer, and A's reply is ignored.
                        return;
                    }
                    Address found = addresses.get(0);
                    // getMaxAddressLineIndex is -1 when the address has no lines, and then the
                    // coordinate text stays.
                    if (found.getMaxAddressLineIndex() >= 0) {
                        address = found.getAddressLine(0);
                        binding.tvInfoStreet.setText(address);
                    }
                    binding.tvInfoCity.setText(found.getLocality() != null ? found.getLocality() : "");
                }, throwable -> {
                    // Without a geocoder the coordinates stay as the address.
                }));
    }

    private void search(String query) {
        // A blank or whitespace-only query does nothing, not even the spinner.
        if (query.trim().isEmpty()) {
            return;
        }
        binding.pbLoading.setVisibility(View.VISIBLE);
        // At most five places are requested for the name.
        disposables.add(Observable.fromCallable(() -> geocoder.getFromLocationName(query, 5))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addresses -> {
                    binding.pbLoading.setVisibility(View.GONE);
                    searchResults.clear();
                    searchResults.addAll(addresses);
                    searchAdapter.clear();
                    for (Address found : addresses) {
                        // A result without address lines is listed by its coordinates instead.
                        searchAdapter.add(found.getMaxAddressLineIndex() >= 0 ? found.getAddressLine(0)
                                : coordinates(found.getLatitude(), found.getLongitude()));
                    }
                    if (addresses.isEmpty()) {
                        binding.lvSearchResult.setVisibility(View.GONE);
                        Toast.makeText(this, "Lokasi tidak ditemukan", Toast.LENGTH_SHORT).show();
                    } else {
                        binding.lvSearchResult.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    binding.pbLoading.setVisibility(View.GONE);
                    Toast.makeText(this, "Pencarian lokasi gagal", Toast.LENGTH_SHORT).show();
                }));
    }

    private void accept() {
        if (!hasLocation) {
            Toast.makeText(this, "Lokasi belum dipilih", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        // Results go back as doubles, unlike the text extras the activity reads on start, so
        // callers read them with getDoubleExtra.
        result.putExtra("latitude", latitude);
        result.putExtra("longitude", longitude);
        result.putExtra("address", address);
        setResult(RESULT_OK, result);
        finish();
    }

    private static String coordinates(double lat, double lon) {
        // Locale.US keeps a dot as decimal separator with six places, e.g. (-6.2, 106.816666)
        // gives "-6.200000, 106.816666" even where the default locale uses commas.
        return String.format(Locale.US, "%.6f, %.6f", lat, lon);
    }
}
