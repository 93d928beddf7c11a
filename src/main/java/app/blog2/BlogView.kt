/*
 * Lists the callbacks a presenter uses to drive the blog screen: full or appended article lists,
 * save and remove results, category id, removal confirmation and liveness.
 */
package app.blog2

import com.dornerio.tbapp.base_question.QuestionMvpView
import com.dornerio.tbapp.models.misc.BlogPost

interface BlogView : QuestionMvpView<BlogPresenter> {

    fun setupArticleList(articleList: Array<BlogPost>)

    fun addArticles(articleList: Array<BlogPost>)

    fun onArticleSaved(blogPost: BlogPost)

    fun onArticleRemoved(blogPost: BlogPost)

    fun setTtid(ttid: String?)

    fun confirmRemoval(blogPost: BlogPost)

    fun reset()

    fun isActive(): Boolean

}
