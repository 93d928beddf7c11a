/*
 * Display operations the presenter drives: OTP text, headers built from string resource ids, view
 * visibility by resource id using View constants, countdown and timer text, submit and button
 * states, progress, messages and toasts, and the OTP screen.
 */
package mobileverify;

public interface VerifyMobileScreen {

    void setOtpText(String otp);
    void setViewVisibility(int resId, int visibility);
    void setHeader(String phoneNo, int title, int subtileRes);
    void hideKeyboard();
    void startCountdown(long delaySeconds);
    void setTimerText(String text);
    void setHeaderRes(int title, int subtitleRes);
    void setSubmitEnabled(boolean enable);
    void setLoadingState(boolean enabled);
    void setUiState(boolean edit, boolean cancel, boolean smsState, boolean callState, boolean submit);
    void showMessage(int res);
    void showToast(int res);
    void hideProgress();
    void showNumberPrompt();
    void hideNumberPrompt();

    void showOtpError(String phoneNumber);
    void showOtpScreen();
    void showFetchError();
}
