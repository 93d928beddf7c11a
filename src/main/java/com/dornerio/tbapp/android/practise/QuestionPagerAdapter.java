/*
 * Supplies the pages of a ViewPager of questions, each rendered as HTML in a webview, and serves
 * as the SolutionJsBridge that the page script calls back into. A page position maps through
 * visibleIndices to an index in questionIds, and that id maps to an entry in questionsById.
 * Filtering therefore only replaces visibleIndices, while loaded questions stay in the map.
 * Questions arrive through mergeQuestions, and bindPage posts an EventGetQuestion for any page
 * whose question is still missing. Per-page QuestionPanel objects in pageViews run the answer
 * timers, and the refresh methods change the stored question and re-render the page they find by
 * its tag; release clears the panels and the event-bus subscriptions made in the constructor.
 */
package com.dornerio.tbapp.android.practise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dornerio.tbapp.android.dailyquiz.solution.DailyQuizSolutionsActivity;
import com.dornerio.tbapp.base.LanguageCodes;
import com.dornerio.tbapp.base_question.ObservableWebView;
import com.dornerio.tbapp.base_question.QuestionHtmlBuilder;
import com.dornerio.tbapp.base_question.SolutionJsBridge;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventAskAFriend;
import com.dornerio.tbapp.models.events.EventGeneral;
import com.dornerio.tbapp.models.events.EventGetQuestion;
import com.dornerio.tbapp.models.events.EventQuestionBookmarked;
import com.dornerio.tbapp.models.events.EventQuestionReported;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.ReportedQuestion;
import com.dornerio.tbapp.test.QuestionTypeConstants;
import com.dornerio.tbapp.test.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pager.BasePagerAdapter;

import app.goalstate.AppPreferences;

import app.test.QuestionPanel;

import reportquestion.ui.ReportQuestionDialogFragment;

public class QuestionPagerAdapter extends BasePagerAdapter implements SolutionJsBridge {

    protected AppCompatActivity activity;
    protected ArrayList<String> questionIds;
    /**
     * Holds loaded questions keyed by question id and is filled by mergeQuestions. An id with no
     * entry means its page still has to be fetched.
     */
    protected HashMap<String, Questions.Question> questionsById;
    /**
     * Each entry is an index into questionIds, looked up by adapter position; for example, with
     * [2, 5], page 0 shows questionIds.get(2) and getCount is 2.
     */
    protected ArrayList<Integer> visibleIndices;
    protected com.dornerio.tbapp.base_question.QuestionHtmlBuilder renderHelper;
    /**
     * Passed to the renderer to choose the language shown; see loadQuestionContent for the case
     * where the question lacks it.
     */
    public boolean languageFilterEnabled = true;
    protected boolean commentsAllowed = false;
    private boolean practiceMode;
    private QuestionTypeConstants.FROM fromType;
    /**
     * Maps each adapter position to the panel bound there, and binding a page again replaces the
     * entry. release sets this to null, after which stopPageTimer and resetPageTimer return early.
     */
    private Map<Integer, QuestionPanel> pageViews;
    private boolean showSolutions = true;
    private boolean solutionsShown = true;
    private int askFriendTextRes;
    private final String chapterId;
    SolutionVoteListener solutionVoteListener;
    ExpertReplyListener expertReplyListener;
    String sourceTag;
    ImageClickListener imageClickListener;


    public QuestionPagerAdapter(
            AppCompatActivity activity,
            ArrayList<String> questionIds,
            String chapterId,

            String sourceTag,
            boolean practiceMode,
            QuestionTypeConstants.FROM fromType,
            SolutionVoteListener solutionVoteListener,
            ImageClickListener imageClickListener,
            String tag,
            ExpertReplyListener expertReplyListener
    ) {
        super();
        pageViews = new HashMap<>();
        this.activity = activity;
        this.questionIds = questionIds;
        this.chapterId = chapterId;
        this.sourceTag = tag;
        this.expertReplyListener = expertReplyListener;
        // At first every question is visible in its original order, at indices 0 to
        // questionIds.size() - 1.
        visibleIndices = new ArrayList<>();
        for (int i = 0; i < questionIds.size(); i++) {
            visibleIndices.add(i);
        }

        this.questionsById = new HashMap<>();
        renderHelper = new QuestionHtmlBuilder();

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.practiceMode = practiceMode;
        this.fromType = fromType;
        this.imageClickListener = imageClickListener;
        this.solutionVoteListener = solutionVoteListener;
        // Both subscriptions are keyed by the activity's base context, which is the same key that
        // release disposes.
        registerEventListeners();
    }

    private void registerEventListeners() {
        com.dornerio.tbapp.base.EventBus.INSTANCE.subscribe("report_question_event", activity.getBaseContext(), (Object o) -> onReportEvent(o));
        com.dornerio.tbapp.base.EventBus.INSTANCE.subscribe("bookmark_question_event", activity.getBaseContext(), (Object o) -> onBookmarkEvent(o));
    }

    /**
     * Builds a fresh QuestionPanel that shows position + 1 as the question number and stores it
     * under the position. Practice mode binds the answered question; otherwise the panel gets the
     * source type, the state and the title.
     */
    private void bindPageView(View v, Questions.Question q, int position, boolean practiceMode) {
        QuestionPanel panel = new QuestionPanel(
                v,
                activity,
                position + 1,
                position + 1,
                0,
                0,
                0,
                q.isBookmarked
        );
        if (practiceMode) {
            panel.bindAnsweredQuestion(q, getQuestionState(position));
            pageViews.put(position, panel);

        } else {
            panel.bindQuestion(fromType, getQuestionState(position), q.getQuestionTitle());
            pageViews.put(position, panel);

        }
    }

    /**
     * Forwards a report event from the app bus to the greenrobot EventBus; the payload must be an
     * Integer or the cast throws.
     */
    private static void onReportEvent(Object o) throws Exception {
        EventBus.getDefault().post(new EventQuestionReported((Integer) o));
    }

    /**
     * Applies bookmark events from the app bus through setBookmark, which in turn posts events on
     * the greenrobot bus.
     */
    private void onBookmarkEvent(Object o) throws Exception {
        EventQuestionBookmarked event = (EventQuestionBookmarked) o;
        setBookmark(event.position, event.bookmarked);
    }

    /**
     * Returns null when there are no ids, when the position falls outside visibleIndices, or when
     * the question is not loaded. bindPage treats null as a page still to be fetched.
     */
    public Questions.Question getQuestion(int position) {
        if (questionIds == null || questionIds.size() <= 0 || questionsById == null) {
            return null;
        }

        return questionsById.get(getQuestionId(position));
    }

    /**
     * An unloaded question reports UNSEEN, which onPageSelected treats like any unanswered state
     * and starts its timer.
     */
    public Questions.QuestionState getQuestionState(int position) {

        if (questionIds != null && getQuestion(position) != null)
            return getQuestion(position).getQuestionState();

        return Questions.QuestionState.UNSEEN;
    }

    public void release() {

        if (pageViews != null) {
            pageViews.clear();
            pageViews = null;
        }
        com.dornerio.tbapp.base.EventBus.INSTANCE.dispose(activity.getBaseContext());
    }

    public void stopPageTimer(int position) {
        if (pageViews == null)
            return;

        if (pageViews.get(position) != null)
            pageViews.get(position).stopTimer();
    }

    public void resetPageTimer(int position) {
        if (pageViews == null)
            return;

        if (pageViews.get(position) != null)
            pageViews.get(position).restartTimer(-1);
    }

    /**
     * The dialog language comes from the adapter's sourceTag, while the source and tag arguments
     * are passed to the dialog as they are.
     */
    public void showReportDialog(int position, String source, String tag) {
        String languageCode = LanguageCodes.Companion.toLanguageCode(sourceTag);

        String qid = getQuestionId(position);
        ReportQuestionDialogFragment rqdf = ReportQuestionDialogFragment.Companion
                .newInstance(qid, source, tag, languageCode, 0);

        rqdf.show(activity.getSupportFragmentManager(), "ReportQuestionDialogFragment");

    }

    /**
     * A posted comment comes back through CommentPostCallback, which is bound to this pager and
     * position. It adds reports to the page's ReportedQuestion and reloads the page.
     */
    public void showCommentDialog(int position, ViewPager pager, String source, String tag) {
        String languageCode = LanguageCodes.Companion.toLanguageCode(sourceTag);

        com.dornerio.tbapp.general.Common.openCommentsDialog(activity, getQuestionId(position), commentsAllowed, AppPreferences.getServerToken(),
                new CommentPostCallback(this, "commentPost", null, pager, position), languageCode, source, tag
        );
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Positions are reread through the new list, and because getItemPosition returns
     * POSITION_NONE, notifyDataSetChanged rebuilds every page. A null list is ignored, so the
     * current pages stay.
     */
    public void setVisibleIndices(ArrayList<Integer> visibleIndices) {

        if (visibleIndices == null)
            return;

        this.visibleIndices = visibleIndices;
        notifyDataSetChanged();
    }

    /**
     * Throws if qid has not been loaded, because the lookup then returns null.
     */
    public void setBookmarkState(String qid, boolean bookmarked) {
        questionsById.get(qid).isBookmarked = bookmarked;
    }

    public void setQuestionIds(ArrayList<String> questionIds) {
        // The id list is copied and the visible list is reset so that every id shows again.
        this.questionIds = new ArrayList<>(questionIds);

        visibleIndices = new ArrayList<>();
        for (int i = 0; i < questionIds.size(); i++) {

            visibleIndices.add(i);
        }

        notifyDataSetChanged();
    }

    /**
     * An answered question (CORRECT, PARTIAL or WRONG) only shows its stored time spent on the
     * panel. Any other state starts the timer from that time.
     */
    public void onPageSelected(ViewPager pager, int position) {

        Questions.QuestionState state = getQuestionState(position);
        Questions.Question question = getQuestion(position);
        int timeSpent = question == null ? 0 : question.getTimeSpent();

        if (state == Questions.QuestionState.CORRECT || state == Questions.QuestionState.PARTIAL || state == Questions.QuestionState.WRONG) {

            if (pageViews.get(position) != null)
                pageViews.get(position).setTimerSeconds(timeSpent);
        } else {

            // The timer of an unattempted question runs inside the webview.
            View v = pager.findViewWithTag(getPageTag(position));

            if (v != null) {
                final WebView webView = v.findViewById(R.id.complete_webview);
                // startTimer is sent both when the page finishes loading and right away, so the
                // script timer starts whether or not the HTML has already loaded.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {

                        webView.loadUrl("javascript:startTimer(" + timeSpent + ")");

                    }
                });
                webView.loadUrl("javascript:startTimer(" + timeSpent + ")");
            }
            // The panel countdown is restarted here as well, and the timers on the neighbouring
            // pages are stopped.
            refreshPageTimers(position);
        }
    }

    public void setSolutionsShown(boolean shown) {
        solutionsShown = shown;
    }


    /**
     * Stops only the panels at position - 1 and position + 1. For position 4, panels 3 and 5 stop,
     * and panel 4 restarts its countdown from the question's time spent, or from 0 if the question
     * is not loaded.
     */
    public void refreshPageTimers(int position) {
        int timeSpent = 0;
        Questions.Question question = getQuestion(position);
        if (question != null)
            timeSpent = question.getTimeSpent();

        if (pageViews.get(position - 1) != null && pageViews.get(position - 1).isTimerRunning())
            pageViews.get(position - 1).stopTimer();

        if (pageViews.get(position + 1) != null && pageViews.get(position + 1).isTimerRunning())
            pageViews.get(position + 1).stopTimer();

        if (pageViews.get(position) != null) {

            pageViews.get(position).stopTimer();
            pageViews.get(position).startCountdown(timeSpent);
        }
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.pager_question;
    }

    @Override
    @JavascriptInterface
    public void setBookmark(int pos, boolean action) {
        Questions.Question q = getQuestion(pos);
        q.isBookmarked = action;

        EventBus.getDefault().post(new EventGeneral(EventGeneral.Type.UPDATE_FILTERS));
        EventBus.getDefault().post(new EventQuestionBookmarked(pos, action, q));
    }

    @Override
    @JavascriptInterface
    public void stopParentScroll() {
        ((ViewPager) activity.findViewById(com.dornerio.tbapp.R.id.view_pager)).requestDisallowInterceptTouchEvent(true);
    }

    @Override
    @JavascriptInterface
    public void onImageClicked(int imageId) {
        if (this.imageClickListener != null) imageClickListener.onImageClicked(imageId);
    }

    @Override
    @JavascriptInterface
    public void onLikeSolution(String solutionId) {
        // Votes are sent as strings: "1" for a like, "-1" for a dislike, and "0" from
        // onInactiveLikeDislikeSolution.
        solutionVoteListener.onSolutionVote(solutionId, "1");
    }

    @Override
    @JavascriptInterface
    public void onInactiveLikeDislikeSolution(String solutionId) {
        solutionVoteListener.onSolutionVote(solutionId, "0");
    }

    @Override
    @JavascriptInterface
    public void onDislikeSolution(String solutionId) {
        solutionVoteListener.onSolutionVote(solutionId, "-1");
    }

    @Override
    @JavascriptInterface
    public void onLikeExpertReply(String replyId, String postId) {
        if (expertReplyListener != null) {
            expertReplyListener.onExpertReply(replyId, "1",postId);
        }
    }

    @Override
    @JavascriptInterface
    public void onDislikeExpertReply(String replyId, String postId) {
        if (expertReplyListener != null) {

            expertReplyListener.onExpertReply(replyId, "-1",postId);

        }
    }

    @Override
    @JavascriptInterface
    public void askAFriend(int pos) {
        EventBus.getDefault().post(new EventAskAFriend(pos));
    }

    @Override
    @JavascriptInterface
    public void reportQuestion(int pos) {
    }

    @Override
    protected Object getPageTag(int position) {
        // The tag is built from the adapter position; position 3 gives "QuestionPageAdapter3". The
        // refresh methods pass the same tag to findViewWithTag to reach a bound page.
        return "QuestionPageAdapter" + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes each notifyDataSetChanged re-create all
        // pages, so a changed filter cannot leave a page showing an old question.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // The page count is the number of visible indices, not the number of question ids.
        if (visibleIndices == null)
            return 0;

        return visibleIndices.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title uses the question's own page number when it has one; see getPageNumber.
        return getPageNumber(position) + "";
    }

    @Override
    protected void bindPage(final View v, int position) {
        // If the question is not loaded, or has neither en nor hn content, an EventGetQuestion is
        // posted with a LoadingInterface that switches this page's progress bar and webview.
        // Otherwise the content is rendered and a panel is bound.
        Questions.Question question = getQuestion(position);
        ObservableWebView webView = v.findViewById(R.id.complete_webview);
        RelativeLayout propertyLayout = v.findViewById(com.dornerio.tbapp.R.id.layout_property);
        setupWebView(webView, propertyLayout);

        if (question == null || (question.en == null && question.hn == null)) {

            EventBus.getDefault().post(new EventGetQuestion(position, new LoadingInterface() {

                @Override
                public void show() {

                }

                @Override
                public void setMessage(String message) {

                }

                @Override
                public void startLoading(String notAvail) {
                    v.findViewById(com.dornerio.tbapp.R.id.progress_bar).setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }

                @Override
                public void endLoading() {
                    v.findViewById(com.dornerio.tbapp.R.id.progress_bar).setVisibility(View.GONE);

                }
            }));

        } else {
            webView.setVisibility(View.VISIBLE);
            v.findViewById(com.dornerio.tbapp.R.id.progress_bar).setVisibility(View.GONE);
            loadQuestionContent(question, webView, position);
            loadQuestionContent(question, webView, position);
            if (pageViews != null && pageViews.get(position) != null) {
                pageViews.get(position).setBookmarked(question.isBookmarked);
            }

            bindPageView(v, question, position, practiceMode);

            // Each bind of a loaded question adds one to the stored practiced count, and binding
            // the same page again counts again. When the count reaches a multiple of 30, such as
            // 30 or 60, the hosting activity shows its milestone or feedback sheet.
            int count = AppPreferences.getQuestionPracticedCount();
            count++;
            AppPreferences.setQuestionPracticedCount(count);
            if (AppPreferences.getQuestionPracticedCount() % 30 == 0) {
                if (activity instanceof PracticeActivity) {
                    ((PracticeActivity) activity).onQuestionsPracticedMilestone();
                } else if (activity instanceof DailyQuizSolutionsActivity) {
                    ((DailyQuizSolutionsActivity) activity).showFeedbackSheet();
                }
            }
        }

    }

    private void setupWebView(ObservableWebView webView, RelativeLayout propertyLayout) {


    }

    protected void loadQuestionContent(Questions.Question q, WebView webView, int position) {
        // When the language filter is off and containsLanguage(false) is false, the renderer gets
        // true for the language flag. In every other case it gets the current
        // languageFilterEnabled.
        if (!languageFilterEnabled && !q.containsLanguage(languageFilterEnabled)) //this means it doesn't have the language we want to show
            renderHelper.loadQuestionHtml(this, q, webView, position, true, solutionsShown, showSolutions, practiceMode, sourceTag);
        else
            renderHelper.loadQuestionHtml(this, q, webView, position, languageFilterEnabled, solutionsShown, showSolutions, practiceMode, sourceTag);
    }

    /**
     * Incoming questions take in any stored copy under the same key before replacing it. A
     * ReportedQuestion is stored under its qid, not its _id, so later lookups by question id find
     * it.
     */
    public void mergeQuestions(ArrayList<? extends Questions.Question> questions) {
        for (Questions.Question q : questions) {
            Questions.Question existing = questionsById.get(q instanceof ReportedQuestion ? ((ReportedQuestion) q).qid : q._id);
            if (existing != null)
                q.merge(existing);

            if (q instanceof ReportedQuestion)
                questionsById.put(((ReportedQuestion) q).qid, q);
            else
                questionsById.put(q._id, q);
        }
    }

    /**
     * Returns without a change when the position has no id or no loaded question. The page is
     * re-rendered only if its view is still attached.
     */
    public void refreshBookmark(ViewPager pager, int position, boolean bookmarked) {

        String qid = getQuestionId(position);
        if (qid == null)
            return;

        Questions.Question question = questionsById.get(qid);
        if (question == null)
            return;

        question.isBookmarked = bookmarked;

        View v = pager.findViewWithTag(getPageTag(position));
        if (v != null) {
            WebView webView = v.findViewById(R.id.complete_webview);
            Questions.Question q = getQuestion(position);
            loadQuestionContent(q, webView, position);
        }
    }

    /**
     * Requires the question to be a ReportedQuestion with at least one report. The reaction is set
     * on the report at index 0, where CommentPostCallback also inserts.
     */
    public void refreshReplyReaction(ViewPager pager, int position, int replyReaction) {
        String qid = getQuestionId(position);
        ((ReportedQuestion) questionsById.get(qid)).reports.get(0).replyReaction = replyReaction;
        View v = pager.findViewWithTag(getPageTag(position));
        if (v != null) {
            WebView webView = v.findViewById(R.id.complete_webview);
            Questions.Question q = getQuestion(position);
            loadQuestionContent(q, webView, position);
        }
    }

    public void refreshVotes(ViewPager pager, int position, int votes) {

        String qid = getQuestionId(position);

        // Throws if the question at this position is not loaded.
        questionsById.get(qid).setVotes(votes);

        View v = pager.findViewWithTag(getPageTag(position));
        if (v != null) {
            WebView webView = v.findViewById(R.id.complete_webview);
            Questions.Question q = getQuestion(position);
            loadQuestionContent(q, webView, position);
        }
    }

    /**
     * Update the state of a page by applying state styles to the question view.
     */
    protected void updatePageState(int position, Questions.QuestionState state) {

        if (pageViews.get(position) != null)
            pageViews.get(position).applyStateStyle(state);
    }


    /**
     * Returns null when the position falls outside visibleIndices or the stored index falls
     * outside questionIds. A negative position still throws from visibleIndices.get.
     */
    public String getQuestionId(int position) {
        if (visibleIndices.size() > position) {
            int rawPos = visibleIndices.get(position);
            if (rawPos < questionIds.size())
                return questionIds.get(rawPos);
        }
        return null;
    }

    public boolean isLanguageEnabled() {
        return languageFilterEnabled;
    }

    /**
     * A page number of -1 from the question, or a question that is not loaded, falls back to the
     * one-based position, so position 0 shows page 1.
     */
    public int getPageNumber(int position) {
        Questions.Question question = getQuestion(position);
        int page = -1;

        if (question != null)
            page = question.getPageNumber();

        if (page == -1)
            page = position + 1;

        return page;
    }

    public void updateAskFriendText(int position, ViewPager pager) {
        // Chooses the correct or incorrect share text by the question state, fills in the {qid}
        // and {chapid} placeholders, and shares an image of the page's webview. Nothing is shared
        // if the page is not attached.
        askFriendTextRes =
                getQuestionState(position) == Questions.QuestionState.CORRECT ?
                        com.dornerio.tbapp.resource_module.R.string.ask_friend_correct_text :
                        com.dornerio.tbapp.resource_module.R.string.ask_friend_incorrect_text;

        View v = pager.findViewWithTag(getPageTag(position));
        if (v != null) {
            WebView webView = v.findViewById(R.id.complete_webview);

            String text = activity.getString(askFriendTextRes) + "http://link.example/ask-friend";

            text = text.replace("{qid}", getQuestionId(position));
            text = text.replace("{chapid}", chapterId);
            Common.shareViewAsImage(activity, webView, text);
        }
    }

    /**
     * In attempt mode the pages keep the solutions hidden until the question is answered.
     */
    public void setAttemptMode(boolean attemptMode) {
        // The new mode applies only to pages bound or rendered after this call.
        practiceMode = attemptMode;
    }

    public interface SolutionVoteListener {
        void onSolutionVote(String solutionId, String vote);
    }

    public interface ExpertReplyListener {
        void onExpertReply(String replyId, String vote, String qid);
    }

    public interface ImageClickListener {
        void onImageClicked(int imageId);
    }
}
