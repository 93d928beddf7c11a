/*
 * Fetches one quiz's solutions with a GET to /tests/{quizId}/solutions and reports the outcome to
 * a ResultCallback. fetchSolutions adds the language and ids as query parameters only when they
 * are non-empty, builds the address with the inherited buildLocalizedUrl, and queues a Gson
 * request. A reply marked successful goes to onSuccess, and anything else goes to onFailure. Every
 * field except the language is fixed at construction.
 */
package com.dornerio.tbapp.android.dailyquiz.solution;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.dornerio.tbapp.models.events.EventGsonQuizSolutions;
import com.dornerio.tbapp.volley.BaseApi;
import com.dornerio.tbapp.volley.GsonRequest;

import java.util.HashMap;

import app.network.RequestManager;
import app.network.ResultCallback;

/**
 * A quiz's questions with their solutions, in the chosen language, for the course lesson (or
 * parent) it was taken from when there is one.
 */
public class SolutionApi extends BaseApi {
    private final Context context;
    private final String quizId;
    private final String courseId;
    private final String lessonId;
    private final String parentId;
    private final String parentType;
    /**
     * Not final, so setLanguage changes testLang for the next fetch; requests already queued keep
     * the URL they were built with.
     */
    private String language;

    public SolutionApi(Context context, String quizId, String courseId, String language,
                       String lessonId, String parentId, String parentType) {
        this.context = context;
        this.quizId = quizId;
        this.courseId = courseId;
        this.language = language;
        this.lessonId = lessonId;
        this.parentId = parentId;
        this.parentType = parentType;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void fetchSolutions(final ResultCallback<EventGsonQuizSolutions> callback) {
        final String path = "/tests/" + quizId + "/solutions";

        HashMap<String, String> params = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so such values are left out instead of being
        // sent blank. For example, with only quizId "q1" and courseId "c1", the path is
        // /tests/q1/solutions and courseId is the only parameter.
        if (!TextUtils.isEmpty(language)) params.put("testLang", language);
        if (!TextUtils.isEmpty(courseId)) params.put("courseId", courseId);
        if (!TextUtils.isEmpty(lessonId)) params.put("lessonId", lessonId);
        if (!TextUtils.isEmpty(parentId)) params.put("parentId", parentId);
        if (!TextUtils.isEmpty(parentType)) params.put("parentType", parentType);
        String url = buildLocalizedUrl(path, params);

        Request request = new GsonRequest<>(Request.Method.GET, url, EventGsonQuizSolutions.class,
                response -> {
                    if (response != null && response.success) {
                        callback.onSuccess(response);
                    } else {
                        // A reply that reports failure gets code 0. With no parsed reply the
                        // message is null.
                        callback.onFailure(0, response == null ? null : response.message);
                    }
                },
                error -> callback.onFailure(getErrorType(error), getErrorMessage(context, path, error, false)));

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addToRequestQueue(request, path);
    }
}
