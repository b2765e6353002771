package info.zenveza.go.id.pdam;

import static info.zenveza.go.id.pdam.AppTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Data;
import stubserver.Json;

/**
 * The start command (README "Start the app"): starts stubs/server, launches the app from the
 * activity its manifest names as launcher, waits for the home feed and prints what the screen
 * shows, one line per visible view in layout order: a text, or [a description] for an image or
 * an icon button.
 * Fails when the feed does not show.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAppTest {

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void launcherShowsTheHomeFeed() throws Exception {
        AppTestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // Loaded when the newest news item and the newest info card of the stand-in's data show.
        String news = newest("berita", "posting_date", "title");
        String info = newest("ig_feed", "timestamp", "caption");
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> {
            List<String> shown = shown(screen);
            return shown.contains(news) && shown.contains(info);
        });

        List<String> lines = shown(screen);
        System.out.println("== " + launcher.getSimpleName() + " (launcher of " + app.getPackageName() + "), feed from stubs/server");
        for (String line : lines) System.out.println(line);
        System.out.println("== " + lines.size() + " views");
        assertTrue(lines.contains(news));
    }

    /** The field of the item under key in the stand-in's dashboard data with the largest sortBy. */
    private static String newest(String key, String sortBy, String field) {
        Map<String, Object> data = Data.load("dashboard");
        synchronized (data) {
            return String.valueOf(Json.map(Json.list(data.get(key)).stream()
                    .max(Comparator.comparing((Object o) -> String.valueOf(Json.map(o).get(sortBy)))).get()).get(field));
        }
    }

    /** Texts of the shown views under v, depth first: TextViews' texts, images' [descriptions]. */
    private static List<String> shown(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Hidden views and views scrolled off sideways (the slider's next page) are left out;
        // the page scrolls vertically, so what lies below the fold is listed too.
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (!v.isShown() || at[0] >= v.getRootView().getWidth() || at[0] + v.getWidth() <= 0) return;
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        if (!text.isEmpty()) {
            out.add(text);
        } else if (v instanceof ImageView && v.getContentDescription() != null) {
            out.add("[" + v.getContentDescription() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
