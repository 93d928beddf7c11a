/*
 * Sends and fetches the data of one test, identified by testId, over Volley. Answers are synced,
 * and the test is paused, resumed and submitted, by POSTing a Gson-serialized JSON body;
 * questions, answers, saved-question ids, responses and state are fetched with GET. Answers the
 * server has not yet accepted live in testResponses, keyed by displayed question state, next to
 * the encoded currentQuestion. pauseTest and addResponseToSyncList add to that map and call
 * sendSyncRequest, whose success handler removes the entries the server got unchanged and sends
 * again while any remain. A successful submit sets submitted, after which pause, sync and submit
 * return at once; results reach callers through ResultCallback and EventBus events posted from the
 * handlers.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cache.CacheHelper;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.events.EventGsonTestAnswersResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponsesResponse;
import com.dornerio.tbapp.models.events.EventGsonTestStateResponse;
import com.dornerio.tbapp.models.events.EventShowRetryState;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventTestResponseSyncRequest;
import com.dornerio.tbapp.models.events.EventTestSyncResponse;
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.Section;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestState;
import com.dornerio.tbapp.models.misc.TestToTake;
import com.dornerio.tbapp.models.tests.TestFinish;
import com.dornerio.tbapp.models.tests.TestPause;
import com.dornerio.tbapp.models.tests.TestSubmitted;
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.NorraRioListResponse;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.volley.BaseApi;
import com.dornerio.tbapp.volley.GsonBodyRequest;
import com.dornerio.tbapp.volley.GsonRequest;

import de.greenrobot.event.EventBus;
import errors.RetryableRequest;
import app.goalstate.AppPreferences;
import messages.MessageHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TestApi extends BaseApi {

    /**
     * Used as the log tag for the resume and sync payload logs; other handlers log under literal
     * tags instead.
     */
    private String tag = TestApi.class.getSimpleName();

    /**
     * Every test path is built from this id, and it is stamped with setId onto most response
     * objects before they are delivered or posted.
     */
    private String testId;

    /**
     * Stays null unless the three-argument constructor sets it. Wherever either parentId or
     * parentType is non-null, both are put into the query params, so one of them can go in as
     * null.
     */
    private String parentId = null;
    private String parentType = null;

    /**
     * Responses not yet confirmed by the server, keyed by displayed question state. A later put
     * with the same key replaces the earlier answer. Entries leave the map only when a sync
     * confirms them unchanged, or when a submit succeeds and clears it.
     */
    private Map<String, TestResponse> testResponses;
    /**
     * Encoded one-based section/question position. It is sent as currentQuestion in the sync and
     * submit payloads, but not in the resume payload.
     */
    private String currentQuestion;
    /**
     * A successful sync resets this to zero, so the count only covers failures since the last
     * accepted sync.
     */
    private int syncFailureCount; // Used to store the number of times the sync request has failed

    /**
     * Becomes true only in onSubmitSuccess and is never reset here. Once true, pauseTest,
     * addResponseToSyncList, sendSyncRequest and submitTest all return before sending anything.
     */
    private boolean submitted;

    /**
     * Builds an instance with no parent context, so parentId and parentType stay null and are
     * never added to query params.
     */
    public TestApi(String testId) {
        super();
        this.testId = testId;
        initState();
    }

    /**
     * Starts with no pending responses, the position at section 1, question 1, and no recorded
     * sync failures. Positions are one-based, which is why callers add 1 to their zero-based
     * indices.
     */
    private void initState() {
        testResponses = new HashMap<>();
        currentQuestion = Test.encodeCurrentQuestion(1, 1);
        syncFailureCount = 0;
    }

    /**
     * Counts every failed sync, whether it is a non-success reply or a network error, and warns
     * the user only on multiples of five. Failures 1 to 4 pass silently, the 5th shows the
     * message, 6 to 9 are silent and the 10th shows it again.
     */
    private void notifySyncFailure(Context context) {
        syncFailureCount += 1;
        if (syncFailureCount % 5 == 0) { // 5,10,15 ...
            MessageHelper.showMessage(context, context.getString(R.string.practice_we_have_been_unable_to_sync));
        }
    }

    /**
     * For testId "abc" this returns "/tests/abc". The sync, submit and fetch endpoints append to
     * this base, and many requests use it as their RequestManager key.
     */
    private String testPath() {
        return "/tests" + "/" + testId;
    }

    /**
     * Same as the one-argument constructor, but it also records the parent context that the sync,
     * resume and fetch calls send as query params.
     */
    public TestApi(String testId, String parentId, String parentType) {
        super();
        this.parentId = parentId;
        this.parentType = parentType;
        this.testId = testId;
        initState();
    }

    /**
     * POSTs to the class/student path with status=incomplete and the module id as query params,
     * with no request body. The student id is read from AppPreferences at call time, and the
     * request is keyed by the path without a timestamp.
     */
    public void fetchIncompleteModule(Context context, String moduleId, String classId) {
        final String path = "/class" + "/" + classId + "/student" + "/" + AppPreferences.getStudentId();

        HashMap<String, String> params = new HashMap<>();
        params.put("status", "incomplete");
        params.put("moduleId", moduleId);

        final String endpoint = buildLocalizedUrl(path, params);
        final Request request = new GsonRequest<>(Request.Method.POST, endpoint, ModuleUpdate.class,
                TestApi::onModuleUpdate,
                error -> onModuleUpdateError(context, path, error));

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addRequest(request, path);
    }

    private static void onModuleUpdate(ModuleUpdate response) {

    }

    /**
     * Passes the failure to BaseApi.buildErrorMessage with the same flag pair that the fetch
     * handlers use. Nothing is posted and no callback runs.
     */
    private void onModuleUpdateError(Context context, String path, VolleyError error) {
        buildErrorMessage(context, path, error, true, false);
        boolean isRetryable = error instanceof RetryableRequest;
    }

    /**
     * Asks the server to resume the test with a "resume" task that carries an empty
     * currentQuestion and no responses. It neither reads nor changes testResponses,
     * currentQuestion or submitted. The outcome reaches listeners only as an EventSuccess of type
     * TEST_RESUME_SUCCESS or TEST_RESUME_ERROR.
     */
    public void resumeTest(String lessonId, LoadingInterface loadingInterface) {

        EventTestResponseSyncRequest payload = new EventTestResponseSyncRequest();
        payload.currentQuestion = "";
        payload.responses = new HashMap<>();
        payload.task = "resume";
        Log.d(tag, "sending Question: " + payload.toString());

        String path = testPath();
        // Appending the current time in milliseconds gives each resume its own RequestManager key,
        // unlike the fetch calls, which key by the bare path.
        String cacheKey = path + System.currentTimeMillis();

        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(lessonId)) {
            params.put("lessonId", lessonId);
        }
        // One non-null value is enough to add both keys; the null one is put as it is.
        if (parentId != null || parentType != null) {
            params.put("parentId", parentId);
            params.put("parentType", parentType);
        }
        String endpoint = buildLocalizedUrl(path, params);

        // The loading state starts before the request is queued, and each of the two handlers ends
        // it before doing anything else.
        loadingInterface.startLoading("");
        Request request = new GsonBodyRequest<>(Request.Method.POST, endpoint, EventTestSyncResponse.class,
                new Gson().toJson(payload),
                response -> onResumeSuccess(loadingInterface, response),
                error -> onResumeError(loadingInterface, error));

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addRequest(request, cacheKey);
    }

    /**
     * The body's success flag decides the event. A reply that arrives with success false posts the
     * same TEST_RESUME_ERROR that a network failure does.
     */
    private static void onResumeSuccess(LoadingInterface loadingInterface, EventTestSyncResponse response) {
        loadingInterface.endLoading();

        if (response.success) {
            Log.i("postResumeTest: ", "called");
            EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.TEST_RESUME_SUCCESS));

        } else {
            EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.TEST_RESUME_ERROR));
        }
    }

    private static void onResumeError(LoadingInterface loadingInterface, VolleyError error) {
        loadingInterface.endLoading();
        EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.TEST_RESUME_ERROR));
    }

    /**
     * Stores the response now on screen and moves currentQuestion to the given zero-based indices
     * plus one. For example, sectionIndex 0 and questionIndex 4 encode section 1, question 5. It
     * then starts a sync with shouldPause true, so TestPause is posted only after the server
     * accepts a round.
     */
    public void pauseTest(Context context, int sectionIndex, int questionIndex,
                          String displayedQuestionState, TestResponse testResponse,
                          LoadingInterface loadingInterface, int activityAddress, String lessonId) {

        // A null response is only reported to Crashlytics. The method goes on and stores null
        // under the key.
        if (testResponse == null) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("pauseTest called with null test response"));
        }

        // After a successful submit, nothing is stored or sent and no TestPause event is posted.
        if (submitted)
            return;
        // add current response in a hashmap to sync to server
        testResponses.put(displayedQuestionState, testResponse);
        currentQuestion = Test.encodeCurrentQuestion(sectionIndex + 1, questionIndex + 1);

        // Passes a copy of the map, so puts made while the request is in flight do not change the
        // set being sent, which handleSyncSuccess later compares against.
        sendSyncRequest(context, new HashMap<>(testResponses), true, loadingInterface, activityAddress, lessonId); // Pause the test
    }

    /**
     * Sends every pending response, plus the one on screen, with task "submit" and the last
     * position recorded by pause or sync. The lessonId, parentId and parentType used here are
     * parameters, which hide the fields of the same name. The request is keyed by the bare test
     * path, and the outcome arrives as TestSubmitted or a CANNOT_SUBMIT_TEST EventSuccess.
     */
    public void submitTest(Context context, LoadingInterface loadingInterface,
                           String displayedQuestionState, TestResponse testResponse,
                           int activityAddress, String submitSource, int appTimer,
                           int lastRemT, boolean testStateisActive, String endpointLanguage,
                           String parentType, String parentId, String lessonId) {

        if (submitted)
            return;

        String path = testPath();

        // Prepare request body
        EventTestResponseSyncRequest payload = new EventTestResponseSyncRequest();
        payload.currentQuestion = currentQuestion;
        //add current responses
        testResponses.put(displayedQuestionState, testResponse);
        // The payload holds the map itself, not a copy, but it is turned into JSON while the
        // request is built, so the body is fixed at that moment.
        payload.responses = testResponses;
        payload.task = "submit";

        // Build endpoint URL and add extraParams
        HashMap<String, String> params = new HashMap<>();
        // Any non-empty submitSource adds all five timing and language params together. An empty
        // or null one adds none of them.
        if (!TextUtils.isEmpty(submitSource)) {
            params.put("submit_source", submitSource);
            params.put("app_timer", String.valueOf(appTimer));
            params.put("last_remT", String.valueOf(lastRemT));
            params.put("test_state_is_active", String.valueOf(testStateisActive));
            params.put("testLang", endpointLanguage);
        }
        // Lesson and parent params go out only when all three are non-empty; with any one missing,
        // none is sent.
        if (!TextUtils.isEmpty(lessonId) && !TextUtils.isEmpty(parentId) && !TextUtils.isEmpty(parentType)) {
            params.put("lessonId", lessonId);
            params.put("parentId", parentId);
            params.put("parentType", parentType);
        }
        String url = buildLocalizedUrl(path, params);

        // Build request object
        loadingInterface.startLoading(context.getString(R.string.submitting));
        Request request = new GsonBodyRequest<EventTestSyncResponse>(Request.Method.POST, url, EventTestSyncResponse.class,
                new Gson().toJson(payload),
                response -> onSubmitSuccess(loadingInterface, activityAddress, response),
                error -> handleSubmitError(loadingInterface, context, path, error));

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addRequest(request, path);
    }

    /**
     * Event handlers for submitted test
     */

    private void onSubmitSuccess(LoadingInterface loadingInterface, int activityAddress, EventTestSyncResponse response) {
        loadingInterface.endLoading();

        if (response.success) {
            submitted = true;
            testResponses.clear();

            TestSubmitted event = new TestSubmitted();
            event.setActivityAddress(activityAddress);
            EventBus.getDefault().post(event);// This is submit event generated

        } else {
            EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.CANNOT_SUBMIT_TEST));
        }
    }

    /**
     * Posts CANNOT_SUBMIT_TEST before the loading state ends, then hands the error and path to
     * BaseApi.getErrorMessage. submitted and testResponses are left as they were.
     */
    private void handleSubmitError(LoadingInterface loadingInterface, Context context, String path, VolleyError error) {
        EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.CANNOT_SUBMIT_TEST));
        loadingInterface.endLoading();
        getErrorMessage(context, path, error, true);
    }


    /*
        Method to store a response locally and sync the pending responses with the server.
     */
    public void addResponseToSyncList(Context context,
                                      int sectionIndex,
                                      int questionIndex,
                                      String displayedQuestionState,
                                      TestResponse testResponse,
                                      int activityAddress,
                                      String lessonId
    ) {
        if (testResponse == null) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("addResponseToSyncList called with null TestResponse"));
        }

        if (submitted)
            return;
        //add current response
        testResponses.put(displayedQuestionState, testResponse);
        currentQuestion = Test.encodeCurrentQuestion(sectionIndex + 1, questionIndex + 1);

        // Every method is empty, so sendSyncRequest and its handlers can call startLoading and
        // endLoading with no visible effect for this background sync.
        LoadingInterface loadingInterface = new LoadingInterface() {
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
        };

        sendSyncRequest(context, new HashMap<>(testResponses), false, loadingInterface, activityAddress, lessonId);
    }

    /**
     * Sends one "sync" round for the given snapshot. Each round gets its own timestamped key, and
     * its success handler decides whether another round follows. The context, shouldPause flag,
     * activity address and lesson id are passed on unchanged so that later rounds behave like the
     * first.
     */
    private void sendSyncRequest(Context context,
                                 Map<String, TestResponse> tempResponses,
                                 final boolean shouldPause,
                                 LoadingInterface loadingInterface,
                                 int activityAddress,
                                 String lessonId) {
        // Checked here as well because handleSyncSuccess calls this method again. A submit that
        // succeeds between rounds stops the chain.
        if (submitted)
            return;

        // Prepare request body
        EventTestResponseSyncRequest payload = new EventTestResponseSyncRequest();
        payload.currentQuestion = currentQuestion;
        payload.responses = tempResponses;
        payload.task = "sync";
        Log.d(tag, "sending Question: " + payload.toString());

        String path = testPath();
        String cacheKey = path + System.currentTimeMillis();

        // Build URL and add extraParams
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(lessonId)) {
            params.put("lessonId", lessonId);
        }
        if (parentId != null || parentType != null) {
            params.put("parentId", parentId);
            params.put("parentType", parentType);
        }
        String url = buildLocalizedUrl(path, params);

        // The responses as sent, to tell on success which ones have not changed since
        JsonObject sent = new Gson().toJsonTree(tempResponses).getAsJsonObject();

        // Build network request
        loadingInterface.startLoading(context.getString(R.string.practice_syncing_responses));
        Request request = new GsonBodyRequest<>(Request.Method.POST, url, EventTestSyncResponse.class,
                new Gson().toJson(payload),
                response -> handleSyncSuccess(loadingInterface, tempResponses, sent, context, shouldPause, activityAddress, lessonId, response),
                error -> handleSyncError(loadingInterface, context, error));

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addRequest(request, cacheKey);
    }

    /**
     * On a reply whose success flag is true, this resets the failure count, removes the confirmed
     * entries, sends the rest, and then posts TestPause and TestFinish as they apply. On a
     * non-success reply, the entries stay pending and only the failure count moves.
     */
    private void handleSyncSuccess(LoadingInterface loadingInterface, Map<String, TestResponse> tempMap, JsonObject sent, Context context, final boolean shouldPause,
                                   int activityAddress, String lessonId,
                                   EventTestSyncResponse response) {

        loadingInterface.endLoading();

        if (response.success) {
            Log.d("TestApi", "syncQuestion response " + response.toString());

            syncFailureCount = 0;  // reset the failure count to 0

            //if sync is successful then remove the synced responses from the map
            //that we maintain till submit; one changed since it was sent stays for the next round.
            JsonObject now = new Gson().toJsonTree(testResponses).getAsJsonObject();
            for (Map.Entry<String, TestResponse> entry : tempMap.entrySet()) {
                if (Objects.equals(sent.get(entry.getKey()), now.get(entry.getKey())))
                    testResponses.remove(entry.getKey());
            }

            // only sync remaining responses
            if (!testResponses.isEmpty()) {
                // The next round reuses shouldPause, so in a pause chain TestPause is posted after
                // every successful round, including this one, which posts right after queuing the
                // next.
                sendSyncRequest(context, new HashMap<>(testResponses), shouldPause, loadingInterface, activityAddress, lessonId);
            }

            if (shouldPause) {
                TestPause event = new TestPause();
                event.setActivityAddress(activityAddress);
                EventBus.getDefault().post(event);  // Generate paused event
            }

            // A negative remaining time in the reply posts TestFinish whether or not this round
            // was a pause.
            if (response.data.remT < 0) {
                TestFinish event = new TestFinish();
                event.setActivityAddress(activityAddress);
                EventBus.getDefault().post(event);
            }
        } else {
            notifySyncFailure(context);
        }
    }

    /**
     * Failed entries stay in testResponses, so the next pause, added response or submit sends them
     * again.
     */
    private void handleSyncError(LoadingInterface loadingInterface, Context context, VolleyError error) {
        loadingInterface.endLoading();
        notifySyncFailure(context);
    }

    /**
     * Method to fetch saved questions
     */
    public void fetchNorraRio(Context context, String lessonId, final ResultCallback<List<String>> callback) {
        String path = "/saved-question" + "/test" + "/" + testId;

        // Build API endpoint and add params
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(lessonId)) {
            params.put("lessonId", lessonId);
        }
        if (parentId != null || parentType != null) {
            params.put("parentId", parentId);
            params.put("parentType", parentType);
        }
        String url = buildV1Url(path, params);

        // Clears the whole CacheHelper cache, not just the entry for this URL, before the request
        // is queued.
        CacheHelper.getInstance(context).getCache().clear();
        Request request = new GsonRequest<>(Request.Method.GET, url, NorraRioListResponse.class,
                response -> deliverSavedQuestionIds(callback, response),
                error -> onNorraRioError(context, path, callback, error));

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addRequest(request, path);
    }

    /**
     * When the body has no data object, neither onSuccess nor onFailure is called and no event is
     * posted.
     */
    private static void deliverSavedQuestionIds(ResultCallback<List<String>> callback, NorraRioListResponse response) {
        // Deliver saved questions to callback
        if (response.getData() != null) {
            callback.onSuccess(response.getData().getQids());
        }
    }

    /**
     * The callback gets BaseApi's error type and a built message. A retry-state event and an
     * answers response carrying the same message are then posted.
     */
    private void onNorraRioError(Context context, String path, ResultCallback<List<String>> callback, VolleyError error) {
        String message = buildErrorMessage(context, path, error, true, false);
        callback.onFailure(getErrorType(error), message);
        EventBus.getDefault().post(new EventShowRetryState(true));
        EventBus.getDefault().post(new EventGsonTestAnswersResponse(message));
    }

    /**
     * testLang is always sent, and the lesson and parent params follow the shared rules. The cache
     * is cleared before the GET, and the answer map goes to the callback.
     */
    public void fetchTestAnswers(Context context, String testLang, String lessonId, final ResultCallback<HashMap<String, TestAnswer>> callback) {

        String path = testPath() + "/answers";

        // Build API endpoint and add options to form parameters
        HashMap<String, String> params = new HashMap<>();
        params.put("testLang", testLang);
        if (!TextUtils.isEmpty(lessonId)) {
            params.put("lessonId", lessonId);
        }
        if (parentId != null || parentType != null) {
            params.put("parentId", parentId);
            params.put("parentType", parentType);
        }
        String url = buildLocalizedUrl(path, params);

        CacheHelper.getInstance(context).getCache().clear();
        Request request = new GsonRequest<>(Request.Method.GET, url, EventGsonTestAnswersResponse.class,
                response -> deliverTestAnswers(callback, response),
                error -> onTestAnswersError(context, path, callback, error));

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addRequest(request, path);
    }

    /**
     * Each answer is stripped and the response stamped with testId before the callback runs. The
     * response is posted on both outcomes, with error code 0 marking a server-side failure, unlike
     * the getErrorType code used for network errors.
     */
    private void deliverTestAnswers(ResultCallback<HashMap<String, TestAnswer>> callback, EventGsonTestAnswersResponse response) {
        if (response.success) {
            for (TestAnswer answer : response.data.values()) {
                answer.stripAll();
            }
            response.setId(testId);

            // Deliver to callback
            callback.onSuccess(response.data);

        } else {
            callback.onFailure(0, response.message);
        }
        EventBus.getDefault().post(response);
    }

    private void onTestAnswersError(Context context, String path, ResultCallback<HashMap<String, TestAnswer>> callback, VolleyError error) {
        String message = buildErrorMessage(context, path, error, true, false);
        callback.onFailure(getErrorType(error), message);
        EventBus.getDefault().post(new EventShowRetryState(true));
        EventBus.getDefault().post(new EventGsonTestAnswersResponse(message));
    }

    /**
     * Fetches the same answers path with no query params and without clearing the cache, and
     * delivers the whole response object instead of just its map.
     */
    public void fetchCachedAnswers(Context context, final ResultCallback<EventGsonTestAnswersResponse> callback) {

        String path = testPath() + "/answers";
        String url = buildUrl(path);
        Request request = new GsonRequest<>(Request.Method.GET, url, EventGsonTestAnswersResponse.class,
                response -> deliverTestAnswersWithId(callback, response),
                error -> onAnswersFetchError(context, path, callback, error));

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addRequest(request, path);
    }

    /**
     * On failure, the callback's message is the response id when one is set, and otherwise the
     * server message.
     */
    private void deliverTestAnswersWithId(ResultCallback<EventGsonTestAnswersResponse> callback, EventGsonTestAnswersResponse response) {
        if (response.success) {
            for (TestAnswer answer : response.data.values()) {
                answer.stripAll();
            }
            response.setId(testId);

            // Deliver to callback
            callback.onSuccess(response);

        } else if (!TextUtils.isEmpty(response.getId())) {
            callback.onFailure(0, response.getId());

        } else {
            callback.onFailure(0, response.message);
        }
        EventBus.getDefault().post(response);
    }

    private void onAnswersFetchError(Context context, String path, ResultCallback<EventGsonTestAnswersResponse> callback, VolleyError error) {
        String message = buildErrorMessage(context, path, error, true, false);
        callback.onFailure(getErrorType(error), message);
        EventBus.getDefault().post(new EventGsonTestAnswersResponse(message));
    }

    /**
     * A thin wrapper that only drives the loading state. loadingInterface may be null, and the
     * questions themselves reach listeners through the EventGsonTestResponse that the fetch posts.
     */
    public void loadTestQuestions(Context context, String testLang, String lessonId, LoadingInterface loadingInterface) {

        if (loadingInterface != null) {
            loadingInterface.startLoading(context.getString(R.string.loading));
        }
        fetchTestToTake(context, testLang, lessonId, new ResultCallback<TestToTake>() {
            @Override
            public void onSuccess(TestToTake payload) {

                if (loadingInterface != null) {
                    loadingInterface.endLoading();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

                if (loadingInterface != null) {
                    loadingInterface.endLoading();
                }
            }
        });
    }

    /**
     * GETs the test with testLang, plus the lesson and parent params under the shared rules.
     * processTestToTake prepares the questions before the callback and listeners see them.
     */
    public void fetchTestToTake(Context context, String testLang, String lessonId, final ResultCallback<TestToTake> callback) {

        String path = testPath();

        // Build API endpoint and add options to form parameters
        HashMap<String, String> params = new HashMap<>();
        params.put("testLang", testLang);
        if (!TextUtils.isEmpty(lessonId)) {
            params.put("lessonId", lessonId);
        }
        if (parentId != null || parentType != null) {
            params.put("parentId", parentId);
            params.put("parentType", parentType);
        }
        String url = buildLocalizedUrl(path, params);

        Request request = new GsonRequest<>(Request.Method.GET, url, EventGsonTestResponse.class,
                response -> processTestToTake(context, url, callback, path, response),
                error -> onTestToTakeError(context, path, callback, error));

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addRequest(request, path);
    }

    /**
     * Handles three cases: a null body is replaced by a response carrying an error message and is
     * reported; a body without data or sections is reported with its URL; otherwise questions are
     * numbered and stripped. The callback, if any, runs before the response is stamped with testId
     * and posted, so listeners get the event in every case.
     */
    private void processTestToTake(Context context, String url, ResultCallback<TestToTake> callback, String path, EventGsonTestResponse response) {
        // Report an empty response
        if (response == null) {
            String message = context.getString(R.string.empty_data_from_server);
            response = new EventGsonTestResponse(message);
            FirebaseCrashlytics.getInstance().setCustomKey("testId", testId);
            FirebaseCrashlytics.getInstance().recordException(new Exception(message));
        } else if (response.data == null || response.data.sections == null) {
            AppUtils.reportError("Empty test for url " + url);
        } else {
            // Parse data and assign position to questions in each section
            TestToTake test = response.data;
            for (Section section : test.sections) {
                // Sections with no questions are skipped here, as in processTestQuestions.
                if (section == null || section.questions == null) {
                    continue;
                }
                // Numbering restarts at each section and is one-based. A section with three
                // questions gets positions 1, 2 and 3, and the next section starts again at 1.
                int i = 0;
                for (TestQuestion question : section.questions) {
                    question.position = ++i;
                    question.stripAll();
                }
            }
        }

        // Deliver to callback
        if (callback != null) {
            if (response.success) {
                callback.onSuccess(response.data);
            } else {
                // Server-side failure is signalled with code 0 and an empty message.
                callback.onFailure(0, "");
            }
        }
        response.setId(testId);
        Log.e("getTestQuestions", path);
        EventBus.getDefault().post(response);
    }

    private void onTestToTakeError(Context context, String path, ResultCallback<TestToTake> callback, VolleyError error) {
        String message = buildErrorMessage(context, path, error, true, false);
        callback.onFailure(getErrorType(error), message);
        EventBus.getDefault().post(new EventShowRetryState(true));
        EventBus.getDefault().post(new EventGsonTestResponse(message));
    }

    /**
     * Fetches the test with no query params and passes the whole response object, not only its
     * data, to the callback.
     */
    public void fetchCachedTestQuestions(Context context, final ResultCallback<EventGsonTestResponse> callback) {
        String path = testPath();
        String url = buildUrl(path);
        Request request = new GsonRequest<>(Request.Method.GET, url, EventGsonTestResponse.class,
                response -> processTestQuestions(context, url, callback, response),
                error -> onTestQuestionsError(context, path, callback, error));

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addRequest(request, path);
    }

    private void processTestQuestions(Context context, String url, ResultCallback<EventGsonTestResponse> callback, EventGsonTestResponse response) {
        // Report an empty response
        if (response == null) {
            String message = context.getString(R.string.empty_data_from_server);
            response = new EventGsonTestResponse(message);
            FirebaseCrashlytics.getInstance().setCustomKey("testId", testId);
            FirebaseCrashlytics.getInstance().recordException(new Exception(message));
        } else if (response.data == null || response.data.sections == null) {
            AppUtils.reportError("Empty test for url " + url);
        } else {
            // Parse data and assign position to questions in each section
            TestToTake test = response.data;
            for (Section section : test.sections) {
                if (section == null || section.questions == null) {
                    continue;
                }
                int i = 0;
                for (TestQuestion question : section.questions) {
                    question.position = ++i;
                    question.stripAll();
                }
            }
        }

        // Deliver to callback
        if (callback != null) {
            // Here testId is stamped only on success and before the callback runs. On failure, the
            // posted response carries no id from this method.
            if (response.success) {
                response.setId(testId);
                callback.onSuccess(response);
            } else {
                callback.onFailure(0, "");
            }
        }
        EventBus.getDefault().post(response);
    }

    private void onTestQuestionsError(Context context, String path, ResultCallback<EventGsonTestResponse> callback, VolleyError error) {
        String message = buildErrorMessage(context, path, error, true, false);
        callback.onFailure(getErrorType(error), message);
        // Unlike onTestToTakeError, no retry-state event is posted on this path.
        EventBus.getDefault().post(new EventGsonTestResponse(message));
    }

    /**
     * Wrapper that shows loading while fetchTestResponses runs. A null loadingInterface is
     * allowed, and the responses reach listeners through the posted event.
     */
    public void loadTestResponses(Context context, String lessonId, LoadingInterface loadingInterface) {
        if (loadingInterface != null) {
            loadingInterface.startLoading(context.getString(R.string.loading));
        }
        fetchTestResponses(context, lessonId, new ResultCallback<HashMap<String, TestResponse>>() {
            @Override
            public void onSuccess(HashMap<String, TestResponse> payload) {
                if (loadingInterface != null) {
                    loadingInterface.endLoading();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (loadingInterface != null) {
                    loadingInterface.endLoading();
                }
            }
        });
    }

    /**
     * GETs the saved responses for this test, with the lesson and parent params under the shared
     * rules, and without clearing the cache.
     */
    public void fetchTestResponses(Context context, String lessonId, final ResultCallback<HashMap<String, TestResponse>> callback) {
        String path = testPath() + "/responses";
        // Build API endpoint and add form parameters
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(lessonId)) {
            params.put("lessonId", lessonId);
        }
        if (parentId != null || parentType != null) {
            params.put("parentId", parentId);
            params.put("parentType", parentType);
        }
        String url = buildLocalizedUrl(path, params);

        Request request = new GsonRequest<>(Request.Method.GET, url, EventGsonTestResponsesResponse.class,
                response -> deliverTestResponseMap(callback, path, response),
                error -> onTestResponsesError(context, path, callback, error));

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addRequest(request, path);
    }

    /**
     * The callback receives the response map before testId is stamped on the response. The
     * response is posted on both outcomes.
     */
    private void deliverTestResponseMap(final ResultCallback<HashMap<String, TestResponse>> callback, String path, EventGsonTestResponsesResponse response) {
        // Deliver to callback
        if (response.success) {
            callback.onSuccess(response.data);
            response.setId(testId);
        } else {
            callback.onFailure(0, response.message);
        }
        Log.e("getTestResponses", path);
        EventBus.getDefault().post(response);
    }

    private void onTestResponsesError(Context context, String path, ResultCallback<HashMap<String, TestResponse>> callback, VolleyError error) {

        String message = buildErrorMessage(context, path, error, true, false);
        callback.onFailure(getErrorType(error), message);
        EventBus.getDefault().post(new EventShowRetryState(true));
        EventBus.getDefault().post(new EventGsonTestResponsesResponse(message));
    }

    /**
     * Clears the whole CacheHelper cache, then fetches the responses with no query params and
     * delivers the full response object.
     */
    public void fetchCachedTestResponses(Context context, final ResultCallback<EventGsonTestResponsesResponse> callback) {
        String path = testPath() + "/responses";
        String url = buildUrl(path);
        CacheHelper.getInstance(context).getCache().clear();
        Request request = new GsonRequest<>(Request.Method.GET, url, EventGsonTestResponsesResponse.class,
                response -> deliverTestResponseList(callback, response),
                error -> onTestResponseListError(context, path, callback, error));

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addRequest(request, path);
    }

    private void deliverTestResponseList(ResultCallback<EventGsonTestResponsesResponse> callback, EventGsonTestResponsesResponse response) {
        if (response.success) {
            response.setId(testId);
            // Deliver to callback
            callback.onSuccess(response);

        } else {
            callback.onFailure(0, response.message);
        }
        EventBus.getDefault().post(response);
    }

    private void onTestResponseListError(Context context, String path, ResultCallback<EventGsonTestResponsesResponse> callback, VolleyError error) {
        String message = buildErrorMessage(context, path, error, true, false);
        callback.onFailure(getErrorType(error), message);
        EventBus.getDefault().post(new EventGsonTestResponsesResponse(message));
    }

    /**
     * Unlike the other load wrappers, this has no null check, so loadingInterface must not be
     * null.
     */
    public void loadTestState(Context context, String testLang, String lessonId, LoadingInterface loadingInterface) {

        loadingInterface.startLoading("");

        fetchTestState(context, testLang, lessonId, new ResultCallback<TestState>() {
            @Override
            public void onSuccess(TestState state) {
                loadingInterface.endLoading();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                loadingInterface.endLoading();
            }
        });
    }

    /**
     * Sends client=android and a converted language code, with lesson and parent params under the
     * shared rules. testLang must not be null, because a switch on a null String throws
     * NullPointerException. For example, "Telugu" is sent as "te", and any unmatched name is sent
     * as "en".
     */
    public void fetchTestState(Context context, String testLang, String lessonId, final ResultCallback<TestState> callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("client", "android");
        testLang = toLanguageCode(testLang);  // convert testLang from Hindi to hn|Telugu to te

        params.put("testLang", testLang);
        if (!TextUtils.isEmpty(lessonId)) {
            params.put("lessonId", lessonId);
        }
        if (parentId != null || parentType != null) {
            params.put("parentId", parentId);
            params.put("parentType", parentType);
        }
        String path = testPath() + "/state";
        String url = buildLocalizedUrl(path, params);

        Request request = new GsonRequest<>(Request.Method.GET, url, EventGsonTestStateResponse.class,
                response -> deliverTestState(callback, path, response),
                error -> onTestStateError(context, path, callback, error));

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addRequest(request, path);
    }

    /**
     * testId is stamped before the success check, so the posted event carries it on both outcomes.
     */
    private void deliverTestState(ResultCallback<TestState> callback, String path, EventGsonTestStateResponse response) {
        response.setId(testId);
        if (response.success) {
            // Deliver to callback
            callback.onSuccess(response.data);
        } else {
            callback.onFailure(0, response.message);
        }
        Log.e("getTestStateEvent", path);
        EventBus.getDefault().post(response);
    }

    private void onTestStateError(Context context, String path, ResultCallback<TestState> callback, VolleyError error) {
        String message = buildErrorMessage(context, path, error, true, false);
        callback.onFailure(getErrorType(error), message);
        EventBus.getDefault().post(new EventGsonTestStateResponse(message));
    }

    /**
     * Sends only client=android and no language, lesson or parent params, and delivers the whole
     * state response.
     */
    public void fetchCachedTestState(Context context, final ResultCallback<EventGsonTestStateResponse> callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("client", "android");

        String path = testPath() + "/state";
        String url = buildLocalizedUrl(path, params);

        Request request = new GsonRequest<>(Request.Method.GET, url, EventGsonTestStateResponse.class,
                response -> deliverTestStateResponse(callback, response),
                error -> onTestStateResponseError(context, path, callback, error));

        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addRequest(request, path);
    }

    private void deliverTestStateResponse(ResultCallback<EventGsonTestStateResponse> callback, EventGsonTestStateResponse response) {
        response.setId(testId);
        if (response.success) {
            callback.onSuccess(response); // Deliver to callback
        } else {
            callback.onFailure(0, response.message); // Callback unsuccessful
        }
        EventBus.getDefault().post(response);
    }

    private void onTestStateResponseError(Context context, String path, ResultCallback<EventGsonTestStateResponse> callback, VolleyError error) {
        String message = buildErrorMessage(context, path, error, true, false);
        callback.onFailure(getErrorType(error), message);
        EventBus.getDefault().post(new EventGsonTestStateResponse(message));
    }

    /**
     * Matches the exact, case-sensitive spellings listed. "Hindi" gives "hn", while "hindi" or any
     * unlisted name falls through to "en".
     */
    public String toLanguageCode(String lang) {
        switch (lang) {
            case "Hindi":
                return "hn";
            case "Telugu":
                return "te";
            case "Tamil":
                return "ta";
            case "Marathi":
                return "mr";
            case "Malayalam":
                return "ml";
            case "Gujarati":
                return "gu";
            case "Punjabi":
                return "pa";
            case "Bengali":
                return "bn";
            case "Assamese":
                return "as";
            case "Kannada":
                return "kn";
            case "Oria":
                return "or";
            case "Urdu":
                return "ur";
            case "Santhali":
                return "sat";
            case "Maithili":
                return "mai";
            case "Kashmiri":
                return "ks";
            case "Dogri":
                return "doi";
            case "Sanskrit":
                return "sa";
            case "Bodo":
                return "brx";
            case "Manipuri":
                return "mni";
            case "Sindhi":
                return "sd";
            case "Konkani":
                return "kok";
            case "Nepali":
                return "ne";
            default:
                return "en";
        }
    }
}
