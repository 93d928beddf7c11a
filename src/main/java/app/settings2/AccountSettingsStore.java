/*
 * Reads and writes settings for an account screen. Most getters and setters forward to
 * AppPreferences, while the theme-changed flag and the scroll position live in the Activity's own
 * private preferences. Every method that opens a LoadingDialog or those preferences casts the
 * constructor's Context to Activity, so that Context must be an Activity. Each getter is paired
 * with the setter that writes the same preference, so callers should go by these pairings rather
 * than by the method names.
 */
package app.settings2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.goalstate.AppPreferences;
import app.network.AuthApi;
import app.ui2.LoadingDialog;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.volley.ProfileApi;

public class AccountSettingsStore {

    private final Context context;
    private final ProfileApi profileApi;
    private final String locale;

    public AccountSettingsStore(Context context, String locale) {
        this.context = context;
        profileApi = new ProfileApi();
        this.locale = locale;
    }

    public void updateProfile(String oldPassword, String newPasword) {
        // The new password is passed before the old one; the LoadingDialog needs the Context to be
        // an Activity.
        new AuthApi(context).updatePassword(newPasword, oldPassword, new LoadingDialog((Activity) context));
    }

    public boolean isThemeChangedRecently() {
        // Reads the flag that saveThemeState writes and is false until it has been saved once.
        return ((Activity) context).getPreferences(Context.MODE_PRIVATE).getBoolean("theme_changed_recently", false);
    }

    /**
     * Returns the stored theme int, the same value that setLanguage(int) writes.
     */
    public int getAppLanguage() {
        return AppPreferences.getTheme();
    }

    public String getUserName() {
        return AppPreferences.getEmail();
    }

    public String getUserType() {
        return AppPreferences.getMobile();
    }

    /**
     * Reads the notification flag that setWebEngageEnabled writes.
     */
    public boolean isVerified() {
        return AppPreferences.isNotificationEnabled();
    }

    public int getScrollPosition() {
        // Reads the position that saveThemeState writes and is 0 until it has been saved once.
        return ((Activity) context).getPreferences(Context.MODE_PRIVATE).getInt("account_page_scroll_position", 0);
    }

    /**
     * Reads the sound flag that setFlag writes.
     */
    public boolean isLoggedInFlag() {
        return AppPreferences.isSoundEnabled();
    }

    /**
     * Reads the vibration flag that setDarkMode writes.
     */
    public boolean isNotificationsEnabled() {
        return AppPreferences.isVibrationEnabled();
    }


    public boolean isPaidUser() {
        return AppPreferences.isMobileVerified();
    }

    public void updatePhone(String phoneNo) {
        LoadingDialog loadingDialog = new LoadingDialog((Activity) context);
        // Sends the number with the locale given at construction, shown behind a LoadingDialog.
        profileApi.verifyOtp(context, "", phoneNo, locale, loadingDialog);
    }

    public void setWebEngageEnabled(boolean enabled) {
        Analytics.setOptIn(Analytics.ServicesName.WEB_ENGAGE, enabled);
        // The analytics opt-in and the stored flag are changed together, so isVerified reflects
        // this choice.
        AppPreferences.setNotificationEnabled(enabled);
    }

    public void setFlag(boolean isChecked) {
        AppPreferences.setSound(isChecked);
    }

    public void setLanguage(int theme) {
        // Marks the theme as changed by hand before storing it; getAppLanguage reads this value
        // back.
        AppPreferences.setManuallyThemeChanged(true);
        AppPreferences.setTheme(theme);
    }

    public void setDarkMode(boolean enabled) {
        AppPreferences.setVibrationEnabled(enabled);
    }

    public void saveThemeState(boolean enabled, int scrollPosition) {
        // Both values go to this Activity's private preferences, the ones read by
        // isThemeChangedRecently and getScrollPosition. commit writes them synchronously before
        // returning.
        SharedPreferences.Editor settings = ((Activity) context).getPreferences(Context.MODE_PRIVATE).edit();
        settings.putBoolean("theme_changed_recently", enabled);
        settings.putInt("account_page_scroll_position", scrollPosition);
        settings.commit();
    }

    /** Stores the app language the student picked (a language code). */
    public void setLanguage(String language) {
        AppPreferences.setLanguage(language);
    }
}
