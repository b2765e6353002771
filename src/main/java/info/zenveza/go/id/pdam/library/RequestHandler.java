/*
 * Sends the map as an url-encoded form over HttpURLConnection and reads the whole reply as UTF-8
 * text. getPostDataString builds the body; sendPostRequest writes it, then reads lines until the
 * stream ends. Any IOException is printed and swallowed, so callers only ever see a string.
 */
package info.zenveza.go.id.pdam.library;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Blocking form POST: call it off the Android main thread. The reply body is returned as text;
 * a failed request (including an HTTP error status) gives what was read so far, usually "".
 */
public class RequestHandler {

    public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) {
        StringBuilder sb = new StringBuilder();
        try {
            URL url = new URL(requestURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Timeouts are in milliseconds: 100 s for each read, 150 s to connect.
            conn.setReadTimeout(100000);
            conn.setConnectTimeout(150000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // Opening the output stream starts the request, so every setting above must come
            // before this line.
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(postDataParams));
            writer.flush();
            writer.close();
            os.close();

            // For an HTTP status of 400 or above getInputStream throws IOException, so the error
            // body is never read and the caller gets what sb holds, an empty string.
            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                // readLine drops line breaks, so a reply "a\nb" comes back as "ab".
                sb.append(line);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Encodes the pairs as application/x-www-form-urlencoded, e.g. {a="x y"} gives "a=x+y".
     */
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        // HashMap order is unspecified, so pairs may go out in any order; a null key or value
        // makes URLEncoder.encode throw NullPointerException, which the IOException catch does not
        // take.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }
}
