/*
 * Shows each Pencatatan reading as a row with its period, stand and date, plus a small map marking
 * where it was taken. Binding a row starts its MapView and requests the map. When the map is
 * ready, the holder reads the item back from the MapView tag, centers and marks it, and routes map
 * taps to the OptionClick callback. Tapping elsewhere on the row opens DetailHistoryActivity for
 * that customer and period. Recycled rows have their map cleared, so an old marker does not linger
 * on a reused row.
 */
package info.zenveza.go.id.pdam.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import info.zenveza.go.id.pdam.DetailHistoryActivity;
import info.zenveza.go.id.pdam.R;
import info.zenveza.go.id.pdam.model.Pencatatan;

import java.util.ArrayList;

public class ListPencatatanAdapter extends RecyclerView.Adapter<ListPencatatanAdapter.MyViewHolder> {

    private final ArrayList<Pencatatan> pencatatans;
    private final Context mContext;
    /**
     * Holder most recently created by onCreateViewHolder, returned by getHolder; null until the
     * first row is created.
     */
    private MyViewHolder holder;
    private OptionClick clickOption;

    /**
     * Acts as its own map callback, so each row's map reports back to the holder that owns it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements OnMapReadyCallback {
        public TextView tvThbl,tvStand,tvTanggal;
        public GoogleMap map;
        public MapView mapView;

        public MyViewHolder(View view) {
            super(view);
            tvThbl = view.findViewById(R.id.tvThbl);
            tvStand = view.findViewById(R.id.tvStand);
            tvTanggal = view.findViewById(R.id.tvTglPencatatan);

            mapView = view.findViewById(R.id.gmaps);
        }

        @Override
        public void onMapReady(@NonNull GoogleMap googleMap) {
            MapsInitializer.initialize(mContext);
            map = googleMap;

            // The map cannot be panned, zoomed or rotated by touch; it only reacts to taps through
            // the listener set below.
            map.getUiSettings().setAllGesturesEnabled(false);

            // The tag was set in setupMap to the item this holder was last bound to.
            final Pencatatan pencatatan = (Pencatatan) mapView.getTag();

            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(@NonNull LatLng latLng) {
                    try {
                        // The tapped point is ignored: the callback gets the item's own
                        // coordinates, parsed again from its strings. A parse failure or null
                        // field is caught and printed, and the tap then does nothing.
                        LatLng location = new LatLng(Double.parseDouble(pencatatan.getLatitude()), Double.parseDouble(pencatatan.getLongitude()));
                        clickOption.onMapClick(location);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Draws the camera position and marker for the tagged item now that the map exists.
            setMapLocation(map,pencatatan);
        }

        /**
         * Called on every bind. A MapView needs its lifecycle methods forwarded, and here onCreate
         * and onResume are forwarded at bind time before the map is requested asynchronously.
         */
        public void setupMap(Pencatatan pencatatan) {
            if (mapView != null) {
                mapView.onCreate(null);
                mapView.onResume();
                mapView.getMapAsync(this);
                // onMapReady looks up the item to draw from this tag.
                mapView.setTag(pencatatan);
            }
        }
    }

    public ListPencatatanAdapter(Context mContext,ArrayList<Pencatatan> pencatatans, OptionClick clickOption) {
        this.mContext = mContext;
        this.pencatatans = pencatatans;
        this.clickOption = clickOption;
    }

    /**
     * Centers on the item at zoom 17 and adds a marker. A null map or item leaves the map
     * untouched. Here a parse failure also leaves the map untouched.
     */
    private void setMapLocation(GoogleMap map,Pencatatan item) {
        if (map == null) return;
        if (item == null) return;

        LatLng location;
        try {
            location = new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()));
        } catch (NumberFormatException e) {
            return;
        }

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17f));
        map.addMarker(new MarkerOptions().position(location));

        // Restores the normal tiles that onViewRecycled turns off with MAP_TYPE_NONE.
        final int mapType = GoogleMap.MAP_TYPE_NORMAL;
        map.setMapType(mapType);
    }

    public MyViewHolder getHolder(){
        return holder;
    }

    @Override
    public int getItemCount() {
        return pencatatans.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Pencatatan pencatatan = pencatatans.get(position);
        // Each bind calls setupMap again, so a reused holder requests its map anew and draws the
        // new item's marker when the map arrives.
        holder.setupMap(pencatatan);

        holder.tvThbl.setText(pencatatan.getThbl());
        holder.tvStand.setText(pencatatan.getStand());
        holder.tvTanggal.setText(pencatatan.getTanggal());

        // A tap opens the readings of that period; DetailHistoryActivity takes the period as
        // yyyyMM, while the row holds it as MM/yyyy.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] periode = pencatatan.getThbl().split("/");
                Intent intent = new Intent(mContext, DetailHistoryActivity.class);
                intent.putExtra("nopel", pencatatan.getNopel());
                // periode[0] is the month and periode[1] the year, joined with no separator.
                intent.putExtra("thbl", periode[1] + periode[0]);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_pencatatan, parent, false);
        // Remembered for getHolder before it is handed to RecyclerView.
        holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull MyViewHolder holder) {
        // map stays null if the map never became ready for this holder, and then there is nothing
        // to clear.
        if (holder.map != null) {
            // Removes the old marker and hides the tiles, so a reused row shows no stale location
            // until setMapLocation draws the next item.
            holder.map.clear();
            holder.map.setMapType(GoogleMap.MAP_TYPE_NONE);
        }
    }

    /**
     * Receives the coordinates of the reading whose map was tapped.
     */
    public interface OptionClick {
        void onMapClick(LatLng location);
    }
}
