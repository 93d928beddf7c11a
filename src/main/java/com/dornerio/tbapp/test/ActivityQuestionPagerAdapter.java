/*
 * Inflates one page per test question, renders the question's HTML into the page's web view
 * through QuestionHtmlBuilder, and, in the branch without answers, builds a QuestionPanel that
 * shows marks and runs a countdown for that page. Panels are kept in pageProperties by pager
 * position, so refreshNeighbors and pauseProperty can stop the timers of neighbouring pages and
 * restart the shown one. The locked, currentPosition, firstPageShown and navigatedAway flags
 * decide whether a newly created panel starts its own countdown. getItemPosition returns
 * POSITION_NONE, so notifyDataSetChanged rebuilds every page and its panel.
 */
package com.dornerio.tbapp.test;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.dornerio.tbapp.base_question.ObservableWebView;
import com.dornerio.tbapp.base_question.QuestionHtmlBuilder;
import com.dornerio.tbapp.base_question.QuestionPageJsBridge;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.test.QuestionIndexer;
import app.test.QuestionPanel;
import testmodule.QuestionListUtils;

public class ActivityQuestionPagerAdapter extends PagerAdapter {

    /**
     * Panels by pager position; destroyItem does not remove entries, so an earlier panel can still
     * be found when its position is instantiated again.
     */
    public Map<Integer, QuestionPanel> pageProperties = new HashMap<Integer, QuestionPanel>();
    /**
     * While locked, createProperty leaves the current page's timer to refreshNeighbors, and forced
     * refreshNeighbors calls are ignored.
     */
    public boolean locked = false;
    public int currentPosition = 0;
    protected Activity activity;
    ArrayList<TestQuestion> questions;
    int[] sectionOrder;
    QuestionPanel currentProperty;
    private Map<String, TestAnswer> answers;
    private String TAG = ActivityQuestionPagerAdapter.class.getSimpleName();
    /**
     * Set by the first createProperty that starts a countdown; navigatedAway is set by
     * refreshNeighbors, and together they stop later pages from starting timers on creation.
     */
    private boolean firstPageShown = false;
    private boolean navigatedAway = false;
    private Map<String, TestResponse> responses;
    protected LayoutInflater inflater;
    protected QuestionHtmlBuilder renderer;
    private boolean isReviewMode;
    private boolean hasAnswers;
    private boolean isTimed;
    private String testId;

    public void setTestId(String testId) { this.testId = testId;}

    public ActivityQuestionPagerAdapter(Activity activity, ArrayList<TestQuestion> questions, Map<String, TestResponse> responses,
                                        boolean isReviewMode, int[] sectionOrder, boolean isTimed, String testId) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        renderer = new QuestionHtmlBuilder();
        this.questions = questions;
        this.responses = responses;
        this.isReviewMode = isReviewMode;
        this.sectionOrder = sectionOrder;
        this.hasAnswers = false;
        this.isTimed = isTimed;
        this.testId = testId;
    }

    private void createProperty(View view, TestQuestion question, int position) {
        Log.e("position:" + position, "" + question.isBookmarked);
        // With a stored response, the panel takes the time and bookmark flag from it; otherwise it
        // takes the remaining seconds of the earlier panel at this position, or 0 when there is
        // none.
        if (responses.get(question._id) != null) {
            currentProperty = new QuestionPanel(view.findViewById(R.id.layout_property),
                    activity.getBaseContext(), question.getQuestionNumber(), question.position,
                responses.get(question._id).time, question.posMarks, question.negMarks,
                    responses.get(question._id).isBookmarked);
        } else {
            Long remainingSeconds = pageProperties.get(position) == null ? 0L : pageProperties.get(position).getRemainingSeconds();
            currentProperty = new QuestionPanel(
                    view.findViewById(R.id.layout_property),
                    activity.getBaseContext(),
                    question.getQuestionNumber(),
                    question.position,
                    remainingSeconds,
                    question.posMarks,
                    question.negMarks,
                    false);
        }
        // Replaces any earlier panel for this position, so refreshNeighbors and pauseProperty act
        // on the newest one.
        pageProperties.put(position, currentProperty);
        currentProperty.bindMarks();

        // The locked current page gets its timer through refreshNeighbors, which also stops the
        // timers of its neighbours.
        if (locked && currentPosition == position) {
            refreshNeighbors(position, false);
            return;
        }

        // Since && binds tighter than ||, this reads !firstPageShown || (!navigatedAway &&
        // position > 1). Example: pages 0 and 1 created at start, so page 0 starts (first page)
        // and page 1 does not (1 is not > 1); page 2 created before any refreshNeighbors call also
        // starts.
        if (!firstPageShown || !navigatedAway && position > 1) {
            firstPageShown = true;
            currentProperty.startCountdown(-1L);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void release() {
        currentProperty = null;
    }

    /**
     * Returns null when the list is null or the index is past its end.
     */
    public TestQuestion getQuestion(int index) {
        if (questions != null && questions.size() > index) {
            return questions.get(index);
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    /**
     * Re-renders the question into a page view that already exists, and only for questions with
     * isNum set; unlike instantiateItem it sets no position and builds no panel.
     */
    public void bindQuestionView(int index, View view) {
        if (getQuestion(index).en != null && view != null) {
            TestQuestion question = questions.get(index);
            if (question != null && question.isNum) {
                view.setTag(QuestionListUtils.getQuestionId(questions, index));
                ObservableWebView myWebView = (ObservableWebView) view.findViewById(R.id.complete_webview);
                // The shown number comes from QuestionIndexer, which adjusts the raw index by the
                // section order and the timed flag.
                question.setQuestionNumber(QuestionIndexer.INSTANCE.adjustIndex(sectionOrder, isTimed, index));
                if (hasAnswers) {
                    TestAnswer answer = answers.get(question._id);
                    renderer.renderPage((QuestionPageJsBridge) activity, question, answer, responses.get(question._id), myWebView, index, isReviewMode, testId);
                } else {
                    renderer.renderPage((QuestionPageJsBridge) activity, question, null, responses.get(question._id), myWebView, index, isReviewMode, testId);
                }
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d(TAG, " called for position " + position);

        View view = inflater.inflate(R.layout.pager_question, container, false);

        if (getQuestion(position).en != null) {
            view.setTag(QuestionListUtils.getQuestionId(questions, position));
            ObservableWebView myWebView = (ObservableWebView) view.findViewById(R.id.complete_webview);
            RelativeLayout layout_property = (RelativeLayout) view.findViewById(R.id.layout_property);
            TestQuestion question = questions.get(position);
            question.setQuestionNumber(QuestionIndexer.INSTANCE.adjustIndex(sectionOrder, isTimed, position));
            // One-based position, later handed to the QuestionPanel in createProperty.
            question.position = position + 1;
            if (hasAnswers) {
                TestAnswer answer = answers.get(question._id);
                renderer.renderPage((QuestionPageJsBridge) activity, question, answer, responses.get(question._id), myWebView, position, isReviewMode, testId);
            } else {
                renderer.renderPage((QuestionPageJsBridge) activity, question, null, responses.get(question._id), myWebView, position, isReviewMode, testId);
                // A panel and its timer are created only in this branch, after the page's HTML is
                // rendered.
                createProperty(view, question, position);
            }
            bindViews(myWebView, layout_property);
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-instantiate every page on
        // notifyDataSetChanged, which also rebuilds each page's panel.
        return POSITION_NONE;
    }

    /**
     * Stops the timers of the pages at position - 1 and position + 1 and restarts the one at
     * position; missing panels at either edge are skipped.
     */
    void refreshNeighbors(int position, boolean forced) {
        if (locked && forced) {
            return;
        }

        // From now on createProperty starts a countdown for a new page only while firstPageShown
        // is false.
        navigatedAway = true;

        if (pageProperties.get(position - 1) != null && pageProperties.get(position - 1).isTimerRunning()) {
            pageProperties.get(position - 1).stopTimer();
        }

        if (pageProperties.get(position + 1) != null && pageProperties.get(position + 1).isTimerRunning()) {
            pageProperties.get(position + 1).stopTimer();
        }

        if (pageProperties.get(position) != null) {
            // The current panel is stopped first and then started, so a countdown already running
            // on it is started afresh.
            pageProperties.get(position).stopTimer();
            pageProperties.get(position).startCountdown(-1L);
        }

    }

    /**
     * Stops only this position's timer; does nothing when no panel exists there.
     */
    public void pauseProperty(int position) {
        if (pageProperties.get(position) != null) {
            pageProperties.get(position).stopTimer();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private void bindViews(ObservableWebView myWebView, RelativeLayout layout_property) {

    }
}
