/*
 * Blog category presenter contract; it declares nothing itself and takes its lifecycle calls from
 * QuestionRetryView.
 */
package blog.category

import com.dornerio.tbapp.base_question.QuestionRetryView

interface BlogCategoryPresenter : QuestionRetryView {
}
