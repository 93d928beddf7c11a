/*
 * Loads product data from two v2 endpoints and reports each result twice: to the caller's
 * ResultCallback and as an event on the default EventBus. On a successful reply the callback gets
 * onSuccess; on a reply with success false the server message is shown and onFailure receives
 * error type 0; on a transport error onFailure receives the type from getErrorType. Both methods
 * use the inherited requestQueue retry policy.
 */
package com.dornerio.tbapp.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornerio.tbapp.models.events.EventGsonTBPasses;
import com.dornerio.tbapp.models.events.EventGsonTests;
import com.dornerio.tbapp.models.events.EventDalriRa;

import java.util.HashMap;

import de.greenrobot.event.EventBus;
import app.network.RequestManager;
import app.network.ResultCallback;
import messages.MessageHelper;

public class ProductService extends BaseApi {

    /**
     * Loads one course's dalriRa product data through the v2 API.
     */
    public void fetchDalriRa(final Context context,
                                 String courseId,
                                 ResultCallback<EventDalriRa> callback) {
        HashMap<String, String> params = new HashMap<>();
        final String url = "/products/" + courseId + "/dalriRa";
        String requestUrl = buildV2Url(url, params);
        Request request = new GsonRequest<>(
                Request.Method.GET,
                requestUrl,
                EventDalriRa.class,
                new Response.Listener<EventDalriRa>() {
                    @Override
                    public void onResponse(EventDalriRa response) {
                        // The callback runs before the event is posted, so a callback sees the
                        // result before any EventBus subscriber does.
                        if (response.success) {
                            callback.onSuccess(response);
                        } else {
                            MessageHelper.showError(context, response.message);
                            // Type 0 marks a failure reported by the server itself, as opposed to
                            // the types getErrorType derives from a Volley error.
                            callback.onFailure(0, response.message);
                        }
                        EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The built message is passed to both the callback and the posted event.
                        String errorStr = buildErrorMessage(context, url, error, true, false);
                        callback.onFailure(getErrorType(error), errorStr);
                        // Network failures are posted as EventGsonTests, not as EventDalriRa.
                        EventBus.getDefault().post(new EventGsonTests(errorStr));
                    }
                }
        );

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }

    /**
     * Loads the list of passes from the v2 API, logging the full request URL at debug level first.
     */
    public void fetchTbPasses(Context context, ResultCallback<EventGsonTBPasses> callback) {
        HashMap<String, String> params = new HashMap<>();
        final String url = "/products/tbpasses";
        String requestUrl = buildV2Url(url, params);
        Log.d("request", requestUrl);
        Request request = new GsonRequest<>(
                Request.Method.GET,
                requestUrl,
                EventGsonTBPasses.class,
                new Response.Listener<EventGsonTBPasses>() {
                    @Override
                    public void onResponse(EventGsonTBPasses response) {
                        // Same success and failure split as fetchDalriRa: callback first, then the
                        // reply is posted whatever its success flag.
                        if (response.success) {
                            callback.onSuccess(response);
                        } else {
                            MessageHelper.showError(context, response.message);
                            callback.onFailure(0, response.message);
                        }
                        EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorStr = buildErrorMessage(context, url, error, true, false);
                        callback.onFailure(getErrorType(error), errorStr);
                        // A transport failure here too is posted as EventGsonTests, so subscribers
                        // of EventGsonTBPasses only ever see replies that reached the server.
                        EventBus.getDefault().post(new EventGsonTests(errorStr));
                    }
                }
        );

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }
}
