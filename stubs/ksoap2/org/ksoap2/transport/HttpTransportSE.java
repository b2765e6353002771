// Stand-in for org.ksoap2.transport.HttpTransportSE (ksoap2-android, not served here).
// Written from the calls in PsbOnlineActivity, InformasiPendaftaranActivity and
// fragment/HomeFragment: ctor(url, timeout ms) and call(soapAction, envelope). POSTs the
// envelope as text/xml with the SOAPAction header over HttpURLConnection and lets the envelope
// parse the reply.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {

    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        envelope.write(request);
        byte[] body = request.toByteArray();

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }

            int code = connection.getResponseCode();
            if (code >= 400) {
                // A SOAP 1.1 fault comes back with HTTP 500; parsing it throws the fault.
                InputStream error = connection.getErrorStream();
                if (error != null) {
                    try {
                        envelope.parse(error);
                    } finally {
                        error.close();
                    }
                }
                // For such status codes ksoap2 throws HttpResponseException, an IOException that
                // carries the status code; this stub throws a plain IOException with the code only
                // in its message.
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                envelope.parse(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
