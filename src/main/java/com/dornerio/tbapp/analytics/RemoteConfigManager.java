/*
 * Wraps Firebase Remote Config in a lazily created singleton that exposes each remote flag,
 * number, text or JSON setting through its own typed getter. On the first getInstance call the
 * constructor takes the FirebaseRemoteConfig from AnalyticsSetup, applies default settings and the
 * bundled XML defaults, and starts a fetch that is activated on success. Getters read whatever
 * values are active at call time, so before activation they return the XML defaults or Firebase's
 * static values (empty string, false, 0). Most getters read the remoteConfig field, while the JSON
 * getters read FirebaseRemoteConfig.getInstance() and parse the result with Gson.
 */
package com.dornerio.tbapp.analytics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dornerio.tbapp.models.courseVideo.PIPConfiguration;
import com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions.ReportVideoOptions;
import com.dornerio.tbapp.models.dashboard.firebaseComponentSequence.DashboardComponent;
import com.dornerio.tbapp.models.exam.firebaseComponentSequence.ExamComponent;

import java.util.ArrayList;

public class RemoteConfigManager {

    /**
     * Remote Config parameter keys. A key missing from both the fetched values and the XML
     * defaults does not cause an error: getString returns an empty string, getBoolean returns
     * false and getLong returns 0.
     */
    private static String buyTbPassTextKey = "buy_tb_pass_text";

    private static String videoGoLiveTimeBeforeKey = "video_go_live_time_before";

    private static String showVideoLiveTagAfterKey = "show_video_live_tag_after";

    private static String showCurrentUsersCountKey = "show_current_users_count";

    private static String videoShowNextActivityBeforeKey = "video_show_next_activity_before";

    private static String videoGoLiveTimeForPollReminderKey = "video_go_live_time_for_poll_reminder";

    private static String livePollingIntervalKey = "live_polling_interval";

    private static String showPhoneStateReadPermissionKey = "show_phone_state_read_permission";

    private static String selectPageLongDurationKey = "select_page_long_duration";

    private static String showScholarshipTestKey = "show_scholarship_test";

    private static String showSelectStatsKey = "show_select_stats";

    private static String showLastSevenDaysSelectLeaderboardKey = "show_last_seven_days_select_leaderboard";

    private static String showSelectStatsWeeklyAverageKey = "show_select_stats_weekly_average";

    private static String selectStatsAccuracyMinQsCountKey = "select_stats_accuracy_min_qs_count";

    private static String scholarshipShareImageUrlKey = "scholarship_share_image_url";

    private static String testbookAppLogoKey = "testbook_app_logo";

    private static String showEnrollNowKey = "show_enroll_now";

    private static String showSelectTextKey = "show_select_text";

    private static String showFreeDemoBtnKey = "show_free_demo_btn";

    private static String enableImmediateUpdateKey = "enable_immediate_update";

    private static String minAppVersionForLiveClassKey = "min_app_version_for_live_class";

    private static String minAppVersionForClassFlexibleKey = "min_app_version_for_class_flexible";

    private static String inAppUpdateTextKey = "in_app_update_text";

    private static String updateFrequencySelectKey = "update_frequency_select";

    private static String updateFrequencyFreeKey = "update_frequency_free";

    private static String skillSuperGroupIdKey = "skill_super_group_id";

    private static String updateFrequencyPassKey = "update_frequency_pass";

    private static String showPypTagKey = "show_pyp_tag";

    private static String showNewPypStringKey = "show_new_pyp_string";

    private static String defaultVideoQualityKey = "default_video_quality";

    private static String shouldShowLiveTestQuizSharePopupKey = "should_show_live_test_quiz_share_popup";

    private static String allPreferredQuizLanguagesKey = "all_preferred_quiz_languages";

    private static String otpViaCallKey = "otp_via_call";

    private static String shouldShowPeltedorKey = "should_show_peltedor";

    private static String shouldShowSelectPeltedorKey = "should_show_select_peltedor";

    private static String shouldShowSkillPeltedorKey = "should_show_skill_peltedor";

    private static String shouldShowOldQuizInterfaceKey = "should_show_old_quiz_interface";

    private static String pipConfigurationKey = "pip_configuration";

    private static String shouldShowOldTestInterfaceKey = "should_show_old_test_interface";

    private static String reportQuestionIssuesListKey = "report_question_issues_list";

    private static String firebaseChatIssueTroubleshootingImageKey = "firebase_chat_issue_troubleshooting_image";

    private static String firebaseChatIssueTroubleshootingLinkKey = "firebase_chat_issue_troubleshooting_link";

    /**
     * The public keys can be read by other classes, for example passed to isEnabled, so changing
     * their values changes what those callers look up.
     */
    public static String mobileOtpTimerKey = "mobile_otp_timer";

    private static String oldPracticeRemoveKey = "old_practice_remove_key";

    public static String mobileOtpTriesKey = "mobile_otp_tries";

    private static String simpleTitleTextKey = "simple_title_text";

    public static String discussLoaderTextKey = "discuss_loader_text";

    private static String shouldCallNavigationComponentApiKey = "should_call_navigation_component_api";

    public static String includedTestsCountKey = "included_tests_count";

    public static String includedCoursesCountKey = "included_courses_count";

    public static String buyCourseOrEnrollNowKey = "buy_course_or_enroll_now";

    public static String testbookPassIncludedKey = "testbook_pass_included";

    public static String showInAppReviewKey = "show_in_app_review";

    private static String mobileVerifiDialogWindowKey = "mobile_verifi_dialog_window";

    /**
     * volatile makes the fully built instance visible to other threads during the double-checked
     * locking in getInstance.
     */
    private static volatile RemoteConfigManager instance;

    /**
     * Set by this class only in the constructor, from AnalyticsSetup.remoteConfig, and it may be
     * null if that was not created yet.
     */
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Private, so an instance comes only from getInstance.
     */
    private RemoteConfigManager() {
        remoteConfig = AnalyticsSetup.remoteConfig;
        // With no Firebase instance the constructor stops here and leaves remoteConfig null. The
        // getters that dereference remoteConfig therefore need AnalyticsSetup.remoteConfig to be
        // set before the first getInstance call.
        if (remoteConfig == null) return;
        // Builds settings with the library defaults; no custom fetch interval or timeout is set
        // here.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // The XML defaults supply values until a fetch is activated, and also for keys the server
        // does not send.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The fetch starts during construction, so the first getInstance call also sends the first
        // network request.
        fetchRemoteConfig();
    }

    /**
     * Double-checked locking. The unsynchronized check avoids taking the lock once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }

        return instance;
    }

    /**
     * Instance key fields. Java runs these initializers before the constructor body, so they are
     * set even though they appear after the constructor.
     */
    private String popupTitleKey = "popup_title";
    private String popupSubtitleKey = "popup_subtitle";
    private String popupColorKey = "popup_color";
    private String textColorKey = "text_color";
    private String popupTypeKey = "popup_type";
    private String popupExtraKey = "popup_extra";
    private String caQuizzesIdKey = "ca_quizzes_id";
    private String reportVideoOptionsKey = "report_video_options";
    private String reportVideoOptionsForMasterclassKey = "report_video_options_for_masterclass";
    private String reportVideoButtonFreezeTimeKey = "report_video_button_freeze_time";
    private String videoProgressPresubmitDelayKey = "video_progress_presubmit_delay";
    private String shouldShowCourseNavInLessonKey = "should_show_course_nav_in_lesson";
    private String dynamicCouponMoreOffersCtaKey = "dynamic_coupon_more_offers_cta";
    private String dynamicCouponViewOffersCtaKey = "dynamic_coupon_view_offers_cta";
    private String dynamicCouponTextKey = "dynamic_coupon_text";
    /**
     * Plain string getters like this one return the active value for the key, or an empty string
     * when neither the server nor the defaults define it.
     */
    public String getPopupTitle() {
        return remoteConfig.getString(popupTitleKey);
    }

    public String getPopupSubtitle() {
        return remoteConfig.getString(popupSubtitleKey);
    }

    public String getPopupColor() {
        return remoteConfig.getString(popupColorKey);
    }

    public String getTextColor() {
        return remoteConfig.getString(textColorKey);
    }

    public String getPopupType() {
        return remoteConfig.getString(popupTypeKey);
    }

    public String getPopupExtra() {
        return remoteConfig.getString(popupExtraKey);
    }

    public String getCaQuizzesId() {
        return remoteConfig.getString(caQuizzesIdKey);
    }

    public ReportVideoOptions getReportVideoOptions() {
        // Reads through FirebaseRemoteConfig.getInstance() instead of the remoteConfig field, so
        // this getter does not depend on AnalyticsSetup having set that field.
        String jsonFirebaseConfig = FirebaseRemoteConfig.getInstance().getString(reportVideoOptionsKey);
        Gson gson = new GsonBuilder().create();

        // An empty value means the setting is absent and is returned as null, so callers must
        // handle null.
        if (!jsonFirebaseConfig.isEmpty()) {
            // The anonymous TypeToken subclass passes the target type to Gson. Malformed JSON
            // makes fromJson throw a JsonSyntaxException, which this method does not catch.
            return gson.fromJson(jsonFirebaseConfig, new TypeToken<ReportVideoOptions>() {
            }.getType());
        } else return null;
    }

    /**
     * Same parsing and null rule as getReportVideoOptions, but reads a separate key.
     */
    public ReportVideoOptions getReportVideoOptionsForMasterclass() {
        String jsonFirebaseConfig = FirebaseRemoteConfig.getInstance().getString(reportVideoOptionsForMasterclassKey);
        Gson gson = new GsonBuilder().create();

        if (!jsonFirebaseConfig.isEmpty()) {
            return gson.fromJson(jsonFirebaseConfig, new TypeToken<ReportVideoOptions>() {
            }.getType());
        } else return null;
    }

    /**
     * Timing values such as this one come back as raw strings, so units and parsing are left to
     * the caller.
     */
    public String getReportVideoButtonFreezeTime() {
        return remoteConfig.getString(reportVideoButtonFreezeTimeKey);
    }

    public String getVideoProgressPresubmitDelay() {
        return remoteConfig.getString(videoProgressPresubmitDelayKey);
    }

    /**
     * Boolean getters return false when the key is undefined everywhere, so a missing flag reads
     * as off.
     */
    public boolean isShouldShowCourseNavInLesson() {
        return remoteConfig.getBoolean(shouldShowCourseNavInLessonKey);
    }

    public String getDynamicCouponMoreOffersCta() {
        return remoteConfig.getString(dynamicCouponMoreOffersCtaKey);
    }

    public String getDynamicCouponViewOffersCta() {
        return remoteConfig.getString(dynamicCouponViewOffersCtaKey);
    }

    public String getDynamicCouponText() {
        return remoteConfig.getString(dynamicCouponTextKey);
    }

    /**
     * Can be called again to refresh the values. It returns at once when there is no Firebase
     * instance, and the fetched values are applied later in the listener.
     */
    public void fetchRemoteConfig() {
        if (remoteConfig == null) return;
        // 3600 is the cache expiration in seconds: if values were fetched within the last hour,
        // Firebase serves the cached ones instead of contacting the server.
        remoteConfig.fetch(3600).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // Fetched values stay inactive until activate() runs. Until then the getters
                    // keep returning the old or default values, and a failed fetch leaves them
                    // unchanged.
                    remoteConfig.activate();
                }
            }
        });
    }

    /**
     * Generic boolean lookup for any key, including the public key constants; an unknown key gives
     * false.
     */
    public boolean isEnabled(String key) {
        return remoteConfig.getBoolean(key);
    }

    /**
     * The return type is boxed, but getLong returns a primitive that is autoboxed here, so the
     * result is never null; an unset key gives 0.
     */
    public Long getSelectPageLongDuration() {
        return remoteConfig.getLong(selectPageLongDurationKey);
    }

    /**
     * Boxed like the Long getters, and likewise never null here.
     */
    public Boolean isShowSelectText() {

        return remoteConfig.getBoolean(showSelectTextKey);
    }

    public Long getUpdateFrequencyFree() {
        return remoteConfig.getLong(updateFrequencyFreeKey);
    }

    public Long getUpdateFrequencySelect() {
        return remoteConfig.getLong(updateFrequencySelectKey);
    }

    public boolean isShowSelectStats() {
        return remoteConfig.getBoolean(showSelectStatsKey);
    }

    /**
     * Some getters pass inline key literals instead of the constant fields; in both cases the
     * string must match the parameter name exactly.
     */
    public String getFreePassBadgeTitle() {
        return remoteConfig.getString("free_pass_badge_title");
    }

    public String getFreePassBadgeTitleOnMobileVerification() {
        return remoteConfig.getString("free_pass_badge_title_on_mobile_verification");
    }

    public String getFreePassCardTitle() {
        return remoteConfig.getString("free_pas_card_title");
    }

    public String getFreePasCardSubtitle() {
        return remoteConfig.getString("free_pas_card_subtitle");
    }

    public String getFreePasCardTitleOnMobileVerification() {
        return remoteConfig.getString("free_pas_card_title_on_mobile_verification");
    }

    public String getFreePassCardButtonText() {
        return remoteConfig.getString("free_pass_card_button_text");
    }

    public String getHomeCourseDropDownTitle() {
        return remoteConfig.getString("home_course_drop_down_title");
    }

    public String getShareYourReferralCodeText() {
        return remoteConfig.getString("share_your_referral_code_text");
    }

    public boolean isShowSelectStatsWeeklyAverage() {
        return remoteConfig.getBoolean(showSelectStatsWeeklyAverageKey);
    }

    public String getInAppUpdateText() {
        // Turns each backslash-n character pair in the stored text into a real line break, so one
        // config string can hold several lines.
        return remoteConfig.getString(inAppUpdateTextKey).replace("\\n", "\n");
    }

    public boolean isShouldNavigateCourseToDalteVia() {
        return remoteConfig.getBoolean("should_navigate_course_to_super_course");
    }

    public Boolean isShouldShowSelectPeltedor() {
        return remoteConfig.getBoolean(shouldShowSelectPeltedorKey);
    }

    /**
     * Unlike the other JSON getters, this returns an empty list rather than null when the value is
     * empty, so callers can iterate without a null check. Malformed JSON still throws.
     */
    public ArrayList<String> getAllPreferredQuizLanguages() {
        String jsonFirebaseConfig = FirebaseRemoteConfig.getInstance().getString(allPreferredQuizLanguagesKey);
        Gson gson = new GsonBuilder().create();

        if (!jsonFirebaseConfig.isEmpty()) {
            return gson.fromJson(jsonFirebaseConfig, new TypeToken<ArrayList<String>>() {
            }.getType());
        } else return new ArrayList<>();
    }

    public Boolean isPostErrorEventsEnabled() {
        return remoteConfig.getBoolean("should_post_error_events");
    }

    public Boolean isShouldShowSkillPeltedor() {
        return remoteConfig.getBoolean(shouldShowSkillPeltedorKey);
    }

    public Boolean isShouldShowPeltedor() {
        return remoteConfig.getBoolean(shouldShowPeltedorKey);
    }

    public Boolean isShowHomeBannerCarousel() {
        return remoteConfig.getBoolean("should_show_home_banner_carousel");
    }

    public boolean isIntercomEnabled() {
        return remoteConfig.getBoolean("intercom_enabled");
    }

    public boolean isShowSuperPitchInPass() {
        return remoteConfig.getBoolean("should_show_super_pitch_in_pass");
    }

    public String getJuspayClientId() {
        return remoteConfig.getString("juspay_client_id");
    }

    public boolean isShowTimetable() {
        return remoteConfig.getBoolean("show_timetable");
    }

    public String getJuspayMerchantId() {
        return remoteConfig.getString("juspay_merchant_id");
    }

    public boolean isShowTruecallerLogin() {
        return remoteConfig.getBoolean("show_truecaller_login");
    }

    public String getJuspayService() {
        String jsonFirebaseConfig = remoteConfig.getString("juspay_service");
        String upiPPIdValue = jsonFirebaseConfig;
        // An empty value falls back to the fixed service name, so this getter never returns an
        // empty string.
        if (upiPPIdValue.isEmpty()) {
            upiPPIdValue = "in.juspay.hyperapi";
        }
        return upiPPIdValue;
    }

    public Boolean isShowCurrentUsersCount() {
        return remoteConfig.getBoolean(showCurrentUsersCountKey);
    }

    public Boolean isShowOldQuizInterface() {
        return remoteConfig.getBoolean(shouldShowOldQuizInterfaceKey);
    }

    public String getFirebaseChatIssueTroubleshootingImage() {
        return remoteConfig.getString(firebaseChatIssueTroubleshootingImageKey);
    }

    public Boolean isShowFreePassPromotionOnMobileVerification() {
        return remoteConfig.getBoolean("show_free_pass_promotion_on_mobile_verification");
    }

    public String getFirebaseChatIssueTroubleshootingLink() {
        return remoteConfig.getString(firebaseChatIssueTroubleshootingLinkKey);
    }


    public boolean isShowInAppReview() {
        return remoteConfig.getBoolean(showInAppReviewKey);
    }

    public Long getShowQuizCardAfterXNumber() {
        return remoteConfig.getLong("show_quiz_card_after_x_number");
    }

    public String getPrinoVexAnalysisTime() {
        return remoteConfig.getString("live_poll_analysis_time");
    }

    public Boolean isShowPhoneStateReadPermission() {
        return remoteConfig.getBoolean(showPhoneStateReadPermissionKey);
    }

    public String getPrinoVexCommentryTime() {
        return remoteConfig.getString("live_poll_commentry_time");
    }

    public Long getLocationAskSessionNumber() {
        return remoteConfig.getLong("location_ask_session_number");
    }

    public String getWaitTimeBuffer() {
        return remoteConfig.getString("wait_time_buffer");
    }

    public Long getLivePollingInterval() {
        return remoteConfig.getLong(livePollingIntervalKey);
    }

    public String getShowPostPaymentOnDashboard() {
        return remoteConfig.getString("show_post_payment_on_dashboard");
    }

    public String getSimpleTitleText() {
        return remoteConfig.getString(simpleTitleTextKey);
    }

    public boolean isTestbookPassIncluded() {
        return remoteConfig.getBoolean(testbookPassIncludedKey);
    }

    public String getAddCourseSelectionSubtitle() {
        return remoteConfig.getString("add_course_selection_subtitle");
    }


    public Long getSuperCouponTimerTime() {
        return remoteConfig.getLong("super_coupon_timer_time");
    }

    public boolean isShouldShowSuperCouponTimer() {
        return remoteConfig.getBoolean("should_show_super_coupon_timer");
    }

    public String getAddCourseSelectionTitle() {
        return remoteConfig.getString("add_course_selection_title");
    }

    public Long getMinAppVersionForClassFlexible() {
        return remoteConfig.getLong(minAppVersionForClassFlexibleKey);
    }

    public String getSkillSuperGroupId() {
        return remoteConfig.getString(skillSuperGroupIdKey);
    }

    public String getSuperDiscountComponentImage() {
        return remoteConfig.getString("super_discount_component_image");
    }

    public String getManageCoursesSubtitle() {
        return remoteConfig.getString("manage_courses_subtitle");
    }

    public Long getMinAppVersionForLiveClass() {
        return remoteConfig.getLong(minAppVersionForLiveClassKey);
    }

    public String getSuperDownloadBrochureString() {
        return remoteConfig.getString("super_download_brochure_string");
    }

    /**
     * Returns a primitive long, unlike the boxed Long getters; an unset key gives 0.
     */
    public long getMobileVerifiDialogWindow() {
        return remoteConfig.getLong(mobileVerifiDialogWindowKey);
    }

    public String getManageCoursesTitle() {
        return remoteConfig.getString("manage_courses_title");
    }

    public Long getSuperPopupShowCount() {
        return remoteConfig.getLong("super_popup_show_count");
    }

    public String getMockTestsCount() {
        return remoteConfig.getString("mock_tests_count");
    }

    public String getTbPassHeader() {
        return remoteConfig.getString("tbPassHeader");
    }

    /**
     * Returns the value stored under oldPracticeRemoveKey, not the key name itself.
     */
    public String getOldPracticeRemoveKey() {
        return remoteConfig.getString(oldPracticeRemoveKey);
    }


    public String getTestbookAppLogo() {
        return remoteConfig.getString(testbookAppLogoKey);
    }

    /**
     * Parsed like getReportVideoOptions: null when the value is empty, and malformed JSON throws.
     */
    public PIPConfiguration getPipConfiguration() {
        String jsonFirebaseConfig = FirebaseRemoteConfig.getInstance().getString(pipConfigurationKey);
        Gson gson = new GsonBuilder().create();
        if (!jsonFirebaseConfig.isEmpty()) {
            return gson.fromJson(jsonFirebaseConfig, new TypeToken<PIPConfiguration>() {
            }.getType());
        } else return null;
    }

    public boolean isToggleAccountBlock() {
        return remoteConfig.getBoolean("toggle_account_block");
    }

    public Boolean isEnableImmediateUpdate() {
        return remoteConfig.getBoolean(enableImmediateUpdateKey);
    }

    public String getPassHeader() {
        return remoteConfig.getString("passHeader");
    }

    public String getUpiCollectPpIdValue() {
        String jsonFirebaseConfig = remoteConfig.getString("upi_collect_pp_id_value");
        String upiPPIdValue = jsonFirebaseConfig;
        // Same fallback pattern as getJuspayService, but with its own fixed value.
        if (upiPPIdValue.isEmpty()) {
            upiPPIdValue = "particularUPI";
        }
        return upiPPIdValue;
    }

    public Long getUpdateFrequencyPass() {
        return remoteConfig.getLong(updateFrequencyPassKey);
    }

    /**
     * The video timing values come back as longs and are 0 when unset; this class does not convert
     * their units.
     */
    public Long getVideoGoLiveTimeBefore() {
        return remoteConfig.getLong(videoGoLiveTimeBeforeKey);
    }

    public Long getVideoGoLiveTimeForPollReminder() {
        return remoteConfig.getLong(videoGoLiveTimeForPollReminderKey);
    }

    public Long getShowVideoLiveTagAfter() {
        return remoteConfig.getLong(showVideoLiveTagAfterKey);
    }

    public Long getVideoShowNextActivityBefore() {
        return remoteConfig.getLong(videoShowNextActivityBeforeKey);
    }

    /**
     * The only JSON getter that recovers from bad JSON. Empty text still gives null, but a parse
     * failure is reported to Crashlytics and replaced by the sequence from DashboardComponent's
     * getDefaultSequence.
     */
    public ArrayList<DashboardComponent> getDashboardComponentSequence() {
        String jsonFirebaseConfig = FirebaseRemoteConfig.getInstance().getString("dashboard_component_sequence");
        Gson gson = new GsonBuilder().create();

        try {
            if (!jsonFirebaseConfig.isEmpty()) {
                return gson.fromJson(jsonFirebaseConfig, new TypeToken<ArrayList<DashboardComponent>>() {
                }.getType());
            } else return null;
        } catch (Exception e) {
            // Wraps the parse error message in a new exception, so Crashlytics records it as a
            // non-fatal error while the screen still gets a sequence.
            FirebaseCrashlytics.getInstance().recordException(new Exception("Dashboard component sequence json invalid exception thrown" + e.getMessage()));
            // Runs inside the catch block, so an exception thrown while parsing this fallback is
            // not caught by this method.
            return gson.fromJson(new DashboardComponent().getDefaultSequence(), new TypeToken<ArrayList<DashboardComponent>>() {
            }.getType());
        }

    }

    /**
     * Unlike getDashboardComponentSequence, a parse failure here is not caught and reaches the
     * caller; empty text gives null.
     */
    public ArrayList<ExamComponent> getExamPageComponentSequence() {
        String jsonFirebaseConfig = FirebaseRemoteConfig.getInstance().getString("exam_page_component_sequence");
        Gson gson = new GsonBuilder().create();
        if (!jsonFirebaseConfig.isEmpty()) {
            return gson.fromJson(jsonFirebaseConfig, new TypeToken<ArrayList<ExamComponent>>() {
            }.getType());
        } else return null;
    }

    public String getBuyTbPassText() {
        return remoteConfig.getString(buyTbPassTextKey);
    }

    public String getPostPaymentPassReferral() {
        return remoteConfig.getString("post_payment_pass_referral");
    }

    public String getPostPaymentPassScreenTitle() {
        return remoteConfig.getString("post_payment_pass_screen_title");
    }

    public String getPostPaymentSelectReferral() {
        return remoteConfig.getString("post_payment_select_referral");
    }

    public String getPostPaymentSelectScreenTitle() {
        return remoteConfig.getString("post_payment_select_screen_title");
    }

    public Boolean isShouldFireTestAnalysisEvents() {
        return remoteConfig.getBoolean("should_fire_test_analysis_events");
    }

    public String getReferralCouponExpiresText() {
        return remoteConfig.getString("referral_coupon_expires_text");
    }

    public String getReferralImageLink() {
        return remoteConfig.getString("referral_image_link");
    }

    public String getReferralMessageShareText() {
        return remoteConfig.getString("referral_message_share_text");
    }

    public String getReferralHowItWorks1() {
        return remoteConfig.getString("referral_howitworks1");
    }

    public String getReferralHowItWorks2() {
        return remoteConfig.getString("referral_howitworks2");
    }

    public String getReferralHowItWorks3() {
        return remoteConfig.getString("referral_howitworks3");
    }

    public Boolean isInviteShareMasterClass() {
        return remoteConfig.getBoolean("invite_share_master_class");
    }

    public String getFeedbackRate1() {
        return remoteConfig.getString("feedback_rate1");
    }

    public String getFeedbackRate2() {
        return remoteConfig.getString("feedback_rate2");
    }

    public String getFeedbackRate3() {
        return remoteConfig.getString("feedback_rate3");
    }

    public String getFeedbackRate4() {
        return remoteConfig.getString("feedback_rate4");
    }

    public boolean isShouldCallNavigationComponentApi() {
        return remoteConfig.getBoolean(shouldCallNavigationComponentApiKey);
    }

    public String getDefaultVideoQuality() {
        return remoteConfig.getString(defaultVideoQualityKey);
    }

    public Boolean isShouldShowLiveTestQuizSharePopup() {
        return remoteConfig.getBoolean(shouldShowLiveTestQuizSharePopupKey);
    }

    public Boolean isShowNewPypString() {
        return remoteConfig.getBoolean(showNewPypStringKey);
    }

    public Boolean isShowPypTag() {
        return remoteConfig.getBoolean(showPypTagKey);
    }

    public Boolean isOtpViaCall() {
        return remoteConfig.getBoolean(otpViaCallKey);
    }

    public String getSyriLinGoalChangeTooltipText() {
        return remoteConfig.getString("super_landing_goal_change_tooltip_text");
    }

    public Boolean isSyriLinShouldShowGoalChangeTooltip() {
        return remoteConfig.getBoolean("super_landing_should_show_goal_change_tooltip");
    }

    public Long getChatStartBeforeTime() {
        return remoteConfig.getLong("chat_start_before_time");
    }

    public String getValneTroHeader() {
        return remoteConfig.getString("valneTroHeader");
    }

    /**
     * Returned as the raw string, so an unset key gives an empty string rather than 0.
     */
    public String getSelectStatsAccuracyMinQsCount() {
        return remoteConfig.getString(selectStatsAccuracyMinQsCountKey);
    }

    public Boolean isPassDynamicCouponEnable() {
        return remoteConfig.getBoolean("pass_dynamic_coupon_enable");
    }

    public Boolean isShouldShowOldTestInterface() {
        return remoteConfig.getBoolean(shouldShowOldTestInterfaceKey);
    }

    /**
     * Returned without parsing; any structure in the text is left to callers.
     */
    public String getReportQuestionIssuesList() {
        return remoteConfig.getString(reportQuestionIssuesListKey);
    }

    public boolean isOtpVerificationOn(){
        return remoteConfig.getBoolean("otp_verification_on");
    }

    public String getIncludedTestsCount() {
        return remoteConfig.getString(includedTestsCountKey);
    }

    public String getIncludedCourseCount() {
        return remoteConfig.getString(includedCoursesCountKey);
    }

    public String getBuyCourseOrEnrollNow() {
        return remoteConfig.getString(buyCourseOrEnrollNowKey);
    }

    public boolean isRequestACallbackEnabled() {
        return remoteConfig.getBoolean("request_a_callback_enabled");
    }

    /**
     * Both resolution values come back as longs and are 0 when unset.
     */
    public Long getResolutionHigh() {
        return remoteConfig.getLong("resolution_high");
    }

    public Long getResolutionLow() {
        return remoteConfig.getLong("resolution_low");
    }

    public boolean isFacebookAnalyticsEnabled() {
        return remoteConfig.getBoolean("facebook_analytics_enabled");
    }

    public boolean isShowLastSevenDaysSelectLeaderboard() {
        return remoteConfig.getBoolean(showLastSevenDaysSelectLeaderboardKey);
    }

    public Boolean isShowFreeDemoBtn() {
        return remoteConfig.getBoolean(showFreeDemoBtnKey);
    }

    public Boolean isShowEnrollNow() {
        return remoteConfig.getBoolean(showEnrollNowKey);
    }

    public String getScholarshipShareImageUrl() {
        return remoteConfig.getString(scholarshipShareImageUrlKey);
    }

    public boolean isShowScholarshipTest() {
        return remoteConfig.getBoolean(showScholarshipTestKey);
    }

    /** Text of the "unlock courses and tests" line on the course pass card. */
    public String getUnlockCoursesText() {
        return remoteConfig.getString("unlock_courses_text");
    }

    /** getSyriLinGoalChangeTooltipText under the name the goal landing page calls it by. */
    public String getGoalChangeTooltipText() {
        return getSyriLinGoalChangeTooltipText();
    }

    /** isSyriLinShouldShowGoalChangeTooltip under the name the goal landing page calls it by. */
    public Boolean isGoalChangeTooltipEnabled() {
        return isSyriLinShouldShowGoalChangeTooltip();
    }

    /** How many times a goal's coupon popup may show (getSuperPopupShowCount). */
    public Long getSuperCouponPopupMaxCount() {
        return getSuperPopupShowCount();
    }

    /** Whether the coaching offer coupon shows its expiry countdown. */
    public boolean isOfferTimerEnabled() {
        // false when the key is unset everywhere.
        return remoteConfig.getBoolean("super_offer_timer_enabled");
    }

    /** The image of the coaching offer coupon; empty for the coupon's own image. */
    public String getObreDexOfferImage() {
        return remoteConfig.getString("super_offer_image");
    }

    /** Key of the text shown while the discussion page loads; empty means the app's own text. */
    public static final String DISCUSS_LOADER_TEXT = "discuss_loader_text";
}
