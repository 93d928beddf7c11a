/*
 * Drives the mobile verification screen: it checks typed input, requests OTPs by SMS or call
 * through VerifyNumberModel, and pushes header, button, timer and message changes to
 * VerifyMobileScreen. Results arrive as EventBus events, so start2 must register before they can
 * be handled and stop unregisters. An EventGsonStudent event completes verification. The shared
 * flags timerRunning, smsResendUsed, numberEdited, editMode and attemptCount gate resends, the
 * attempt limit and whether show resets the view, and analytics go to the AnalyticsListener.
 */
package mobileverify;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.customviews.CertificationCardsBaseBinding;
import com.dornerio.tbapp.models.common.MobilenumberSet;
import com.dornerio.tbapp.models.events.EventGsonStudent;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.resource_module.R;

import app.goalstate.AppPreferences;

import de.greenrobot.event.EventBus;

public class VerifyMobilePresenter implements VerifyMobileView{

    Context context;
    VerifyNumberModel model;
    AnalyticsListener tracker;
    VerifyMobileScreen view;

    /**
     * Set by onEditNumberStart and onEditNumberDone and cleared by onOtpFailed; while it is true,
     * show leaves the screen untouched.
     */
    boolean numberEdited;
    /**
     * Counts OTP resend requests since the last submitNumber or show reset; further requests are
     * refused once it equals model.getMaxAttempts().
     */
    int attemptCount;
    boolean editMode = false;
    /**
     * Set by showCountdown; while it is true, handleResend and show return early. It is cleared by
     * onOtpFailed or setStateFlags.
     */
    boolean timerRunning;
    /**
     * The first SMS send starts the countdown and sets this flag; later sends show a message
     * instead of a new timer.
     */
    boolean smsResendUsed;

    public VerifyMobilePresenter(Context context, VerifyNumberModel model, AnalyticsListener tracker,
                                 VerifyMobileScreen view) {
        this.context = context;
        this.model = model;
        this.tracker = tracker;
        this.view = view;
    }

    /**
     * Starts the Play services SMS Retriever so the incoming OTP message can be read; it is called
     * before each SMS request and never before a call request.
     */
    private void startSmsRetriever() {
        SmsRetriever.getClient(context).startSmsRetriever();
    }

    /**
     * The prompt appears only while the number is unverified and remote config enables the free
     * pass promotion.
     */
    private void updateNumberPrompt(){
        if(!AppPreferences.isMobileVerified()
                && RemoteConfigManager.getInstance().isShowFreePassPromotionOnMobileVerification()){
            view.showNumberPrompt();
        } else {
            view.hideNumberPrompt();
        }
    }

    /**
     * Example: the first onOtpSent(true) starts a countdown of model.getResendInterval() and marks
     * the SMS resend as used. A later SMS send or any call send shows text chosen from the current
     * mode: the SMS resend string when the mode equals the SMS label, otherwise the call string.
     */
    private void handleResend(boolean isSms) {
        if(timerRunning) {
            return;
        }

        final boolean showSmsTimer = isSms && !smsResendUsed;
        if (showSmsTimer) {
            smsResendUsed = true;
            view.startCountdown(model.getResendInterval());
        } else {
            String mode =  getOtpMode();
            int otpString;
            if (mode.equals(getOtpLabel(true))) {
                otpString = R.string.verify_mobile_otp_sms_resend;
            } else {
                otpString = R.string.verify_mobile_otp_call;
            }

            view.showMessage(otpString);
        }

    }

    private void hideKeyboard() {
        view.hideKeyboard();
    }


    @Override
    public void refreshHeader() {
        view.hideProgress();
        updateNumberPrompt();

        // The number appears in the header only when the model holds exactly 10 characters. The
        // title and subtitle switch to their edit variants when a verified saved number exists,
        // since getSavedPhoneNumber returns an empty string otherwise.
        if (!TextUtils.isEmpty(model.getPhoneNumber()) && model.getPhoneNumber().length() == 10) {
            view.setHeader(model.getPhoneNumber(), (TextUtils.isEmpty(model.getSavedPhoneNumber()))? R.string.verify_mobile_title: R.string.verify_mobile_title_edit,
                    (TextUtils.isEmpty(model.getSavedPhoneNumber()))? R.string.verify_mobile_subtitle : R.string.verify_mobile_subtitle_new);

        } else {
            view.setHeaderRes((TextUtils.isEmpty(model.getSavedPhoneNumber()))? R.string.verify_mobile_title: R.string.verify_mobile_title_edit,
                    (TextUtils.isEmpty(model.getSavedPhoneNumber()))? R.string.verify_mobile_subtitle : R.string.verify_mobile_subtitle_new);
        }
    }

    @Override
    public void submitNumber(String phoneNumber) {
        // Checks run in order: empty input is ignored, offline input gets a toast, and a number
        // equal to the saved verified one gets an "already verified" toast.
        if(TextUtils.isEmpty(phoneNumber))
            return;

        if (!model.isNetworkAvailable()) {
            view.showToast(R.string.network_not_found);
            return;
        }

        if(!TextUtils.isEmpty(phoneNumber) && model.getSavedPhoneNumber().equals(phoneNumber)){
            view.showToast(R.string.verify_mobile_already_verified);
            return;
        }

        attemptCount = 0;
        // The retriever starts before the SMS request, so the reply can be caught, and the attempt
        // counter restarts for the new number.
        startSmsRetriever();
        // The DUMMY loading interface sends no progress to the view, so setLoadingState provides
        // the spinner instead.
        model.changeNumber(phoneNumber, false, LoadingInterface.DUMMY);
        view.setLoadingState(true);
        // The "91" prefix matches markVerified, and getSavedPhoneNumber strips it back to ten
        // digits.
        AppPreferences.setMobile("91" + phoneNumber);
        EventBus.getDefault().post(new MobilenumberSet(true));
    }

    @Override
    public void submitOtp(String smsTask, String phoneTask) {
        if (!model.isNetworkAvailable()) {
            view.showToast(R.string.network_not_found);

            return;
        }
        model.verifyOtp(smsTask, phoneTask);
        // The loading state stays on until onOtpVerified turns it off.
        view.setLoadingState(true);
    }


    public String getOtpLabel(boolean isSms) {
        return isSms ? model.smsLabel : model.callLabel;
    }


    /**
     * Reports the SMS result when in edit mode and the call result otherwise, then hides the
     * keyboard and clears timerRunning and smsResendUsed.
     */
    @Override
    public void cancelEdit() {
        if(editMode){
            tracker.trackSmsResult(isNumberVerified());
        } else {
            tracker.trackCallResult(numberEdited);
        }
        setStateFlags(true, false,false);
    }

    /**
     * true reports an SMS start; false reports an SMS result carrying the current verification
     * status.
     */
    @Override
    public void selectOtpMethod(boolean isCall) {
        if (isCall) {
            tracker.trackSmsStart();
        } else {
            tracker.trackSmsResult(isNumberVerified());
        }
    }

    @Override
    public CertificationCardsBaseBinding createInputWatcher(final int inputType){
        // inputType 6 validates the text as an OTP and 10 as a phone number; any other value
        // validates nothing. Both text callbacks run the same check.
        return new CertificationCardsBaseBinding(inputType){

            @Override
            public void onTextChanged(String s) {
                // 6 characters is an OTP, 10 characters a phone number
                if(inputType == 6) {
                    validateInput(s, true);
                } else if (inputType == 10) {
                    validateInput(s, false);
                }
            }

            @Override
            public void afterTextChanged(String s) {
                if(inputType == 6) {
                    validateInput(s, true);
                } else if (inputType == 10) {
                    validateInput(s, false);
                }
            }
        };
    }

    @Override
    public String getPhoneNumber() {
        return model.getPhoneNumber();
    }

    @Override
    public boolean isNumberVerified() {
        return model.isVerified();
    }

    @Override
    public void requestCallOtp() {
        if (!model.isNetworkAvailable()) {
            view.showToast(R.string.network_not_found);
            return;
        }
        // Example with a maximum of 6: after six requests attemptCount is 6, so the seventh only
        // shows the max-tries toast.
        if (attemptCount == model.getMaxAttempts()) {
            view.showToast(R.string.verify_mobile_otp_max_tries);
            return;
        }

        // Only the last flag stays enabled while the request runs.
        setButtonsState(false,false,false,false,true);
        // The callbacks swap the call progress indicator and the call button while the request is
        // loading.
        model.resendOtp(true, new LoadingInterface() {
            @Override
            public void startLoading(String message) {
                view.setViewVisibility(com.dornerio.testapp.mobileverification.R.id.call_progress, View.VISIBLE);
                view.setViewVisibility(com.dornerio.testapp.mobileverification.R.id.edit_otp_call, View.GONE);
            }

            @Override
            public void setMessage(String message) {
            }

            @Override
            public void endLoading() {
                view.setViewVisibility(com.dornerio.testapp.mobileverification.R.id.call_progress, View.GONE);
                view.setViewVisibility(com.dornerio.testapp.mobileverification.R.id.edit_otp_call, View.VISIBLE);
            }

            @Override
            public void show() {

            }
        });
        // The counter rises as soon as the request is issued, whatever its outcome.
        attemptCount++;
    }

    @Override
    public int getWaitingStatusRes() {
        return R.string.verify_mobile_otp_status_waiting_auto;
    }

    @Override
    public void showCountdown(long timerRemaining) {
        // Marks the timer as running so resends are blocked. Example: 75,500 ms gives 75 s, then
        // minutes 1 as "01:", then 15 seconds, so the text is "01:15"; minutes are padded only
        // below 10.
        timerRunning = true;
        int seconds = (int) (timerRemaining / 1000);
        int minutes = seconds / 60;
        String s = minutes < 10 ? ("0" + minutes + ":") : ("" + minutes + ":");
        seconds = (seconds % 60);
        s += seconds < 10 ? ("0" + seconds) : ("" + seconds);

        view.setTimerText(s);
    }


    @Override
    public void requestSmsOtp() {
        if (!model.isNetworkAvailable()) {
            view.showToast(R.string.network_not_found);
            return;
        }
        if (attemptCount == model.getMaxAttempts()) {
            view.showToast(R.string.verify_mobile_otp_max_tries);
            return;
        }
        setButtonsState(false,false,false,false,true);
        startSmsRetriever();
        model.resendOtp(false, new LoadingInterface() {
            @Override
            public void startLoading(String message) {
                view.setViewVisibility(com.dornerio.testapp.mobileverification.R.id.resend_progress, View.VISIBLE);
                view.setViewVisibility(com.dornerio.testapp.mobileverification.R.id.edit_otp_resend, View.GONE);
            }

            @Override
            public void setMessage(String message) {

            }

            @Override
            public void endLoading() {
                view.setViewVisibility(com.dornerio.testapp.mobileverification.R.id.resend_progress, View.GONE);
                view.setViewVisibility(com.dornerio.testapp.mobileverification.R.id.edit_otp_resend, View.VISIBLE);
            }

            @Override
            public void show() {

            }
        });
        attemptCount++;
    }

    @Override
    public String getOtpMode() {
        return model.getCurrentMode();
    }

    @Override
    public void start2() {
        // Registration enables the onEventMainThread handlers below, and stop must undo it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void show() {
        // Returns early while a timer runs or a number is being edited, so the in-progress state
        // isn't wiped; otherwise the SMS resend, the view and the attempt counter are reset.
        if(timerRunning || numberEdited) {
            return;
        }
        hideKeyboard();
        smsResendUsed = false;
        resetView();

        attemptCount = 0;
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
        hideKeyboard();
    }

    @Override
    public void resetView() {
        // Leaves edit mode and disables every button, then sets the same header as refreshHeader
        // without touching progress or the prompt.
        editMode = false;
        setButtonsState(false,false,false,false,false);
        if (!TextUtils.isEmpty(model.getPhoneNumber()) && model.getPhoneNumber().length() == 10) {

            view.setHeader(model.getPhoneNumber(),
                    (TextUtils.isEmpty(model.getSavedPhoneNumber()))? R.string.verify_mobile_title: R.string.verify_mobile_title_edit,
                    (TextUtils.isEmpty(model.getSavedPhoneNumber()))? R.string.verify_mobile_subtitle : R.string.verify_mobile_subtitle_new);

        } else {
            view.setHeaderRes((TextUtils.isEmpty(model.getSavedPhoneNumber()))? R.string.verify_mobile_title: R.string.verify_mobile_title_edit,
                    (TextUtils.isEmpty(model.getSavedPhoneNumber()))? R.string.verify_mobile_subtitle : R.string.verify_mobile_subtitle_new);
        }
    }

    @Override
    public void onAutoFillToggled(boolean success) {

        // true reports a call start; false reports a call result carrying numberEdited.
        if (success) {
            tracker.trackCallStart();
        } else {
            tracker.trackCallResult(numberEdited);
        }
    }

    @Override
    public void onOtpFailed(boolean isUnregisteredMobile) {
        // Clears the timer and edit flags so show can reset again; an unregistered mobile gets the
        // failure message, and any other failure returns to the OTP screen.
        timerRunning = false;
        numberEdited = false;

        if (isUnregisteredMobile) {
            view.showMessage(R.string.verify_mobile_otp_status_fail);
        } else {
            view.showOtpScreen();
        }
    }

    @Override
    public void onOtpSent(boolean timerRequired) {
       handleResend(timerRequired);
    }

    @Override
    public void onEditNumberStart() {
        numberEdited = true;
        view.hideProgress();
        editMode = true;
        view.setOtpText("");
    }

    public void onOtpVerified(String otpMessage){
        // Order: stop loading, persist the verified number, show the OTP screen, then ask the
        // dashboard to reload.
        view.setLoadingState(false);
        model.markVerified();
        view.showOtpScreen();
        EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.RELOAD_DASH_FRAGMENT));
    }

    public void onEditNumberDone(){
        editMode = true;
        numberEdited = true;
        view.setOtpText("");
        // numberEdited is already true here, so the call result reports success before
        // selectOtpMethod(true) reports an SMS start.
        onAutoFillToggled(false);
        selectOtpMethod(true);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventSuccess success) {
        // Event types not listed are ignored; a failed OTP fetch and a wrong OTP both show the
        // same error for the current number.
        switch (success.type) {
            case SIGNUPVERIFY:
                model.sendNumberUpdated();
                break;
            case GET_OTP_FAIL:
                view.showOtpError(model.getPhoneNumber());
                break;
            case WRONG_OTP_ENTERED:
                view.showOtpError(model.getPhoneNumber());
                break;
            case EDITNUMBERDONE:
                onEditNumberDone();
                break;
        }
    }

    public void validateInput(String s, boolean isOtp) {

        if(TextUtils.isEmpty(s)){
            view.setSubmitEnabled(false);
            return;
        }

        boolean enableSubmit = false;

        // An OTP needs exactly 6 characters. A phone number needs exactly 10 and must differ from
        // the saved verified number, so re-entering "9876543210" when it is already saved keeps
        // submit disabled.
        if (isOtp && s.length() == 6) {
            enableSubmit = true;
        } else if(!isOtp && s.length() == 10 && !s.equals(model.getSavedPhoneNumber())){
            enableSubmit = true;
        }

        view.setSubmitEnabled(enableSubmit);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventGsonStudent eventGsonStudent) {
        // A loaded student record counts as success: the screen is completed first, then the
        // analytics and the toast follow.
        onOtpVerified("");
        tracker.trackStudentLoaded(eventGsonStudent);
        view.showToast(R.string.verify_mobile_otp_success);
    }

    @Override
    public void setButtonsState(boolean edit, boolean cancel, boolean smsBtn, boolean callBtn, boolean editNum) {
        view.setUiState(edit,cancel, smsBtn, callBtn, editNum);
    }

    @Override
    public void setStateFlags(boolean keyBoardOp,boolean timerRun, boolean smsWorking) {
        // The keyboard is hidden only when asked, while both state flags are always overwritten.
        if(keyBoardOp)
            hideKeyboard();
        this.timerRunning = timerRun;
        this.smsResendUsed = smsWorking;
    }
}
