/*
 * Sends a report about a question to the server with POST, carrying the reported problem types, a
 * value per problem, the language, the test or module it came from and whether dark mode is on.
 * The outcome goes only to the caller's ResultCallback, nothing is posted on the event bus.
 */
package com.dornerio.tbapp.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornerio.tbapp.models.events.EventGsonReportQuestion;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.RequestManager;
import app.network.ResultCallback;
import app.goalstate.AppPreferences;

public class QuestionReportService extends BaseApi {
    /**
     * reportedProblems must not be null, since its size is read straight away.
     */
    public void reportQuestion(Context context,
                               final String qid,
                               final String lang,
                               ArrayList<String> reportedProblems,
                               final String value,
                               final ResultCallback<String> callback,
                               final String testId,
                               final String moduleType
    ) {

        final StringBuilder localType = new StringBuilder();
        StringBuilder localValue = new StringBuilder();
        // Joins the problem types with "|" and repeats the same value once per problem so the two
        // lists line up, e.g. problems ["typo", "wrong answer"] with value "x" give type
        // "typo|wrong answer" and value "x|x".
        for (int i = 0; i < reportedProblems.size(); i++) {
            localType.append(reportedProblems.get(i));
            localValue.append(value);
            if(i != (reportedProblems.size()-1)) {
                localType.append("|");
                localValue.append("|");
            }
        }

        final String url = "/questions/report";
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("qid", qid);
                put("type", localType.toString());
                put("value", localValue.toString());
                put("lang", lang);
                put("testId", testId);
                // The test id is sent under both testId and moduleId.
                put("moduleId", testId);
                put("moduleType", moduleType);
                // Any theme setting other than 0 is reported as dark mode.
                put("isInDarkMode", String.valueOf(AppPreferences.getTheme() != 0));
            }
        };

        String requestUrl = buildLocalizedUrl(url, params);
        Request request = new GsonRequest<EventGsonReportQuestion>(
                Request.Method.POST,
                requestUrl,
                EventGsonReportQuestion.class,
                new Response.Listener<EventGsonReportQuestion>() {
                    @Override
                    public void onResponse(EventGsonReportQuestion response) {
                        // The reply's data is passed on without checking a success flag.
                        callback.onSuccess(response.data);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error is reported with the last flag false, and the resulting text
                        // is handed to the callback along with the type from getErrorType.
                        String errorStr = getErrorMessage(context, url, error, false);
                        callback.onFailure(getErrorType(error), errorStr);
                    }
                }
        );

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }
}
