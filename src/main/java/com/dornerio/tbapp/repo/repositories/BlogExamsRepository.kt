/*
 * Loads the blog category tree from a fixed JSON endpoint and keeps only the children of the exams
 * category. fetchExamCategories requests the raw categories, toCategoryTree turns the response
 * data into BlogCategory trees, and filterExamCategories picks out the matching branch.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.BlogCategoryApi
import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single

class BlogExamsRepository(private val resources: Resources) : BaseRepo() {

    private val examsService: BlogCategoryApi = retrofit.create(BlogCategoryApi::class.java)

    private fun filterExamCategories(categories: List<BlogCategory>): List<BlogCategory> {
        var filteredCategories: List<BlogCategory> = ArrayList()
        categories.forEach { category ->
            if (category.name.equals(
                    resources.getString(R.string.blog_exams),
                    true
                )
            ) filteredCategories = category.children
        }
        return filteredCategories
    }

    private fun toCategoryTree(eventBlogCategories: EventGsonBlogCategories) =
        BlogCategory.createTreeFromMap(eventBlogCategories.data)

    fun fetchExamCategories(): Single<List<BlogCategory>> {
        val jsonUrl = "https://examprep.example/blog/mobile_blog_api.php"
        return examsService.getBlogCategories(jsonUrl, "1")
            .map(this::toCategoryTree)
            .map(this::filterExamCategories)
    }
}
