/*
 * Lets the model return the loaded today and other quiz lists, or report a typed failure.
 */
package com.dornerio.tbapp.android.dailyquiz.list.subjectwise;

import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;

import java.util.ArrayList;

interface QuizLoadCallback {
	void onQuizzesLoaded(ArrayList<DailyQuizQuizItem> quizzesToday, ArrayList<DailyQuizQuizItem> quizzesOther);
	void onLoadFailed(int type, String message);
}
