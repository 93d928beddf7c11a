package valtara;

import android.content.Context;
import android.text.TextUtils;

import app.goalstate.AppPreferences;
import okhttp3.Interceptor;

/**
 * Builds the interceptor that carries the signed-in user's token on each request.
 */
public final class InterceptorFactory {

    private InterceptorFactory() {
    }

    /**
     * Returns null when no user is signed in (no server token is stored), so no token interceptor
     * is added. The token is read on each request, so a later sign-in or sign-out is followed.
     */
    public static Interceptor create(Context context) {
        if (TextUtils.isEmpty(AppPreferences.getServerToken())) {
            return null;
        }
        return chain -> {
            String token = AppPreferences.getServerToken();
            if (TextUtils.isEmpty(token)) {
                return chain.proceed(chain.request());
            }
            return chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "Bearer " + token)
                    .build());
        };
    }
}
