/*
 * Runs one timed test attempt. Questions are paged in a ViewPager, and each answer, review mark
 * and visit is recorded per question, synced through TestSharedViewModel and finally submitted.
 * Start-up goes from onCreate, which may hand the attempt to TestAttemptActivity, through the
 * state, pass, ASM and instruction checks to loadTestData. Test data, responses and state then
 * arrive as separate bus events, and each handler calls setupUi once SubmitReadiness reports that
 * the needed parts are in. setupUi builds the pager, section tabs and side list and starts the
 * one-second count-down, whose ticks drive remainingSeconds, the toolbar timer and moves between
 * sections. Visits are closed in updateVisit on each page change, pause and language change, and
 * submission goes through showSubmitDialog, saveCurrentVisit and the TestSubmitted event; most
 * events carry activityAddress so that only the instance that made the request acts on them.
 */
package com.dornerio.tbapp.test;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.test.attemptdialog.AttemptDialogListener;
import app.test.attemptdialog.AttemptExceededDialog;
import analytics.attributes.CourseInfoState;
import attributes.CourseTestStartedAttributes;
import analytics.attributes.CourseTestSubmittedAttributes;
import analytics.attributes.InputFieldStyle;
import analytics.attributes.KeyValue;
import analytics.attributes.UserProfileSummary;
import analytics.attributes.CourseDetailsState;
import app.course.CourseCatalog;
import chooselanguage.ChooseLanguageSheet;
import alerts.CustomAlertDialog;
import app.eventbus.ErrorEvent;
import app.firebase3.FirebaseStudentsRef;
import app.testbook.instructions.TestInstructionsFragment;
import app.ui2.LoadingDialog;
import messages.MessageHelper;
import app.pass.sheet.PassBottomSheetFragment;
import app.goalstate.AppPreferences;
import prefs.LiveTestTracker;
import reportquestion.ui.ReportQuestionDialogFragment;
import testmodule.QuestionListUtils;
import app.test.QuestionState;
import app.test.TestModule;
import app.test.TestSharedViewModel;
import app.network.TestApi;
import testscreen.TestFragment;
import app.ui.tooltip.Tooltip;
import app.image.KeyboardUtils;
import app.image.ToastUtils;
import app.image.UiUtils;
import addDoubt.model.ViewAnimations;
import zoomtest.ZoomTestDialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.FirebaseAnalyticsHelper;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.CourseTestStartedEvent;
import com.dornerio.tbapp.analytics.analytics_events.CourseTestSubmittedEvent;
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.analytics.analytics_events.PypPassAlertEvent;
import com.dornerio.tbapp.analytics.analytics_events.SelectTestStartedEvent;
import com.dornerio.tbapp.analytics.analytics_events.SelectTestSubmittedEvent;
import com.dornerio.tbapp.analytics.analytics_events.TestPausedEvent;
import com.dornerio.tbapp.analytics.analytics_events.TestStartedEvent;
import com.dornerio.tbapp.analytics.analytics_events.TestSubmittedEvent;
import com.dornerio.tbapp.base.LanguageCodes;
import com.dornerio.tbapp.base.ui.customViews.ProgressCircle;
import com.dornerio.tbapp.base_question.AbstractCountDownTimer;
import com.dornerio.tbapp.base_question.CalculatorPanel;
import com.dornerio.tbapp.base_question.QuestionPageJsBridge;
import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.libs.DateFormatting;
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle;
import com.dornerio.tbapp.models.course.lesson.ModuleAlreadyAttemptedParams;
import com.dornerio.tbapp.models.events.EventGoToQuestion;
import com.dornerio.tbapp.models.events.EventGsonBookmarkQids;
import com.dornerio.tbapp.models.events.EventGsonTestAnswersResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponsesResponse;
import com.dornerio.tbapp.models.events.EventGsonTestStateResponse;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload;
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.Section;
import com.dornerio.tbapp.models.misc.SuperGroup;
import com.dornerio.tbapp.models.misc.Target;
import com.dornerio.tbapp.models.misc.TargetGroup;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestState;
import com.dornerio.tbapp.models.misc.TestToTake;
import com.dornerio.tbapp.models.payment.ToPurchaseModel;
import com.dornerio.tbapp.models.tests.NextactivityStartParams;
import com.dornerio.tbapp.models.tests.OpenQuestionsLeftDialogFragmentParams;
import com.dornerio.tbapp.models.tests.SectionSubmit;
import com.dornerio.tbapp.models.tests.StartLessonExploreFragmentParams;
import com.dornerio.tbapp.models.tests.TestFinish;
import com.dornerio.tbapp.models.tests.TestPause;
import com.dornerio.tbapp.models.tests.TestPausedFromQuestionsLeftDialog;
import com.dornerio.tbapp.models.tests.TestPromotionBundle;
import com.dornerio.tbapp.models.tests.TestSubmitted;
import com.dornerio.tbapp.models.tests.asm.QuestionResponseDetails;
import com.dornerio.tbapp.models.tests.asm.asmStatus.GetASMStatusResponse;
import com.dornerio.tbapp.models.tests.attempt.StateData;
import com.dornerio.tbapp.models.tests.instructions.TestInstructionsResponse;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.network.RequestResult;
import com.dornerio.tbapp.payment.BasePaymentActivity;
import com.dornerio.tbapp.pyp_submodule.pdfviewer.PreviousYearPaperPDFActivity;
import com.dornerio.tbapp.revampedTest.TestAttemptActivity;
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity;
import com.dornerio.tbapp.test.asm.activity.ASMTestQuestionActivity;
import com.dornerio.tbapp.test.dialogFragment.MaxAttemptableTestDetails;
import com.dornerio.tbapp.ui.CoachMarks;
import com.dornerio.tbapp.volley.VaultApi;
import com.dornerio.testapp.mobileverification.MobileVerificationUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements the page-script bridge so question pages can report answers, review marks, image taps
 * and scroll locks, and the attempt-dialog listener used by the max-attemptable popup shown from
 * showDialogPopup.
 */
public class TestQuestionsActivity extends BasePaymentActivity implements QuestionPageJsBridge, AttemptDialogListener {
    private final String tag = getClass().getSimpleName();

    private View cancelButton;
    private String specExamNames;
    TestQuestionsAdapter questionAdapter;
    private boolean showTestMenu;
    View sidePane;
    /**
     * Wall-clock milliseconds of the last frontend time-over. It is set only in the final branch
     * of the main timer's onFinish, so it stays 0 otherwise, and navigateAfterSubmit then sees a
     * very large elapsed time and proceeds without waiting.
     */
    private long timeUpTime;
    /**
     * Count-down shown inside a submit dialog. startSectionCountdown cancels and replaces it on
     * every call, and dismissing the section dialog cancels it.
     */
    private AbstractCountDownTimer sectionCountdown;
    View overlayView;
    ProgressCircle progressCircle;
    TextView timerText;
    /**
     * Set to this instance's hashCode in onCreate and passed with every sync and submit request.
     * Bus handlers compare the address carried by an event with it, so pause, finish and submit
     * results meant for another instance of this screen are ignored.
     */
    private int activityAddress;
    TextView subTitleText;
    private CalculatorPanel calculatorView;
    View progressBarView;
    View errorView;
    TextView submitButton;
    /**
     * Seconds left in the whole test. It is seeded from the server state, lowered by one on each
     * tick of the main timer, overwritten by the submit dialog's count-down and by section
     * submits, and can drop below zero, which the submit paths treat as time already over.
     */
    private int remainingSeconds;
    TextView sectionalSubmitButton;
    /**
     * Pages shown in the pager, in order. Free-navigation tests (shared time without sectional
     * submit) hold every question of every section; all other tests hold only the current
     * section's questions, as set up in setupUi.
     */
    ArrayList<TestQuestion> questions;
    boolean isSidePaneOpen;
    Animation slideOutAnimation;
    Animation slideInAnimation;
    View gridButton;
    View listButton;
    TestToTake testData;
    Test test;
    /**
     * Main count-down. startTestTimer builds one only while this is null, so every path that ends
     * a timer sets this back to null before a new one can start.
     */
    AbstractCountDownTimer testTimer;
    /**
     * Maps a section index to the pager page last shown in it. It is filled when the user leaves a
     * section through its tab, so coming back to that tab reopens the same page instead of the
     * section's first question.
     */
    HashMap<Integer, Integer> sectionPageMap;
    int selectedSectionPage;
    int currentSection;
    /**
     * For each section, the index of the current question within that section. setupUi recreates
     * the array on every build, so values survive only through testState or the restore logic
     * there.
     */
    int[] questionPositions;
    /**
     * Question id to stored response. The responses event replaces the whole map, and answers,
     * review marks and closed visits then update entries in place or add new ones.
     */
    Map<String, TestResponse> responses;
    TestSharedViewModel viewModel;
    public int currentPage;
    /**
     * Visit being recorded for the question on screen. updateVisit closes it at the current
     * remainingSeconds, adds it to that question's response and starts a fresh one.
     */
    TestResponse.Visit currentVisit;
    TestApi repository;
    /**
     * Records which data sets have arrived; setupUi runs only once its isReady check holds.
     */
    SubmitReadiness syncState;
    /**
     * Live tests can't be paused: back opens the submit dialog, the pause control is hidden,
     * onPause leaves the timer running and onResume doesn't ask the server to resume.
     */
    boolean isLive;
    boolean isEnglish;
    String endTime;
    TextView areYouSureSectionalText;
    String fromSource;
    TestState testState;
    String lang;
    ViewPager pager;
    RecyclerView tabRecycler;
    SectionTabAdapter sectionsAdapter;
    QuestionPagerAdapter pagerAdapter;
    ExpandableListView expandableList;
    private ActionBar actionBar;
    private Toolbar toolbar;
    private LoadingDialog loadingView;
    /**
     * True from onCreate or onStart until onStop. saveCurrentVisit marks a submit made while this
     * is false as automatic and finishes the screen right after sending it, and showUpdateDialog
     * only shows while it is true.
     */
    private boolean isResumed;
    private String testTitle;
    private TextView taqCounterText;
    private AppUpdateManager appUpdateManager;
    /**
     * Keeps submit analytics to a single send even if TestSubmitted arrives more than once for
     * this instance.
     */
    private boolean hasSentSubmitAnalytics;
    private boolean isFree;
    /**
     * Sent in submit analytics as Auto or Manual. It becomes true when a submit happens while the
     * screen is not started or when setupUi finds the time already spent.
     */
    private boolean isAutoSubmit;
    private MenuItem languageMenuItem;
    private MenuItem testMenuItem;
    private MenuItem calculatorMenuItem;
    /**
     * Built lazily and set back to null on dismiss, so the next showSubmitDialog builds a fresh
     * dialog with fresh listeners and a fresh count-down.
     */
    private Dialog submitDialog;
    /**
     * Same lifecycle as submitDialog: built on demand in showSectionSubmitDialog and dropped in
     * onSectionDialogDismiss.
     */
    private Dialog sectionSubmitDialog;

    /**
     * Section picked in the tab strip, read by scrollToSection to look up the page to open from
     * sectionPageMap.
     */
    int pendingSectionIndex = 0;
    boolean isCalculatorVisible = false;
    /**
     * True only while the user drags on the last page of a section that is not the final one in a
     * test with several sections; it drives the one-time wait-or-submit toast.
     */
    boolean isLastSectionPage = false;
    /**
     * Assigned true only after the toast is shown and never reset in this class, so the
     * wait-or-submit toast appears at most once per screen.
     */
    boolean hasShownWaitToast = false;
    private String testId = "";
    private String parentId = "";
    private String parentType = "";
    private boolean hasCalculatorFlag = false;
    /**
     * Set when the user confirms a pause. onPause then skips closing the visit a second time, and
     * paused analytics report pause instead of interrupted.
     */
    private boolean isPausedByUser = false;
    /**
     * Set by onPause so that the next onResume asks the server to resume the attempt rather than
     * restarting the timer directly.
     */
    private boolean wasPaused = false;
    /**
     * Failed resume calls since the last success. After three retries retryResumeTest gives up and
     * closes the screen.
     */
    private int resumeRetryCount = 0;

    private boolean shouldShowNextActivity = false;
    private String instanceFrom = "";
    private String courseName = "";
    private String courseId = "";
    private String sectionId = "";
    private String sectionName = "";

    ArrayList<String> languages = new ArrayList<>();
    String selectedLanguage = "";
    /**
     * True when the test data or the instructions response supplies a language list; while false,
     * updateLanguageForQuestion derives the languages from each question's own texts.
     */
    Boolean hasLanguages = false;
    String defaultLanguage = "";
    int selectedPageUnused;
    /**
     * When true the language action only shows a toast saying the subject has one language.
     */
    Boolean isLanguageSingle = false;
    /**
     * Set by the language action. While true, setupUi keeps the current section and page instead
     * of restoring server positions and doesn't add another page listener; the test data handler
     * clears it after rebuilding for two or fewer languages.
     */
    Boolean isLanguageChanging = false;
    /**
     * Last page reported by the pager listener. It is restored after a language change and reset
     * to 0 when a section is submitted.
     */
    int currentPageIndex = 0;
    Boolean isSectionalTest = false;
    Boolean isFromPremiumCourse = false;
    Boolean isDemo = false;
    /**
     * Set when instructions are shown first; the first test data event then clears it and sends
     * the test-started analytics, so they go out once.
     */
    Boolean shouldStartTest = false;

    private String category = "";
    /**
     * Each setupUi adds every section's question count to this total.
     */
    private int totalQuestionCount = -1;
    private boolean isScholarship = false;
    private boolean isSuper = false;
    private String goalId = null;
    private String goalTitle = null;
    private String scholarshipId = "";
    private String pdfId = "";
    private String testName = "";
    private String targetName = "";
    private Boolean isFromPyp = false;
    private Boolean isPdfAvailable = false;
    private Boolean canTestUnlock = true;

    RemoteConfigManager analytics = RemoteConfigManager.getInstance();

    private String parentProductName = "";
    private String parentProductId = "";
    private String parentProductType = "";
    private String targetGroupName = "";
    private String superGroupName = "";
    private String startTime = "";
    private String endTimeString = "";
    /**
     * Consecutive failed syncs counted while the device is online. Any successful sync or submit
     * resets it to zero.
     */
    private int syncFailureCount = 0;
    /**
     * Set once saveCurrentVisit has run, after which onPause no longer sends paused-test
     * analytics.
     */
    boolean hasSavedOnPause = false;
    /**
     * Guards autoSubmitSection so a second sectional submit isn't sent before the SectionSubmit or
     * CANNOT_SUBMIT_TEST event clears it.
     */
    private Boolean isSubmitting = false;
    /**
     * Ids of answered questions, seeded from stored responses by collectAttemptedQuestions and
     * extended by onAnswered; handleBackFromTest counts unanswered questions from its size.
     */
    private ArrayList<String> answeredQuestionIds = new ArrayList<>();
    /**
     * Set when test data arrives without sections; showTestContent then shows the instructions
     * even when they were meant to be skipped.
     */
    boolean hasLoadError = false;
    /**
     * Set by loadTestData. After that, a language choice delivered as a pair event is also posted
     * to the view model.
     */
    private boolean hasTestLoadStarted = false;
    /**
     * Set by setupUi. Back handling and the resume path in onResume both depend on it.
     */
    boolean hasTestLoaded = false;
    /**
     * Created on first use and reused for every section count tooltip.
     */
    Tooltip calculatorTooltip = null;

    /**
     * True only when endDate is non-null, later than now, not at time zero, and
     * AppUtils.daysBetween for it and now is not negative. Every other case yields
     * Integer.MIN_VALUE, which fails the final comparison with zero.
     */
    private boolean isFutureDate(Date endDate) {
        return (endDate != null && endDate.after(new Date()) && endDate.getTime() != 0L
                ? AppUtils.daysBetween(endDate, new Date()) : Integer.MIN_VALUE) >= 0;
    }

    /**
     * Manual confirmation of the full submit. The dialog count-down is cancelled first so its
     * finish can't force another submit, then the value 3 is written to this test's child of the
     * user's node in the Firebase students database, and the attempt is saved and the animation
     * played.
     */
    private void onSubmitConfirmed(AbstractCountDownTimer countDownTimer, TextView submitButtonText, View view) {
        countDownTimer.cancel();
        FirebaseStudentsRef.getStudentsDatabase().child(AppPreferences.getUserId()).child("dalbenex").child(testId).setValue(3);
        saveCurrentVisit("submit_button");
        showSubmitAnimation(view, submitButtonText);
    }

    /**
     * Shows the PDF button only when the intent marked a PDF as available. A later setupToolbar
     * call hides it again.
     */
    private void setupPdfButton() {
        if (isPdfAvailable) {
            int viewPdfCTA = R.id.viewPdfCTA;
            findViewById(viewPdfCTA).setVisibility(View.VISIBLE);
            findViewById(viewPdfCTA).setOnClickListener((view) -> onPdfClicked(view));
        }
    }

    /**
     * Leaves the default false in place when the extra is absent or the activity has no intent.
     */
    private void readIsFromPypExtra() {
        if (getIntent() == null) {
            return;
        }

        if (getIntent().hasExtra("is_from_pyp")) {
            isFromPyp = getIntent().getBooleanExtra("is_from_pyp", false);
        }
    }

    /**
     * Hides the dialog before starting the store update flow and dismisses it after the request
     * has been made.
     */
    private void onUpdateClicked(Dialog dialog, AppUpdateInfo appUpdateInfo, int appUpdateType, View view) {
        dialog.hide();
        requestAppUpdateFlow(appUpdateInfo, appUpdateType);
        dialog.dismiss();
    }

    /**
     * Confirmation dialog for submitting only the current section. Its count-down covers the
     * section's remaining time, and when that time is already negative the section is submitted at
     * once while the dialog still opens.
     */
    private void showSectionSubmitDialog() {
        if (sectionSubmitDialog == null) {
            sectionSubmitDialog = new CustomAlertDialog(this, 1, R.layout.dialog_test_section_submit);
            ((CustomAlertDialog) sectionSubmitDialog).setDimensions(1.0F, 0.5F);
        }

        // Milliseconds left in the current section, e.g. 800 s → 800000; negative when the section
        // is already overdue.
        long testTime = getSectionRemainingSeconds(remainingSeconds) * 1000;

        setupSubmitDialogCounts(testTime);
        bindSubmitDialogButtons();

        // An overdue section is submitted without waiting for the user's confirmation.
        if (testTime < 0L) {
            autoSubmitSection();
        }
        if (!isFinishing() && !sectionSubmitDialog.isShowing()) {
            sectionSubmitDialog.show();
        }
    }

    private void readIsPdfAvailableExtra() {
        if (getIntent() == null) {
            return;
        }

        if (getIntent().hasExtra("is_pdf_available")) {
            isPdfAvailable = getIntent().getBooleanExtra("is_pdf_available", false);
        }
    }

    /**
     * Switches the question language. A single-language subject only shows a toast. With two
     * languages the choice toggles and the questions are fetched again in the new language. With
     * more than two a chooser sheet opens with the list and the current choice, and this method
     * itself doesn't change selectedLanguage.
     */
    private void changeLanguage() {
        if (isLanguageSingle) {
            ToastUtils.show(getBaseContext(), getString(com.dornerio.tbapp.resource_module.R.string.subject_lang));
            return;
        }
        // Example: with languages English and Hindi and English selected, Hindi becomes the
        // selected language.
        if (languages.size() == 2) {
            if (languages.get(0).equals(selectedLanguage)) {
                selectedLanguage = languages.get(1);
            } else {
                selectedLanguage = languages.get(0);
            }
            ToastUtils.show(getBaseContext(), "Language changed to " + selectedLanguage);
            // Only the test data flag is cleared, so test data is fetched again in the new
            // language. setupUi then runs once the data arrives.
            syncState.hasTestData = false;
            if (!syncState.hasTestData) {
                repository.loadTestQuestions(this, selectedLanguage, getLessonId(), LoadingInterface.DUMMY);
            }
            viewModel.postTestLanguage(selectedLanguage, testId);
        }
        if (languages.size() > 2) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("LanguageInfo", languages);
            bundle.putString("SelectedLanguage", selectedLanguage);
            bundle.putString("ScreenName", "Questions");
            ChooseLanguageSheet.Companion.newInstance(bundle).show(getSupportFragmentManager(), "ChooseLanguage");
            // The language log records isEnglish, which this branch doesn't change.
            updateLanguageIcon();
            Analytics.trackEvent(new ClickEvent("TestInterface", "", "Language Changed", selectedLanguage), this);
            if (currentVisit != null) {
                currentVisit.addLanguageLog(isEnglish);
            }
        }
    }

    /**
     * Builds or reuses the full submit dialog, starts a new one-second count-down from
     * remainingSeconds and fills the answered, skipped and marked counts. With autoSubmit the
     * submit animation plays at once, and when remainingSeconds is already negative the attempt is
     * also saved immediately, using buttonTag as the debug tag.
     */
    private void showSubmitDialog(boolean autoSubmit, String buttonTag) {
        if (submitDialog == null) {
            submitDialog = new CustomAlertDialog(this, 1, R.layout.dialog_test_submit_confirm);
            ((CustomAlertDialog) submitDialog).setDimensions(1.0F, 0.5F);
        }

        TextView testConfirmRemTimeText = (TextView) submitDialog.findViewById(R.id.test_confirm_rem_time_text);
        // Ticks overwrite remainingSeconds and the dialog's time text only when the test has no
        // optional questions; otherwise the section count-down started below drives that text.
        final AbstractCountDownTimer abstractCountDownTimer =
                new AbstractCountDownTimer(remainingSeconds * 1000, 1000L) {
                    @Override
                    public void onTick(final long millisUntilFinished) {
                        if (!testData.optionalQuesPresent) {
                            int rem = (int) (millisUntilFinished / 1000L);
                            setRemainingTime(rem);
                            testConfirmRemTimeText.setText(AppUtils.formatDuration(remainingSeconds));
                        }
                    }

                    // In a manual dialog, this count-down reaching zero forces the main timer's
                    // finish logic. In an auto-submit dialog nothing happens, because the submit
                    // is already under way.
                    @Override
                    public void onFinish(String source) {
                        if (!autoSubmit) {
                            finishTestTimer("submit_dialog_" + source);
                        }
                    }
                }.start();

        // Tests with optional questions show the current section's remaining time instead of the
        // whole test's.
        Boolean optionalQuesPresent = testData.optionalQuesPresent;
        if (optionalQuesPresent != null && optionalQuesPresent) {
            startSectionCountdown(testConfirmRemTimeText, getSectionRemainingSeconds(remainingSeconds) * 1000, autoSubmit);
        }
        TextView areYouSureText = (TextView) submitDialog.findViewById(R.id.are_you_sure_tv);
        TextView warningText = (TextView) submitDialog.findViewById(R.id.warning_tv);
        TextView warningSectionalText = (TextView) submitDialog.findViewById(R.id.warning_sectional_submit);
        areYouSureSectionalText = (TextView) submitDialog.findViewById(R.id.are_you_sure_sectional_submit);
        warningText.setVisibility(View.GONE);
        areYouSureSectionalText.setText(getResources().getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure));
        areYouSureSectionalText.setVisibility(View.VISIBLE);
        warningSectionalText.setVisibility(View.GONE);

        String submitTitle;
        int answeredCount;
        int markedCount;
        int skippedCount = 0;

        // Sectional-submit tests count only the current section, and skipped then means
        // unattempted plus partially answered. Otherwise skipped is total minus attempted, e.g. 50
        // questions with 32 attempted → 18.
        if (testData != null && testData.isSectionalSubmit != null && testData.isSectionalSubmit) {
            // Falls back to an empty title when the tab list doesn't reach the current section.
            if (sectionsAdapter != null && sectionsAdapter.sections != null && sectionsAdapter.sections.size() > currentSection) {
                submitTitle = sectionsAdapter.sections.get(currentSection).title;
            } else {
                submitTitle = "";
            }
            answeredCount = (questionAdapter == null) ? 0 : questionAdapter.getAttemptedCountForSection(currentSection);
            markedCount = (questionAdapter == null) ? 0 : questionAdapter.getBookmarkedCountForSection(currentSection);
            if (questionAdapter != null) {
                skippedCount = questionAdapter.getUnattemptedCountForSection(currentSection) + questionAdapter.getPartialCountForSection(currentSection);
            }
        } else {
            submitTitle = getString(com.dornerio.tbapp.resource_module.R.string.test_submission);
            answeredCount = (questionAdapter == null) ? 0 : questionAdapter.getAttemptedCount();
            markedCount = (questionAdapter == null) ? 0 : questionAdapter.getBookmarkedCount();
            if (questionAdapter != null) {
                skippedCount = questionAdapter.getTotalQuestionCount() - questionAdapter.getAttemptedCount();
            }
        }

        areYouSureText.setText(submitTitle);
        ((TextView) submitDialog.findViewById(R.id.test_submit_answered_count)).setText("" + answeredCount);
        ((TextView) submitDialog.findViewById(R.id.test_submit_skipped_count)).setText("" + skippedCount);
        ((TextView) submitDialog.findViewById(R.id.test_submit_marked_count)).setText("" + markedCount);

        cancelButton = submitDialog.findViewById(R.id.test_submit_button_cancel);
        cancelButton.setOnClickListener((view) -> onSubmitDialogCancel(view));
        // Dismissing cancels this count-down and drops the dialog, so the next call builds a new
        // dialog.
        submitDialog.setOnDismissListener((dialog) -> onSubmitDialogDismiss(abstractCountDownTimer, dialog));

        int testSubmitButton = R.id.test_submit_button;
        View submitButton = submitDialog.findViewById(testSubmitButton);
        TextView submitButtonText = (TextView) submitDialog.findViewById(R.id.test_submit_button_text);
        submitButton.setOnClickListener((view) -> onSubmitConfirmed(abstractCountDownTimer, submitButtonText, view));

        if (autoSubmit) {
            showSubmitAnimation(submitButton, submitButtonText);
        }

        // Time has already run out: the attempt is submitted without waiting for a tap, and the
        // dialog only shows the animation.
        if (remainingSeconds < 0) {
            FirebaseStudentsRef.getStudentsDatabase().child(AppPreferences.getUserId()).child("dalbenex").child(testId).setValue(3);
            saveCurrentVisit(buttonTag);
            showSubmitAnimation(submitDialog.findViewById(testSubmitButton), submitButtonText);
        }
        // Showing is skipped while finishing and while the dialog is already up, so repeated calls
        // only refresh its contents.
        if (!isFinishing() && !submitDialog.isShowing()) {
            submitDialog.show();
        }
    }

    /**
     * Null when the activity was started without lesson_id. Request builders send an empty string
     * in that case. The intent must carry extras, since getExtras isn't checked for null here.
     */
    private String getLessonId() {
        Bundle bundle = getIntent().getExtras();
        return bundle.containsKey("lesson_id") ? bundle.getString("lesson_id") : null;
    }

    /**
     * Observes the view model's check flag. When the global pass isn't valid for a future date and
     * the intent says the test can't be unlocked, it shows the pass sheet and logs the alert;
     * otherwise it continues to loadTestInstructions.
     */
    private void checkPassAndStart(Boolean fromPayment) {
        if (!isFutureDate(AppPreferences.getGlobalPassExpiryDate()) && !canTestUnlock) {
            TBPassBottomSheetBundle tbPassBottomSheetBundle = new TBPassBottomSheetBundle("testQuestionActivity", "Agree and Continue", false,
                    "testPass", "", "", "", "", "");
            Bundle bundle = new Bundle();
            PassBottomSheetFragment.Companion companion = PassBottomSheetFragment.Companion;
            bundle.putParcelable(companion.getBundleKey(), tbPassBottomSheetBundle);
            bundle.putBoolean(companion.getFromPypKey(), isFromPyp);
            companion.newInstance(bundle).show(getSupportFragmentManager(), companion.getTag());
            sendSubscriptionAnalytics();
        } else {
            loadTestInstructions(fromPayment);
        }
    }

    /**
     * Example text for 3 answered questions in a section that allows 5 out of 10: "• 3 Qs.
     * Answered", then "• You can attempt any 5 Qs. out of 10Qs.".
     */
    private void showSectionTooltip(View view, int section) {
        if (calculatorTooltip == null) {
            calculatorTooltip = new Tooltip(getBaseContext(), (LinearLayout) findViewById(R.id.language_info_tooltip_ll), R.id.language_info_tooltip_tv);
        }
        String tooltipString = "\u2022 " + questionAdapter.getAttemptedCountForSection(section) + " Qs. Answered"
                + "\n\u2022 You can attempt any \n"
                + testData.sections[section].maxAttemptableCount + " Qs. out of "
                + testData.sections[section].qCount + "Qs.\n";
        calculatorTooltip.show(view, tooltipString);
    }

    /**
     * Precondition: a section after the current one exists, otherwise the array access throws;
     * autoSubmitSection checks the section count before calling this.
     */
    private String getNextSectionQuestionId() {
        return testData.sections[currentSection + 1].questions[0]._id;
    }

    /**
     * Shows the calculator and binds its events while isCalculatorVisible is false; otherwise it
     * restores the panel.
     */
    private void toggleCalculator() {
        if (!isCalculatorVisible) {
            calculatorView.setVisible(true);
            calculatorView.bindEvents();
        } else {
            calculatorView.restore();
        }
    }

    /**
     * Text for the exception recorded when opening the side pane fails: the class tag with
     * ":openSidePane", then each known launch extra as key:value on its own line.
     */
    private String buildSidePaneErrorLog() {
        StringBuilder builder = new StringBuilder(tag);
        builder.append(":openSidePane");
        builder.append("\n");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("test_id")) {
                builder.append("test_id");
                builder.append(":");
                builder.append(bundle.getString("test_id"));
                builder.append("\n");
            }
            if (bundle.containsKey("show_instructions")) {
                builder.append("show_instructions");
                builder.append(":");
                builder.append("" + bundle.getBoolean("show_instructions"));
                builder.append("\n");
            }
            if (bundle.containsKey("test_activity_exam")) {
                builder.append("test_activity_exam");
                builder.append(":");
                builder.append(bundle.getString("test_activity_exam"));
                builder.append("\n");
            }
            if (bundle.containsKey("test_activity_spec_exam")) {
                builder.append("test_activity_spec_exam");
                builder.append(":");
                builder.append(bundle.getString("test_activity_spec_exam"));
            }
        }
        return builder.toString();
    }

    /**
     * Clears both the single and the multiple answer of the question on the current page, marks it
     * unanswered in the side list and refreshes the pager and the tab or attempt counter. Nothing
     * happens when that question has no stored response yet.
     */
    private void clearCurrentResponse() {
        if (pager != null) {
            int currentItem = pager.getCurrentItem();
            if (responses != null && responses.get(QuestionListUtils.getQuestionId(questions, currentItem)) != null) {
                responses.get(QuestionListUtils.getQuestionId(questions, currentItem)).markedOption = null;
                responses.get(QuestionListUtils.getQuestionId(questions, currentItem)).multiMarkedOptions = null;
                pager.findViewWithTag(QuestionListUtils.getQuestionId(questions, currentItem));
                String questionId = QuestionListUtils.getQuestionId(questions, currentItem);
                // The third argument is true when the question now has no answer, matching the
                // !isAnswered passed by onAnswered.
                questionAdapter.markAnswered(currentSection, questionId, Boolean.TRUE);
                pagerAdapter.notifyDataSetChanged();
                // Tests with several sections update the tab count, single-section tests the
                // attempt counter.
                if (sectionsAdapter != null) {
                    updateSectionAttemptCount();
                } else {
                    updateTaqCounter();
                }
            }
        }
    }

    /**
     * Minimal launch with only the test id and source; every other extra falls back to its
     * default. The extras bundle this creates matters, because several readers call getExtras
     * without a null check.
     */
    public static void start(Context context, String testId, String from) {
        Intent intent = new Intent(context, TestQuestionsActivity.class);
        intent.putExtra("test_id", testId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    private void readPdfIdExtra() {
        if (getIntent() == null) {
            return;
        }

        if (getIntent().hasExtra("pdf_id")) {
            pdfId = getIntent().getStringExtra("pdf_id");
        }
    }

    /**
     * An ASM test is handed to ASMTestQuestionActivity with the selected language and this screen
     * closes; any other status loads the normal test.
     */
    private void handleAsmStatus(RequestResult.Success<Object> it) {
        Object data = it.getData();
        if (data instanceof GetASMStatusResponse) {
            if (((GetASMStatusResponse) data).getData().isAsm()) {
                ASMTestQuestionActivity.Companion.start(this, testId, selectedLanguage);
                finish();
            } else {
                loadTestData();
            }
        }
    }

    /**
     * Continues after the instructions or a payment. It removes the instructions fragment if it is
     * first, redirects ASM attempts, sets up the toolbar, loads whatever test data is still
     * missing and copies languages, live flag, end time and scholarship id from the cached
     * instructions response. Live tests also rebuild the options menu.
     */
    private void loadTestInstructions(Boolean fromPayment) {
        // Only the fragment at index 0 is checked and removed.
        int size = getSupportFragmentManager().getFragments().size();
        if (size > 0 && getSupportFragmentManager().getFragments().get(0) instanceof TestInstructionsFragment) {
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().getFragments().get(0)).commit();
        }
        if (viewModel.getAttemptDetails().isAsm()) {
            ASMTestQuestionActivity.Companion.start(getBaseContext(), testId, viewModel.getSelectedLanguage());
            finish();
        }
        setupToolbar();
        selectedLanguage = viewModel.getSelectedLanguage();
        loadTestData();
        // Keeps a Test object for analytics even when the intent carried none.
        if (test == null) {
            test = new Test();
            test.title = testTitle;
            test.id = testId;
            test.specificExams = null;
            test.liveIs = isLive;
            test.isFree = isFree;
        } else {
            test.liveIs = isLive;
        }
        TestInstructionsResponse testInstructionsResponse = viewModel.getTestRepository().getTestInstructionsResponse();
        if (testInstructionsResponse.getData().getLanguages() != null) {
            // More than one language enables switching, and the list is kept for changeLanguage.
            hasLanguages = testInstructionsResponse.getData().getLanguages().size() > 1;
            languages = new ArrayList<>(testInstructionsResponse.getData().getLanguages());
        } else {
            hasLanguages = Boolean.FALSE;
        }

        isLive = testInstructionsResponse.getData().isLive();
        endTime = testInstructionsResponse.getData().getEndTime();
        if (testInstructionsResponse.getData().getScholarshipId() != null && !testInstructionsResponse.getData().getScholarshipId().isEmpty()) {
            scholarshipId = testInstructionsResponse.getData().getScholarshipId();
            isScholarship = true;
        }
        if (isLive) {
            refreshOptionsMenu();
        }
    }

    /**
     * Turns a section-relative index into a pager page. Only free-navigation tests add the
     * question counts of earlier sections, e.g. counts 10 and 15 with question 3 of section 1 →
     * 13; in other tests the pager holds one section and the index is returned unchanged.
     */
    private int computeGlobalQuestionIndex(int questionIndex, int sectionIndex) {
        int globalQuestionIndex = 0;
        if (testData.sectionTimeSharedFlag && !testData.isSectionalSubmit) {
            for (int i = 0; i < sectionIndex; i++) {
                globalQuestionIndex += testData.sections[i].qCount;
            }
        }
        return globalQuestionIndex + questionIndex;
    }

    /**
     * Loading results are ignored, and an error falls back to the normal test load instead of
     * blocking the attempt.
     */
    private void handleAsmResult(RequestResult<Object> it) {
        if (!(it instanceof RequestResult.Loading)) {
            if (it instanceof RequestResult.Success) {
                handleAsmStatus((RequestResult.Success) it);
            } else if (it instanceof RequestResult.Error) {
                loadTestData();
            }
        }
    }

    /**
     * Starts the one-second main count-down for the given seconds. A running timer is never
     * replaced, so callers set testTimer to null first, and nothing starts once the activity is
     * finishing or destroyed.
     */
    private void startTestTimer(int seconds) {
        if (!isDestroyed() && !isFinishing()) {
            Log.e("testTimer", String.valueOf(seconds));
            if (testTimer == null) {
                testTimer = new AbstractCountDownTimer(seconds * 1000, 1000L) {
                    @Override
                    public void onFinish(String source) {
                        // Ignored unless the lifecycle is at least STARTED, so a finish delivered
                        // while the screen is in the background opens no dialog and changes no
                        // section.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            Log.e(tag, " onfinsh :::::remainingTime :" + remainingSeconds);
                            // One more second is taken off for the final tick.
                            decrementRemainingTime();
                            if (timerText != null) {
                                timerText.setText(AppUtils.formatDuration(0L));
                            }
                            TestToTake take = testData;
                            boolean sectionTimeSharedFlag = take.sectionTimeSharedFlag;
                            // Separately timed sections that aren't the last move on to the next
                            // section. The last section, or any shared-time test, ends in the
                            // auto-submit dialog.
                            if (!sectionTimeSharedFlag && currentSection != take.sections.length - 1) {
                                // Inside this branch sectionTimeSharedFlag is false, so the whole
                                // test comes down to remainingSeconds <= 0: with time left the UI
                                // is rebuilt for the next section, otherwise only the visit is
                                // closed towards that section's first question.
                                if (sectionTimeSharedFlag && (!sectionTimeSharedFlag || !take.isSectionalSubmit)
                                        || remainingSeconds <= 0) {
                                    Log.e("3rd cond", String.valueOf(true));
                                    testTimer = null;
                                    updateVisit(testData.sections[currentSection + 1].questions[0]._id, false);
                                } else {
                                    Log.e("second cond", String.valueOf(true));
                                    testTimer = null;
                                    updateVisit(testData.sections[currentSection + 1].questions[0]._id, false);
                                    setupUi("section_submit");
                                }
                            } else {
                                Log.e("first cond", String.valueOf(true));
                                // timeUpTime is recorded here so navigateAfterSubmit can give the
                                // submit animation time to play.
                                showSubmitDialog(true, "frontend_time_over_" + source);
                                timeUpTime = System.currentTimeMillis();
                                saveCurrentVisit("frontend_time_over_" + source);
                                testTimer = null;
                            }
                        }
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        decrementRemainingTime();
                        if (timerText != null) {
                            timerText.setText(AppUtils.formatDuration(millisUntilFinished / 1000L));
                        }
                        questionAdapter.incrementTimeSpent(currentSection);
                        // A negative remainder stops the timer and runs onFinish directly instead
                        // of waiting for the count-down's own finish.
                        if (getRemainingTime() < 0) {
                            pauseTestTimerAndStop();
                            onFinish("remainingTime_below_0");
                            Log.e(tag, "onFinish : remainingTime_below_0");
                            return;
                        }
                        if (progressCircle != null) {
                            // Integer percentage of time used, e.g. duration 3600 with 900 left →
                            // 100 - 90000 / 3600 = 75.
                            progressCircle.setProgressValue(100 - remainingSeconds * 100 / testData.duration);
                        }
                    }
                };
                testTimer.start();
            } else {
                // A second start request while a timer exists is only logged.
                Log.e("testTimer", "startTestTimer called but testTimer wasn't null " + String.valueOf(seconds));
                Log.e("testTimer", "current timer value : " + testTimer.toString());
            }
        }
    }

    private void readIsFromPremiumCourseExtra() {
        if (getIntent() == null) {
            return;
        }

        if (getIntent().hasExtra("is_from_premium_course")) {
            isFromPremiumCourse = getIntent().getBooleanExtra("is_from_premium_course", false);
        }
    }

    /**
     * Result of the state request made in initAnalyticsScreen. Loading shows the spinner; success
     * decides between the test fragment and the instructions; on error, previous-year-paper flows
     * still show the instructions while others show the error view.
     */
    private void handleLoadState(RequestResult<Object> it) {
        if (it instanceof RequestResult.Loading) {
            loadingView.startLoading(getString(com.dornerio.tbapp.resource_module.R.string.loading));
        } else if (it instanceof RequestResult.Success) {
            loadingView.endLoading();
            handleStateData(((RequestResult.Success) it).getData());
        } else if (it instanceof RequestResult.Error) {
            if (isFromPyp) {
                showTestContent();
            } else {
                showError((RequestResult.Error) it);
            }
            loadingView.endLoading();
        }
    }

    /**
     * Skipped for live tests and before the pager adapter exists.
     */
    private void resumeTimerAndRefresh() {
        if (pagerAdapter != null && !isLive) {
            pagerAdapter.setPageVisible(currentPage, true);
            resumeTestTimer();
        }
    }

    /**
     * An inactive attempt with no sections chosen gets a back toolbar and TestFragment in the
     * instructions container; any other state shows the instructions. Data of any other type is
     * ignored.
     */
    private void handleStateData(Object data) {
        if (data instanceof StateData) {
            if (!((StateData) data).isActive && !viewModel.getAttemptDetails().getHasChosenSections()) {
                UiUtils.setupBackToolbar((Toolbar) findViewById(R.id.toolbar_actionbar),
                                getString(com.dornerio.tbapp.resource_module.R.string.test_question_title), "")
                        .setOnClickListener((view) -> onStateBackClicked(view));
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.instructions_container, TestFragment.Companion.newInstance(testId, testName))
                        .commit();
            } else {
                showTestContent();
            }
        }
    }

    /**
     * Type 1 uses request code 124 and every other type 123. A failed request is only logged, so
     * the attempt continues.
     */
    private void requestAppUpdateFlow(AppUpdateInfo appUpdateInfo, int appUpdateType) {
        try {
            if (appUpdateType == 1) {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, this, 124);
            } else {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, this, 123);
            }
        } catch (IntentSender.SendIntentException | IllegalStateException e) {
            e.printStackTrace();
            Log.e("FailedUpdate", "Faliled to request flow");
        }
    }

    private int getRemainingTime() {
        return remainingSeconds;
    }

    /**
     * Result of per-question syncs: success resets the failure count and an error shows the save
     * warning.
     */
    private void handleSyncResult(RequestResult<Object> it) {
        if (it instanceof RequestResult.Loading) {
            this.loadingView.startLoading(this.getString(com.dornerio.tbapp.resource_module.R.string.practice_syncing_responses));
        } else if (it instanceof RequestResult.Success) {
            this.loadingView.endLoading();
            this.syncFailureCount = 0;
        } else if (it instanceof RequestResult.Error) {
            this.loadingView.endLoading();
            this.showSaveErrorToast();
        }
    }

    /**
     * Submits the current section. It closes the visit, points the visit at the next section's
     * first question when one exists, and sends one sectional sync for section currentSection + 1
     * at question 0. isSubmitting blocks repeats until SectionSubmit or CANNOT_SUBMIT_TEST
     * arrives.
     */
    private void autoSubmitSection() {
        updateVisitForCurrentQuestion();
        currentPageIndex = 0;
        if (testData.sections.length > currentSection + 1) {
            currentVisit.nextqid = getNextSectionQuestionId();
        }
        if (!isSubmitting) {
            isSubmitting = Boolean.TRUE;
            viewModel.syncQuestion(
                    buildResponseDetails(responses.get(getCurrentQuestionId())),
                    true,
                    currentSection + 1,
                    0,
                    getCurrentQuestionId(),
                    "sectionalSubmit",
                    activityAddress,
                    getLessonId() == null ? "" : getLessonId(),
                    parentId == null ? "" : parentId,
                    parentType == null ? "" : parentType);
        }
    }

    /**
     * Copies a response into the sync payload, leaving out a null language, a null option and an
     * empty multi-option array. The response must be non-null; callers run
     * updateVisitForCurrentQuestion or updateVisit first, and those create one when needed.
     */
    private QuestionResponseDetails buildResponseDetails(TestResponse currentResponse) {
        QuestionResponseDetails details = new QuestionResponseDetails();

        details.setBookmarked(currentResponse.isBookmarked);
        if (currentResponse.lang != null)
            details.setLang(currentResponse.lang);
        if (currentResponse.markedOption != null)
            details.setMarkedOption(currentResponse.markedOption);
        details.setTime(currentResponse.time);

        if (currentResponse.multiMarkedOptions != null
                && currentResponse.multiMarkedOptions.length > 0)
            details.setMultiMarkedOptions(currentResponse.multiMarkedOptions);
        return details;
    }

    /**
     * Same handling as sync results, applied to full test submits.
     */
    private void handleSubmitResult(RequestResult<Object> it) {
        if (it instanceof RequestResult.Loading) {
            this.loadingView.startLoading(this.getString(com.dornerio.tbapp.resource_module.R.string.submitting));
        } else if (it instanceof RequestResult.Success) {
            this.loadingView.endLoading();
            this.syncFailureCount = 0;
        } else if (it instanceof RequestResult.Error) {
            this.loadingView.endLoading();
            this.showSaveErrorToast();
        }
    }

    /**
     * For separately timed sections, finds the section the elapsed time falls in. Example:
     * duration 3600, three sections of 1200, 2000 left → 1600 elapsed, 400 past section 0 →
     * section 1. Returns 0 when the elapsed time exceeds every section.
     */
    private int findSectionIndexByTime(int remainingTime) {
        int tempDuration = testData.duration - remainingTime;
        for (int i = 0; i < testData.sections.length; i++) {
            if (tempDuration < testData.sections[i].time) {
                return i;
            }
            tempDuration -= testData.sections[i].time;
        }
        return 0;
    }

    /**
     * Marks the current page for review, then advances to the next page.
     */
    private void markAndNext() {
        if (questions != null && pager != null) {
            setBookmark(pager.getCurrentItem(), true);
            goToNextQuestion();
        }
    }

    /**
     * Closes the visit and submits the whole test through the view model with the local and server
     * remaining times (-999999 when there is no server state) and the position to resume at. While
     * the screen is started, leaving waits for TestSubmitted; otherwise the submit counts as
     * automatic and the screen finishes right away.
     */
    private void saveCurrentVisit(String debugTag) {
        updateVisitForCurrentQuestion();
        hasSavedOnPause = true;
        if (isResumed) {
            isAutoSubmit = false;
            viewModel.submitTest(
                    buildResponseDetails(responses.get(getCurrentQuestionId())),
                    getCurrentQuestionId(),
                    remainingSeconds,
                    testState != null ? testState.remainingTimeInSec : -999999,
                    testState != null && testState.isActive,
                    selectedLanguage,
                    parentType, parentId,
                    getLessonId() != null ? getLessonId() : "",
                    questionAdapter.getAttemptedCount(), currentSection,
                    questionPositions[currentSection], debugTag, activityAddress);
        } else {
            isAutoSubmit = true;
            viewModel.submitTest(
                    buildResponseDetails(responses.get(getCurrentQuestionId())),
                    getCurrentQuestionId(),
                    remainingSeconds,
                    testState != null ? testState.remainingTimeInSec : -999999,
                    testState != null && testState.isActive,
                    selectedLanguage,
                    parentType == null ? "" : parentType, parentId == null ? "" : parentId,
                    getLessonId() != null ? getLessonId() : "",
                    questionAdapter.getAttemptedCount(), currentSection,
                    questionPositions[currentSection], debugTag, activityAddress);
            finish();
        }
    }

    /**
     * Offline failures always warn. Online failures are counted and warn from the 10th in a row
     * on, e.g. the 10th shows "Your last 10 answers have not been saved".
     */
    private void showSaveErrorToast() {
        if (!NetworkUtils.isNetworkAvailable(getBaseContext())) {
            ToastUtils.show(getBaseContext(), "Your last answer has not been saved, please check your internet.");
        } else if (++syncFailureCount > 9) {
            ToastUtils.show(getBaseContext(),
                    "Your last " + syncFailureCount + " answers have not been saved, please contact support@helpdesk.example");
        }
    }

    private String getSpecExamName() {
        return (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("test_activity_spec_exam_exam_screen"))) ?
                "" : getIntent().getStringExtra("test_activity_spec_exam_exam_screen");
    }

    private void hideLoading() {
        hideProgressDialog();
    }

    /**
     * A time-over flag from the backend opens the submit dialog in auto mode.
     */
    private void onTimeOver(Boolean timeOver) {
        if (timeOver) {
            showSubmitDialog(true, "backend_time_over");
        }
    }

    private void readTargetNameExtra() {
        if (getIntent() == null) {
            return;
        }

        if (getIntent().hasExtra("target_name")) {
            targetName = getIntent().getStringExtra("target_name");
        }
    }

    /**
     * Retries the resume call while the count stays at three or below; the fourth failure shows a
     * message and closes the screen, e.g. counts 1, 2 and 3 retry and 4 finishes.
     */
    private void retryResumeTest() {
        if (++resumeRetryCount <= 3) {
            fetchTestStatus();
        } else {
            hideProgressDialog();
            ToastUtils.show(this, getString(com.dornerio.tbapp.resource_module.R.string.unable_to_resume_test_try_later));
            finish();
        }
    }

    /**
     * Closes the visit of the current question before a submit. A missing visit is replaced by an
     * empty one and reported to Crashlytics with the current section and position. The visit time
     * is added to the stored response, or a new response is built from it, and the response
     * language is set from the selected language.
     */
    private void updateVisitForCurrentQuestion() {
        TestResponse response = null;
        if (responses != null) {
            response = responses.get(getCurrentQuestionId());
        }
        if (currentVisit == null) {
            currentVisit = new TestResponse.Visit();
            try {
                if (questionPositions != null && questionPositions.length > currentSection) {
                    FirebaseCrashlytics.getInstance().recordException(
                            new Exception("currentVisit is null with initial position: Sec = " + currentSection
                                    + " Ques = " + questionPositions[currentSection]));
                }
            } catch (Exception e) {
                AppUtils.recordException(e);
            }
        } else {
            currentVisit.endForTest(remainingSeconds);
        }

        if (response == null) {
            response = new TestResponse(false, "", currentVisit.time, currentVisit, null);
            responses.put(getCurrentQuestionId(), response);
        } else {
            int visitTime = currentVisit.time;
            response.time += visitTime;
            // A visit is appended only when the response already has a visits list and the visit
            // has time and logs; a null list is left as it is.
            if (response.visits != null && visitTime != 0) {
                ArrayList logs = currentVisit.logs;
                if (logs != null && logs.size() != 0) {
                    response.visits.add(currentVisit);
                }
            }
        }
        response.lang = repository.toLanguageCode(selectedLanguage);
    }

    /**
     * Only the first try shows the blocking progress dialog, so retries keep the dialog already on
     * screen.
     */
    private void showResumingProgress() {
        if (resumeRetryCount == 0) {
            showProgressDialogBlocking(getString(com.dornerio.tbapp.resource_module.R.string.resuming_test));
        }
    }

    /**
     * Swaps the submit dialog's two buttons for the Lottie submit animation. It acts only when the
     * full submit dialog exists and has the button include; null views or any other dialog leave
     * the screen unchanged.
     */
    private void showSubmitAnimation(View submitButton, TextView submitButtonText) {
        if (submitButton == null || submitButtonText == null) {
            return;
        }

        if (submitDialog != null && submitDialog.findViewById(R.id.two_button_include) != null) {
            areYouSureSectionalText.setVisibility(View.GONE);

            View buttonLayout = submitDialog.findViewById(R.id.two_button_include);
            View animationLayout = submitDialog.findViewById(R.id.submit_animation_include);

            buttonLayout.setVisibility(View.GONE);
            animationLayout.setVisibility(View.VISIBLE);

            LottieAnimationView submitAnimation = (LottieAnimationView) animationLayout.findViewById(R.id.test_submit_animation);
            submitAnimation.playAnimation();
        }
    }

    private void readTestNameExtra() {
        if (getIntent() == null) {
            return;
        }

        if (getIntent().hasExtra("test_name")) {
            testName = getIntent().getStringExtra("test_name");
        }
    }

    /**
     * Success clears the retry count so a later pause gets three fresh retries.
     */
    private void onTestResumeSuccess() {
        resumeRetryCount = 0;
        hideProgressDialog();
        resumeTimerAndRefresh();
    }

    /**
     * Writes the attempted/allowed counter for single-section tests on the next draw, e.g. "3/5".
     * The listener removes itself, so each call updates the text once.
     */
    private void updateTaqCounter() {
        if (taqCounterText != null) {
            taqCounterText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    taqCounterText.setText(questionAdapter.getAttemptedCountForSection(0)
                            + "/" + testData.sections[0].maxAttemptableCount);
                    taqCounterText.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
    }

    /**
     * Requests the attempt state; the result comes back through handleLoadState.
     */
    private void initAnalyticsScreen() {
        viewModel.getStateData("TestQuestionsActivity", true);
    }

    /**
     * A true ASM check flag shows the instructions.
     */
    private void onLanguageLoaded(Boolean response) {
        if (response) {
            showTestContent();
        }
    }

    /**
     * Reads the attempted count now and writes it into the current tab just before the next draw;
     * the one-shot listener then removes itself.
     */
    private void updateSectionAttemptCount() {
        final int attempted = questionAdapter.getAttemptedCountForSection(currentSection);
        tabRecycler.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                sectionsAdapter.sections.get(currentSection).count = attempted;
                sectionsAdapter.notifyDataSetChanged();
                tabRecycler.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Shared-time tests return the whole remainder. Otherwise it walks the section times to the
     * section the elapsed time falls in and returns what is left of it. Example: duration 3600,
     * sections of 1200, 2000 left → 1600 elapsed → 400 into section 1 → 800. When the elapsed time
     * exceeds every section the whole remainder is returned.
     */
    private int getSectionRemainingSeconds(int testRemaining) {
        if (testData.sectionTimeSharedFlag) {
            return testRemaining;
        } else {
            int timeElapsed = testData.duration - testRemaining;
            for (Section s : testData.sections) {
                if (timeElapsed < s.time) {
                    return s.time - timeElapsed;
                } else {
                    timeElapsed -= s.time;
                }
            }
            return testRemaining;
        }
    }

    /**
     * Called on each page change. updateVisit runs while currentSection and questionPositions
     * still describe the page being left, so the visit is charged to that question; only
     * afterwards are both moved to the new page. Failures are reported to Crashlytics instead of
     * crashing the attempt.
     */
    private void moveToQuestion(int index) {
        try {
            if (questionPositions != null && questionPositions.length > currentSection) {
                questionAdapter.setCurrentQuestion(findSectionIndexForPage(index), pagerAdapter.getQuestion(index)._id);
                updateVisit(pagerAdapter.getQuestion(index)._id, false);
                currentSection = findSectionIndexForPage(index);
                // Example: in a free-navigation test with counts 10 and 15, page 13 gives section
                // 1 and position 3.
                questionPositions[currentSection] = mapGlobalToSectionIndex(index);
                questionAdapter.setCurrentQuestion(currentSection, questionPositions[currentSection]);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Ends the current visit at remainingSeconds, adds it to the stored response of the question
     * at currentSection and its position, syncs that response with nextQid and starts a new visit.
     * Nothing happens before test data and positions exist or when the section or position is out
     * of range.
     */
    private void updateVisit(String nextQid, boolean onLanguageChange) {
        Log.e("updateVisit", "updateVisit");
        if (testData == null || questionPositions == null)
            return;

        Log.e("currentSecInupdateVisit", String.valueOf(currentSection));

        if (currentSection < testData.sections.length && currentSection < questionPositions.length) {

            if (questionPositions[currentSection] < testData.sections[currentSection].questions.length) {

                String currentQid = testData.sections[currentSection].questions[questionPositions[currentSection]]._id;

                // On a language change the visit stays on the current question
                if (onLanguageChange && !isLive) {
                    nextQid = currentQid;
                }

                currentVisit.nextqid = nextQid;
                currentVisit.endForTest(remainingSeconds);

                TestResponse response = responses.get(currentQid);
                if (response == null) {
                    response = new TestResponse(false, "", currentVisit.time, currentVisit, null);
                    responses.put(currentQid, response);
                } else {
                    response.time += currentVisit.time;
                    if (currentVisit.logs != null && currentVisit.logs.size() != 0) {
                        // Visits with no time or no logs still add their time but aren't kept as
                        // separate entries.
                        if (currentVisit.time != 0) {
                            if (response.visits == null) response.visits = new ArrayList<>();
                            response.visits.add(currentVisit);
                        }
                    }
                }

                response.lang = repository.toLanguageCode(selectedLanguage);

                // No per-question sync is sent while a full submit is in progress.
                if (!viewModel.getSubmitting()) {
                    QuestionResponseDetails responseDetails = buildResponseDetails(response);
                    viewModel.syncQuestion(
                            responseDetails,
                            onLanguageChange && !isLive,
                            currentSection,
                            questionPositions[currentSection],
                            currentQid,
                            "sync",
                            activityAddress,
                            getLessonId() == null ? "" : getLessonId(),
                            parentId == null ? "" : parentId,
                            parentType == null ? "" : parentType
                    );
                }

                // The fresh visit starts at the current remaining time, so the next close measures
                // from here.
                currentVisit = new TestResponse.Visit();
                currentVisit.startForTest(remainingSeconds);
            }
        }
    }

    /**
     * Requests only the parts SubmitReadiness doesn't yet have. Each answer arrives as its own bus
     * event and may trigger setupUi.
     */
    private void loadTestData() {
        loadingView.startLoading(getString(com.dornerio.tbapp.resource_module.R.string.loading));
        if (!syncState.hasResponses) {
            repository.loadTestResponses(this, getLessonId(), LoadingInterface.DUMMY);
        }
        if (!syncState.hasTestState) {
            repository.loadTestState(this, selectedLanguage, getLessonId(), LoadingInterface.DUMMY);
        }
        if (!syncState.hasTestData) {
            repository.loadTestQuestions(this, selectedLanguage, getLessonId(), LoadingInterface.DUMMY);
        }
        viewModel.postTestLanguage(selectedLanguage, testId);
        hasTestLoadStarted = true;
    }

    /**
     * On the last page nothing moves; instead a drag state is passed to updateNavigationFlags so a
     * test with several sections can show the wait-or-submit toast once.
     */
    private void goToNextQuestion() {
        if (pager != null) {
            int position = pager.getCurrentItem();
            if (position < questions.size() - 1) {
                pager.setCurrentItem(position + 1, true);
            } else {
                updateNavigationFlags(ViewPager.SCROLL_STATE_DRAGGING);
                final int lastPage = pagerAdapter.getCount() - 1;

                if (isLastSectionPage && position == lastPage && !hasShownWaitToast) {
                    ToastUtils.showShort(getBaseContext(), getString(com.dornerio.tbapp.resource_module.R.string.please_wait_or_submit_section));
                    hasShownWaitToast = true;
                }
            }
        }
    }

    /**
     * Finds and wires the views that exist before any test data: tab strip, pager, side pane and
     * its overlay, side list, grid and list buttons, calculator and submit button. The tab strip
     * starts without an adapter, and setupUi attaches one for tests with several sections.
     */
    private void initViews() {
        errorView = findViewById(R.id.error_view);
        errorView.setVisibility(View.GONE);

        tabRecycler = (RecyclerView) findViewById(R.id.test_questions_tab_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecycler.setLayoutManager(layoutManager);
        tabRecycler.setAdapter(null);

        pager = (ViewPager) findViewById(R.id.test_questions_pager);

        sidePane = findViewById(R.id.test_questions_side_pane);

        overlayView = findViewById(R.id.transparent_overlay);
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSidePane();
            }
        });

        expandableList = (ExpandableListView) findViewById(R.id.test_questions_expandable_list);
        expandableList.setGroupIndicator(null);

        gridButton = findViewById(R.id.test_questions_grid_button);
        listButton = findViewById(R.id.test_questions_list_button);

        View calculatorInclude = findViewById(R.id.calculator_include);
        calculatorView = new CalculatorPanel(calculatorInclude, getBaseContext());
        isEnglish = AppPreferences.getPrefLanguage().equals("English");
        updateLanguageIcon();
        submitButton = (TextView) findViewById(R.id.action_submit);
        sectionalSubmitButton = (TextView) findViewById(R.id.sectional_submit);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSubmitDialog(false, "submit_button");
            }
        });
    }

    /**
     * Shows the request's own error message when online and a network message otherwise, then the
     * retry view.
     */
    private void showError(RequestResult.Error<Object> error) {
        Throwable throwable = error.getError();

        if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
            MessageHelper.showError(this, NetworkUtils.INSTANCE.getErrorMessage(getBaseContext(), throwable));
        } else {
            MessageHelper.showError(this, getString(com.dornerio.tbapp.ui.R.string.network_not_found));
        }
        showErrorView();
    }

    /**
     * Requires extras; the test id and source default to empty strings.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();

        testId = bundle.getString("test_id", "");
        fromSource = bundle.getString("from", "");

        readAllExtras();
    }

    // Waits until the submit animation has had time to play before leaving the screen
    private void navigateAfterSubmit() {
        // Example: 1000 ms after a time-over the call is posted again with a 1000 ms delay, and
        // once 2500 ms have passed it goes on. With timeUpTime still 0 the elapsed time is large
        // and it goes on at once.
        long elapsed = System.currentTimeMillis() - timeUpTime;
        if (elapsed < 2500L) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateAfterSubmit();
                }
            }, elapsed);
            return;
        }
        if (submitDialog != null) {
            submitDialog.dismiss();
        }
        // Live tests hand off a promotion bundle ending at the test's end time and record the
        // submit in LiveTestTracker. Other tests open the analysis screen or, in lesson flows,
        // report completion and may return to the lesson list.
        if (isLive) {
            Date date = AppUtils.parseDate(endTime);
            TestPromotionBundle bundle = isScholarship
                    ? new TestPromotionBundle(testId, -1, false, date, "TEST", "", testData.title, true, true, scholarshipId, true, true, false)
                    : new TestPromotionBundle(testId, -1, false, date, "TEST", "", testData.title, true, false, "", true, true, false);
            Pair pair = new Pair<>(this, bundle);
            TestModule.INSTANCE.sendTestChannelData(pair);
            LiveTestTracker.getInstance(getApplicationContext()).markSubmitted(testId);
        } else {
            if (fromSource != null && fromSource.equals("Live Courses")) {
                TestAnalysis2Activity.Companion.launchFromIxbeVex(this, testId);
            } else if (isFromLessons() != null && isFromLessons()) {
                reportLessonCompleted();
                finish();
                if (isFromLessonSubmoduleList()) {
                    StartLessonExploreFragmentParams params = new StartLessonExploreFragmentParams(getLessonId(), courseId, "");
                    Pair pair = new Pair<>(this, params);
                    TestModule.INSTANCE.sendTestChannelData(pair);
                }
            } else {
                TestAnalysis2Activity.Companion.launchDemoModuleWithPdf(this, testId, false, sectionName, sectionId, courseId, courseName, instanceFrom, pdfId);
            }
        }
        // Runs after every branch, as does the finish that follows.
        FirebaseStudentsRef.getStudentsDatabase().child(AppPreferences.getUserId()).child("dalbenex").child(testId).setValue(3);
        finish();
    }

    /**
     * Either flag reveals the calculator action; the normal-calculator flag also switches the
     * panel to basic mode.
     */
    private void applyCalculatorFlags(EventGsonTestResponse response) {
        if (response.success) {
            TestToTake data = response.data;
            if (data != null) {
                Boolean showCalculator = data.showCalculator;
                Boolean showNormalCalculator = data.showNormalCalculator;
                if (showCalculator != null && showCalculator) {
                    showCalculatorMenu();
                }
                if (showNormalCalculator != null && showNormalCalculator) {
                    calculatorView.setBasicMode(true);
                    showCalculatorMenu();
                }
            }
        }
    }

    private void showSubmitFailedToast() {
        ToastUtils.showShort(this, getString(com.dornerio.tbapp.resource_module.R.string.submission_failed));
    }

    /**
     * Subscriptions on the app's own event bus last until onDestroy disposes them, unlike the
     * greenrobot registration tied to onStart and onStop.
     */
    private void bindEvents() {
        com.dornerio.tbapp.base.EventBus rxBus = com.dornerio.tbapp.base.EventBus.INSTANCE;
        rxBus.subscribe("report_question_event", this, (event) -> onReportQuestion(event));
        rxBus.subscribe("review_question_event", this, (event) -> onReviewQuestion(event));
        rxBus.subscribe("bookmark_question_event", this, (event) -> onBookmarkQuestion(event));
        findViewById(R.id.mark_next_tv).setOnClickListener((view) -> onMarkNextClicked(view));
        findViewById(R.id.save_next_tv).setOnClickListener((view) -> onSaveNextClicked(view));
        findViewById(R.id.clear_response_tv).setOnClickListener((view) -> onClearResponseClicked(view));
    }

    /**
     * Recomputed on every scroll state change; true only when dragging on the last page of a
     * non-final section in a test with more than one section.
     */
    private void updateNavigationFlags(final int state) {
        if (sectionsAdapter == null || pagerAdapter == null || pager == null) {
            return;
        }

        final int lastPage = pagerAdapter.getCount() - 1;
        final int page = pager.getCurrentItem();

        isLastSectionPage =
                testData.sections.length > 1
                        && page == lastPage
                        && state == ViewPager.SCROLL_STATE_DRAGGING
                        && currentSection != sectionsAdapter.getItemCount() - 1;
    }

    /**
     * Lesson flows report the start against the parent when both parent id and type exist,
     * otherwise against the course with type class.
     */
    private void reportLessonStarted() {
        if (isFromLessons() && !parentId.isEmpty() && !parentType.isEmpty()) {
            viewModel.postLessonEntityModuleProgress(getLessonId(), parentId, "started", testId, parentType);
        } else if (isFromLessons() && !courseId.isEmpty()) {
            viewModel.postLessonEntityModuleProgress(getLessonId(), courseId, "started", testId, "class");
        }
    }

    /**
     * Shows the wait-or-submit toast once when the flag is set and the last page is reached.
     */
    private void onPageScrolledCheck(final int position, final float positionOffset, final int positionOffsetPixels) {
        int lastPage = pagerAdapter.getCount() - 1;

        if (isLastSectionPage && position == lastPage && !hasShownWaitToast) {
            ToastUtils.showShort(getBaseContext(), getString(com.dornerio.tbapp.resource_module.R.string.please_wait_or_submit_section));
            hasShownWaitToast = true;
        }
    }

    /**
     * Copies the optional course and navigation extras, keeping the empty defaults for absent
     * keys.
     */
    private void readAllExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("should_show_next_activity")) {
            shouldShowNextActivity = bundle.getBoolean("should_show_next_activity");
        }

        if (bundle.containsKey("course_id")) {
            courseId = bundle.getString("course_id");
        }

        if (bundle.containsKey("course_name")) {
            courseName = bundle.getString("course_name");
        }

        if (bundle.containsKey("section_id")) {
            sectionId = bundle.getString("section_id");
        }

        if (bundle.containsKey("section_name")) {
            sectionName = bundle.getString("section_name");
        }

        if (bundle.containsKey("instance_from")) {
            instanceFrom = bundle.getString("instance_from");
        }
    }

    /**
     * Updates the tab selection, closes the previous visit, hides the keyboard and redraws the
     * neighbouring pages so changes made elsewhere show on them.
     */
    private void onPageChanged(int position) {
        if (testData.sections.length > 1) {
            scrollToSectionTab(position);
        }

        moveToQuestion(position);
        currentPage = position;

        if (pager.getContext() instanceof TestQuestionsActivity) {
            KeyboardUtils.hideKeyboard((TestQuestionsActivity) pager.getContext());
        }

        // Neighbours are refreshed only when they have a question id.
        if (QuestionListUtils.getQuestionId(questions, position - 1) != null)
            pagerAdapter.refreshPage(position - 1, pager.findViewWithTag(QuestionListUtils.getQuestionId(questions, position - 1)));
        if (QuestionListUtils.getQuestionId(questions, position + 1) != null)
            pagerAdapter.refreshPage(position + 1, pager.findViewWithTag(QuestionListUtils.getQuestionId(questions, position + 1)));
        pagerAdapter.setPageVisible(position, true);
    }

    /**
     * Cancel dismisses; submit stops the section count-down and submits the section; dismissal
     * drops the dialog and cancels the count-down.
     */
    private void bindSubmitDialogButtons() {
        cancelButton = sectionSubmitDialog.findViewById(R.id.test_submit_button_cancel);
        cancelButton.setOnClickListener((view) -> onSubmitCancel(view));
        sectionSubmitDialog.findViewById(R.id.test_submit_button).setOnClickListener((view) -> onSectionSubmitConfirmed(view));
        sectionSubmitDialog.setOnDismissListener((dialog) -> onSectionDialogDismiss(dialog));
    }

    /**
     * Moves the pager to a question of the given section. In free-navigation tests the page is the
     * question count of earlier sections plus the index; in other tests the pager holds one
     * section and the offset is 0. From a tab, the page stored for the chosen section is used when
     * there is one. A questionIndex of -1 means the current section's position.
     */
    private void scrollToSection(Section section, int questionIndex, boolean fromSectionTab, boolean fromGoToQuestion) {
        if (questionIndex == -1) {
            questionIndex = questionPositions[currentSection];
        }
        boolean sectionTimeSharedFlag = testData.sectionTimeSharedFlag;
        int sectionOffset;
        // The condition reduces to shared time without sectional submit.
        if (sectionTimeSharedFlag && (!sectionTimeSharedFlag || !testData.isSectionalSubmit)) {
            sectionOffset = 0;
            for (Section otherSection : testData.sections) {
                if (otherSection != null) {
                    if (otherSection.equals(section)) {
                        // Sections are matched with equals, and the questions of every section
                        // before the match are counted.
                        break;
                    }
                    sectionOffset += otherSection.qCount;
                }
            }
        } else {
            sectionOffset = 0;
        }
        if (fromSectionTab) {
            pager.setCurrentItem(sectionPageMap.get(pendingSectionIndex) != null ? sectionPageMap.get(pendingSectionIndex) : sectionOffset, false);
            updateLanguageForQuestion(sectionPageMap.get(pendingSectionIndex) != null ? sectionPageMap.get(pendingSectionIndex) : sectionOffset);
        } else {
            int page = sectionOffset + questionIndex;
            pager.setCurrentItem(page, false);
            updateLanguageForQuestion(page);
        }
    }

    /**
     * Starts the section count-down in the dialog and fills the current section's answered,
     * skipped (unattempted plus partial) and marked counts, title and yes/no labels. The
     * count-down runs with autoSubmit false, so on the last section its end finishes the whole
     * test.
     */
    private void setupSubmitDialogCounts(long testTime) {
        TextView testConfirmRemTimeText = (TextView) sectionSubmitDialog.findViewById(R.id.test_confirm_rem_time_text);
        startSectionCountdown(testConfirmRemTimeText, testTime, false);
        int answered = (questionAdapter == null) ? 0 : questionAdapter.getAttemptedCountForSection(currentSection);
        int marked = (questionAdapter == null) ? 0 : questionAdapter.getBookmarkedCountForSection(currentSection);
        int skipped = (questionAdapter == null) ? 0 : (questionAdapter.getUnattemptedCountForSection(currentSection) + questionAdapter.getPartialCountForSection(currentSection));
        ((TextView) sectionSubmitDialog.findViewById(R.id.test_submit_answered_count)).setText("" + answered);
        ((TextView) sectionSubmitDialog.findViewById(R.id.test_submit_skipped_count)).setText("" + skipped);
        ((TextView) sectionSubmitDialog.findViewById(R.id.test_submit_marked_count)).setText("" + marked);
        ((TextView) sectionSubmitDialog.findViewById(R.id.section_header)).setText(sectionsAdapter.sections.get(currentSection).title);
        ((TextView) sectionSubmitDialog.findViewById(R.id.test_submit_button_text)).setText(getResources().getString(com.dornerio.tbapp.resource_module.R.string.yes));
        ((TextView) sectionSubmitDialog.findViewById(R.id.test_resume_button_text)).setText(getResources().getString(com.dornerio.tbapp.resource_module.R.string.no));
        TextView sureText = (TextView) sectionSubmitDialog.findViewById(R.id.sure_text);
        sureText.setText(getResources().getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_you_want_to_submit_the_section));
        sureText.setVisibility(View.VISIBLE);
        sectionSubmitDialog.findViewById(R.id.note).setVisibility(View.GONE);
        sectionSubmitDialog.findViewById(R.id.test_submit_button).setBackgroundColor(ContextCompat.getColor(getBaseContext(), com.dornerio.tbapp.resource_module.R.color.gray_600));
        sectionSubmitDialog.findViewById(R.id.test_submit_button_cancel).setBackgroundColor(ContextCompat.getColor(getBaseContext(), com.dornerio.tbapp.resource_module.R.color.gray_600));
    }

    /**
     * Back inside a lesson. With unanswered questions a questions-left dialog is requested through
     * the test channel, e.g. 20 questions and 12 answered ids → "8"; otherwise the screen closes
     * and may reopen the lesson explore screen.
     */
    private void handleBackFromTest() {
        if (responses != null && questions != null) {
            Integer attemptedQuestionCount = answeredQuestionIds.size();
            int notAttemptCount = questions.size() - attemptedQuestionCount;

            if (notAttemptCount > 0) {
                OpenQuestionsLeftDialogFragmentParams params = new OpenQuestionsLeftDialogFragmentParams(Integer.toString(notAttemptCount), testId, "Test");
                Pair pair = new Pair<>(this, params);
                TestModule.INSTANCE.sendTestChannelData(pair);
            } else {
                finish();
                if (isFromLessonSubmoduleList()) {
                    StartLessonExploreFragmentParams startLessonExploreFragmentParams = new StartLessonExploreFragmentParams(getLessonId(), courseId, "");
                    Pair pair = new Pair<>(this, startLessonExploreFragmentParams);
                    TestModule.INSTANCE.sendTestChannelData(pair);
                }
            }
        } else {
            finish();
            if (isFromLessonSubmoduleList()) {
                if (isFromLessonSubmoduleList()) {
                    StartLessonExploreFragmentParams startLessonExploreFragmentParams = new StartLessonExploreFragmentParams(getLessonId(), courseId, "");
                    Pair pair = new Pair<>(this, startLessonExploreFragmentParams);
                    TestModule.INSTANCE.sendTestChannelData(pair);
                }
                Log.d("finished", "finished");
            }
        }
    }

    /**
     * Replaces sectionCountdown on every call. The previous countdown is cancelled first. On
     * the last section a manual dialog ends the whole test when it finishes.
     */
    private void startSectionCountdown(TextView remainingTimeText, long time, boolean autoSubmit) {
        if (sectionCountdown != null) {
            sectionCountdown.cancel();
        }
        sectionCountdown = new AbstractCountDownTimer(time, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTimeText.setText(AppUtils.formatDuration((int) (millisUntilFinished / 1000L)));
            }

            @Override
            public void onFinish(String source) {
                if (sectionsAdapter != null && !autoSubmit && currentSection == sectionsAdapter.getItemCount() - 1) {
                    finishTestTimer("section_submit_" + source + "no_more_sections");
                }
            }
        }.start();
    }

    /**
     * False when the extra is absent; the intent must carry extras.
     */
    private Boolean isFromLessons() {
        Boolean fromLessons = Boolean.FALSE;
        Bundle bundle = getIntent().getExtras();
        return bundle.containsKey("is_from_lessons") ? Boolean.valueOf(bundle.getBoolean("is_from_lessons")) : fromLessons;
    }

    /**
     * Keeps the timer object so it can resume later, unlike pauseTestTimerAndStop.
     */
    private void pauseTestTimer() {
        if (testTimer != null) {
            testTimer.pause();
        } else {
            Log.e("testTimer", "pauseTestTimer called on null timer");
        }
    }

    private Boolean isFromLessonSubmoduleList() {
        Boolean fromLessons = Boolean.FALSE;
        Bundle bundle = getIntent().getExtras();
        return bundle.containsKey("is_from_lesson_submodule_list")
                ? Boolean.valueOf(bundle.getBoolean("is_from_lesson_submodule_list")) : fromLessons;
    }

    private void reportLessonCompleted() {
        if (isFromLessons() && !parentId.isEmpty() && !parentType.isEmpty()) {
            viewModel.postLessonEntityModuleProgress(getLessonId(), parentId, "complete", testId, parentType);
        } else if (isFromLessons() && !courseId.isEmpty()) {
            viewModel.postLessonEntityModuleProgress(getLessonId(), courseId, "complete", testId, "class");
        }
    }

    private void onSectionalSubmitClicked(View view) {
        showSectionSubmitDialog();
    }

    /**
     * Asks the server to resume a non-live attempt; the outcome returns as an EventSuccess with
     * TEST_RESUME_SUCCESS or TEST_RESUME_ERROR. The loading callbacks show the resuming dialog on
     * the first try and hide it at the end.
     */
    private void fetchTestStatus() {
        if (!isLive) {
            repository.resumeTest(getLessonId(), new LoadingInterface() {
                @Override
                public void endLoading() {
                    hideLoading();
                }

                @Override
                public void startLoading(final String s) {
                    showResumingProgress();
                }

                @Override
                public void setMessage(final String s) {
                }

                @Override
                public void show() {
                }
            });
        }
    }

    /**
     * An immediate update is offered only when the server flag is set and the store reports an
     * available update.
     */
    private void onUpdateAvailable(boolean hasUpdate, AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && hasUpdate) {
            showUpdateDialog(appUpdateInfo, AppUpdateType.IMMEDIATE);
        }
    }

    /**
     * Paused-test analytics. The type is the first match of Live, Demo, Free or Paid, and the
     * reason is pause for a confirmed pause and interrupted otherwise. Nothing is sent before test
     * data exists.
     */
    private void sendTestPropertiesAnalytics() {
        InputFieldStyle inputFieldStyle = new InputFieldStyle();
        if (testData != null) {
            inputFieldStyle.setPrefix(testData._id);
            inputFieldStyle.setCaption(testData.title);
            if (isLive) {
                inputFieldStyle.setSuffix("Live");
            } else if (isDemo) {
                inputFieldStyle.setSuffix("Demo");
            } else if (isFree) {
                inputFieldStyle.setSuffix("Free");
            } else {
                inputFieldStyle.setSuffix("Paid");
            }
            inputFieldStyle.setLabel(category);
            inputFieldStyle.setHint(FirebaseAnalyticsHelper.getCurrentScreen());
            Target[] target = testData.target;
            if (target != null && target.length > 0) {
                inputFieldStyle.setUnit(target[0].getTitle());
            }
            if (isPausedByUser) {
                inputFieldStyle.setTooltip("pause");
            } else {
                inputFieldStyle.setTooltip("interrupted");
            }
            Analytics.trackEvent(new TestPausedEvent(inputFieldStyle), getBaseContext());
        }
    }

    /**
     * Marks the pause as the user's before the visit is closed, so the following onPause doesn't
     * close it again.
     */
    private void onPauseConfirmed(CustomAlertDialog dialog, View view) {
        isPausedByUser = true;
        dialog.dismiss();
        updateVisit("", true);
    }

    /**
     * Alert event for the pass sheet, carrying test id, name, target, language and current screen
     * in the summary fields.
     */
    private void sendSubscriptionAnalytics() {
        UserProfileSummary attributes = new UserProfileSummary();
        attributes.setDisplayName(testId);
        if (testName != null) {
            attributes.setUserName(testName);
        }
        if (targetName != null) {
            attributes.setLocation(targetName);
        }
        attributes.setAvatarUrl(viewModel.getSelectedLanguage());
        attributes.setBio(FirebaseAnalyticsHelper.getCurrentScreen());
        Analytics.trackEvent(new PypPassAlertEvent(attributes), this);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(TestSharedViewModel.class);
    }

    /**
     * Each view-model stream has its own handler, and observation follows this activity's
     * lifecycle.
     */
    private void initViewModelObservers() {
        viewModel.getSubmitState().observe(this, (data) -> handleAnswerResult(data));
        viewModel.getCheckFlag().observe(this, (data) -> checkPassAndStart(data));
        viewModel.getAsmStatusState().observe(this, (data) -> handleAsmResult(data));
        viewModel.getSyncState().observe(this, (data) -> handleSyncResult(data));
        viewModel.getTimeUpFlag().observe(this, (data) -> onTimeOver(data));
        viewModel.getSubmitTestState().observe(this, (data) -> handleSubmitResult(data));
        viewModel.getForceUpdateState().observe(this, (data) -> handleBooleanResult(data));
        viewModel.getStateDataState().observe(this, (data) -> handleLoadState(data));
        viewModel.getAsmCheckFlag().observe(this, (data) -> onLanguageLoaded(data));
    }

    private void bindSectionalSubmit() {
        sectionalSubmitButton.setOnClickListener((view) -> onSectionalSubmitClicked(view));
    }

    private static void dismissDialog(CustomAlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Cancels and drops the timer, so the next startTestTimer builds a new one.
     */
    private void pauseTestTimerAndStop() {
        if (testTimer != null) {
            testTimer.cancel();
            testTimer = null;
        } else {
            Log.e("testTimer", "pauseTestTimer called on null timer");
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Skipped once finishing or destroyed; a null timer is only logged.
     */
    private void resumeTestTimer() {
        if (testTimer != null) {
            if (!isDestroyed() && !isFinishing()) {
                testTimer.resume();
            }
        } else {
            Log.e("testTimer", "resumeTestTimer called on null timer");
        }
    }

    /**
     * The event payload is the page index, and the report type is course-test when a course name
     * exists.
     */
    private void onReportQuestion(final Object o1) throws Exception {
        Log.e(tag, "report_question");
        String typeFrom =
                (courseName != null && !courseName.isEmpty()) ? "course-test" : "test";
        ReportQuestionDialogFragment.Companion.newInstance(
                        QuestionListUtils.getQuestionId(questions, (Integer) o1),
                        testId,
                        typeFrom,
                        LanguageCodes.Companion.toLanguageCode(selectedLanguage),
                        1)
                .show(getSupportFragmentManager(), "ReportQuestionDialogFragment");
    }

    private void readSpecExamNames() {
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("test_activity_spec_exam_names"))) {
            specExamNames = getIntent().getStringExtra("test_activity_spec_exam_names");
        }
    }

    private void checkMobileVerification() {
        if (TextUtils.isEmpty(AppPreferences.getMobileNumber())) {
            MobileVerificationUtil.Companion.showDialog(this, getLifecycle(), getClass().getSimpleName());
        }
    }

    private void onReviewQuestion(final Object o1) throws Exception {
        Log.e(tag, "review_question");
    }

    /**
     * Falls back to English when no language preference is stored.
     */
    private void resolveLanguage() {
        String language = AppPreferences.getPrefLanguage();
        defaultLanguage = language;
        if (language == null || language.isEmpty()) {
            defaultLanguage = "English";
        }
    }

    /**
     * Only a success result is acted on; its Boolean is passed to checkAppUpdate.
     */
    private void handleBooleanResult(RequestResult<Object> it) {
        if (it instanceof RequestResult.Loading) {
        } else if (it instanceof RequestResult.Success) {
            checkAppUpdate((Boolean) ((RequestResult.Success) it).getData());
        } else if (it instanceof RequestResult.Error) {
        }
    }

    /**
     * Applies the review mark reported by the page, then asks for mobile verification when no
     * number is stored.
     */
    private void onBookmarkQuestion(final Object o1) throws Exception {
        Log.e(tag, "fav_question");
        QuestionState qs = (QuestionState) o1;
        setBookmark(qs.getIndex(), qs.getAnswered());
        Log.e(tag, "bookmark_question " + qs.getIndex() + " " + qs.getAnswered());
        checkMobileVerification();
    }

    /**
     * Fills the list only on the first call. Each answered response adds its question id. The
     * string "null" counts as unanswered.
     */
    private void collectAttemptedQuestions() {
        if (answeredQuestionIds.size() == 0) {
            for (Map.Entry<String, TestResponse> entry : responses.entrySet()) {
                if (entry.getValue().markedOption != null && !"null".equals(entry.getValue().markedOption)
                        || entry.getValue().multiMarkedOptions != null) {
                    answeredQuestionIds.add(entry.getKey());
                }
            }
        }
    }

    /**
     * Asks the store for update info; only the success callback is handled.
     */
    private void checkAppUpdate(boolean hasUpdate) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(result -> onUpdateAvailable(hasUpdate, result));
    }

    private void onMarkNextClicked(View view) {
        markAndNext();
    }

    private void updateLanguageIcon() {
        if (languageMenuItem == null)
            return;
        languageMenuItem.setIcon(com.dornerio.tbapp.resource_module.R.drawable.ic_universal_lang);
    }

    /**
     * Free-navigation tests only: selects the tab whose running question count first exceeds the
     * page, e.g. counts 10 and 15 with page 13 → tab 1.
     */
    private void scrollToSectionTab(final int position) {
        if (testData.sectionTimeSharedFlag && !testData.isSectionalSubmit) {
            int qCount = 0;
            int scrollPos = 0;
            for (Section s : testData.sections) {
                qCount += s.qCount;
                if (position < qCount) {
                    break;
                }
                scrollPos++;
            }
            sectionsAdapter.setSelectedIndex(scrollPos);
            tabRecycler.smoothScrollToPosition(scrollPos);
        }
    }

    private void onSaveNextClicked(View view) {
        if (questions != null) {
            goToNextQuestion();
        }
    }

    /**
     * Stores the intent's specific exam against the currently selected exam in preferences.
     */
    private void readTestSpecExam() {
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("test_activity_spec_exam"))) {
            AppPreferences.putSpecificExam(AppPreferences.getSelectedExam(), getIntent().getStringExtra("test_activity_spec_exam"));
        }
    }

    private void onClearResponseClicked(View view) {
        if (questions != null) {
            clearCurrentResponse();
        }
    }

    private void setRemainingTime(int remaining) {
        remainingSeconds = remaining;
    }

    /**
     * Yes closes the visit as a user pause, No only dismisses; the dialog is returned but not kept
     * in a field.
     */
    private Dialog showPauseDialog(String message) {
        CustomAlertDialog dialog = new CustomAlertDialog(this, 1, com.dornerio.tbapp.ui.R.layout.dialog_alert);

        ((TextView) dialog.findViewById(com.dornerio.tbapp.feedback.R.id.text_view_primary)).setText(message);

        int buttonYes = com.dornerio.tbapp.base_course.R.id.button_yes;
        ((Button) dialog.findViewById(buttonYes)).setText(getString(com.dornerio.tbapp.resource_module.R.string.yes));

        int buttonNo = com.dornerio.tbapp.base_course.R.id.button_no;
        ((Button) dialog.findViewById(buttonNo)).setText(getString(com.dornerio.tbapp.resource_module.R.string.no));

        dialog.findViewById(buttonYes).setOnClickListener((button) -> onPauseConfirmed(dialog, button));
        dialog.findViewById(buttonNo).setOnClickListener((button) -> dismissDialog(dialog, button));

        dialog.show();
        return dialog;
    }

    private void onSubmitCancel(View view) {
        if (sectionSubmitDialog != null)
            sectionSubmitDialog.dismiss();
    }

    /**
     * In sectional-submit tests the section submit button shows on every tab except the last,
     * where only the full submit remains.
     */
    private void updateSectionalButtons() {
        if (testData.isSectionalSubmit && currentSection != sectionsAdapter.getItemCount() - 1) {
            sectionalSubmitButton.setVisibility(View.VISIBLE);
            if (currentSection != testData.sections.length - 1) {
                submitButton.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.selector_bg_button_default);
                sectionalSubmitButton.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.selector_bg_button_secondary);
            } else {
                submitButton.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.selector_bg_button_secondary);
                sectionalSubmitButton.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.selector_bg_button_default);
            }
        } else {
            sectionalSubmitButton.setVisibility(View.GONE);
        }
    }

    private void decrementRemainingTime() {
        remainingSeconds--;
    }

    private void onSectionSubmitConfirmed(View view) {
        sectionCountdown.cancel();
        autoSubmitSection();
    }

    private void readShowTestData() {
        if (getIntent() != null && getIntent().getParcelableExtra("show_test_data") != null) {
            test = (Test) getIntent().getParcelableExtra("show_test_data");
            isFree = getIntent().getBooleanExtra("is_free", false);
        }
    }

    /**
     * Runs the main timer's finish logic with the given source, then cancels the timer. onFinish
     * may already set testTimer to null, so the field is checked again before cancelling.
     */
    private void finishTestTimer(String source) {
        AbstractCountDownTimer timer = testTimer;
        if (timer != null) {
            timer.onFinish(source);
            if (testTimer != null) {
                testTimer.cancel();
            }
            testTimer = null;
        } else {
            Log.e("testTimer", "finishTestTimer called on null timer");
        }
    }

    /**
     * Drops the dialog so the next section submit builds a new one.
     */
    private void onSectionDialogDismiss(DialogInterface dialog) {
        sectionSubmitDialog = null;
        if (sectionCountdown != null) {
            sectionCountdown.cancel();
        }
    }

    /**
     * Copies the ids into the view model's attempt details before any request; the lesson id only
     * when present.
     */
    private void setTestTrackingIds() {
        viewModel.getAttemptDetails().setTestId(testId);
        viewModel.getAttemptDetails().setParentId(parentId);
        viewModel.getAttemptDetails().setParentType(parentType);
        if (getLessonId() != null) {
            viewModel.getAttemptDetails().setLessonId(getLessonId());
        }
    }

    /**
     * Starts with the ASM check; handleAsmResult then loads the test or redirects to the ASM
     * screen.
     */
    private void loadAndStart() {
        loadingView.startLoading(getString(com.dornerio.tbapp.resource_module.R.string.loading));
        viewModel.checkASMStatus(testId);
    }

    private void onStateBackClicked(View view) {
        finish();
    }

    private void readCanUnlockExtra() {
        if (getIntent() == null) {
            return;
        }

        if (getIntent().hasExtra("can_test_unlock")) {
            canTestUnlock = getIntent().getBooleanExtra("can_test_unlock", true);
        }
    }

    private void onPauseClicked(View view) {
        showPauseDialog(getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_you_want_to_pause_test));
    }

    /**
     * Builds the attempt screen from testData, responses and testState. It runs whenever
     * SubmitReadiness is ready and another event arrives, and again after a section submit or
     * language change. It restores section and question, limits the pager to one section unless
     * navigation is free, creates the adapters, starts the timer or auto-submits, and wires tabs,
     * page listener, side list and view buttons.
     */
    private void setupUi(String fromTag) {
        collectAttemptedQuestions();
        testMenuItem.setVisible(true);
        Log.e("setupui", "setupui");
        List<Section> sectionList = Arrays.asList(testData.sections);
        questions = new ArrayList<>();
        hasTestLoaded = true;
        Section[] sections = testData.sections;
        int[] sectionLengths = new int[sections.length];
        int index = 0;
        for (Section section : sections) {
            questions.addAll(Arrays.asList(section.questions));
            sectionLengths[index] = section.questions.length;
            index++;
        }

        questionPositions = new int[testData.sections.length];

        // Server positions are 1-based, e.g. section 2, question 5 → currentSection 1, position 4.
        if (testState != null) {
            Log.e("currentSecsetUpUI", String.valueOf(currentSection) + "before evaluation");
            if (testData.sectionTimeSharedFlag && testData.isSectionalSubmit) {
                // A section submit moves to the next section's first question.
                if (fromTag.equals("section_submit")) {
                    questionPositions[++currentSection] = 0;
                } else if (!isLanguageChanging) {
                    currentSection = testState.getSectionPosition() - 1;
                    questionPositions[currentSection] = testState.getQuestionPosition() - 1;
                }
            } else if (!testData.sectionTimeSharedFlag) {
                // Separately timed tests: when the clock has moved past the stored section, a
                // section submit jumps to the section the clock is in and starts at its first
                // question.
                if (!isLanguageChanging) {
                    currentSection = testState.getSectionPosition() - 1;
                    int sectionIndex = findSectionIndexByTime(remainingSeconds);
                    if (sectionIndex != currentSection && fromTag == "section_submit") {
                        currentSection = sectionIndex;
                        questionPositions[currentSection] = 0;
                    } else {
                        questionPositions[currentSection] = testState.getQuestionPosition() - 1;
                    }
                }
            } else if (!isLanguageChanging) {
                currentSection = testState.getSectionPosition() - 1;
                questionPositions[currentSection] = testState.getQuestionPosition() - 1;
            }
            Log.e("currentSecsetUpUI", String.valueOf(currentSection) + "after evaluation");
        } else {
            currentSection = 0;
            questionPositions[0] = 0;
        }

        // Only free-navigation tests keep every section in the pager.
        if (!testData.sectionTimeSharedFlag || (testData.sectionTimeSharedFlag && testData.isSectionalSubmit)) {
            questions.clear();
            questions.addAll(Arrays.asList(testData.sections[currentSection].questions));
        }

        questionAdapter = new TestQuestionsAdapter(sectionList, responses, selectedLanguage, expandableList);

        questionAdapter.setCurrentQuestion(currentSection, questionPositions[currentSection]);
        questionAdapter.setAllowAllSections(testData.sectionTimeSharedFlag);
        pagerAdapter = new QuestionPagerAdapter(this, this, questions,
                responses, testId);

        // Every rebuild opens a fresh visit for the restored question.
        currentVisit = new TestResponse.Visit();
        currentVisit.startForTest(remainingSeconds);
        tabRecycler.smoothScrollToPosition(currentSection);
        Log.e("remaining Time ", String.valueOf(remainingSeconds));
        int remainingTimeForTimer = getSectionRemainingSeconds(remainingSeconds);
        // With one second or less left in a shared-time test the timer isn't started. The test is
        // auto-submitted instead, and the screen closes at once when it isn't started.
        if (remainingTimeForTimer <= 1 && testData.sectionTimeSharedFlag) {
            isAutoSubmit = true;
            showSubmitDialog(true, "frontend_time_over_" + fromTag);
            if (!isResumed) {
                finish();
            }
        } else {
            startTestTimer(remainingTimeForTimer);
        }
        pagerAdapter.setLanguage(selectedLanguage);
        pager.setAdapter(pagerAdapter);

        if (!isLanguageChanging) {
            scrollToSection(sectionList.get(currentSection), questionPositions[currentSection], false, false);
        }

        if (testData.sections.length > 1) {
            isSectionalTest = Boolean.TRUE;
            // Tabs are created only on the first build, so later rebuilds keep the existing
            // adapter and listener.
            if (sectionsAdapter == null) {
                sectionsAdapter = new SectionTabAdapter(new ArrayList<SectionItem>() {{
                    int sectionIndex = 0;
                    for (Section section : sectionList) {
                        add(new SectionItem(section.title, Boolean.valueOf(section.hasOptionalQuestions),
                                questionAdapter.getAttemptedCountForSection(sectionIndex), section.maxAttemptableCount));
                        sectionIndex++;
                    }
                }});
                tabRecycler.setAdapter(sectionsAdapter);

                sectionsAdapter.setListener(new SectionTabAdapter.SectionTabListener() {
                    @Override
                    public void onSectionSelected(final int position) {
                        // Locked modes (sectional submit or separate section times) keep the
                        // current tab selected. Moving forward in a sectional-submit test offers
                        // the section submit; any other switch shows a toast.
                        if (testData.isSectionalSubmit || !testData.sectionTimeSharedFlag) {
                            if (position != currentSection) {
                                sectionsAdapter.setSelectedIndex(currentSection);
                                if (testData.isSectionalSubmit && currentSection < position) {
                                    showSectionSubmitDialog();
                                } else {
                                    Toast.makeText(getApplicationContext(), getString(com.dornerio.tbapp.resource_module.R.string.test_you_cannot_switch_seections), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            // Free navigation stores the current page for the section being left
                            // before jumping to the chosen one.
                            pendingSectionIndex = position;
                            selectedSectionPage = position;
                            currentSection = findSectionIndexForPage(pager.getCurrentItem());
                            sectionPageMap.put(currentSection, pager.getCurrentItem());
                            scrollToSection(testData.sections[position], -1, true, false);
                        }
                    }

                    @Override
                    public void onSectionBound(final int section) {
                        tabRecycler.smoothScrollToPosition(section);
                    }

                    @Override
                    public void onCountClicked(final View view, final int section) {
                        showSectionTooltip(view, section);
                    }
                });
            }
            findViewById(R.id.taq_count_cv).setVisibility(View.GONE);
        } else {
            testData.sections[0].title = testData.title;
            tabRecycler.setVisibility(View.GONE);
            // Single-section tests with optional questions get the attempt counter card, wired
            // only once.
            if (testData.sections[0].hasOptionalQuestions) {
                if (taqCounterText == null) {
                    taqCounterText = (TextView) findViewById(R.id.taq_counter_tv);

                    View taqCard = findViewById(R.id.taq_count_cv);
                    taqCard.setVisibility(View.VISIBLE);
                    updateTaqCounter();
                    taqCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            showSectionTooltip(view, 0);
                        }
                    });
                }
                if (subTitleText != null) {
                    subTitleText.setWidth(350);
                }
            }
        }
        // The page listener is added only outside language changes.
        if (!isLanguageChanging) {
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                private void onSaveAndSubmitClick(final View view) {
                    showSubmitDialog(false, "submit_button");
                }

                private void onSaveNextTapped(final View view) {
                    goToNextQuestion();
                }

                @Override
                public void onPageScrollStateChanged(final int state) {
                    updateNavigationFlags(state);
                }

                @Override
                public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                    onPageScrolledCheck(position, positionOffset, positionOffsetPixels);
                    currentPageIndex = position;
                    TextView saveNext = (TextView) findViewById(R.id.save_next_tv);
                    // On the last page of the last section, Save & Next becomes Save & Submit and
                    // opens the submit dialog.
                    if ((position == pager.getAdapter().getCount() - 1) && currentSection == testData.sections.length - 1) {
                        saveNext.setText("Save & Submit");
                        saveNext.setOnClickListener((view) -> onSaveAndSubmitClick(view));
                        return;
                    }
                    saveNext.setText(getBaseContext().getString(com.dornerio.tbapp.resource_module.R.string.save_next));
                    saveNext.setOnClickListener((view) -> onSaveNextTapped(view));
                }

                @Override
                public void onPageSelected(final int position) {
                    currentPageIndex = position;
                    updateLanguageForQuestion(position);
                    onPageChanged(position);
                }
            });
        }
        expandableList.setAdapter(questionAdapter);
        // Group 0 is a header, so section groups start at index 1
        if (testData.sectionTimeSharedFlag && !testData.isSectionalSubmit) {
            for (int i = 0; i < questionAdapter.getGroupCount(); i++)
                expandableList.expandGroup(i + 1);
        } else {
            if (questionAdapter.getGroupCount() > currentSection) {
                expandableList.expandGroup(currentSection + 1);
            }

            expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    return i != currentSection + 1;
                }
            });
        }

        gridButton.setSelected(true);
        questionAdapter.setGridMode(true);

        gridButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackEvent(new ClickEvent("TestInterface", "", "View Change", "GridView"), TestQuestionsActivity.this);
                questionAdapter.setGridMode(true);
                view.setSelected(true);
                listButton.setSelected(false);
            }
        });
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackEvent(new ClickEvent("TestInterface", "", "View Change", "ListView"), TestQuestionsActivity.this);
                questionAdapter.setGridMode(false);
                view.setSelected(true);
                gridButton.setSelected(false);
            }
        });

        if (sectionsAdapter != null) {
            Log.e(getClass().getName(), "section selected is " + currentSection);
            sectionsAdapter.setSelectedIndex(currentSection);
        }
        // Coach mark for swiping through the pager.
        ArrayList<View> preAnimationViewList = new ArrayList<>(Arrays.asList(new View[]{findViewById(R.id.test_questions_pager)}));
        ArrayList<Integer> preAnimationDelayList = new ArrayList<>(Arrays.asList(new Integer[]{Integer.valueOf(0)}));
        ArrayList<String> preAnimationMetaTagList = new ArrayList<>(Arrays.asList(new String[]{"TestQuestionSwipe"}));
        CoachMarks.show(this, preAnimationViewList, preAnimationDelayList, preAnimationMetaTagList);
        updateSectionalButtons();
        // After a language change the page kept in currentPageIndex is restored; tests with
        // several sections jump there without animation.
        if (isLanguageChanging && isSectionalTest) {
            pager.setCurrentItem(currentPageIndex, false);
            updateLanguageForQuestion(currentPageIndex);
        } else if (isLanguageChanging) {
            pager.setCurrentItem(currentPageIndex);
            updateLanguageForQuestion(currentPageIndex);
        }
        if (loadingView != null) {
            loadingView.endLoading();
        }

        // The incomplete-module lookup runs only when both the test id and the course id are
        // known.
        if (testId != null && !testId.isEmpty() && courseId != null && !courseId.isEmpty()) {
            repository.fetchIncompleteModule(getBaseContext(), testId, courseId);
        }

        // Premium-course screen-visit analytics are sent on each build outside language changes.
        if (isFromPremiumCourse && !isLanguageChanging) {
            String demoString = !isDemo ? "notDemo" : "demo";
            KeyValue keyValueObject = new KeyValue();
            keyValueObject.setKey("SelectCourseEntity");
            keyValueObject.setValue("SELECT_COURSE_ENTITY~" + courseId + "~test~" + demoString + "~" + testId);
            Analytics.trackEvent(new CustomScreenVisitEvent(keyValueObject), getBaseContext());
        }

        for (Section s : testData.sections) {
            if (s != null) {
                totalQuestionCount += s.qCount;
            }
        }

        // Converts the section position to a pager page for the side list; see
        // computeGlobalQuestionIndex.
        questionAdapter.setCurrentQuestion(currentSection, QuestionListUtils.getQuestionId(questions, computeGlobalQuestionIndex(questionPositions[currentSection], currentSection)));
    }

    /**
     * Returns 0 until setupUi has created the positions.
     */
    private int getCurrentQuestionIndex() {
        return (questionPositions == null) ? 0 : questionPositions[currentSection];
    }

    private void onToolbarNavigate(final View view) {
        onBackPressed();
    }

    /**
     * Defaults to showing instructions when there is no intent or no extra.
     */
    private boolean shouldShowInstructions() {
        if (getIntent() == null) {
            return true;
        }

        return getIntent().getBooleanExtra("show_instructions", true);
    }

    /**
     * Precondition: testData exists and the current position is valid, otherwise this throws.
     */
    private String getCurrentQuestionId() {
        return testData.sections[currentSection].questions[getCurrentQuestionIndex()]._id;
    }

    /**
     * Opens the paper's PDF and closes the attempt.
     */
    private void onPdfClicked(View view) {
        if (pdfId != null) {
            PreviousYearPaperPDFActivity.Launcher.launchFromAnalysis(this, pdfId, false);
            finish();
        }
    }

    /**
     * The flag keeps the calculator action visible after the menu is rebuilt.
     */
    private void showCalculatorMenu() {
        hasCalculatorFlag = true;
        if (calculatorMenuItem != null) {
            calculatorMenuItem.setVisible(true);
        }
    }

    private void readIsDemoExtra() {
        if (getIntent() == null) {
            return;
        }

        if (getIntent().hasExtra("is_demo")) {
            isDemo = getIntent().getBooleanExtra("is_demo", false);
        }
    }

    private void onSubmitDialogCancel(View view) {
        if (submitDialog != null)
            submitDialog.dismiss();
    }

    private void restoreCalculatorMenu() {
        if (hasCalculatorFlag) {
            calculatorMenuItem.setVisible(true);
        }
    }

    private void onSubmitDialogDismiss(AbstractCountDownTimer countDownTimer, DialogInterface dialog) {
        submitDialog = null;
        countDownTimer.cancel();
    }

    /**
     * Acts only when the menu item and its icon exist, and restores the full opacity that
     * showTestContent dimmed.
     */
    private void showLanguageMenu() {
        if (languageMenuItem == null) {
            return;
        }
        if (languageMenuItem.getIcon() != null) {
            languageMenuItem.setVisible(true);
            languageMenuItem.setEnabled(true);
            languageMenuItem.getIcon().setAlpha(255);
        }
    }

    /**
     * Non-cancellable update prompt with its close icon hidden, shown only while the screen is
     * started and not finishing. Its single action starts the store update flow, and a failure to
     * show it is only logged.
     */
    public void showUpdateDialog(AppUpdateInfo appUpdateInfo, int appUpdateType) {
        if (!isFinishing() && isResumed) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_inapp_update_for_test);
            TextView subtitleText = (TextView) dialog.findViewById(R.id.update_subtitle_tv);
            ImageView closeIcon = (ImageView) dialog.findViewById(R.id.update_close_iv);
            ViewGroup updateNowLayout = (ConstraintLayout) dialog.findViewById(R.id.update_now_cl);
            subtitleText.setText(analytics.getInAppUpdateText());
            closeIcon.setVisibility(View.GONE);
            updateNowLayout.setOnClickListener((view) -> onUpdateClicked(dialog, appUpdateInfo, appUpdateType, view));
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inverse of computeGlobalQuestionIndex for free-navigation tests: page 13 with counts 10 and
     * 15 → 3, and a page beyond all sections → -1. Other tests return the index unchanged.
     */
    public int mapGlobalToSectionIndex(int index) {
        if (testData.sectionTimeSharedFlag && !testData.isSectionalSubmit) {
            int sectionIndex = 0;
            int questionsBefore = 0;
            while (sectionIndex < testData.sections.length) {
                if (testData.sections[sectionIndex].qCount + questionsBefore > index) {
                    return index - questionsBefore;
                }
                questionsBefore += testData.sections[sectionIndex].qCount;
                sectionIndex++;
            }
            return -1;
        }
        return index;
    }

    /**
     * Decides whether the language action is offered on this page. Without a test-level list, the
     * languages come from which of the question's English and Hindi texts are non-empty. With a
     * list of two or more, a question with a subject language hides the action. The options menu
     * must already exist.
     */
    public void updateLanguageForQuestion(int position) {
        TestQuestion question = questions.get(position);
        if (!hasLanguages) {
            if (pagerAdapter != null) {
                languages = new ArrayList<>();
                if (question.en != null && question.en.value != null && question.en.value.length() > 0) {
                    languages.add("English");
                }
                if (question.hn != null && question.hn.value != null && question.hn.value.length() > 0) {
                    languages.add("Hindi");
                }
                if (languages.size() > 1) {
                    isLanguageSingle = Boolean.FALSE;
                    languageMenuItem.getIcon().setAlpha(255);
                } else {
                    isLanguageSingle = Boolean.TRUE;
                    languageMenuItem.setVisible(false);
                }
            }
            return;
        }

        if (languages != null) {
            if (languages.size() > 1) {
                if (question.subjectLang != null && question.subjectLang.length() > 0) {
                    isLanguageSingle = Boolean.TRUE;
                    languageMenuItem.setVisible(false);
                } else {
                    isLanguageSingle = Boolean.FALSE;
                    showLanguageMenu();
                }
            } else {
                isLanguageSingle = Boolean.TRUE;
                languageMenuItem.setVisible(false);
            }
        } else {
            isLanguageSingle = Boolean.TRUE;
            languageMenuItem.setVisible(false);
        }
    }

    /**
     * Free-navigation tests: the first section whose running count exceeds the page, e.g. page 13
     * → 1 with counts 10 and 15, and -1 past the end. Other tests hold one section, so the current
     * section is returned.
     */
    public int findSectionIndexForPage(final int pagerPosition) {
        if (testData.sectionTimeSharedFlag && !testData.isSectionalSubmit) {
            if (testData.sections.length == 1)
                return 0;
            int totalQuestionCount = 0;
            for (int sectionIndex = 0; sectionIndex < testData.sections.length; sectionIndex++) {
                totalQuestionCount += testData.sections[sectionIndex].qCount;
                if (totalQuestionCount > pagerPosition) {
                    return sectionIndex;
                }
            }
            return -1;
        }
        return currentSection;
    }

    /**
     * Shows the instructions screen unless instructions are skipped and the data loaded properly.
     * It sets the back toolbar, dims the language action, removes a TestFragment at index 0 and
     * adds TestInstructionsFragment.
     */
    void showTestContent() {
        if (!syncState.skipInstructions || hasLoadError) {
            int toolbarId = R.id.toolbar_actionbar;
            toolbar = (Toolbar) findViewById(toolbarId);

            String subjectName = CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam());
            String subjectData = subjectName == null ? "" : subjectName;

            Analytics.trackEvent(new ClickEvent("TestInterface", subjectData,
                    "Test Started", specExamNames + " - " + testId), this);
            Toolbar localToolbar = (Toolbar) findViewById(toolbarId);
            UiUtils.setupBackToolbar(localToolbar,
                            getString(com.dornerio.tbapp.resource_module.R.string.test_question_title), "")
                    .setOnClickListener((view) -> onBackClicked(view));

            setSupportActionBar(localToolbar);

            if (languageMenuItem != null && testMenuItem != null) {
                languageMenuItem.setEnabled(false);
                languageMenuItem.getIcon().setAlpha(130);
                testMenuItem.setVisible(showTestMenu);
            }

            if (getSupportFragmentManager().getFragments().size() > 0
                    && getSupportFragmentManager().getFragments().get(0) instanceof TestFragment) {
                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().getFragments().get(0)).commit();
            }

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.instructions_container,
                            TestInstructionsFragment.InstanceFactory.newInstance(
                                    testId, false, null, false, false, false, true
                            ))
                    .commit();

            setupPdfButton();
        }
    }

    @Override
    public void onSubmitTest() {
        showSubmitDialog(false, "submit_button");
    }

    /**
     * Any failure is recorded with the launch extras instead of crashing the attempt.
     */
    public void openSidePane() {
        try {
            isSidePaneOpen = true;
            overlayView.setVisibility(View.VISIBLE);
            ViewAnimations.fadeIn(overlayView);
            sidePane.startAnimation(slideInAnimation);
            sidePane.setVisibility(View.VISIBLE);
            expandableList.expandGroup(currentSection + 1);
            if (currentVisit != null) {
                currentVisit.addSidePaneLog(true);
            }
        } catch (Exception e) {
            AppUtils.recordException(new Exception(buildSidePaneErrorLog()));
        }
    }

    /**
     * Every exit cancels the main timer so no tick or finish runs after the screen closes.
     */
    @Override
    public void finish() {
        if (testTimer != null) {
            testTimer.cancel();
            testTimer = null;
        }
        if (submitDialog != null) {
            submitDialog = null;
        }
        super.finish();
    }

    /**
     * Acts as if the next tab had been tapped; the tab adapter must exist.
     */
    @Override
    public void onNextSection(final int position) {
        SectionTabAdapter.SectionTabListener listener = sectionsAdapter.listener;
        if (listener != null) {
            listener.onSectionSelected(position + 1);
        }
    }

    /**
     * Invalidation is posted to the UI thread, and onPrepareOptionsMenu then rebuilds the menu.
     */
    public void refreshOptionsMenu() {
        setupToolbar();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                supportInvalidateOptionsMenu();
            }
        });
    }

    /**
     * After a pause, either opens the next activity through the test channel with a slide
     * transition, or closes and, from a lesson list, returns to the lesson explore screen.
     */
    public void navigateAfterPause() {
        if (shouldShowNextActivity) {
            finish();
            NextactivityStartParams params = new NextactivityStartParams(courseId, courseName, testId,
                    sectionId, sectionName, false, "Test", " ", " ", " ",
                    true, instanceFrom, testId);
            Pair pair = new Pair<>(this, params);
            TestModule.INSTANCE.sendTestChannelData(pair);
            overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_left,
                    com.dornerio.tbapp.resource_module.R.anim.slide_out_right);
        } else {
            finish();
            if (isFromLessonSubmoduleList()) {
                StartLessonExploreFragmentParams startLessonExploreFragmentParams = new StartLessonExploreFragmentParams(getLessonId(), courseId, "");
                Pair pair = new Pair<>(this, startLessonExploreFragmentParams);
                TestModule.INSTANCE.sendTestChannelData(pair);
            }
        }
    }

    /**
     * Page script reports an answer for the page index. An empty option with no multi-options
     * counts as cleared. The response is created or updated, the visit logs the choice with "0"
     * for an empty option, and the counters refresh. The id is added to answeredQuestionIds at
     * most once.
     */
    @Override
    @JavascriptInterface
    public void onAnswered(int index, String option, String[] multiOption) {
        final String s = QuestionListUtils.getQuestionId(questions, index);
        if (!answeredQuestionIds.contains(s)) {
            answeredQuestionIds.add(s);
        }

        final String currentQuestionId = QuestionListUtils.getQuestionId(questions, index);
        boolean isAnswered = multiOption != null && multiOption.length > 0
                || !TextUtils.isEmpty(option);
        questionAdapter.markAnswered(currentSection, currentQuestionId, !isAnswered);

        TestResponse response = responses.get(currentQuestionId);
        if (response == null) {
            response = new TestResponse(false, option, 0, null, multiOption);
            responses.put(currentQuestionId, response);
        } else {
            response.markedOption = option;
            response.multiMarkedOptions = multiOption;
        }
        final String markedOption = TextUtils.isEmpty(option) ? "0" : option;
        currentVisit.addAnsweredLog(markedOption, multiOption);
        if (sectionsAdapter != null) {
            updateSectionAttemptCount();
        } else {
            updateTaqCounter();
        }
    }

    /**
     * Order: close an open side pane; once loading is complete (or the UI is built) outside
     * lessons, non-live tests offer pause and live tests offer submit; inside lessons
     * handleBackFromTest decides; otherwise plain back with a slide.
     */
    @Override
    public void onBackPressed() {
        if (isSidePaneOpen) {
            closeSidePane();
        } else if (syncState.isReady() && !isFromLessons()) {
            if (!isLive) {
                showPauseDialog(getString(com.dornerio.tbapp.resource_module.R.string.do_you_want_to_pause_the_test));
            } else {
                showSubmitDialog(false, "submit_button");
            }
        } else if (isFromLessons()) {
            handleBackFromTest();
        } else if (!syncState.isReady() && hasTestLoaded && !isFromLessons()) {
            if (!isLive) {
                showPauseDialog(getString(com.dornerio.tbapp.resource_module.R.string.do_you_want_to_pause_the_test));
            } else {
                showSubmitDialog(false, "submit_button");
            }
        } else {
            super.onBackPressed();
            overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_left,
                    com.dornerio.tbapp.resource_module.R.anim.slide_out_right);
        }
    }

    /**
     * Unless remote config asks for the old interface, the extras are copied to
     * TestAttemptActivity and this screen finishes. Otherwise it reads the extras, creates the
     * repository for this test and parent, sets up views and view-model wiring, then either waits
     * for the instructions or starts loading right away.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        resolveLanguage();
        readIntentExtras();
        initViewModel();
        readCanUnlockExtra();

        // Hands the attempt over to the newer test screen
        if (!RemoteConfigManager.getInstance().isShouldShowOldTestInterface()) {
            testId = getIntent().getExtras().getString("test_id", "");
            isFromPyp = getIntent().getExtras().getBoolean("is_from_pyp", false);
            isPdfAvailable = getIntent().getExtras().getBoolean("is_pdf_available", false);
            category = getIntent().getExtras().getString("category", "");
            testName = getIntent().getExtras().getString("test_name", "");
            targetName = getIntent().getExtras().getString("target_name", "");
            targetGroupName = getIntent().getExtras().getString("target_group_name", "");
            superGroupName = getIntent().getExtras().getString("super_group_name", "");
            startTime = getIntent().getExtras().getString("start_time", "");
            endTimeString = getIntent().getExtras().getString("end_time", "");
            isScholarship = getIntent().getExtras().getBoolean("is_scholarship", false);
            isSuper = getIntent().getExtras().getBoolean("is_super", false);
            goalId = getIntent().getExtras().getString("goal_id", "");
            goalTitle = getIntent().getExtras().getString("goal_title", "");

            if (getIntent().getExtras().containsKey("course_name")) {
                courseName = getIntent().getExtras().getString("course_name");
            }
            if (getIntent().hasExtra("is_from_premium_course")) {
                isFromPremiumCourse = getIntent().getBooleanExtra("is_from_premium_course", false);
            }
            if (getIntent().hasExtra("course_id")) {
                courseId = getIntent().getStringExtra("course_id");
            }

            if (isPdfAvailable != null && isPdfAvailable) {
                pdfId = getIntent().getExtras().getString("pdf_id", "");
            }
            // Extra keys here follow TestAttemptActivity: the target name goes as examName and
            // can_test_unlock as is_pyp_test_acessible.
            Intent testAttemptIntent = new Intent(this, TestAttemptActivity.class);
            testAttemptIntent.putExtra("test_id", testId);
            testAttemptIntent.putExtra("is_test", true);
            testAttemptIntent.putExtra("is_from_pyp", isFromPyp);
            testAttemptIntent.putExtra("is_pyp_test_acessible", canTestUnlock);
            testAttemptIntent.putExtra("is_pdf_available", isPdfAvailable);
            testAttemptIntent.putExtra("pdf_id", pdfId);
            testAttemptIntent.putExtra("category", category);
            testAttemptIntent.putExtra("is_from_premium_course", isFromPremiumCourse);
            testAttemptIntent.putExtra("course_name", courseName);
            testAttemptIntent.putExtra("course_id", courseId);
            testAttemptIntent.putExtra("test_name", testName);
            testAttemptIntent.putExtra("examName", targetName);
            testAttemptIntent.putExtra("target_group_name", targetGroupName);
            testAttemptIntent.putExtra("super_group_name", superGroupName);
            testAttemptIntent.putExtra("start_time", startTime);
            testAttemptIntent.putExtra("end_time", endTimeString);
            testAttemptIntent.putExtra("is_scholarship", isScholarship);
            testAttemptIntent.putExtra("is_super", isSuper);
            testAttemptIntent.putExtra("goal_id", goalId);
            testAttemptIntent.putExtra("goal_title", goalTitle);
            startActivity(testAttemptIntent);
            finish();
            return;
        }

        fromSource = getIntent().getExtras().getString("from", "");
        parentId = getIntent().getExtras().getString("parent_id", "");
        parentType = getIntent().getExtras().getString("parent_type", "");
        parentProductId = getIntent().getExtras().getString("parent_product_id", "");
        parentProductName = getIntent().getExtras().getString("parent_product_name", "");
        parentProductType = getIntent().getExtras().getString("parent_product_type", "");
        getIntent().getExtras().getString("parent_product_category", "");

        sectionPageMap = new HashMap<>();

        Analytics.trackScreenChange(new EventParam("", "TestInterface", false), this);

        loadingView = new LoadingDialog(this);

        repository = new TestApi(testId, parentId, parentType);
        new VaultApi(false);

        isSidePaneOpen = false;

        slideInAnimation = AnimationUtils.loadAnimation(this,
                com.dornerio.tbapp.resource_module.R.anim.slide_in_right);
        slideOutAnimation = AnimationUtils.loadAnimation(this,
                com.dornerio.tbapp.resource_module.R.anim.slide_out_right);

        // Identity sent with requests so that bus events can be matched to this instance.
        activityAddress = hashCode();

        viewModel.setTestId(testId);
        readIsFromPremiumCourseExtra();
        readIsDemoExtra();
        setTestTrackingIds();
        readIsPdfAvailableExtra();
        readTestNameExtra();
        readTargetNameExtra();
        if (isPdfAvailable)
            readPdfIdExtra();

        readIsFromPypExtra();

        Vibrator vibrator = (Vibrator) getSystemService("vibrator");
        initViews();
        readTestSpecExam();
        readSpecExamNames();
        readShowTestData();
        // When instructions are skipped, the test loads at once with the default language and the
        // menu shows the drawer item.
        syncState = new SubmitReadiness(!shouldShowInstructions());
        if (shouldShowInstructions()) {
            shouldStartTest = Boolean.TRUE;
        } else {
            setupToolbar();
            showTestMenu = true;
            selectedLanguage = defaultLanguage;
            loadAndStart();
        }

        initAnalyticsScreen();

        isResumed = true;
        // The screen stays on during the attempt.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        bindSectionalSubmit();
        bindEvents();

        initViewModelObservers();
        reportLessonStarted();

        appUpdateManager = AppUpdateManagerFactory.create(this);

        // Asks whether this test needs an app update; the answer is handled by
        // handleBooleanResult.
        viewModel.getForceUpdateInfo(testId);
    }

    /**
     * The language action starts hidden and is shown later by showLanguageMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.dornerio.tbapp.ui.R.menu.menu_test_questions, menu);
        languageMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_language);
        calculatorMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_calculator);
        languageMenuItem.setIcon(com.dornerio.tbapp.resource_module.R.drawable.ic_universal_lang);
        languageMenuItem.setVisible(false);
        restoreCalculatorMenu();
        updateLanguageIcon();
        return true;
    }

    /**
     * Finishes the timer, releases page resources and disposes the subscriptions made in
     * bindEvents.
     */
    @Override
    protected void onDestroy() {
        finishTestTimer("onDestroy");
        if (pagerAdapter != null) {
            pagerAdapter.release();
            pagerAdapter = null;
        }
        com.dornerio.tbapp.base.EventBus.INSTANCE.dispose(this);
        super.onDestroy();
    }

    public void onEvent(ErrorEvent errorEvent) {
        FirebaseCrashlytics.getInstance().recordException(errorEvent.throwable);
    }

    /**
     * A confirmed pause for this instance: analytics, stop the timer, leave.
     */
    public void onEventMainThread(TestPause event) {
        if (event.getActivityAddress() == activityAddress) {
            Analytics.trackEvent(new ClickEvent("TestInterface", "", "Pause", ""), this);
            pauseTestTimerAndStop();
            navigateAfterPause();
        }
    }

    /**
     * A non-negative index zooms that option's content, the second column of the parsed options; a
     * negative index zooms the comprehension followed by the question. The dialog is shown through
     * runOnUiThread because bridge calls don't arrive on the UI thread.
     */
    @Override
    @JavascriptInterface
    public void onImageClicked(int index) {
        int currentItem = pager.getCurrentItem();
        TestQuestion question = questions.get(currentItem);
        String content = index >= 0 ? Questions.stringToArray(question.getOptionsColumn(selectedLanguage))[index][1]
                : (question.getComprehension(selectedLanguage) != null && !question.getComprehension(selectedLanguage).isEmpty()
                ? question.getComprehension(selectedLanguage) : "") + question.getHTMLValue(selectedLanguage);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZoomTestDialogFragment.Companion.newInstance(content, false)
                        .show(getSupportFragmentManager(), "ZoomTestContentDialogFragment");
            }
        });
    }

    /**
     * Submit is ignored until loading is complete; analytics opens the analysis screen and closes
     * this one; the drawer item toggles the side pane once test data exists; the language item
     * sets isLanguageChanging before changeLanguage runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_submit) {
            if (syncState.isReady()) {
                showSubmitDialog(false, "submit_button");
            }
            return true;
        }
        if (id == com.dornerio.tbapp.ui.R.id.action_analytics) {
            if (fromSource != null && fromSource.equals("Live Courses")) {
                TestAnalysis2Activity.Companion.launchFromIxbeVex(this, testId);
            } else {
                TestAnalysis2Activity.Companion.launch(this, testId);
            }
            finish();
            return true;
        }
        if (id == com.dornerio.tbapp.ui.R.id.drawer_menu_test) {
            if (testData != null) {
                if (isSidePaneOpen) {
                    closeSidePane();
                } else {
                    openSidePane();
                }
            }
            return true;
        }
        if (id == com.dornerio.tbapp.ui.R.id.action_language) {
            isLanguageChanging = Boolean.TRUE;
            changeLanguage();
            return true;
        }
        if (id == com.dornerio.tbapp.ui.R.id.action_calculator) {
            toggleCalculator();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Non-live tests pause the page and the timer and close the visit, unless the user paused,
     * which already closed it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        wasPaused = true;
        if (!isLive) {
            if (pagerAdapter != null) {
                pagerAdapter.pausePage(currentPage);
                pauseTestTimer();
                if (!isPausedByUser) {
                    updateVisit("", true);
                }
            }
        }
        if (!hasSavedOnPause) {
            sendTestPropertiesAnalytics();
        }
    }

    /**
     * Re-inflates on every invalidation, so the language and drawer items start hidden again until
     * showLanguageMenu or setupUi show them.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(com.dornerio.tbapp.ui.R.menu.menu_test_questions, menu);
        languageMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_language);
        languageMenuItem.setIcon(com.dornerio.tbapp.resource_module.R.drawable.ic_universal_lang);
        languageMenuItem.setVisible(false);
        testMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.drawer_menu_test);
        calculatorMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_calculator);
        testMenuItem.setVisible(false);
        restoreCalculatorMenu();
        updateLanguageIcon();
        return true;
    }

    /**
     * After a pause with a built UI the server is asked to resume first, and the timer restarts on
     * success; otherwise the timer resumes directly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (wasPaused && hasTestLoaded) {
            fetchTestStatus();
            wasPaused = false;
        } else {
            resumeTimerAndRefresh();
        }
    }

    /**
     * Registers for greenrobot events here and unregisters in onStop, so bus events are handled
     * only while the screen is started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(lang) && languageMenuItem != null) {
            showLanguageMenu();
        }
        isResumed = true;
        String screenName;
        if (fromSource != null && fromSource.equals("Live Courses")) {
            screenName = "TestInterface - Course";
        } else {
            // The source Main Exam Screen Test puts the specific exam name into the screen name.
            screenName = fromSource != null && fromSource.equals("Main Exam Screen Test")
                    ? "Specific Exam Screen ~ {examName}".replace("{examName}", getSpecExamName()) : "TestInterface";
        }

        Analytics.trackScreenChange(new EventParam(screenName), this);

        EventBus.getDefault().register(this);
    }

    /**
     * Posts a refresh for the test fragment before unregistering from the bus.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Analytics.stopSession(Analytics.ServicesName.WEB_ENGAGE, this);
        isResumed = false;
        EventBus.getDefault().post(new RefreshFragment(ClassToReload.TEST_FRAGMENT));
        EventBus.getDefault().unregister(this);
    }

    @Override
    @JavascriptInterface
    public void onTipsVideoClicked(String s1, String s2, String s3, String s4, String s5, String s6) {
        Log.e("tips", "onTipsVideoClicked: ");
    }

    /**
     * After a successful payment the pass sheet, if it is the second fragment, is removed and the
     * test continues through loadTestInstructions.
     */
    @Override
    public void onUiChangeShowTransactionSuccess(Object result) {
        super.onUiChangeShowTransactionSuccess(result);
        if (getSupportFragmentManager().getFragments().get(1) instanceof PassBottomSheetFragment) {
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().getFragments().get(1)).commit();
        }
        loadTestInstructions(Boolean.TRUE);
    }

    @Override
    public void openAllPaymentActivity(ToPurchaseModel model) {
        model.setScreen("TestInterface");
        getOpenAllPaymentIntentContract().launchAllPayments(model);
    }

    /**
     * The overlay goes at once; the pane itself is hidden when the slide-out animation ends.
     */
    public void closeSidePane() {
        isSidePaneOpen = false;
        overlayView.setVisibility(View.GONE);
        ViewAnimations.fadeOut(overlayView);
        sidePane.startAnimation(slideOutAnimation);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                sidePane.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        if (currentVisit != null) {
            currentVisit.addSidePaneLog(false);
        }
    }

    /**
     * Sets the review mark of the page index to answered. A missing response is created with the
     * requested mark; the side list toggles only when the mark actually changes. The page icon, if
     * bound, switches between marked and unmarked, and the visit logs the change.
     */
    @Override
    public void setBookmark(int index, boolean answered) {
        Analytics.trackEvent(new ClickEvent("TestInterface", "", "QuestionMarkedForReview", ""), this);

        TestResponse response = responses.get(QuestionListUtils.getQuestionId(questions, index));
        if (response == null) {
            response = new TestResponse(answered, null, 0, null, null);
            responses.put(QuestionListUtils.getQuestionId(questions, index), response);
            questionAdapter.toggleBookmark(currentSection, QuestionListUtils.getQuestionId(questions, index));
        } else if (response.isBookmarked != answered) {
            response.isBookmarked = answered;
            questionAdapter.toggleBookmark(currentSection, QuestionListUtils.getQuestionId(questions, index));
        }

        if (answered) {
            ToastUtils.show(getApplicationContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.test_marked_for_review));
            if (pagerAdapter.holders.get(index) != null && pagerAdapter.holders.get(index).getBookmarkIcon() != null) {
                pagerAdapter.holders.get(index).getBookmarkIcon().setImageDrawable(
                        ContextCompat.getDrawable(this, com.dornerio.tbapp.resource_module.R.drawable.ic_test_question_marked_for_review));
            }
        } else {
            if (pagerAdapter.holders.get(index) != null && pagerAdapter.holders.get(index).getBookmarkIcon() != null) {
                pagerAdapter.holders.get(index).getBookmarkIcon().setImageDrawable(
                        ContextCompat.getDrawable(this, com.dornerio.tbapp.resource_module.R.drawable.ic_test_question_mark_for_review));
            }
        }
        currentVisit.addBookmarkLog(answered);
    }

    /**
     * Page script asks whether an option may be chosen on the question at questionIndex. Already
     * answered questions may always change. Example: an optional section allowing 5 with 5
     * attempted → false for an unanswered question.
     */
    @Override
    @JavascriptInterface
    public boolean shouldMarkOption(int questionIndex) {
        boolean hasAnswered = false;
        TestResponse responseSection = responses.get(QuestionListUtils.getQuestionId(questions, questionIndex));
        if (responseSection != null)
            hasAnswered =
                    !(responseSection.multiMarkedOptions == null || responseSection.multiMarkedOptions.length <= 0)
                            || (!TextUtils.isEmpty(responseSection.markedOption));

        if (hasAnswered) {
            return true;
        }
        // Sections with optional questions only allow a limited number of attempts
        return !testData.sections[currentSection].hasOptionalQuestions
                || questionAdapter.getAttemptedCountForSection(currentSection) < testData.sections[currentSection].maxAttemptableCount;
    }

    /**
     * Shows the max-attemptable dialog with the current section's counts, with this activity as
     * its listener.
     */
    @Override
    @JavascriptInterface
    public void showDialogPopup(int index) {
        String questionId = QuestionListUtils.getQuestionId(questions, index);
        MaxAttemptableTestDetails details = new MaxAttemptableTestDetails(questionId, testId, currentSection,
                testData.sections.length, questionAdapter.getAttemptedCountForSection(currentSection),
                testData.sections[currentSection].maxAttemptableCount);
        AttemptExceededDialog.FACTORY.newInstance(details, this)
                .show(getSupportFragmentManager(), "MaxAttemptableQuestionsExceededDialog");
    }

    /**
     * Tapping the error view hides it and retries by showing the instructions again.
     */
    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorView.setVisibility(View.GONE);
                showTestContent();
            }
        });
    }

    /**
     * Keeps the pager from taking the gesture so the page content can scroll itself.
     */
    @Override
    @JavascriptInterface
    public void stopParentScroll() {
        ((ViewPager) findViewById(R.id.test_questions_pager)).requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void testingClick(final int option, final String test) {
        Log.e("TQA", "webview item clicked");
    }

    /**
     * Safe to call repeatedly, since views are found or inflated once. The toolbar title becomes
     * the timer, the progress bar opens the pause dialog for non-live tests, and the PDF button is
     * hidden.
     */
    public void setupToolbar() {
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        }
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);

        UiUtils.setupBackToolbar(toolbar,
                        "00:00:00", getString(com.dornerio.tbapp.resource_module.R.string.test_question_title))
                .setOnClickListener((view) -> onToolbarNavigate(view));
        if (progressBarView == null) {
            progressBarView = View.inflate(this, R.layout.test_progress_bar, null);
            toolbar.addView(progressBarView, 0);
        }
        if (timerText == null) {
            timerText = (TextView) toolbar.findViewById(com.dornerio.tbapp.ui.R.id.toolbar_title_tv);
        }
        if (subTitleText == null) {
            subTitleText = (TextView) toolbar.findViewById(com.dornerio.tbapp.ui.R.id.toolbar_sub_title);
        }

        toolbar.findViewById(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv).setVisibility(View.GONE);

        findViewById(R.id.viewPdfCTA).setVisibility(View.GONE);

        progressCircle = (ProgressCircle) findViewById(R.id.test_progress);
        findViewById(R.id.test_pause).setVisibility(isLive ? View.GONE : View.VISIBLE);

        if (isLive) {
            progressBarView.setOnClickListener(null);
        } else {
            progressBarView.setOnClickListener((view) -> onPauseClicked(view));
        }
    }

    /**
     * Returns the event for parent type masterClassSeries in any letter case and null otherwise,
     * so analytics carry it only for those tests.
     */
    public String getMasterclassEvent(String event) {
        boolean isMasterclassTest = parentType != null && parentType.equalsIgnoreCase("masterClassSeries");
        if (isMasterclassTest) {
            return event;
        }
        return null;
    }

    /**
     * A server-driven finish for this instance opens the auto-submit dialog.
     */
    public void onEventMainThread(TestFinish event) {
        if (event.getActivityAddress() == activityAddress) {
            showSubmitDialog(true, "backend_time_over");
        }
    }

    /**
     * Fills the analytics Test from testData and the intent values, then, for this instance only,
     * stops the timer, sends the submit analytics once and navigates away. testData must exist.
     */
    public void onEventMainThread(TestSubmitted submitted) {
        if (test == null) {
            test = new Test();
            test.title = testTitle;
            test.id = testId;
            test.isFree = isFree;
            test.specificExams = null;
        }
        TestToTake take = testData;
        Target[] target = take.target;
        if (target != null && target.length > 0) {
            test.target = target;
        }
        SuperGroup[] targetSuperGroup = take.targetSuperGroup;
        if (targetSuperGroup != null && targetSuperGroup.length > 0) {
            test.targetSuperGroup = targetSuperGroup;
        }
        TargetGroup[] targetGroup = take.targetGroup;
        if (targetGroup != null && targetGroup.length > 0) {
            test.targetGroup = targetGroup;
        }
        if (courseName != null && !courseName.isEmpty()) {
            if (isFromPremiumCourse) {
                test.setParentProductCategory("SelectCourse");
            } else {
                test.setParentProductCategory("LearnCourse");
            }
        } else {
            test.setParentProductCategory("TestSeries");
        }
        if (parentProductType.equals("Test Series")) {
            test.parentProductId = parentProductId;
            test.parentProductName = parentProductName;
            test.parentProductType = parentProductType;
        }
        test.servesOn = take.servesOn;
        test.isFree = isFree;
        test.courseId = take.courseId;
        test.courseName = take.courseName;
        test.isScholarship = isScholarship;
        test.isSectionalTest = isSectionalTest;
        // The fields above are filled before the instance check, whichever instance the event
        // belongs to.
        if (submitted.getActivityAddress() == activityAddress) {
            pauseTestTimerAndStop();
            if (!hasSentSubmitAnalytics) {
                Analytics.trackEvent(new ClickEvent("TestInterface", "", "Submit", isAutoSubmit ? "Auto" : "Manual"), this);
                test.liveIs = isLive;
                if (isFromPremiumCourse) {
                    CourseDetailsState attributes = new CourseDetailsState();
                    attributes.setDescription(testData.title);
                    if (testData.courseName != null) attributes.setImageUrl(testData.courseName);
                    if (isDemo) {
                        attributes.setPrice("Demo");
                    } else if (isFree) {
                        attributes.setPrice("Free");
                    } else {
                        attributes.setPrice("Paid");
                    }
                    attributes.setDuration(testData._id);
                    if (courseId != null && courseId.length() > 0) {
                        attributes.setName(courseId);
                    }
                    Target[] testTarget = testData.target;
                    if (testTarget != null && testTarget.length > 0) {
                        attributes.setTag(testTarget[0].getTitle());
                    }
                    attributes.setLevel("Test :" + testData.title);
                    attributes.setLanguage("Submit");
                    Analytics.trackEvent(new SelectTestSubmittedEvent(attributes), getBaseContext());
                } else {
                    if (courseId != null && courseId.length() > 0) {
                        CourseTestSubmittedAttributes attributes = new CourseTestSubmittedAttributes();
                        attributes.setTestName(testData.title);
                        attributes.setCourseName(testData.courseName);
                        if (isDemo) {
                            attributes.setTestType("Demo");
                        } else if (isFree) {
                            attributes.setTestType("Free");
                        } else {
                            attributes.setTestType("Paid");
                        }
                        attributes.setTestId(testData._id);
                        if (courseId != null && courseId.length() > 0) {
                            attributes.setCourseId(courseId);
                        }
                        Target[] testTarget = testData.target;
                        if (testTarget != null && testTarget.length > 0) {
                            attributes.setTargetTitle(testTarget[0].getTitle());
                        }
                        attributes.setEntityName("Test :" + testData.title);
                        attributes.setAction("Submit");
                        Analytics.trackEvent(new CourseTestSubmittedEvent(attributes), getBaseContext());
                    }
                }
                TestSubmittedEvent submittedEvent = new TestSubmittedEvent(test, isAutoSubmit ? "Auto" : "Manual", selectedLanguage,
                        fromSource, getMasterclassEvent("masterclass_test_submitted"), isPdfAvailable, "PYP", isFromPyp);
                Analytics.trackEvent(submittedEvent, this);
                hasSentSubmitAnalytics = true;
            }
            navigateAfterSubmit();
        }
    }

    /**
     * Clears loading and isSubmitting for any instance. For this one it closes the section dialog;
     * separately timed tests restart from the end of the submitted section, e.g. duration 3600
     * with sections of 1200 and section 0 submitted → 2400 left; setupUi then moves to the next
     * section.
     */
    public void onEventMainThread(SectionSubmit submit) {
        loadingView.endLoading();
        isSubmitting = Boolean.FALSE;
        if (submit.getActivityAddress() == activityAddress) {
            if (sectionSubmitDialog != null && sectionSubmitDialog.isShowing()) {
                sectionSubmitDialog.dismiss();
            }
            if (!testData.sectionTimeSharedFlag) {
                pauseTestTimerAndStop();
                int elapsedTime = 0;
                for (int i = 0; i <= currentSection; i++) {
                    elapsedTime += testData.sections[i].time;
                }
                setRemainingTime(testData.duration - elapsedTime);
            }
            setupUi("section_submit");
        }
    }

    /**
     * Resume success restarts the timer, resume error retries, and a rejected submit re-enables
     * section submit and tells the user.
     */
    public void onEventMainThread(EventSuccess response) {
        switch (response.type) {
            case TEST_RESUME_SUCCESS:
                onTestResumeSuccess();
                break;
            case TEST_RESUME_ERROR:
                retryResumeTest();
                break;
            case CANNOT_SUBMIT_TEST:
                loadingView.endLoading();
                isSubmitting = Boolean.FALSE;
                showSubmitFailedToast();
                break;
            default:
                break;
        }
    }

    /**
     * Side-list tap: jump to the question, close the pane and update the list's current question.
     */
    public void onEventMainThread(EventGoToQuestion question) {
        scrollToSection(question.section, question.position, false, true);
        closeSidePane();
        questionAdapter.setCurrentQuestion(currentSection, QuestionListUtils.getQuestionId(questions,
                computeGlobalQuestionIndex(questionPositions[currentSection], currentSection)));
    }

    /**
     * Test data arrived. Data without sections marks a load error and shows the instructions.
     * Otherwise the data is stored, languages, calculator and title are set, the data counts as
     * ready and the UI may be built. After a language change with two languages or fewer the UI is
     * rebuilt and the flag cleared, and the first arrival after instructions sends the start
     * analytics.
     */
    public void onEventMainThread(EventGsonTestResponse response) {
        if (loadingView != null) {
            loadingView.endLoading();
        }
        if (response.success) {
            TestToTake data = response.data;
            if (data != null) {
                if (data.sections == null) {
                    hasLoadError = true;
                    findViewById(R.id.test_progress).setVisibility(View.GONE);
                    findViewById(R.id.test_pause).setVisibility(View.GONE);
                    setSupportActionBar(toolbar);
                    showTestContent();
                    return;
                }
                testData = data;
                ArrayList<String> testLanguages = data.languages;
                if (testLanguages != null) {
                    languages = testLanguages;
                    hasLanguages = Boolean.TRUE;
                    // The selected language isn't offered: switch to the first listed one and
                    // fetch the questions again.
                    if (!testLanguages.contains(selectedLanguage)) {
                        String firstLanguage = selectedLanguage = response.data.languages.get(0);
                        if (!syncState.hasTestData) {
                            repository.loadTestQuestions(this, firstLanguage, getLessonId(), LoadingInterface.DUMMY);
                        }
                    }
                    showLanguageMenu();
                }

                if (testData.containsBothLanguages()) {
                    if (languages == null || languages.size() <= 2) {
                        lang = testData.lang;
                        if (!TextUtils.isEmpty(lang) && !shouldShowInstructions()) {
                            isEnglish = false;
                        }
                        updateLanguageIcon();
                    }
                }
                applyCalculatorFlags(response);
                if (testData.containsBothLanguages()) {
                    showLanguageMenu();
                }

                if (actionBar != null) {
                    actionBar.setTitle(testData.title);
                    if (subTitleText != null) {
                        subTitleText.setText(testData.title);
                    }
                    testTitle = testData.title;
                }

                syncState.hasTestData = true;
                if (syncState.isReady()) {
                    setupUi("test");
                }

                if (isLanguageChanging) {
                    if (languages == null || languages.size() <= 2) {
                        setupUi("test");
                        isLanguageChanging = Boolean.FALSE;
                    }
                }

                if (shouldStartTest) {
                    shouldStartTest = Boolean.FALSE;
                    TestToTake take = testData;
                    Target[] target = take.target;
                    if (target != null && target.length > 0) {
                        test.target = target;
                    }
                    SuperGroup[] targetSuperGroup = take.targetSuperGroup;
                    if (targetSuperGroup != null && targetSuperGroup.length > 0) {
                        test.targetSuperGroup = targetSuperGroup;
                    }
                    TargetGroup[] targetGroup = take.targetGroup;
                    if (targetGroup != null && targetGroup.length > 0) {
                        test.targetGroup = targetGroup;
                    }

                    if (courseName != null && !courseName.isEmpty()) {
                        if (isFromPremiumCourse) {
                            test.setParentProductCategory("SelectCourse");
                        } else {
                            test.setParentProductCategory("LearnCourse");
                        }
                    } else {
                        test.setParentProductCategory("TestSeries");
                    }
                    if (parentProductType.equals("Test Series")) {
                        test.parentProductId = parentProductId;
                        test.parentProductName = parentProductName;
                    }
                    test.category = category;
                    test.servesOn = take.servesOn;
                    test.isFree = isFree;
                    test.courseId = take.courseId;
                    test.courseName = take.courseName;
                    test.isScholarship = isScholarship;
                    test.isSectionalTest = isSectionalTest;
                    if (test == null) {
                        test = new Test();
                        test.title = testTitle;
                        test.id = testId;
                        test.isFree = isFree;
                        test.specificExams = null;
                        test.liveIs = isLive;
                    } else {
                        test.liveIs = isLive;
                    }
                    String currentScreen = Analytics.getCurrentScreenName();
                    if (isFromPremiumCourse) {
                        CourseInfoState courseInfoState = new CourseInfoState();
                        if (courseId != null && courseId.length() > 0) {
                            courseInfoState.setName(courseId);
                        }
                        courseInfoState.setDuration(testData._id);
                        courseInfoState.setDescription(testData.title);
                        if (testData.courseName != null) courseInfoState.setImageUrl(testData.courseName);
                        if (isDemo) {
                            courseInfoState.setPrice("Demo");
                        } else if (isFree) {
                            courseInfoState.setPrice("Free");
                        } else {
                            courseInfoState.setPrice("Paid");
                        }
                        Target[] testTarget = testData.target;
                        if (testTarget != null && testTarget.length > 0) {
                            courseInfoState.setTag(testTarget[0].getTitle());
                        }
                        courseInfoState.setLevel("Test :" + testData.title);
                        courseInfoState.setLanguage("click_tag_test_attempt");
                        Analytics.trackEvent(new SelectTestStartedEvent(courseInfoState), getBaseContext());
                    } else {
                        if (courseId != null && courseId.length() > 0) {
                            CourseTestStartedAttributes courseTestStartedAttributes = new CourseTestStartedAttributes();
                            courseTestStartedAttributes.setTestName(testData.title);
                            courseTestStartedAttributes.setCourseName(testData.courseName);
                            if (isDemo) {
                                courseTestStartedAttributes.setTestType("Demo");
                            } else if (isFree) {
                                courseTestStartedAttributes.setTestType("Free");
                            } else {
                                courseTestStartedAttributes.setTestType("Paid");
                            }
                            Target[] testTarget = testData.target;
                            if (testTarget != null)
                                courseTestStartedAttributes.setTargetTitle(testTarget[0].getTitle());
                            else
                                courseTestStartedAttributes.setTargetTitle("");

                            courseTestStartedAttributes.setTestId(testData._id);
                            if (courseId != null && courseId.length() > 0) {
                                courseTestStartedAttributes.setCourseId(courseId);
                            }
                            courseTestStartedAttributes.setEntityName("Test :" + testData.title);
                            courseTestStartedAttributes.setAction("click_tag_test_attempt");
                            Analytics.trackEvent(new CourseTestStartedEvent(courseTestStartedAttributes), getBaseContext());
                        }
                    }
                    String label = getIntent().getExtras().getString("label", "");
                    Analytics.trackEvent(new TestStartedEvent(test, selectedLanguage, currentScreen, Boolean.TRUE,
                            getMasterclassEvent("masterclass_test_started"), isPdfAvailable, "PYP", isFromPyp, label), getBaseContext());
                }
                return;
            }
        }
        // A failed response or missing data shows the message and the retry view.
        MessageHelper.showError(this, response.message);
        showErrorView();
        if (loadingView != null) {
            loadingView.endLoading();
        }
    }

    /**
     * No state, or an inactive attempt, opens the analysis screen and closes this one; in lesson
     * flows the module is also posted as already attempted and reported complete. An active state
     * sets the remaining time and may build the UI. The "in a hurry" message schedules a promotion
     * for now plus the remaining seconds and closes.
     */
    public void onEventMainThread(EventGsonTestStateResponse response) {
        if (response.success) {
            TestState data = response.data;
            if (data == null) {
                if (fromSource != null && fromSource.equals("Live Courses")) {
                    TestAnalysis2Activity.Companion.launchFromIxbeVex(this, testId);
                } else {
                    TestAnalysis2Activity.Companion.launch(this, testId);
                }
                finish();
                return;
            }
            if (!data.isActive) {
                if (fromSource != null && fromSource.equals("Live Courses")) {
                    TestAnalysis2Activity.Companion.launchFromIxbeVex(this, testId);
                } else {
                    if (isFromLessons()) {
                        ModuleAlreadyAttemptedParams params = new ModuleAlreadyAttemptedParams(testId);
                        EventBus.getDefault().post(params);
                        reportLessonCompleted();
                    }
                    TestAnalysis2Activity.Companion.launch(this, testId);
                }
                finish();
                return;
            }
            setRemainingTime(data.remainingTimeInSec);
            testState = response.data;
            syncState.hasTestState = true;
            if (syncState.isReady()) {
                setupUi("test_state");
            }
        } else if (response.message.equals(getString(com.dornerio.tbapp.resource_module.R.string.test_looks_like_you_are_in_hurry))) {
            Date date = DateFormatting.Companion.addTimeToDate(new Date(), response.data.remainingTimeInSec, TimeUnit.SECONDS);
            TestPromotionBundle bundle = isScholarship
                    ? new TestPromotionBundle(testId, -1, false, date, "TEST", "", testData.title, true, true, scholarshipId, true, true, false)
                    : new TestPromotionBundle(testId, -1, false, date, "TEST", "", testData.title, true, false, "", true, true, false);
            Pair pair = new Pair<>(this, bundle);
            TestModule.INSTANCE.sendTestChannelData(pair);
            finish();
        } else {
            MessageHelper.showError(this, response.message);
            showErrorView();
        }
    }

    /**
     * Only success matters; the returned list isn't read here, but the event can still trigger
     * setupUi.
     */
    public void onEventMainThread(EventGsonBookmarkQids qids) {
        if (qids.success) {
            qids.getBookmarkQidsList();
            if (syncState.isReady()) {
                setupUi("bookmark_q_ids");
            }
        } else {
            MessageHelper.showError(this, qids.message);
            showErrorView();
        }
    }

    /**
     * The stored responses replace the map used by every answer and visit from here on.
     */
    public void onEventMainThread(EventGsonTestResponsesResponse response) {
        if (response.success) {
            responses = response.data;
            syncState.hasResponses = true;
            if (syncState.isReady()) {
                setupUi("test_responses");
            }
        } else {
            MessageHelper.showError(this, response.message);
            showErrorView();
        }
    }

    /**
     * Answers count as ready in place of the test state.
     */
    public void onEventMainThread(EventGsonTestAnswersResponse response) {
        if (response.success) {
            syncState.hasAnswers = true;
            if (syncState.isReady()) {
                setupUi("test_answer_response");
            }
        } else {
            showErrorView();
            MessageHelper.showError(this, response.message);
        }
    }

    /**
     * A language choice as a pair of language and source screen. It is posted to the view model
     * once loading has started, and outside the instructions screen the questions are fetched
     * again in that language.
     */
    public void onEventMainThread(kotlin.Pair<String, String> request) {
        String language = selectedLanguage = request.getFirst();
        if (hasTestLoadStarted) {
            viewModel.postTestLanguage(language, testId);
        }
        if (!request.getSecond().equals("Instruction")) {
            ToastUtils.show(getBaseContext(), "Language changed to " + selectedLanguage);
            repository.loadTestQuestions(this, selectedLanguage, getLessonId(), LoadingInterface.DUMMY);
        }
    }

    /**
     * A pause chosen from the questions-left dialog closes the visit as a user pause.
     */
    public void onEventMainThread(TestPausedFromQuestionsLeftDialog event) {
        isPausedByUser = true;
        updateVisit("", true);
    }

    private void handleAnswerResult(RequestResult<Object> it) {
    }

    @Override
    public void onReviewClick() {
    }

    @Override
    public void calculatorClicked() {
    }

    @Override
    @JavascriptInterface
    public void onDislikeSolution(String solutionId) {
    }

    @Override
    public void onInactiveLikeDislikeSolution(String solutionId) {
    }

    @Override
    @JavascriptInterface
    public void onLikeSolution(String solutionId) {
    }

    @Override
    public void reportQuestion(final int position) {
    }

    @Override
    @JavascriptInterface
    public void showDetailedTimeIndicatorDialog() {
    }

    // Tracks which parts of the test have loaded before the attempt can start
    private class SubmitReadiness {
        boolean hasTestData;
        boolean hasResponses;
        boolean hasTestState;
        boolean hasAnswers;
        /**
         * True when instructions are skipped; showTestContent then does nothing unless loading
         * failed.
         */
        boolean skipInstructions;

        SubmitReadiness(boolean skipInstructions) {
            this.skipInstructions = skipInstructions;
        }

        /**
         * Needs questions and responses plus either answers or state, e.g. test data, responses
         * and state loaded → true even without answers.
         */
        boolean isReady() {
            return hasTestData && hasResponses && (hasAnswers || hasTestState);
        }
    }
}
