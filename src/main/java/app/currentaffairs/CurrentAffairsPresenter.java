/*
 * Presenter contract for the current-affairs screen, adding nothing beyond QuestionRetryView.
 */
package app.currentaffairs;

import com.dornerio.tbapp.base_question.QuestionRetryView;

public interface CurrentAffairsPresenter extends QuestionRetryView {
}
