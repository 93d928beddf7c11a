package com.dornerio.tbapp.android.practise;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.customviews.CustomDurationViewPager;
import com.dornerio.tbapp.customviews.RecyclableTabs;
import com.dornerio.tbapp.models.events.EventGoToQuestion;
import com.dornerio.tbapp.models.events.EventGsonQuestions;
import com.dornerio.tbapp.models.events.EventQuestionBookmarked;
import com.dornerio.tbapp.models.events.EventQuestionReported;
import com.dornerio.tbapp.models.misc.Chapter;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.QuestionResponse;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.volley.PracticeService;

import java.util.ArrayList;

import app.goalstate.AppPreferences;
import app.image.UiUtils;
import dao.RecentChaptersDao;
import de.greenrobot.event.EventBus;
import jz.SoundPlayer;
import norrario.viewmodel.NorraRioSharedViewModel;
import quasara.FeedbackSheet;
import zoomtest.ZoomTestDialogFragment;

/**
 * Practice screen for one chapter, opened by Common.openChapterPractice with the chapter as the
 * "chapter" extra. The chapter goes to the top of the selected exam's recent chapters; its
 * questions load from the practice service a page of 20 at a time into the question pager, and
 * each answer is saved and synced through the same service. The pager's page changes go to
 * TabChangeListener through the question tabs; the question drawer lists the questions and a tapped one
 * is shown.
 */
public class PracticeActivity extends BaseActivity implements PracticeHostCallbacks,
        QuestionPagerAdapter.SolutionVoteListener {

    private static final int PAGE_SIZE = 20;

    Chapter chapter;
    /** The selected exam's id: the practice course of the chapter's requests. */
    String sessionId;
    PracticeService practiceService;
    PracticeQuestionView questionsAdapter;
    CustomDurationViewPager pager;
    private RecyclableTabs tabs;
    View lockIcon;
    DrawerLayout drawerLayout;
    PracticeQuestionsNavigationDrawerFragment questionNavigator;
    int currentIndex = -1;
    int visitedCount;
    private ProgressBar progressBar;
    private View errorState;
    private final ArrayList<String> questionIds = new ArrayList<>();
    private String language;
    SoundPlayer sound;
    private NorraRioSharedViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dornerio.tbapp.R.layout.activity_review);

        chapter = (Chapter) getIntent().getSerializableExtra("chapter");
        if (chapter == null) {
            finish();
            return;
        }
        sessionId = AppPreferences.getSelectedExam();
        language = AppPreferences.getPrefLanguage();
        new RecentChaptersDao(this).add(sessionId, chapter);

        Toolbar toolbar = findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        UiUtils.setupBackToolbar(toolbar, chapter.chapterName, "").setOnClickListener(v -> onBackPressed());

        progressBar = findViewById(com.dornerio.tbapp.R.id.progress_review);
        progressBar.setVisibility(View.VISIBLE);
        errorState = findViewById(com.dornerio.tbapp.R.id.empty_state_questions_container);
        errorState.findViewById(com.dornerio.tbapp.R.id.retry).setOnClickListener(v -> {
            errorState.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            practiceService.fetchQuestions(this, sessionId, chapter.chapterId, 0, LoadingInterface.DUMMY);
        });

        practiceService = new PracticeService(AppPreferences.getUserId());
        viewModel = new ViewModelProvider(this).get(NorraRioSharedViewModel.class);
        questionsAdapter = new PracticeQuestionView(this, questionIds, chapter.chapterId,
                chapter.chapterName, this, language);
        pager = findViewById(com.dornerio.tbapp.R.id.view_pager);
        pager.setAdapter(questionsAdapter);
        lockIcon = findViewById(com.dornerio.tbapp.R.id.locked_iv);
        drawerLayout = findViewById(com.dornerio.tbapp.R.id.practice_navigation_drawer_container);
        questionNavigator = (PracticeQuestionsNavigationDrawerFragment) getSupportFragmentManager()
                .findFragmentById(com.dornerio.tbapp.R.id.practice_navigation_drawer_fragment);
        // The drawer's filter narrows the pages as it narrows its rows (a tapped row posts its filtered
        // position); applying, clearing or cancelling it asks nothing more of this screen.
        questionNavigator.setFilterHelper(new QuestionFilter(questionIds, questionsAdapter.questionsById,
                questionsAdapter::setVisibleIndices));
        questionNavigator.setListener(new PracticeQuestionsNavigationDrawerFragment.PracticeFilterListener() {
            @Override
            public void onDrawerClosed() {
            }

            @Override
            public void onFiltersApplied(int numFilters) {
            }

            @Override
            public void onFiltersCleared() {
            }
        });
        tabs = findViewById(com.dornerio.tbapp.R.id.tabs);
        tabs.setOnPageChangeListener(new TabChangeListener(this, tabs));
        tabs.setViewPager(pager);

        findViewById(com.dornerio.tbapp.R.id.previous_cl).setOnClickListener(v -> {
            if (pager.getCurrentItem() > 0)
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        });
        findViewById(com.dornerio.tbapp.R.id.next_cl).setOnClickListener(v -> {
            if (pager.getCurrentItem() < questionIds.size() - 1)
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        });

        practiceService.fetchQuestions(this, sessionId, chapter.chapterId, 0, LoadingInterface.DUMMY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppPreferences.isSoundEnabled()) {
            sound = new SoundPlayer(this, 3);
            sound.start();
            sound.load(com.dornerio.tbapp.ui.R.raw.correct_answer);
            sound.load(com.dornerio.tbapp.ui.R.raw.wrong_answer);
        }
    }

    @Override
    protected void onPause() {
        if (sound != null) {
            sound.release();
            sound = null;
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (questionsAdapter != null)
            questionsAdapter.release();
        super.onDestroy();
    }

    /**
     * A page of the chapter's questions: appended to the pager, numbered on from the pages before; a
     * full page asks for the next one. A failure before any question shows the error state with its
     * message.
     */
    public void onEventMainThread(EventGsonQuestions event) {
        progressBar.setVisibility(View.GONE);
        if (!event.success || event.data == null || event.data.questions == null) {
            if (questionIds.isEmpty()) {
                ((TextView) errorState.findViewById(com.dornerio.tbapp.R.id.message_tv)).setText(event.message);
                errorState.setVisibility(View.VISIBLE);
            }
            return;
        }
        for (Questions.Question question : event.data.questions) {
            questionIds.add(question._id);
            question.pageNumber = questionIds.size(); // 1-based, in the chapter's order, as the class practice numbers its questions
        }
        questionsAdapter.mergeQuestions(event.data.questions);
        questionsAdapter.setQuestionIds(questionIds);
        questionsAdapter.notifyDataSetChanged();
        questionNavigator.setQuestionOrder(questionIds);
        questionNavigator.updateQuestions(questionsAdapter.questionsById);
        // The pager reports no selection for its first page, so the first page of questions
        // selects it by hand.
        if (event.skip == 0)
            tabs.getOnPageChangeListener().onPageSelected(0);
        if (event.data.questions.size() == PAGE_SIZE) {
            practiceService.fetchQuestions(this, sessionId, chapter.chapterId, event.skip + PAGE_SIZE,
                    LoadingInterface.DUMMY);
        }
    }

    /** A question tapped in the question drawer: the pager moves to it and the drawer closes. */
    public void onEventMainThread(EventGoToQuestion event) {
        pager.setCurrentItem(event.position, true);
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    /** A question's flag opens the report dialog, as in RevisionActivity, the pager's other host. */
    public void onEventMainThread(EventQuestionReported event) {
        questionsAdapter.showCommentDialog(event.position, pager, "", "");
    }

    /** A question's bookmark saves it, or a second tap unsaves it, as in RevisionActivity. */
    public void onEventMainThread(EventQuestionBookmarked event) {
        if (event.bookmarked)
            viewModel.saveQuestion(event.question._id, true, language, "Practice", event.question.getQuestionTitle(), chapter.chapterId);
        else
            viewModel.postRemovedQuestionId(event.question._id);
    }

    /** Adds the time spent on the page being left to its question's response. */
    void savePendingState() {
        questionsAdapter.addQuestionTime(currentIndex);
    }

    /** The pager shows the selected question's page itself; nothing more is shown here. */
    void showQuestion(Questions.Question question) {
    }

    /** Called by the question pager every 30 questions practised: asks for feedback. */
    public void onQuestionsPracticedMilestone() {
        FeedbackSheet.Companion.show(this, getSupportFragmentManager(), null);
    }

    @Override
    public boolean shouldMarkCorrect() {
        return false;
    }

    @Override
    public boolean isFirstAttempt() {
        return true;
    }

    /** An answer plays the correct or wrong sound (1 or 2), as the other hosts of these callbacks do. */
    @Override
    public void setLastState(int state) {
        if (sound != null && (state == 1 || state == 2))
            sound.play(state == 1 ? com.dornerio.tbapp.ui.R.raw.correct_answer : com.dornerio.tbapp.ui.R.raw.wrong_answer);
    }

    @Override
    public void updateCounter(int i) {
    }

    @Override
    public void saveResponse(QuestionResponse response) {
        practiceService.saveAndSyncResponse(this, sessionId, chapter.chapterId, response);
    }

    /** A tapped image zooms its option, or the question (as RevisionActivity, the other host, does). */
    @Override
    public void onImageClicked(int position) {
        Questions.Question question = questionsAdapter.getQuestion(pager.getCurrentItem());
        String comprehension = question.getComprehension(language);
        String html = position >= 0 ? Questions.stringToArray(question.getOptionsColumn(language))[position][1]
                : (comprehension != null ? comprehension : "") + question.getHTMLValue(language);
        runOnUiThread(() -> ZoomTestDialogFragment.factory.newInstance(html, false)
                .show(getSupportFragmentManager(), "ZoomTestContentDialogFragment"));
    }

    @Override
    public void lockParentScroll() {
    }

    @Override
    public void onSolutionVote(String solutionId, String vote) {
        practiceService.voteQuestion(this, solutionId, vote, language);
    }
}
