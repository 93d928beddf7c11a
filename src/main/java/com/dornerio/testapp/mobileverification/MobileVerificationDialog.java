/*
 * Runs a two-step phone verification dialog: the user enters a ten-digit number, then a six-digit
 * one-time code. The dialog is the screen for a presenter created in onCreate. The presenter calls
 * back into the screen methods to switch layouts and button states: setHeader and setHeaderRes for
 * number entry, setOtpText for code entry, plus setUiState, setTimerText and startCountdown. A
 * code can be typed into the pin field or arrive through the SMS retriever in onTemplateReceived.
 * Both show() and dismiss() report the outcome through the abstract onShowResult.
 */
package com.dornerio.testapp.mobileverification;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import core.ResultCallback;
import app.goalstate.AppPreferences;

import smscallback.SmsReceiverCallback;

import analytics.attributes.DescriptionHolder;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.analytics.analytics_events.ScreenViewEvent;
import com.dornerio.tbapp.customviews.PinEditText;
import com.dornerio.tbapp.smsreceiver.SmsBroadcastReceiver;

import mobileverify.AnalyticsTracker;
import mobileverify.VerifyMobilePresenter;
import mobileverify.VerifyMobileScreen;
import mobileverify.VerifyMobileView;
import mobileverify.VerifyNumberModel;

import app.image.PhoneNumberHelper;
import app.image.ThemeUtils;
import app.image.ToastUtils;

/**
 * Abstract so the caller supplies onShowResult. It also acts as the SMS retriever callback and a
 * lifecycle observer, so a host lifecycle can unregister the receiver.
 */
public abstract class MobileVerificationDialog extends Dialog implements VerifyMobileScreen, SmsReceiverCallback, LifecycleObserver {

    TextView titleView, subtitleView, submitView, resendView, callOtpView, otpStatusView, otpHintView, badgeTitleView,
            freePassSubtitleView, doItLaterView;
    ProgressBar progressBar, resendProgressBar;
    EditText phoneEditText;
    LinearLayout phoneInputLayout, otpInputLayout;
    PinEditText pinEditText;
    View otpHintBar;
    /**
     * Declared as the view interface but built in onCreate as VerifyMobilePresenter. It is null
     * until the dialog is first created, so screen callbacks and showDialog may only touch it
     * after super.show() has run onCreate.
     */
    VerifyMobileView presenter;
    /**
     * Null means no countdown is tracked. setOtpText passes that fact to the presenter, and
     * hideKeyboard cancels the timer and clears the field.
     */
    CountDownTimer countDownTimer;
    SmsBroadcastReceiver smsReceiver;
    /**
     * receiverRegistered keeps register and unregister idempotent, since several lifecycle paths
     * call them. autoSendOtp picks the startup branch in onCreate.
     */
    boolean receiverRegistered, autoSendOtp;
    boolean doItLaterHidden = false;
    String source = "", phoneNumber;
    ConstraintLayout freePassLayout;

    public MobileVerificationDialog(Context context, String phone, boolean autoSendOtp, String source) {
        super(context);
        // The number is normalised by PhoneNumberHelper before it reaches the VerifyNumberModel
        // built in onCreate.
        phoneNumber = PhoneNumberHelper.Companion.lastTenDigits(phone);
        this.autoSendOtp = autoSendOtp;
        this.source = source;
    }

    private void sendDashboardEvent() {
        DescriptionHolder descriptionHolder = new DescriptionHolder();
        descriptionHolder.setDescription("Dashboard");
        Analytics.trackEvent(new ScreenViewEvent(descriptionHolder), getContext());
    }

    /**
     * Once added, the annotated stop() unregisters the SMS receiver when the host stops, even if
     * the dialog itself is never stopped. The ON_START handler does nothing.
     */
    public void addLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    /**
     * Reuses the existing receiver or creates one. After unregisterSmsReceiver has cleared it, a
     * fresh receiver is built on the next call.
     */
    public void registerSmsReceiver() {
        if (!receiverRegistered) {
            if (smsReceiver == null) {
                smsReceiver = new SmsBroadcastReceiver();
            }
            smsReceiver.startSmsRetriever(getContext(), this);
            receiverRegistered = true;
        }
    }

    public void setDoItLaterHidden(boolean doItLaterHidden) {
        this.doItLaterHidden = doItLaterHidden;
    }

    /**
     * super.show() comes first because it triggers onCreate the first time, which creates the
     * presenter that the next line uses. The flag is cleared on every call, so the dashboard
     * screen-view event fires at most once until something sets the preference again.
     */
    public void showDialog() {
        super.show();
        presenter.show();
        if (AppPreferences.isPostScreenViewEvent()) {
            sendDashboardEvent();
        }
        AppPreferences.setPostScreenViewEvent(false);
        AppPreferences.markMobileVerificationShown();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        // onStop may already have run unregisterSmsReceiver. In that case receiverRegistered is
        // false and this call does nothing.
        unregisterSmsReceiver();
    }

    public void unregisterSmsReceiver() {
        try {
            if (receiverRegistered) {
                // Any exception from unregistering is swallowed, so stopping never throws from
                // here.
                getContext().unregisterReceiver(smsReceiver);
                smsReceiver = null;
                receiverRegistered = false;
            }
        } catch (Exception ignored) {
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
    }

    @Override
    public void onTemplateReceived(String otp) {
        // A received code goes in the second argument with an empty first argument. Typed codes
        // use the first argument instead, which lets the presenter tell the two sources apart.
        presenter.submitOtp("", otp);
        presenter.setButtonsState(true, true, true, false, true);
    }

    @Override
    public void showNumberPrompt() {
        freePassLayout.setVisibility(View.VISIBLE);
        badgeTitleView.setText(RemoteConfigManager.getInstance().getFreePassBadgeTitleOnMobileVerification());
        freePassSubtitleView.setText(RemoteConfigManager.getInstance().getFreePasCardTitleOnMobileVerification());
    }

    @Override
    public void dismiss() {
        // The window is closed before the presenter is reset. Then the caller gets the presenter's
        // verified status, so every dismiss path, including "do it later" and showOtpScreen,
        // reports a result.
        super.dismiss();
        presenter.setButtonsState(false, false, false, false, true);
        presenter.cancelEdit();
        onShowResult(presenter.isNumberVerified());
    }


    @Override
    public void showMessage(int message) {
        resendView.setVisibility(View.VISIBLE);
        resendProgressBar.setVisibility(View.GONE);
        presenter.setButtonsState(true, true, false, true, true);
        // The message resource may contain a {phone_number} placeholder, which is filled with the
        // presenter's current number.
        otpStatusView.setText(getContext().getString(message).replace("{phone_number}", presenter.getPhoneNumber()));
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        submitView.setClickable(enabled);
        submitView.setTextColor(enabled ? ContextCompat.getColor(getContext(),
                com.dornerio.tbapp.analytics.R.color.testbook_blue) : ContextCompat.getColor(getContext(),
                ThemeUtils.getAttrResId(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textSecondary)));
    }

    /**
     * Despite its name, this only cancels and forgets the countdown. The next setOtpText then
     * reports countDownTimer == null to the presenter.
     */
    @Override
    public void hideKeyboard() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void hideNumberPrompt() {
        freePassLayout.setVisibility(View.GONE);
    }

    /**
     * While a countdown runs, resend and call are made unclickable and the subtitle stays
     * clickable. The {time_seconds} placeholder gets the string passed in by the presenter on each
     * tick.
     */
    @Override
    public void setTimerText(String seconds) {
        resendView.setVisibility(View.VISIBLE);
        resendProgressBar.setVisibility(View.GONE);
        resendView.setClickable(false);
        callOtpView.setClickable(false);
        subtitleView.setClickable(true);
        presenter.setButtonsState(false, false, false, true, true);
        otpStatusView.setText(
                getContext().getString(com.dornerio.tbapp.resource_module.R.string.verify_mobile_otp_status_waiting_timer).replace("{time_seconds}",
                        seconds));
    }

    @Override
    public void setHeader(String phone, int title, int subtitle) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getContext().getString(title));
        subtitleView.setText(getContext().getString(subtitle));
        subtitleView.setClickable(false);
        subtitleView.setTextColor(ThemeUtils.getThemeColor(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textSecondary));
        progressBar.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(phoneEditText.getText().toString())) {
            phoneEditText.setText(phone);
        }
        phoneEditText.setSelection(phoneEditText.getText().toString().length());
        phoneInputLayout.setVisibility(View.VISIBLE);
        otpInputLayout.setVisibility(View.GONE);

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitNumber(phoneEditText.getText().toString());
            }
        });
        // The false flag marks number mode, in contrast to the true passed for code mode in
        // setOtpText.
        presenter.validateInput(phoneEditText.getText().toString(), false);
    }

    @Override
    public void showFetchError() {
        ToastUtils.showLongToast(getContext(), getContext().getString(com.dornerio.tbapp.resource_module.R.string.unable_to_fetch_msg));
    }

    @Override
    public void setLoadingState(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showToast(int message) {
        ToastUtils.showToast(getContext(), getContext().getString(message));
    }

    @Override
    public void setOtpText(String otp) {
        titleView.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);
        otpStatusView.setText(otpStatusView.getText().toString()
                .replace("{otp_service}", presenter.getOtpMode()));
        String text =
                getContext().getString(presenter.getWaitingStatusRes())
                        .replace("{phone_number}", presenter.getPhoneNumber()) + " " + getContext().getString(
                        com.dornerio.tbapp.resource_module.R.string.verify_mobile_otp_change_number);
        Spanned message = Html.fromHtml(text, null, null);
        SpannableStringBuilder sb = new SpannableStringBuilder(message);
        // Highlight the trailing "change number" part of the subtitle
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                com.dornerio.tbapp.analytics.R.color.testbook_blue)), message.length() - getContext().getString(com.dornerio.tbapp.resource_module.R.string.verify_mobile_otp_change_number).length(), message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        subtitleView.setText(sb);
        subtitleView.setTextColor(ThemeUtils.getThemeColor(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textPrimary));
        subtitleView.setClickable(true);
        phoneInputLayout.setVisibility(View.GONE);
        otpInputLayout.setVisibility(View.VISIBLE);
        otpHintView.setText(com.dornerio.tbapp.resource_module.R.string.verify_mobile_otp_hint);
        otpHintView.setTextColor(ThemeUtils.getThemeColor(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textPrimary));
        resendView.setVisibility(View.VISIBLE);
        resendProgressBar.setVisibility(View.GONE);
        // Passes true when no countdown is tracked, so the presenter can tell a first send from a
        // send while a timer is already held.
        presenter.onOtpSent(countDownTimer == null);

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A typed code goes in the first argument with an empty second, the mirror of
                // onTemplateReceived.
                presenter.submitOtp(pinEditText.getText().toString(), "");
            }
        });

        presenter.validateInput(otp, true);

        resendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint is reset after the request so a red incorrect-code message from an
                // earlier attempt is cleared when a new SMS is requested.
                presenter.setStateFlags(true, false, true);
                presenter.requestSmsOtp();
                otpHintView.setText(com.dornerio.tbapp.resource_module.R.string.verify_mobile_otp_hint);
                otpHintView.setTextColor(ThemeUtils.getThemeColor(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textPrimary));
            }
        });

        // The subtitle is only clickable when setUiState, setTimerText or this method enabled it.
        // setHeader and setHeaderRes turn it off on the number screen.
        subtitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setStateFlags(true, false, false);
                presenter.selectOtpMethod(false);
                presenter.onAutoFillToggled(true);
                presenter.resetView();
            }
        });

        callOtpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setStateFlags(true, false, true);
                presenter.requestCallOtp();
            }
        });
    }

    /**
     * Views must be bound before the presenter is built, because the presenter may call screen
     * methods right away during the startup branch below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mobile_verification);
        titleView = findViewById(R.id.title_text);
        freePassLayout = findViewById(R.id.free_pass_cl);
        subtitleView = findViewById(R.id.subtitle_text);
        TextView editCodeView = findViewById(R.id.edit_code);
        phoneEditText = findViewById(R.id.edit_number);
        submitView = findViewById(R.id.submit_text);
        pinEditText = findViewById(R.id.firstPinView);
        resendView = findViewById(R.id.edit_otp_resend);
        resendProgressBar = findViewById(R.id.resend_progress);
        callOtpView = findViewById(R.id.edit_otp_call);
        final ProgressBar callProgressBar = findViewById(R.id.call_progress);
        otpStatusView = findViewById(R.id.edit_otp_status);
        phoneInputLayout = findViewById(R.id.edit_credentials);
        otpInputLayout = findViewById(R.id.edit_otp_flow);
        progressBar = findViewById(R.id.progress);
        otpHintBar = findViewById(R.id.edit_otp_hint_bar);
        badgeTitleView = findViewById(R.id.badge_title_tv);
        freePassSubtitleView = findViewById(R.id.mobiel_verification_free_pass_subtitle);
        doItLaterView = findViewById(R.id.doitlater_text);
        otpHintView = findViewById(R.id.edit_otp_hint);
        // The dialog takes the full screen width and wraps its height to the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        presenter = new VerifyMobilePresenter(getContext(), new VerifyNumberModel(phoneNumber, getContext(), source),
                new AnalyticsTracker(getContext()), this);
        // With autoSendOtp the presenter starts code entry for the given number. Otherwise it
        // refreshes the header, which leads to the number-entry screen.
        if (autoSendOtp) {
            presenter.selectOtpMethod(true);
            presenter.onEditNumberStart();
        } else {
            presenter.onAutoFillToggled(true);
            presenter.refreshHeader();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is registered on every start, and the receiverRegistered flag prevents a
        // duplicate registration.
        presenter.start2();
        registerSmsReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
        unregisterSmsReceiver();
    }

    @Override
    public void setUiState(boolean resend, boolean call, boolean loading, boolean showOtpView,
                           boolean changeViewEnabled) {
        resendView.setClickable(resend);
        callOtpView.setClickable(call);
        if (call) {
            callOtpView.setTextColor(ContextCompat.getColor(getContext(),
                    com.dornerio.tbapp.analytics.R.color.testbook_blue));
        } else {
            callOtpView.setTextColor(ThemeUtils.getThemeColor(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textTertiary));
        }
        if (resend) {
            resendView.setTextColor(ContextCompat.getColor(getContext(),
                    com.dornerio.tbapp.analytics.R.color.testbook_blue));
        } else {
            resendView.setTextColor(ThemeUtils.getThemeColor(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textTertiary));
        }
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        // When the code view is not wanted, the pin is cleared. Its visibility is then cycled and
        // ends VISIBLE, so the field stays on screen but empty.
        if (!showOtpView) {
            pinEditText.setText("");
            pinEditText.setVisibility(View.INVISIBLE);
            pinEditText.setVisibility(View.VISIBLE);
        }
        subtitleView.setClickable(changeViewEnabled);
    }

    @Override
    public void setViewVisibility(int resId, int visiblity) {
        View view = findViewById(resId);
        view.setVisibility(visiblity);
    }

    @Override
    public void show() {
        if (MobileVerificationUtil.Companion.shouldShowDialog()) {
            showDialog();
        } else {
            onShowResult(false);
        }
    }

    /**
     * Receives false when show() skips the dialog. On dismiss it receives the presenter's
     * isNumberVerified value.
     */
    abstract public void onShowResult(boolean verificationStatus);

    @Override
    public void hideProgress() {
        pinEditText.setFocusHandler(new ResultCallback<Boolean, Integer>("Changed Focus", 0) {
            @Override
            public void onResult(Boolean hasFocus) {
                if (hasFocus) {
                    otpHintBar.setBackgroundColor(ContextCompat.getColor(getContext(),
                            com.dornerio.tbapp.analytics.R.color.testbook_blue));
                } else {
                    otpHintBar.setBackgroundColor(ThemeUtils.getThemeColor(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textSecondary));
                }
            }
        });

        pinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    // A code is submitted only when exactly 6 characters long, matching the
                    // createInputWatcher(6) length below. Anything else shows the red
                    // incorrect-code hint instead.
                    if (!TextUtils.isEmpty(pinEditText.getText().toString()) && pinEditText.getText().toString().length() == 6) {
                        presenter.submitOtp(pinEditText.getText().toString(), "");
                    } else {
                        otpHintView.setText(com.dornerio.tbapp.resource_module.R.string.verify_mobile_incorrect_otp);
                        otpHintView.setTextColor(ContextCompat.getColor(getContext(), com.dornerio.tbapp.resource_module.R.color.red));
                    }
                }
                // Returning false lets the keyboard's default Done handling still run after this
                // check.
                return false;
            }
        });

        phoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A number is submitted only at exactly 10 characters, matching
                    // createInputWatcher(10). Shorter or longer input only shows a toast.
                    if (!TextUtils.isEmpty(phoneEditText.getText().toString()) && phoneEditText.getText().toString().length() == 10) {
                        presenter.submitNumber(phoneEditText.getText().toString());
                    } else {
                        ToastUtils.showToast(getContext(),
                                getContext().getString(com.dornerio.tbapp.resource_module.R.string.verify_mobile_incorrect_phone));
                    }
                }
                return false;
            }
        });


        pinEditText.setFocusableInTouchMode(true);
        phoneEditText.addTextChangedListener(presenter.createInputWatcher(10));
        pinEditText.addTextChangedListener(presenter.createInputWatcher(6));
        pinEditText.setAnimationEnable(true);

        // Read at the time this runs, so setDoItLaterHidden has to be called before the presenter
        // triggers hideProgress.
        if (doItLaterHidden) {
            doItLaterView.setVisibility(View.GONE);
        } else {
            doItLaterView.setVisibility(View.VISIBLE);
            doItLaterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes through the overridden dismiss, so the presenter is reset and
                    // onShowResult is called.
                    MobileVerificationDialog.this.dismiss();
                }
            });
        }
    }

    @Override
    public void showOtpError(String message) {
        progressBar.setVisibility(View.INVISIBLE);
        // An empty or null message only hides the progress bar. Any non-empty message shows the
        // fixed incorrect-code hint, not the message text.
        if (!TextUtils.isEmpty(message)) {
            otpHintView.setText(com.dornerio.tbapp.resource_module.R.string.verify_mobile_incorrect_otp);
            otpHintView.setTextColor(ContextCompat.getColor(getContext(), com.dornerio.tbapp.resource_module.R.color.red));
        }
    }

    @Override
    public void showOtpScreen() {
        // Closing the dialog here reports through dismiss, which passes the presenter's verified
        // status to onShowResult.
        dismiss();
    }

    @Override
    public void setHeaderRes(int titleId, int subtitleId) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getContext().getString(titleId));
        subtitleView.setText(getContext().getString(subtitleId));
        subtitleView.setClickable(false);
        subtitleView.setTextColor(ThemeUtils.getThemeColor(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textSecondary));
        phoneInputLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        phoneEditText.setSelection(phoneEditText.getText().toString().length());
        phoneEditText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        otpInputLayout.setVisibility(View.GONE);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitNumber(phoneEditText.getText().toString());
            }
        });
    }

    @Override
    public void startCountdown(long seconds) {
        // The duration is seconds times 1000 ms with a tick every second. For example, 30 gives a
        // 30000 ms timer with about 30 ticks, each passing the remaining milliseconds to the
        // presenter. The field is simply replaced here; hideKeyboard is what cancels a timer.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                presenter.showCountdown(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // isShowing tells the presenter whether the dialog is still on screen when the
                // wait runs out.
                presenter.onOtpFailed(isShowing());
            }
        };
        countDownTimer.start();
    }

}
