/*
 * Adds the given Authorization value to every request passing through OkHttp. Equality by token
 * lets a set or list of interceptors tell an already added token apart from a new one.
 */
package info.zenveza.go.id.pdam.library;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets the Authorization header to the given token on every request, e.g. the "Basic ..." value
 * from Credentials.basic. Two interceptors with the same token are equal, so ServiceGenerator
 * adds a token only once.
 */
public class AuthenticationInterceptor implements Interceptor {

    private final String authToken;

    public AuthenticationInterceptor(String token) {
        this.authToken = token;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // header replaces any Authorization header already on the request instead of adding a
        // second one.
        Request request = chain.request().newBuilder()
                .header("Authorization", authToken)
                .build();
        return chain.proceed(request);
    }

    @Override
    public boolean equals(Object o) {
        // The token must be non-null, since equals and hashCode dereference it.
        return o instanceof AuthenticationInterceptor
                && authToken.equals(((AuthenticationInterceptor) o).authToken);
    }

    @Override
    public int hashCode() {
        return authToken.hashCode();
    }
}
