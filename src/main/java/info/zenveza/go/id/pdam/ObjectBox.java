/*
 * Keeps one BoxStore in a static field, built from the application context so it holds no
 * activity.
 */
package info.zenveza.go.id.pdam;

import android.content.Context;

import info.zenveza.go.id.pdam.database.objectbox.MyObjectBox;

import io.objectbox.BoxStore;

/**
 * Holds the one BoxStore of the process (notification messages). MyApplication opens it with
 * init; everyone else reaches it with get.
 */
public class ObjectBox {

    private static BoxStore boxStore;

    public static void init(Context context) {
        // A second init leaves the first store in place.
        if (boxStore == null) {
            boxStore = MyObjectBox.builder()
                    .androidContext(context.getApplicationContext())
                    .build();
        }
    }

    public static BoxStore get() {
        // Returns null if init has not run yet.
        return boxStore;
    }
}
