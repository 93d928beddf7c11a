/*
 * Lists daily quizzes and subjects for one course and hosts a course picker in the toolbar.
 * onCreate builds the list and reads the course id from the intent; the data source falls back to
 * the selected exam when that id is empty. initPresenter keeps no reference to the presenter it
 * creates, so presenter is set only through setPresenter; onStart and onStop then start and stop
 * it. The presenter calls back into the methods that switch between the list, the progress bar and
 * the error, no-network and no-quiz panels, or that open a test, subject list or promotion screen.
 * Picking another course in the spinner points the shared data source at it, restarts the
 * presenter, and saves and broadcasts the change.
 */
package com.dornerio.tbapp.android.dailyquiz.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.android.dailyquiz.list.subjectwise.DailyQuizSubjectListActivity;
import com.dornerio.tbapp.android.home.ExamSpinnerAdapter;
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity;
import app.course.CourseCatalog;
import app.goalstate.AppPreferences;
import app.quiz.DailyQuizView;
import app.quiz.QuizAnalytics;
import app.quiz.QuizListView;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizSubjectDataItem;
import com.dornerio.tbapp.models.events.EventExamChange;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams;
import com.dornerio.tbapp.revampedTest.TestAttemptActivity;
import com.dornerio.tbapp.volley.ProfileApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import de.greenrobot.event.EventBus;

public class DailyQuizListActivity extends BaseActivity implements DailyQuizView, View.OnClickListener {

    RecyclerView recyclerView;
    View emptyErrorContainer;
    View noNetworkContainer;
    View noQuizContainer;
    View progressBar;
    DailyQuizListAdapter adapter;
    private QuizListView presenter;
    private Spinner examSpinner;
    private ExamSpinnerAdapter examAdapter;
    private DailyQuizListDataSource dataSource;
    /**
     * Id of the course being shown; the spinner compares each choice with it, so picking the same
     * course again does nothing.
     */
    private String selectedCourse = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_quiz);

        recyclerView = findViewById(R.id.recycler_view);
        emptyErrorContainer = findViewById(R.id.empty_state_error_container);
        noNetworkContainer = findViewById(R.id.empty_state_no_network_container);
        noQuizContainer = findViewById(R.id.empty_state_no_quiz_container);
        progressBar = findViewById(R.id.progress_bar);

        // Both empty-state panels use the same retry id, so onClick treats them the same way.
        emptyErrorContainer.findViewById(R.id.retry).setOnClickListener(this);
        noNetworkContainer.findViewById(R.id.retry).setOnClickListener(this);

        adapter = new DailyQuizListAdapter();
        // Clicks only forward to the presenter, which chooses what to open.
        adapter.setSubjectClickListener(new DailyQuizSubjectViewHolder.OnSubjectClickListener() {

            @Override
            public void onSubjectClick(String subjectName, String subjectId) {
                presenter.showSubject(subjectName);
            }
        });
        adapter.setQuizClickListener(new DailyQuizViewHolder.OnQuizClickListener() {

            @Override
            public void onQuizClick(Test quiz) {
                presenter.showTest(quiz);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Read before the toolbar is set up, so the spinner starts on this course.
        selectedCourse = AppPreferences.getSelectedExam();
        String courseId = "";
        // A missing extra leaves courseId null; the data source then falls back to the selected
        // exam.
        if (getIntent() != null) {
            courseId = getIntent().getStringExtra("courseId");
        }

        // The presenter must exist before onStart calls start2, and the data source must exist
        // before the spinner listener can retarget it.
        initPresenter(courseId);
        inflateToolbar((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
    }

    private void setUpToolbar(LayoutInflater inflater) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView back = toolbar.findViewById(R.id.toolbar_navigation_iv);
        back.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The spinner is inflated into the toolbar and filled from the registered exams.
        examSpinner = (Spinner) inflater.inflate(R.layout.exam_spinner, toolbar, false);
        toolbar.addView(examSpinner);
        setupExamSpinner(AppPreferences.getRegisteredExams());
    }

    /**
     * Launch helper; onCreate reads the courseId extra it sets.
     */
    public static void start(Context context, String courseId) {
        Intent i = new Intent(context, DailyQuizListActivity.class);
        i.putExtra("courseId", courseId);
        context.startActivity(i);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start2();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    /**
     * Opens the attempt screen as a quiz, with title passed as the parent_id extra.
     */
    @Override
    public void openTest(String testId, String title, Test test) {
        Intent intent = new Intent(this, TestAttemptActivity.class);
        intent.putExtra("test_id", testId);
        intent.putExtra("is_quiz", true);
        intent.putExtra("parent_type", "class");
        intent.putExtra("parent_id", title);
        intent.putExtra("from", "All Quizzes");
        startActivity(intent);
    }

    @Override
    public void showSubjectTests(String subject, String redirectUrl) {

        // Positional flags for the promotion screen; only the redirect URL, the current date and
        // the subject change between calls.
        TestPromoStartParams params = new TestPromoStartParams(
                redirectUrl, -1, true, new Date(), "QUIZ",
                subject, "Quiz", false, false, true,
                false, "", false, ""
        );
        TestPromotionActivity.Launcher.start(this, params);
        overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
                com.dornerio.tbapp.resource_module.R.anim.slide_out_left);
    }

    /**
     * showLoader, hideLoader and setLoading all call this first, so switching to one of those
     * states also empties the list.
     */
    @Override
    public void showEmpty() {
        adapter.clearItems();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTestList(String category, String subject, ArrayList<Test> tests, String title, long timeRemaining) {
        DailyQuizSubjectListActivity.startWithTests(this, category, tests, title, subject, timeRemaining);
    }

    @Override
    public void setPresenter(QuizListView presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows only the generic error panel with retry, and hides the list, progress bar and other
     * panels.
     */
    @Override
    public void showLoader() {
        showEmpty();
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        emptyErrorContainer.setVisibility(View.VISIBLE);
        noNetworkContainer.setVisibility(View.GONE);
        noQuizContainer.setVisibility(View.GONE);
    }

    /**
     * Shows the no-quiz panel with the selected exam's catalogue name; the other views keep their
     * visibility.
     */
    @Override
    public void hideLoading() {
        this.noQuizContainer.setVisibility(View.VISIBLE);

        TextView noQuizMessage = noQuizContainer.findViewById(com.dornerio.tbapp.ui.R.id.no_quiz_message);
        noQuizMessage.setText(
                getResources().getString(
                        com.dornerio.tbapp.resource_module.R.string.no_quiz_available_course,
                        CourseCatalog.ExamData2.subjectNames.get(
                                AppPreferences.getSelectedExam()
                        )
                )
        );
    }

    @Override
    public void showError(String m) {
        Common.showError(this, m);
    }

    /**
     * The data source is kept in a field so the spinner listener can change its course.
     */
    private void initPresenter(String courseId) {
        dataSource = new DailyQuizListDataSource(this, courseId);
        new DailyQuizListPresenter(this, dataSource, new QuizAnalytics(this));

    }

    /**
     * Items are appended, quizzes first and then subjects, so anything already in the adapter
     * stays ahead of them.
     */
    @Override
    public void showDailyQuizzes(ArrayList<DailyQuizQuizItem> quizzes,
                                 Collection<DailyQuizSubjectDataItem> subjects) {

        for (DailyQuizQuizItem quizItem : quizzes) {
            adapter.addWithSectionTitle(quizItem);
        }
        for (DailyQuizSubjectDataItem subjectItem : subjects) {
            adapter.addWithSectionTitle(subjectItem);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Shows only the no-network panel with retry.
     */
    @Override
    public void hideLoader() {

        showEmpty();
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        emptyErrorContainer.setVisibility(View.GONE);
        noQuizContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the progress bar and hides the three panels whatever the flag is; the list's
     * visibility is left as it was.
     */
    @Override
    public void setLoading(boolean b) {
        showEmpty();
        progressBar.setVisibility(View.VISIBLE);
        emptyErrorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.GONE);
        noQuizContainer.setVisibility(View.GONE);
    }

    /**
     * Reveals the list and hides the progress bar; the panels are left untouched.
     */
    @Override
    public void showError() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retry) {
            presenter.retry();
        }
    }

    private void inflateToolbar(LayoutInflater inflater) {
        setUpToolbar(inflater);
    }

    /**
     * Turns registered exam ids into catalogue names, drops unknown ids and duplicate names, and
     * sorts them for the spinner; when no exam is selected, the spinner is left unfilled and no
     * listener is attached.
     */
    private void setupExamSpinner(ArrayList<String> coursesIds) {
        if (TextUtils.isEmpty(AppPreferences.getSelectedExam())) return;
        Set<String> courseNames = new HashSet<>();


        for (String id : coursesIds) {
            String name = CourseCatalog.ExamData2.subjectNames.get(id);
            if (name != null) {
                courseNames.add(name);
            }
        }
        ArrayList<String> examsList = new ArrayList<>(courseNames);
        Collections.sort(examsList);

        examAdapter = new ExamSpinnerAdapter(this,
                R.layout.exam_spinner_item_layout, examsList);
        examSpinner.setAdapter(examAdapter);
        // Selects the entry whose name matches the current course.
        examSpinner.setSelection(examsList.indexOf(CourseCatalog.ExamData2.subjectNames.get(selectedCourse)));
        examSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedCourseId;
                String selectedExam = parent.getItemAtPosition(position).toString();
                selectedCourseId = Common.getReverseMappedCourseId(selectedExam);
                // A name is mapped back to its id; an unmapped name or the course already shown,
                // such as the selection made at setup, does nothing.
                if (selectedCourseId != null && selectedCourseId.compareTo(selectedCourse) != 0) {
                    recyclerView.setVisibility(View.GONE);
                    // The data source is retargeted before start2 so the restart loads the new
                    // course; after that the choice is saved, sent to the profile API, posted as
                    // EventExamChange and tracked.
                    dataSource.courseId = selectedCourseId;
                    selectedCourse = selectedCourseId;
                    presenter.start2();
                    AppPreferences.setSelectedExam(selectedCourseId);
                    (new ProfileApi()).updateCurrentCourse(getApplicationContext(), selectedCourseId);
                    EventBus.getDefault().post(new EventExamChange(selectedCourseId));
                    Analytics.trackEvent(new ClickEvent("Quizzes", "", "CourseChanged",
                            parent.getItemAtPosition(position).toString()), getApplicationContext());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        examSpinner.setVisibility(View.VISIBLE);
    }

}
