/*
 * Shows the user's bookmarked questions for one chapter in a swipeable pager for revision.
 * onCreate reads the chapter from the launch intent, builds the pager adapter and drawer, and
 * requests the bookmarked questions. The result arrives over the event bus; new questions are
 * collected and votes are requested for them, and the vote reply hands the lists to the adapter
 * and drawer and requests the bookmarks again. Bus events reach this activity only between onStart
 * and onStop. The options menu switches between English and Hindi content and, for GATE exams,
 * toggles an on-screen calculator, while bookmark changes go through a shared view model whose
 * results show toasts.
 */
package com.dornerio.tbapp.android.practise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.base_question.CalculatorPanel;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventAskAFriend;
import com.dornerio.tbapp.models.events.EventGsonBookmarkQuestions;
import com.dornerio.tbapp.models.events.EventGsonLikeDislikePostResponse;
import com.dornerio.tbapp.models.events.EventQuestionBookmarked;
import com.dornerio.tbapp.models.events.EventQuestionReported;
import com.dornerio.tbapp.models.events.reported_questions.EventGsonGetQidsLikeDislikeResponse;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.QuestionResponse;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.VaultQuestion;
import com.dornerio.tbapp.network.RequestResult;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.test.QuestionTypeConstants;
import com.dornerio.tbapp.volley.PracticeService;

import zoomtest.ZoomTestDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.goalstate.AppPreferences;
import de.greenrobot.event.EventBus;
import jz.SoundPlayer;
import app.eventbus.ErrorEvent;
import app.course.CourseCatalog;
import norrario.viewmodel.NorraRioSharedViewModel;
import app.image.ToastUtils;
import app.image.UiUtils;

public class RevisionActivity extends BaseActivity implements View.OnClickListener,
        PracticeHostCallbacks,
        QuestionPagerAdapter.SolutionVoteListener,
        QuestionPagerAdapter.ExpertReplyListener {

    private MenuItem calculatorMenuItem;
    /**
     * Tracks whether the calculator panel is shown, so the calculator menu item alternates between
     * showing and hiding it.
     */
    boolean calculatorVisible = false;
    /**
     * Set in onCreate when the selected exam's subject name contains "GATE"; it decides whether
     * the calculator menu item is visible and whether selecting it does anything.
     */
    boolean isGateExam = false;
    private PracticeService questionsRequest, exitRequest;
    private PracticeQuestionsNavigationDrawerFragment navigationDrawerFragment;
    private MenuItem languageMenuItem;
    private DrawerLayout drawerLayout;
    private CalculatorPanel calculatorView;
    private ProgressBar progressBar;
    private View emptyStateView;
    /**
     * Seconds since the epoch, set in onResume only when sound is enabled; onPause measures the
     * visit against it.
     */
    private long startTime;
    /**
     * Decides whether onResume builds its time-of-day record; onPause sets it from the length of
     * the visit.
     */
    private boolean shouldTrackResume = true;
    private String chapterId;
    private String chapterName;
    /**
     * Holds "English" or "Hindi", capitalised; it is passed to the adapter, the vote request and
     * the bookmark save, and the language menu item swaps it.
     */
    String language;
    /**
     * Which language's content is shown; the language menu item flips it together with language.
     */
    private boolean isEnglish = true;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private PracticeQuestionView adapter;
    private SoundPlayer answerSoundPlayer;
    /**
     * Question ids in arrival order; this order is handed to the adapter and the drawer.
     */
    ArrayList<String> questionIds = new ArrayList<>();
    /**
     * Every question received so far, keyed by id; a qid already here is skipped when a later
     * batch repeats it.
     */
    HashMap<String, Questions.Question> questionsById = new HashMap<>();
    ArrayList<Questions.Question> questionList = new ArrayList<>();
    /**
     * Page number for the next new question, starting at 1 and rising by one per question, so page
     * numbers follow arrival order across batches.
     */
    int nextPageNumber = 1;
    private ConstraintLayout previousLayout;
    private ConstraintLayout nextLayout;
    private NorraRioSharedViewModel viewModel;
    /**
     * The most recent vote map received, keyed by question id.
     */
    HashMap<String, Integer> likeDislikeMap;

    /**
     * Shows the calculator item only for GATE exams; before the menu has been created the item is
     * null and nothing happens.
     */
    private void setCalculatorMenuVisible() {
        if (calculatorMenuItem == null)
            return;
        if (isGateExam) {
            calculatorMenuItem.setVisible(true);
        } else
            calculatorMenuItem.setVisible(false);
    }

    /**
     * Enables the language icon only when the question also has content in the other language, so
     * a switch would show something; a null question leaves the icon unchanged.
     */
    private void updateLanguageIcon(Questions.Question question) {
        if (question != null) {
            setLanguageIconAlpha(question.containsLanguage(!isEnglish));
        }
    }

    private void observeViewModel() {
        // Saving and removing a bookmark each report back through the view model, and each result
        // only shows a toast.
        viewModel.getPostedQuestionId().observe(this, this::onQuestionSaved);
        viewModel.getPostRemoveResult().observe(this, this::onQuestionRemoved);
    }

    private void onQuestionSaved(String s) {
        ToastUtils.showToast(getBaseContext(), "Question Saved");
    }

    private void onQuestionRemoved(RequestResult requestResult) {
        ToastUtils.showToast(getBaseContext(), "Question Removed");
    }

    private void onToolbarBackClicked(View view) {
        onBackPressed();
    }

    private void showNextQuestion() {
        // The last index is the adapter's question count minus one, so on the last question the
        // tap does nothing.
        int position = viewPager.getCurrentItem();
        if (position < adapter.questionsById.size() - 1)
            viewPager.setCurrentItem(position + 1, true);
    }

    private void showPreviousQuestion() {
        int position = viewPager.getCurrentItem();
        if (position > 0)
            viewPager.setCurrentItem(position - 1);
    }

    /**
     * Maps the stored preference "hindi" to "Hindi" and every other value to "English".
     */
    private void loadLanguagePreference() {
        if (AppPreferences.getPrefLanguage().equals("hindi")) {
            language = "Hindi";
        } else {
            language = "English";
        }
    }

    private void setLanguageMenuIcon(boolean currentLanguageselectedEnglish) {
        if (languageMenuItem == null) {
            return;
        }
        int iconResId =
                R.drawable.ic_universal_lang;
        languageMenuItem.setIcon(iconResId);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        String subtitle = "";
        // Falls back to the generic revision title when the launch intent carried no chapter name.
        String title = TextUtils.isEmpty(chapterName) ? getString(R.string.revision_title) : chapterName;
        UiUtils.setupBackToolbar(toolbar, title, subtitle).setOnClickListener(this::onToolbarBackClicked);
    }

    /**
     * The extra keys "chapId" and "chapName" must match the ones onCreate reads.
     */
    public static void launch(Context context, String chapterId, String chapterName) {
        Intent in = new Intent(context, RevisionActivity.class);
        in.putExtra("chapId", chapterId);
        in.putExtra("chapName", chapterName);
        context.startActivity(in);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(NorraRioSharedViewModel.class);
    }

    private void setLanguageIconAlpha(boolean enable) {
        if (languageMenuItem == null) {
            return;
        }

        // nothing to do when the icon already shows the requested state
        if (enable == (DrawableCompat.getAlpha(languageMenuItem.getIcon()) == 255))
            return;
        // Alpha 255 marks the icon enabled and 100 marks it disabled; onOptionsItemSelected
        // ignores taps while the icon is at 100.
        languageMenuItem.getIcon().setAlpha(enable ? 255 : 100);
    }

    @Override
    public void setLastState(int state) {
        // State 1 plays the correct-answer clip and state 2 the wrong-answer clip; any other
        // state, or no player because sound is off, stays silent.
        if (answerSoundPlayer != null) {
            if (state == 1)
                answerSoundPlayer.play(com.dornerio.tbapp.ui.R.raw.correct_answer);
            else if (state == 2) {
                answerSoundPlayer.play(com.dornerio.tbapp.ui.R.raw.wrong_answer);
            }
        }

    }

    @Override
    public void saveResponse(QuestionResponse response) {

    }

    @Override
    public void updateCounter(int secondsRemaining) {

    }

    @Override
    public boolean shouldMarkCorrect() {
        return false;
    }

    @Override
    public boolean isFirstAttempt() {
        return false;
    }

    @Override
    public void lockParentScroll() {

    }

    @Override
    public void onSolutionVote(String hashQid, String voteText) {
        // The vote is sent with the current language string; the reply arrives as
        // EventGsonLikeDislikePostResponse.
        questionsRequest.voteQuestion(this, hashQid, voteText, language);
    }

    @Override
    public void onExpertReply(String name, String email, String question) {

    }

    @Override
    public void onBackPressed() {
        // The exit request uses a dummy loading interface, so no progress is shown and
        // super.onBackPressed closes the screen straight away.
        exitRequest = new PracticeService(AppPreferences.getUserId());
        exitRequest.sendExitRequest(this, AppPreferences.getSelectedExam(), LoadingInterface.DUMMY);

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Retry asks again for the first batch of up to 100 bookmarked questions with no known
        // ids, and replaces the empty state with the progress bar while it waits.
        if (v.getId() == com.dornerio.tbapp.R.id.retry) {
            questionsRequest.fetchBookmarkedQuestions(this, chapterId, 0, 100, null,
                    LoadingInterface.DUMMY);
            emptyStateView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dornerio.tbapp.R.layout.activity_review);

        // The view model must exist before observeViewModel subscribes to its live data.
        loadLanguagePreference();
        initViewModel();
        observeViewModel();

        Intent intent = getIntent();
        chapterId = intent.getStringExtra("chapId");

        chapterName = intent.getStringExtra("chapName");
        questionsRequest = new PracticeService(AppPreferences.getUserId(), false);

        // This local shadows the field, so the field keeps the capitalised value from
        // loadLanguagePreference while isEnglish comes from the raw preference, compared without
        // regard to case.
        String language = AppPreferences.getPrefLanguage();
        isEnglish = language.equalsIgnoreCase("English");

        drawerLayout = findViewById(com.dornerio.tbapp.R.id.practice_navigation_drawer_container);
        // The drawer is locked closed so it cannot be swiped open; the drawer menu item opens it
        // through openDrawer.
        drawerLayout.closeDrawer(GravityCompat.END);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        View calculatorInclude = findViewById(com.dornerio.tbapp.R.id.calculator_include);
        calculatorView = new CalculatorPanel(calculatorInclude, getBaseContext());
        emptyStateView = findViewById(com.dornerio.tbapp.R.id.empty_state_questions_container);

        emptyStateView.findViewById(com.dornerio.tbapp.R.id.retry).setOnClickListener(this);

        emptyStateView.setVisibility(View.GONE);
        progressBar = findViewById(com.dornerio.tbapp.R.id.progress_review);
        progressBar.setVisibility(View.VISIBLE);

        // The adapter starts with no question ids; they are supplied when the vote reply arrives.
        adapter = new PracticeQuestionView(
                this, new ArrayList<String>(),
                chapterId,
                chapterName, QuestionTypeConstants.FROM.PRACTICE_REVISION,
                this,
                this.language, this);
        adapter.setSourceTag(this.language);
        viewPager = findViewById(com.dornerio.tbapp.R.id.view_pager);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each page change, a toast warns when the question has no content in the
                // language now shown, and names that language.
                if(adapter != null && adapter.getQuestion(position) != null) {
                    if(!adapter.getQuestion(position).containsLanguage(isEnglish)) {

                        Common.showShortToast(RevisionActivity.this,
                                getString(R.string.question_not_available_in) + (isEnglish?getString(R.string.value_language_english_general_settings):getString(R.string.value_language_hindi_general_settings)));
                    }
                }

                Questions.Question question = adapter.getQuestion(viewPager.getCurrentItem());
                updateLanguageIcon(question);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The drawer fragment is declared in the layout, so it is found by id rather than added
        // here; its options container is hidden for revision.
        navigationDrawerFragment =
                (PracticeQuestionsNavigationDrawerFragment) getSupportFragmentManager()
                        .findFragmentById(com.dornerio.tbapp.R.id.practice_navigation_drawer_fragment);
        navigationDrawerFragment.hideOptionsContainer();

        setupToolbar();

        // A missing or empty subject name for the selected exam counts as not GATE.
        if (!TextUtils.isEmpty(CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam())) && CourseCatalog.ExamData2.subjectNames.get(AppPreferences.getSelectedExam()).contains("GATE")) {
            isGateExam = true;
        } else {
            isGateExam = false;
        }


        previousLayout = findViewById(com.dornerio.tbapp.R.id.previous_cl);
        nextLayout = findViewById(com.dornerio.tbapp.R.id.next_cl);

        previousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPreviousQuestion();
            }
        });

        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextQuestion();
            }
        });

        // The first request asks for up to 100 bookmarked questions from offset 0 with no known
        // ids; the result arrives as EventGsonBookmarkQuestions.
        questionsRequest.fetchBookmarkedQuestions(this, chapterId, 0, 100, null,
                LoadingInterface.DUMMY);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.dornerio.tbapp.ui.R.menu.practise, menu);

        languageMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.language_menu_practise);
        languageMenuItem.setVisible(true);

        // The icon state can be set only once the adapter and the pager both exist and the menu
        // item has been found.
        if (adapter != null) {
            if (viewPager != null) {
                Questions.Question question = adapter.getQuestion(viewPager.getCurrentItem());
                updateLanguageIcon(question);
            }
        }

        calculatorMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_calculator);
        setLanguageMenuIcon(isEnglish);

        return true;
    }

    @Override
    protected void onDestroy() {
        // The adapter and the sound player are released, and the activity is disposed from the
        // app's own event bus, which is separate from the greenrobot bus that onStop unregisters
        // from.
        adapter.release();
        if (answerSoundPlayer != null)
            answerSoundPlayer.release();
        com.dornerio.tbapp.base.EventBus.INSTANCE.dispose(this);
        super.onDestroy();
    }

    public void onEvent(ErrorEvent event) {
        // Errors posted on the bus are only recorded to Crashlytics; nothing is shown to the user.
        FirebaseCrashlytics.getInstance().recordException(event.error);
    }

    /**
     * An empty or missing question array returns early and the vote request is never sent. The
     * empty state appears for that case or on failure while the adapter is still empty.
     */
    public void onEventMainThread(EventGsonBookmarkQuestions event) {
        if (event.success) {
            VaultQuestion[] questionArray = event.data.vaultQuestions;
            if (questionArray == null || questionArray.length == 0) {
                if (adapter.getCount() == 0) {
                    progressBar.setVisibility(View.GONE);
                    emptyStateView.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Keeps questionList in ascending page-number order, as pages 1, 2 and 3 for the first
            // three questions.
            Collections.sort(questionList, new Comparator<Questions.Question>() {
                @Override
                public int compare(Questions.Question o1, Questions.Question o2) {
                    return o1.pageNumber - o2.pageNumber;
                }
            });
            // Compared after the loop to tell whether this batch brought any new id.
            int previousCount = questionIds.size();
            for (VaultQuestion vaultQuestion : event.data.vaultQuestions) {
                if (questionsById.containsKey(vaultQuestion.qid))
                    continue;
                Questions.Question question = new Questions.Question(vaultQuestion.qid);
                question.isBookmarked = true;
                // Runs after the duplicate check, so only new questions are stripped and copied.
                vaultQuestion.validateAndStripAll();
                questionIds.add(vaultQuestion.qid);
                question.en = vaultQuestion.en;
                question.hn = vaultQuestion.hn;
                question._id = vaultQuestion.qid;
                question.type = vaultQuestion.type;
                question.lang = vaultQuestion.lang;
                // Example: a first batch of three new questions takes pages 1 to 3, and a later
                // batch that repeats one of them and adds two more gives the new ones pages 4 and
                // 5.
                question.pageNumber = nextPageNumber;
                ++nextPageNumber;
                questionsById.put(question._id, question);
                questionList.add(question);
            }
            // When the batch adds new questions, votes are requested for every collected id,
            // including those from earlier batches, and the reply drives the display.
            if (questionIds.size() > previousCount)
                questionsRequest.fetchQuestionVotes(this, questionIds);
        } else if (adapter.getCount() == 0) {
            progressBar.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onImageClicked(int position) {
        // The question comes from the current pager item, not from position, which indexes an
        // option.
        final Questions.Question question =
                adapter.getQuestion(viewPager.getCurrentItem());
        String htmlData= "";
        // A non-negative position is an option index, and the second column of that option row
        // holds the HTML. A negative position zooms the question, with its comprehension first
        // when one is present. Content is taken in the selected language.
        if (position >= 0) {
            String[][] options = Questions.stringToArray(question.getOptionsColumn(language));
            // Position 2 reads options[2][1]; a position past the last option row throws
            // ArrayIndexOutOfBoundsException.
            htmlData+=options[position][1];
        }else{
            if(question.getComprehension(language) != null && !question.getComprehension(language).isEmpty()){
                htmlData += question.getComprehension(language);
            }
            htmlData += question.getHTMLValue(language);
        }
        final String html_data = htmlData;
        // The dialog fragment is shown on the UI thread, whichever thread delivered the image
        // click.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZoomTestDialogFragment zoomTestDialogFragment = ZoomTestDialogFragment.factory.newInstance(html_data, false);
                zoomTestDialogFragment.show(getSupportFragmentManager(), "ZoomTestContentDialogFragment");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.onBackPressed();
        } else if (id == com.dornerio.tbapp.ui.R.id.language_menu_practise) {
            // The toggle is refused when there is no adapter or while the icon is dimmed to alpha
            // 100.
            if (adapter == null)
                return false;
            if (DrawableCompat.getAlpha(item.getIcon()) == 100) {
                return false;
            }
            // isEnglish and language are flipped together and must stay in step; language
            // "English" becomes "Hindi" and any other value becomes "English".
            isEnglish = !isEnglish;
            if(language.equals("English")) {
                language = "Hindi";
                Common.showShortToast(this, getString(R.string.language_changed_to_hindi));
            } else {
                Common.showShortToast(this, getString(R.string.language_changed_to_english));
                language = "English";
            }
            // A language change dialog is also shown, with the new isEnglish value, when the
            // preferences report a first-time blocked user.
            if(AppPreferences.isFirstTimeBlockedUser()) {
                Common.showLanguageChangeDialog(this, getString(R.string.yes), getString(R.string.no), isEnglish);
            }
            Questions.Question question = adapter.getQuestion(viewPager.getCurrentItem());
            setLanguageMenuIcon(isEnglish);
            if (question != null) {
                setLanguageIconAlpha(question.containsLanguage(!isEnglish) &&
                        question.containsLanguage(isEnglish));
            }
            // The adapter gets the new language and is redrawn, and the drawer's group is enabled
            // or disabled by the new isEnglish value.
            adapter.setSourceTag(language);
            adapter.notifyDataSetChanged();
            navigationDrawerFragment.setGroupEnabled(isEnglish);
        } else if (id == com.dornerio.tbapp.ui.R.id.drawer_menu_practise) {
            drawerLayout.openDrawer(GravityCompat.END);
        }else if(id == com.dornerio.tbapp.ui.R.id.action_calculator){
            // The calculator item does nothing unless the exam is GATE; otherwise each tap
            // alternates between showing the panel with its events bound and hiding it.
            if(isGateExam) {
                if (!calculatorVisible) {
                    calculatorView.setVisible(true);
                    calculatorView.bindEvents();
                    calculatorVisible = true;
                } else {
                    calculatorView.hide();
                    calculatorVisible = false;
                }
            }
        }

        // Every item also passes to the superclass handler, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Times are in whole seconds. Example: resumed at 1000 and paused at 1020 is 20 seconds,
        // over 15, so shouldTrackResume becomes true; a 10-second visit sets it false. The
        // duration goes into a JSON object built here.
        long currentTime = System.currentTimeMillis() / 1000;
        if (currentTime - startTime > 15) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("duration", currentTime - startTime);
            } catch (JSONException e) {
                e.printStackTrace();

            }
            shouldTrackResume = true;
        } else {
            shouldTrackResume = false;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and inflated again each time it is prepared, so the item fields
        // always point at the items now shown and the calculator visibility follows isGateExam.
        menu.clear();
        getMenuInflater().inflate(com.dornerio.tbapp.ui.R.menu.practise, menu);
        calculatorMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_calculator);
        calculatorMenuItem.setVisible(isGateExam);
        languageMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.language_menu_practise);
        languageMenuItem.setVisible(true);
        setLanguageMenuIcon(isEnglish);
        if (adapter != null && viewPager != null)
            updateLanguageIcon(adapter.getQuestion(viewPager.getCurrentItem()));
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume, or after a visit longer than 15 seconds, the hour of the day is put
        // into a JSON object.
        if(shouldTrackResume) {
            JSONObject jsonObject = new JSONObject();
            try {
                Calendar calendar = Calendar.getInstance();
                jsonObject.put("hour of the day", calendar.get(Calendar.HOUR_OF_DAY));
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (AppPreferences.isSoundEnabled()) {
            // A player is built on the first resume that has sound enabled. Both clips are loaded
            // up front so setLastState can play them at once.
            if (answerSoundPlayer == null) {
                answerSoundPlayer = new SoundPlayer(this, 3);
                answerSoundPlayer.start();
                answerSoundPlayer.load(com.dornerio.tbapp.ui.R.raw.correct_answer);
                answerSoundPlayer.load(com.dornerio.tbapp.ui.R.raw.wrong_answer);
            }

            // The visit timer restarts on each resume with sound enabled; with sound off,
            // startTime keeps its previous value.
            startTime = System.currentTimeMillis() / 1000;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.trackScreenChange(new EventParam("Questions","",false),this);

        // Because registration happens in onStart and ends in onStop, bus events posted while the
        // activity is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEventMainThread(EventAskAFriend eventAskAFriend) {
        // Ask-a-friend and report events carry a position that the adapter resolves against the
        // pager.
        adapter.updateAskFriendText(eventAskAFriend.position, viewPager);
    }

    public void onEventMainThread(EventQuestionReported eventReport) {
        adapter.showCommentDialog(eventReport.position, viewPager,"", "");
    }

    public void onEventMainThread(EventQuestionBookmarked eventQuestionBookmarked) {
        if (eventQuestionBookmarked.bookmarked) {
            // A new bookmark is saved with the current language, the "Practice" source, the
            // question title and this chapter id, while removing one posts only the question id;
            // the view model's live data then shows the toasts.
            viewModel.saveQuestion(eventQuestionBookmarked.question._id,true,language,"Practice",eventQuestionBookmarked.question.getQuestionTitle(), chapterId);
        } else {
            viewModel.postRemovedQuestionId(eventQuestionBookmarked.question._id);
        }
        setCalculatorMenuVisible();
    }

    public void onEventMainThread(EventGsonGetQidsLikeDislikeResponse eventGetLikeData) {
        // Assigns the field and tests its size in one step, so a null data map throws
        // NullPointerException. Each id is compared against every known question, and a vote is
        // set only on a question whose _id matches.
        if ((likeDislikeMap = eventGetLikeData.data).size() > 0) {
            for (String hashQid : likeDislikeMap.keySet()) {
                for (Questions.Question question : questionsById.values()) {
                    if (hashQid.equals(question._id)) {
                        question.setVotes(likeDislikeMap.get(hashQid));
                    }
                }
            }
        }
        // Runs whatever the vote map held, so an empty map still hands the collected questions to
        // the adapter and the drawer.
        progressBar.setVisibility(View.GONE);
        adapter.setQuestionIds(questionIds);
        adapter.mergeQuestions(questionList);
        adapter.notifyDataSetChanged();
        navigationDrawerFragment.setQuestionOrder(questionIds);
        navigationDrawerFragment.updateQuestions(questionsById);
        navigationDrawerFragment.refreshList();
        // Calling onPageSelected(0) directly runs the language check and the icon update for the
        // shown page without any page change.
        pageChangeListener.onPageSelected(0);
        // The bookmark fetch is repeated with the known ids. Its result comes back into the
        // bookmark handler, which appends only questions not yet known.
        questionsRequest.fetchBookmarkedQuestions(this, chapterId,
                0, 100, questionIds,
                LoadingInterface.DUMMY);
    }

    public void onEventMainThread(EventGsonLikeDislikePostResponse eventPostLikeData) {
        // A state that is not an integer string throws NumberFormatException. Only the view at the
        // current pager position is updated: 1 shows a like, -1 a dislike, and any other value
        // clears both.
        final int state = Integer.parseInt(eventPostLikeData.state);
        int position = viewPager.getCurrentItem();
        for(final Integer positon1 : adapter.getViews().keySet()){
            View view1 = adapter.getViews().get(positon1);
            if(positon1 == position) {
                final WebView webView = view1.findViewById(com.dornerio.tbapp.test.R.id.complete_webview);
                // The script is posted to the WebView so it runs on the WebView's thread after
                // pending work, and the adapter's vote display is refreshed alongside it.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (state == 1) {
                            webView.loadUrl("javascript:showLikeOnSolution()");
                            ToastUtils.showToast(getBaseContext(), "Liked this Solution");

                        } else if (state == -1) {
                            webView.loadUrl("javascript:showDislikeOnSolution()");
                            ToastUtils.showToast(getBaseContext(), "Disliked this Solution");
                        } else {
                            webView.loadUrl("javascript:showInactiveLikeDislikeOnSolution()");
                        }
                    }
                });
                adapter.refreshVotes(viewPager, positon1, state);
            }
        }
    }
}
