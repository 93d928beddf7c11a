package app.network;

import android.content.Context;

import com.android.volley.Request;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.volley.BaseApi;
import com.dornerio.tbapp.volley.GsonRequest;

import java.util.HashMap;

/**
 * Tells the server about a new install and the Play install referrer it came with, so a referral
 * can be credited. The path and parameter names are inferred from the name; nothing is shown to
 * the user and a failure is only logged.
 */
public class AppInstallApi extends BaseApi {

    /**
     * @param studentId       the signed-in student, empty when the install is reported before sign-in
     * @param installReferrer the referrer string as the Play install referrer gave it
     */
    public void reportInstall(final Context context, String studentId, String installReferrer) {
        final String path = "/app-installs";
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", studentId);
        params.put("referrer", installReferrer);
        String requestUrl = buildLocalizedUrl(path, params);
        Request<EventSuccessSimpleGson> request = new GsonRequest<>(
                Request.Method.POST,
                requestUrl,
                EventSuccessSimpleGson.class,
                response -> {
                },
                error -> getErrorMessage(context, path, error, false));
        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addToRequestQueue(request, path);
    }
}
