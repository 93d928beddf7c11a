/*
 * Runs one quiz attempt: static starters pack the quiz's ids and flags into intent extras, and
 * onCreate reads them back into a DailyQuizAttemptData and a DailyQuizAttemptTracker that it hands
 * to a new DailyQuizAttemptPresenter2. The activity stores the presenter only when setPresenter is
 * called, and it forwards lifecycle, button, menu and page-change events to it. The presenter
 * answers through the DailyQuizAttemptPresenter methods, which fill the pager, toggle the loading,
 * error and no-network containers, and open the solutions screen. Question pages report answers,
 * reports and image taps through the QuestionPageJsBridge methods, which move onto the main thread
 * before touching the presenter or views.
 */
package com.dornerio.tbapp.android.dailyquiz.attempt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.android.dailyquiz.solution.DailyQuizSolutionsActivity;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.base_question.QuestionPageJsBridge;
import com.dornerio.tbapp.base_question.TimeFormatter;
import com.dornerio.tbapp.customviews.CustomDurationViewPager;
import com.dornerio.tbapp.customviews.RecyclableTabs;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestToTake;
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParamsForNewInterface;
import com.dornerio.tbapp.test.QuestionPagerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.goalstate.AppPreferences;
import app.image.ToastUtils;
import app.image.UiUtils;
import dailyquiz.DailyQuizAttemptViewModel;
import dailyquiz.DailyQuizAttemptViewModelFactory;
import reportquestion.ui.ReportQuestionDialogFragment;
import zoomtest.ZoomTestDialogFragment;

/**
 * The quiz attempt screen of the older quiz interface: one page per question, a countdown, and a
 * submit that opens the quiz's solutions. The presenter (DailyQuizAttemptPresenter2) drives it
 * through DailyQuizAttemptPresenter; the question pages call back through QuestionPageJsBridge.
 */
public class DailyQuizAttemptActivity extends BaseActivity implements DailyQuizAttemptPresenter, QuestionPageJsBridge {

    /**
     * Intent extra keys shared by the starters and onCreate; extras missing from a launch read
     * back as "" or false through getStringExtra and getBooleanExtra.
     */
    private static final String EXTRA_TEST_ID = "test_id";
    private static final String EXTRA_COURSE_ID = "course_id";
    private static final String EXTRA_LESSON_ID = "lesson_id";
    private static final String EXTRA_PARENT_ID = "parent_id";
    private static final String EXTRA_PARENT_TYPE = "parent_type";
    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_TEMP_COURSE_ID = "tempCourseId";
    private static final String EXTRA_COURSE_NAME = "courseName";
    private static final String EXTRA_TEST_NAME = "test_name";
    private static final String EXTRA_MAX_Q = "max_q";
    private static final String EXTRA_IS_DEMO = "is_demo";
    private static final String EXTRA_IS_FREE = "is_free";
    private static final String EXTRA_IS_FROM_LESSON = "is_from_lesson";
    private static final String EXTRA_IS_LIVE = "is_live";
    private static final String EXTRA_IS_REATTEMPT = "is_reattempt";
    private static final String EXTRA_IS_FROM_MASTERCLASS = "is_from_masterclass";
    private static final String EXTRA_EXAM_NAME = "exam_name";
    private static final String EXTRA_SECTION_ID = "sectionId";
    private static final String EXTRA_SECTION_NAME = "sectionName";

    /** Opens the quiz with the extras a TestAttemptActivity launch carried. */
    public static void start(Context context, DailyQuizAttemptActivityParamsForNewInterface params) {
        // Copies every extra from params wholesale; with null params or null extras the screen
        // opens with no extras, so testId becomes "".
        Intent intent = new Intent(context, DailyQuizAttemptActivity.class);
        if (params != null && params.extras != null) {
            intent.putExtras(params.extras);
        }
        context.startActivity(intent);
    }

    /** Opens a quiz that belongs to a lesson of some other entity (parentId of parentType). */
    public static void startNonCourseQuiz(Context context, String moduleId, String lessonId, String parentId,
                                          String parentType, String screen) {
        Intent intent = new Intent(context, DailyQuizAttemptActivity.class);
        intent.putExtra(EXTRA_TEST_ID, moduleId);
        intent.putExtra(EXTRA_LESSON_ID, lessonId);
        intent.putExtra(EXTRA_PARENT_ID, parentId);
        intent.putExtra(EXTRA_PARENT_TYPE, parentType);
        intent.putExtra(EXTRA_FROM, screen);
        // The lesson flag is derived rather than passed: any non-empty lessonId marks the launch
        // as coming from a lesson.
        intent.putExtra(EXTRA_IS_FROM_LESSON, !TextUtils.isEmpty(lessonId));
        context.startActivity(intent);
    }

    /** Opens a quiz module of a course. */
    public static void startCourseQuiz(Context context, String moduleId, String courseId, String lessonId,
                                       String tempCourseId, String courseName, boolean isDemo, String maxQ,
                                       String moduleName, String screen, boolean isFromLesson) {
        Intent intent = new Intent(context, DailyQuizAttemptActivity.class);
        intent.putExtra(EXTRA_TEST_ID, moduleId);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_LESSON_ID, lessonId);
        intent.putExtra(EXTRA_TEMP_COURSE_ID, tempCourseId);
        intent.putExtra(EXTRA_COURSE_NAME, courseName);
        intent.putExtra(EXTRA_IS_DEMO, isDemo);
        intent.putExtra(EXTRA_MAX_Q, maxQ);
        intent.putExtra(EXTRA_TEST_NAME, moduleName);
        intent.putExtra(EXTRA_FROM, screen);
        intent.putExtra(EXTRA_IS_FROM_LESSON, isFromLesson);
        context.startActivity(intent);
    }

    /** Moves the presenter to the page a tab or a swipe selected (see TabSelectionListener). */
    final class PageNavigator {
        /**
         * Records the position before notifying, so onImageClicked and showNext use the new page
         * even while the presenter is not yet set and the notify is skipped.
         */
        void goToPosition(int position) {
            currentPosition = position;
            if (presenter != null) {
                presenter.scrollToQuestion(position);
            }
        }
    }

    /**
     * Non-static inner instance, so it writes this activity's currentPosition and reaches its
     * presenter field.
     */
    final PageNavigator pageNavigator = new PageNavigator();

    /**
     * Filled only by setPresenter; onCreate constructs DailyQuizAttemptPresenter2 but keeps no
     * reference to it, so this stays null until that call happens.
     */
    private DailyQuizAttemptView presenter;
    private DailyQuizAttemptViewModel viewModel;
    private QuestionPagerAdapter pagerAdapter;
    private Toolbar toolbar;
    private TextView timerView;
    private RecyclableTabs questionTabs;
    private CustomDurationViewPager questionsViewPager;
    private View progressBar;
    private View errorContainer;
    private View noNetworkContainer;
    private View submitButton;
    private View nextButton;
    private MenuItem languageMenuItem;

    /**
     * Replaced wholesale by loadQuestions; onImageClicked indexes it with currentPosition.
     */
    private ArrayList<TestQuestion> questions = new ArrayList<>();
    /**
     * Language names from showOptions, cycled by the language menu item.
     */
    private ArrayList<String> languages = new ArrayList<>();
    private String testId = "";
    /**
     * Starts as "English" and is replaced by the stored preference when that is non-empty.
     */
    private String language = "English";
    /**
     * Page last passed to pageNavigator; showNext and onImageClicked read it.
     */
    private int currentPosition = 0;
    /**
     * Set by close and showFinish; once true, back no longer asks the presenter for the submit
     * dialog.
     */
    private boolean finishing = false;

    /**
     * Maps both a null intent and a missing key to "", so callers test extras with
     * TextUtils.isEmpty rather than null checks.
     */
    private String getStringExtra(String key) {
        String value = getIntent() == null ? null : getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    private boolean getBooleanExtra(String key) {
        return getIntent() != null && getIntent().getBooleanExtra(key, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_quiz_attempt);

        toolbar = findViewById(R.id.toolbar);
        timerView = findViewById(R.id.timer_tv);
        questionTabs = findViewById(R.id.question_tabs);
        questionsViewPager = findViewById(R.id.questions_view_pager);
        progressBar = findViewById(R.id.progress_bar);
        errorContainer = findViewById(R.id.empty_state_error_container);
        noNetworkContainer = findViewById(R.id.empty_state_no_network_container);
        submitButton = findViewById(R.id.submit_button);
        nextButton = findViewById(R.id.next_button);

        setSupportActionBar(toolbar);
        UiUtils.setupBackToolbar(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.quiz),
                getStringExtra(EXTRA_TEST_NAME)).setOnClickListener(v -> onBackPressed());

        // Both empty-state containers share the same retry action on the presenter.
        errorContainer.findViewById(R.id.retry).setOnClickListener(v -> presenter.retry());
        noNetworkContainer.findViewById(R.id.retry).setOnClickListener(v -> presenter.retry());
        // The submit button's action is hideTimer on the presenter, while the next button asks for
        // the result.
        submitButton.setOnClickListener(v -> presenter.hideTimer());
        nextButton.setOnClickListener(v -> presenter.showResult());
        questionTabs.setOnPageChangeListener(new TabSelectionListener(this, questionTabs));

        viewModel = new ViewModelProvider(this, new DailyQuizAttemptViewModelFactory()).get(DailyQuizAttemptViewModel.class);

        testId = getStringExtra(EXTRA_TEST_ID);
        String prefLanguage = AppPreferences.getPrefLanguage();
        if (!TextUtils.isEmpty(prefLanguage)) {
            language = prefLanguage;
        }

        String courseId = getStringExtra(EXTRA_COURSE_ID);
        // A non-course quiz supplies its own parent; otherwise the course id stands in as parent,
        // so a course quiz with courseId "c1" and no parent extra gets parentId "c1".
        String parentId = !TextUtils.isEmpty(getStringExtra(EXTRA_PARENT_ID)) ? getStringExtra(EXTRA_PARENT_ID) : courseId;
        String parentType = getStringExtra(EXTRA_PARENT_TYPE);
        String screen = getStringExtra(EXTRA_FROM);
        boolean isLive = getBooleanExtra(EXTRA_IS_LIVE);

        // Empty parentId and parentType go in as null rather than "", so the data object sees
        // absent values.
        DailyQuizAttemptData data = new DailyQuizAttemptData(this, testId, language, null,
                getBooleanExtra(EXTRA_IS_REATTEMPT), null, getStringExtra(EXTRA_TEST_NAME), language,
                courseId, getStringExtra(EXTRA_LESSON_ID),
                TextUtils.isEmpty(parentId) ? null : parentId,
                TextUtils.isEmpty(parentType) ? null : parentType);
        // The third boolean is true exactly when a course id was supplied.
        DailyQuizAttemptTracker tracker = new DailyQuizAttemptTracker(this, courseId, parentId,
                getStringExtra(EXTRA_COURSE_NAME), screen, getBooleanExtra(EXTRA_IS_FREE),
                getBooleanExtra(EXTRA_IS_DEMO), !TextUtils.isEmpty(courseId),
                getBooleanExtra(EXTRA_IS_FROM_MASTERCLASS), screen, "", getStringExtra(EXTRA_EXAM_NAME),
                false, "");
        new DailyQuizAttemptPresenter2(this, this, data, tracker, isLive, language);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Relies on setPresenter having run during onCreate, as the presenter is used here without
        // a null check.
        presenter.start2();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Skipped once the quiz is finishing, so a back press after submit or close only goes to
        // the default back handling.
        if (!finishing) {
            presenter.showSubmitDialog();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.dornerio.tbapp.ui.R.menu.view_quiz, menu);
        // The item is kept so showOptions can toggle it later; it is null until the menu is
        // created.
        languageMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_change_language);
        MenuItem analysisMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_analysis);
        if (analysisMenuItem != null) {
            // The analysis action from the shared quiz menu is never shown on this screen.
            analysisMenuItem.setVisible(false);
        }
        // Called here and in showOptions because the menu and the language list can arrive in
        // either order.
        updateLanguageMenu();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.dornerio.tbapp.ui.R.id.action_change_language && languages.size() > 1) {
            // Cycles through the list: with ["English","Hindi"], English at 0 gives (0+1)%2 = 1,
            // Hindi, and Hindi gives (1+1)%2 = 0, back to English; a language not in the list
            // gives indexOf -1, so the first entry.
            int next = (languages.indexOf(language) + 1) % languages.size();
            language = languages.get(next);
            ToastUtils.show(this, getString(R.string.language_changed_to) + " " + language);
            // The new language is posted for this test id and then passed to the presenter's
            // showToast.
            viewModel.postTestLanguage(language, testId);
            presenter.showToast(language);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateLanguageMenu() {
        if (languageMenuItem != null) {
            // A single language leaves nothing to switch to, so the item shows only for two or
            // more.
            languageMenuItem.setVisible(languages.size() > 1);
        }
    }

    // DailyQuizAttemptPresenter: what the presenter asks of the screen

    @Override
    public void setPresenter(DailyQuizAttemptView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void close() {
        // Marks the screen as finishing before finish(), so a back press on the way out does not
        // ask for the submit dialog again.
        finishing = true;
        finish();
    }

    @Override
    public void showTest(TestToTake ett) {
        setLoading(false);
        // Keeps the title from the launch extras unless the loaded test has a non-empty title of
        // its own.
        if (ett != null && !TextUtils.isEmpty(ett.title)) {
            UiUtils.setupBackToolbar(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.quiz), ett.title)
                    .setOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    public void showOptions(ArrayList<String> options) {
        // A null list becomes empty, which hides the language item and makes the menu handler
        // ignore taps.
        languages = options == null ? new ArrayList<>() : options;
        updateLanguageMenu();
    }

    @Override
    public void showQuestionAt(int index) {
        // Ignores index and refreshes the whole tab strip through its adapter; does nothing before
        // loadQuestions has set the pager.
        if (questionTabs.getAdapter() != null) {
            questionTabs.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showNext() {
        // Advances only when a later page exists: on the last of 10 pages (position 9) nothing
        // moves.
        if (pagerAdapter != null && currentPosition + 1 < pagerAdapter.getCount()) {
            questionsViewPager.setCurrentItem(currentPosition + 1);
        }
    }

    @Override
    public void updateTimer(int hours, int mins, String event) {
        // Only the hours value goes to the formatter; mins and event are not used here.
        timerView.setText(TimeFormatter.Companion.formatTime(hours, false));
    }

    @Override
    public void setTimerVisible(boolean visible) {
        timerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // Despite the name, this changes the button's visibility, while showFinish is what
        // disables it.
        submitButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSchedule(String timezone, String startTime, Date startDate, String event) {
        // English month names and a 12-hour clock with an AM/PM marker, substituted for the {date}
        // placeholder in the message.
        String date = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(startDate);
        ToastUtils.show(this, getString(R.string.result_out_on_x).replace("{date}", date));
    }

    @Override
    public void showMessage(String string, String title, boolean cancel) {
        String lessonId = getStringExtra(EXTRA_LESSON_ID);
        String parentId = getStringExtra(EXTRA_PARENT_ID);
        String parentType = getStringExtra(EXTRA_PARENT_TYPE);
        // Only a non-cancelled finish of a quiz opened from a lesson posts the module as
        // "completed", with the course id standing in when no parent id was given.
        if (!cancel && !TextUtils.isEmpty(lessonId)) {
            viewModel.postLessonEntityModuleProgress(lessonId,
                    TextUtils.isEmpty(parentId) ? getStringExtra(EXTRA_COURSE_ID) : parentId,
                    "completed", string, parentType);
        }
        Intent intent = new Intent(this, DailyQuizSolutionsActivity.class);
        // The string argument is used as the quiz id, both for the progress post and for the
        // solutions screen.
        intent.putExtra("quizId", string);
        intent.putExtra("courseId", getStringExtra(EXTRA_COURSE_ID));
        intent.putExtra("courseName", getStringExtra(EXTRA_COURSE_NAME));
        intent.putExtra("tempCourseId", getStringExtra(EXTRA_TEMP_COURSE_ID));
        intent.putExtra("lesson_id", lessonId);
        intent.putExtra("parent_id", parentId);
        if (!TextUtils.isEmpty(parentType)) {
            intent.putExtra("parent_type", parentType);
        }
        // Read straight from the intent, so these two can be null, unlike the other extras, which
        // go through getStringExtra.
        intent.putExtra("sectionId", getIntent().getStringExtra(EXTRA_SECTION_ID));
        intent.putExtra("sectionName", getIntent().getStringExtra(EXTRA_SECTION_NAME));
        intent.putExtra("fromScreen", getStringExtra(EXTRA_FROM));
        intent.putExtra("is_live", getBooleanExtra(EXTRA_IS_LIVE));
        intent.putExtra("isFromLesson", getBooleanExtra(EXTRA_IS_FROM_LESSON));
        // Both submission-only flags are false when the message came from a cancel.
        intent.putExtra("is_from_lesson_subm", !cancel && getBooleanExtra(EXTRA_IS_FROM_LESSON));
        intent.putExtra("should_show_feedback", !cancel);
        startActivity(intent);
    }

    @Override
    public void showTitle(String title) {
        // Opens the report dialog for this test and the current language, with the string passed
        // in as its first argument.
        ReportQuestionDialogFragment.newInstance(title, testId, "", language, 0)
                .show(getSupportFragmentManager(), "ReportQuestionDialogFragment");
    }

    @Override
    public void showFinish() {
        // Marks finishing, shows the progress bar and disables both buttons so the quiz cannot be
        // sent twice.
        finishing = true;
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);
        nextButton.setEnabled(false);
    }

    @Override
    public void onTimeUp() {
        // "No" only closes the dialog; "Yes" hands over to the presenter's showProgress.
        new AlertDialog.Builder(this)
                .setMessage(R.string.are_you_sure_you_want_to_submit)
                .setPositiveButton(R.string.yes, (dialog, which) -> presenter.showProgress())
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    public void loadQuestions(int index, ArrayList<TestQuestion> questions, Map<String, TestResponse> responses) {
        this.questions = questions;
        // A new adapter is built each time, so a reload replaces all pages and their saved
        // responses.
        pagerAdapter = new QuestionPagerAdapter(this, this, questions, responses, testId);
        questionsViewPager.setAdapter(pagerAdapter);
        questionTabs.setViewPager(questionsViewPager);
        // Clamps an index outside the list to the first page: index 5 with 3 questions gives 0,
        // and so does -1.
        int position = index < 0 || index >= questions.size() ? 0 : index;
        questionsViewPager.setCurrentItem(position);
        // Called directly after setCurrentItem, so currentPosition and the presenter end up on the
        // clamped page.
        pageNavigator.goToPosition(position);
    }

    @Override
    public void showLoader() {
        // Despite the name, this hides the progress bar and shows the error container.
        progressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        noNetworkContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideLoader() {
        // Shows the no-network container, with the progress bar and error container hidden.
        progressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void setLoading(boolean loading) {
        // Clearing both empty states here means any loading change also removes an error or
        // no-network screen.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.GONE);
    }

    // QuestionPageJsBridge: called by the question pages, off the main thread

    @Override
    public void onAnswered(int questionIndex, String markedOption, String[] answerMarked) {
        // Bridge calls arrive off the main thread, so the presenter call is posted to the UI
        // thread.
        runOnUiThread(() -> presenter.onAnswered(questionIndex, markedOption, answerMarked));
    }

    @Override
    public void reportQuestion(int id) {
        runOnUiThread(() -> presenter.reportQuestion(id));
    }

    @Override
    public void onImageClicked(int index) {
        // Ignores taps before questions are loaded or when the stored position is past the end of
        // the list.
        if (currentPosition >= questions.size()) return;
        TestQuestion question = questions.get(currentPosition);
        // An index of zero or more opens that option's content, the second field of its entry in
        // the options column; a negative index opens the comprehension (or "" when empty) followed
        // by the question HTML.
        String content = index >= 0 ? Questions.stringToArray(question.getOptionsColumn(language))[index][1]
                : (TextUtils.isEmpty(question.getComprehension(language)) ? "" : question.getComprehension(language))
                + question.getHTMLValue(language);
        // The content is built on the calling thread and only the dialog is posted to the UI
        // thread.
        runOnUiThread(() -> ZoomTestDialogFragment.Companion.newInstance(content, false)
                .show(getSupportFragmentManager(), "ZoomTestContentDialogFragment"));
    }

    /**
     * Bookmarks do nothing on this screen.
     */
    @Override
    public void setBookmark(int id, boolean bookmark) {
    }

    /**
     * Tips-video taps do nothing here.
     */
    @Override
    public void onTipsVideoClicked(String videoId, String topicId, String topic, String category, String yId, String title) {
    }

    /**
     * Calculator taps do nothing here.
     */
    @Override
    public void calculatorClicked() {
    }

    @Override
    public void stopParentScroll() {
        // Stops the pager from taking over a gesture that started inside a question page.
        runOnUiThread(() -> questionsViewPager.requestDisallowInterceptTouchEvent(true));
    }

    @Override
    public boolean shouldMarkOption(int option) {
        // Every option may be marked.
        return true;
    }

    @Override
    public void showDialogPopup(int count) {
    }

    @Override
    public void showDetailedTimeIndicatorDialog() {
    }

    @Override
    public void testingClick(int questionIndex, String text) {
    }

    @Override
    public void onDislikeSolution(String solutionId) {
    }

    @Override
    public void onLikeSolution(String expertSolutionId) {
    }

    @Override
    public void onInactiveLikeDislikeSolution(String expertSolutionId) {
    }
}
