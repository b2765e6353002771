/*
 * Wraps LocationManager for one caller. The constructor reads the providers' state and last fixes
 * and registers this object for updates, the callbacks replace the stored fix, and stopUsingGPS
 * unregisters it. The getters read only the stored Location and give 0.0 until a fix exists.
 * showSettingsAlert is the path for a caller that finds canGetLocation false.
 */
package info.zenveza.go.id.pdam;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Reads the device position once at construction: the last known fix of the network and GPS
 * providers (GPS wins when both have one), and keeps listening for updates until stopUsingGPS.
 * Without a location permission nothing is read and the coordinates stay 0.
 */
public class GPSTracker implements LocationListener {

    /**
     * One minute, in milliseconds, between updates.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
    /**
     * Metres the device must move before another update is sent.
     */
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final Context mContext;
    private LocationManager locationManager;
    /**
     * True when the GPS or the network provider is switched on.
     */
    private boolean canGetLocation = false;
    /**
     * True once a fix has been read, either a last known one or an update.
     */
    public boolean isLocationAvailable = false;
    public double latitude;
    public double longitude;
    /**
     * The fix last read or sent, which the getters give; the public latitude and longitude above
     * are not kept from it, so writing them changes nothing.
     */
    private Location location;

    /**
     * The context is also used by showSettingsAlert to show the dialog and open settings, so a
     * dialog-capable context such as an activity is needed for that.
     */
    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    private void getLocation() {
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // This is set before the permission check, so it reflects the provider switches even when
        // no location can be read; it is not updated later.
        canGetLocation = isGPSEnabled || isNetworkEnabled;

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // A local fix, kept apart from the field so that the field changes only through
        // setLocation.
        Location location = null;
        // Updates are delivered on the main looper, so the tracker may be built on any thread.
        if (isNetworkEnabled) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // GPS is handled after network so that its last fix, when there is one, replaces the
        // network fix; a missing GPS fix keeps the network one.
        if (isGPSEnabled) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
            Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (gpsLocation != null) {
                location = gpsLocation;
            }
        }
        // With no last fix from either provider, isLocationAvailable stays false until the first
        // update arrives.
        if (location != null) {
            setLocation(location);
        }
    }

    private void setLocation(Location location) {
        this.location = location;
        isLocationAvailable = true;
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        // Gives 0.0 when nothing has been read, which callers can't tell apart from a real
        // position without checking isLocationAvailable.
        return location != null ? location.getLatitude() : 0.0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0.0;
    }

    /**
     * Asks the user to switch location on, and opens the location settings on "Pengaturan".
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("Pengaturan GPS");
        alertDialog.setMessage("GPS tidak aktif. Buka pengaturan untuk mengaktifkan lokasi?");
        alertDialog.setPositiveButton("Pengaturan", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    public void stopUsingGPS() {
        // locationManager is assigned before the permission check, so it is never null here once
        // the constructor has run.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Updates from both providers land here, so whichever arrived last is the stored fix.
        setLocation(location);
    }

    /**
     * These provider callbacks are left empty, so switching a provider on or off after
     * construction changes neither canGetLocation nor the stored fix.
     */
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }
}
