/*
 * Contract the presenter drives: render the category list and report whether the view is attached.
 */
package blog

import com.dornerio.tbapp.base_question.QuestionMvpView
import com.dornerio.tbapp.models.misc.BlogCategory

interface BlogExamsView : QuestionMvpView<BlogExamsPresenter> {
    fun showCategories(categories : List<BlogCategory>?)
    fun isActive(): Boolean
}
