/*
 * Fetches blog posts from one PHP endpoint by one of three filters, bookmarks posts locally and
 * removes posts from a student's vault. getBlogPosts picks the filter, and each private fetcher
 * then calls its own service method with the same URL. Each fetcher parses the raw response body
 * with Gson into EventGsonBlogPosts and unwraps its data array. saveBlogPost wraps a synchronous
 * BookmarkStore add in a Single, while deleteFromVault builds a per-student URL and returns the
 * service call directly.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.dornerio.tbapp.models.events.EventBlogQuestions
import com.dornerio.tbapp.models.events.EventGsonBlogPosts
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import io.reactivex.SingleEmitter
import okhttp3.ResponseBody
import app.network.api.ArticleService as BlogCategoryArticlesService
import app.goalstate.AppPreferences
import app.goalstate.BookmarkStore

class BlogPostsRepository : BaseRepo() {
    /**
     * Built once per repository instance from the retrofit client inherited from BaseRepo, and
     * shared by every request method below.
     */
    private val service: BlogCategoryArticlesService = retrofit.create(BlogCategoryArticlesService::class.java)

    private fun getArticlesByCategory(
        categoryId: String,
        skip: String,
        limit: String,
        type: String
    ): Single<Array<BlogPost>> {
        // The body is read as a whole string and parsed by a new Gson each time; if string() or
        // fromJson throws, RxJava's map turns the exception into an error on the returned Single.
        return service.getArticlesByCategory(
            "https://learning.example/blog/mobile_blog_api.php",
            categoryId,
            skip,
            limit,
            type
        )
            .map { serverResponse: ResponseBody ->
                Gson().fromJson(
                    serverResponse.string(),
                    EventGsonBlogPosts::class.java
                )
            }
            .map { blogQuestions: EventGsonBlogPosts ->
                blogQuestions.data
            }
    }

    /**
     * Same parse-and-unwrap pipeline as the category fetch, but the filter value goes through
     * getArticlesByTtid.
     */
    private fun getArticlesByTopic(
        ttid: String,
        skip: String,
        limit: String,
        type: String
    ): Single<Array<BlogPost>> {
        return service.getArticlesByTtid(
            "https://learning.example/blog/mobile_blog_api.php",
            ttid,
            skip,
            limit,
            type
        )
            .map { serverResponse: ResponseBody ->
                Gson().fromJson(
                    serverResponse.string(),
                    EventGsonBlogPosts::class.java
                )
            }
            .map { blogQuestions: EventGsonBlogPosts ->
                blogQuestions.data
            }
    }


    /**
     * Same parse-and-unwrap pipeline again, with the filter value sent through
     * getArticleByTargetId.
     */
    private fun getArticlesByTarget(
        target: String,
        skip: String,
        limit: String,
        type: String
    ): Single<Array<BlogPost>> {
        return service.getArticleByTargetId(
            "https://learning.example/blog/mobile_blog_api.php",
            target,
            skip,
            limit,
            type
        )
            .map { serverResponse: ResponseBody ->
                Gson().fromJson(
                    serverResponse.string(),
                    EventGsonBlogPosts::class.java
                )
            }
            .map { blogQuestions: EventGsonBlogPosts ->
                blogQuestions.data
            }
    }


    /**
     * Only one filter is ever sent, in a fixed order: category, then ttid, then target. For
     * example, category "12" with ttid "5" queries by category alone, and ttid is ignored.
     */
    fun getBlogPosts(
        ttid: String?,
        category: String?,
        target: String?,
        skip: String,
        limit: String,
        type: String
    ): Single<Array<BlogPost>> {
        // TextUtils.isEmpty counts null and "" alike, so an empty category falls through to the
        // ttid check.
        return if (!TextUtils.isEmpty(category)) {
            getArticlesByCategory(category!!, skip, limit, type)
        } else if (!TextUtils.isEmpty(ttid)) {
            getArticlesByTopic(ttid!!, skip, limit, type)
        } else {
            // Reached when category and ttid are both null or empty; target must then be non-null,
            // or the !! throws NullPointerException before any Single is built.
            val blogPostsByTarget = getArticlesByTarget(target!!, skip, limit, type)
            blogPostsByTarget
        }
    }

    /**
     * The BookmarkStore is created and add runs only when the Single is subscribed, on the
     * subscribing thread; add's Boolean result, keyed by the post id, is what gets emitted.
     */
    fun saveBlogPost(context: Context, blogPost: BlogPost): Single<Boolean> {
        return Single.create { subscriber: SingleEmitter<Boolean> ->
            subscriber.onSuccess(
                BookmarkStore(context).add(
                    blogPost.id
                )
            )
        }
    }

    fun deleteFromVault(blogPost: BlogPost): Single<EventBlogQuestions> {
        // The user id is read when this method is called, not when the returned Single is
        // subscribed.
        val studentId = AppPreferences.getUserId()
        val objectId = blogPost.id
        // The object type sent is always the literal "blogPost", together with the post's id.
        return service.postBlogQuestions(
            "https://learning.example/students/${studentId}/vault/delete",
            "blogPost",
            objectId
        )
    }
}
