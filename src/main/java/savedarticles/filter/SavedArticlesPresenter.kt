/*
 * Presenter contract for the saved-articles filter; all members come from its supertypes.
 */
package savedarticles.filter

import com.dornerio.tbapp.base_question.QuestionRetryView

interface SavedArticlesPresenter : QuestionRetryView {
}
