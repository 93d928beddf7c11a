/*
 * View contract for the daily quiz screen, with QuizListView as its presenter type. It lists
 * quizzes with their subjects, opens a test or a subject's tests, and shows loading, empty and
 * error states.
 */
package app.quiz;

import com.dornerio.tbapp.base_question.QuestionMvpView;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizSubjectDataItem;
import com.dornerio.tbapp.models.misc.Test;

import java.util.ArrayList;
import java.util.Collection;

public interface DailyQuizView extends QuestionMvpView<QuizListView> {
    void openTest(String testId, String questionId, Test test);

    void hideLoading();

    void showDailyQuizzes(ArrayList<DailyQuizQuizItem> dailyQuizzes, Collection<DailyQuizSubjectDataItem> subjects);

    void showEmpty();

    void showError();

    void showSubjectTests(String testId, String questionId);

    void showTestList(String title, String testId, ArrayList<Test> tests, String category, long dateSpecificTime);
}
