/*
 * A bare constant set with no fields or methods; the declaration order fixes each constant's
 * ordinal.
 */
package info.zenveza.go.id.pdam.location_picker;

/**
 * Events of the location picker reported to a LocationPickerTracker: the picker opened, it
 * returned a location, or the user left without one.
 */
public enum TrackEvents {
    ON_LOAD_LOCATION_PICKER,
    RESULT_OK,
    CANCEL
}
