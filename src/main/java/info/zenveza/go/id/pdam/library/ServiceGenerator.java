/*
 * Builds Retrofit service proxies for Url.SERVER with Gson conversion, optionally adding an
 * authorization interceptor. All overloads share one static OkHttpClient.Builder and one
 * Retrofit.Builder, so interceptors and timeouts set by one call carry into clients built by later
 * calls. The username/password overload turns the credentials into a Basic token and passes it to
 * the token overload. The token overload caches a Retrofit instance and rebuilds it only when the
 * interceptor list changes.
 */
package info.zenveza.go.id.pdam.library;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Wrapper for Retrofit with support for basic and token authorization.
 */
public class ServiceGenerator {

    private static final OkHttpClient.Builder httpClient
            = new OkHttpClient.Builder();

    private static final HttpLoggingInterceptor logging
            = new HttpLoggingInterceptor();

    private static final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.BODY);

    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .readTimeout(90 * 1000, TimeUnit.SECONDS)
            .connectTimeout(90 * 1000, TimeUnit.SECONDS)
            .writeTimeout(90 * 1000, TimeUnit.SECONDS)
            .build();

    private static final Retrofit.Builder builder
            = new Retrofit.Builder()
            .baseUrl(Url.SERVER)
            .addConverterFactory(GsonConverterFactory.create());

    /**
     * Cached instance returned by the token overload; it is replaced whenever that overload adds
     * or removes an authorization interceptor.
     */
    private static Retrofit retrofit = builder.build();

    public static <S> S createService(Class<S> serviceClass) {
        if (!httpClient.interceptors().contains(httpLoggingInterceptor)) {
            builder.client(httpClient.build());
        }

        // OkHttpClient.Builder setters return the same builder, so this sets 60-second timeouts on
        // the shared httpClient itself, and clients later built by any overload keep them.
        OkHttpClient.Builder builder = httpClient
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS);

        ServiceGenerator.builder.client(builder.build());
        // A fresh Retrofit is built here instead of the cached one, and it still carries any
        // authorization interceptor that an earlier token call left on httpClient.
        Retrofit retrofit = ServiceGenerator.builder.build();
        return retrofit.create(serviceClass);
    }

    public static <S> S createService(Class<S> serviceClass, String username, String password) {
        if (!TextUtils.isEmpty(username)
                && !TextUtils.isEmpty(password)) {
            // If either value is null or empty, this is skipped and the null-token branch runs
            // instead, which strips any earlier authorization.
            String authToken = Credentials.basic(username, password);
            return createService(serviceClass, authToken);
        }

        return createService(serviceClass, null);
    }

    public static <S> S createService(Class<S> serviceClass, String authToken) {
        if (!TextUtils.isEmpty(authToken)) {
            AuthenticationInterceptor interceptor =
                    new AuthenticationInterceptor(authToken);

            if (!httpClient.interceptors().contains(interceptor)) {
                // Once added, the interceptor stays on the shared builder, so every client built
                // afterwards carries it until a call without a token removes it.
                httpClient.addInterceptor(interceptor);

                builder.client(httpClient.build());
                retrofit = builder.build();
            }
        } else {
            boolean removed = false;
            // Walks backwards so that removing index i does not shift entries still to be checked;
            // every AuthenticationInterceptor is removed, not just the first.
            for (int i = httpClient.interceptors().size() - 1; i >= 0; i--) {
                if (httpClient.interceptors().get(i) instanceof AuthenticationInterceptor) {
                    httpClient.interceptors().remove(i);
                    removed = true;
                }
            }
            if (removed) {
                builder.client(httpClient.build());
                retrofit = builder.build();
            }
        }

        // With an empty or null token any earlier token's interceptor is dropped before the
        // instance is reused.
        return retrofit.create(serviceClass);
    }

}
