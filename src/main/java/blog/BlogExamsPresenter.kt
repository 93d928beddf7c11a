/*
 * Presenter contract whose start2 and stop come through QuestionRetryView.
 */
package blog

import com.dornerio.tbapp.base_question.QuestionRetryView

interface BlogExamsPresenter : QuestionRetryView {}
