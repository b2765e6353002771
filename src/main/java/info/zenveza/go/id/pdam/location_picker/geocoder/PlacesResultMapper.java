/*
 * A stateless RxJava Function kept as one shared instance. apply casts its input to a List, passes
 * that list to a static GeocoderPresenter method, and returns the same list object.
 */
package info.zenveza.go.id.pdam.location_picker.geocoder;

import io.reactivex.functions.Function;

import java.util.List;

public final class PlacesResultMapper
  implements Function
{
  public static final PlacesResultMapper instance = new PlacesResultMapper();
  
  private PlacesResultMapper() {}
  
  @Override
  public final Object apply(Object value)
  {
    // The cast throws ClassCastException if the upstream stage emits anything other than a List.
    List list = (List) value;
    GeocoderPresenter._lambda$getPlacesFromLocationName$6(list);
    return list;
  }
}
