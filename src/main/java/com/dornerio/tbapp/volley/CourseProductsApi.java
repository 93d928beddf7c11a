/*
 * Builds and queues GET requests for a course's product listings through Volley, and reports each
 * outcome both to a ResultCallback and as an event on the default EventBus. The two public product
 * fetches build query parameters (fields, an optional quiz id and targetId) and pass them to the
 * private fetchProducts. That method adds a fixed flag, builds the URL and wires the listeners;
 * the student fetch builds its own request the same way. The success flag in the parsed body
 * decides between onSuccess and onFailure, while a Volley error becomes a message and a failure
 * event.
 */
package com.dornerio.tbapp.volley;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornerio.tbapp.models.events.EventGsonMyTests;
import com.dornerio.tbapp.models.events.EventGsonTests;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.Tests;

import java.util.HashMap;

import app.network.RequestManager;
import app.network.ResultCallback;
import de.greenrobot.event.EventBus;
import messages.MessageHelper;

public class CourseProductsApi extends BaseApi {

    /**
     * Optional target id read by both public product fetches; it becomes the targetId query
     * parameter only when non-empty, so null or "" leaves the parameter out.
     */
    private String targetId;

    /**
     * Shared request path for product fetches: it writes into the caller's map, so the map must be
     * mutable and will hold mobileHack afterwards; urlPart is also the tag given to
     * RequestManager.
     */
    private void fetchProducts(final Context context,
                               String courseSlug,
                               HashMap<String, String> getParams,
                               final ResultCallback<Tests> callback) {

        getParams.put("mobileHack", "true");
        final String urlPart = "/courses/" + courseSlug + "/products";
        // Product listings use buildV21Url, whereas the student fetch below uses buildV2Url.
        String url = buildV21Url(urlPart, getParams);

        // Method code 0 is the value of Volley's Request.Method.GET.
        GsonRequest<EventGsonTests> gsonRequest = new GsonRequest<>(0, url, EventGsonTests.class,
                new Response.Listener<EventGsonTests>() {
                    @Override
                    public void onResponse(EventGsonTests response) {
                        // A response that arrives can still report failure in its body; then the
                        // server message is shown and passed to onFailure with code 0, apart from
                        // the Volley-derived codes used in the error listener.
                        if (response.success) {
                            callback.onSuccess(response.data);
                        } else {
                            MessageHelper.showError(context, response.message);
                            callback.onFailure(0, response.message);
                        }
                        // Posted after the callback in both branches, so event subscribers see
                        // success and failure alike.
                        EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorMsg = buildErrorMessage(context, urlPart, error, true, false);
                        callback.onFailure(getErrorType(error), errorMsg);
                        // Subscribers receive a failure event built from the same message the
                        // callback got.
                        EventBus.getDefault().post(new EventGsonTests(errorMsg));
                    }
                });
        gsonRequest.setRetryPolicy(requestQueue);
        RequestManager.instance.addToRequestQueue(gsonRequest, urlPart);
    }

    public void fetchStudentProducts(final Context context,
                                     String courseSlug,
                                     String studentID,
                                     final ResultCallback<MyTests> callback) {

        HashMap<String, String> getParams = new HashMap<>();

        getParams.put("mobileHack", "true");

        getParams.put("medium", "mobile");

        // For example, slug "math" and student "42" give /courses/math/students/42/products.
        final String urlPart = "/courses/" + courseSlug + "/students/" + studentID + "/products";

        String url = buildV2Url(urlPart, getParams);

        GsonRequest<EventGsonMyTests> request = new GsonRequest<>(
                0, url, EventGsonMyTests.class, new Response.Listener<EventGsonMyTests>() {
            @Override
            public void onResponse(EventGsonMyTests response) {
                if (response.success) {
                    callback.onSuccess(response.data);
                } else {
                    // Here the callback runs before the error is shown, the reverse of the order
                    // in fetchProducts.
                    callback.onFailure(0, response.message);
                    MessageHelper.showError(context, response.message);
                }
                EventBus.getDefault().post(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMsg = buildErrorMessage(context, urlPart, error, true, false);
                callback.onFailure(getErrorType(error), errorMsg);
                EventBus.getDefault().post(new EventGsonMyTests(errorMsg));
            }
        });
        request.setRetryPolicy(requestQueue);
        RequestManager.instance.addToRequestQueue(request, urlPart);
    }

    public void fetchSpecificQuizProducts(final Context context,
                                     String quizId,
                                     String courseSlug,
                                     final ResultCallback<Tests> callback) {

        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("fields", "categories,quizzes");

        if (!TextUtils.isEmpty(quizId)) {
            getParams.put("specific_quiz_id", quizId);
        }

        if (!TextUtils.isEmpty(targetId)) {
            getParams.put("targetId", targetId);
        }

        // Sent as the literal JSON text of the __projection value; only this fetch adds it, and
        // the categories fetch below does not.
        getParams.put("__projection", "{ \"quizzes\" : 1}");

        fetchProducts(context, courseSlug, getParams, callback);
    }

    public void fetchCourseCategories(final Context context,
                                     String courseSlug,
                                     final ResultCallback<Tests> callback) {

        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("fields", "categories,quizzes");

        if (!TextUtils.isEmpty(targetId)) {
            getParams.put("targetId", targetId);
        }

        fetchProducts(context, courseSlug, getParams, callback);
    }

}
