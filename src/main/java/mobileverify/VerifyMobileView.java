/*
 * Presenter contract for the mobile verification screen, covering number and OTP submission, SMS
 * or call resends, countdown display, input validation, edit-mode transitions and state flags. It
 * extends Controllable.
 */
package mobileverify;

import com.dornerio.tbapp.base.Controllable;
import com.dornerio.tbapp.customviews.CertificationCardsBaseBinding;

public interface VerifyMobileView extends Controllable {

    void refreshHeader();
    void submitNumber(String phoneNumber);
    /**
     * Both values are passed unchanged to the model's OTP confirmation.
     */
    void submitOtp(String smsTask, String phoneTask);
    void cancelEdit();
    void selectOtpMethod(boolean isCall);
    CertificationCardsBaseBinding createInputWatcher(int inputType);
    String getPhoneNumber();
    boolean isNumberVerified();
    void requestCallOtp();
    int getWaitingStatusRes();
    /**
     * The presenter treats timerRemaining as milliseconds and shows it as mm:ss.
     */
    void showCountdown(long timerRemaining);
    void requestSmsOtp();
    void show();
    String getOtpMode();
    void resetView();
    void validateInput(String s, boolean isOtp);

    void onAutoFillToggled(boolean success);
    void onOtpFailed(boolean isUnregistered);
    void onOtpSent(boolean timer);

    void onEditNumberStart();
    void setButtonsState(boolean edit, boolean cancel, boolean smsBtn, boolean callBtn, boolean editNum);
    void setStateFlags(boolean keyBoardOp,boolean timerRun, boolean smsWorking);
}
