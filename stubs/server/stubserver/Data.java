// Server stand-in: the areas' data files, kept in memory, and the helpers the areas share.
package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Per-area data: data/&lt;area&gt;.json, read once and then kept in memory for the life of the
 * server. The returned map is the live state: handlers read it and add what the app posts to
 * it (under a lock on the map), so later answers reflect earlier posts.
 */
public final class Data {
    private static final Map<String, Map<String, Object>> LOADED = new HashMap<>();

    private Data() {
    }

    public static synchronized Map<String, Object> load(String area) {
        return LOADED.computeIfAbsent(area, a -> {
            try {
                String text = Files.readString(StubServer.HOME.resolve("data").resolve(a + ".json"), StandardCharsets.UTF_8);
                return Json.map(Json.parse(text));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** The live customer of data/customers.json whose field equals value, or null. */
    static Map<String, Object> customer(String field, Object value) {
        if (value == null) return null;
        Map<String, Object> customers = load("customers");
        synchronized (customers) {
            for (Object o : Json.list(customers.get("customers"))) {
                if (value.equals(Json.map(o).get(field))) return Json.map(o);
            }
        }
        return null;
    }

    /** The list kept in memory under key in data (callers hold the lock on data). */
    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> data, String key) {
        return (List<Object>) data.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** The map kept in memory under key in data (callers hold the lock on data). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Map<String, Object> data, String key) {
        return (Map<String, Object>) data.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    /** A copy of the list under key in data, sorted by field, largest (newest) first. */
    static List<Object> newestFirst(Map<String, Object> data, String key, String field) {
        List<Object> list;
        synchronized (data) {
            list = Json.list(Json.copy(data.get(key)));
        }
        list.sort(Comparator.comparing((Object o) -> String.valueOf(Json.map(o).get(field))).reversed());
        return list;
    }

    /** A moment (epoch milliseconds) as the answers' timestamps write it: yyyy-MM-dd HH:mm:ss, local time. */
    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }
}
