/*
 * Fetches blog posts and categories from one fixed blog endpoint through a Retrofit service and
 * returns them as RxJava Singles. Lookups by id and by search term read the raw response body, map
 * it with Gson into a wrapper and emit its data array. The category lookup builds a category list
 * from the response and picks one entry by name.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.gson.Gson
import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import com.dornerio.tbapp.models.events.EventGsonBlogPosts
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.NetworkUtils
import app.util2.AppHolder
import okhttp3.ResponseBody
import app.network.api.BlogFeedApi as BlogCommonService
import io.reactivex.Single
import java.io.IOException

class BlogRepository : BaseRepo() {
    /**
     * Created from the retrofit instance inherited from BaseRepo; every request below passes the
     * full endpoint URL as its first argument.
     */
    private val service = retrofit.create(BlogCommonService::class.java)

    val isConnected: Boolean
        get() = NetworkUtils.isNetworkAvailable(AppHolder.application)

    fun getArticles(ttid: String, skip: String, limit: String, type: String): Single<Array<BlogPost>> {
        return service.getBlogByTtid("https://blog-host.example/blog/mobile_blog_api.php", ttid, skip, limit, type)
            .map { parsePosts(it) }
            .map { extractPosts(it) }
    }

    fun getArticlesByCategory(name: String): Single<BlogCategory> {
        return service.getBlogCategoriesByType("https://blog-host.example/blog/mobile_blog_api.php", "1")
            .map { buildCategoryTree(it) }
            .map { findCategory(it, name)!! }
    }

    fun searchArticles(searchTerm: String, skip: String, limit: String, type: String): Single<Array<BlogPost>> {
        return service.getBlogBySkey("https://blog-host.example/blog/mobile_blog_api.php", searchTerm, skip, limit, type)
            .map { parseSearchPosts(it) }
            .map { extractSearchPosts(it) }
    }

    /**
     * Returns the first item in list order whose name equals the argument ignoring case, or null;
     * only the items of the given list are compared.
     */
    private fun findCategory(categories: List<BlogCategory>, name: String): BlogCategory? {
        var category: BlogCategory? = null
        for (item in categories) {
            if (item.name.equals(name, true)) {
                category = item
                break
            }
        }
        return category

    }

    private fun buildCategoryTree(eventBlogCategories: EventGsonBlogCategories): List<BlogCategory> {
        return BlogCategory.createTreeFromMap(eventBlogCategories.data)
    }

    @Throws(IOException::class)
    private fun parsePosts(responseBody: ResponseBody): EventGsonBlogPosts {
        // string() reads the whole body into memory; invalid JSON makes Gson throw, and map turns
        // that into an error of the Single.
        return Gson().fromJson(responseBody.string(), EventGsonBlogPosts::class.java)
    }

    private fun extractPosts(eventGsonBlogPosts: EventGsonBlogPosts): Array<BlogPost> {
        return eventGsonBlogPosts.data
    }

    @Throws(IOException::class)
    private fun parseSearchPosts(responseBody: ResponseBody): EventGsonBlogPosts {
        return Gson().fromJson(responseBody.string(), EventGsonBlogPosts::class.java)
    }

    private fun extractSearchPosts(eventGsonBlogPosts: EventGsonBlogPosts): Array<BlogPost> {
        return eventGsonBlogPosts.data
    }
}
