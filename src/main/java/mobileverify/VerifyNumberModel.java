/*
 * Holds the number being verified and the current OTP channel, and forwards OTP requests,
 * confirmation and the profile refresh to AuthApi and ProfileApi. Resend timing and the attempt
 * limit come from remote config, with fallbacks applied when the value is zero. The verified flag
 * lives only in memory and starts false, while markVerified also persists the number with a "91"
 * prefix.
 */
package mobileverify;

import android.content.Context;

import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.volley.ProfileApi;

import app.goalstate.AppPreferences;
import app.image.PhoneNumberHelper;
import app.network.AuthApi;

import de.greenrobot.event.EventBus;

public class VerifyNumberModel {

    /**
     * Set to smsLabel or callLabel by every OTP request; the presenter compares it against these
     * labels to pick a message.
     */
    String currentMode;
    Context context;
    String phoneNumber;
    long resendInterval;
    AuthApi dataManager;
    ProfileApi profileApi;
    boolean verified;
    long maxAttempts;
    String source;
    String smsLabel = "SMS";
    String callLabel = "Call";

    public VerifyNumberModel(String mobileNumber, Context context, String source) {
        this.phoneNumber = mobileNumber;
        currentMode = "SMS";
        this.context = context;
        dataManager = new AuthApi(context);
        profileApi = new ProfileApi();
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        resendInterval = remoteConfigManager.remoteConfig.getLong(RemoteConfigManager.mobileOtpTimerKey);
        maxAttempts = remoteConfigManager.remoteConfig.getLong(RemoteConfigManager.mobileOtpTriesKey);

        // A zero from remote config is replaced: at most 6 attempts and a resend interval of 31.
        if(maxAttempts==0)
            maxAttempts = 6;

        if(resendInterval==0)
            resendInterval = 31;

        this.source = source;

    }

    long getResendInterval(){
        return resendInterval;
    }

    long getMaxAttempts(){
        return maxAttempts;
    }

    String getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Returns an empty string unless the number is verified; otherwise it returns the last ten
     * digits, undoing the "91" prefix added by the presenter and markVerified.
     */
    String getSavedPhoneNumber(){
        return (AppPreferences.isMobileVerified())? PhoneNumberHelper.Companion.lastTenDigits(AppPreferences.getMobile()): "";
    }


    /**
     * Unlike resendOtp, this also replaces the stored number before requesting the OTP.
     */
    void changeNumber(String phoneNumber, boolean isCall, LoadingInterface looadingInterface) {
        this.phoneNumber = phoneNumber;
        currentMode = isCall ? callLabel:smsLabel;
        dataManager.requestOtp(phoneNumber, isCall, source, looadingInterface);
    }

    void resendOtp(boolean isCall, LoadingInterface loadingInterface){
        currentMode= isCall ? callLabel:smsLabel;
        dataManager.requestOtp(phoneNumber, isCall, source, loadingInterface);
    }

    void sendNumberUpdated() {
        // Only endLoading acts: once the student details fetch finishes, it posts
        // UPDATE_MOBILE_NUMBER.
        profileApi.fetchStudentDetails("VerifyNumberDataManager", context, new LoadingInterface() {
            @Override
            public void startLoading(String g2) {
            }

            @Override
            public void setMessage(String g2) {
            }

            @Override
            public void endLoading() {
                EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.UPDATE_MOBILE_NUMBER));
            }

            @Override
            public void show() {

            }
        }, AppPreferences.getTokenExpiryRemaining(), null);
    }

    String getCurrentMode() {
        return currentMode;
    }

    boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(context);
    }

    boolean isVerified() {
        return verified;
    }

    void markVerified(){
        // Both preferences store the number with the "91" prefix, matching what submitNumber
        // saves.
        AppPreferences.setMobileVerified("91" + phoneNumber);
        AppPreferences.setMobile("91" + phoneNumber);
        verified = true;
    }

    void verifyOtp(String smsTask, String phoneTask) {
        // The DUMMY loading interface means no progress reaches the view from this call.
        dataManager.confirmMobile(smsTask, phoneTask, phoneNumber, source, LoadingInterface.DUMMY);
    }
}
