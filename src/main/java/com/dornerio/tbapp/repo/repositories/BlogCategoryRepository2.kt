/*
 * Loads blog categories from a fixed blog endpoint through a Retrofit service built from the base
 * repository's client, and turns the response's data map into a category tree. getBlogCategories
 * returns the request's Single with two map steps added, which run on each response it emits.
 * isConnected checks network availability through the application held by AppHolder, apart from
 * the request.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.BlogCategoryService
import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.NetworkUtils
import app.util2.AppHolder
import io.reactivex.Single

class BlogCategoryRepository2 : BaseRepo() {

    private val service = retrofit.create(BlogCategoryService::class.java)

    fun getBlogCategories(): Single<List<BlogCategory>> {
        return service.getBlogCategories("https://articles.example/blog/mobile_blog_api.php", "1")
            .map { toCategoryTree(it) }
            .map { passThroughCategories(it) }
    }

    private fun toCategoryTree(eventBlogCategories: EventGsonBlogCategories): List<BlogCategory> {
        return BlogCategory.createTreeFromMap(eventBlogCategories.data)
    }

    private fun passThroughCategories(blogCategories: List<BlogCategory>): List<BlogCategory> = blogCategories

    fun isConnected(): Boolean {
        return NetworkUtils.isNetworkAvailable(AppHolder.getApplication())
    }
}
