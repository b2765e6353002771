/*
 * An unchecked exception whose four constructors pass an optional message and cause straight up to
 * RuntimeException, so throwing it needs no throws clause.
 */
package info.zenveza.go.id.pdam.location_picker.geocoder;

public class NetworkException
  extends RuntimeException
{
  public NetworkException() {}
  
  public NetworkException(String message)
  {
    super(message);
  }
  
  public NetworkException(String message, Throwable cause)
  {
    super(message, cause);
  }
  
  public NetworkException(Throwable cause)
  {
    super(cause);
  }
}
