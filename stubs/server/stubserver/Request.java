// Server stand-in: one parsed request and the lookups handlers use on it.
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One parsed request. Header names are lower case. query, form and path hold the first value of
 * each name; parts holds every multipart part in order; json is the parsed body when the body is
 * JSON (Content-Type containing "json" and a non-empty body), else null.
 */
public class Request {

    /** One multipart part. filename is null for a plain field. */
    public static class Part {
        public final String name, filename;
        public final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }

        public String text() { return new String(bytes, StandardCharsets.UTF_8); }

        public int size() { return bytes.length; }
    }

    public final String method, host, path;
    public final Map<String, List<String>> headers;
    public final byte[] body;
    public final Map<String, String> query;
    public final Map<String, String> form = new LinkedHashMap<>();
    public final List<Part> parts = new ArrayList<>();
    public final Object json;
    /** Filled by the router from the {name} segments of the matched pattern. */
    public final Map<String, String> pathParams = new LinkedHashMap<>();

    Request(String method, String host, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.query = decodeForm(rawQuery);
        String type = header("content-type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(decodeForm(text()));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(header("content-type"));
        }
        json = type.contains("json") && !text().isBlank() ? Json.parse(text()) : null;
    }

    public String header(String name) {
        List<String> v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public String text() { return new String(body, StandardCharsets.UTF_8); }

    /** A {name} segment of the matched path. */
    public String pathParam(String name) { return pathParams.get(name); }

    /** The first multipart part with this name, or null. */
    public Part part(String name) {
        for (Part p : parts) if (p.name.equals(name)) return p;
        return null;
    }

    /**
     * A value by name from, in order: path segment, form field, multipart field (text), JSON
     * object member (as text), query parameter. null when none has it.
     */
    public String param(String name) {
        if (pathParams.containsKey(name)) return pathParams.get(name);
        if (form.containsKey(name)) return form.get(name);
        Part p = part(name);
        if (p != null) return p.text();
        if (json instanceof Map && Json.map(json).containsKey(name)) {
            Object v = Json.map(json).get(name);
            return v == null ? null : v instanceof String ? (String) v : Json.write(v);
        }
        return query.get(name);
    }

    /** param(name) trimmed, or "" when absent. */
    public String trimmed(String name) {
        String v = param(name);
        return v == null ? "" : v.trim();
    }

    /** True for null or only white space. */
    public static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    /** param(name) parsed as an int, or dflt when absent or not a number. */
    public int intParam(String name, int dflt) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static Map<String, String> decodeForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            m.putIfAbsent(k, v);
        }
        return m;
    }

    private void parseMultipart(String contentType) {
        String boundary = attr(contentType, "boundary");
        if (boundary == null) throw new IllegalArgumentException("multipart without boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
            if (next < 0) break;
            String name = null, filename = null;
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                }
            }
            byte[] data = new byte[next - (headEnd + 4)];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            parts.add(new Part(name == null ? "" : name, filename, data));
            at = next + 2;
        }
    }

    /** The value of attribute a in a header value like: form-data; name="x"; filename="y". */
    private static String attr(String header, String a) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(a)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int k = from; k <= hay.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) if (hay[k + j] != needle[j]) continue outer;
            return k;
        }
        return -1;
    }
}
