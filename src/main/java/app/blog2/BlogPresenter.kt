/*
 * Declares the actions the blog screen asks of its presenter: paged article loads whose id,
 * offset, limit and type are all strings, plus save, unsave and delete of single posts and a
 * category load by title. fetchArticles returns the page as an RxJava Single.
 */
package app.blog2

import com.dornerio.tbapp.base_question.QuestionRetryView
import com.dornerio.tbapp.models.misc.BlogPost
import io.reactivex.Single

interface BlogPresenter : QuestionRetryView {

    fun loadArticles(ttid: String, offset: String, limit: String, type: String)

    fun refreshArticles(ttid: String, offset: String, limit: String, type: String)

    fun loadMoreArticles(ttid: String, offset: String, limit: String, type: String)

    fun fetchArticles(ttid: String, offset: String, limit: String, type: String): Single<Array<BlogPost>>

    fun deleteArticle(blogPost: BlogPost)

    fun unsaveArticle(blogPost: BlogPost)

    fun saveArticle(blogPost: BlogPost)

    fun loadCategory(title: String)
}
