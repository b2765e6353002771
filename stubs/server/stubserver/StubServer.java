/*
 * StubServer: a local stand-in for the app's remote servers (web services, info feeds, logout,
 * and so on), for tests and local runs. It answers over HTTPS on 127.0.0.1:443 and routes by the
 * Host header and path, so the app keeps its real URLs; answers are computed from the files in
 * stubs/server/data and from what was posted to it earlier.
 *
 * Run it standalone (port 443 needs root or CAP_NET_BIND_SERVICE), from the project root:
 *   javac -d /tmp/stubserver stubs/server/stubserver/*.java
 *   java -cp /tmp/stubserver stubserver.StubServer
 * Options: -Dstubserver.home=<dir holding stubserver.p12 and data/> (default stubs/server),
 *          -Dstubserver.log=true prints one line per request.
 * Tests call StubServer.start() instead. The client JVM resolves and trusts it with:
 *   -Djdk.net.hosts.file=stubs/hosts
 *   -Djavax.net.ssl.trustStore=stubs/server/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
 * stubs/server/gen-cert.sh regenerates the certificate, the truststore and stubs/hosts.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    static final Path HOME = Paths.get(System.getProperty("stubserver.home", "stubs/server"));
    private static final char[] PASSWORD = "changeit".toCharArray();
    /** Set in the system properties, which every class loader of the JVM shares. */
    private static final String STARTED = "stubserver.started";
    private static final boolean LOG = Boolean.getBoolean("stubserver.log");

    /** One instance per app area; each registers its own routes. Declared after HOME, which areas read. */
    static final Area[] AREAS = {
            new DashboardArea(),
            new PendaftaranArea(),
            new KeluhanArea(),
            new LoginArea(),
            new TagihanArea(),
            new PublicInfoArea(),
            new CatatMeterArea(),
            new LayananArea(),
    };

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stubserver listening on https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    /**
     * Starts the server once per JVM; later calls return at once. Its threads are daemons, so
     * the server ends with the JVM.
     */
    public static synchronized void start() {
        // Once set, port 443 is already bound in this JVM, so a second bind would fail; the flag
        // is written only after a successful start, so a failed start can be retried.
        if (System.getProperty(STARTED) != null) return;
        Router router = new Router();
        for (Area a : AREAS) a.register(router);
        Exception[] failure = new Exception[1];
        // Threads inherit daemon status from the thread that creates them, including the
        // server's dispatcher thread.
        Thread t = new Thread(() -> {
            try {
                HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 64);
                server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread w = new Thread(r, "stubserver");
                    w.setDaemon(true);
                    return w;
                }));
                server.createContext("/", ex -> serve(router, ex));
                server.start();
            } catch (Exception e) {
                failure[0] = e;
            }
        }, "stubserver-start");
        t.setDaemon(true);
        t.start();
        try {
            // Waiting for the thread makes a taken port or an unreadable keystore reach the caller
            // as the IllegalStateException below instead of ending with the thread.
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) throw new IllegalStateException("stubserver: cannot start", failure[0]);
        System.setProperty(STARTED, "true");
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(HOME.resolve("stubserver.p12"))) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void serve(Router router, HttpExchange ex) throws IOException {
        Response res = null;
        String host = "";
        try {
            host = ex.getRequestHeaders().getFirst("Host");
            // Strips a trailing :port and lowercases, so WEBSERVICE.WATERUTILITY.EXAMPLE:443
            // routes as webservice.waterutility.example.
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            Map<String, List<String>> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v));
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request req = null;
            try {
                req = new Request(ex.getRequestMethod().toUpperCase(Locale.ROOT), host, ex.getRequestURI().getPath(),
                        ex.getRequestURI().getRawQuery(), headers, body);
            } catch (RuntimeException e) {
                res = Response.json(400, Json.obj("error", "bad request: " + e.getMessage()));
            }
            if (req != null) {
                Router.Handler h = router.find(req);
                res = h == null
                        ? Response.json(404, Json.obj("error", "no route for " + req.method + " " + host + req.path))
                        : h.handle(req);
            }
        } catch (Exception e) {
            res = Response.json(500, Json.obj("error", String.valueOf(e)));
        }
        if (LOG) System.out.println(ex.getRequestMethod() + " " + host + ex.getRequestURI() + " -> " + res.status);
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        // Length -1 tells HttpServer there is no body, while 0 would mean a chunked body of any
        // length, so empty bodies must take this branch too.
        boolean noBody = res.body.length == 0 || "HEAD".equals(ex.getRequestMethod()) || res.status == 204 || res.status == 304;
        ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body);
            }
        }
        ex.close();
    }
}
