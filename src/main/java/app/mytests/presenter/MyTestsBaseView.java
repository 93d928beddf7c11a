/*
 * Adds nothing to QuestionRetryView; it only names the tests screen's base view type.
 */
package app.mytests.presenter;

import com.dornerio.tbapp.base_question.QuestionRetryView;

public interface MyTestsBaseView extends QuestionRetryView {
}
