/*
 * Presents account settings: it fills an attached view from a store, writes each toggle back to
 * the store and reports it to a tracker. Password changes are checked locally before
 * store.updateProfile is called, and the outcome comes back later as an EventSuccess on the
 * EventBus, delivered to onEventMainThread only between start2 and stop. A theme switch saves a
 * flag and the scroll position, then restarts the screen; refreshData after the restart scrolls
 * back and clears the flag.
 */
package app.settings2;

import android.content.Context;

import app.goalstate.AppPreferences;
import com.dornerio.tbapp.LegacyModule;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.resource_module.R;

import de.greenrobot.event.EventBus;

public class AccountSettingsPresenter2 implements AccountSettingsPresenter {

    private final AccountSettingsView view;
    private final Context context;
    private final AccountSettingsStore store;
    /**
     * Every use of this field is a track call that reports a settings action.
     */
    private final SettingsAnalytics navigator;

    public AccountSettingsPresenter2(
            AccountSettingsView view,
            Context context,
            AccountSettingsStore store,
            SettingsAnalytics navigator) {
        this.context = context;
        this.view = view;
        this.store = store;
        this.navigator = navigator;
        // The presenter attaches itself while being built, so the view can call back into it
        // before any other method runs.
        view.attachView(this);
    }

    @Override
    public void requestHidePassword() {
        view.hidePasswordForm();
    }

    @Override
    public boolean submitPasswordChange(String current, String newPass, String confirm) {
        // Mismatch is checked before sameness, so when both fail only the mismatch message shows:
        // for current "a", new "a" and confirm "b", the user sees the mismatch error and the store
        // is never called.
        if (isPasswordNotMatching(newPass, confirm)) return false;

        if (isPasswordSame(current, newPass)) return false;
        // True only means the request went to the store; success or a wrong current password
        // arrives later through onEventMainThread.
        store.updateProfile(current, newPass);
        return true ;
    }

    private boolean isPasswordSame(String current, String newPass) {
        if (newPass.equals(current)) {
            String message = context.getString(R.string.current_and_new_cant_be_same);
            view.showErrorMessage(message);
            return true ;
        }
        return false;
    }

    private boolean isPasswordNotMatching(String n, String c) {
        if (!n.equals(c)) {
            String message = context.getString(R.string.password_did_not_match);
            view.showErrorMessage(message);
            return true ;
        }
        return false ;
    }

    @Override
    public void refreshData() {
        // saveDarkThemeScroll or saveLightThemeScroll sets this flag just before the restart.
        // Clearing it with position 0 means the scroll is restored once and later refreshes do
        // nothing.
        if (store.isThemeChangedRecently()) {
            int y = store.getScrollPosition();
            view.scrollToPosition(y);
            store.saveThemeState(false, 0);
        }
    }

    @Override
    public void storeLanguage(String name) {
        store.setLanguage(name);
    }

    @Override
    public void applyLightTheme() {
        // 0 selects the light theme
        store.setLanguage(0);
        navigator.trackLightThemeSelected();
    }

    @Override
    public void bindViews() {
        view.setUpListeners();

    }

    @Override
    public void saveDarkThemeScroll(int y) {
        // Flag and position are stored before the restart so that refreshData on the new screen
        // can find them.
        store.saveThemeState(true, y);
        view.restartSettingsScreen();
    }

    @Override
    public void saveSoundEnabled(boolean b) {
        store.setFlag(b);
        view.showSoundState(b);
        navigator.trackPushNotification(b);
    }

    @Override
    public void handleInvalidPasswordInput() {
        String message = context.getString(R.string.password_cant_be_wmpty);
        view.showErrorMessage(message);
    }

    @Override
    public void saveLightThemeScroll(int y) {
        store.saveThemeState(true, y);
        view.restartSettingsScreen();
    }

    @Override
    public void applyDarkTheme() {
        // 1 selects the dark theme
        store.setLanguage(1);
        navigator.trackDarkThemeSelected();
    }

    /**
     * greenrobot EventBus calls this by its name on the main thread, which is why it looks unused.
     * It receives events only while start2 has registered it.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(EventSuccess e) {
        EventSuccess.TYPE type = e.type;
        if (type == EventSuccess.TYPE.UPDATE_MOBILE_NUMBER) {
            String message = context.getString(R.string.updated_successfully);
            view.showToast(message);
            String default_country_code = context.getString(R.string.default_country_code);
            view.showCountryCode(default_country_code);
            // The shown number is the verified mobile cut to its last ten digits, while the
            // tracked number is the stored mobile with a country code added.
            view.showPhone(Common.lastTenDigits(AppPreferences.getMobileVerified()));
            view.showPhoneVerified();

            String full = Common.addCountryCode(AppPreferences.getMobile());
            navigator.trackPhoneUpdated(full);
        } else if (type == EventSuccess.TYPE.CHANG_PASSWORD_SETTINGS) {
            String message = context.getString(R.string.password_updated);
            view.showToast(message);
            view.hidePasswordForm();
            navigator.trackPasswordUpdated();
        } else if (type == EventSuccess.TYPE.CHANG_PASSWORD_INCORRECT) {
            String message = context.getString(R.string.password_incorrect);
            view.showToast(message);
            // A wrong current password leaves the form open and only clears its fields for another
            // try.
            view.clearPasswordFields();
        }
    }

    @Override
    public void saveVibrationEnabled(boolean b) {
        store.setDarkMode(b);
        view.showVibrationState(b);
        navigator.trackNotificationToggle(b);
    }

    @Override
    public void start2() {
        // Must be paired with stop, or the default bus keeps this presenter registered and keeps
        // delivering events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestShowPassword() {
        view.showPasswordForm();
    }

    @Override
    public void loadSettings() {
        view.showNotificationState(store.isVerified());
        view.showSoundState(store.isLoggedInFlag());
        view.showVibrationState(store.isNotificationsEnabled());
        view.showLanguageNames(LegacyModule.INSTANCE.getListener().getLanguageCode());
        view.showPreferredLanguage(AppPreferences.getPreferredQuizLang());
        // 1 means the dark theme is active
        if (store.getAppLanguage() == 1) {
            view.selectDarkTheme(true);
        } else {
            view.selectLightTheme(true);
        }
        view.showEmail(store.getUserName());
        // The user type value is read as a phone number: the last ten characters are the number
        // and the rest is the country code, with "+" added if missing. For "919876543210" (12
        // chars) length is 2, giving phone "9876543210" and code "+91". A null value, or one of
        // ten characters or fewer, shows code "-" and an empty phone.
        String type = store.getUserType();
        int maxDigit = 10 ;
        String code = "" ;
        String phone = "";
        if(type != null && type.length()>maxDigit) {
            int length = type.length() - maxDigit ;
            phone = type.substring(length);
            code += (type.startsWith("+")?"":"+");
            code += type.substring(0, length);
        }else {
            code = "-";
        }
        view.showPhoneDetails(code, Common.lastTenDigits(phone));

        // The verified or not-verified state is chosen from isPaidUser.
        if (!store.isPaidUser()) {
            view.showPhoneNotVerified();
        } else {
            view.showPhoneVerified();
        }
    }


    @Override
    public void saveNotificationEnabled(boolean b) {
        store.setWebEngageEnabled(b);
        view.showNotificationState(b);
        navigator.trackEmailNotification(b);
    }

    @Override
    public void requestPhoneVerification(boolean isButtonVisible) {
        view.startMobileVerification(isButtonVisible);
    }
}
