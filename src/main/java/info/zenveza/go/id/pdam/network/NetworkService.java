/*
 * Builds configured Retrofit instances. Both static factories set up a TLS socket factory backed
 * by the platform's default trust managers and 60-second read and connect timeouts, then attach a
 * Gson converter. createServiceWinpay also adds the request-signing interceptor and a fixed base
 * URL, while serviceRequest takes its base URL from the caller. Each call builds a new
 * OkHttpClient, so instances share no connection pool or other state. If the TLS setup throws,
 * either factory falls back to Retrofit's default client.
 */
package info.zenveza.go.id.pdam.network;

import android.content.Context;

import info.zenveza.go.id.pdam.R;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkService {


    public static Retrofit createServiceWinpay(Context context) {
        // Both keys come from string resources, so context must be non-null. The interceptor then
        // adds them as headers on every request this client sends.
        WinpayInterceptor winpayInterceptor = new WinpayInterceptor(context.getString(R.string.WINPAY_SECRET_KEY), context.getString(R.string.WINPAY_KEY));
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        SSLContext ctx = null;
        SSLSocketFactory sslSocketFactory;
        try {
            // Server certificates are checked against the platform's trusted CAs
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] certs = trustManagerFactory.getTrustManagers();

            ctx = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered during the handshake.
            ctx.init(null, certs, new SecureRandom());

            sslSocketFactory = ctx.getSocketFactory();
            if (!okHttpClient.interceptors().contains(httpLoggingInterceptor)) {
                okHttpClient.addInterceptor(winpayInterceptor);
                // OkHttp takes the trust manager together with the socket factory so it can verify
                // and clean the server's certificate chain.
                okHttpClient.sslSocketFactory(sslSocketFactory, (X509TrustManager)certs[0]);
                // Both timeouts are raised from OkHttp's 10-second default.
                okHttpClient.readTimeout(60, TimeUnit.SECONDS);
                okHttpClient.connectTimeout(60, TimeUnit.SECONDS);
            }
        } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {


            // No client is set here, so Retrofit uses a plain OkHttpClient: no signing headers and
            // only the default timeouts.
            return new Retrofit.Builder()
                    .baseUrl("https://checkout.bmstaging.id/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }


        return new Retrofit.Builder()
                .baseUrl("https://checkout.bmstaging.id/")
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }


    /**
     * url must end in "/", or Retrofit's baseUrl throws IllegalArgumentException. Endpoint paths
     * are then appended, so a base ending in "api/" plus "info/banner" yields
     * ".../api/info/banner".
     */
    public static Retrofit serviceRequest(String url) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        SSLContext ctx = null;
        SSLSocketFactory sslSocketFactory;
        try {
            // Server certificates are checked against the platform's trusted CAs
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] certs = trustManagerFactory.getTrustManagers();

            ctx = SSLContext.getInstance("SSL");
            ctx.init(null, certs, new SecureRandom());
            sslSocketFactory = ctx.getSocketFactory();
            if (!okHttpClient.interceptors().contains(httpLoggingInterceptor)) {
                okHttpClient.sslSocketFactory(sslSocketFactory, (X509TrustManager)certs[0]);
                okHttpClient.readTimeout(60, TimeUnit.SECONDS);
                okHttpClient.connectTimeout(60, TimeUnit.SECONDS);
            }
        } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException keyManagementException) {


            // Same fallback as the payment factory, using the caller's base URL.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            return retrofit;
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }
}
