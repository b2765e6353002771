/*
 * Holds one static check that turns a null geocoder answer into NetworkException and lets any
 * list, even an empty one, pass unchanged. Callers after it therefore see either a real list or an
 * error.
 */
package info.zenveza.go.id.pdam.location_picker.geocoder;

import java.util.List;

/**
 * Geocoder steps used by the picker's Rx chains. Only the step PlacesResultMapper runs exists; it
 * keeps its compiled (synthetic) name because that is how PlacesResultMapper calls it.
 */
public class GeocoderPresenter {

    /**
     * Checks the places found for a typed location name. A null list means the geocoder had no
     * backend to answer, reported as NetworkException; an empty list is a valid "no match".
     */
    static void _lambda$getPlacesFromLocationName$6(List places) {
        if (places == null) {
            throw new NetworkException("Geocoder returned no result");
        }
    }
}
