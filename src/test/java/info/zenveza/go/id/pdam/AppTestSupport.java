package info.zenveza.go.id.pdam;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;
import java.util.Map;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Starts the server stand-in and waits for the app's background calls to come back. */
public final class AppTestSupport {

    /*
     * Retrofit hands its callbacks to the main looper only on an Android VM, which it recognises
     * by java.vm.name "Dalvik"; on the test JVM it would call back on OkHttp's threads, where the
     * app's callbacks cannot touch views. So its platform is chosen once here as on a device.
     * Only Retrofit's choice is made this way (OkHttp keeps its JVM platform).
     */
    static {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppTestSupport.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    private AppTestSupport() {
    }

    /** Starts the server stand-in, and does what the device does when the app starts. */
    public static void startServer() {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // What the manifest's FirebaseInitProvider does on a device (Robolectric runs no providers).
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app);
        // FileProvider keeps the roots it resolved in a static cache that outlives a test's folders.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the app's network calls still running (OkHttp names its thread after the URL while
     * it runs one) and runs the answers they hand to the main looper, so that none lands in the
     * next test's setup, where the old screens it touches have no application any more.
     */
    public static void settle() {
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
