/*
 * Runs a timed daily-quiz attempt. Three fetches (the test to take, saved responses and the test
 * state) report through callbacks built in initCallbacks, and startCountdown only loads the
 * questions and starts the timer once the presenter is started and all three are present. Each
 * move between questions closes the previous TestResponse.Visit, adds its time to that question's
 * response, and opens a new visit on the new question. Answers update the shared responses map and
 * are sent to the data source tagged with activityAddress, so only the presenter that sent them
 * acts on a TestSubmitted event. When the timer runs out it calls navigator.submitQuiz, and
 * showProgress calls navigator.endQuiz; each passes the responses and elapsed seconds, and
 * navigateToResult then shows the schedule or a message and closes.
 */
package com.dornerio.tbapp.android.dailyquiz.attempt;

import android.content.Context;
import android.util.Log;

import app.firebase3.FirebaseStudentsRef;
import app.goalstate.AppPreferences;
import app.network.ResultCallback;
import com.dornerio.tbapp.base_question.AbstractCountDownTimer;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestState;
import com.dornerio.tbapp.models.misc.TestToTake;
import com.dornerio.tbapp.models.tests.TestSubmitted;
import com.dornerio.tbapp.resource_module.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

class DailyQuizAttemptPresenter2 implements DailyQuizAttemptView {

    /**
     * Rebuilt by initCallbacks on every loadData; each success stores its piece and retries
     * startCountdown, and each failure goes to handleError.
     */
    private ResultCallback<TestToTake> testCallback;
    private ResultCallback<HashMap<String, TestResponse>> responsesCallback;
    private ResultCallback<TestState> stateCallback;
    public TestState testState;
    public TestToTake testToTake;
    /**
     * Keyed by question _id; null until fetchResponses succeeds, which keeps isReady false until
     * then.
     */
    public Map<String, TestResponse> responses;
    /**
     * At most one timer runs: startCountdown cancels the previous one before creating another, and
     * stop only pauses it.
     */
    public AbstractCountDownTimer countDownTimer;
    private DailyQuizAttemptData dataSource;
    /**
     * Receives every UI call; the constructor attaches this object to it through attachView.
     */
    private DailyQuizAttemptPresenter view;
    private Context context;
    /**
     * Receives start, pause, end and submit calls, each made once the Test has loaded.
     */
    private DailyQuizAttemptTracker navigator;
    /**
     * Cleared only after the first successful loadTest in loadData; if that load fails, the next
     * loadData shows loading and tries to track the start again.
     */
    boolean firstLoad = true;
    /**
     * True between start2 and stop; data callbacks, handleError and the timer's onFinish do
     * nothing while it is false.
     */
    boolean started = false;
    boolean isLiveTest = false;
    String lastTestId = "";
    public String currentLanguage;
    /**
     * Open visit for the question at questionIndex; replaced whenever a visit ends and a new one
     * starts.
     */
    private TestResponse.Visit currentVisit;
    private TestQuestion[] questions;
    /**
     * -1 until scrollToQuestion picks a question; while it is -1, saveCurrentQuestion only closes
     * the view and showSubmitDialog returns at once.
     */
    private int questionIndex = -1;
    // -100 marks a timer that has not been initialised from the test state yet
    int remainingTimeSec = -100;
    /**
     * Hash code of the hosting context; it is sent with every answer upload and compared with
     * TestSubmitted events.
     */
    private int activityAddress;
    private String courseLanguage;

    /**
     * Submit is enabled only for non-live tests; live tests end through the timer or a
     * TestSubmitted event.
     */
    DailyQuizAttemptPresenter2(Context context, DailyQuizAttemptPresenter view,
                               DailyQuizAttemptData dataSource,
                               DailyQuizAttemptTracker navigator, boolean isLiveTest, String courseLanguage) {
        this.context = context;
        this.view = view;
        this.dataSource = dataSource;
        this.navigator = navigator;
        this.isLiveTest = isLiveTest;
        dataSource.isEnglish();
        this.view.setSubmitEnabled(!isLiveTest);
        this.courseLanguage = courseLanguage;
        view.attachView(this);

        activityAddress = context.hashCode();
    }


    /**
     * Duration minus the locally counted remainingTimeSec; for example, a duration of 600 with 420
     * left gives 180. Returns 0 before testToTake arrives.
     */
    private int getElapsedSeconds() {
        if (this.testToTake != null) {
            return (this.testToTake.duration - this.remainingTimeSec);
        } else {
            return 0;
        }
    }

    /**
     * Called from each data callback, so whichever of the three fetches finishes last is the one
     * that gets past the readiness check and starts the quiz.
     */
    private void startCountdown() {

        if (!started) return;

        if (!isReady()) return;

        // An attempted test shows its message and closes without building a timer.
        if (testState.isAttempted()) {
            view.showMessage(dataSource.getTestId(), dataSource.getLanguage(), true);
            view.close();
            return;
        }

        view.showOptions(testToTake.languages);

        // -100 means the counter is not yet set: the first run seeds the display and the counter
        // from the saved state, and later runs keep the counted value so a restart resumes where
        // it paused.
        if (remainingTimeSec == -100) {
            view.updateTimer(testState.remainingTimeInSec, testToTake.duration, testToTake.title);
            remainingTimeSec = testState.remainingTimeInSec;
        }

        refresh();

        // Cancelling first stops a repeated callback or a restart from leaving two timers that
        // both decrement remainingTimeSec.
        cancelCountdown();

        // Ticks once a second for the remaining seconds; for example, 420 left gives a 420000 ms
        // timer.
        countDownTimer = new AbstractCountDownTimer(remainingTimeSec * 1000, 1000) {

            @Override
            public void onTick(final long millisUntilFinished) {

                view.updateTimer((int) (millisUntilFinished / 1000), testToTake.duration, testToTake.title);

                // Counted per tick rather than read from millisUntilFinished; getElapsedSeconds
                // and the next startCountdown rely on this value.
                remainingTimeSec--;

                Log.e("DQAttempt", String.valueOf(millisUntilFinished) + " " + courseLanguage + " timeRemaining" + remainingTimeSec);
            }

            @Override
            public void onFinish(String tag) {

                // A timer that finishes after stop does nothing.
                if (!started) return;

                Log.e("finish", "finish");
                // The Test load runs asynchronously, so the finish UI and the upload of the
                // current answer below happen without waiting for submitQuiz.
                dataSource.loadTest(new ResultCallback<Test>() {
                    @Override
                    public void onSuccess(Test data) {
                        Log.e("finish", "success");
                        navigator.submitQuiz(data, courseLanguage, responses, getElapsedSeconds());
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        Log.e("finish", "failure");
                    }
                });
                view.showFinish();
                saveCurrentQuestion();
            }
        };

        countDownTimer.start();

        // The state position is treated as 1-based and the view index as 0-based, so position 1
        // opens the first question.
        int p = testState.getQuestionPosition() - 1;
        view.loadQuestions(p, new ArrayList<>(Arrays.asList(questions)), responses);

        view.showTest(testToTake);
    }

    /**
     * All three fetched pieces must be present; questions is set in the same callback as
     * testToTake.
     */
    private boolean isReady() {
        return testState != null && testToTake != null && responses != null;
    }

    /**
     * Code 0 with the hurry message goes straight to navigateToResult, other code-0 errors show
     * the loader, code 1 hides it, and any other code only shows the error.
     */
    private void handleError(int code, String errorMsg) {

        if (!started) return;

        view.showError(errorMsg);

        switch (code) {
            case 0:
                if (errorMsg.contains(context.getString(R.string.looks_like_you_are_in_hurry))) {
                    navigateToResult();
                } else {
                    view.showLoader();
                }
                break;
            case 1:
                view.hideLoader();
                break;
        }
    }

    /**
     * Live tests show the schedule; other tests add one to the locally stored submitted-quiz count
     * and show the message. Both paths close the view.
     */
    private void navigateToResult() {
        if (isLiveTest) {
            view.showSchedule(dataSource.getTestId(), dataSource.getLanguage(),
                    dataSource.getStartDate(), dataSource.getTitle());
            // For live tests the user's entry for lastTestId is set to 3; lastTestId stays empty
            // unless the first load tracked a start, and then nothing is written.
            if (!lastTestId.isEmpty()) {
                FirebaseStudentsRef.getStudentsDatabase()
                        .child(AppPreferences.getUserId())
                        .child("dalbenex")
                        .child(lastTestId)
                        .setValue(3);
            }
        } else {
            AppPreferences.setQuizSubmittedCount(AppPreferences.getQuizSubmittedCount() + 1);
            view.showMessage(dataSource.getTestId(), dataSource.getLanguage(), false);
        }
        view.close();
    }

    /**
     * Closes the open visit, which adds its time to the response, then uploads that question's
     * response; with missing data or no shown question it only closes the view.
     */
    private void saveCurrentQuestion() {
        if (!isReady() || questionIndex == -1) {
            view.close();
            return;
        }
        TestQuestion currentQuestion = this.questions[this.questionIndex];
        this.endVisit(this.currentVisit, questionIndex, "");
        dataSource.submitAnswer(currentQuestion._id, responses.get(currentQuestion._id), activityAddress);
    }

    /**
     * Finds or creates the response for qid; if that response has a visits list, the visit is
     * appended and lang is stamped with the code for courseLanguage. A null visit is ignored.
     */
    private void recordVisit(TestResponse.Visit visit, String qid) {
        if (visit == null) {
            return;
        }

        TestResponse response = responses.get(qid);
        if (response == null) {
            response = new TestResponse(false, "", 0, visit, null);
            responses.put(qid, response);
        }

        if (response.visits != null) {
            response.lang = languageCode(courseLanguage);
            response.visits.add(visit);
        }
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * visit must not be null. nextQId is empty when the user stays on the same question or
     * finishes; the visit's time is added only if the question already has a response.
     */
    private void endVisit(TestResponse.Visit visit, int questionIndex, String nextQId) {
        visit.nextqid = nextQId;
        visit.end();
        TestQuestion currentQuestion = questions[questionIndex];
        TestResponse response = responses.get(currentQuestion._id);
        if (response != null) {
            response.time += visit.time;
        }
    }

    /**
     * The three fetches may return in any order, and startCountdown waits for the last. The first
     * load also shows loading and tracks the quiz start, except on a reattempt.
     */
    private void loadData() {
        initCallbacks();
        dataSource.fetchAttemptDetails(testCallback);
        dataSource.fetchResponses(responsesCallback);
        dataSource.fetchState(stateCallback);

        if (firstLoad) {
            view.setLoading(true);
            dataSource.loadTest(new ResultCallback<Test>() {
                @Override
                public void onSuccess(Test data) {
                    if (firstLoad && !dataSource.isReattempt()) {
                        navigator.startQuiz(data, dataSource.getSectionName());
                        lastTestId = data.id;
                    }
                    firstLoad = false;
                }

                @Override
                public void onFailure(int code, String errorMsg) {

                }
            });
        }
    }

    /**
     * Maps a course language name to the code stored on responses; matching is case-sensitive, and
     * any unlisted name, English included, gives "en". courseLanguage must not be null, because
     * switching on a null String throws.
     */
    public String languageCode(String courseLanguage) {
        String languageCode = "en";
        switch (courseLanguage) {
            case "Hindi": languageCode = "hn"; break;
            case "Assamese": languageCode = "as"; break;
            case "Bengali": languageCode = "bn"; break;
            case "Gujarati": languageCode = "gu"; break;
            case "Kannada": languageCode = "kn"; break;
            case "Malayalam": languageCode = "ml"; break;
            case "Marathi": languageCode = "mr"; break;
            case "Oria": languageCode = "or"; break;
            case "Punjabi": languageCode = "pa"; break;
            case "Tamil": languageCode = "ta"; break;
            case "Telugu": languageCode = "te"; break;
            case "Nepali": languageCode = "ne"; break;
            case "Urdu": languageCode = "ur"; break;
            case "Konkani": languageCode = "kok"; break;
            case "Sindhi": languageCode = "sd"; break;
            case "Dogri": languageCode = "doi"; break;
            case "Kashmiri": languageCode = "ks"; break;
            case "Bodo": languageCode = "brx"; break;
            case "Sanskrit": languageCode = "sa"; break;
            case "Maithili": languageCode = "mai"; break;
            case "Santhali": languageCode = "sat"; break;
            case "Manipuri": languageCode = "mni"; break;
        }
        return languageCode;
    }

    /**
     * Handles a finish request: it tracks the end once the Test loads, shows the finish UI and
     * uploads the current question's response.
     */
    @Override
    public void showProgress() {
        dataSource.loadTest(new ResultCallback<Test>() {
            @Override
            public void onSuccess(Test data) {
                navigator.endQuiz(data, dataSource.getSectionName(),
                        responses, getElapsedSeconds());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                Log.e("DQAP ", "TestSubmitFailure");
            }
        });
        view.showFinish();
        saveCurrentQuestion();
    }

    @Override
    public void showSubmitDialog() {
        // Needs a shown question; closes its visit, sends the answer with its index and opens a
        // fresh visit on the same question.
        if (!isReady() || questionIndex == -1) return;
        TestQuestion currentQuestion = questions[questionIndex];
        endVisit(currentVisit, questionIndex, "");
        // Tracking the pause waits on the Test load, but the upload below does not wait for it.
        dataSource.loadTest(new ResultCallback<Test>() {
            @Override
            public void onSuccess(Test data) {
                navigator.trackPaused(data);
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }
        });
        dataSource.submitResponse(questionIndex, currentQuestion._id, responses.get(currentQuestion._id), activityAddress);
        // The new visit keeps the time after this point counted against the same question.
        currentVisit = new TestResponse.Visit();
        currentVisit.start();
        recordVisit(currentVisit, currentQuestion._id);
    }

    @Override
    public void showResult() {
        // Moves the view on, then saves the current question the same way a pause does.
        view.showNext();
        showSubmitDialog();
    }

    @Override
    public void hideTimer() {
        // Time-up reaches the view only for non-live tests.
        if (!isLiveTest) {
            view.onTimeUp();
        }
    }

    @Override
    public void showError() {
        view.setTimerVisible(true);
    }

    @Override
    public void refresh() {
        if (!isReady()) {
            return;
        }
        if (this.testToTake != null) {
            this.testToTake.containsBothLanguages();
        }
    }

    @Override
    public void start2() {

        // Registering before loading lets a TestSubmitted event reach onEventMainThread; stop
        // unregisters. Each call reloads all data.
        started = true;
        EventBus.getDefault().register(this);
        navigator.trackListView();

        loadData();
        dataSource.saveUserId();
    }

    /**
     * Ignores -1 and the current index. For example, moving from 2 to 5 closes the visit on
     * question 2 with nextqid set to question 5's id, then opens and records a fresh visit on
     * question 5.
     */
    @Override
    public void scrollToQuestion(int newPosition) {
        int previousIndex = questionIndex;
        if (newPosition == previousIndex || newPosition == -1) {
            return;
        }
        questionIndex = newPosition;
        TestQuestion newQuestion = questions[newPosition];
        if (previousIndex != -1) {
            endVisit(currentVisit, previousIndex, newQuestion._id);
            TestQuestion oldQuestion = questions[previousIndex];
        }

        currentVisit = new TestResponse.Visit();
        currentVisit.start();

        recordVisit(currentVisit, newQuestion._id);
    }

    @Override
    public void showToast(String courseLanguage) {
        // Stores the new language, reloads all data and records the language as the section name.
        this.courseLanguage = courseLanguage;
        loadData();
        dataSource.setSectionName(courseLanguage);
    }

    /**
     * questions, responses and currentVisit must already be set.
     */
    @Override
    public void onAnswered(int questionIndex, String answer, String[] answers) {

        // On the very first answer, for question 0 with no responses yet, the open visit is
        // recorded so that a response exists to update.
        if (questionIndex == 0 && responses.size() == 0) {
            recordVisit(currentVisit, questions[questionIndex]._id);
        }

        // The answer is logged on the open visit even when no response is found below.
        currentVisit.addAnsweredLog(answer, answers);

        TestResponse response = responses.get(questions[questionIndex]._id);
        if (response == null) {
            Common.logError("No response found");
        } else {
            response.markedOption = answer;
            response.multiMarkedOptions = answers;

            String questionId = questions[questionIndex]._id;

            dataSource.updateResponse(questionIndex, questionId, response, activityAddress);
        }

        view.showQuestionAt(questionIndex);

        // On the last question of the first section, a single-option mark (answers null) hides the
        // timer.
        if (questionIndex + 1 == testToTake.sections[0].questions.length
                && answers == null) {
            view.setTimerVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        cancelCountdown();
    }

    public void onEventMainThread(TestSubmitted event) {
        // Events with another activityAddress are ignored, so only the presenter that sent the
        // answers reacts.
        if (event.getActivityAddress() != this.activityAddress) {
            return;
        }
        navigateToResult();
    }

    @Override
    public void reportQuestion(int vpPosition) {
        // vpPosition must be a valid index into questions.
        TestQuestion q = this.questions[vpPosition];
        view.showTitle(q._id);
    }


    @Override
    public void retry() {
        view.setLoading(true);
        loadData();
    }

    @Override
    public void stop() {
        started = false;
        navigator.onResume();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            // Pausing keeps remainingTimeSec intact; the next startCountdown cancels this timer
            // and builds a new one from that count.
            countDownTimer.pause();
        }
    }

    public void initCallbacks() {
        testCallback = new ResultCallback<TestToTake>() {
            @Override
            public void onSuccess(TestToTake data) {
                testToTake = data;
                // Only the first section's questions are used, and it must hold at least one
                // question for currentLanguage to be read.
                questions = testToTake.sections[0].questions;
                currentLanguage = questions[0].languageShown;
                if (started) {
                    startCountdown();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (started) {
                    handleError(code, errorMsg);
                }
            }
        };

        responsesCallback = new ResultCallback<HashMap<String, TestResponse>>() {
            @Override
            public void onSuccess(HashMap<String, TestResponse> data) {
                responses = data;
                if (started) {
                    startCountdown();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (started) {
                    handleError(code, errorMsg);
                }
            }
        };

        stateCallback = new ResultCallback<TestState>() {
            @Override
            public void onSuccess(TestState data) {
                testState = data;
                if (started) {
                    startCountdown();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (started) {
                    handleError(code, errorMsg);
                }
            }
        };
    }
}
