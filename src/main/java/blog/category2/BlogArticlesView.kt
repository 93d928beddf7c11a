/*
 * Callbacks the presenter uses to drive the blog articles screen: pages of posts, the empty state,
 * save and follow results. isActive lets the presenter skip updates once the screen is gone.
 */
package blog.category2

import com.dornerio.tbapp.base_question.QuestionMvpView
import com.dornerio.tbapp.models.misc.BlogPost

interface BlogArticlesView : QuestionMvpView<BlogArticlesPresenter> {

    fun showArticles(blogPosts: Array<BlogPost>)

    fun showMoreArticles(blogPosts: Array<BlogPost>)

    fun isActive(): Boolean

    fun onArticleSaved(blogPost: BlogPost)

    fun onArticleSaveQueued(blogPost: BlogPost)

    fun showEmptyState()

    fun showTtid(ttid: String)

    fun onSaveSuccess()

    fun onCategorySubscribed()

    fun onCategoryUnsubscribed()
}
