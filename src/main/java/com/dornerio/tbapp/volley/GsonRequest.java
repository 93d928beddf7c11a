/*
 * A Volley request that sends an optional form-parameter map and uses Gson to parse the JSON
 * response into clazz. Construction adds the client-version and bearer-token headers, and writes
 * the token back to preferences with its newlines removed. Bodies decoded with a charset other
 * than UTF-8 are decoded a second time as UTF-8. Out-of-memory, charset and JSON failures become
 * ParseError, and a null result is delivered as an error.
 */
package com.dornerio.tbapp.volley;

import android.text.TextUtils;

import com.android.volley.Request;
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
import app.network2.ApiErrors;
import app.goalstate.AppPreferences;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;

public class GsonRequest<T> extends Request<T> {
    private Gson gson = new Gson();
    private Class<T> clazz;
    private Map<String, String> headers;
    private Response.Listener<T> listener;
    private Map<String, String> params;

    /**
     * The three-argument-shorter constructor chains through here, and both reach the full
     * constructor with null headers.
     */
    public GsonRequest(int httpMethod, String url, Class<T> clazz, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(httpMethod, url, clazz, params, null, listener, errorListener);
    }

    public GsonRequest(int httpMethod, String url, Class<T> clazz, Map<String, String> params, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(httpMethod, url, errorListener);
        this.clazz = clazz;
        this.params = params;
        this.listener = listener;
        if (headers == null) {
            headers = new HashMap<>();
        }
        this.headers = headers;
        // The headers are added to the caller's map when one is given.
        headers.put("X-Tb-Client", "tbapp," + AppUtils.getVersionCode(RequestManager.INSTANCE.getAppContext()));
        if (!TextUtils.isEmpty(AppPreferences.getServerToken())) {
            // Newlines are stripped and the cleaned token is saved back, so "abc\n" becomes "abc"
            // for this request and for any later read. This happens on every construction while a
            // token exists.
            String token = AppPreferences.getServerToken().replace("\n", "");
            AppPreferences.setServerToken(token, -1L);
            this.headers.put("Authorization", "Bearer " + token);
        }
        gson = new Gson();
    }

    public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, clazz, null, listener, errorListener);
    }

    /**
     * Used only to label out-of-memory logs; methods not listed here, such as PATCH, are logged as
     * their numeric code.
     */
    private String methodToString(int method) {
        switch (method) {
            case Method.GET:
                return "GET";
            case Method.DELETE:
                return "DELETE";
            case Method.POST:
                return "POST";
            case Method.PUT:
                return "PUT";
            default:
                return String.valueOf(method);
        }
    }
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String charset = HttpHeaderParser.parseCharset(response.headers);
            String json = new String(
                    response.data,
                    charset);
            /*
             * Re-decode the body as UTF-8
             */
            try {
                // Reverses a wrong ISO-8859-1 decode of UTF-8 bytes: C3 A9 first reads as "Ã©",
                // and re-encoding then decoding gives "é". If the re-decode fails, the first
                // decode is kept.
                if (!TextUtils.isEmpty(json) && !"UTF-8".equalsIgnoreCase(charset)) {
                    json = new String(json.getBytes("ISO-8859-1"), "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return Response.success(
                    gson.fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (OutOfMemoryError error) {
            ApiErrors.INSTANCE.logError(methodToString(getMethod()), getUrl());
            // On out-of-memory the URL is logged and a parse error is returned.
            return Response.error(new ParseError(error));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // An empty body parses to null and ends up here, so the error listener receives "Null
        // response".
        if(response == null){
            deliverError(new VolleyError("Null response"));
            AppUtils.reportError("Null Response");
            FirebaseCrashlytics.getInstance().setCustomKey("nullUrl", getUrl());
        }
        else
            listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return (headers != null) ? headers : super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Whatever map was passed in, possibly null; Volley sends no body when this is null or
        // empty.
        return params;
    }

}
