/*
 * Contract the presenter uses to drive the settings screen. It covers showing account details and
 * verification state, reflecting switch and theme settings, opening and closing the password form,
 * messages, scrolling and restarting or leaving the screen. The fragment implements every method
 * on widgets bound in onCreateView, so calls made before that point hit unbound fields.
 */
package app.settings2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornerio.tbapp.base.Presenter;

import org.jetbrains.annotations.NotNull;

interface AccountSettingsView extends Presenter<AccountSettingsPresenter> {
    void showPreferredLanguage(@Nullable String language);

    void showLanguageNames(@NotNull String languageCode);

    void showEmail(@NonNull String email);
    void showPhone(@NonNull String phone);

    void showCountryCode(@NonNull String countryCode);

    void showPhoneVerified();

    void showPhoneNotVerified();

    void showNotificationState(boolean isEnabled);

    void showSoundState(boolean isSoundEnabled);

    void showVibrationState(boolean isVibrationEnabled);

    void selectLightTheme(boolean isLightTheme);

    void selectDarkTheme(boolean isDarkTheme);

    void startMobileVerification(boolean verifyMobileForPasswordChange);

    void scrollToPosition(int y);

    void showToast(@NotNull String message);

    void showPasswordForm();

    void hidePasswordForm();

    void clearPasswordFields();

    void showPhoneDetails(@NotNull String countryCode, @NotNull String phoneNumber);

    void showErrorMessage(@NotNull String message);

    void restartSettingsScreen();

    /**
     * Attaches all click and editor listeners. The fragment never calls it itself, so the
     * presenter must call it after the views are bound.
     */
    void setUpListeners();

    void navigateToSettings();
}
