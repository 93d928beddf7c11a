/*
 * Blog category view contract; isActive lets the presenter drop results once the screen is gone.
 */
package blog.category

import com.dornerio.tbapp.base_question.QuestionMvpView
import com.dornerio.tbapp.models.misc.BlogCategory

interface BlogCategoryView : QuestionMvpView<BlogCategoryPresenter> {

    fun showBlogCategories(blogCategories: List<BlogCategory>)

    fun isActive(): Boolean
}
