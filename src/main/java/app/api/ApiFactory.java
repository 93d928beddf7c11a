package app.api;

import android.content.Context;

/**
 * Handed to the referral page presenter by its fragment; it keeps the context that API clients
 * are made with. The presenter makes no calls through it.
 */
public class ApiFactory {
    private final Context context;

    public ApiFactory(Context context) {
        this.context = context;
    }
}
