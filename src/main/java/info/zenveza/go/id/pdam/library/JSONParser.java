/*
 * Sends one blocking HTTP request with string parameters and parses the reply as a JSON object.
 * The parameters become a URL-encoded query string, which goes into the body for POST or after the
 * URL for GET. The whole reply is read, logged and parsed, and null comes back on any I/O or parse
 * failure. Every step keeps its state in instance fields that each call overwrites, so one
 * instance should serve only one request at a time, and calls must run off Android's main thread.
 */
package info.zenveza.go.id.pdam.library;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
    HttpURLConnection connection;
    StringBuilder queryBuilder;
    StringBuilder response;
    URL url;
    DataOutputStream requestStream;
    String charsetName = "UTF-8";
    String requestBody;
    JSONObject jsonResult = null;

    public JSONObject makeHttpRequest(String baseURL, String methodeRequest, HashMap<String, String> inputParam) {

        // Membuat query string dari parameter - variable inputParam, nilai di-encode agar format URL aman
        queryBuilder = new StringBuilder();
        // i marks the first pair so that "&" goes only between pairs; for example {a=1, b=x y}
        // gives "a=1&b=x+y", in HashMap iteration order. Keys are not encoded, and a null value
        // makes encode throw NullPointerException, which the catch does not handle.
        int i = 0;
        for (String key : inputParam.keySet()) {
            try {
                if (i != 0) {
                    queryBuilder.append("&");
                }
                queryBuilder.append(key).append("=")
                        .append(URLEncoder.encode(inputParam.get(key), charsetName));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            i++;
        }

        // Lokasi parameter per metode request
        // GET - Disisipkan di URL
        // POST - Disisipkan di body

        if (methodeRequest.equals("POST")) {
            try {
                url = new URL(baseURL);
                connection = (HttpURLConnection) url.openConnection();

                // POST
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");

                connection.setRequestProperty("Accept-Charset", charsetName);
                // Both timeouts are in milliseconds: 100 s to read and 150 s to connect.
                connection.setReadTimeout(100000);
                connection.setConnectTimeout(150000);
                connection.connect();

                requestBody = queryBuilder.toString();
                requestStream = new DataOutputStream(connection.getOutputStream());

                // writeBytes keeps only the low byte of each char; this holds for the
                // percent-encoded values, but non-ASCII keys would be damaged.
                requestStream.writeBytes(requestBody); //Loading value body (nama_param=nilai_param)
                requestStream.flush();
                requestStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A failure while opening or writing releases the connection and reports it as
                // null to the caller.
                if (connection != null) connection.disconnect();
                return null;
            }
        } else if (methodeRequest.equals("GET")) {
            // Disisipkan di URL
            String getURL = baseURL;
            // An empty map leaves no trailing "?" on the URL.
            if (queryBuilder.length() != 0)
                getURL = baseURL + "?" + queryBuilder.toString();

            // Membuka koneksi - dengan method GET

            try {
                url = new URL(getURL);
                connection = (HttpURLConnection) url.openConnection();
                // GET
                connection.setDoOutput(false);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Accept-Charset", charsetName);
                connection.setConnectTimeout(150000);
                connection.connect();

            } catch (IOException e) {
                e.printStackTrace();
                if (connection != null) connection.disconnect();
                return null;
            }
        }


        // Membaca result dari server
        try {
            // For an error status such as 404, HttpURLConnection throws here, so a server error
            // also ends in null rather than an error body.
            InputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            response = new StringBuilder();
            String line;

            // readLine removes line breaks, so a multi-line reply is joined without them; valid
            // JSON is unaffected, since breaks can only fall between tokens.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }

            Log.d("JSON Parser", "result: " + response.toString());
        } catch (IOException e) {
            e.printStackTrace();
            connection.disconnect();
            return null;
        }
        // The body is fully buffered by this point, so the connection is released before parsing.
        connection.disconnect();

        // Bikin object JSON
        try {
            // The reply's top level must be an object; a top-level array such as [1,2] throws
            // JSONException and the method returns null.
            jsonResult = new JSONObject(response.toString());
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
            jsonResult = null;
        }
        // Mengembalikan hasil kedalam object JSON

        return jsonResult;
    }
}
