/*
 * Fetches the blog category list from a fixed endpoint, rebuilds it into a category tree, and
 * returns the children of the top-level category whose name matches the study notes string
 * resource, ignoring case. The injected resources supply that title, while network availability is
 * checked separately through the application held by AppHolder.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import app.network.api.BlogCategoryListApi as BlogStudyNotesService
import app.util2.AppHolder
import io.reactivex.Single

class TorteRexRepository(private val resources: Resources) : BaseRepo() {
    private val drariRoService: BlogStudyNotesService =
        retrofit.create(BlogStudyNotesService::class.java)

    // Children of the last category whose name matches the study notes title
    private fun findDrariRoChildren(list: List<BlogCategory>): List<BlogCategory>? {
        // Stays null if nothing matches, and nested children are not searched.
        var drariRoChildren: List<BlogCategory>? = null
        for (category in list) {
            if (category.name.equals(resources.getString(R.string.blog_study_notes), true)) {
                drariRoChildren = category.children
            }
        }
        return drariRoChildren
    }

    private fun mapToCategoryTree(eventBlogCategories: EventGsonBlogCategories) =
        BlogCategory.createTreeFromMap(eventBlogCategories.data)

    private fun findDrariRoCategories(blogCategories: List<BlogCategory>) =
        findDrariRoChildren(blogCategories)

    fun isConnected() = NetworkUtils.isNetworkAvailable(AppHolder.getApplication())

    /**
     * If no top-level category matches, the non-null assertion in the second map throws, and the
     * Single ends with an error instead of emitting a list.
     */
    fun getDrariRo(): Single<List<BlogCategory>> {
        return drariRoService
            .listBlogCategories("https://blog.example/blog/mobile_blog_api.php", "1")
            .map { categories -> mapToCategoryTree(categories) }
            .map { list -> findDrariRoCategories(list)!! }
    }
}
