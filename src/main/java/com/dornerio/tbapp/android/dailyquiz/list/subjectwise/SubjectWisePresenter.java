/*
 * Presenter contract: retry handling, plus opening the test the user picks.
 */
package com.dornerio.tbapp.android.dailyquiz.list.subjectwise;

import com.dornerio.tbapp.base_question.QuestionRetryView;
import com.dornerio.tbapp.models.misc.Test;

interface SubjectWisePresenter extends QuestionRetryView {
	void onTestSelected(Test test);
}
