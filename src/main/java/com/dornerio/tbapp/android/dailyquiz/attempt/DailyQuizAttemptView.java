/*
 * Declares the callbacks of the daily quiz attempt screen, adding refresh, messages, result and
 * submit dialogs, timer, progress, answer and scroll handling to QuestionRetryView.
 */
package com.dornerio.tbapp.android.dailyquiz.attempt;

import com.dornerio.tbapp.base_question.QuestionRetryView;

interface DailyQuizAttemptView extends QuestionRetryView {

  void refresh();

  void showToast(String s);

  void showError();

  void showResult();

  void showSubmitDialog();

  void hideTimer();

  void showProgress();

  void onDestroy();

  void onAnswered(int index, String question, String[] responseBean);

  void scrollToQuestion(int index);

  void reportQuestion(int index);
}
