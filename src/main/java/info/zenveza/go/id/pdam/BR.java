package info.zenveza.go.id.pdam;

/**
 * A convenient access to all binding classes.
 * <p>
 * <b>NOTE:</b> This class is an utility class that is always generated. Do not modify.
 */
@SuppressWarnings("unchecked")
public class BR {
  /**
   * Generated binding id; 0 refers to all bindable properties.
   */
  public final static int _all = 0;
}
