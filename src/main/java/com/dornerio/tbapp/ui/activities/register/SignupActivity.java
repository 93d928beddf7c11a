/*
 * Shows a sign-up form and, when the sign-up button is tapped, checks name, email, password,
 * country code and phone in that order before handing them to AuthApi.signup with an optional
 * temporary token. Other taps open the login screen, start the account picker, request a
 * Truecaller profile or go back. A successful token event saves the server token, records it in
 * the static sessionToken and starts a profile fetch. The static lastEmail and sessionToken
 * outlive a single instance, so they steer token reuse and field prefilling in later instances of
 * this screen.
 */
package com.dornerio.tbapp.ui.activities.register;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.auth.social.SocialLoginActivity;
import app.goalstate.AppPreferences;
import app.login.LoginModule;
import app.network.AuthApi;
import app.ui2.LoadingDialog;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.models.events.EventGsonToken;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2;
import com.dornerio.tbapp.volley.ProfileApi;
import com.truecaller.android.sdk.TruecallerSDK;

import java.util.concurrent.TimeUnit;

import messages.MessageHelper;

import app.image.KeyboardUtils;

public class SignupActivity extends SocialLoginActivity implements View.OnClickListener {
	/**
	 * Holds the runtime class name, so a subclass logs under its own name; used as the log tag in
	 * onEventMainThread.
	 */
	public final String tag = this.getClass().getName();

	/**
	 * Email of the most recent submitted sign-up in this process, shared by all instances; empty
	 * until the first submit, and compared against the next email to decide whether the temporary
	 * token is reused.
	 */
	private static String lastEmail = "";

    // UI
    private EditText nameEditText;
    private EditText emailEditText;
    private EditText mobileEditText;
	private EditText countryCodeEditText;
    private EditText passwordEditText;
    private TextView loginLinkView;
	private View truecallerLoginView;
    private Button signupButton;
    private TextView toolbarTitleView;
    private TextView additionalLinkView;
    private ImageView navigationIconView;
    private TextView socialSignUpTextView;
    private TextView privacyPolicyView;

    /**
     * Passed to both the sign-up call and the profile fetch, and dismissed in onStop if still
     * showing.
     */
    private LoadingDialog loadingDialog;
    private AuthApi signupPresenter;

    /**
     * Set from a successful token event; while it stays empty, setupTexts prefills email and
     * mobile, and once set, later instances of this screen skip prefilling.
     */
    private static String sessionToken = "";

    // Lifecycle methods

	/**
	 * A set of things to do when the instance of the activity is created for the first time.
	 * @param savedInstanceState Encapsulating the instance of this activity
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dornerio.tbapp.login.R.layout.activity_signup);
	    // Clears the window background, so only what the layout draws is shown behind the form.
	    getWindow().setBackgroundDrawable(null);

        loadingDialog = new LoadingDialog(this);
        // bindViews must run first, because the listener, text and terms setup below all
        // dereference the bound fields.
        bindViews();
        setupClickListeners();
        setupTexts();
        setupTermsText();
        signupPresenter = new AuthApi(this);

        // The SDK state is cleared and then set up again by the inherited initTruecaller before
        // showTruecallerIfUsable queries TruecallerSDK.getInstance().
        TruecallerSDK.clear();
        initTruecaller();
		showTruecallerIfUsable();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
		super.onActivityResult(requestCode, resultCode, dataIntent);

		// Runs for every result, whatever the request code, restoring the app locale on the base
		// context.
		LoginModule.INSTANCE.setLocale(getBaseContext());
	}

    /**
     * Handles functionality when hardware back press is received
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed has begun finishing the activity, so this replaces the
        // exit animation.
        overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_in_bottom);
        onLoginStarted();
    }

    /**
     * Helper method that handles click on a view
     * @param view which is clicked
     */
    @Override
    public void onClick(View view) {
	    // View ids come from two resource classes, the login module's and the shared ui module's,
	    // so each branch compares against the matching one.
	    int viewId = view.getId();
        if (viewId == com.dornerio.tbapp.login.R.id.signup_button_BTN) {
            String userName = nameEditText.getText().toString();
	        String userEmail = emailEditText.getText().toString();
            String password = passwordEditText.getText().toString();
            String countryCode = countryCodeEditText.getText().toString();
            String phoneNo = mobileEditText.getText().toString();

            // Only the first failing field is reported: it gets the error background, the other
            // four are reset to default, and no request is sent.
            if (!isValidNameLength(userName)) {
                MessageHelper.showError(this, getString(R.string.custom_note_wrong_name));
            	setErrorBackground(nameEditText);
	            setDefaultBackgrounds(emailEditText, passwordEditText, countryCodeEditText, mobileEditText);
            } else if (!isValidEmail(userEmail)) {
                MessageHelper.showError(this, getString(R.string.custom_note_wrong_email));
	            setErrorBackground(emailEditText);
	            setDefaultBackgrounds(nameEditText, passwordEditText, countryCodeEditText, mobileEditText);
            } else if (!isValidPasswordLength(password) || TextUtils.isEmpty(passwordEditText.getText())) {
                // The message depends on length, e.g. "" or "abcd" (length 0 or 4) shows the
                // too-short message, while a five-character password that fails
                // isValidPasswordLength shows the generic wrong-password message.
                if (password.length() <= 4) {
	                MessageHelper.showError(this, getString(R.string.custom_note_less_char_pwd));
                } else {
	                MessageHelper.showError(this, getString(R.string.custom_note_wrong_pwd));

                }
	            setErrorBackground(passwordEditText);
	            setDefaultBackgrounds(emailEditText, nameEditText, countryCodeEditText, mobileEditText);
            } else if (TextUtils.isEmpty(countryCode)) {
                MessageHelper.showError(this, getString(R.string.custom_note_wrong_country_code));
	            setErrorBackground(countryCodeEditText);
	            setDefaultBackgrounds(emailEditText, passwordEditText, nameEditText, mobileEditText);
            } else if (!isValidOptionalPhone(phoneNo)) {
                MessageHelper.showError(this, getString(R.string.custom_note_wrong_mob_number));
	            setErrorBackground(mobileEditText);
	            setDefaultBackgrounds(emailEditText, passwordEditText, countryCodeEditText, nameEditText);
            } else {

                KeyboardUtils.hideKeyboard(this);

                String sToken = "";
                if (!AppPreferences.isLoggedIn()) {
                    if (TextUtils.isEmpty(lastEmail) || lastEmail.equals(userEmail)) {
                        sToken = AppPreferences.getTempToken();
                    }
                }
                // The code is prefixed only when a number was typed, e.g. "+91" and "9876543210"
                // become "+919876543210", while an empty phone stays empty.
                if(!TextUtils.isEmpty(phoneNo)) {
                	phoneNo = countryCode + phoneNo;
                }
                signupPresenter.signup(sToken,userName, userEmail, password, phoneNo, AppPreferences.getSignupSource(), loadingDialog);
                // Recorded as soon as the request is started, whatever its outcome.
                lastEmail = userEmail;
            }
        } else if(viewId == com.dornerio.tbapp.login.R.id.login_link_tv || viewId == com.dornerio.tbapp.ui.R.id.additional_link_tv){
	        // The sign-up screen is not finished here, so it stays below the login screen.
	        LoginActivityV2.Companion.launch(getBaseContext());
	        overridePendingTransition(R.anim.slide_in_right, 0);
        }else if (viewId == com.dornerio.tbapp.login.R.id.gplus_login) {
	        retryAccountPicker();
        }else if (viewId == com.dornerio.tbapp.login.R.id.tc_login) {
	        requestTruecallerProfile();
        }else if (viewId == com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv || viewId == com.dornerio.tbapp.ui.R.id.toolbar_title_tv || viewId == com.dornerio.tbapp.ui.R.id.image_container) {
	        onBackPressed();
        }
    }

    /**
     * Gets called when on stop of the activity lifecycle
     */
    @Override
    protected void onStop() {
	    // The dialog is dismissed before super.onStop so it does not stay attached to a screen
	    // that is no longer visible.
	    Analytics.stopSession(Analytics.ServicesName.WEB_ENGAGE, this);
	    if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onStop();
    }

    /**
     * Gets called on the start of the activity lifecycle
     */
    @Override
	protected void onStart() {
        super.onStart();

		EventParam eventParam = new EventParam("OnBoardingSignUp", "OnBoardingSignUp", true);

        // Tracked on every start, so returning to this screen counts again.
        Analytics.trackScreenChange(eventParam, this);
    }

    /**
     * Handles the result of a permission request
     * @param requestCode request code of the response
     * @param permissions requested permissions
     * @param grantResults results
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result, granted or denied, is treated as a cancelled login.
        onLoginCancelled();
    }

	// Helper methods
    /**
     * Helper method to prefill email and mobile number
     */
    private void prefillFields() {
        prefillMobile();
        prefillEmail();
    }

    /**
     * Helper method to prefill Google email account
     */
    private void prefillEmail() {
        // Fills only an empty field, so text the user already typed is kept.
        if (TextUtils.isEmpty(emailEditText.getText())) {
            emailEditText.setText(getDeviceGoogleAccount());
        }
    }

    /**
     * Helper method to prefill mobile number
     */
    private void prefillMobile() {
        // Fills only an empty field, using the value from getLoginSource.
        if (TextUtils.isEmpty(mobileEditText.getText())) {
            mobileEditText.setText(getLoginSource());
        }
    }

    /**
     * Helper method to setup links for privacy policy and terms
     */
    private void setupTermsText() {
        privacyPolicyView.isClickable();
        // LinkMovementMethod makes the links inside the HTML text respond to taps.
        privacyPolicyView.setMovementMethod(LinkMovementMethod.getInstance());
        String url = getString(R.string.terms_condition_text);
        // From Android N on the flag-taking fromHtml is used with legacy mode; older versions only
        // have the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            privacyPolicyView.setText(Html.fromHtml(url, Html.FROM_HTML_MODE_LEGACY));
        } else {
            privacyPolicyView.setText(Html.fromHtml(url));
        }
    }

    /**
     * Method to setup UI texts
     */
    private void setupTexts() {
        toolbarTitleView.setText(getString(R.string.signup));

        additionalLinkView.setText(getString(R.string.login));

        socialSignUpTextView.setText(R.string.or_sign_in_with_social);

        // Prefilling is skipped once a token event has stored a session token in this process.
        if (TextUtils.isEmpty(sessionToken)) {
            prefillFields();
        }
    }

    /**
     * Method to setup click listeners on click of which relevant actions are taken
     */
    private void setupClickListeners() {
        loginLinkView.setOnClickListener(this);
        additionalLinkView.setOnClickListener(this);
        signupButton.setOnClickListener(this);
        navigationIconView.setOnClickListener(this);
        toolbarTitleView.setOnClickListener(this);
        // These two views have no field, apart from tc_login's visibility handle, so their
        // listeners are attached by lookup here.
        findViewById(com.dornerio.tbapp.login.R.id.gplus_login).setOnClickListener(this);
	    findViewById(com.dornerio.tbapp.login.R.id.tc_login).setOnClickListener(this);
    }

    /**
     * Method to bind UI views to the objects of the activity
     */
    private void bindViews() {
        nameEditText = findViewById(com.dornerio.tbapp.login.R.id.name_tv);
        emailEditText = findViewById(com.dornerio.tbapp.login.R.id.email_address_et);
        mobileEditText = findViewById(com.dornerio.tbapp.login.R.id.mobile_number_et);
	    countryCodeEditText = findViewById(com.dornerio.tbapp.login.R.id.country_code_et);
        passwordEditText = findViewById(com.dornerio.tbapp.login.R.id.password_et);
        loginLinkView = findViewById(com.dornerio.tbapp.login.R.id.login_link_tv);
	    signupButton = findViewById(com.dornerio.tbapp.login.R.id.signup_button_BTN);
	    toolbarTitleView = findViewById(com.dornerio.tbapp.ui.R.id.toolbar_title_tv);
	    additionalLinkView = findViewById(com.dornerio.tbapp.ui.R.id.additional_link_tv);
	    navigationIconView = findViewById(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv);
	    socialSignUpTextView = findViewById(com.dornerio.tbapp.login.R.id.sign_up_text_social_option_tv);
	    privacyPolicyView = findViewById(com.dornerio.tbapp.login.R.id.privacy_policy_tv);
	    truecallerLoginView = findViewById(com.dornerio.tbapp.login.R.id.tc_login);
    }

	/**
	 * Only ever makes the Truecaller entry visible; if the SDK is not usable, the visibility set
	 * in the layout stays.
	 */
	private void showTruecallerIfUsable() {
		TruecallerSDK truecallerSDKClient = TruecallerSDK.getInstance();
		if (truecallerSDKClient.isUsable()) {
			truecallerLoginView.setVisibility(View.VISIBLE);
		}
	}

    @Override
    public void onLoginComplete() {
    }

	// Event handlers

	/**
	 * Handles the token event: stores the token and fetches the user profile
	 * @param eventGsonToken token event
	 */
	@Override
	public void onEventMainThread(EventGsonToken eventGsonToken) {
		Log.e(tag, "EventGsonToken");
		// On success the token and expiry are stored, the token is kept in sessionToken, and the
		// profile is fetched with the stored token and fixed analytics properties; on failure the
		// server message is shown.
		if (eventGsonToken.success) {
			AppPreferences.saveServerToken(eventGsonToken.data.token, eventGsonToken.data.tokenExpiry);
			AppPreferences.getToken();
			TimeUnit.MILLISECONDS.convert(5, TimeUnit.DAYS);
			sessionToken = eventGsonToken.data.token;
			String multiProps[] = {"signUp", "medium", "Email", "screen", "OnBoardingSignUp"};
			boolean isFromLeadsquared = false;
			if (eventGsonToken.data.isSignUp) {
				isFromLeadsquared = eventGsonToken.data.isSignUp;
			}
			new ProfileApi().fetchProfile("SignupActivity", this, loadingDialog,
					AppPreferences.getToken(), multiProps);
		} else {
			MessageHelper.showError(this, eventGsonToken.message);
		}
	}
}
