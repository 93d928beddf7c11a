/*
 * Drives three social sign-ins: Google, Facebook and Truecaller. For Google, the account picker
 * supplies an email, and GoogleTokenTask then fetches an OAuth token off the main thread.
 * Facebook's callback and Truecaller's callback instead hand their credentials straight to
 * AuthApi. Between onStart and onStop the activity listens on EventBus for EventGsonStudent.
 * handleStudentEvent saves that student, calls the subclass hook onLoginComplete, and then either
 * hands the student to LoginModule or asks the view model for blocked details. Those details come
 * back through the LiveData observer set up in onCreate, into dispatchResult and
 * handleBlockedUser, which read the shared student field.
 */
package app.auth.social;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.Patterns;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.SignUpErrorEvent;
import com.dornerio.tbapp.analytics.analytics_events.attributes.SignUpErrorAttributes;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.models.auth.TrueCallerProfileModel;
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails;
import com.dornerio.tbapp.models.events.EventGsonStudent;
import com.dornerio.tbapp.models.events.EventGsonToken;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.network.RequestResult;
import com.dornerio.tbapp.resource_module.R;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import java.io.IOException;
import java.util.Objects;

import app.network.AuthApi;
import de.greenrobot.event.EventBus;
import app.eventbus.ErrorEvent;
import app.ui2.LoadingDialog;
import app.login.LoginModule;
import messages.MessageHelper;
import app.goalstate.AppPreferences;
import signup.SignUpViewModel;
import app.image.ToastUtils;
import app.image.UiUtils;

/**
 * Shared Google, Facebook and Truecaller login flow; subclasses react to a saved student through
 * onLoginComplete.
 */
public abstract class SocialLoginActivity extends BaseActivity {
    /**
     * onActivityResult treats 1000 as an account picker result and 1001 and 1002 alike as
     * authorization results; every other code goes to Truecaller.
     */
    private static final int REQUEST_ACCOUNT_PICKER = 1000;
    private static final int REQUEST_AUTHORIZATION = 1001;
    private static final int REQUEST_AUTHORIZATION_RETRY = 1002;

    /**
     * Null until the account picker returns, so startGoogleSignIn opens the picker first and
     * fetches a token only on its second call.
     */
    String accountEmail;
    /**
     * Created in onCreate; onActivityResult forwards every result to it, so onActivityResult
     * depends on onCreate having run.
     */
    private CallbackManager facebookCallbackManager;
    /**
     * Passed to each AuthApi connect call and dismissed in onStop if still showing.
     */
    private LoadingDialog progressDialog;
    /**
     * Set only by a successful student event in handleStudentEvent; dispatchResult and
     * handleBlockedUser hand this value to LoginModule, so it is null if a blocked-details result
     * arrives before any student event.
     */
    private Student student;
    /**
     * Created in onCreate; observeResults subscribes to its blocked-details state and
     * handleStudentEvent starts the lookup with getBlockedDetailsOfUser.
     */
    private SignUpViewModel viewModel;

    /**
     * Bridges the LiveData observer's raw RequestResult into the typed dispatchResult.
     */
    private void handleResult(RequestResult result) {
        dispatchResult(result);
    }

    /**
     * Only Success results reach the blocked-user check; Loading is ignored and an Error
     * continues with the logged in student.
     */
    private void dispatchResult(RequestResult<Object> state) {
        // Loading state needs no handling here
        if (state instanceof RequestResult.Loading) {
        } else if (state instanceof RequestResult.Success) {
            // The instanceof test above guarantees this cast.
            handleBlockedUser((RequestResult.Success<Object>) state);
        } else if (state instanceof RequestResult.Error) {
            // An error from the blocked-details lookup falls back to the ordinary login with the
            // current student, so a failed check does not stop sign-in.
            Pair<Activity, Student> pair = new Pair<Activity, Student>(this, this.student);
            LoginModule.INSTANCE.setStudent(pair);
        }
    }

    /**
     * Restricts the picker to accounts of type com.google; with alwaysPromptForAccount false the
     * picker may return without showing a list when only one such account exists.
     */
    private void launchAccountPicker() {
        boolean alwaysPromptForAccount = false;
        Intent intent = AccountPicker.newChooseAccountIntent(null, null,
                new String[]{"com.google"}, alwaysPromptForAccount, null, null, null, null);
        intent.putExtra("overrideTheme", 1);
        intent.putExtra("overrideCustomTheme", 0);
        // Without Google Play services no activity answers the intent, so the exception is caught
        // and a toast shown instead of crashing.
        try {
            startActivityForResult(intent, REQUEST_ACCOUNT_PICKER);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(getApplicationContext(),
                    getString(R.string.play_services_not_found));
        }
    }

    /**
     * Reached from onActivityResult after the picker and after a resolved authorization error, so
     * one method both starts and resumes the Google flow.
     */
    private void startGoogleSignIn() {
        if (this.accountEmail == null) {
            launchAccountPicker();
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // GoogleAuthUtil.getToken blocks and must not run on the main thread, hence the
                // AsyncTask; the scope asks for profile and email access.
                new GoogleTokenTask(SocialLoginActivity.this, accountEmail, "oauth2:profile email").execute();
            } else {
                ToastUtils.showToast(SocialLoginActivity.this, getString(R.string.please_connect_to_internet));
            }
        }
    }

    /**
     * Sends the user into the account block flow when the login state marks the account
     * as blocked, otherwise continues with the logged in student.
     */
    private void handleBlockedUser(RequestResult.Success<Object> studentRequestResult) {
        // When the data is not BlockedUserDetails nothing happens at all, so the student is not
        // handed on from this path.
        Object data = studentRequestResult.getData();
        if (data instanceof BlockedUserDetails) {
            BlockedUserDetails userData = (BlockedUserDetails) data;
            // Each flag is a nullable Boolean, tested for null before unboxing; the first true
            // flag, in the order first-time blocked, self-unblock wait, blocked user, sends the
            // user to the block flow.
            if (userData.getData().getLoginState().getFirstTimeBlocked() != null && userData.getData().getLoginState().getFirstTimeBlocked()) {
                Pair<Activity, BlockedUserDetails> pair = new Pair<Activity, BlockedUserDetails>(this, userData);
                LoginModule.INSTANCE.setAccountBlockFlow(pair);
            } else if (userData.getData().getLoginState().getSelfUnblockWait() != null && userData.getData().getLoginState().getSelfUnblockWait()) {
                Pair<Activity, BlockedUserDetails> pair = new Pair<Activity, BlockedUserDetails>(this, userData);
                LoginModule.INSTANCE.setAccountBlockFlow(pair);
            } else if (userData.getData().getLoginState().getBlockedUser() != null && userData.getData().getLoginState().getBlockedUser()) {
                Pair<Activity, BlockedUserDetails> pair = new Pair<Activity, BlockedUserDetails>(this, userData);
                LoginModule.INSTANCE.setAccountBlockFlow(pair);
            } else {
                Pair<Activity, Student> pair = new Pair<Activity, Student>(this, this.student);
                LoginModule.INSTANCE.setStudent(pair);
            }
            // Written after whichever branch ran, including the not-blocked one, but only for
            // BlockedUserDetails data.
            AppPreferences.setFirstTimeBlockedUser(true);
            AppPreferences.setNeedToAcknowledge(false);
        }
    }

    /**
     * Called by handleStudentEvent after the student is saved and the relogin and session state
     * are reset, before the hand-off to LoginModule or the blocked check.
     */
    abstract public void onLoginComplete();

    /**
     * Matches the whole string against the platform email pattern; a null email makes
     * Pattern.matcher throw.
     */
    protected boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Digits only and exactly ten of them: "9876543210" passes, while "+919876543210" fails on the
     * plus sign and length; an empty string fails the regex, which needs at least one digit.
     */
    protected boolean isValidPhone(String mobile) {
        return mobile.matches("[0-9]+") && mobile.length() == 10;
    }

    /**
     * Null or empty passes because TextUtils.isEmpty treats both as empty; otherwise any number of
     * digits passes, e.g. "12".
     */
    protected boolean isValidOptionalPhone(String mobile) {
        return TextUtils.isEmpty(mobile) || mobile.matches("[0-9]+");
    }

    /**
     * Null fails; "A" fails and "Al" passes.
     */
    protected boolean isValidNameLength(String name) {
        return name != null && name.length() >= 2;
    }

    /**
     * Null fails; "abcd" fails and "abcde" passes.
     */
    protected boolean isValidPasswordLength(String password) {
        return password != null && password.length() >= 5;
    }

    public void onEvent(ErrorEvent event) {

    }

    /**
     * Picker codes and successful authorization codes are handled here; any other code goes to
     * Truecaller when its SDK is usable, and the Facebook manager receives every result
     * regardless.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes other than OK and cancelled are ignored for the picker.
        if (requestCode == REQUEST_ACCOUNT_PICKER) {
            switch (resultCode) {
                case RESULT_OK:
                    // Receiving a result from the AccountPicker
                    this.accountEmail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    Analytics.trackEvent(new ClickEvent(Analytics.getFirebaseCurrentScreen(), "", "SignUp", "Google"), this);

                    // accountEmail is now set, so this call skips the picker and starts the token
                    // fetch.
                    startGoogleSignIn();
                    break;
                case RESULT_CANCELED:
                    // The account picker dialog closed without selecting an account.
                    // Notify users that they must pick an account to proceed.
                    ToastUtils.showToast(SocialLoginActivity.this, getString(R.string.no_account_selected));
                    break;
            }
        } else if ((requestCode == REQUEST_AUTHORIZATION_RETRY || requestCode == REQUEST_AUTHORIZATION)
                && resultCode == Activity.RESULT_OK) {
            // We had previously received an error GooglePlayServicesAvailabilityException,
            // start the same flow again
            startGoogleSignIn();
        } else {
            if (TruecallerSDK.getInstance().isUsable()) {
                TruecallerSDK.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
            }
        }

        //facebook callbacks
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * viewModel must exist before observeResults, which dereferences it, and the callback manager
     * must exist before Facebook registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = new LoadingDialog(this);
        this.facebookCallbackManager = CallbackManager.Factory.create();
        LoginModule.INSTANCE.setLocale(getBaseContext());
        // Only onSuccess acts: it sends the Facebook access token with provider "fb" and the
        // stored referrer to AuthApi.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                if (e != null) {
                    String message = e.getMessage();
                    if (TextUtils.isEmpty(message)) {

                    }
                }
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // The tag is the runtime subclass name, not SocialLoginActivity.
                String tag = SocialLoginActivity.this.getClass().getSimpleName();
                new AuthApi(SocialLoginActivity.this).socialConnect(tag, "fb", loginResult.getAccessToken().getToken(), AppPreferences.getReferrer(), progressDialog);
            }
        });
        // The provider is scoped to this activity, so the same view model is returned across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(SignUpViewModel.class);
        observeResults();
    }

    protected void onLoginStarted() {
    }

    /**
     * Each call adds another lifecycle-bound observer, so calling it again besides onCreate would
     * handle every result twice.
     */
    public void observeResults() {
        viewModel.getBlockedDetailsState().observe(this, result -> {
            handleResult(result);
        });
    }

    public void onLoginCancelled() {
    }

    /**
     * greenrobot EventBus picks the delivery thread from this method name, so handleStudentEvent
     * runs on the main thread and only while the activity is registered.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(EventGsonStudent event) {
        // Only handle the student when a server token is stored
        if (!AppPreferences.getServerToken().isEmpty()) {
            handleStudentEvent(event);
        }
    }

    protected String getLoginSource() {
        return "";
    }

    /**
     * Registration here pairs with unregistering in onStop, so events posted while the activity is
     * stopped do not reach it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Dismissed before stopping so a dialog from a login in progress does not stay on a
        // stopped activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * A failure shows the server message; a success without both _id and tbToken returns early,
     * with nothing saved and onLoginComplete not called.
     */
    protected void handleStudentEvent(EventGsonStudent event) {
        if (event.success) {
            this.student = event.data;

            //Returning if these are not available.
            if (TextUtils.isEmpty(this.student._id) || TextUtils.isEmpty(this.student.tbToken)) {
                return;
            }

            // True for a fresh login, when no user id is stored, or when the stored id differs
            // from the incoming one, since compareTo returns 0 only for equal strings.
            if (!AppPreferences.isRelogin() || AppPreferences.getUserId() == null || AppPreferences.getUserId().compareTo(this.student._id) != 0) {
                AppPreferences.setDeepLinkUrl(AppPreferences.getDeepLinkUrl());
                if(TextUtils.isEmpty(student.getCurrentExam())){

                }
            }
            // The student is saved and the relogin and session state reset before onLoginComplete,
            // so subclasses see the new student.
            AppPreferences.saveStudent(this.student);
            AppPreferences.setRelogin(false);
            AppPreferences.resetSessionToken();

            onLoginComplete();
            // The blocked check runs only when the remote toggle and the stored preference are
            // both on; its result then arrives through observeResults and dispatchResult, which
            // hand on the student.
            if (RemoteConfigManager.getInstance().isToggleAccountBlock() && AppPreferences.getShowBlockedFragment()) {
                viewModel.getBlockedDetailsOfUser(this.student._id);
            } else {
                Pair<Activity, Student> pair = new Pair<Activity, Student>(SocialLoginActivity.this, this.student);
                LoginModule.INSTANCE.setStudent(pair);
            }
        } else {
            MessageHelper.showError(SocialLoginActivity.this, event.message);
        }
    }

    /**
     * Does nothing when the SDK is not usable; the SDK reports back through onActivityResult to
     * the callback given in initTruecaller, so initTruecaller must run first.
     */
    protected void requestTruecallerProfile() {
        if (TruecallerSDK.getInstance().isUsable()) {
            TruecallerSDK.getInstance().getUserProfile(this);
        }
    }

    /**
     * Reads device accounts only on API 21 or lower and returns the first Google account's name;
     * newer devices, or no accounts, give an empty string.
     */
    protected String getDeviceGoogleAccount() {
        String accountName = "";
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
            if (accounts.length > 0) {
                accountName = accounts[0].name;
            }
        }
        return accountName;
    }

    /**
     * fetchToken calls this from the background thread, so the UI work is posted to the main
     * thread; exceptions of any other type are ignored.
     */
    public void handleGoogleAuthError(Exception e) {
        final Exception finalException = e;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GooglePlayServicesAvailabilityException is a subclass of
                // UserRecoverableAuthException, so it must be tested first or it would take the
                // generic branch.
                if (finalException instanceof GooglePlayServicesAvailabilityException) {
                    // The Google Play services APK is old, disabled, or not present.
                    // Show a dialog created by Google Play services that allows
                    // the user to update the APK
                    int statusCode = ((GooglePlayServicesAvailabilityException)finalException)
                            .getConnectionStatusCode();
                    Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode,
                            SocialLoginActivity.this,
                            REQUEST_AUTHORIZATION);
                    dialog.show();
                } else if (finalException instanceof UserRecoverableAuthException) {
                    // Unable to authenticate, such as when the user has not yet granted
                    // the app access to the account, but the user can fix this.
                    // Forward the user to an activity in Google Play services.
                    Intent intent = ((UserRecoverableAuthException)finalException).getIntent();
                    // Both recovery paths use REQUEST_AUTHORIZATION, and a RESULT_OK there makes
                    // onActivityResult restart startGoogleSignIn.
                    startActivityForResult(intent,
                            REQUEST_AUTHORIZATION);
                }
            }
        });
    }

    /**
     * Resets each given field to the grey background, e.g. before revalidating a form.
     */
    protected void setDefaultBackgrounds(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setBackground(this.getResources().getDrawable(R.drawable.bg_text_fields_grey));
        }
    }

    protected void setErrorBackground(EditText editText) {
        editText.setBackground(this.getResources().getDrawable(R.drawable.bg_tv_error_red));
    }

    /**
     * Lets subclasses reopen the account picker, for instance after the user cancelled it.
     */
    protected void retryAccountPicker() {
        this.launchAccountPicker();
    }

    /**
     * Inner class so it can reach the enclosing activity; it shows its own dialog while fetching,
     * then passes the token to AuthApi together with the activity's progressDialog.
     */
    public class GoogleTokenTask extends AsyncTask<Void, Void, String> {
        Activity activity;
        LoadingDialog progressDialog;
        String accountName;
        String scope;
        String token;

        GoogleTokenTask(Activity activity, String accountName, String scope) {
            this.activity = activity;
            this.scope = scope;
            this.accountName = accountName;
            // Starts empty so onPostExecute can tell whether a token was obtained.
            this.token = "";
            this.progressDialog = new LoadingDialog(activity);
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // fetchToken returns null after a handled auth error, leaving token null, which
                // TextUtils.isEmpty also treats as empty.
                token = fetchToken();
            } catch (IOException ex) {
                // Any non-null return only makes onPostExecute show a generic error; the message
                // text itself is not displayed.
                if (!TextUtils.isEmpty(ex.getMessage())) {
                    return "Google says : " + ex.getMessage();
                } else {
                    return "Something went wrong";
                }
            }
            return null;
        }

        /**
         * UserRecoverableAuthException is caught before its parent GoogleAuthException; both paths
         * return null. The cast holds because startGoogleSignIn builds the task with the enclosing
         * activity.
         */
        protected String fetchToken() throws IOException {
            try {
                return GoogleAuthUtil.getToken(activity, accountName, scope);
            } catch (UserRecoverableAuthException userRecoverableException) {
                // The user can recover from this error, so the activity
                // shows the UI needed to do so.
                ((SocialLoginActivity) this.activity).handleGoogleAuthError(userRecoverableException);

            } catch (GoogleAuthException fatalException) {
                // Toasts need the main thread, so this is posted through the enclosing activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(activity, getOuterActivity().getString(R.string.could_not_fetch_token_is_your_phone_rooted));
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            //hide progress bar
            progressDialog.dismiss();
            // A null result with an empty token means an auth error was already handled, so
            // nothing is sent.
            if (result == null) {
                if (!TextUtils.isEmpty(this.token)) {
                    String tag = SocialLoginActivity.this.getClass().getSimpleName();
                    new AuthApi(SocialLoginActivity.this).socialConnect(tag, "gplus", token, AppPreferences.getReferrer(), SocialLoginActivity.this.progressDialog);
                }
            } else {
                MessageHelper.showError(SocialLoginActivity.this, SocialLoginActivity.this.getString(R.string.unexpected_err));
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //show progress bar
            progressDialog.setMessage(SocialLoginActivity.this.getString(R.string.connecting_to_google));
            progressDialog.show();
        }

        final SocialLoginActivity getOuterActivity() {
            return SocialLoginActivity.this;
        }
    }

    /**
     * Must run before requestTruecallerProfile. On success the callback sends the signed profile
     * payload, signature, algorithm and phone number to AuthApi; on failure it logs the error and
     * records a sign-up error event.
     */
    public void initTruecaller() {

        ITrueCallback callback = new ITrueCallback() {
            @Override
            public void onSuccessProfileShared(@NonNull final TrueProfile trueProfile) {
                Log.i("truecaller", Objects.requireNonNull(UiUtils.INSTANCE.toJson(trueProfile)));
                String tag = SocialLoginActivity.this.getClass().getSimpleName();
                new AuthApi(SocialLoginActivity.this).trueCallerConnect(tag, AppPreferences.getReferrer(), new TrueCallerProfileModel(trueProfile.payload, trueProfile.signature, trueProfile.signatureAlgorithm, trueProfile.phoneNumber), progressDialog);

            }

            @Override
            public void onFailureProfileShared(@NonNull final TrueError trueError) {
                Log.e("truecaller", Objects.requireNonNull(UiUtils.INSTANCE.toJson(trueError)));
                // The event records the subclass name and the Truecaller error type.
                Analytics.trackEvent(new SignUpErrorEvent(new SignUpErrorAttributes(SocialLoginActivity.this.getClass().getSimpleName(), "truecaller", "truecaller error", trueError.getErrorType())), SocialLoginActivity.this);
            }

            @Override
            public void onVerificationRequired(TrueError truError) {

            }
        };

        TruecallerSDK.init(new TruecallerSdkScope.Builder(this, callback)
                .consentMode(128)
                .buttonColor(ContextCompat.getColor(this, R.color.dodger_blue))
                .buttonTextColor(ContextCompat.getColor(this, R.color.white))
                .loginTextPrefix(0)
                .loginTextSuffix(0)
                .ctaTextPrefix(0)
                .buttonShapeOptions(1024)
                .footerType(256)
                .privacyPolicyUrl("https://exam-portal.example/privacy-policy")
                .termsOfServiceUrl("https://exam-portal.example/terms-of-service")
                .consentTitleOption(0)
                .build());
    }

    public void onEventMainThread(EventGsonToken eventGsonToken) {
        if (eventGsonToken.success) {
            boolean isSignUp = eventGsonToken.data.isSignUp;
        }
    }
}
