package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** What a handler answers: status, content type, body bytes and any extra headers. */
public class Response {
    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with value written as JSON (Map, List, String, Number, Boolean or null). */
    public static Response json(Object value) { return json(200, value); }

    public static Response json(int status, Object value) {
        return new Response(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Response text(String s) { return text(200, s); }

    public static Response text(int status, String s) {
        return new Response(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    public static Response html(String s) {
        return new Response(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** Any other body, e.g. XML for SOAP or an image. */
    public static Response bytes(int status, String contentType, byte[] body) {
        return new Response(status, contentType, body);
    }

    public Response header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
