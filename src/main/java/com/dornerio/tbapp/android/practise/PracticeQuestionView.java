/*
 * Drives the question pages of a practice session and receives answer events from each page's
 * WebView script through the JavaScript bridge. The outcome callbacks set lastState from the
 * result, move to the UI thread and go through onAnswered, which stops the page timer, reports to
 * the host activity, records the answer and saves the response; the page state is then updated.
 * The source mode passed at construction decides which of these steps run and in what order.
 * answeredCount is rebuilt in setQuestionIds and raised in recordAnswer, feeding allAnswered,
 * while buildPracticeStat totals counts and times per outcome.
 */
package com.dornerio.tbapp.android.practise;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.goalstate.AppPreferences;

import com.dornerio.tbapp.base_question.QuestionJsBridge;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.misc.PracticeStat;
import com.dornerio.tbapp.models.misc.QuestionResponse;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.TestQuizPracticeUtils;
import com.dornerio.tbapp.test.QuestionTypeConstants;

import java.util.ArrayList;

public class PracticeQuestionView extends QuestionPagerAdapter implements QuestionJsBridge.ExtendedSolutionJsBridge {
    // -1 before any answer, 1 after a correct or partly correct answer, 2 after a wrong one
    private int lastState = -1;

    /**
     * The hosting activity, cast once in the constructor; every answer callback reports through
     * it.
     */
    private PracticeHostCallbacks host;

    /**
     * Source mode fixed at construction; each answer callback branches on it, and only PRACTICE
     * adds elapsed time, honours shouldMarkCorrect and locks the host's scrolling.
     */
    private QuestionTypeConstants.FROM sourceFrom;
    /**
     * Page start time in epoch milliseconds, compared with System.currentTimeMillis(); while it is
     * 0, addQuestionTime adds nothing.
     */
    private long startTime;
    /**
     * Number of pages in an answered state (wrong, correct or partial); allAnswered compares it
     * with the number of question ids.
     */
    private int answeredCount;

    /**
     * Practice-mode constructor with no expert reply listener; comments are enabled after the
     * delegated constructor has run.
     */
    public PracticeQuestionView(androidx.appcompat.app.AppCompatActivity activity, ArrayList<String> questionIds, String containerObjectId, String childName, SolutionVoteListener questionImageClickListener, String sourceTag) {
        this(activity, questionIds, containerObjectId, childName, QuestionTypeConstants.FROM.PRACTICE, questionImageClickListener, sourceTag, null);
        super.commentsAllowed = true;
    }

    /**
     * The activity must implement PracticeHostCallbacks, or the cast below throws
     * ClassCastException.
     */
    public PracticeQuestionView(androidx.appcompat.app.AppCompatActivity activity, ArrayList<String> questionIds, String containerObjectId, String childName, QuestionTypeConstants.FROM from, SolutionVoteListener questionImageClickListener, String sourceTag, ExpertReplyListener expertReplyListener) {
        super(activity, questionIds, containerObjectId, childName, false, from, questionImageClickListener, null, sourceTag, expertReplyListener);
        host = (PracticeHostCallbacks) activity;
        sourceFrom = from;
    }

    @Override
    public void setQuestionIds(ArrayList<String> questionIds) {
        super.setQuestionIds(questionIds);
        // Recounts answered pages from the loaded questions, so a session reloaded with 3 answered
        // questions starts at answeredCount 3; only questions already present in questionsById are
        // counted.
        answeredCount = 0;

        for (Questions.Question question : questionsById.values()) {
            switch (question.getQuestionState()) {
                case WRONG:
                case CORRECT:
                case PARTIAL:
                    answeredCount++;
            }
        }
    }

    /**
     * Buckets every page by its state and adds one to that bucket's count and the page's saved
     * response time to its time; any state other than the four listed adds nothing.
     */
    public PracticeStat buildPracticeStat() {
        PracticeStat practiceStat = new PracticeStat();

        for (int i = 0; i < getCount(); i++) {
            switch (super.getQuestionState(i)) {
                case CORRECT: {
                    practiceStat.correct.count++;
                    practiceStat.correct.time += getQuestion(i).response.time;
                    break;
                }
                case WRONG: {
                    practiceStat.incorrect.count++;
                    practiceStat.incorrect.time += getQuestion(i).response.time;
                    break;
                }
                case PARTIAL: {
                    practiceStat.partial.count++;
                    practiceStat.partial.time += getQuestion(i).response.time;
                    break;
                }
                case SKIPPED: {
                    practiceStat.skipped.count++;
                    practiceStat.skipped.time += getQuestion(i).response.time;
                    break;
                }
            }
        }
        return practiceStat;
    }

    /**
     * True only when question data is loaded and this page's English body has non-empty text, so a
     * question with only a Hindi body returns false.
     */
    public boolean hasQuestionContent(int i) {
        if (questionsById.size() == 0 || questionIds.size() == 0)
            return false;
        Questions.Question question = questionsById.get(getQuestionId(i));
        if (question != null &&
                question.en != null && !TextUtils.isEmpty(question.en.value))
            return true;
        return false;
    }

    /**
     * Relies on answeredCount having been rebuilt by setQuestionIds and raised by recordAnswer.
     */
    public boolean allAnswered() {
        return answeredCount == questionIds.size();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Stamps the attempt time as an ISO date; does nothing when the page has no question or has
     * neither an English nor a Hindi body.
     */
    public void setQuestionRecOn(int questionIndex, long attemptTimeStamp) {
        Questions.Question question = getQuestion(questionIndex);

        if (question == null || (question.en == null && question.hn == null)) {
            return;
        }

        question.setRecOn(Common.formatIsoDate(attemptTimeStamp));
    }

    /**
     * Adds the whole seconds since startTime to the page's time. If the page already had time,
     * that time is first kept as prevTime with prevState "skipped". Example: a startTime 12,500 ms
     * ago adds 12.
     */
    public void addQuestionTime(int index) {
        Questions.Question question = getQuestion(index);

        if (question != null && startTime != 0 && question.response.time > 0) {
            question.response.prevState = "skipped";
            question.response.prevTime = question.response.time;
        }

        if (question == null || startTime == 0) return;
        question.addTime((int) (System.currentTimeMillis() - startTime) / 1000);
    }

    /** An answered page (correct, partly correct or wrong) is locked: its answer is final. */
    public boolean isPageLocked(int i) {
        Questions.QuestionState state = getQuestionState(i);
        return state == Questions.QuestionState.CORRECT || state == Questions.QuestionState.PARTIAL
                || state == Questions.QuestionState.WRONG;
    }

    /** A skipped page that was left after its time was saved: its timer stops. */
    public void clearSkipped(int i) {
        stopPageTimer(i);
    }


    /**
     * Stores the answer and marked options, stamps the time, then counts the page as answered if
     * the base class now reports an answered state for it.
     */
    public void recordAnswer(int i, String answer, long attemptTimeStamp, String[] userMarkedOptions) {
        Questions.Question question = getQuestion(i);
        if (question == null) return;
        question.setUserAnswer(question, answer, userMarkedOptions);
        question.setRecOn(Common.formatIsoDate(attemptTimeStamp));
        switch (super.getQuestionState(i)) {
            case WRONG:
            case CORRECT:
            case PARTIAL:
                answeredCount++;
        }
    }

    @Override
    protected void bindPage(View view, int pos) {

        Questions.Question question = getQuestion(pos);
        // Comments are allowed only on pages with no answer text and no multi-marked options; the
        // flag is set before super.bindPage runs.
        commentsAllowed = question != null && (question.getUserAnswer() == null || question.getUserAnswer().equals("")) && question.getUserMultiMarkedOption() == null;
        super.bindPage(view, pos);
    }

    @Override
    protected void loadQuestionContent(Questions.Question question, WebView mWebView, int pos) {
        // allowFallback is false only when the language filter is off and containsLanguage returns
        // true; in every other case it is true.
        boolean allowFallback = !languageFilterEnabled && !question.containsLanguage(languageFilterEnabled) ? true : languageFilterEnabled;
        // The sixth argument tells the renderer whether this is plain practice mode.
        renderHelper.loadQuestionPage(this, question, mWebView, pos, allowFallback, sourceFrom == QuestionTypeConstants.FROM.PRACTICE, sourceTag);

    }

    @Override
    @JavascriptInterface
    public void onAnswered(int position, String answer, String[] userMarkedOptions) {
        // The page timer stops first, whatever the source mode.
        super.stopPageTimer(position);
        switch (sourceFrom) {
            case PRACTICE:
                // Lets the host force the correct state over the outcome the calling callback set.
                if (host.shouldMarkCorrect()) {
                    lastState = 1;
                }

                // Practice order: report the state, record the answer, bump the counter, stamp the
                // time, add elapsed time, then save the response with that time included.
                host.setLastState(lastState);
                recordAnswer(position, answer, System.currentTimeMillis(), userMarkedOptions);
                host.updateCounter(1);
                setQuestionRecOn(position, System.currentTimeMillis());
                addQuestionTime(position);
                host.saveResponse(getQuestion(position).response);
                break;

            case PRACTICE_REVISION:
            case SAVED_QUESTION:
            case REPORTED_QUESTION:
                // These modes save the response before recording the answer and add no elapsed
                // time.
                host.setLastState(lastState);
                host.updateCounter(1);
                host.saveResponse(getQuestion(position).response);
                recordAnswer(position, answer, System.currentTimeMillis(), userMarkedOptions);
                break;
        }
    }

    @JavascriptInterface
    @Override
    public void onAnsweredCorrect(final int position, final String originalOption) {
        // JavaScript bridge calls arrive on a WebView background thread, so the state changes and
        // view updates run on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (sourceFrom) {

                    case PRACTICE:
                        if (host.isFirstAttempt())
                            lastState = 1;

                        else
                            lastState = 1;
                        onAnswered(position, originalOption, null);
                        // In practice mode the page is marked correct only after onAnswered has
                        // recorded and saved the answer.
                        updatePageState(position, Questions.QuestionState.CORRECT);
                        break;

                    case PRACTICE_REVISION:
                        // Revision marks the page first, then falls through to the shared steps;
                        // saved and reported questions get no page state in this callback.
                        updatePageState(position, Questions.QuestionState.CORRECT);
                    case SAVED_QUESTION:
                    case REPORTED_QUESTION:
                        lastState = 1;
                        onAnswered(position, originalOption, null);
                        break;
                }
            }
        });
    }

    @JavascriptInterface
    @Override
    public void onAnsweredPartiallyCorrect(final int position, final String originalOption, final String[] multiCorrectOptions) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (sourceFrom) {
                    case PRACTICE:
                        lastState = 1;
                        // The options given as correct are recorded as the user's marked options.
                        onAnswered(position, originalOption, multiCorrectOptions);
                        updatePageState(position, Questions.QuestionState.PARTIAL);
                        break;

                    case PRACTICE_REVISION:
                        // As in onAnsweredCorrect, revision sets the PARTIAL state and then falls
                        // through to the shared steps.
                        updatePageState(position, Questions.QuestionState.PARTIAL);
                    case SAVED_QUESTION:
                    case REPORTED_QUESTION:
                        lastState = 1;
                        onAnswered(position, originalOption, multiCorrectOptions);
                        break;
                }
            }
        });
    }

    @JavascriptInterface
    @Override
    public void onAnsweredWrong(final int position, final String originalOption) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (sourceFrom) {

                    case PRACTICE: {
                        // Practice mode records the answer before vibrating and marking the page
                        // wrong.
                        lastState = 2;
                        onAnswered(position, originalOption, null);
                        if (AppPreferences.isVibrationEnabled())
                            Common.vibrate(activity);
                        updatePageState(position, Questions.QuestionState.WRONG);
                        break;
                    }


                    case PRACTICE_REVISION:
                    case SAVED_QUESTION:
                    case REPORTED_QUESTION:


                        // Unlike practice mode, these modes vibrate before recording; every mode
                        // marks the page WRONG in this callback.
                        lastState = 2;
                        if (AppPreferences.isVibrationEnabled())
                            Common.vibrate(activity);
                        onAnswered(position, originalOption, null);
                        updatePageState(position, Questions.QuestionState.WRONG);
                        break;
                }
            }
        });
    }

    @JavascriptInterface
    @Override
    public void onImageClicked(int position) {
        // Forwarded unchanged to the host.
        host.onImageClicked(position);
    }

    @JavascriptInterface
    @Override
    public void setUserMarkedOptions(final int position, String options) {
        // One-element holder so the Runnable below can read the chosen options.
        final String[][] options2 = new String[1][];
        options2[0] = TestQuizPracticeUtils.Companion.getStringArray(options);
        Questions.Question question = getQuestion(position);
        // An empty submission falls back to the options already saved on the response, when there
        // are any, so the state is judged on the earlier choice.
        if (options.isEmpty()) {
            QuestionResponse questionResponse = question.response;
            if (questionResponse != null) {
                String[] userMarkedOption = questionResponse.mmo;
                if (userMarkedOption != null && userMarkedOption.length > 0)
                    options2[0] = userMarkedOption;
            }
        }
        // Reads the correct options from the English body, or from the Hindi body when there is no
        // English one.
        final int multiState = TestQuizPracticeUtils.Companion.getMultiCorrectState(options2[0], question.en != null ? question.en.mco : question.hn.mco);
        // The state and any vibration are decided here, on the calling thread; a result matching
        // none of the three states counts as SKIPPED.
        final Questions.QuestionState state;
        lastState = 1;
        if (multiState == TestQuizPracticeUtils.Companion.getMAMCQ_STATE_ALLCORRECT()) {
            state = Questions.QuestionState.CORRECT;
            lastState = 1;
        } else if (multiState == TestQuizPracticeUtils.Companion.getMAMCQ_STATE_PARTIALCORRECT()) {
            state = Questions.QuestionState.PARTIAL;
            lastState = 1;
        } else if (multiState == TestQuizPracticeUtils.Companion.getMAMCQ_STATE_INCORRECT()) {
            state = Questions.QuestionState.WRONG;
            lastState = 2;
            if (AppPreferences.isVibrationEnabled())
                Common.vibrate(activity);
        } else state = Questions.QuestionState.SKIPPED;
        // Recording is moved to the UI thread; onAnswered receives no answer text, only the
        // options.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (sourceFrom) {
                    case PRACTICE:
                        if (multiState == TestQuizPracticeUtils.Companion.getMAMCQ_STATE_ALLCORRECT() && host.isFirstAttempt()) {
                            lastState = 1;
                        }
                        onAnswered(position, null, options2[0]);
                        updatePageState(position, state);
                        break;

                    // Revision sets the state, falls through, and sets it again after onAnswered.
                    case PRACTICE_REVISION:
                        updatePageState(position, state);

                    case SAVED_QUESTION:
                    case REPORTED_QUESTION:

                        onAnswered(position, null, options2[0]);
                        updatePageState(position, state);
                        break;

                }
            }
        });
    }

    @JavascriptInterface
    @Override
    public void stopParentScroll() {
        // Only practice mode asks the host to lock its scrolling; other modes keep the base
        // behaviour.
        if (sourceFrom == QuestionTypeConstants.FROM.PRACTICE) {
            host.lockParentScroll();
        } else super.stopParentScroll();
    }
}
