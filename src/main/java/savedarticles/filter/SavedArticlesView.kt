/*
 * View contract: isActive guards presenter callbacks, showCategories receives the loaded list.
 */
package savedarticles.filter

import com.dornerio.tbapp.base_question.QuestionMvpView
import com.dornerio.tbapp.models.misc.BlogCategory

interface SavedArticlesView : QuestionMvpView<SavedArticlesPresenter> {

    fun isActive(): Boolean

    fun showCategories(categories: List<BlogCategory>)
}
