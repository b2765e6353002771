/*
 * Single-method callback that receives a TrackEvents value for each tracked event.
 */
package info.zenveza.go.id.pdam.location_picker;

public interface LocationPickerTracker {

    void onEventTracked(TrackEvents event);
}
