// Server stand-in: the interface each area of the app's remote calls implements.
package stubserver;

/** One area of the app's remote calls; registers its routes once, when the server starts. */
public interface Area {
    void register(Router r);
}
