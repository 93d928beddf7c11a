/*
 * Presenter contract for this screen; it adds nothing beyond QuestionRetryView.
 */
package app.velrivex;

import com.dornerio.tbapp.base_question.QuestionRetryView;

public interface DalriRaPresenter extends QuestionRetryView {
}
