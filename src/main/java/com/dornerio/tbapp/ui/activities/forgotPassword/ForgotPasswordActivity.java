/*
 * Runs password recovery: the user gives an email or a mobile number, the form is checked and
 * saved to this activity's private preferences, and the AuthApi presenter sends the request.
 * Results come back as EventSuccess events in onEventMainThread. For a mobile number the flow goes
 * to a code dialog, then a new-password dialog, and ends with a login using the new password. The
 * email, mobile, otp and template values pass between steps through those preferences, while the
 * new password waits in a field. An SMS receiver started in onResume and released in onPause can
 * fill in the code through onTemplateReceived.
 */
package com.dornerio.tbapp.ui.activities.forgotPassword;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ScreenChangeEvent;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.smsreceiver.SmsBroadcastReceiver;
import com.dornerio.tbapp.ui.activities.register.SignUpActivity2;
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2;
import com.truecaller.android.sdk.TruecallerSDK;

import app.auth.social.SocialLoginActivity;

import app.goalstate.AppPreferences;
import app.image.KeyboardUtils;
import app.image.ToastUtils;
import app.login.LoginModule;
import app.network.AuthApi;
import app.ui2.LoadingDialog;
import smscallback.SmsReceiverCallback;
import messages.MessageHelper;

public class ForgotPasswordActivity extends SocialLoginActivity implements View.OnClickListener, SmsReceiverCallback {

    private TextView toolbarTitleView, subTitleView, dialogToolbarTitleView;
    private ImageView toolbarNavigationView, dialogToolbarNavigationView;
    private EditText mobileNumberEdit, emailEdit, newPasswordEdit, confirmPasswordEdit, verificationCodeEdit;
    private Button forgotSubmitButton, resetPasswordSubmitButton, editNumberButton, verificationSubmitButton;
    private TextView mobileNumberView;
    private TextView signUpLinkView;
    private String title;
    private View dividerView;

    /**
     * Each show builds a fresh Dialog into these fields. Later events cancel whichever instance
     * was created last.
     */
    private Dialog changePasswordDialog, verificationDialog;
    private View truecallerLoginView;
    private LoadingDialog progressDialog2;

    /**
     * Pairs onResume with onPause, so the receiver is started once per resume and unregistered
     * once per pause.
     */
    boolean isReceiverRegistered = false;
    private SmsBroadcastReceiver smsReceiver = null;

    private ImageView passwordVisibilityView;
    private AuthApi presenter;
    /**
     * Holds the new password from the changePassword request until the FORGOTPASSWORD_DONE event.
     * It is cleared on read, so a repeated DONE event finds null and does not log in again.
     */
    private String pendingPassword;

    /**
     * readIntentExtras sets the title and subtitle first. The toolbar title is then set to the
     * forgot string, and that string is the one left on screen.
     */
    private void setupTitle() {
        readIntentExtras();
        toolbarTitleView.setText(getString(R.string.forgot));
    }

    private void setupClickListeners() {
        signUpLinkView.setOnClickListener(this);
        forgotSubmitButton.setOnClickListener(this);
        toolbarNavigationView.setOnClickListener(this);
        toolbarTitleView.setOnClickListener(this);
        findViewById(com.dornerio.tbapp.login.R.id.gplus_login).setOnClickListener(this);
        findViewById(com.dornerio.tbapp.login.R.id.tc_login).setOnClickListener(this);
    }

    private void bindViews() {
        mobileNumberEdit = findViewById(com.dornerio.tbapp.login.R.id.fp_mobil_number);
        emailEdit = findViewById(com.dornerio.tbapp.login.R.id.fp_email);
        forgotSubmitButton = findViewById(com.dornerio.tbapp.login.R.id.fp_submit);
        signUpLinkView = findViewById(com.dornerio.tbapp.login.R.id.signup_link_tv);
        toolbarNavigationView = findViewById(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv);
        toolbarTitleView = findViewById(com.dornerio.tbapp.ui.R.id.toolbar_title_tv);
        subTitleView = findViewById(com.dornerio.tbapp.login.R.id.subTitleTV);

        truecallerLoginView = findViewById(com.dornerio.tbapp.login.R.id.tc_login);

        // One loading dialog is shared by every presenter call and dismissed in onStop.
        progressDialog2 = new LoadingDialog(this);
    }

    @Override
    public void onTemplateReceived(String template) {
        // Called by the SMS receiver with the detected message. The template is saved so
        // changePassword can send it later. Verification then runs with an empty code and the
        // template, using the raw mobile field text without the 91 prefix.
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        editor.putString("template", template);
        editor.commit();
        presenter.verifyOtp("", template, mobileNumberEdit.getText().toString(), progressDialog2);
    }

    @Override
    public void onOtpDetectionFailed() {
        // Only a toast is shown here; the user can still type the code in the verification dialog.
        ToastUtils.showToast(getBaseContext(), getString(R.string.unable_to_detect_the_otp));
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen. LoginActivityV2 is then brought forward with
        // REORDER_TO_FRONT, which reuses an instance already in the task instead of stacking a new
        // one.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left_with_alpha, R.anim.slide_out_right_wtih_alpha);
        Intent intent = new Intent(this, LoginActivityV2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.dornerio.tbapp.login.R.id.fp_submit) {

            String email = emailEdit.getText().toString();
            String mobileNumber = mobileNumberEdit.getText().toString();
            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();

            // Each field is checked only when it is non-empty, and the email is checked first, so
            // a bad email stops the submit before the phone check runs. If both fields are empty,
            // validation passes and two empty strings are sent.
            if (!TextUtils.isEmpty(email) && !isValidEmail(email)) {
                MessageHelper.showError(this, getString(R.string.custom_note_wrong_email));
                setErrorBackground(emailEdit);
                setDefaultBackgrounds(mobileNumberEdit);
                KeyboardUtils.hideKeyboard(this);
                return;
            } else if (!TextUtils.isEmpty(mobileNumber) && !isValidPhone(mobileNumber)) {
                MessageHelper.showError(this, getString(R.string.custom_note_wrong_mob_number));
                setErrorBackground(mobileNumberEdit);
                setDefaultBackgrounds(emailEdit);
                KeyboardUtils.hideKeyboard(this);
                return;
            } else {
                //append 91 only if the mobile number is valid
                if (!TextUtils.isEmpty(mobileNumber)) {
                    if (mobileNumber.length() == 10) {
                        mobileNumber = "91" + mobileNumber;
                    }
                }
            }

            // Both values are saved even when empty, because the FORGOTPASSWORD_DONE branch reads
            // them to choose the login user name. The saved mobile carries the prefix, but later
            // dialogs and verifyOtp read the raw field text.
            editor.putString("email", email);
            editor.putString("mobile", mobileNumber);
            editor.commit();
            // The outcome arrives as an EventSuccess of type FORGOTPASSWORD in onEventMainThread.
            presenter.forgotPassword(email, mobileNumber, progressDialog2);
        } else if (id == com.dornerio.tbapp.login.R.id.signup_link_tv) {
            Intent intent = new Intent(this, SignUpActivity2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, 0);

        } else if (id == com.dornerio.tbapp.login.R.id.gplus_login) {
            retryAccountPicker();

        } else if (id == com.dornerio.tbapp.login.R.id.tc_login) {
            requestTruecallerProfile();
        } else if (id == com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv
                || id == com.dornerio.tbapp.ui.R.id.toolbar_title_tv
                || id == com.dornerio.tbapp.ui.R.id.image_container) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, 0);

        setContentView(com.dornerio.tbapp.login.R.layout.activity_forgot_password);

        // Views must be bound before listeners and the title are set, because both use the view
        // fields. readIntentExtras also writes to subTitleView. The presenter exists before any
        // click can reach it.
        bindViews();
        setupClickListeners();

        setupTitle();
        initPresenter();
        TruecallerSDK.clear();
        initTruecaller();
        // This call can only show the Truecaller view; when the SDK is not usable, the view keeps
        // its layout visibility.
        updateTruecallerVisibility();
    }

    public void onEventMainThread(EventSuccess event) {

        // Each event type moves the flow one step: request sent, code verified, password changed.
        EventSuccess.TYPE eventType = event.type;

        if (eventType == EventSuccess.TYPE.FORGOTPASSWORD) {
            // Branches on the current field text, not on the saved values. If both fields are
            // filled, the mobile path wins and no email toast is shown.
            if (!TextUtils.isEmpty(mobileNumberEdit.getText().toString())) {

                startSmsRetriever2();
                showVerificationDialog();

            } else if (!TextUtils.isEmpty(emailEdit.getText().toString())) {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.link_to_reset_password_has_been_sent_on_this_address));
            }

        } else if (eventType == EventSuccess.TYPE.FORGOTPASSWORD_VERIFIED) {
            // The same verified event follows both a typed code and an auto-detected template, and
            // each ends here with the current verification dialog closed.
            verificationDialog.cancel();
            showChangePasswordDialog();

        } else if (eventType == EventSuccess.TYPE.FORGOTPASSWORD_DONE) {

            changePasswordDialog.cancel();

            SharedPreferences preferences = getPreferences(MODE_PRIVATE);
            String password = pendingPassword;
            pendingPassword = null;
            if (!TextUtils.isEmpty(password)) {

                // The email is preferred as the user name. Otherwise the saved prefixed mobile is
                // used; with email "" and mobile 919876543210, login uses 919876543210. If both
                // are empty, the method returns without logging in.
                String userName = preferences.getString("mobile", "");
                String email = preferences.getString("email", "");
                if (!TextUtils.isEmpty(email)) {
                    userName = email;
                } else if (TextUtils.isEmpty(userName)) {
                    return;
                }

                presenter.login("ForgotPasswordActivity", userName, password, progressDialog2);

            }
        }
    }

    @Override
    public void onLoginComplete() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering and dropping the receiver makes onResume build a new one. Any exception
        // thrown here is ignored.
        try {
            if (isReceiverRegistered) {
                unregisterReceiver(smsReceiver);
                smsReceiver = null;
                isReceiverRegistered = false;
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPreferences.resetSessionToken();

        if (!isReceiverRegistered) {
            if (smsReceiver == null) {
                smsReceiver = new SmsBroadcastReceiver();
            }
            // Passing this activity as the callback routes detection results to onTemplateReceived
            // or onOtpDetectionFailed.
            smsReceiver.startSmsRetriever(getBaseContext(), this);
            isReceiverRegistered = true;
        }

        LoginModule.INSTANCE.setLocale(getBaseContext());
    }

    private void setupChangePasswordListeners() {
        resetPasswordSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPassword = newPasswordEdit.getText().toString();
                String confirmPassword = confirmPasswordEdit.getText().toString();

                // The length is checked before the match, so a short password reports too short
                // even if the two entries differ.
                if (!isValidPasswordLength(newPassword)) {
                    MessageHelper.showError(ForgotPasswordActivity.this, getString(R.string.password_too_short));

                } else if (!newPassword.equals(confirmPassword)) {
                    MessageHelper.showError(ForgotPasswordActivity.this, getString(R.string.passwords_do_not_match));

                } else {

                    SharedPreferences preferences = getPreferences(MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove("password");
                    editor.commit();
                    // Set before the request so the FORGOTPASSWORD_DONE handler has a password to
                    // log in with.
                    pendingPassword = newPassword;
                    // Sends the saved prefixed mobile along with the typed code and the detected
                    // template. Each of those two values is written only by its own path, so
                    // either one may be empty or left over from an earlier attempt.
                    presenter.changePassword(newPassword, preferences.getString("mobile", ""),
                            preferences.getString("otp", ""), preferences.getString("template", ""), progressDialog2);
                }
            }
        });

        passwordVisibilityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePasswordVisibility();
            }
        });
    }

    private void bindChangePasswordViews() {
        newPasswordEdit = changePasswordDialog.findViewById(com.dornerio.tbapp.login.R.id.edit_password1);
        confirmPasswordEdit = changePasswordDialog.findViewById(com.dornerio.tbapp.login.R.id.edit_password2);
        dialogToolbarTitleView = changePasswordDialog.findViewById(com.dornerio.tbapp.ui.R.id.toolbar_title_tv);
        dialogToolbarNavigationView = changePasswordDialog.findViewById(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv);
        resetPasswordSubmitButton = changePasswordDialog.findViewById(com.dornerio.tbapp.login.R.id.button_submit_verification);
        passwordVisibilityView = changePasswordDialog.findViewById(com.dornerio.tbapp.login.R.id.pass_visibility_iv);
    }

    private void setupChangePasswordHeader() {
        dialogToolbarTitleView.setText(R.string.reset_your_password);
        // Hiding the navigation icon leaves the reset dialog with no back arrow in its header.
        dialogToolbarNavigationView.setVisibility(View.GONE);
    }

    private void createChangePasswordDialog() {
        changePasswordDialog = new Dialog(this);
        changePasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        changePasswordDialog.setContentView(com.dornerio.tbapp.login.R.layout.dialog_change_password);

        // Resizing happens after setContentView, on the window of the dialog just created.
        resizeDialogWindow();
    }

    private void initPresenter() {
        presenter = new AuthApi(this);
    }

    private void togglePasswordVisibility() {

        // Only the confirm field is toggled. A null transformation means it shows plain text, so
        // setting PasswordTransformationMethod hides it and shows the enabled-toggle icon.
        if (confirmPasswordEdit.getTransformationMethod() == null) {
            confirmPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());

            Drawable img = ContextCompat.getDrawable(this, R.drawable.ic_password_visibility_toggle_svg);
            passwordVisibilityView.setImageDrawable(img);

        } else {

            Drawable img = ContextCompat.getDrawable(this, R.drawable.ic_password_visibility_toggle_disable_svg);
            passwordVisibilityView.setImageDrawable(img);

            confirmPasswordEdit.setTransformationMethod(null);
        }

        // Puts the cursor back at the end after the transformation switch, so typing continues
        // after the existing text.
        confirmPasswordEdit.setSelection(confirmPasswordEdit.getText().length());
    }

    private void setupVerificationListeners() {

        verificationSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only emptiness is checked here; the server call decides whether the code is
                // correct.
                String otp = verificationCodeEdit.getText().toString();

                if (TextUtils.isEmpty(otp)) {
                    MessageHelper.showError(ForgotPasswordActivity.this, getString(R.string.otp_field_empty));
                } else {

                    // The code is saved so the later changePassword call can send it. verifyOtp
                    // gets an empty template on this manual path.
                    SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                    editor.putString("otp", otp);
                    editor.commit();
                    presenter.verifyOtp(otp, "", mobileNumberEdit.getText().toString(), progressDialog2);
                }
            }
        });

    }

    private void updateTruecallerVisibility() {
        if (TruecallerSDK.getInstance().isUsable()) {
            truecallerLoginView.setVisibility(View.VISIBLE);
        }
    }

    private void bindVerificationViews() {
        mobileNumberView = verificationDialog.findViewById(com.dornerio.tbapp.login.R.id.text_view_mobile_number);
        verificationCodeEdit = verificationDialog.findViewById(com.dornerio.tbapp.login.R.id.edit_text_verification_code);
        editNumberButton = verificationDialog.findViewById(com.dornerio.tbapp.login.R.id.button_edit_number_verification);
        verificationSubmitButton = verificationDialog.findViewById(com.dornerio.tbapp.login.R.id.button_submit_verification);
        dividerView = verificationDialog.findViewById(com.dornerio.tbapp.login.R.id.divider_verification_buttons);
    }

    private void resizeDialogWindow() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(changePasswordDialog.getWindow().getAttributes());
        // The width is half the screen width, for example 540 px on a 1080 px wide display.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.5f);
        layoutParams.height *= 1.0f;
        changePasswordDialog.getWindow().setAttributes(layoutParams);
    }

    private void showVerificationDialog() {
        // Views can only be found after createVerificationDialog sets the content, so binding must
        // follow creation and come before the update and listener setup.
        createVerificationDialog();
        bindVerificationViews();
        updateVerificationViews();
        setupVerificationListeners();
        verificationDialog.show();

    }

    private void showChangePasswordDialog() {
        createChangePasswordDialog();
        bindChangePasswordViews();
        setupChangePasswordHeader();
        setupChangePasswordListeners();
        changePasswordDialog.show();
    }

    private void createVerificationDialog() {
        verificationDialog = new Dialog(this);
        verificationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        verificationDialog.setContentView(com.dornerio.tbapp.login.R.layout.dialog_verification);
        // A cancelable dialog closes on back or outside touch without any verification.
        verificationDialog.setCancelable(true);
    }

    private void updateVerificationViews() {
        editNumberButton.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        // The format puts no space between the number and the second string. The number shown is
        // the raw field text, without the 91 prefix.
        mobileNumberView.setText(String.format("%s %s%s ", getString(R.string.we_have_sent_a_code_to),
                mobileNumberEdit.getText().toString(), getString(R.string.sit_back_and_relax)));
    }

    private void readIntentExtras() {
        // Defaults the title, then overrides it from the forgot_pass extra. The subtitle is hidden
        // when extras exist without forgot_pass_info, and left alone when there are no extras at
        // all.
        title = getString(R.string.forgot_password_running);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey("forgot_pass")) {
                    title = extras.getString("forgot_pass");
                }
                if (extras.containsKey("forgot_pass_info")) {
                    String info = extras.getString("forgot_pass_info");
                    subTitleView.setText(info);
                } else {
                    subTitleView.setVisibility(View.GONE);
                }
            }

            // The toolbar title is set here only when an intent exists.
            toolbarTitleView.setText(title);
        }
    }

    @Override
    protected void onStart() {
        // The screen change is logged before super.onStart runs.
        Analytics.trackScreenChange(new ScreenChangeEvent("ForgotPassword", "ForgotPasswordActivity", false), this);
        super.onStart();
    }

    private void startSmsRetriever2() {
        // Starts the Play services SMS Retriever just before the code dialog opens. It then
        // watches for a matching code SMS and reports it by broadcast.
        SmsRetriever.getClient(getBaseContext()).startSmsRetriever();
    }

    @Override
    protected void onStop() {
        // Dismissing on stop keeps the loading dialog from staying attached to a window that is no
        // longer visible.
        if (progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
        super.onStop();
    }
}
