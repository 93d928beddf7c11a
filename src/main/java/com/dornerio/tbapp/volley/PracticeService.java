/*
 * Talks to the practice endpoints of the backend: it loads question pages, earlier responses,
 * chapters, bookmarks, votes and analysis, and uploads the student's answers. Most methods queue a
 * Volley request and deliver the result by posting an event object on the default EventBus, so
 * screens subscribe to event types rather than receive return values, and a failure is posted as
 * the same event type built with success false and an error text. Question pages travel through a
 * second request, fetchBookmarkStatus, which marks bookmarked questions before the page is posted.
 * Answers are buffered in the process-wide ResponseStore and uploaded by syncResponses until the
 * store is empty, with the per-instance startSession flag telling the server whether the upload
 * opens a new practice session.
 */
package com.dornerio.tbapp.volley;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dornerio.tbapp.models.events.EventGsonBookmarkQuestions;
import com.dornerio.tbapp.models.events.EventGsonChaptersResponse;
import com.dornerio.tbapp.models.events.EventGsonLikeDislikePostResponse;
import com.dornerio.tbapp.models.events.EventGsonPracticeBookmarkChapters;
import com.dornerio.tbapp.models.events.EventGsonPracticeResponses;
import com.dornerio.tbapp.models.events.EventGsonPracticeStatsResponse;
import com.dornerio.tbapp.models.events.EventGsonQuestions;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.events.reported_questions.EventGsonGetQidsLikeDislikeResponse;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.QuestionResponse;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.norraRio.api.SavedQuestion;
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData;
import com.dornerio.tbapp.resource_module.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import de.greenrobot.event.EventBus;
import app.network.RequestManager;
import app.network.VersionedCache;
import messages.MessageHelper;

/**
 * Each instance is bound to one student id, which is stamped on every saved response and used in
 * the vault URLs, so a new instance is needed for another student.
 */
public class PracticeService extends BaseApi {

    private String studentId;
    /**
     * Sent as the startSession query value on each sync; it starts true so the first successful
     * upload of this instance opens a session, and is set to false once an upload succeeds, so
     * later uploads continue that session.
     */
    private boolean startSession = true;
    /**
     * When false, sync failures and bookmarked-question errors are not shown to the user, which
     * suits background syncing; the failure counter in notifySyncFailure still advances.
     */
    private boolean showErrors;

    public PracticeService(String studentId) {
        this.studentId = studentId;
        this.showErrors = true;
    }

    public PracticeService(String studentId, boolean showErrors) {
        this.studentId = studentId;
        this.showErrors = showErrors;
    }

    /**
     * Increments the failed sync count and warns the user on every fifth failure
     *
     * @param context context used for the warning
     */
    private void notifySyncFailure(Context context) {
        // The store's version number doubles as a running count of failed syncs, shared by every
        // PracticeService since the store is a single instance.
        VersionedCache<QuestionResponse> store = ResponseStore.getInstance();
        store.incrementVersion();

        // The warning fires only when the incremented count is a multiple of five: going from 4 to
        // 5 shows it, 5 to 6 through 8 to 9 stay silent, and 9 to 10 shows it again.
        if (store.getVersion() % 5 == 0)
            MessageHelper.showLongToast(context, context.getString(R.string.practice_we_have_been_unable_to_sync));
    }

    /**
     * Loads one page of up to 20 questions for a chapter, starting at the given skip offset, and
     * posts the page as EventGsonQuestions once its bookmark flags are known.
     */
    public void fetchQuestions(final Context context,
                               String courseId,
                               String chapterId,
                               final int skip,
                               final LoadingInterface loading) {
        final String url = "/practice/" + courseId + "/" + chapterId + "/questions";

        HashMap<String, String> params = new HashMap<String, String>() {
            {
                // The offset is copied back onto the response as well, so a subscriber can tell
                // which page arrived, e.g. skip 40 means the third page of 20.
                put("skip", skip + "");
                put("limit", "20");
            }
        };

        String requestUrl = buildLocalizedUrl(url, params);
        loading.startLoading(context.getString(R.string.practice_getting_chapters));
        Request request = new GsonRequest<>(
                Request.Method.GET,
                requestUrl,
                EventGsonQuestions.class,
                new Response.Listener<EventGsonQuestions>() {
                    @Override
                    public void onResponse(EventGsonQuestions response) {
                        loading.endLoading();

                        // Set before the success check so that failed pages also carry their
                        // offset.
                        response.skip = skip;
                        ArrayList<String> qidList = new ArrayList<>();
                        if (response.success) {
                            for (Questions.Question question : response.data.questions) {
                                qidList.add(question._id);
                                // Each question is cleaned in place here, before any subscriber
                                // sees it.
                                question.validateAndStripAll();
                            }
                        } else {
                            MessageHelper.showError(context, response.message);
                        }
                        // With at least one question, posting is handed to fetchBookmarkStatus,
                        // which posts the same object on both its success and its error path; an
                        // empty or failed page is posted right away, so every successful request
                        // ends in exactly one post.
                        if (!qidList.isEmpty())
                            fetchBookmarkStatus(context, qidList, response);
                        else
                            EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.endLoading();
                        String errorStr = getErrorMessage(context, url, error, true);
                        EventBus.getDefault().post(new EventGsonQuestions(false, errorStr));
                    }
                }
        );

        // Timeout of 15 seconds with zero retries, so a slow server produces one error instead of
        // repeated requests; the same policy is used by most fetches here.
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }

    /**
     * Loads the student's stored responses for one chapter, limited to 20, and posts them as
     * EventGsonPracticeResponses whether or not the server reported success.
     */
    public void fetchResponses(final Context context,
                               String courseId,
                               String chapterId,
                               final LoadingInterface loading) {

        // The same path that syncResponses posts to; this method reads it with GET.
        final String url = "/practice/" + courseId + "/" + chapterId + "/responses";

        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("limit", "20");
            }
        };

        String requestUrl = buildLocalizedUrl(url, params);
        loading.startLoading(context.getString(R.string.practice_getting_responses));
        Request request = new GsonRequest<>(
                Request.Method.GET,
                requestUrl,
                EventGsonPracticeResponses.class,
                new Response.Listener<EventGsonPracticeResponses>() {
                    @Override
                    public void onResponse(EventGsonPracticeResponses response) {
                        loading.endLoading();

                        // A server-side failure is shown to the user but still posted, so
                        // subscribers must check response.success themselves.
                        if (!response.success) {
                            MessageHelper.showError(context, response.message);
                        }

                        EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.endLoading();
                        String errorStr = getErrorMessage(context, url, error, true);
                        EventBus.getDefault().post(new EventGsonPracticeResponses(false, errorStr));
                    }
                }
        );

        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }

    /**
     * Joins Qids list to send to backend to get bookmark status
     *
     * @param responses responses whose qids come first
     * @param qids further qids
     * @return comma separated qids
     */
    private String joinQids(ArrayList<QuestionResponse> responses, ArrayList<String> qids) {
        // Builds the list by string concatenation, putting a comma before every element after the
        // first of each list, e.g. qids ["a", "b", "c"] give "a,b,c"; every call shown here passes
        // null for responses.
        String qidComma = "";

        if (responses != null) {
            for (int i = 0; i < responses.size(); i++) {
                qidComma += i == 0 ? responses.get(i).qid : "," + responses.get(i).qid;
            }
        }

        if (qids != null) {
            for (int i = 0; i < qids.size(); i++) {
                qidComma += i == 0 ? qids.get(i) : "," + qids.get(i);
            }
        }

        return qidComma;
    }

    /**
     * Second step of fetchQuestions: asks the v2 saved-questions API which of the page's question
     * ids are bookmarked, then lets onNorraRioLoaded or handleNorraRioError post the page.
     */
    public void fetchBookmarkStatus(final Context context,
                                    final ArrayList<String> qidArray,
                                    final EventGsonQuestions response) {
        final String url = "/saved-question-details";

        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("qIds", joinQids(null, qidArray));
                // A JSON projection that names only norraRio.qid, since only the ids are compared
                // in onNorraRioLoaded.
                put("__projection", "{\"norraRio\": {\"qid\": 1}}");
            }
        };

        // Built with the v2 URL builder rather than the localized one used by the other practice
        // calls.
        String requestUrl = buildV2Url(url, params);

        Request request = new GsonRequest<>(
                Request.Method.GET,
                requestUrl,
                SavedQuestion.class,
                savedQuestion -> onNorraRioLoaded(response, savedQuestion),
                error -> handleNorraRioError(context, response, error));

        request.setRetryPolicy(new DefaultRetryPolicy(15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }

    /**
     * On successful fetch of qid list from V2 saved-questions API
     *
     * 1. Extracts the qids from the response and maps them to a list
     * 2. Iterates the event gson containing the original questions response and marks each as bookmarked if it exists in the list
     * 3. Broadcasts event containing the questions data
     *
     * @param eventGsonQuestions gson object containing original response of the questions
     * @param savedQuestion gson object containing response of the bookmarked questions based on qids
     */
    private static void onNorraRioLoaded(EventGsonQuestions eventGsonQuestions, SavedQuestion savedQuestion) {

        // When the server returns no saved list, the page is posted unchanged, with no question
        // marked.
        if (savedQuestion.getData() != null && savedQuestion.getData().getNorraRio() != null) {
            // There are some qids bookmarked

            // Get the qids and map to a list
            ArrayList<String> qids = new ArrayList<>();
            for (SavedQuestionListData savedQuestionListData
                    : savedQuestion.getData().getNorraRio()) {

                qids.add(savedQuestionListData.getQid());
            }

            // Iterate over questions gson object and mark as bookmarked if qid exists in list
            for (Questions.Question q : eventGsonQuestions.data.questions) {
                if (qids.contains(q._id)) q.isBookmarked = true;
            }

        }

        EventBus.getDefault().post(eventGsonQuestions);
    }

    /**
     * On error while fetching saved questions
     * Reports the error and sends the questions object through
     * so that questions still show
     *
     * @param context context object from the activity
     * @param eventGsonQuestions object containing question data to send through
     * @param error volley error object
     */
    private void handleNorraRioError(Context context, EventGsonQuestions eventGsonQuestions, VolleyError error) {
        // The built message is not used here; the call handles reporting, and the page is then
        // posted without bookmark flags so the questions still appear.
        buildErrorMessage(context, "/saved-question-details", error, true, false);
        EventBus.getDefault().post(eventGsonQuestions);
    }

    /**
     * Sends the student's vote on a question with PATCH and posts the server reply, tagged with
     * the vote and question id, as EventGsonLikeDislikePostResponse.
     */
    public void voteQuestion(final Context context,
                             final String questionId,
                             final String vote,
                             String testLang) {
        final String url = "/up-vote/question/" + questionId;

        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("vote", vote);
                put("testLang", testLang);
            }
        };

        String requestUrl = buildLocalizedUrl(url, params);
        Request request = new GsonRequest<>(
                Request.Method.PATCH,
                requestUrl,
                EventGsonLikeDislikePostResponse.class,
                new Response.Listener<EventGsonLikeDislikePostResponse>() {
                    @Override
                    public void onResponse(EventGsonLikeDislikePostResponse response) {
                        if (!response.success) {
                            // The context is cast to Activity here, so this path needs an Activity
                            // context.
                            MessageHelper.showError((Activity) context, response.message);
                        }

                        // The reply is stamped with the sent vote and question id so a subscriber
                        // can update the right question even if several votes are in flight.
                        response.state = vote;
                        response.questionId = questionId;
                        EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorStr = getErrorMessage(context, url, error, true);
                        EventBus.getDefault().post(new EventGsonPracticeStatsResponse(false, errorStr));
                    }
                }
        );

        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }

    /**
     * Buffers one answered question and immediately starts a background upload of everything still
     * waiting in ResponseStore, including answers left over from earlier failed syncs.
     */
    public void saveAndSyncResponse(final Context context,
                                    String courseId,
                                    String chapterId,
                                    QuestionResponse qres) {

        // Return if not attempted
        if (qres.time < 1) {
            // A response is dropped only when it has no time spent and neither field mo nor mmo
            // holds a value; a zero-time response with a value in mo is kept.
            if (TextUtils.isEmpty(qres.mo) && qres.mmo == null) {
                return;
            }
        }

        // Kept responses are given at least one unit of time, e.g. a kept response with time 0 is
        // sent with time 1.
        if (qres.time < 1)
            qres.time = 1;

        qres.sid = studentId;

        qres.setClient();

        // Keyed by question id, so answering the same question again before a sync succeeds puts
        // the newer response under the existing key.
        ResponseStore.getInstance().put(qres.qid, qres);
        // Uses a loading interface whose methods do nothing, so this upload shows no progress UI;
        // failures still go through notifySyncFailure and, if showErrors is set, an error message.
        syncResponses(
                context,
                courseId,
                chapterId,
                ResponseStore.getInstance().snapshot(),
                new LoadingInterface() {
                    @Override
                    public void show() {

                    }

                    @Override
                    public void startLoading(String message) {

                    }

                    @Override
                    public void endLoading() {

                    }

                    @Override
                    public void setMessage(String message) {

                    }
                });
    }

    /**
     * Tells the server the student left practice for this exam, which closes the practice
     * session; the next synced response starts a new one.
     */
    public void sendExitRequest(final Context context, final String exam, final LoadingInterface loading) {
        // Sent with POST and the exam as a query parameter; a null exam is sent as an empty value
        // so the parameter is always present.
        final String url = "/practice/exit";
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("exam", exam == null ? "" : exam);
            }
        };

        String requestUrl = buildLocalizedUrl(url, params);
        loading.startLoading(context.getString(R.string.loading));
        Request request = new GsonRequest<>(
                Request.Method.POST,
                requestUrl,
                EventSuccessSimpleGson.class,
                new Response.Listener<EventSuccessSimpleGson>() {
                    @Override
                    public void onResponse(EventSuccessSimpleGson response) {
                        // The reply is not inspected; both outcomes only end the loading indicator
                        // and nothing is posted on the event bus.
                        loading.endLoading();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.endLoading();
                    }
                }
        );

        // Uses the retry policy held in the inherited requestQueue field instead of the 15-second,
        // no-retry policy of the fetch methods.
        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }

    /**
     * Uploads one snapshot of buffered responses as a JSON array and, on success, keeps calling
     * itself with fresh snapshots until the store is empty; on failure the entries stay in the
     * store for the next sync.
     */
    private void syncResponses(final Context context,
                               final String courseId,
                               final String chapterId,
                               final HashMap<String, QuestionResponse> responses,
                               final LoadingInterface loading) {
        Collection<QuestionResponse> values = responses.values();
        // The map values are copied into a list so Gson serialises a plain JSON array of
        // responses.
        ArrayList<QuestionResponse> lresponses = new ArrayList<>(values);

        final String url = "/practice/" + courseId + "/" + chapterId + "/responses";
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("startSession", startSession + "");
            }
        };

        String requestUrl = buildLocalizedUrl(url, params);
        loading.startLoading(context.getString(R.string.practice_syncing_responses));

        String jsonBody = new Gson().toJson(lresponses);
        Request request = new GsonBodyRequest<>(
                Request.Method.POST,
                requestUrl,
                EventSuccessSimpleGson.class,
                jsonBody,
                new Response.Listener<EventSuccessSimpleGson>() {
                    @Override
                    public void onResponse(EventSuccessSimpleGson response) {
                        loading.endLoading();

                        if (response.success) {
                            VersionedCache<QuestionResponse> store = ResponseStore.getInstance();
                            // Only the entries of the snapshot that was sent are removed, so
                            // responses saved while this request was in flight stay in the store
                            // and are picked up by the follow-up call below.
                            store.removeEntries(responses);
                            // Cleared only after a success, so every retry after a failure still
                            // asks for a new session until one upload goes through.
                            startSession = false;
                            // Each round sends whatever accumulated during the previous request,
                            // e.g. if two answers were saved while three were uploading, the next
                            // round sends those two and the loop stops when a round ends with an
                            // empty store.
                            if (!store.isEmpty())
                                syncResponses(context, courseId, chapterId, store.snapshot(), loading);
                        } else {
                            notifySyncFailure(context);
                            if (showErrors)
                                MessageHelper.showError((Activity) context, context.getString(R.string.practice_couldnt_sync_responses) + response.message);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.endLoading();
                        notifySyncFailure(context);
                        if (showErrors) {
                            // With showErrors set, a message is shown and the error reported only
                            // when the error carries a non-empty message text.
                            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                                MessageHelper.showError((Activity) context, context.getString(R.string.practice_couldnt_sync_responses) + error.getMessage());
                                getErrorMessage(context, url, error, true);
                            }
                        }
                    }
                }
        );

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }

    /**
     * Loads the chapters of one course that hold bookmarked practice questions of this student and
     * posts them as EventGsonPracticeBookmarkChapters.
     */
    public void fetchBookmarkChapters(final Context context,
                                      final String courseId,
                                      final LoadingInterface loading) {

        // The student id goes in the path, so the student set in the constructor decides whose
        // vault is read.
        final String url = "/students/" + studentId + "/vault/chapters";
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("limit", 0 + "");
                put("courseId", courseId);
                put("type", "practiceQuestion");
            }
        };
        String requestUrl = buildLocalizedUrl(url, params);
        loading.startLoading(context.getString(R.string.practice_getting_bookmarks));
        Request request = new GsonRequest<>(
                Request.Method.GET,
                requestUrl,
                EventGsonPracticeBookmarkChapters.class,
                new Response.Listener<EventGsonPracticeBookmarkChapters>() {
                    @Override
                    public void onResponse(EventGsonPracticeBookmarkChapters response) {
                        // The reply is posted without checking success or showing its message.
                        loading.endLoading();
                        EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.endLoading();
                        String errorStr = getErrorMessage(context, url, error, true);
                        EventBus.getDefault().post(new EventGsonPracticeBookmarkChapters(false, errorStr));
                    }
                }
        );

        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }

    /**
     * Loads one page of the student's bookmarked practice questions, optionally limited to one
     * chapter, and posts it as EventGsonBookmarkQuestions.
     */
    public void fetchBookmarkedQuestions(final Context context,
                                         String chapterId,
                                         final int skip,
                                         int limit,
                                         final ArrayList<String> availableQids,
                                         final LoadingInterface loading) {

        final String url = "/students/" + studentId + "/vault";
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                // A null or empty chapter id leaves the filter out entirely, so bookmarks from all
                // chapters are requested.
                if (!TextUtils.isEmpty(chapterId))
                    put("chapterId", chapterId);

                put("type", "practiceQuestion");
                put("skip", skip + "");
                put("limit", limit + "");
                // The ids the caller already has are sent as one comma-separated value built by
                // joinQids.
                put("availableQids", joinQids(null, availableQids));
            }
        };
        String requestUrl = buildLocalizedUrl(url, params);
        loading.startLoading(context.getString(R.string.practice_getting_bookmarks));
        Request request = new GsonRequest<>(
                Request.Method.GET,
                requestUrl,
                EventGsonBookmarkQuestions.class,
                new Response.Listener<EventGsonBookmarkQuestions>() {
                    @Override
                    public void onResponse(EventGsonBookmarkQuestions response) {
                        loading.endLoading();
                        // The id field is set to 0 before posting so subscribers can tell which
                        // request produced the event.
                        response.id = 0;
                        EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.endLoading();

                        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                            EventBus.getDefault().post(new EventGsonBookmarkQuestions(false, error.getMessage()));

                            // Reporting through getErrorMessage is skipped when showErrors is
                            // false, while the failure event is still posted.
                            if (showErrors) {
                                getErrorMessage(context, url, error, true);
                            }
                        }
                    }
                }
        );

        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }

    /**
     * Loads the course's practice chapters and posts them as EventGsonChaptersResponse, showing
     * the server message first if the reply reports failure.
     */
    public void fetchChapters(final Context context,
                              final String courseId,
                              final LoadingInterface loading) {

        final String url = "/practice/" + courseId + "/chapters";
        // Built with buildUrl and no query parameters, unlike the localized URLs used for
        // questions and responses.
        String requestUrl = buildUrl(url);
        loading.startLoading(context.getString(R.string.practice_getting_chapters));
        Request request = new GsonRequest<>(
                Request.Method.GET,
                requestUrl,
                EventGsonChaptersResponse.class,
                new Response.Listener<EventGsonChaptersResponse>() {
                    @Override
                    public void onResponse(EventGsonChaptersResponse response) {
                        loading.endLoading();
                        if (!response.success) {
                            MessageHelper.showError(context, response.message);
                        }

                        EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.endLoading();
                        String errorStr = getErrorMessage(context, url, error, true);
                        EventBus.getDefault().post(new EventGsonChaptersResponse(false, errorStr));
                    }
                }
        );

        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }

    /**
     * Loads the vote state of a set of question ids with no loading indicator and posts the result
     * as EventGsonGetQidsLikeDislikeResponse, a failed reply included.
     */
    public void fetchQuestionVotes(final Context context, final ArrayList<String> qids) {
        final String url = "/up-vote/get";
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                // Same comma-joined id format as the bookmark status request.
                put("qIds", joinQids(null, qids));
            }
        };

        String requestUrl = buildLocalizedUrl(url, params);

        Request request = new GsonRequest<>(Request.Method.GET,
                requestUrl,
                EventGsonGetQidsLikeDislikeResponse.class,
                new Response.Listener<EventGsonGetQidsLikeDislikeResponse>() {
                    @Override
                    public void onResponse(EventGsonGetQidsLikeDislikeResponse response) {
                        if (!response.success) {
                            MessageHelper.showError(context, response.message);
                        }
                        EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorStr = getErrorMessage(context, url, error, true);
                        EventBus.getDefault().post(new EventGsonGetQidsLikeDislikeResponse(false, errorStr));
                    }
                }
        );

        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }

    /**
     * Loads the practice analysis of a course and posts it as EventGsonPracticeStatsResponse; on a
     * failed reply the context is cast to Activity to show the message.
     */
    public void fetchAnalysis(final Context context,
                              final String courseId,
                              final LoadingInterface loading) {
        final String url = "/practice/" + courseId + "/analysis";
        String requestUrl = buildUrl(url);
        loading.startLoading(context.getString(R.string.loading_analysis));
        Request request = new GsonRequest<>(
                Request.Method.GET,
                requestUrl,
                EventGsonPracticeStatsResponse.class,
                new Response.Listener<EventGsonPracticeStatsResponse>() {
                    @Override
                    public void onResponse(EventGsonPracticeStatsResponse response) {
                        loading.endLoading();
                        if (!response.success) {
                            MessageHelper.showError((Activity) context, response.message);
                        }
                        EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.endLoading();
                        String errorStr = getErrorMessage(context, url, error, true);
                        EventBus.getDefault().post(new EventGsonPracticeStatsResponse(false, errorStr));
                    }
                }
        );

        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }

    /**
     * Lazily created single store of responses waiting to be uploaded; it is static, so every
     * PracticeService in the process shares the same pending answers and the same failure count.
     */
    public static class ResponseStore extends VersionedCache<QuestionResponse> {
        private static ResponseStore instance;

        private ResponseStore() {
            super();
        }

        public static ResponseStore getInstance() {
            // Created on first access with no locking, so the store is expected to be reached from
            // one thread.
            if (instance == null)
                instance = new ResponseStore();
            return instance;
        }
    }
}
