/*
 * Contract the settings screen uses to reach its presenter. Through it the view forwards every
 * user action (switch toggles, theme picks, password and phone editing, language storage) and the
 * lifecycle calls that load and refresh data.
 */
package app.settings2;

import com.dornerio.tbapp.base.Controllable;

import org.jetbrains.annotations.NotNull;

interface AccountSettingsPresenter extends Controllable {
    void refreshData();
    void saveDarkThemeScroll(int scrollPosition);

    void saveLightThemeScroll(int scrollPosition);

    void loadSettings();

    void saveSoundEnabled(boolean isSoundEnabled);

    void saveVibrationEnabled(boolean isVibrationEnabled);

    void saveNotificationEnabled(boolean isNotificationEnabled);

    void applyLightTheme();

    void applyDarkTheme();

    void requestPhoneVerification(boolean requiresVerification);
    void requestHidePassword();

    void requestShowPassword();

    /**
     * The returned boolean is handed back as the editor-action result, so true marks the keyboard
     * action as consumed.
     */
    boolean submitPasswordChange(String oldPassword, String newPassword, String confirmedPassword);

    void handleInvalidPasswordInput();

    void storeLanguage(@NotNull final String language);

    void bindViews();
}
