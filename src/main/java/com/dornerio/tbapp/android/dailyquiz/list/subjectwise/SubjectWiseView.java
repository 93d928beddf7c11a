/*
 * Screen contract for the subject-wise quiz list: showing the lists, the count, the empty state
 * and the no-result-on-filter message, and opening a test or its results by id.
 */
package com.dornerio.tbapp.android.dailyquiz.list.subjectwise;

import com.dornerio.tbapp.base_question.QuestionMvpView;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.misc.Test;

import java.util.ArrayList;

interface SubjectWiseView extends QuestionMvpView<SubjectWisePresenter> {
	void showQuizzes(ArrayList<DailyQuizQuizItem> quizzesToday, ArrayList<DailyQuizQuizItem> quizzesOther);
	void showQuizCount(String categoryName, int count);
	void openResults(String courseId, String quizId);
	void openTest(String testId, String courseId, Test test);
	void showEmptyState();
	void showNoQuizOnFilter();
	void hideNoQuizOnFilter();
}
