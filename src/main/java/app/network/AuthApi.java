package app.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dornerio.tbapp.models.auth.TrueCallerProfileModel;
import com.dornerio.tbapp.models.events.EventGsonToken;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.volley.BaseApi;
import com.dornerio.tbapp.volley.GsonBodyRequest;
import com.dornerio.tbapp.volley.GsonRequest;
import com.dornerio.tbapp.volley.ProfileApi;

import app.goalstate.AppPreferences;
import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * Volley client for sign-on and account security: password and social login, sign-up, the mobile
 * OTP of the verification dialog, the forgotten-password flow and the password change.
 * Results go out on the event bus as the screens expect them: EventGsonToken for a sign-on reply
 * (a login also saves the token and fetches the student, which posts EventGsonStudent), and
 * EventSuccess with the type of the finished step otherwise.
 */
public class AuthApi extends BaseApi {

    private final Context context;

    public AuthApi(Context context) {
        super();
        this.context = context;
    }

    /** Password login with an email, user name or mobile number. */
    public void login(final String tag, String userName, String password, final LoadingInterface li) {
        HashMap<String, String> params = new HashMap<>();
        params.put("emailOrUserNameOrMobile", userName);
        HashMap<String, String> form = new HashMap<>();
        form.put("password", password);
        params.put("aaid", AppPreferences.getAaid());
        params.put("client", "android");
        signOn(tag, "/signon/login", params, form, null, "Email", li);
    }

    /** Login with a Google ("gplus") or Facebook ("fb") access token. */
    public void socialConnect(final String tag, String type, String token, String referrer, final LoadingInterface li) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("token", token);
        params.put("refLink", referrer == null ? "" : referrer);
        params.put("aaid", AppPreferences.getAaid());
        params.put("client", "android");
        signOn(tag, "/signon/social", params, null, null, "fb".equals(type) ? "Facebook" : "Google", li);
    }

    /** Login with the signed Truecaller profile, sent as the JSON body. */
    public void trueCallerConnect(final String tag, String referrer, TrueCallerProfileModel profile, final LoadingInterface li) {
        HashMap<String, String> params = new HashMap<>();
        params.put("refLink", referrer == null ? "" : referrer);
        params.put("aaid", AppPreferences.getAaid());
        params.put("client", "truecaller");
        signOn(tag, "/signon/truecaller", params, null, new Gson().toJson(profile), "Truecaller", li);
    }

    /**
     * Creates the account. The reply is only posted: the sign-up screen saves the token and
     * fetches the profile itself.
     */
    public void signup(String sToken, String name, String email, String password, String mobile, String source, final LoadingInterface li) {
        final String path = "/signon/signup";
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(sToken)) {
            params.put("sToken", sToken);
        }
        params.put("name", name);
        params.put("email", email);
        HashMap<String, String> form = new HashMap<>();
        form.put("password", password);
        params.put("mobile", mobile);
        params.put("src", source);
        params.put("aaid", AppPreferences.getAaid());
        params.put("client", "android");
        startLoading(li, R.string.loading);
        GsonRequest<EventGsonToken> request = new GsonRequest<>(
                Request.Method.POST, buildLocalizedUrl(path, params), EventGsonToken.class, form,
                new Response.Listener<EventGsonToken>() {
                    @Override
                    public void onResponse(EventGsonToken response) {
                        endLoading(li);
                        if (response != null) {
                            EventBus.getDefault().post(response);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        endLoading(li);
                        getErrorMessage(context, path, error, false);
                    }
                });
        request.setRetryPolicy(requestQueue);
        RequestManager.instance.addRequest(request, path);
    }

    /**
     * Sends an OTP to the mobile number, by SMS or by a call. Posts EDITNUMBERDONE once it is
     * sent, GET_OTP_FAIL otherwise.
     */
    public void requestOtp(String mobile, boolean isCall, String src, final LoadingInterface li) {
        final String path = "/students/me/mobile/getotp";
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("onCall", String.valueOf(isCall));
        params.put("appType", "android");
        params.put("src", src);
        startLoading(li, R.string.loading);
        sendSimple(path, params, null, EventSuccess.TYPE.EDITNUMBERDONE, EventSuccess.TYPE.GET_OTP_FAIL, li, false);
    }

    /**
     * Confirms the mobile number with the typed OTP or, when that is empty, the received SMS
     * template. Posts SIGNUPVERIFY when confirmed, WRONG_OTP_ENTERED otherwise.
     */
    public void confirmMobile(String otp, String template, String mobile, String src, final LoadingInterface li) {
        final String path = "/students/me/mobile/confirm";
        HashMap<String, String> params = new HashMap<>();
        putOtp(params, otp, template);
        params.put("mobile", mobile);
        params.put("src", src);
        startLoading(li, R.string.profile_verifying);
        sendSimple(path, params, null, EventSuccess.TYPE.SIGNUPVERIFY, EventSuccess.TYPE.WRONG_OTP_ENTERED, li, false);
    }

    /**
     * Changes the signed-in student's password. Posts CHANG_PASSWORD_SETTINGS when done and
     * CHANG_PASSWORD_INCORRECT when the server refuses the old password.
     */
    public void updatePassword(String newPassword, String oldPassword, final LoadingInterface li) {
        final String path = "/students/me/password";
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> form = new HashMap<>();
        form.put("password", newPassword);
        form.put("oldPassword", oldPassword);
        startLoading(li, R.string.profile_updating_profile);
        sendSimple(path, params, form, EventSuccess.TYPE.CHANG_PASSWORD_SETTINGS, EventSuccess.TYPE.CHANG_PASSWORD_INCORRECT, li, true);
    }

    /** Asks for a reset: an OTP to the mobile number, or a link to the email. Posts FORGOTPASSWORD. */
    public void forgotPassword(String email, String mobile, final LoadingInterface li) {
        final String path = "/signon/forgot-password";
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        } else {
            params.put("email", email);
        }
        startLoading(li, R.string.loading);
        sendSimple(path, params, null, EventSuccess.TYPE.FORGOTPASSWORD, null, li, false);
    }

    /** Checks the reset OTP (or SMS template) for the mobile number. Posts FORGOTPASSWORD_VERIFIED. */
    public void verifyOtp(String otp, String template, String mobile, final LoadingInterface li) {
        final String path = "/signon/forgot-password/verify";
        HashMap<String, String> params = new HashMap<>();
        putOtp(params, otp, template);
        params.put("mobile", mobile);
        startLoading(li, R.string.verifying_otp);
        sendSimple(path, params, null, EventSuccess.TYPE.FORGOTPASSWORD_VERIFIED, null, li, false);
    }

    /** Sets the new password with the verified reset OTP. Posts FORGOTPASSWORD_DONE. */
    public void changePassword(String newPassword, String mobile, String otp, String template, final LoadingInterface li) {
        final String path = "/signon/forgot-password/reset";
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> form = new HashMap<>();
        form.put("password", newPassword);
        params.put("mobile", mobile);
        putOtp(params, otp, template);
        startLoading(li, R.string.loading);
        sendSimple(path, params, form, EventSuccess.TYPE.FORGOTPASSWORD_DONE, null, li, false);
    }

    private static void putOtp(HashMap<String, String> params, String otp, String template) {
        if (!TextUtils.isEmpty(otp)) {
            params.put("otp", otp);
        } else {
            params.put("template", template);
        }
    }

    /**
     * A sign-on call: posts the token reply; a good token is saved and the student fetched, whose
     * reply (EventGsonStudent) completes the login on the screen. The params go in the URL, a form
     * (the password, kept out of the URL and so out of request logs) in the form-encoded body.
     */
    private void signOn(final String tag, final String path, HashMap<String, String> params, HashMap<String, String> form, String body,
                        final String medium, final LoadingInterface li) {
        startLoading(li, R.string.logging_in);
        Response.Listener<EventGsonToken> listener = new Response.Listener<EventGsonToken>() {
            @Override
            public void onResponse(EventGsonToken response) {
                if (response == null) {
                    endLoading(li);
                    return;
                }
                EventBus.getDefault().post(response);
                if (!response.success || response.data == null || TextUtils.isEmpty(response.data.token)) {
                    endLoading(li);
                    if (!response.success && !TextUtils.isEmpty(response.message)) {
                        messages.MessageHelper.showError(context, response.message);
                    }
                    return;
                }
                AppPreferences.setServerToken(response.data.token, response.data.tokenExpiry);
                String[] actionTags = {response.data.isSignUp ? "signUp" : "signIn", "medium", medium, "screen", tag};
                new ProfileApi().fetchStudent(tag, context, new ResultCallback<Student>() {
                    @Override
                    public void onSuccess(Student student) {
                        endLoading(li);
                    }

                    @Override
                    public void onFailure(int errorType, String errorMsg) {
                        endLoading(li);
                    }
                }, response.data.tokenExpiry, actionTags);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                endLoading(li);
                getErrorMessage(context, path, error, false);
            }
        };
        String url = buildLocalizedUrl(path, params);
        Request<EventGsonToken> request = body == null
                ? new GsonRequest<>(Request.Method.POST, url, EventGsonToken.class, form, listener, errorListener)
                : new GsonBodyRequest<>(Request.Method.POST, url, EventGsonToken.class, body, listener, errorListener);
        request.setRetryPolicy(requestQueue);
        RequestManager.instance.addRequest(request, path);
    }

    /**
     * A call answering only success or failure: posts the success type, or the failure type (when
     * given) for a refused request. With failureOnlyFromServer, an error that got no reply from the
     * server (no connection, timeout) only shows its message. A form (the passwords) goes in the
     * form-encoded body, not the URL.
     */
    private void sendSimple(final String path, HashMap<String, String> params, HashMap<String, String> form, final EventSuccess.TYPE successType,
                            final EventSuccess.TYPE failureType, final LoadingInterface li, final boolean failureOnlyFromServer) {
        GsonRequest<EventSuccessSimpleGson> request = new GsonRequest<>(
                Request.Method.POST, buildLocalizedUrl(path, params), EventSuccessSimpleGson.class, form,
                new Response.Listener<EventSuccessSimpleGson>() {
                    @Override
                    public void onResponse(EventSuccessSimpleGson response) {
                        endLoading(li);
                        if (response == null) {
                            return;
                        }
                        if (!handleSimpleResponse(context, response, successType) && failureType != null) {
                            EventBus.getDefault().post(new EventSuccess(failureType));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        endLoading(li);
                        getErrorMessage(context, path, error, false);
                        if (failureType != null && (!failureOnlyFromServer || (error != null && error.networkResponse != null))) {
                            EventBus.getDefault().post(new EventSuccess(failureType));
                        }
                    }
                });
        request.setRetryPolicy(requestQueue);
        RequestManager.instance.addRequest(request, path);
    }

    private void startLoading(LoadingInterface li, int messageRes) {
        if (li != null) {
            li.startLoading(context.getString(messageRes));
        }
    }

    private static void endLoading(LoadingInterface li) {
        if (li != null) {
            li.endLoading();
        }
    }
}
