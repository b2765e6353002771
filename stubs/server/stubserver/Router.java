// Server stand-in: routes a request to its area's handler.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Routes by method, host (no port, case-insensitive) and path. A path pattern is the full path
 * as the app sends it, e.g. "/cis/info/berita"; a segment written {name} matches any one
 * segment and is handed to the handler as req.pathParam("name"). A trailing "/" is ignored.
 * The first matching route, in registration order, answers.
 */
public class Router {

    public interface Handler {
        Response handle(Request req) throws Exception;
    }

    private static class Route {
        final String method, host;
        final String[] segments;
        final Handler handler;

        Route(String method, String host, String pattern, Handler handler) {
            this.method = method;
            this.host = host.toLowerCase(Locale.ROOT);
            this.segments = split(pattern);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void get(String host, String path, Handler h) { route("GET", host, path, h); }

    public void post(String host, String path, Handler h) { route("POST", host, path, h); }

    public void delete(String host, String path, Handler h) { route("DELETE", host, path, h); }

    public synchronized void route(String method, String host, String path, Handler h) {
        routes.add(new Route(method, host, path, h));
    }

    /** The handler for req, with req.pathParams filled in; null when no route matches. */
    synchronized Handler find(Request req) {
        String[] segs = split(req.path);
        for (Route r : routes) {
            if (!r.method.equals(req.method) || !r.host.equals(req.host) || r.segments.length != segs.length) continue;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String p = r.segments[i];
                ok = p.startsWith("{") && p.endsWith("}") || p.equals(segs[i]);
            }
            if (!ok) continue;
            for (int i = 0; i < segs.length; i++) {
                String p = r.segments[i];
                if (p.startsWith("{") && p.endsWith("}")) req.pathParams.put(p.substring(1, p.length() - 1), segs[i]);
            }
            return r.handler;
        }
        return null;
    }

    private static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/+");
    }
}
