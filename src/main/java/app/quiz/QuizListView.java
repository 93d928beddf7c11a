/*
 * Presenter contract for the quiz list, adding test and subject selection to QuestionRetryView.
 */
package app.quiz;

import com.dornerio.tbapp.base_question.QuestionRetryView;
import com.dornerio.tbapp.models.misc.Test;

public interface QuizListView extends QuestionRetryView {
    void showTest(Test object);

    void showSubject(String object);
}
