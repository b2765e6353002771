/*
 * Extends AppController, calling its hooks first, then sets up crash reporting in
 * attachBaseContext and the other libraries in onCreate.
 */
package info.zenveza.go.id.pdam;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import io.github.inflationx.viewpump.ViewPump;

import org.acra.ACRA;
import org.acra.config.CoreConfigurationBuilder;

/**
 * The Application of the app. AppController opens the greenDAO session; this adds crash reports
 * through AcraCustomSender, ObjectBox, ViewPump and one shared Volley queue.
 */
public class MyApplication extends AppController {

    private static MyApplication instance;

    private RequestQueue requestQueue;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Started in attachBaseContext, before onCreate, so a failure during the rest of startup
        // can already be reported.
        ACRA.init(this, new CoreConfigurationBuilder(this)
                .setReportSenderFactoryClasses(AcraCustomSender.MyCrashReportSenderFactory.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        ObjectBox.init(this);
        // Built with no interceptors; activities wrap their contexts with ViewPumpContextWrapper
        // to use it.
        ViewPump.init(ViewPump.builder().build());
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The queue is made on first use.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        if (requestQueue == null) {
            // Built on the application context, so the queue holds no activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(req);
    }
}
