package app.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.volley.BaseApi;
import com.dornerio.tbapp.volley.GsonBodyRequest;

/**
 * Reports an app install and the Play install referrer it came with, once the referrer has been
 * read. The report is best effort: nothing is shown to the user either way.
 */
public class AppInstallApi extends BaseApi {

    /**
     * Posts the install id and the raw (still URL-encoded) referrer string. The path and body keys
     * are not known from the code and are a guess.
     */
    public void reportInstall(final Context context, String installId, String referrer) {
        final String url = "/app-installs";
        String requestUrl = buildUrl(url);

        JsonObject body = new JsonObject();
        body.addProperty("installId", installId);
        body.addProperty("referrer", referrer);

        Request request = new GsonBodyRequest<>(
                Request.Method.POST,
                requestUrl,
                EventSuccessSimpleGson.class,
                body.toString(),
                new Response.Listener<EventSuccessSimpleGson>() {
                    @Override
                    public void onResponse(EventSuccessSimpleGson response) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        logError(context, error, url);
                    }
                }
        );
        request.setRetryPolicy(retryPolicy);
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }
}
