/*
 * Shows one subject's quizzes, received through the launching intent, as a single list with
 * today's quizzes first, and sends taps on them to the presenter. onCreate wires the toolbar,
 * views, adapter and filter manager, then builds the presenter with a model and analytics. The
 * presenter then drives this screen through the view methods below: it fills the list and the
 * count, shows the loading, empty, no-match and error states, and opens a quiz or its results.
 */
package com.dornerio.tbapp.android.dailyquiz.list.subjectwise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dailyquiz.adapter.DailyQuizAdapter;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams;
import com.dornerio.tbapp.revampedTest.TestAttemptActivity;

import java.util.ArrayList;
import java.util.Date;

/**
 * The quizzes of one subject of the daily quiz list: today's and the others in one list, with a
 * filter by status and subject. A quiz not attempted yet opens to be taken, an attempted one opens
 * its results.
 */
public class DailyQuizSubjectListActivity extends BaseActivity implements SubjectWiseView {

    /**
     * Keys shared by startWithTests and onCreate. If one is renamed on only one side, that extra
     * is not read and onCreate falls back to its default: null for the strings, the device clock
     * for the time.
     */
    private static final String EXTRA_COURSE_ID = "courseId";
    private static final String EXTRA_TESTS = "tests";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SUBJECT = "subject";
    private static final String EXTRA_CURRENT_TIME = "currentTime";

    private SubjectWisePresenter presenter;
    private DailyQuizAdapter adapter;
    private DailyQuizFilterManager filterManager;
    private RecyclerView recyclerView;
    private View progressBar;
    private View emptyView;
    private View noQuizOnFilterView;
    private TextView countView;

    /**
     * Opens the subject's quizzes; currentTime is the server time (seconds) of the list they came
     * from, which decides which quizzes count as today's.
     */
    public static void startWithTests(Context context, String courseId, ArrayList<Test> tests, String title,
                                      String subject, long currentTime) {
        Intent intent = new Intent(context, DailyQuizSubjectListActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putParcelableArrayListExtra(EXTRA_TESTS, tests);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SUBJECT, subject);
        intent.putExtra(EXTRA_CURRENT_TIME, currentTime);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_quiz_subject_list);

        Intent intent = getIntent();
        String courseId = intent.getStringExtra(EXTRA_COURSE_ID);
        String title = intent.getStringExtra(EXTRA_TITLE);
        ArrayList<Test> tests = intent.getParcelableArrayListExtra(EXTRA_TESTS);
        // Without the extra the device clock is used, divided by 1000 to keep seconds like the
        // server time: 1,700,000,000,123 ms becomes 1,700,000,000.
        long currentTime = intent.getLongExtra(EXTRA_CURRENT_TIME, System.currentTimeMillis() / 1000);

        Toolbar toolbar = findViewById(R.id.daily_quiz_subject_toolbar);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back);
        // The toolbar's back arrow behaves like the system back.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        countView = findViewById(R.id.daily_quiz_subject_count_tv);
        progressBar = findViewById(R.id.daily_quiz_subject_progress);
        emptyView = findViewById(R.id.daily_quiz_subject_empty_tv);
        noQuizOnFilterView = findViewById(R.id.daily_quiz_subject_no_filter_match_tv);
        recyclerView = findViewById(R.id.daily_quiz_subject_rv);

        adapter = new DailyQuizAdapter();
        // The filter manager places its panel in this container. The same instance goes to the
        // adapter, the filter button and, in showQuizzes, the quiz data.
        filterManager = new DailyQuizFilterManager(getSupportFragmentManager(), R.id.daily_quiz_subject_filter_container);
        adapter.setSubjectFilter(filterManager);
        // A changed filter runs the list through it again.
        filterManager.setListener(() -> adapter.getFilter().filter(""));
        // The presenter field is read when a tap happens, so setPresenter must have run before any
        // tap.
        adapter.setListener(test -> presenter.onTestSelected(test));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.daily_quiz_subject_filter_btn).setOnClickListener(v -> filterManager.showFilterDialog());

        // The new presenter is not kept in a variable here. The presenter field is assigned only
        // in setPresenter.
        new SubjectWisePresenterImpl(this,
                new DailyQuizSubjectModel(this, courseId, title, tests, currentTime),
                new DailyQuizAnalytics(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, so coming back from a quiz or its results starts the
        // presenter again.
        presenter.start2();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void setPresenter(SubjectWisePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showQuizzes(ArrayList<DailyQuizQuizItem> quizzesToday, ArrayList<DailyQuizQuizItem> quizzesOther) {
        // Null lists become empty ones, so the adapter and the filter manager always receive
        // lists.
        ArrayList<DailyQuizQuizItem> today = quizzesToday != null ? quizzesToday : new ArrayList<>();
        ArrayList<DailyQuizQuizItem> other = quizzesOther != null ? quizzesOther : new ArrayList<>();
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Clearing first makes a repeated call replace the rows instead of appending. Today's
        // quizzes are added before the others so they come first, and the filter manager gets the
        // same two lists.
        adapter.clearQuizzes();
        adapter.addQuizzes(today);
        adapter.addQuizzes(other);
        filterManager.setData(today, other);
    }

    @Override
    public void showQuizCount(String categoryName, int count) {
        // count both picks the plural form and fills the first placeholder; categoryName fills the
        // second.
        countView.setText(getResources().getQuantityString(R.plurals.daily_quiz_subject_count, count, count, categoryName));
    }

    @Override
    public void openResults(String courseId, String quizId) {
        // The arguments are positional. Only quizId and courseId vary, and the date is the moment
        // the results are opened.
        TestPromoStartParams params = new TestPromoStartParams(
                quizId, -1, true, new Date(), "QUIZ",
                courseId, "Quiz", false, false, true,
                false, "", false, ""
        );
        TestPromotionActivity.Launcher.start(this, params);
    }

    @Override
    public void openTest(String testId, String courseId, Test test) {
        // Launches the attempt screen as a quiz whose parent is the course. "Subject Quizzes" is
        // the same name this screen's analytics log for its screen view.
        Intent intent = new Intent(this, TestAttemptActivity.class);
        intent.putExtra("test_id", testId);
        intent.putExtra("is_quiz", true);
        intent.putExtra("parent_type", "class");
        intent.putExtra("parent_id", courseId);
        intent.putExtra("from", "Subject Quizzes");
        startActivity(intent);
    }

    @Override
    public void showEmptyState() {
        // Clearing keeps no stale rows behind the hidden list. showQuizzes makes the list visible
        // again and hides the empty view.
        adapter.clearQuizzes();
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoQuizOnFilter() {
        noQuizOnFilterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoQuizOnFilter() {
        noQuizOnFilterView.setVisibility(View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
        // setLoading, showLoader and hideLoader all drive the same progress view, so whichever
        // runs last decides what shows.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // Null or empty messages show nothing.
        if (message != null && !message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
