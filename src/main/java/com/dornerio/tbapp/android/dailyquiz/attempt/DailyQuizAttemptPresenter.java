/*
 * Declares the operations that drive a daily quiz attempt: showing the test, its questions,
 * options, schedule and title, updating the timer, toggling submit, and handling time-up and
 * finish. It extends QuestionMvpView, typed with the DailyQuizAttemptView declared alongside it.
 */
package com.dornerio.tbapp.android.dailyquiz.attempt;

import com.dornerio.tbapp.base_question.QuestionMvpView;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestToTake;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

interface DailyQuizAttemptPresenter extends QuestionMvpView<DailyQuizAttemptView> {

  void close();

  void showTest(TestToTake ett);

  void showOptions(ArrayList<String> options);

  void showQuestionAt(int index);

  void showNext();

  void updateTimer(int hours, int mins, String event);

  void setTimerVisible(boolean visible);

  void setSubmitEnabled(boolean enabled);

  void showSchedule(String timezone, String startTime, Date startDate, String event);

  void showMessage(String string, String title, boolean cancel);

  void showTitle(String title);

  void showFinish();

  void onTimeUp();

  /**
   * Takes the starting index together with the question list and the responses keyed by String.
   */
  void loadQuestions(int index, ArrayList<TestQuestion> questions, Map<String, TestResponse> responses);
}
