/*
 * Lists what the blog articles screen asks of its presenter: loading the first and later pages of
 * a category, saving or removing posts offline, opening a post, and following or unfollowing
 * categories.
 */
package blog.category2

import com.dornerio.tbapp.base_question.QuestionRetryView
import com.dornerio.tbapp.models.misc.BlogPost

interface BlogArticlesPresenter : QuestionRetryView {

    fun loadArticles(ttid: String?, description: String?, thumbnail: String?, skip: String, limit: String, type: String)

    fun loadMoreArticles(ttid: String?, description: String?, thumbnail: String?, skip: String, limit: String, type: String)

    fun saveOfflineArticle(blogPost: BlogPost)

    fun removeOfflineArticle(blogPost: BlogPost)

    fun openArticle(blogPost: BlogPost)

    fun subscribeCategory(categoryId: String)

    fun unsubscribeCategory(categoryId: String)
}
