/*
 * Shows the solutions of a finished daily quiz as a swipeable pager of questions, with tabs
 * coloured by each answer's outcome, and acts as the view for a SolutionPresenter. onCreate reads
 * the quiz and course ids and the starting language, wires two view models, and builds a
 * SolutionPresenterImpl over a SolutionApi. The presenter then calls back into showQuestions,
 * showLanguages, showNoQuestions and the loading methods. The current language, the language list,
 * the question list, the selected page and the lock flag are shared by these callbacks, by the
 * menu handlers and by the event handlers. Events come from two buses: the app EventBus handles
 * bookmark and report events and is disposed in onDestroy, while the greenrobot bus delivers the
 * onEventMainThread events only between onStart and onStop.
 */
package com.dornerio.tbapp.android.dailyquiz.solution;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.skydoves.balloon.Balloon;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity;
import com.dornerio.tbapp.android.practise.QuestionPagerAdapter;
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity;
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity;
import com.dornerio.tbapp.base.EventBus;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.customviews.CustomDurationViewPager;
import com.dornerio.tbapp.customviews.RecyclableTabs;
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.commonFeedback.Feedbacks;
import com.dornerio.tbapp.models.events.EventAskAFriend;
import com.dornerio.tbapp.models.events.EventGeneral;
import com.dornerio.tbapp.models.events.EventGsonLikeDislikePostResponse;
import com.dornerio.tbapp.models.events.EventQuestionBookmarked;
import com.dornerio.tbapp.models.events.EventQuestionReported;
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams;
import com.dornerio.tbapp.network.RequestResult;
import com.dornerio.tbapp.test.QuestionTypeConstants;
import com.dornerio.tbapp.volley.PracticeService;
import com.dornerio.testapp.mobileverification.MobileVerificationUtil;

import feedback.CommonFeedbackDialog;

import zoomtest.ZoomTestDialogFragment;

import quasara.FeedbackSheet;

import java.util.ArrayList;
import java.util.Date;

import app.core.NameUtils;


import app.image.ThemeUtils;
import app.image.ToastUtils;
import app.image.UiUtils;

import app.goalstate.AppPreferences;
import norrario.viewmodel.NorraRioSharedViewModel;
import app.feedback.ui.FeedbackViewModel;
import chooselanguage.ChooseLanguageSheet;

public class DailyQuizSolutionsActivity extends BaseActivity implements SolutionView, View.OnClickListener, QuestionPagerAdapter.SolutionVoteListener,
        QuestionPagerAdapter.ImageClickListener {
    private SolutionPresenter presenter;
    private Toolbar toolbar;
    private QuestionPagerAdapter pagerAdapter;
    RecyclableTabs questionTabs;

    CustomDurationViewPager questionsViewPager;
    View progressBar;
    View noNetworkContainer;
    View errorContainer;

    /**
     * Built with the stored user id when the field is initialised; onSolutionVote uses it to send
     * solution votes.
     */
    private PracticeService helper = new PracticeService(AppPreferences.getUserId());
    private MenuItem languageMenuItem, analysisMenuItem;
    ArrayList<String> languages = new ArrayList<>();
    /**
     * language is the content language currently shown; it starts from initLanguage and is
     * switched by showLanguages, showNoQuestions and the Pair event. quizId and courseId are read
     * from extras in onCreate and are null when those extras are absent.
     */
    String language = "", quizId = "", courseId = "";
    /**
     * Page the user last selected, kept up to date by the page listener; it picks the page after a
     * language reload and filters EventQuestionReported by position.
     */
    int currentPosition = 0;
    /**
     * Set by updateLanguageIcon for the visible question; while true, showNoQuestions only shows a
     * toast instead of switching language.
     */
    Boolean languageLocked = false;
    /**
     * Starting page taken from the "currentQuestion" extra; the ask-a-friend event also overwrites
     * it.
     */
    private int currentQuestion = 0;
    private String targetId = "", targetName = "";
    private NorraRioSharedViewModel solutionsViewModel;
    ArrayList<Questions.Question> questions = new ArrayList<>();
    /**
     * hasMultipleLanguages comes from the presenter's language list and chooses which branch
     * updateLanguageIcon takes. languageChangedByUser stops showQuestions from jumping back to the
     * intent's starting question after a language switch.
     */
    Boolean hasMultipleLanguages = false, languageChangedByUser = false;

    private FeedbackViewModel feedbackViewModel;
    private Balloon gotItBalloon;
    private boolean shouldShowFeedback = false;
    /**
     * Starts true, so the rating dialog on back can only appear after a feedback result arrives
     * with null data.
     */
    private Boolean hasFeedbackData = true;
    /**
     * Filled by setToolbarTitle and passed along with saved questions, the rating dialog and test
     * promotion.
     */
    private String analysisSubject = "";

    private String getCourseName() {
        if (getIntent().hasExtra("courseName")) {
            return getIntent().getStringExtra("courseName");
        } else
            return null;
    }

    /**
     * observeViewModels must already have run, so that the result of this request reaches
     * onFeedbacksLoaded through the feedback LiveData.
     */
    private void setupFeedback() {
        submitFeedbackRequest();
        shouldShowFeedback = shouldShowFeedbackFlag();
    }

    private void submitFeedbackRequest() {
        FeedbackRequestParams requestParams = new FeedbackRequestParams();
        requestParams.setDocId(quizId);
        requestParams.setType("quizzes");
        requestParams.setCollection("tests");
        requestParams.setInnerType("");
        feedbackViewModel.submitFeedback(requestParams);
    }

    private String getInstanceFrom() {
        if (getIntent().hasExtra("instanceFrom")) {
            return getIntent().getStringExtra("instanceFrom");
        }

        return "";
    }

    private boolean isFromLesson() {
        if (getIntent() == null) return false;

        if (getIntent().hasExtra("isFromLesson")) {
            return getIntent().getBooleanExtra("isFromLesson", false);
        }

        return false;
    }

    private Boolean isLive() {
        if (getIntent().hasExtra("is_live")) {
            return getIntent().getBooleanExtra("is_live", false);
        } else
            return false;
    }

    private String getLessonId() {
        if (getIntent() == null) return null;

        if (getIntent().hasExtra("lesson_id")) {
            return getIntent().getStringExtra("lesson_id");
        }

        return null;
    }

    private String getParentId() {
        if (getIntent() == null) return null;

        if (getIntent().hasExtra("parent_id")) {
            return getIntent().getStringExtra("parent_id");
        }

        return null;
    }

    /**
     * Falls back to "class" when the extra is missing, but returns null when there is no intent at
     * all.
     */
    private String getParentType() {
        if (getIntent() == null) return null;

        if (getIntent().hasExtra("parent_type")) {
            return getIntent().getStringExtra("parent_type");
        }

        return "class";
    }

    private String getSectionId() {
        if (getIntent().hasExtra("sectionId")) {
            return getIntent().getStringExtra("sectionId");
        } else {
            return null;
        }
    }

    private String getSectionName() {
        if (getIntent().hasExtra("sectionName")) {
            return getIntent().getStringExtra("sectionName");
        } else {
            return null;
        }
    }

    private Boolean shouldShowFeedbackFlag() {
        if (getIntent().hasExtra("should_show_feedback")) {
            return getIntent().getBooleanExtra("should_show_feedback", false);
        } else
            return false;
    }

    private boolean shouldShowNextActivity() {
        if (getIntent().hasExtra("shouldShowNextActivity")) {
            return getIntent().getBooleanExtra("shouldShowNextActivity", false);
        } else
            return false;
    }

    /**
     * No hasExtra check is needed, because getStringExtra returns null for a missing key.
     */
    private String getTargetId() {
        if (getIntent() == null) return null;
        return getIntent().getStringExtra("targetId");
    }

    private String getTargetName() {
        if (getIntent() == null) return null;
        return getIntent().getStringExtra("targetName");
    }

    private String getTempCourseId() {
        if (getIntent().hasExtra("tempCourseId")) {
            return getIntent().getStringExtra("tempCourseId");
        } else
            return null;
    }

    private void initViewModel() {
        solutionsViewModel = new ViewModelProvider(this).get(NorraRioSharedViewModel.class);

        feedbackViewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
    }

    private String getQuizId() {
        if (getIntent() == null) return null;

        return getIntent().getStringExtra("quizId");
    }

    private String getUserKey() {
        return NameUtils.Companion.capitalize(AppPreferences.getName());
    }

    /**
     * Both subscriptions are owned by this activity, and onDestroy disposes them through
     * EventBus.INSTANCE.dispose(this).
     */
    private void registerQuestionEvents() {
        EventBus eventBus = EventBus.INSTANCE;
        eventBus.subscribe("bookmark_question_event", this, this::onBookmarkQuestion);

        eventBus.subscribe("report_question_event", this, DailyQuizSolutionsActivity::onReportQuestionEvent);
    }

    /**
     * Picks the "liveQuizzes" type when the is_live extra is true, and fills the {student}
     * placeholder in the prompt with the capitalised display name before showing the common
     * feedback dialog.
     */
    private void showRateQuizDialog() {
        String userName = NameUtils.Companion.getDisplayName(getUserKey());

        String testType = isLive() ? "liveQuizzes" : "quizzes";
        String nameFormat = getString(R.string.rate_quiz_quality);
        CommonFeedbackExtras commonFeedbackExtras = new CommonFeedbackExtras(quizId, "tests", testType, "", analysisSubject, nameFormat.replace("{student}", userName), "Solution & Analysis - Analysis", false, "");
        CommonFeedbackDialog.Companion.show(this, getSupportFragmentManager(), commonFeedbackExtras);
    }

    /**
     * The observers are tied to this activity's lifecycle, so results are only delivered while it
     * is active.
     */
    private void observeViewModels() {
        solutionsViewModel.getPostedQuestionId().observe(this, this::onQuestionSaved);
        solutionsViewModel.getPostRemoveResult().observe(this, this::onQuestionRemoved);

        feedbackViewModel.getResult().observe(this, this::onFeedbacksLoaded);
    }

    public void showFeedbackSheet() {
        FeedbackSheet.Companion.show(this, getSupportFragmentManager(), null);
    }

    private boolean isFromLessonSubmission() {
        if (getIntent() == null) return false;

        if (getIntent().hasExtra("is_from_lesson_subm")) {
            return getIntent().getBooleanExtra("is_from_lesson_subm", false);
        }

        return false;
    }

    /**
     * Acts on the question on the visible page, so the questions list must already be loaded. The
     * event is cast to EventQuestionBookmarked; true saves the question with the current language
     * and subject, and false removes it. After either path, the mobile check runs.
     */
    private void onBookmarkQuestion(Object event) throws Exception {
        de.greenrobot.event.EventBus.getDefault().post(new EventGeneral(EventGeneral.Type.UPDATE_FILTERS));

        Questions.Question question = questions.get(questionsViewPager.getCurrentItem());

        if (((EventQuestionBookmarked) event).bookmarked) {
            solutionsViewModel.saveQuestion(question._id, true, language, "Quiz", analysisSubject, quizId);
        } else {
            solutionsViewModel.postRemovedQuestionId(question._id);
        }

        checkMobileVerification();
    }

    private void onQuestionSaved(String s) {
        ToastUtils.show(getBaseContext(), "Question Saved");
    }

    private void onQuestionRemoved(RequestResult requestResult) {
        ToastUtils.show(getBaseContext(), "Question Removed");
    }

    /**
     * Results that are not Feedbacks leave the flag unchanged. Null data means no earlier rating
     * exists, which makes onBackPressed offer the rating dialog.
     */
    private void onFeedbacksLoaded(Object o) {
        if (o instanceof Feedbacks) {
            hasFeedbackData = ((Feedbacks) o).getData() != null;
        }
    }

    private static void onReportQuestionEvent(Object event) throws Exception {

    }

    /**
     * TextUtils.isEmpty treats both a null and an empty stored number as missing, so either case
     * opens the verification dialog.
     */
    private void checkMobileVerification() {
        String mobileNumber = AppPreferences.getMobile();

        if (TextUtils.isEmpty(mobileNumber)) {
            MobileVerificationUtil.Companion.showDialog(this, getLifecycle(), getClass().getSimpleName());
        }
    }

    /**
     * The current time is used as the start date and "QUIZ" as the type. The section and course
     * extras are forwarded as read, and may be null.
     */
    private void startTestPromotion(String title, String id, String subject) {
        Date date = new Date();
        TestPromoStartParams testPromoStartParams = new TestPromoStartParams(
                title, -1, true, date, "QUIZ",
                id, subject, false, false,
                false, false, "",
                false, ""
        );

        TestPromotionActivity.Launcher.startWithSections(this, testPromoStartParams, getSectionId(), getSectionName(), getInstanceFrom(), getCourseName(), getTempCourseId());
    }

    private String getCourseId() {
        if (getIntent() == null) return null;

        return getIntent().getStringExtra("courseId");
    }

    /**
     * The back arrow routes through onBackPressed, so it runs the same feedback and navigation
     * checks as the system back key.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        UiUtils.setupBackToolbar(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.quiz), "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        View inflatedView = toolbar.findViewById(R.id.toolbar_texts);
        inflatedView.setVisibility(View.VISIBLE);
    }

    /**
     * A null list only clears the multi-language flag and keeps the old list. If the current
     * language is English or Hindi and the server does not offer it, the first offered language
     * replaces it and the presenter reloads. For example, langs ["Hindi"] with "English" selected
     * gives language "Hindi" and then changeLanguage("Hindi"). Any other current language is left
     * as it is.
     */
    @Override
    public void showLanguages(ArrayList<String> langs) {
        if (langs == null) {
            hasMultipleLanguages = false;
        } else {
            hasMultipleLanguages = langs.size() > 1;

            languages = langs;
            if (language.equals("English")) {
                if (!langs.contains("English")) {
                    language = langs.get(0);
                    presenter.changeLanguage(language);
                }
            } else if (language.equals("Hindi")) {
                if (!langs.contains("Hindi")) {
                    language = langs.get(0);
                    presenter.changeLanguage(language);
                }
            }
        }
    }

    public void loadCurrentQuestionIndex() {
        if (getIntent() == null) return;
        currentQuestion = getIntent().getIntExtra("currentQuestion", 0);
    }

    /**
     * Only records the subject for later use; it does not change the toolbar.
     */
    @Override
    public void setToolbarTitle(String title) {
        analysisSubject = title;
    }

    /**
     * Called when the current language has no questions. With exactly two languages it flips to
     * the other one; for example, ["English","Hindi"] with "English" becomes "Hindi" and the
     * presenter reloads. With three or more, it opens the language sheet with the list and the
     * current choice. With one language or none, only the user-change flag is set.
     */
    @Override
    public void showNoQuestions() {
        if (languageLocked) {
            ToastUtils.show(getBaseContext(), getString(com.dornerio.tbapp.resource_module.R.string.subject_lang));
        } else {

            languageChangedByUser = true;

            if (languages != null) {
                if (languages.size() > 1) {
                    if (languages.size() == 2) {
                        if (languages.get(0).equals(language)) {
                            language = languages.get(1);
                        } else {
                            language = languages.get(0);
                        }
                        ToastUtils.show(getBaseContext(), "Language changed to " + language);
                        presenter.changeLanguage(language);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("LanguageInfo", languages);
                        bundle.putString("ScreenName", "DailyQuizSolutionActivity");

                        if (language.length() > 0) {
                            bundle.putString("SelectedLanguage", language);
                        }

                        ChooseLanguageSheet.Companion.newInstance(bundle).show(getSupportFragmentManager(), "ChooseLanguage");
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the toolbar with the quiz title as subtitle, so the back click listener has to be
     * attached again.
     */
    @Override
    public void setTestTitle(String testTitle) {
        UiUtils.setupBackToolbar(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.quizzes), testTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showLoader() {
        progressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        noNetworkContainer.setVisibility(View.GONE);
    }

    @Override
    public void onSolutionVote(String solutionId, String state) {
        helper.voteQuestion(getBaseContext(), solutionId, state, language);
    }

    public String getFromScreen() {
        if (getIntent() == null) return null;

        return getIntent().getStringExtra("fromScreen");
    }

    @Override
    public void showError(String message) {
        Common.showMessage(this, message);
    }

    /**
     * The presenter may call this before onCreateOptionsMenu has created the item, hence the null
     * check.
     */
    @Override
    public void setLanguageToggleVisible(boolean isVisible) {
        if (languageMenuItem != null) {
            languageMenuItem.setVisible(isVisible);
        }
    }

    @Override
    public void hideLoader() {
        progressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the progress bar, and hides both empty-state containers in either case.
     */
    @Override
    public void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.GONE);
    }

    /**
     * The checks run in priority order. First, a pending rating with no existing feedback shows
     * the dialog and clears the flag, so the screen stays open and the next back press moves on.
     * Next, the shouldShowNextActivity path opens the module screen, but only when section name,
     * section id and course name are all present; otherwise it falls back to default back. Last, a
     * return from a lesson submission also opens the lesson explorer before leaving.
     */
    @Override
    public void onBackPressed() {
        if ((shouldShowFeedback) && (!hasFeedbackData)) {
            showRateQuizDialog();

            shouldShowFeedback = false;
        } else if (shouldShowNextActivity()) {
            if ((getSectionName() != null) && (getSectionId() != null) && (getCourseName() != null)) {
                finish();
                ModuleStateHandlingActivity.Launcher.start(
                        this,
                        "Quiz",
                        quizId,
                        getTempCourseId(),
                        getInstanceFrom(),
                        getSectionName(),
                        getSectionId(),
                        getCourseName(),
                        false,
                        null,
                        null
                );

                overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_left,
                        com.dornerio.tbapp.resource_module.R.anim.slide_out_right);
            } else {
                super.onBackPressed();
            }
        } else {
            if (isFromLesson() && isFromLessonSubmission()) {
                LessonsExploreActivity.Companion.start(this,
                        getCourseId(),
                        getLessonId(),
                        false,
                        false
                );
            }

            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Both the error and no-network containers use a retry view with this id, and onCreate
        // wires both of them to this listener.
        if (view.getId() == R.id.retry) {
            presenter.retry();
        }

        if (view.getId() == R.id.gotItBtn3) {
            gotItBalloon.dismiss();
        }
    }

    /**
     * The order matters: quizId, courseId and language must be read before SolutionApi is built
     * with them, the view models must exist before they are observed, and setupFeedback needs
     * quizId and the feedback view model.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_quiz_solutions);
        errorContainer = findViewById(R.id.empty_state_error_container);
        noNetworkContainer = findViewById(R.id.empty_state_no_network_container);
        progressBar = findViewById(R.id.progress_bar);
        questionTabs = findViewById(R.id.question_tabs);
        questionsViewPager = findViewById(R.id.questions_view_pager);
        TextView toolbarTitle = findViewById(R.id.toolbar_title_tv);
        TextView toolbarSubTitle = findViewById(R.id.toolbar_sub_title);
        quizId = getQuizId();
        courseId = getCourseId();
        loadCurrentQuestionIndex();

        initLanguage();
        initViewModel();
        observeViewModels();

        targetId = getTargetId();
        targetName = getTargetName();

        errorContainer.findViewById(R.id.retry).setOnClickListener(this);
        noNetworkContainer.findViewById(R.id.retry).setOnClickListener(this);

        // The new presenter is not stored here; the presenter field is only assigned through
        // setPresenter, which onStart and onCreateOptionsMenu depend on.
        new SolutionPresenterImpl(this, new SolutionApi(this, quizId, courseId, language, getLessonId(), getParentId(), getParentType()));
        questionTabs.setCustomLayout(new RecyclableTabs.TabCustomizer() {
            @Override
            public int getLayoutRes() {
                return R.layout.tabs_custom_layout;
            }

            // Called for each tab. It sets the tab title and a background circle that depends on
            // the adapter's state for that question, and always returns true so the custom layout
            // is used.
            @Override
            public boolean isCustomTab(View view, int position) {
                // Tabs are white; only unseen tabs use the theme's secondary text colour.
                int textColor = Color.WHITE;

                TextView textView = view.findViewById(R.id.textTabs);
                textView.setText(pagerAdapter.getPageTitle(position));
                Drawable drawable;

                // CORRECT, WRONG and PARTIAL use fixed drawables and SKIPPED uses a theme
                // attribute. Any other state is treated as unseen, with a themed drawable and
                // secondary text colour.
                switch (pagerAdapter.getQuestionState(position)) {
                    case CORRECT:
                        drawable = ContextCompat.getDrawable(DailyQuizSolutionsActivity.this, com.dornerio.tbapp.resource_module.R.drawable.circle_correct_drawable);
                        break;

                    case WRONG:
                        drawable = ContextCompat.getDrawable(DailyQuizSolutionsActivity.this, com.dornerio.tbapp.resource_module.R.drawable.circle_wrong_drawable);
                        break;

                    case PARTIAL:
                        drawable = ContextCompat.getDrawable(DailyQuizSolutionsActivity.this, com.dornerio.tbapp.resource_module.R.drawable.circle_partial_drawable);
                        break;

                    case SKIPPED:
                        drawable = ContextCompat.getDrawable(DailyQuizSolutionsActivity.this, ThemeUtils.getAttrResId(DailyQuizSolutionsActivity.this, com.dornerio.tbapp.resource_module.R.attr.circle_skip_drawable));
                        break;

                    default:
                        textColor = ThemeUtils.getAttrColor(DailyQuizSolutionsActivity.this, com.dornerio.tbapp.resource_module.R.attr.color_textSecondary);
                        drawable = ContextCompat.getDrawable(DailyQuizSolutionsActivity.this, ThemeUtils.getAttrResId(DailyQuizSolutionsActivity.this, com.dornerio.tbapp.resource_module.R.attr.circle_unseen_drawable));
                        break;
                }
                textView.setBackground(drawable);
                textView.setTextColor(textColor);
                return true;
            }
        });
        setupToolbar();

        registerQuestionEvents();

        setupFeedback();
    }

    /**
     * The language item is kept so updateLanguageIcon can dim it later, and the analysis action is
     * hidden for lesson flows. The presenter is then told the menu exists, so setPresenter must
     * have been called by this point.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(com.dornerio.tbapp.ui.R.menu.view_quiz, menu);
        languageMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_change_language);
        languageMenuItem.setIcon(com.dornerio.tbapp.resource_module.R.drawable.ic_universal_lang);

        if (isFromLesson()) {
            analysisMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_analysis);
            analysisMenuItem.setVisible(false);
        }

        presenter.onOptionsMenuCreated();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Drops the app-bus subscriptions made in registerQuestionEvents, and releases the adapter
     * only if showQuestions created one.
     */
    @Override
    protected void onDestroy() {
        EventBus.INSTANCE.dispose(this);
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
        super.onDestroy();
    }

    /**
     * Only the report for the currently selected page opens the dialog. The source tag is
     * "quiz-solution" when not coming from a lesson and courseId is null or empty; otherwise it is
     * "course-quiz-solution".
     */
    public void onEventMainThread(EventQuestionReported eventQuestionReported) {
        if (currentPosition == eventQuestionReported.position) {
            if ( !isFromLesson() && (courseId == null || courseId.equals("")) ) {
                pagerAdapter.showReportDialog(eventQuestionReported.position, quizId, "quiz-solution");
            } else {
                pagerAdapter.showReportDialog(eventQuestionReported.position, quizId, "course-quiz-solution");
            }
        }
    }

    /**
     * A non-negative optionPosition zooms that option's content, taken from column 1 of the parsed
     * options row in the current language. A negative value zooms the question body, with any
     * comprehension text put before it.
     */
    @Override
    public void onImageClicked(int optionPosition) {
        int qPosition = questionsViewPager.getCurrentItem();
        Questions.Question question = questions.get(qPosition);

        String content;
        if (optionPosition >= 0) {
            content = Questions.stringToArray(question.getOptionsColumn(language))[optionPosition][1];
        } else {
            String compre = question.getComprehension(language) != null && !question.getComprehension(language).isEmpty() ?
                    question.getComprehension(language) : "";
            content = compre + question.getHTMLValue(language);

        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZoomTestDialogFragment zoomTestDialogFragment = ZoomTestDialogFragment.Companion.newInstance(content, false);

                zoomTestDialogFragment.show(getSupportFragmentManager(), "ZoomTestContentDialogFragment");
            }
        });
    }

    /**
     * Both actions are handed to the presenter, and the superclass result is always returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == com.dornerio.tbapp.ui.R.id.action_change_language) {
            presenter.onChangeLanguageClicked();
        } else if (itemId == com.dornerio.tbapp.ui.R.id.action_analysis) {
            presenter.onAnalysisClicked();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The analytics screen name depends on whether fromScreen is "Live Courses". Registering with
     * greenrobot here, and unregistering in onStop, limits the onEventMainThread handlers to the
     * started state.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (getFromScreen() != null && getFromScreen().equals("Live Courses")) {
            Analytics.trackScreenChange(new EventParam("Quiz Solutions - Course"), this);
        } else {
            Analytics.trackScreenChange(new EventParam("Quiz Solutions"), this);
        }

        de.greenrobot.event.EventBus.getDefault().register(this);
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        presenter.stop();
    }

    /**
     * Has no effect until the menu item exists. Without server-reported languages, it rebuilds the
     * list from the question's own English and Hindi values. For example, a non-empty en value
     * with a null hn gives ["English"], which locks the toggle and dims the icon to alpha 130.
     * With several server languages, only a question with a subjectLang stays locked; every other
     * question is unlocked at full alpha 255.
     */
    public void updateLanguageIcon(int position) {
        if (languageMenuItem != null) {
            if (!hasMultipleLanguages) {
                if (pagerAdapter != null) {
                    languages = new ArrayList<>();
                    Questions.Question question = questions.get(position);
                    if (question.en != null) {
                        if (question.en.value != null) {
                            if (question.en.value.length() > 0) {
                                languages.add("English");
                            }
                        }
                    }
                    if (question.hn != null) {
                        if (question.hn.value != null) {

                            if (question.hn.value.length() > 0) {
                                languages.add("Hindi");
                            }

                        }
                    }

                    if (languages.size() > 1) {
                        languageLocked = false;
                        languageMenuItem.getIcon().setAlpha(255);
                    } else {
                        languageLocked = true;
                        languageMenuItem.getIcon().setAlpha(130);
                    }
                }
            } else {

                if (languages != null && languages.size() > 1) {

                    if (questions != null) {
                        Questions.Question question = questions.get(position);
                        String subjectLang = question.subjectLang;

                        // A question fixed to a subject language keeps the toggle locked
                        if (subjectLang != null && subjectLang.length() > 0) {
                            languageLocked = true;
                            languageMenuItem.getIcon().setAlpha(130);
                            return;
                        }
                    }

                    languageLocked = false;
                    languageMenuItem.getIcon().setAlpha(255);
                } else {
                    languageLocked = true;
                    languageMenuItem.getIcon().setAlpha(130);
                }
            }
        }
    }

    /**
     * The first call builds the adapter, attaches it to the pager and tabs, loads the ids and
     * questions, and chooses the start page. That page is the intent's currentQuestion unless it
     * is zero or the user changed language, and currentPosition otherwise. Later calls only retag
     * the adapter with the language and refresh it.
     */
    @Override
    public void showQuestions(ArrayList<String> ids, ArrayList<Questions.Question> questions) {
        this.questions = questions;
        if (pagerAdapter != null) {
            pagerAdapter.setSourceTag(language);
            pagerAdapter.notifyDataSetChanged();
        } else {
            pagerAdapter = new QuestionPagerAdapter(this, new ArrayList<>(), "", "",
                    true, QuestionTypeConstants.FROM.DAILY_QUIZ, this, this, language, null);

            pagerAdapter.setAttemptMode(false);
            pagerAdapter.setSourceTag(language);
            questionsViewPager.setAdapter(pagerAdapter);
            questionTabs.setViewPager(questionsViewPager);

            pagerAdapter.setQuestionIds(ids);
            pagerAdapter.mergeQuestions(questions);

            if ((currentQuestion != 0) && (!languageChangedByUser)) {
                questionsViewPager.setCurrentItem(currentQuestion);

                updateLanguageIcon(currentQuestion);
            } else {
                questionsViewPager.setCurrentItem(currentPosition);
                updateLanguageIcon(currentPosition);
            }

            pagerAdapter.notifyDataSetChanged();
        }

        questionsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tracking the page here lets a later reload and the report filter use the right
                // position, and also refreshes the lock state for the new question.
                currentPosition = position;
                updateLanguageIcon(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * A null or empty saved preference falls back to "English".
     */
    public void initLanguage() {
        language = AppPreferences.getPreferredQuizLang();
        if (language == null) {
            language = "English";
        } else {
            if (language.isEmpty()) {
                language = "English";
            }
        }
    }

    /**
     * Every branch starts test promotion with the same arguments. The activity then finishes with
     * a slide-left transition.
     */
    @Override
    public void openReport(String examId, String recentSubject) {
        if (!TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(targetName)) {
            startTestPromotion(recentSubject, examId, analysisSubject);
        } else if ((getFromScreen() != null) && getFromScreen().equals("Live Courses")) {
            startTestPromotion(recentSubject, examId, analysisSubject);
        } else {
            startTestPromotion(recentSubject, examId, analysisSubject);
        }

        finish();

        overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
                com.dornerio.tbapp.resource_module.R.anim.slide_out_left);
    }

    @Override
    public void setPresenter(SolutionPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Stores the event's position as currentQuestion and has the adapter update that page's
     * ask-a-friend text.
     */
    public void onEventMainThread(EventAskAFriend eventAskAFriend) {
        currentQuestion = eventAskAFriend.position;
        pagerAdapter.updateAskFriendText(currentQuestion, questionsViewPager);
    }

    /**
     * The state string is parsed as an integer: 1 means liked, -1 means disliked and anything else
     * shows the inactive state. Only the cached page view at the current pager position gets the
     * JavaScript call and the vote refresh.
     */
    public void onEventMainThread(EventGsonLikeDislikePostResponse eventGsonLikeDislikePostResponse) {
        final int vote = Integer.parseInt(eventGsonLikeDislikePostResponse.state);
        int position = questionsViewPager.getCurrentItem();

        for (Integer i : pagerAdapter.getViews().keySet()) {
            View view = pagerAdapter.getViews().get(i);
            if (i == position) {
                final WebView webView = view.findViewById(com.dornerio.tbapp.test.R.id.complete_webview);
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (vote == 1) {
                            webView.loadUrl("javascript:showLikeOnSolution()");


                            ToastUtils.show(getBaseContext(), "Liked this Solution");
                        } else if (vote == -1) {
                            webView.loadUrl("javascript:showDislikeOnSolution()");
                            ToastUtils.show(getBaseContext(), "Disliked this Solution");
                        } else {
                            webView.loadUrl("javascript:showInactiveLikeDislikeOnSolution()");
                        }
                    }
                });

                pagerAdapter.refreshVotes(questionsViewPager, i, vote);
            }
        }
    }

    /**
     * The first element of the pair is taken as the new language, and the presenter reloads the
     * questions in it.
     */
    public void onEventMainThread(kotlin.Pair<String, String> event) {
        language = event.getFirst();

        ToastUtils.show(getBaseContext(), "Language changed to " + language);

        presenter.changeLanguage(language);
    }
}
