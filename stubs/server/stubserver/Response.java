// Server stand-in: what a handler answers.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** What a handler answers: status, content type and body bytes. */
public class Response {
    public final int status;
    public final String contentType;
    public final byte[] body;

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

    public static Response html(String s) {
        return new Response(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** Any other body, e.g. XML for SOAP or an image. */
    public static Response bytes(int status, String contentType, byte[] body) {
        return new Response(status, contentType, body);
    }

    /** 200 with the image as PNG. */
    public static Response png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return bytes(200, "image/png", out.toByteArray());
    }
}
