/*
 * Provides one shared repository that requests blog categories over the network and turns the
 * response data into a category tree delivered as a Single.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.network.BaseRepo
import app.network.api.BlogCategoryApi2
import io.reactivex.Single

class BlogCategoryRepository private constructor() : BaseRepo() {
    private val blogService = retrofit.create(BlogCategoryApi2::class.java)

    fun fetchBlogCategories(): Single<List<BlogCategory>> {

        return blogService.getBlogCategories("https://portal.example/blog/mobile_blog_api.php", "1")
                .map { eventBlogCategories ->
                    BlogCategory.createTreeFromMap(eventBlogCategories.data)
                }
    }

    companion object {
        @Volatile
        private var instance: BlogCategoryRepository? = null

        /**
         * Double-checked locking: the volatile field lets later calls skip the lock, and the
         * second null check inside synchronized stops two threads from each creating an instance.
         */
        fun obtain() = instance ?: synchronized(this) {
            instance ?: BlogCategoryRepository().also { instance = it }
        }
    }


}
