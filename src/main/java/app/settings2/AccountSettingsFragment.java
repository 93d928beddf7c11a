/*
 * Fragment screen for account and app settings: it shows email, phone with its verification state,
 * app and preferred quiz language, notification, sound and vibration switches, light or dark theme
 * and video download resolution, and it hosts a collapsible password-change form. It is the
 * passive view in a presenter pair. onCreate builds an AccountSettingsPresenter2 with a store and
 * an analytics helper, and onCreateView binds every widget field before calling
 * presenter.bindViews and loadSettings. The presenter then drives the screen through the
 * AccountSettingsView methods. Most listeners forward input to presenter save or request methods,
 * but the resolution radios write straight to AppPreferences and the language rows open an
 * activity or bottom sheet themselves. onStart registers on the default EventBus and starts the
 * presenter, and onStop undoes both, so bus events arrive only while the fragment is started.
 */
package app.settings2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import listeners.PaymentActivityListener;

import app.goalstate.AppPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.FirebaseAnalyticsHelper;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.android.changeLanguage.ChangeLanguageActivity;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.testapp.mobileverification.MobileVerificationUtil;

import chooselanguage.ChooseLanguageSheet;

import de.greenrobot.event.EventBus;

import androidx.core.content.res.ResourcesCompat;

import app.eventbus.ErrorEvent;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import app.image.AnimationUtils2;
import app.image.ThemeUtils;
import app.image.ToastUtils;

public class AccountSettingsFragment extends BaseFragment implements PaymentActivityListener, AccountSettingsView {
    //region UI VARIABLES
    SwitchCompat notificationSwitch, soundSwitch, vibrateSwitch;
    /**
     * All widget fields are null until onCreateView runs, so any presenter callback that touches
     * them must come after that point.
     */
    TextView notificationValueText, soundValueText, vibrateValueText, emailText, countryCodeText;
    EditText newPasswordInput, oldPasswordInput, confirmPasswordInput;
    TextView languageText, preferredLanguageText, changePreferredLanguageText, altLanguageText, changeLanguageText, phoneText;
    LinearLayout soundLayout, changePasswordLayout, vibrateLayout, notificationLayout;
    RelativeLayout passwordLayout, languageLayout;
    ScrollView scrollView;
    RadioButton lightThemeRadio, darkThemeRadio, lowResolutionRadio, mediumResolutionRadio, highResolutionRadio;
    ImageView passwordEditIcon, phoneVerifiedIcon, editPhoneIcon;
    //endregion

    //region SETTINGS USERS INFO
    public AccountSettingsPresenter presenter;
    /**
     * Empty string means no preferred quiz language is known yet. It is set by
     * showPreferredLanguage when given a non-empty value, and by the Pair event from the bus.
     */
    String selectedLanguage = "";
    //endregion

    //region NAVIGATIONS-LAUNCH
    private String dashboardNavigation;


    //endregion

    @Override
    public void showNotificationState(boolean isEnabled) {
        // The label is reset from resources on every call, and only the switch state depends on
        // the argument.
        notificationValueText.setText(getString(R.string.allow_push_notifications));
        notificationSwitch.setChecked(isEnabled);
    }

    @Override
    public void hidePasswordForm() {
        // Collapses the form. The listener built with false hides the keyboard, restores the edit
        // icon and sets the layout to GONE once the animation ends.
        AnimationUtils2.collapseWithListener(
                changePasswordLayout,
                createPasswordAnimationListener(false),
                1
        );
    }

    @Override
    public void showLanguageNames(@NotNull String languageCode) {
        // An unknown code falls through both lookups. For example, "ta" gives the Tamil-script
        // name and "(Tamil)", while an unlisted code gives "English" plus the English lookup's
        // fallback string in parentheses.
        String nativeLanguage = getNativeLanguageName(languageCode);
        languageText.setText(nativeLanguage);
        String alternativeLanguage = getEnglishLanguageName(languageCode);
        altLanguageText.setText("(" + alternativeLanguage + ")");
        changeLanguageText.setVisibility(View.VISIBLE);
    }

    @Override
    public void saveLanguage(@NotNull String languageCode) {
        // Only forwards to the presenter. The view keeps no copy of the stored language.
        presenter.storeLanguage(languageCode);
    }

    @Override
    public void attachView(AccountSettingsPresenter presenter) {
    }

    @Override
    public void showPreferredLanguage(@Nullable String language) {
        // Null and empty are treated alike: the label shows "None" and selectedLanguage keeps
        // whatever value it had before.
        if (language != null && !language.isEmpty()) {
            selectedLanguage = language;
            preferredLanguageText.setText(selectedLanguage);
        } else {
            preferredLanguageText.setText("None");
        }
    }

    @Override
    public void showPhone(@NonNull String phoneNumber) {
        phoneText.setText(phoneNumber);
    }

    @Override
    public void showCountryCode(@NonNull String countryCode) {
        countryCodeText.setText(countryCode);
    }

    @Override
    public void navigateToSettings() {
        // Finishes the host activity and starts the app's settings deep link, so the settings
        // screen is rebuilt from scratch rather than refreshed in place.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("testbook://tbapp/settings"));
        getActivity().finish();
        getActivity().startActivity(intent);
    }

    @Override
    public void showEmail(@NonNull String email) {
        emailText.setText(email);
    }

    @Override
    public void scrollToPosition(int y) {
        // Posted to the view's queue so the scroll runs after pending layout. Calling scrollTo
        // right after a re-inflate could hit a view that is not yet measured.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, y);
            }
        });
    }

    @Override
    public void setUpListeners() {
        // Tapping a whole row calls onClick, which performs a click on the matching switch. A row
        // tap and a switch tap therefore run the same save-and-toast path.
        soundLayout.setOnClickListener(this::onClick);
        vibrateLayout.setOnClickListener(this::onClick);
        notificationLayout.setOnClickListener(this::onClick);
        //region RESOLUTION RADIO LISTENER

        lowResolutionRadio.setOnClickListener(ev -> selectLowResolution(ev));

        mediumResolutionRadio.setOnClickListener(ev -> selectMediumResolution(ev));

        highResolutionRadio.setOnClickListener(ev -> selectHighResolution(ev));

        //endregion

        //region SETTING CHECKBOX LISTENER


        notificationSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A switch's click listener fires after the switch has toggled, so isChecked
                // already holds the new state the user picked.
                boolean isNotificationEnabled = notificationSwitch.isChecked();
                presenter.saveNotificationEnabled(isNotificationEnabled);

                // [Analytics]: user_notification_status
                FirebaseAnalyticsHelper.setUserProperty(
                        "user_notification_status",
                        isNotificationEnabled ? "on" : "off"
                );
                ToastUtils.show(requireContext(), "Notification " + (isNotificationEnabled ? "on" : "off"));
            }
        });

        soundSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSoundEnabled = soundSwitch.isChecked();
                presenter.saveSoundEnabled(isSoundEnabled);
                ToastUtils.show(requireContext(), "Sound " + (isSoundEnabled ? "on" : "off"));
            }
        });

        // Vibration goes through onVibrateToggled instead of an inline listener, but it follows
        // the same read-save-toast pattern as the other two switches.
        vibrateSwitch.setOnClickListener(ev -> onVibrateToggled(ev));

        //endregion

        languageLayout.setOnClickListener(ev -> openLanguageActivity(ev));

        //region Application Theme


        lightThemeRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter applies the theme first. The scroll position is read 100 ms later
                // on the handler, which uses the main looper because this runs in a click
                // callback.
                presenter.applyLightTheme();

                // [Analytics]: user_theme
                FirebaseAnalyticsHelper.setUserProperty("user_theme", "light_theme");

                //SAVING THE SCROLL POSITION ON THE GENERAL SCREEN
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The current scroll offset is saved under the light-theme key, presumably
                        // so scrollToPosition can restore it after the screen restarts.
                        int scrollTo = scrollView.getScrollY();
                        presenter.saveLightThemeScroll(scrollTo);
                    }
                }, 100);
            }
        });

        changePreferredLanguageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The sheet gets the full list of quiz languages from remote config and the screen
                // name. The current choice is added only when one is known, so with
                // selectedLanguage still "" the key is left out.
                bundle.putStringArrayList("LanguageInfo", RemoteConfigManager.getInstance().getAllPreferredQuizLanguages());
                bundle.putString("ScreenName", "AccountSettings");
                if (selectedLanguage.length() > 0)
                    bundle.putString("SelectedLanguage", selectedLanguage);
                ChooseLanguageSheet preferredLanguageBottomSheet =
                        ChooseLanguageSheet.Companion.newInstance(bundle);
                preferredLanguageBottomSheet.show(getChildFragmentManager(), "ChooseLanguageBottomSheetFragment");

            }
        });

        darkThemeRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence as the light radio, except the delayed scroll offset is stored
                // through saveDarkThemeScroll.
                presenter.applyDarkTheme();

                // [Analytics]: user_theme
                FirebaseAnalyticsHelper.setUserProperty("user_theme", "dark_theme");

                //SAVING THE SCROLL POSITION ON THE GENERAL SCREEN
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int scrollTo = scrollView.getScrollY();
                        presenter.saveDarkThemeScroll(scrollTo);
                    }
                }, 100);
            }
        });

        //endregion

        //region PASSWORD EDITOR
        editPhoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editing the phone asks the presenter for verification and also asks it to
                // collapse any open password form, so both editors are never shown expanded
                // together.
                presenter.requestPhoneVerification(true);
                presenter.requestHidePassword();
            }
        });

        // This is attached only to the confirm field, so it runs when the keyboard action fires on
        // the last password box. Its return value tells the framework whether the action was
        // consumed.
        TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyboard is hidden first, for every action, whether or not the input turns
                // out valid.
                Common.hideKeyboard(confirmPasswordInput, getActivity());
                // Any missing field or text buffer is reported as invalid input, and false is
                // returned before any field is read.
                if (newPasswordInput == null
                        || newPasswordInput.getText() == null
                        || oldPasswordInput == null
                        || oldPasswordInput.getText() == null
                        || confirmPasswordInput == null
                        || confirmPasswordInput.getText() == null) {
                    presenter.handleInvalidPasswordInput();
                    return false;
                }

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // With IME_ACTION_DONE, all three fields must be non-empty. Example: old "a",
                    // new "b", confirm "" gives handleInvalidPasswordInput and false.
                    if (TextUtils.isEmpty(oldPasswordInput.getText().toString()) ||
                            TextUtils.isEmpty(newPasswordInput.getText().toString()) ||
                            TextUtils.isEmpty(confirmPasswordInput.getText().toString())
                    ) {
                        presenter.handleInvalidPasswordInput();
                        return false;
                    }

                    // The presenter's result is passed back as the handled flag, so a true result
                    // consumes the editor action.
                    return presenter.submitPasswordChange(
                            oldPasswordInput.getText().toString(),
                            newPasswordInput.getText().toString(),
                            confirmPasswordInput.getText().toString()
                    );
                }
                // Any action other than DONE, such as NEXT, is also reported as invalid input.
                presenter.handleInvalidPasswordInput();
                return false;
            }
        };

        confirmPasswordInput.setOnEditorActionListener(onEditorActionListener);

        passwordEditIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is decided by the form's current visibility. That visibility is set
                // only in the animation-end listeners, so a tap during an animation sees the state
                // from before it.
                if (changePasswordLayout.getVisibility() == View.VISIBLE) {
                    presenter.requestHidePassword();
                } else {
                    presenter.requestShowPassword();
                }
            }
        });

        //endregion
    }

    @Override
    public void restartSettingsScreen() {
        // Same finish-then-start sequence as navigateToSettings, used by the presenter for a full
        // restart of the screen.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("testbook://tbapp/settings"));
        getActivity().finish();
        getActivity().startActivity(intent);
    }

    @Override
    public void selectLightTheme(boolean isLightTheme) {
        // Only ever checks the light radio. Unchecking the dark one is left to the radio group in
        // the layout.
        lightThemeRadio.setChecked(true);
    }

    @Override
    public void clearPasswordFields() {
        // Empties all three password boxes without changing the form's visibility.
        oldPasswordInput.setText("");
        newPasswordInput.setText("");
        confirmPasswordInput.setText("");
    }

    @Override
    public void showPhoneNotVerified() {
        // The unverified state hides the tick and paints both the country code and the number with
        // the red color resource.
        phoneVerifiedIcon.setVisibility(View.GONE);
        phoneText.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.red)
        );

        countryCodeText.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.red)
        );

    }

    @Override
    public void showPhoneDetails(@NotNull String countryCode, @NotNull String phoneNumber) {
        countryCodeText.setText(countryCode);
        phoneText.setText(phoneNumber);
    }

    @Override
    public void showPhoneVerified() {
        // Shows the tick and resets both texts to the theme's primary text color, undoing the red
        // set by showPhoneNotVerified.
        phoneVerifiedIcon.setVisibility(View.VISIBLE);
        phoneText.setTextColor(
                ThemeUtils.getColorFromAttr(getContext(), R.attr.color_textPrimary)
        );
        countryCodeText.setTextColor(
                ThemeUtils.getColorFromAttr(getContext(), R.attr.color_textPrimary)
        );
    }

    @Override
    public void showErrorMessage(@NotNull String message) {
        Common.showError(getActivity(), message);
    }

    private void loadDashboardArgument() {
        // getArguments is null when newInstance was given a null bundle, and then the field stays
        // null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dashboardNavigation = bundle.getString("dashboard_drawer_navigation");
        }
    }

    /**
     * Maps the listed two-letter codes to English names. Any other code, including an unlisted
     * one, returns the final escaped string.
     */
    private String getEnglishLanguageName(String code) {
        if (code.equals("hi"))
            return "Hindi";
        else if (code.equals("as"))
            return "Assamese";
        else if (code.equals("bn"))
            return "Bengali";
        else if (code.equals("gu"))
            return "Gujarati";
        else if (code.equals("kn"))
            return "Kannada";
        else if (code.equals("ml"))
            return "Malayalam";
        else if (code.equals("mr"))
            return "Marathi";
        else if (code.equals("or"))
            return "Oria";
        else if (code.equals("pa"))
            return "Punjabi";
        else if (code.equals("ta"))
            return "Tamil";
        else if (code.equals("te"))
            return "Telugu";
        else if (code.equals("ur"))
            return "Urdu";
        else
            return "\u0905\u0902\u0917\u094d\u0930\u0947\u091c\u093c\u0940";
    }

    private void initViews() {
        if (dashboardNavigation != null) {
            dashboardNavigation.equals("useremail_edit");
        }
    }

    /**
     * Routes row taps to the matching switch by comparing view ids. Views with any other id are
     * ignored.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.dornerio.tbapp.R.id.settings_general_sound) {
            soundSwitch.performClick();
        } else if (id == com.dornerio.tbapp.R.id.settings_general_vibrate) {
            vibrateSwitch.performClick();
        } else if (id == com.dornerio.tbapp.R.id.settings_general_notification) {
            notificationSwitch.performClick();
        }
    }

    /**
     * Builds the end-of-animation callback for the password form. True is used when expanding and
     * false when collapsing. Start and repeat do nothing, and all state changes wait for
     * onAnimationEnd.
     */
    private Animation.AnimationListener createPasswordAnimationListener(final boolean isVisible) {
        if (isVisible) {
            return new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    AnimationUtils2.fadeInDefault(passwordEditIcon);

                    // Asks the parent to focus the password block, which makes an enclosing
                    // ScrollView bring it into view.
                    passwordLayout.getParent().requestChildFocus(passwordLayout, passwordLayout);

                    // Opening the form always starts with empty inputs, whatever was typed the
                    // last time it was open.
                    oldPasswordInput.setText("");
                    newPasswordInput.setText("");
                    confirmPasswordInput.setText("");

                    // The edit icon becomes a close icon, which matches the passwordEditIcon click
                    // toggle that collapses the form when it is visible.
                    passwordEditIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_blog_close, null));

                    changePasswordLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };
        } else {
            return new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hidden for each of the three inputs, since any of them may hold focus when
                    // the form collapses.
                    Common.hideKeyboard(oldPasswordInput, getActivity());
                    Common.hideKeyboard(confirmPasswordInput, getActivity());
                    Common.hideKeyboard(newPasswordInput, getActivity());

                    // Fades the password value text back in by looking it up inside
                    // passwordLayout, because no field keeps that view.
                    AnimationUtils2.fadeInDefault(
                            passwordLayout.findViewById(com.dornerio.tbapp.R.id.tv_value_password_profile_settings)
                    );
                    AnimationUtils2.fadeInDefault(passwordEditIcon);
                    passwordEditIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(getResources(), R.drawable.ic_settings_edit, null)
                    );
                    // Setting GONE here is what makes the next edit-icon tap expand the form
                    // again.
                    changePasswordLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };
        }
    }

    /**
     * Returns a native-script name for the same codes that getEnglishLanguageName knows. Any other
     * code returns "English".
     */
    private String getNativeLanguageName(String code) {
        if (code.equals("hi"))
            return "\u0939\u093f\u0928\u094d\u0926\u0940";
        else if (code.equals("as"))
            return "\u0985\u09b8\u09ae\u09c0\u09af\u09bc\u09be";
        else if (code.equals("bn"))
            return "\u09ac\u09be\u0982\u09b2\u09be";
        else if (code.equals("gu"))
            return "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0";
        else if (code.equals("kn"))
            return "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1";
        else if (code.equals("ml"))
            return "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02";
        else if (code.equals("mr"))
            return "\u092e\u0930\u093e\u0920\u0940";
        else if (code.equals("or"))
            return "\u0b13\u0b21\u0b3c\u0b3f\u0b06";
        else if (code.equals("pa"))
            return "\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40";
        else if (code.equals("ta"))
            return "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd";
        else if (code.equals("te"))
            return "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41";
        else if (code.equals("ur"))
            return "\u0627\u064f\u0631\u062f\u064f\u0648";
        else
            return "English";
    }

    private void updateResolutionRadio() {
        // Preference values 0, 1 and 2 check the low, medium and high radio. Any other value
        // leaves all three unchecked.
        if (AppPreferences.getVideoDownloadResolutionType() == 0) {
            lowResolutionRadio.setChecked(true);
        } else if (AppPreferences.getVideoDownloadResolutionType() == 1) {
            mediumResolutionRadio.setChecked(true);
        } else if (AppPreferences.getVideoDownloadResolutionType() == 2) {
            highResolutionRadio.setChecked(true);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // Uses the application context, so the toast does not hold on to this fragment's activity.
        Common.showToast(getActivity().getApplicationContext(), message);
    }

    /**
     * These three setters write the same 0/1/2 codes that updateResolutionRadio reads. The clicked
     * view argument is not used.
     */
    private static void selectLowResolution(View view) {
        AppPreferences.setVideoDownloadResolutionType(0);
    }

    private static void selectMediumResolution(View view) {
        AppPreferences.setVideoDownloadResolutionType(1);
    }

    private static void selectHighResolution(View view) {
        AppPreferences.setVideoDownloadResolutionType(2);
    }

    @Override
    public void startMobileVerification(boolean verifyMobileForPasswordChange) {
        // Opens the verification dialog with this class's simple name as its source label, tied to
        // the fragment's lifecycle.
        MobileVerificationUtil.Companion.showDialogWithOptions(
                requireContext(),
                getLifecycle(),
                getClass().getSimpleName(),
                false,
                false,
                true
        );
    }

    private void onVibrateToggled(View view) {
        // Read after the toggle, as with the other switches, then saved and shown as an "on" or
        // "off" toast.
        boolean isVibrationEnabled = vibrateSwitch.isChecked();
        presenter.saveVibrationEnabled(isVibrationEnabled);
        ToastUtils.show(requireContext(), "Vibration " + (isVibrationEnabled ? "on" : "off"));
    }

    private void openLanguageActivity(View ev) {
        Intent languageChangeActivity = new Intent(getActivity(), ChangeLanguageActivity.class);
        startActivity(languageChangeActivity);
    }

    public static AccountSettingsFragment newInstance(@Nullable Bundle bundle) {
        // Arguments are set only for a non-null bundle, so a null one leaves getArguments null.
        AccountSettingsFragment generalSettingsFragment = new AccountSettingsFragment();
        if (bundle != null) generalSettingsFragment.setArguments(bundle);
        return generalSettingsFragment;
    }

    //region LIFECYCLE

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the presenter is created. An existing presenter is kept, so
        // one that is already set is not replaced.
        loadDashboardArgument();
        if (presenter == null) {
            presenter = new AccountSettingsPresenter2(
                    this,
                    this.getContext(),
                    new AccountSettingsStore(this.getActivity(), this.getClass().getSimpleName()),
                    new SettingsAnalytics(this.getActivity())
            );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated without attaching to the parent, and the framework attaches the returned view
        // itself.
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_account_settings, parent, false);
        notificationSwitch = (SwitchCompat) view.findViewById(com.dornerio.tbapp.R.id.switch_notification_general_settings);
        soundSwitch = (SwitchCompat) view.findViewById(com.dornerio.tbapp.R.id.switch_sound_general_settings);
        vibrateSwitch = (SwitchCompat) view.findViewById(com.dornerio.tbapp.R.id.switch_vibrate_general_settings);
        notificationValueText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.value_notification_general_settings);
        soundValueText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.value_sounds_general_settings);
        vibrateValueText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.value_vibrate_general_settings);
        soundLayout = (LinearLayout) view.findViewById(com.dornerio.tbapp.R.id.settings_general_sound);
        vibrateLayout = (LinearLayout) view.findViewById(com.dornerio.tbapp.R.id.settings_general_vibrate);
        notificationLayout = (LinearLayout) view.findViewById(com.dornerio.tbapp.R.id.settings_general_notification);
        scrollView = (ScrollView) view.findViewById(com.dornerio.tbapp.R.id.settings_scroll_view);
        emailText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.value_email_profile_settings);
        TextView passwordText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.tv_value_password_profile_settings);
        passwordEditIcon = (ImageView) view.findViewById(com.dornerio.tbapp.R.id.img_edit_password_profile_settings);
        changePasswordLayout = (LinearLayout) view.findViewById(com.dornerio.tbapp.R.id.ll_change_password_layout);
        oldPasswordInput = (EditText) view.findViewById(com.dornerio.tbapp.R.id.value_old_password_profile_settings);
        newPasswordInput = (EditText) view.findViewById(com.dornerio.tbapp.R.id.value_new_password_1_profile_settings);
        confirmPasswordInput = (EditText) view.findViewById(com.dornerio.tbapp.R.id.value_new_password_2_profile_settings);

        countryCodeText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.value_country_code_profile_settings);
        phoneText = (TextView) view.findViewById(com.dornerio.tbapp.R.id.value_phone_profile_settings);
        phoneVerifiedIcon = (ImageView) view.findViewById(com.dornerio.tbapp.R.id.iv_verified_phone);
        editPhoneIcon = (ImageView) view.findViewById(com.dornerio.tbapp.R.id.img_edit_phone_profile_settings);

        lightThemeRadio = (RadioButton) view.findViewById(com.dornerio.tbapp.R.id.value_theme_light_general_settings);
        darkThemeRadio = (RadioButton) view.findViewById(com.dornerio.tbapp.R.id.value_theme_dark_general_settings);
        languageText = view.findViewById(com.dornerio.tbapp.R.id.lang_tv);

        preferredLanguageText = view.findViewById(com.dornerio.tbapp.R.id.preferred_lang_tv);
        changePreferredLanguageText = view.findViewById(com.dornerio.tbapp.R.id.change_preferred_lang_tv);

        altLanguageText = view.findViewById(com.dornerio.tbapp.R.id.alt_lang_tv);
        changeLanguageText = view.findViewById(com.dornerio.tbapp.R.id.change_lang_tv);

        passwordLayout = (RelativeLayout) view.findViewById(com.dornerio.tbapp.R.id.password_layout);
        lowResolutionRadio = (RadioButton) view.findViewById(com.dornerio.tbapp.R.id.low_resolution_rb);
        mediumResolutionRadio = (RadioButton) view.findViewById(com.dornerio.tbapp.R.id.medium_resolution_rb);
        highResolutionRadio = (RadioButton) view.findViewById(com.dornerio.tbapp.R.id.high_resolution_rb);
        languageLayout = (RelativeLayout) view.findViewById(com.dornerio.tbapp.R.id.lang_rl);
        // Runs only after every field above is bound, so view methods the presenter calls from
        // here find non-null widgets. The resolution radios are then synced from preferences and
        // the saved settings are loaded.
        presenter.bindViews();
        updateResolutionRadio();
        presenter.loadSettings();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onEvent(ErrorEvent event) {
        // Under EventBus naming, onEvent runs on the posting thread. Every ErrorEvent received
        // while registered is sent to Crashlytics.
        FirebaseCrashlytics.getInstance().recordException(event.error);
    }

    /**
     * onEventMainThread runs on the main thread, so the label can be updated directly. Any Pair
     * event posted to the default bus while the fragment is started replaces the selected language
     * with its first element.
     */
    public void onEventMainThread(Pair<String, String> event) {
        selectedLanguage = event.getFirst();
        preferredLanguageText.setText(selectedLanguage);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked first because registering the same subscriber twice with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs on every start, after the bus registration, so the presenter restarts and reloads
        // each time the screen becomes visible again.
        presenter.start2();
        presenter.refreshData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here matches the registration in onStart, so no bus events reach a stopped
        // fragment.
        EventBus.getDefault().unregister(this);
        presenter.stop();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews only reads dashboardNavigation, so the argument must already be loaded, which
        // onCreate does.
        initViews();
    }

    @Override
    public void showVibrationState(boolean isVibrationEnabled) {
        // As with notifications, the label is reset from resources and the argument only drives
        // the switch.
        vibrateValueText.setText(getString(R.string.vibrations));
        vibrateSwitch.setChecked(isVibrationEnabled);
    }

    @Override
    public void showSoundState(boolean isSoundEnabled) {
        soundValueText.setText(getString(R.string.sound));
        soundSwitch.setChecked(isSoundEnabled);
    }

    @Override
    public void showPasswordForm() {
        // Expands the form. The listener built with true clears the inputs, swaps in the close
        // icon and sets the layout visible when the animation ends.
        AnimationUtils2.expandByMultiple(
                changePasswordLayout,
                createPasswordAnimationListener(true),
                1
        );
    }

    @Override
    public void selectDarkTheme(boolean isDarkTheme) {
        // Mirrors selectLightTheme and checks the dark radio whatever the argument is.
        darkThemeRadio.setChecked(true);
    }

    //endregion
}
