// Stand-in for the Branch Android SDK (io.branch.sdk.android:library), which no registry here serves.
// A request to the Branch server; Branch.queueRequest drops it.
package io.branch.referral;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ServerRequest {
    public enum BRANCH_API_VERSION {
        V1, V2
    }

    /** The request's preference helper. */
    protected final PrefHelper prefHelper_ = new PrefHelper();

    private final Defines.RequestPath requestPath;
    private JSONObject params = new JSONObject();

    /**
     * The context is ignored here; Branch's constructor uses it to fetch the shared PrefHelper,
     * while this stub gives each request its own.
     */
    public ServerRequest(Context context, Defines.RequestPath requestPath) {
        this.requestPath = requestPath;
    }

    protected void initRequest(Context context, JSONObject post) {
        this.params = post;
    }

    protected void addParams(JSONObject body) throws JSONException {
    }

    public JSONObject getPost() {
        return params;
    }

    public Defines.RequestPath getRequestPath() {
        return requestPath;
    }

    protected boolean requiresUserSession() {
        return false;
    }

    public BRANCH_API_VERSION getApiVersion() {
        return BRANCH_API_VERSION.V1;
    }

    public boolean isAsynchronous() {
        return true;
    }

    public void onStart() {
    }

    public abstract void onRequestSucceeded(ServerResponse response, Branch branch);

    public abstract void onRequestError(int statusCode, String errorMessage);

    public boolean shouldRetry() {
        return false;
    }
}
