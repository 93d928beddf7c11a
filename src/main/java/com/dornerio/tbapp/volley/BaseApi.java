/*
 * Builds request URLs for the app's API and turns Volley errors into messages for the user;
 * subclasses extend it to make their requests. A subclass builds a URL with one of the build*Url
 * methods, attaches retryPolicy to its request, and in its error listener calls getErrorMessage or
 * buildErrorMessage. On an auth failure those methods can clear user data, log the user out and
 * cancel scheduled work. The constructor reads RequestManager.context, so that must be set before
 * any subclass is created. The three versioned base URLs are static and are read once, when the
 * class is initialised.
 */
package com.dornerio.tbapp.volley;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.PreferenceManager;

import app.goalstate.AppCacheManager;
import app.goalstate.AppPreferences;
import app.network.RequestManager;
import http.UrlUtils;
import app.work.futures.WorkScheduler;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ApiBlockedEvent;
import com.dornerio.tbapp.models.events.EventGsonToken;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.resource_module.R;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.ParseError;

import de.greenrobot.event.EventBus;
import messages.MessageHelper;

import java.util.HashMap;

public abstract class BaseApi {

    /**
     * Computed once at class initialisation, so a later change to AppPreferences.getBaseUrl() is
     * not reflected here; a base of B gives B/api/v2.1.
     */
    private static final String baseUrlV21 = AppPreferences.getBaseUrl() + "/api/v2.1";
    private static final String baseUrlV2 = AppPreferences.getBaseUrl() + "/api/v2";
    private static final String baseUrlV1 = AppPreferences.getBaseUrl() + "/api/v1";

    /**
     * Unlike the static bases, this one is per instance and can be reassigned; buildLocalizedUrl
     * (and so buildUrl) starts from whatever it holds.
     */
    public String defaultBaseUrl = AppPreferences.getBaseUrl() + "/api/v2";
    /**
     * Default shared preferences; only read here for the "language_key" setting.
     */
    private SharedPreferences prefs;
    protected RetryPolicy retryPolicy;
    // The same policy under the name most subclasses pass to setRetryPolicy.
    protected RetryPolicy requestQueue;

    public BaseApi () {
        prefs = PreferenceManager.getDefaultSharedPreferences(RequestManager.context.getApplicationContext());
        // 15000 ms initial timeout, one retry, backoff multiplier 1: Volley's DefaultRetryPolicy
        // adds timeout × multiplier on each retry, so a second attempt waits 15000 + 15000 = 30000
        // ms.
        retryPolicy = new DefaultRetryPolicy(15000, 1, 1f);
        // Both fields point at one policy object, so a request set up through either name gets the
        // same instance.
        requestQueue = retryPolicy;
    }

    /**
     * Maps the stored language code to the name sent as the "language" query value. A missing key
     * falls back to "en", and any code not listed returns "English"; for example "ta" gives
     * "Tamil".
     */
    private String getLanguageName () {
        String language = prefs.getString("language_key", "en");
        if (language.equals("hi")) {
            return "Hindi";
        } else if (language.equals("as")) {
            return "Assamese";
        } else if (language.equals("bn")) {
            return "Bengali";
        } else if (language.equals("gu")) {
            return "Gujarati";
        } else if (language.equals("kn")) {
            return "Kannada";
        } else if (language.equals("ml")) {
            return "Malayalam";
        } else if (language.equals("mr")) {
            return "Marathi";
        } else if (language.equals("or")) {
            return "Oria";
        } else if (language.equals("pa")) {
            return "Punjabi";
        } else if (language.equals("ta")) {
            return "Tamil";
        } else if (language.equals("te")) {
            return "Telugu";
        } else if (language.equals("ur")) {
            return "Urdu";
        } else {
            return "English";
        }
    }

    /**
     * Log user out from app
     *
     * @param context App context
     */
    public void logoutUser(Context context) {

        // Cancel pending profile requests
        RequestManager requestManager = RequestManager.INSTANCE;
        // Requests are cancelled by the tag they were added under, before the login info is
        // released.
        requestManager.cancelRequests("/students/me");

        // Release login info
        requestManager.logout(context);
    }

    /**
     * Handles response for API endpoints that don't return any data.
     * Posts response to bus. Caller must register() the corresponding subscribers in the event bus to receive this.
     *
     * @param context Context for showing the error.
     * @param event   EventGsonSuccessStatus corresponding to the API response.
     * @param type    Type of response to post to event bus.
     * @return True if response status was success, else false.
     */
    public boolean handleSimpleResponse(Context context, EventSuccessSimpleGson event, EventSuccess.TYPE type) {
        // Nothing is posted to the bus on failure, so subscribers hear only of success; the
        // failure message is shown directly instead.
        if (event.success) {
            EventBus.getDefault().post(new EventSuccess(type));
            return true;
        } else {
            MessageHelper.showError(context, event.message);
            return false;
        }
    }

    /**
     * The "?" is appended even when params is null or empty, so "/x" with no params yields base +
     * "/api/v1/x?". No language parameter is added here.
     */
    public String buildV1Url(String path, HashMap<String, String> params) {
        String url = baseUrlV1 + path + "?";
        if (params != null && params.size() > 0) {
            url += UrlUtils.buildQuery(params);
        }
        return url;
    }

    /**
     * With null params, the query holds only the language value, e.g. "language=English" when no
     * language is saved.
     */
    public String buildUrl(String path) {
        return buildLocalizedUrl(path, null);
    }

    /**
     * When a map is passed in, the language entry is put into that same map, so the caller's map
     * is changed. A subclass may override this method, and buildUrl then uses the override.
     */
    protected String buildLocalizedUrl(String path, HashMap<String, String> params) {

        String url = defaultBaseUrl + path + "?";

        if (params == null) {
            params = new HashMap<>();
        }

        /*
         * Two keys are checked because mobile_api and
         * mobile_test_api name the language param differently.
         */

        if (!params.containsKey("language") && !params.containsKey("testLang")) {
            params.put("language", getLanguageName());
        }

        if (params.size() > 0) {
            url += UrlUtils.buildQuery(params);
        }
        return url;
    }

    public String buildV21Url(String path, HashMap<String, String> params) {

        String url = baseUrlV21 + path + "?";
        if (params != null && params.size() > 0) {
            url += UrlUtils.buildQuery(params);
        }
        return url;
    }

    /**
     * Returns 1 only for NoConnectionError and 0 for every other error type; a null error also
     * gives 0, since instanceof is false for null.
     */
    protected int getErrorType(VolleyError error) {
        int errorType = 0;
        if (error instanceof com.android.volley.NoConnectionError) {
            errorType = 1;  // Internet Issue
        }
        return errorType;
    }


    /**
     * Always uses the fixed v2 base, so reassigning defaultBaseUrl does not affect it, and it adds
     * no language parameter.
     */
    public String buildV2Url(String path, HashMap<String, String> params) {
        String url = baseUrlV2 + path + "?";
        if (params != null && params.size() > 0) {
            url += UrlUtils.buildQuery(params);
        }
        return url;
    }

    /**
     * Check if token expired and logout user if required
     *
     * @param context Context for resources and messages.
     * @param tag     TAG for caller
     * @param error   Volley Error object
     * @param logout  Should logout if token is expired.
     */
    protected String getErrorMessage(Context context, String tag, VolleyError error, boolean logout) {

        // Always shows the message (showError is true); pass logout=false to keep the session on
        // an auth failure.
        return buildErrorMessage(context, tag, error, logout, true);
    }

    /**
     * Messages take precedence in this order: the generic server error, then a message for the
     * error type, then any non-empty "message" in the JSON response body. A null error returns the
     * generic message without logging or showing anything.
     */
    protected String buildErrorMessage(Context context, String tag, VolleyError error, boolean logout, boolean showError) {

        String msg = context.getString(R.string.server_error_occurred);
        // Only used to tell an offline device apart from a blocked connection in the
        // NoConnectionError branch.
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);

        if (error != null) {

            // Stays 0 when there is no response; it is only checked for ServerError, where 404
            // picks the path-not-found text.
            int statusCode = 0;
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null) {
                statusCode = networkResponse.statusCode;
            }

            if (error instanceof AuthFailureError) {

                msg = context.getString(R.string.token_expired);
                try {
                    msg = msg + ": " + error.getMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With logout set, user data is cleared, the session is released and all scheduled
                // work is cancelled. The early return skips reading the response body, logging and
                // showing the message.
                if (logout) {

                    // clearing app data related to logged in user
                    AppCacheManager.Companion.clearUserData(context);

                    // Cancel profile requests and release login info
                    logoutUser(context);

                    WorkScheduler workScheduler = WorkScheduler.getInstance(context);
                    workScheduler.cancelAll();
                    return msg;
                }
            } else if (error instanceof com.android.volley.NoConnectionError) {

                // With the network up, Volley's own message is used. If that message is null, msg
                // becomes null, the log-and-show step below is skipped, and null is returned
                // unless the body supplies a message.
                if (networkAvailable) {
                    msg = error.getMessage();
                } else {
                    msg = context.getString(R.string.no_connection_found);
                }
            } else if (error instanceof ServerError) {
                // Any non-404 ServerError, e.g. a 500, gets the "server did not respond" text.
                if (statusCode == 404) {
                    msg = context.getString(R.string.path_not_found);
                } else {
                    msg = context.getString(R.string.server_did_not_respond);
                }
            } else if (error instanceof TimeoutError) {
                msg = context.getString(R.string.request_timed_out);
            } else if (error instanceof ParseError) {
                msg = context.getString(R.string.unexpected_response_received_from_server);
            }



            // Applies to any error type that carries a body, including an AuthFailureError when
            // logout is false. An empty body makes Gson return null, which keeps the earlier
            // message. A body that is not JSON is sent to the Crashlytics log and also keeps it.
            if (networkResponse != null && networkResponse.data != null) {
                try {
                    String data = new String(networkResponse.data);
                    Gson gson = new Gson();

                    EventGsonToken event = gson.fromJson(data, EventGsonToken.class);
                    if (event != null && !TextUtils.isEmpty(event.message)) {
                        msg = event.message;
                    }
                } catch (JsonSyntaxException e) {
                    FirebaseCrashlytics.getInstance().log("json syntax exception" + new String(networkResponse.data));
                }
            }

            // Logging and display need both a tag and a message; with showError false, the message
            // is only logged.
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
                // Log error
                Log.e(tag, msg);
                if (showError)
                    MessageHelper.showError(context, msg);
            }
        }
        return msg;
    }

    /**
     * Only sends analytics events and shows nothing. It tracks NoConnectionError while the network
     * seems available, and every AuthFailureError; all other errors are not tracked.
     */
    protected void logError(Context context, VolleyError error, String tag) {

        boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);

        if (error instanceof com.android.volley.NoConnectionError && networkAvailable) {
            try {
                // Truncated to 85 characters, so a 100-character message keeps its first 85. A
                // null message throws inside the try, and then no event is sent.
                String errorMsg = error.getLocalizedMessage().length() > 85 ?
                        error.getLocalizedMessage().substring(0, 85) : error.getLocalizedMessage();
                Analytics.trackEvent(new ApiBlockedEvent(tag + " : " + errorMsg), context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (error instanceof AuthFailureError) {
            String msg = context.getString(R.string.token_expired);
            try {
                msg += ": " + tag + " - " + error.getMessage();
                Analytics.trackEvent(new ApiBlockedEvent(msg), context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
