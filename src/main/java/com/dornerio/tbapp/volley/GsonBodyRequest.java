/*
 * A Volley request that sends a caller-supplied string as a JSON body and uses Gson to parse the
 * response into clazz. The constructor adds a client-version header and, when a server token
 * exists, a bearer Authorization header. Charset and JSON failures become ParseError. A parse
 * result of null is delivered as an error and reported.
 */
package com.dornerio.tbapp.volley;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dornerio.tbapp.libs.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import app.network.RequestManager;
import app.goalstate.AppPreferences;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;

public class GsonBodyRequest<T> extends JsonRequest<T> {
    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;

    /**
     * Make a request with a body
     */
    public GsonBodyRequest(int method, String url, Class<T> clazz, Map<String, String> headers, String postBody,
                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The listener also goes to the superclass, but deliverResponse is overridden below and
        // uses the field.
        super(method, url, postBody, listener, errorListener);
        this.clazz = clazz;
        // A supplied map is changed in place: the headers are added to the caller's own map.
        if (headers == null)
            headers = new HashMap<>();
        this.headers = headers;
        // The value is "tbapp," followed by the version code; for example, version code 250 gives
        // "tbapp,250".
        headers.put("X-Tb-Client", "tbapp," + AppUtils.getVersionCode(RequestManager.INSTANCE.getAppContext()));
        // The token is read once, at construction, and used as stored; with no token, no
        // Authorization header is sent.
        if (!TextUtils.isEmpty(AppPreferences.getServerToken()))
            headers.put("Authorization", "Bearer " + AppPreferences.getServerToken());
        this.listener = listener;
    }

    public GsonBodyRequest(int method, String url, Class<T> clazz, String postBody, Response.Listener<T> listener,
                    Response.ErrorListener errorListener) {
        this(method, url, clazz, null, postBody, listener, errorListener);
    }

    /**
     * HttpHeaderParser uses ISO-8859-1 when the Content-Type has no charset. Cache metadata is
     * derived from the response headers.
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            return Response.success(
                    gson.fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));

        }
        catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
        catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }

    }

    @Override
    protected void deliverResponse(T response) {
        // Gson returns null for an empty body, so an empty 200 response reaches the error listener
        // as "Null response" and its URL is recorded as a Crashlytics key.
        if (response == null) {
            deliverError(new VolleyError("Null response"));
            AppUtils.reportError("Null Response");
            FirebaseCrashlytics.getInstance().setCustomKey("nullUrl", getUrl());
        } else {
            listener.onResponse(response);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The constructor always sets headers, so this returns that map.
        return (headers != null) ? headers : super.getHeaders();
    }
}
