/*
 * Presenter contract for this screen; every member comes from QuestionRetryView.
 */
package torterex

import com.dornerio.tbapp.base_question.QuestionRetryView

interface TorteRexPresenter : QuestionRetryView
