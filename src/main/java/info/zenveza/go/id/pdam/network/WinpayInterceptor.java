/*
 * Signs each outgoing request. The OkHttp interceptor stamps the current local time and derives a
 * signature from it with the secret key. It then sets the timestamp, signature, public key and a
 * JSON content type as headers before passing the request on.
 */
package info.zenveza.go.id.pdam.network;

import androidx.annotation.NonNull;

import info.zenveza.go.id.pdam.utils.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class WinpayInterceptor implements Interceptor {
    private String secretKey, key;

    public WinpayInterceptor(String secretKey, String key) {
        this.secretKey = secretKey;
        this.key = key;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Calendar calendar = Calendar.getInstance();
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        // The Z pattern appends a numeric zone offset such as +0700.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        String currentDateAndTime = sdf.format(calendar.getTime());
        String winpaySignature = Utils.generateHashWithHmac256(currentDateAndTime, secretKey);
        Request request = chain.request().newBuilder()
                .header("Content-Type", "application/json")
                .header("X-Winpay-Timestamp", currentDateAndTime)
                .header("X-Winpay-Key", key)
                .header("X-Winpay-Signature", winpaySignature)
                .build();

        return chain.proceed(request);
    }
}
