package app.network;

import android.content.Context;

import com.android.volley.Request;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.volley.BaseApi;
import com.dornerio.tbapp.volley.GsonRequest;

import java.util.HashMap;

import app.goalstate.AppPreferences;

/**
 * Sends the student's free-text feedback about the app. The path and parameter names follow the
 * student-scoped Volley services (see VaultApi); a failure is only logged unless a callback is
 * given.
 */
public class FeedbackApi extends BaseApi {

    /**
     * @param feedback the text the student wrote
     * @param callback told of the result; may be null
     */
    public void sendFeedback(final Context context, String feedback, final ResultCallback<EventSuccessSimpleGson> callback) {
        final String path = "/students/" + AppPreferences.getUserId() + "/feedback";
        HashMap<String, String> params = new HashMap<>();
        params.put("text", feedback);
        String requestUrl = buildV2Url(path, params);
        Request<EventSuccessSimpleGson> request = new GsonRequest<>(
                Request.Method.POST,
                requestUrl,
                EventSuccessSimpleGson.class,
                response -> {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                },
                error -> {
                    String message = getErrorMessage(context, path, error, false);
                    if (callback != null) {
                        callback.onFailure(getErrorType(error), message);
                    }
                });
        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addToRequestQueue(request, path);
    }
}
