/*
 * Shows a list of reported questions in a swipeable pager, reading them from a static list that
 * the opening screen fills through setQuestions and setQuestionDetails before launch. onCreate
 * builds a PracticeQuestionView adapter from the question ids, then either shows a tab strip or,
 * in single-question mode, a page listener that asks VaultApi for 20 more questions near the end.
 * The next page of results arrives as an EventReportedQuestions on the greenrobot bus, which is
 * registered in onStart and unregistered in onStop; it is appended to the static list and the
 * adapter is rebuilt. Bookmark, reaction and vote results come back through the shared view
 * model's LiveData or bus events and refresh only the page currently shown.
 */
package com.dornerio.tbapp.android.vault.reported_questions;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.android.practise.PracticeHostCallbacks;
import com.dornerio.tbapp.android.practise.PracticeQuestionView;
import com.dornerio.tbapp.android.practise.QuestionPagerAdapter;
import com.dornerio.tbapp.base.EventBus;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.customviews.CustomDurationViewPager;
import com.dornerio.tbapp.customviews.RecyclableTabs;
import com.dornerio.tbapp.models.events.EventAskAFriend;
import com.dornerio.tbapp.models.events.EventGsonLikeDislikePostResponse;
import com.dornerio.tbapp.models.events.EventQuestionBookmarked;
import com.dornerio.tbapp.models.events.EventQuestionReported;
import com.dornerio.tbapp.models.events.EventReportedQuestions;
import com.dornerio.tbapp.models.misc.QuestionResponse;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.ReportedQuestion;
import com.dornerio.tbapp.models.vault.GenericQuestionDetails;
import com.dornerio.tbapp.network.RequestResult;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.test.QuestionTypeConstants;
import com.dornerio.tbapp.volley.PracticeService;
import com.dornerio.tbapp.volley.VaultApi;
import com.dornerio.testapp.mobileverification.MobileVerificationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import logging.CrashLogEvent;
import app.goalstate.AppPreferences;
import norrario.viewmodel.NorraRioSharedViewModel;
import jz.SoundPlayer;
import app.image.ThemeUtils;
import app.image.ToastUtils;
import app.image.UiUtils;

public class ReportedQuestionsPagerActivity extends BaseActivity implements PracticeHostCallbacks, QuestionPagerAdapter.SolutionVoteListener, QuestionPagerAdapter.ExpertReplyListener {
    private QuestionPagerAdapter adapter;
    private CustomDurationViewPager viewPager;
    private RecyclableTabs tabs;
    /**
     * Static and shared with the opener: it must be set before this activity starts, otherwise
     * onCreate returns early and the pager gets no adapter. onDestroy sets it back to null.
     */
    public static ArrayList<Questions.Question> questions;
    /**
     * Keyed by question _id; the bookmark handler reads it, so every question that can be
     * bookmarked needs an entry here.
     */
    public static HashMap<String, GenericQuestionDetails> questionDetailsMap;
    public PracticeService questionSharer;
    private SoundPlayer sound;

    /**
     * Ensures that only one fetch is sent while the user stays on the last two pages; it is
     * cleared again once they move further back.
     */
    private boolean loadingMore;
    public static String questionsUpdateKey = "questionsUpdate";
    public static String questionsPosKey = "questionsPos";
    public static String tagTitleKey = "tagTitle";

    /**
     * Read from the intent; true means single-question mode, with the tabs hidden and the paging
     * listener attached.
     */
    private boolean questionsUpdate;
    private Toolbar toolbar;

    NorraRioSharedViewModel viewModel;

    String language;

    /**
     * Starting page index from the intent, 0 when the extra is absent.
     */
    private int position;

    /**
     * Only created in setupSingleQuestionView, which is the only place the paging listener is
     * attached in onCreate.
     */
    public VaultApi questionLoader;

    public static ArrayList<Questions.Question> getQuestions() {
        return questions;
    }

    private void onQuestionSaved(String questionId) {
        // Marks the page currently shown as bookmarked, whichever id the observer delivers.
        adapter.refreshBookmark(viewPager, viewPager.getCurrentItem(), true);
        ToastUtils.showToast(getBaseContext(), "Question Saved");
    }

    private void onQuestionRemoved(RequestResult requestResult) {
        adapter.refreshBookmark(viewPager, viewPager.getCurrentItem(), false);
        ToastUtils.showToast(getBaseContext(), "Question Removed");
    }

    private void onReactionChanged(Integer statusCode) {
        // Reads the first report's reaction on the current question, so the item must be a
        // ReportedQuestion with at least one report.
        int currentState = ((ReportedQuestion) questions.get(viewPager.getCurrentItem())).reports.get(0).replyReaction;
        // A repeated reaction clears it, a new one sets it: statusCode 1 with current state 1
        // gives 0, with current state 0 or -1 gives 1. Any code other than 1 or -1 only shows an
        // error toast.
        if (statusCode == 1) {
            if (currentState == 1) { //already liked - disappear the reaction
                adapter.refreshReplyReaction(viewPager, viewPager.getCurrentItem(), 0);
            } else {
                adapter.refreshReplyReaction(viewPager, viewPager.getCurrentItem(), 1);
            }
        } else if (statusCode == -1) {
            if (currentState == -1) { //already disliked - diappaear the reaction
                adapter.refreshReplyReaction(viewPager, viewPager.getCurrentItem(), 0);
            } else {
                adapter.refreshReplyReaction(viewPager, viewPager.getCurrentItem(), -1);
            }
        } else {
            ToastUtils.showToast(getBaseContext(), getString(R.string.something_went_wrong));
        }

    }

    public static void setQuestions(ArrayList<Questions.Question> questions) {
        ReportedQuestionsPagerActivity.questions = questions;
    }

    @Override
    public boolean isFirstAttempt() {
        return false;
    }

    @Override
    public void setLastState(int state) {
        // Plays nothing when sound is turned off in preferences; sound is also null between
        // onPause and onResume, so calls made then are ignored.
        if (!AppPreferences.isSoundEnabled()) {
            return;
        }
        if (sound != null) {
            // 1 = correct answer, 2 = wrong answer
            if (state == 1) {
                sound.play(com.dornerio.tbapp.ui.R.raw.correct_answer);
            } else if (state == 2) {
                sound.play(com.dornerio.tbapp.ui.R.raw.wrong_answer);
            }
        }
    }

    @Override
    public void saveResponse(QuestionResponse response) {
    }

    @Override
    public boolean shouldMarkCorrect() {
        return false;
    }

    @Override
    public void updateCounter(int count) {
        /* Not Required*/
    }

    @Override
    public void onSolutionVote(String solutionId, String vote) {
        questionSharer.voteQuestion(getBaseContext(), solutionId, vote,language);
    }

    /**
     * Only the exact preference value "hindi" selects Hindi; anything else falls back to English.
     * The result is passed to the adapter, to solution votes and to bookmark saves.
     */
    private void initLanguage() {
        if(AppPreferences.getPrefLanguage().equals("hindi")) {
            language = "Hindi";
        } else {
            language = "English";
        }
    }

    @Override
    public void onExpertReply(String userId, String qid, String rid) {
        viewModel.postExpertReplyFeedback(userId, qid, rid);
    }

    public static void setQuestionDetails(HashMap<String, GenericQuestionDetails> questionDetails) {
        questionDetailsMap = questionDetails;
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Example with 40 pages: selecting index 39 (above 38) requests 20 questions starting
            // at offset 40 and sets the flag. Index 38 matches neither branch, so the flag is left
            // as it is. Index 37 clears it.
            if (i > adapter.getCount() - 2 && !loadingMore) { //fetch more
                questionLoader.fetchReportedQuestions(ReportedQuestionsPagerActivity.this, AppPreferences.getUserId(), adapter.getCount(), 20);
                loadingMore = true;

            } else if (i < adapter.getCount() - 2) {
                loadingMore = false;
            }

            // Counter is the 1-based page over the list size, e.g. index 4 of 40 shows "5/40".
            UiUtils.setupBackToolbar(toolbar, getString(R.string.reported_questions), (i + 1 + "/" + questions.size())).setOnClickListener(view -> onBackClick(view));
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        private void onBackClick(View view) {
            onBackPressed();
        }
    };

    private void setupTabs() {
        tabs.setCustomLayout(new RecyclableTabs.TabCustomizer() {
            @Override
            public boolean isCustomTab(View view, int position) {
                TextView textView = (TextView) view.findViewById(com.dornerio.tbapp.R.id.textTabs);
                textView.setText(adapter.getPageTitle(position));
                Drawable tabVisualState;

                int textColor = Color.WHITE;
                switch (adapter.getQuestionState(position)) {
                    case CORRECT:
                        tabVisualState = ContextCompat.getDrawable(ReportedQuestionsPagerActivity.this, R.drawable.circle_correct_drawable);
                        break;
                    case PARTIAL:
                        tabVisualState = ContextCompat.getDrawable(ReportedQuestionsPagerActivity.this, R.drawable.circle_partial_drawable);
                        break;
                    case WRONG:
                        tabVisualState = ContextCompat.getDrawable(ReportedQuestionsPagerActivity.this, R.drawable.circle_wrong_drawable);
                        break;
                    case SKIPPED:
                        tabVisualState = ContextCompat.getDrawable(ReportedQuestionsPagerActivity.this, ThemeUtils.getResourceFromAttr(ReportedQuestionsPagerActivity.this, R.attr.circle_skip_drawable));
                        break;
                    default:
                        textColor = ThemeUtils.getColorFromAttr(ReportedQuestionsPagerActivity.this, R.attr.color_textSecondary);
                        tabVisualState = ContextCompat.getDrawable(ReportedQuestionsPagerActivity.this, ThemeUtils.getResourceFromAttr(ReportedQuestionsPagerActivity.this, R.attr.circle_unseen_drawable));
                }
                textView.setBackground(tabVisualState);
                textView.setTextColor(textColor);
                // Returning true makes the tab strip use this custom layout for every tab.
                return true;
            }

            @Override
            public int getLayoutRes() {
                return com.dornerio.tbapp.R.layout.tabs_custom_layout;
            }
        });
        // Bound only after the customizer is set, so the tabs are built with the custom layout.
        tabs.setViewPager(viewPager);
    }

    @Override
    public void lockParentScroll() {

    }

    @Override
    public void onImageClicked(int position) {
        /* Not Required */
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(NorraRioSharedViewModel.class);
    }

    private void checkMobileVerification() {
        if (TextUtils.isEmpty(AppPreferences.getMobile())) {
            MobileVerificationUtil.Companion.showDialog(this, getLifecycle(), this.getClass().getSimpleName());
        }
    }

    /**
     * Single-question mode: creates the loader that the page listener needs, then shows the
     * counter for the starting position.
     */
    public void setupSingleQuestionView() {
        questionLoader = new VaultApi(false);

        UiUtils.setupBackToolbar(toolbar, getString(R.string.reported_questions), (position + 1 + "/" + questions.size())).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportedQuestionsPagerActivity.this.onBackPressed();
            }
        });
        // The listener is attached before the jump to the start position, so it is in place for
        // that selection.
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(position);
    }

    /**
     * All three observers are tied to this activity's lifecycle, so their results are delivered
     * only while it is active.
     */
    public void observeViewModel() {
        viewModel.getPostedQuestionId().observe(this, this::onQuestionSaved);

        viewModel.getPostRemoveResult().observe(this, this::onQuestionRemoved);

        viewModel.getStatusCode().observe(this, this::onReactionChanged);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide-out animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dornerio.tbapp.R.layout.activity_practise);
        toolbar = findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar);

        initLanguage();
        initViewModel();
        observeViewModel();

        if (getIntent() != null && getIntent().getExtras() != null) {
            String title = getIntent().getStringExtra(tagTitleKey);
            // Subtitle falls back to "Questions" when the extras carry no tagName.
            String tagName = getIntent().getExtras().getString("tagName") != null ? getIntent().getExtras().getString("tagName") : "Questions";
            UiUtils.setupBackToolbar(toolbar, title, tagName).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportedQuestionsPagerActivity.this.onBackPressed();
                }
            });
            questionsUpdate = getIntent().getBooleanExtra(questionsUpdateKey, false);
            position = getIntent().getIntExtra(questionsPosKey, 0);
            loadingMore = false;
        } else {
            UiUtils.setupBackToolbar(toolbar, "Questions", "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportedQuestionsPagerActivity.this.onBackPressed();
                }
            });
        }

        viewPager = (CustomDurationViewPager) findViewById(com.dornerio.tbapp.R.id.view_pager);
        tabs = (RecyclableTabs) findViewById(com.dornerio.tbapp.R.id.tabs);
        View progressBar = findViewById(com.dornerio.tbapp.R.id.practise_progress_bar);
        // The user id builds the PracticeService that sends solution votes.
        String userId = AppPreferences.getUserId();
        questionSharer = new PracticeService(userId);

        // The progress bar is hidden right away because the questions are already in memory and
        // nothing is loaded here.
        viewPager.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (questions == null) {
            return;
        }

        // Builds an id list in the same order as the questions: a reported question contributes
        // its qid, any other question contributes its _id.
        ArrayList<String> qids = new ArrayList<>();
        for (Questions.Question question : questions) {
            if (question instanceof ReportedQuestion) {
                qids.add(((ReportedQuestion) question).qid);
            } else {
                qids.add(question._id);
            }
        }

        adapter = new PracticeQuestionView(this, qids, "", "", QuestionTypeConstants.FROM.REPORTED_QUESTION, this, language,this);
        // The adapter is given both the ids and the question objects, in matching order.
        adapter.mergeQuestions(questions);
        viewPager.setAdapter(adapter);

        if (questionsUpdate) {
            tabs.setVisibility(View.INVISIBLE);
            setupSingleQuestionView();
        } else {
            tabs.setVisibility(View.VISIBLE);
            setupTabs();
        }
    }

    @Override
    protected void onDestroy() {
        // The app bus is disposed before super, and the static list is cleared last, so a later
        // launch must set it again.
        EventBus.INSTANCE.dispose(this);
        super.onDestroy();
        Analytics.stopSession(Analytics.ServicesName.WEB_ENGAGE,this);
        ReportedQuestionsPagerActivity.questions = null;
    }

    public void onEvent(CrashLogEvent message) {
        FirebaseCrashlytics.getInstance().log(message.error);
    }

    public void onEventMainThread(EventReportedQuestions data) {
        // Ignores failed, empty or missing pages, so the pager keeps its current adapter in those
        // cases.
        if (data == null || !data.success || data.data == null || data.getReportedQuestions() == null || data.getReportedQuestions().size() <= 0)
            return;
        int currentPos = viewPager.getCurrentItem();
        // The size check above only guards the incoming page; this list is the static one shared
        // with the opener, and it is null after onDestroy, so it is checked before addAll.
        if (ReportedQuestionsPagerActivity.questions == null) {
            return;
        }

        // New results are appended to the shared list, which keeps earlier pages at their indices.
        ReportedQuestionsPagerActivity.questions.addAll(data.getReportedQuestions());

        // The id list is rebuilt from the full merged list with the same qid or _id rule that
        // onCreate uses.
        ArrayList<String> qids = new ArrayList<>();
        for (Questions.Question question : ReportedQuestionsPagerActivity.questions) {
            if (question instanceof ReportedQuestion) {
                qids.add(((ReportedQuestion) question).qid);
            } else {
                qids.add(question._id);
            }
        }

        // A new adapter replaces the old one instead of being notified, so the saved page index is
        // restored below without animation.
        adapter = new PracticeQuestionView(this, qids, "", "", QuestionTypeConstants.FROM.REPORTED_QUESTION, this, language,this);
        adapter.mergeQuestions(ReportedQuestionsPagerActivity.questions);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPos, false);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Replays the selection handler by hand for the saved position so loadingMore and the
        // counter are recomputed against the new count; the pager is moved back to currentPos
        // above.
        pageChangeListener.onPageSelected(currentPos);

        // Redraws the counter from the pager's restored index against the grown list size.
        UiUtils.setupBackToolbar(toolbar, getString(R.string.reported_questions), (viewPager.getCurrentItem() + 1 + "/" + ReportedQuestionsPagerActivity.questions.size())).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportedQuestionsPagerActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onPause() {
        // Releases the player while the activity is paused and nulls it so setLastState skips
        // playback.
        if (sound != null) {
            sound.release();
            sound = null;
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        // A fresh player is made on every resume and both answer clips are loaded before
        // super.onResume.
        sound = new SoundPlayer(this, 3);
        sound.start();
        sound.load(com.dornerio.tbapp.ui.R.raw.correct_answer);
        sound.load(com.dornerio.tbapp.ui.R.raw.wrong_answer);

        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventParam eventParam = new EventParam("Question - Reported", "", false);
        Analytics.trackScreenChange(eventParam, this);
        // The greenrobot bus delivers events only between onStart and onStop, so a page of results
        // posted while the activity is stopped is not handled here.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventAskAFriend data) {
        // Passes the event's page position to the adapter, which updates that page's text in the
        // pager.
        adapter.updateAskFriendText(data.position, viewPager);
    }

    public void onEventMainThread(EventQuestionReported data) {
        // Opens the comment dialog for the page position carried by the event, with empty
        // prefilled values.
        adapter.showCommentDialog(data.position, viewPager, "", "");
    }

    public void onEventMainThread(EventQuestionBookmarked event) {
        // Looks up the question's details by _id; the question type decides the source label
        // passed to the save call.
        GenericQuestionDetails details = questionDetailsMap.get(event.question._id);
        int questionType = details.getQuestionType();
        switch (questionType) {
            // Type 0 saves under "Practice" and type 1 under "Test"; any other type is ignored.
            // Removing a bookmark also prompts for mobile verification when no mobile number is
            // stored.
            case 0:
                if (event.bookmarked) {
                    viewModel.saveQuestion(event.question._id, true, language, "Practice", details.testOrChapterName, details.testOrChapterId);
                } else {
                    viewModel.postRemovedQuestionId(event.question._id);
                    checkMobileVerification();
                }
                break;
            case 1:
                if (event.bookmarked) {
                    viewModel.saveQuestion(event.question._id, true, language, "Test", details.testOrChapterName, details.testOrChapterId);
                } else {
                    viewModel.postRemovedQuestionId(event.question._id);
                    checkMobileVerification();
                }
                break;
        }

    }

    public void onEventMainThread(EventGsonLikeDislikePostResponse event) {
        // The state arrives as a string and is parsed here: 1 means liked, -1 disliked, and any
        // other number is shown as inactive.
        final int state = Integer.parseInt(event.state);
        int currentPos = viewPager.getCurrentItem();
        // Scans the adapter's cached page views but acts only on the one at the current pager
        // position.
        for (Integer position : adapter.getViews().keySet()) {
            View view = adapter.getViews().get(position);
            if (position == currentPos) {
                final WebView webView = view.findViewById(com.dornerio.tbapp.test.R.id.complete_webview);
                // Posting the work to the WebView queues the script calls and toasts on the UI
                // thread, after the vote counts below have been refreshed.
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
                // Updates the vote counts for the same page, using the parsed state.
                adapter.refreshVotes(viewPager, position, state);
            }

        }
    }

}
