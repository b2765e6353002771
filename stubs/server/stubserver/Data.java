package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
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
}
