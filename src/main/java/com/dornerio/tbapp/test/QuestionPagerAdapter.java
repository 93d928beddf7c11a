/*
 * Inflates one page per question and renders it into the page's web view through
 * QuestionHtmlBuilder, with the host bridge, no answer and review mode off. Each instantiated page
 * also gets a QuestionPanel stored in holders by position and removed again in destroyItem, so
 * holders matches the pages the pager holds. setPageVisible, pausePage and release drive those
 * panels' timers, while setLanguage changes the questions' language and refreshPage re-renders a
 * page already shown.
 */
package com.dornerio.tbapp.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.test.QuestionPanel;

import com.dornerio.tbapp.base_question.ObservableWebView;
import com.dornerio.tbapp.base_question.QuestionHtmlBuilder;
import com.dornerio.tbapp.base_question.QuestionPageJsBridge;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QuestionPagerAdapter extends PagerAdapter {

    /**
     * Bridge handed to every renderPage call.
     */
    private final QuestionPageJsBridge host;
    ArrayList<TestQuestion> questions;
    protected LayoutInflater inflater;
    protected QuestionHtmlBuilder renderer;
    private Map<String, TestResponse> responses;
    private String testId;
    private final Context context;

    public QuestionPagerAdapter(Context context, QuestionPageJsBridge host, ArrayList<TestQuestion> questions, Map<String, TestResponse> responses, String testId) {
        this.context = context;
        this.host = host;
        inflater = LayoutInflater.from(context);
        renderer = new QuestionHtmlBuilder();
        this.questions = questions;
        this.responses = responses;
        this.testId = testId;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
        // Keeps holders limited to live pages, so setPageVisible and release touch only existing
        // panels.
        holders.remove(position);
    }

    /**
     * Returns null only for an empty list; an index past the end throws.
     */
    public String getQuestionId(int index) {
        String questionId = null;
        if (questions.size() > 0) {
            questionId = questions.get(index)._id;
        }
        return questionId;
    }

    /**
     * Returns null for a null or empty list; otherwise the index must be in range.
     */
    public TestQuestion getQuestion(int index) {
        if (questions != null && questions.size() > 0) {
            return questions.get(index);
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Page titles are one-based: position 0 gives "1".
        return position + 1+"";
    }

    /**
     * A null entry in the list gives state 0; otherwise the question computes its state from its
     * response, which may be null.
     */
    public int getAttemptState(int index) {
        TestQuestion question = questions.get(index);
        if (question == null) {
            return 0;
        }
        return question.getQuestionAttemptState(responses.get(question._id));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.pager_question, container, false);
        // A question without en content gets no rendering, but its page is still added and still
        // gets a panel.
        if (getQuestion(position).en != null) {
            view.setTag(getQuestionId(position));
            ObservableWebView myWebView =
                    view.findViewById(R.id.complete_webview);
            RelativeLayout layout_property = view.findViewById(R.id.layout_property);
            TestQuestion question = questions.get(position);
            renderer.renderPage(host, question, null, responses.get(question._id), myWebView, position,
                    false, testId);
            bindViews(myWebView, layout_property);
        }
        container.addView(view);

        // The panel is built on the whole page, with position + 1 as both number arguments, no
        // time, zero marks and no bookmark.
        QuestionPanel questionPanel = new QuestionPanel(view,
                context,
                position + 1,
                position + 1,
                0L,
                0,
                0,
                false);
        questionPanel.bindUnansweredQuestion();
        // Replaces any earlier panel at this position.
        holders.put(position, questionPanel);
        return view;
    }

    private void bindViews(ObservableWebView myWebView, RelativeLayout layout_property) {

    }

    /** The question panel of each page the pager holds, by position. */
    public final Map<Integer, QuestionPanel> holders = new HashMap<>();

    /** The pages render their questions in this language from now on. */
    public void setLanguage(String language) {
        // Only the models change; pages already rendered keep their old language until refreshPage
        // or until they are instantiated again.
        for (TestQuestion question : questions) {
            if (question != null) question.languageShown = language;
        }
    }

    /** Renders the question at this position again into its page, when the page is there. */
    public void refreshPage(int position, View page) {
        // A null page or an out-of-range position is ignored.
        if (page == null || position < 0 || position >= getCount()) return;
        ObservableWebView webView = page.findViewById(R.id.complete_webview);
        TestQuestion question = questions.get(position);
        if (webView != null && question != null && question.en != null) {
            renderer.renderPage(host, question, null, responses.get(question._id), webView, position, false, testId);
        }
    }

    /**
     * The shown page's timer runs on from the time already spent on its question; the timers of
     * the other pages stop.
     */
    public void setPageVisible(int position, boolean visible) {
        // Example: holders at 2, 3 and 4 and setPageVisible(3, true) starts page 3 from its
        // response time, say 45 seconds, and stops 2 and 4; with visible false every timer stops,
        // the given page's too.
        for (Map.Entry<Integer, QuestionPanel> entry : holders.entrySet()) {
            if (visible && entry.getKey() == position) {
                TestQuestion question = getQuestion(position);
                TestResponse response = question == null ? null : responses.get(question._id);
                // Without a response the timer starts from 0.
                entry.getValue().startTimerFromSeconds((long) (response == null ? 0 : response.time));
            } else {
                entry.getValue().stopTimer();
            }
        }
    }

    public void pausePage(int position) {
        QuestionPanel panel = holders.get(position);
        if (panel != null) panel.stopTimer();
    }

    /** Stops every page's timer and lets go of the panels. */
    public void release() {
        // After release, setPageVisible and pausePage do nothing until pages are instantiated
        // again.
        for (QuestionPanel panel : holders.values()) {
            panel.stopTimer();
        }
        holders.clear();
    }
}
