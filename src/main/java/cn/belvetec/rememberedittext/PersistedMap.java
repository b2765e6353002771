/*
 * Keeps string key/value pairs in a private SharedPreferences file named from the class's simple
 * name plus the given id, mirrored in an in-memory concurrent map. The constructor loads the
 * stored values once, reads come only from the map, and each write or removal updates the map
 * first and then queues an asynchronous apply to the file.
 */
package cn.belvetec.rememberedittext;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class PersistedMap {
    private static final String KEY_NOT_FOUND_VALUE = "";
    private static final String TAG = PersistedMap.class.getSimpleName();

    private final SharedPreferences sp;
    private Map<String, String> map = new ConcurrentHashMap<>();

    public PersistedMap(Context context, String id) {
        sp = context.getSharedPreferences(TAG + id, Context.MODE_PRIVATE);
        // Load all non-empty stored values into the in-memory cache
        Map<String, ?> all = sp.getAll();
        for (String key : all.keySet()) {
            String value = sp.getString(key, KEY_NOT_FOUND_VALUE);
            // Values stored as an empty string are skipped, so they stay in the file but never
            // enter the cache.
            if (!value.equals(KEY_NOT_FOUND_VALUE)) {
                map.put(key, value);
            }
        }
    }

    public void clear() {
        map.clear();
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Returns null for keys never put, removed, or skipped on load.
     */
    public String get(String key) {
        return map.get(key);
    }

    public void put(String key, String value) {
        map.put(key, value);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void remove(String key) {
        map.remove(key);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }
}
