/*
 * Wraps the signed-in student's profile, enrollment, payment-history and sign-on token endpoints
 * on top of the BaseApi URL and error helpers. Each method builds a URL, pairs a GsonRequest with
 * a success and an error listener, and queues it on RequestManager.instance tagged with the
 * endpoint path. Results come back through a ResultCallback, a LoadingInterface loader, EventBus
 * posts, or a mix of these. Successful responses are mirrored into AppPreferences: the registered
 * exam list, the FCM id, the saved student and the server token. updateCurrentExam needs
 * enrollCourses to succeed before its own request is queued. refreshToken keeps the token alive by
 * arming TokenRefreshAlarm for its next run.
 */
package com.dornerio.tbapp.volley;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.network.RequestManager;
import app.network.ResultCallback;
import app.goalstate.AppPreferences;
import app.network2.CrashlyticsEventLogger;
import app.network2.ResourceStringUtil;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.RegistrationEvent;
import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.events.EventExamChange;
import com.dornerio.tbapp.models.events.EventGsonConstants;
import com.dornerio.tbapp.models.events.EventGsonStudent;
import com.dornerio.tbapp.models.events.EventGsonTBPass;
import com.dornerio.tbapp.models.events.EventGsonToken;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.events.EventTransactionReceiptDetails;
import com.dornerio.tbapp.models.events.EventTransactionsResponse;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.Student;
import de.greenrobot.event.EventBus;
import messages.MessageHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ProfileApi extends BaseApi{
    /**
     * Query keys for a value map passed to updateProfile or sendPartialProfileUpdate; this class
     * itself never reads them.
     */
    public static String NAME_KEY = "name";
    public static String PIN_KEY = "pin";
    public static String DOB_KEY = "dob";
    public static String CATEGORY_KEY = "category";
    public static String DEGREES_KEY = "degrees";
    public static String TBLANG_KEY = "tblang";
    /**
     * updateGcmId writes the id under this key, and the GCMID branch of sendPartialProfileUpdate
     * reads it back from the same map, so both sides depend on this one key.
     */
    private static String FCM_ID_KEY = "fcmid";
    private static String ANDROID_VERSION_KEY = "android_version";

    /**
     * Chooses what sendPartialProfileUpdate stores locally after a successful update. GCMID saves
     * the FCM id and the app version code, and LOCATION marks that a location is set. COINS and
     * NOT_IMPORTANT store nothing.
     */
    public enum PROFILE_UPDATE_TYPE{
        COINS,GCMID,LOCATION,NOT_IMPORTANT
    }


    /**
     * Fallback for a failed or timed-out token request. It re-arms the refresh alarm 12 hours out
     * (12 × 60 × 60 × 1000 = 43,200,000 ms). It reports an error only when one exists, because the
     * timeout path passes null.
     */
    private void scheduleTokenRetry(Context context, VolleyError error){
        TokenRefreshAlarm.scheduleRefresh(context, 12 * 60 * 60 * 1000);
        if (error != null){
            getErrorMessage(context, "", error, false);
        }
    }

    /**
     * Stores a usable token and schedules the next refresh from its expiry. A response with
     * success false or an empty token falls back to the 12-hour retry instead.
     */
    private void handleTokenResponse(Context context, EventGsonToken response){
        if (!response.success || TextUtils.isEmpty(response.data.token)) {
            TokenRefreshAlarm.scheduleRefresh(context, 12 * 60 * 60 * 1000);
        } else {
            AppPreferences.setServerToken(response.data.token, response.data.tokenExpiry);
            // The remaining lifetime is multiplied by 1000 to get milliseconds. With 2,592,000 (30
            // days) left this gives 2,592,000,000 ms, and subtracting 5 days (432,000,000 ms) arms
            // the alarm 25 days from now. With under five days left the delay is negative, so the
            // alarm time already lies in the past.
            long expiryRemaining = AppPreferences.getTokenExpiryRemaining() * 1000L;
            // refresh five days before the token expires
            TokenRefreshAlarm.scheduleRefresh(
                    context,
                    expiryRemaining - TimeUnit.MILLISECONDS.convert(5, TimeUnit.DAYS)
            );
        }
    }

    /**
     * Removes the given course ids from the server enrollment. On success it also removes them
     * from the locally stored registered exams before calling back.
     */
    public void deactivateCourses(final Context context,final Collection<String> courses, final ResultCallback<EventSuccessSimpleGson> callback) {
        HashMap<String, String> params = new HashMap<>();
        // TextUtils.join sends all ids as one comma-separated value, so [a, b] becomes "a,b".
        params.put("courses", TextUtils.join(",",courses));
        String url = buildLocalizedUrl("/students/me/enrollments/deactivate", params);
        GsonRequest<EventSuccessSimpleGson> gsonRequest = new GsonRequest<>(
                Request.Method.POST, url, EventSuccessSimpleGson.class, new Response.Listener<EventSuccessSimpleGson>() {

            @Override
            public void onResponse(EventSuccessSimpleGson response) {
                if (response.success) {
                    ArrayList<String> enrolledCourses = AppPreferences.getRegisteredExams();
                    // removeAll drops every stored copy of each id and ignores ids that were not
                    // registered.
                    enrolledCourses.removeAll(courses);
                    AppPreferences.setRegisteredExams(enrolledCourses);

                    callback.onSuccess(response);
                } else {
                    // A response with success false is reported as error type 0 with an empty
                    // message, as in the other callback-based methods here.
                    callback.onFailure(0, "");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String message = getErrorMessage(context, "/students/me/enrollments/deactivate", error, true);
                callback.onFailure(getErrorType(error),message);
            }
        });
        gsonRequest.setRetryPolicy(requestQueue);
        RequestManager.instance.addRequest(gsonRequest, "/students/me/enrollments/deactivate");
    }

    /**
     * Fire-and-forget switch of the server's current course. Both listeners ignore the result and
     * no local state changes, so the caller learns nothing of the outcome.
     */
    public void updateCurrentCourse(final Context context, final String examId) {
        HashMap<String,String> params = new HashMap<String, String>() {
            {
                put("course", examId);
            }
        };

        String url = buildLocalizedUrl("/students/me/currentcourse", params);
        GsonRequest<EventSuccessSimpleGson> gsonRequest = new GsonRequest<>(
                Request.Method.POST, url, EventSuccessSimpleGson.class, new Response.Listener<EventSuccessSimpleGson>() {
            @Override
            public void onResponse(EventSuccessSimpleGson response) {
                //nothing to do.
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //nothing to do
            }
        });
        gsonRequest.setRetryPolicy(requestQueue);
        RequestManager.instance.addRequest(gsonRequest, "/students/me/currentcourse");
    }

    /**
     * Enrolls the courses first and only queues the current-course request once enrollment
     * succeeds, so the server is never told to switch to a course that is not enrolled. When
     * enrollment fails, the error is shown and the loader started here is ended.
     */
    public void updateCurrentExam(final Context context, final String examId, final ArrayList<String> courses, final LoadingInterface li) {
        li.startLoading(context.getString(com.dornerio.tbapp.resource_module.R.string.profile_updating_examds));
        HashMap<String,String> params = new HashMap<String, String>() {
            {
                put("courses", TextUtils.join(",",courses));
                put("course", examId);
            }
        };

        String url = buildLocalizedUrl("/students/me/currentcourse", params);
        // Built here but queued only from the enrollment success callback below. Its listeners end
        // the loader that this method started.
        final GsonRequest<EventSuccessSimpleGson> gsonRequest = new GsonRequest<>(
                Request.Method.POST, url, EventSuccessSimpleGson.class, new Response.Listener<EventSuccessSimpleGson>() {
            @Override
            public void onResponse(EventSuccessSimpleGson response) {
                li.endLoading();

                if (response.success) {
                    // EventExamChange subscribers get the new exam id only after the server has
                    // accepted the switch.
                    EventBus.getDefault().post(new EventExamChange(examId));
                } else {
                    MessageHelper.showError(context,context.getString(com.dornerio.tbapp.resource_module.R.string.profile_could_not_register));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                li.endLoading();

                getErrorMessage(context, "/students/me/currentcourse", error, true);
            }
        });

        gsonRequest.setRetryPolicy(requestQueue);
        // When the enrollment response has success false, enrollCourses reports type 0 with an
        // empty message, and that message is what showError receives.
        enrollCourses(context,courses, new ResultCallback<EventSuccessSimpleGson>() {
            @Override
            public void onSuccess(EventSuccessSimpleGson eventSuccessSimpleGson) {
                RequestManager.instance.addRequest(gsonRequest, "/students/me/currentcourse");
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                li.endLoading();
                MessageHelper.showError(context,errorMsg);
            }
        });
    }

    /**
     * Registers the FCM id together with the app's version code, sent as a string. On success, the
     * GCMID branch stores both locally.
     */
    public void updateGcmId(final Context context, final String gcmID, final LoadingInterface li){
        HashMap<String, String> fields = new HashMap<>();
        fields.put(FCM_ID_KEY, gcmID);
        fields.put(ANDROID_VERSION_KEY, "" + AppUtils.getVersionCode(context));
        updateProfileWithType(context, fields, PROFILE_UPDATE_TYPE.GCMID, li);
    }

    public void updateProfile(final Context context,final HashMap<String, String> values, final LoadingInterface li) {
        updateProfileWithType(context, values, PROFILE_UPDATE_TYPE.NOT_IMPORTANT, li);
    }

    /**
     * Loader wrapper over sendPartialProfileUpdate. li may be null; when present it is ended on
     * both outcomes, and the result itself is dropped.
     */
    public void updateProfileWithType(final Context context, final HashMap<String, String> values, final PROFILE_UPDATE_TYPE type, final LoadingInterface li) {
        if (li != null)
            li.startLoading(context.getString(com.dornerio.tbapp.resource_module.R.string.profile_updating_profile));
        sendPartialProfileUpdate(context, values, type, new ResultCallback<EventSuccessSimpleGson>() {
            @Override
            public void onSuccess(EventSuccessSimpleGson response) {
                if (li != null) li.endLoading();
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                if (li != null) li.endLoading();
            }
        });

    }


    /**
     * Sends values as query parameters of the localized /students/me/partial URL.
     * handleSimpleResponse decides success, and only then does type select a local write and the
     * callback get onSuccess. Otherwise the callback gets onFailure(0, "").
     */
    public void sendPartialProfileUpdate(final Context context, final HashMap<String, String> values, final PROFILE_UPDATE_TYPE type, final ResultCallback<EventSuccessSimpleGson> callback) {
        String url = buildLocalizedUrl("/students/me/partial", values);
        GsonRequest<EventSuccessSimpleGson> request = new GsonRequest<>(Request.Method.POST, url, EventSuccessSimpleGson.class, new Response.Listener<EventSuccessSimpleGson>() {
            @Override
            public void onResponse(EventSuccessSimpleGson response) {
                if (handleSimpleResponse(context, response, EventSuccess.TYPE.PROFILE_UPDATED)) {
                    switch (type) {
                        case GCMID:
                            // The id is read from the same values map that was sent, so the stored
                            // id matches the one the server received.
                            AppPreferences.setFcmRegisterId(values.get(FCM_ID_KEY));
                            // The version code is read again at response time rather than taken
                            // from the request map.
                            AppPreferences.setAppVersion(AppUtils.getVersionCode(context));
                            break;

                        case LOCATION:
                            AppPreferences.setHasLocation(true);
                            break;

                        case NOT_IMPORTANT:
                        case COINS:
                            break;

                        default:
                            break;
                    }

                    callback.onSuccess(response);
                } else {
                    callback.onFailure(0,"");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String message = getErrorMessage(context, "/students/me/partial", error, true);

                callback.onFailure(getErrorType(error), message);
            }
        });
        request.setRetryPolicy(requestQueue);
        RequestManager.instance.addRequest(request, "/students/me/partial");
    }

    /**
     * Confirms the mobile number. A non-empty otp wins over template. When both are empty, an
     * error is shown, the loader is ended and no request is made.
     */
    public void verifyOtp(final Context context, final String otp, final String template, final  String src,
                                  final LoadingInterface li){
        li.startLoading(context.getString(com.dornerio.tbapp.resource_module.R.string.profile_verifying));

        HashMap<String, String> data = new HashMap<>();

        if (!TextUtils.isEmpty(otp)) {
            data.put("otp", otp);
        } else if (!TextUtils.isEmpty(template)) {
            data.put("template", template);
        } else {
            MessageHelper.showError(context,context.getString(com.dornerio.tbapp.resource_module.R.string.profile_otp_not_found));
            li.endLoading();
            return;
        }

        // src is added in both the otp and the template case.
        data.put("src", src);

        String url = buildLocalizedUrl("/students/me/mobile/confirm", data);
        GsonRequest<EventSuccessSimpleGson> gsonRequest = new GsonRequest<>(
                Request.Method.POST, url, EventSuccessSimpleGson.class, new Response.Listener<EventSuccessSimpleGson>() {
            @Override
            public void onResponse(EventSuccessSimpleGson response) {
                li.endLoading();
                // Success handling is left to handleSimpleResponse with the SIGNUPVERIFY type, and
                // its return value is not used.
                handleSimpleResponse(context, response, EventSuccess.TYPE.SIGNUPVERIFY);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                li.endLoading();
                getErrorMessage(context, "/students/me/mobile/confirm", error, false);
            }
        });
        gsonRequest.setRetryPolicy(requestQueue);
        RequestManager.instance.addRequest(gsonRequest, "/students/me/mobile/confirm");
    }

    /**
     * Fetches only the caste-category and academic-degree lists. A null response returns before
     * either callback method runs.
     */
    public void fetchConstants(final Context context, final ResultCallback<EventGsonConstants> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fields", "casteCategories,academicDegrees");
        String url = buildLocalizedUrl("/students/constants", params);
        GsonRequest<EventGsonConstants> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                EventGsonConstants.class,
                new Response.Listener<EventGsonConstants>() {
                    @Override
                    public void onResponse(EventGsonConstants response) {
                        if (response == null)
                            return;

                        if (response.success) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(0,"");
                        }
                        // The response is posted on EventBus after the callback, whether success
                        // is true or false.
                        EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = getErrorMessage(context, "/students/constants", error, true);
                        callback.onFailure(getErrorType(error), message);
                    }
                });
        request.setRetryPolicy(requestQueue);
        RequestManager.instance.addRequest(request, "/students/constants");

    }

    /**
     * Loader wrapper over fetchStudent. seo_course, tokenExpiry and ACTION_TAGS pass through
     * unchanged, and the loader ends on either outcome.
     */
    public void fetchStudentDetails(String seo_course, final Context context, final LoadingInterface li, long tokenExpiry, String[] ACTION_TAGS){
        li.startLoading(ResourceStringUtil.getString(context,com.dornerio.tbapp.resource_module.R.string.profile_getting_details));
        fetchStudent(seo_course, context,new ResultCallback<Student>() {
            @Override
            public void onSuccess(Student student) {
                li.endLoading();
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                li.endLoading();

            }
        },tokenExpiry, ACTION_TAGS);

    }

    /**
     * Fetches the signed-in student right after a sign-in or sign-up, with the token just stored
     * (the request sends the stored token; token is the same one) and its remaining lifetime;
     * tag names the calling screen.
     */
    public void fetchProfile(String tag, final Context context, final LoadingInterface li, String token, String[] ACTION_TAGS) {
        fetchStudentDetails("", context, li, AppPreferences.getTokenExpiryRemaining(), ACTION_TAGS);
    }

    /**
     * Loads the signed-in student from the unlocalized /students/me URL, with no query parameters.
     * A null response returns without any callback. On success, the stored server token and the
     * given tokenExpiry are stamped onto the student before it is saved, posted on EventBus and
     * handed to the callback.
     */
    public void fetchStudent(String seo_course, final Context context, final ResultCallback<Student> callback, final long tokenExpiry, final String[] ACTION_TAGS){
        String url = buildUrl("/students/me");

        Log.d("request", url);

        GsonRequest<EventGsonStudent> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                EventGsonStudent.class,
                new Response.Listener<EventGsonStudent>() {
                    @Override
                    public void onResponse(EventGsonStudent response) {
                        if (response == null)
                            return;
                        if (response.success) {
                            response.data.tbToken = AppPreferences.getServerToken();
                            response.data.tokenExpiry = tokenExpiry;
                            // A non-null ACTION_TAGS triggers registration tracking. Index 0 picks
                            // the event: exactly "signIn" means sign-in, and any other value means
                            // sign-up. Indexes 2 and 4 fill the event, so the array needs at least
                            // five entries.
                            if (ACTION_TAGS != null) {
                                if(!response.data._id.isEmpty() && !response.data.tbToken.isEmpty()) {
                                    Analytics.trackEvent(new RegistrationEvent((ACTION_TAGS[0].equals("signIn")) ? Analytics.EventName.EVENT_SIGN_IN : Analytics.EventName.EVENT_SIGN_UP, ACTION_TAGS[2], response.data._id, ACTION_TAGS[4]), context);
                                }else{
                                    // When the student id or token is empty, no analytics event is
                                    // sent; the whole response is recorded to Crashlytics as a
                                    // non-fatal instead.
                                    FirebaseCrashlytics.getInstance().recordException(new CrashlyticsEventLogger(response));
                                }
                            }
                            // Saving comes before the EventBus post and the callback, so
                            // subscribers that read AppPreferences already see the new student.
                            AppPreferences.saveStudent(response.data);

                            EventBus.getDefault().post(response);
                            callback.onSuccess(response.data);
                        } else {
                            callback.onFailure(0,"");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = getErrorMessage(context, "/students/me", error, true);
                        callback.onFailure(getErrorType(error), message);
                    }
                });
        request.setRetryPolicy(requestQueue);
        RequestManager.instance.addRequest(request, "/students/me");
    }

    public void fetchTbPass(final Context context, final ResultCallback<EventGsonTBPass> callback) {
        String url = buildUrl("/students/me/tbpass");
        GsonRequest<EventGsonTBPass> gsonRequest = new GsonRequest<>(
                Request.Method.GET, url, EventGsonTBPass.class, new Response.Listener<EventGsonTBPass>() {
            @Override
            public void onResponse(EventGsonTBPass response) {
                // On success the callback runs first, and the same response is then posted on
                // EventBus.
                if (response.success) {
                    callback.onSuccess(response);
                    EventBus.getDefault().post(response);
                } else {
                    callback.onFailure(0,"");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String message = getErrorMessage(context, "/students/me/tbpass", error, true);
                callback.onFailure(getErrorType(error),message);
            }
        });
        gsonRequest.setRetryPolicy(requestQueue);
        RequestManager.instance.addRequest(gsonRequest, "/students/me/tbpass");
    }

    /**
     * Results go out only through EventBus. response.data is posted when the response is non-null,
     * successful and carries data; errors only reach getErrorMessage. li may be null.
     */
    public void fetchTransactions(final Context context, final LoadingInterface li) {
        if (li != null)
            li.startLoading("Getting details... ");
        String url = buildUrl("/students/me/transactions");
        GsonRequest<EventTransactionsResponse> gsonRequest = new GsonRequest<>(
                Request.Method.GET, url, EventTransactionsResponse.class, new Response.Listener<EventTransactionsResponse>() {
            @Override
            public void onResponse(EventTransactionsResponse response) {
                if (li != null)
                    li.endLoading();
                if (response != null && response.success && response.data != null)
                    EventBus.getDefault().post(response.data);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (li != null)
                    li.endLoading();
                getErrorMessage(context, "/students/me/transactions", error, true);
            }
        });
        gsonRequest.setRetryPolicy(requestQueue);
        RequestManager.instance.addRequest(gsonRequest, "/students/me/transactions");
    }
    /**
     * Same pattern as fetchTransactions, but against the v2 /payment/log endpoint with the
     * transaction id sent as txn_id.
     */
    public void fetchTransactionReceipt(final Context context, String id, final LoadingInterface li) {
        if (li != null)
            li.startLoading(context.getString(com.dornerio.tbapp.resource_module.R.string.profile_getting_details));
        HashMap<String, String> params = new HashMap<>();
        params.put("txn_id", id);
        String url = buildV2Url("/payment/log", params);
        GsonRequest<EventTransactionReceiptDetails> gsonRequest = new GsonRequest<>(
                Request.Method.GET, url, EventTransactionReceiptDetails.class, new Response.Listener<EventTransactionReceiptDetails>() {
            @Override
            public void onResponse(EventTransactionReceiptDetails response) {
                if (li != null)
                    li.endLoading();
                if (response != null && response.success && response.data != null)
                    EventBus.getDefault().post(response.data);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (li != null)
                    li.endLoading();
                getErrorMessage(context, "/payment/log", error, true);
            }
        });
        gsonRequest.setRetryPolicy(requestQueue);
        RequestManager.instance.addRequest(gsonRequest, "/payment/log");
    }

    /**
     * Requests a new sign-on token. With block true, the calling thread waits up to 60 seconds for
     * the result, so it belongs on a background thread such as TokenRefreshService's worker. With
     * block false, the listeners handle the result later. Either way, handleTokenResponse or
     * scheduleTokenRetry arms the next alarm.
     */
    public void refreshToken(final Context context, boolean block) {
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("secret", "<SIGNON_SECRET>");
            }
        };

        String url = buildLocalizedUrl("/signon/token", params);
        GsonRequest<EventGsonToken> request;
        RequestFuture<EventGsonToken> future = null;
        if (block) {
            // Synchronously handle the network response
            future = RequestFuture.newFuture();

            // The RequestFuture serves as both the listener and the error listener. get()
            // therefore returns the parsed token or throws with the Volley error as its cause.
            request = new GsonRequest<>(
                    Request.Method.POST,
                    url,
                    EventGsonToken.class,
                    future,
                    future
            );

        } else {
            request = new GsonRequest<>(
                    Request.Method.POST,
                    url,
                    EventGsonToken.class,
                    new Response.Listener<EventGsonToken>() {
                        @Override
                        public void onResponse(EventGsonToken response) {
                            handleTokenResponse(context, response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            scheduleTokenRetry(context, error);
                        }
                    }
            );

        }
        // The request is queued before future.get(), so the blocking wait has a request in flight.
        RequestManager.instance.addRequest(request, "/signon/token");
        if (block) {
            try {
                // A timeout or interrupt reschedules with nothing to report. An ExecutionException
                // carries the Volley error as its cause, which is passed on for reporting.
                handleTokenResponse(context, future.get(60, TimeUnit.SECONDS));
            } catch (InterruptedException | TimeoutException e) {
                // No response in time, schedule alarm
                scheduleTokenRetry(context, null);
            } catch (ExecutionException e) {
                // Request error
                scheduleTokenRetry(context, (VolleyError) e.getCause());
            }
        }
    }

    /**
     * Enrolls the courses on the server. The merge below skips ids already registered, and the
     * merged list is written back with setRegisteredExams.
     */
    public void enrollCourses(final Context context, final Collection<String> courses, final ResultCallback<EventSuccessSimpleGson> callback) {
        String url = buildLocalizedUrl("/students/me/enroll", new HashMap<String, String>() {
            {
                put("courses", TextUtils.join(",", courses));
            }
        });

        GsonRequest<EventSuccessSimpleGson> gsonRequest = new GsonRequest<>(
                Request.Method.POST,
                url,
                EventSuccessSimpleGson.class,
                new Response.Listener<EventSuccessSimpleGson>() {
                    @Override
                    public void onResponse(EventSuccessSimpleGson response) {
                        if (response.success) {
                            ArrayList<String> newRegisteredExams = AppPreferences.getRegisteredExams();
                            // With [a, b] registered and courses [b, c], b is skipped and c is
                            // appended, leaving [a, b, c] in that order.
                            for (String examId : courses) {
                                if (!newRegisteredExams.contains(examId)) {
                                    newRegisteredExams.add(examId);
                                }
                            }
                            AppPreferences.setRegisteredExams(newRegisteredExams);

                            // The callback runs only after the merged list is saved.
                            // updateCurrentExam's success callback, which queues the
                            // current-course request, therefore sees the new enrollment in
                            // AppPreferences.
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(0,"");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = getErrorMessage(context, "/students/me/enroll", error, true);
                        callback.onFailure(getErrorType(error),message);
                    }
                }
        );
        gsonRequest.setRetryPolicy(requestQueue);
        RequestManager.instance.addRequest(gsonRequest, "/students/me/enroll");

    }
}
