package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class TestBookSelectRepo : BaseRepo() {

    private lateinit var resources: Resources
    private lateinit var appConfig: Lazy<*>
    private lateinit var courseManager: Lazy<*>
    private var courseCategoryId: String? = null

    // Starts the section loads in parallel on the IO dispatcher and combines their results.
    @Synchronized
    suspend fun getCourseCategoriesContent(
        id: String,
        time: Long,
        force: Boolean
    ): List<Any> {
        // Written before switching dispatchers and kept in a field, so it holds the id of the
        // latest call.
        courseCategoryId = id
        return withContext(ioDispatcher) {
            val content = async { CourseCategoriesContentCoroutine(id, time) }
            val response =
                async { PreviousBatchTestimonialCoroutine(id, force) }
            val allLogoWithTitleAsync = async { SuperGroupBannerFetcher() }
            val customGroupsAsync = async { CustomGroupsCoroutine(id) }
            // Runs inline between the async launches, so the fetches started above proceed while
            // it executes and superCategoryPageAsync starts only after it returns.
            val batches = resolveCourseData(id)
            val superCategoryPageAsync =
                async { SuperCategoryPageCoroutine(id) }
            // Each await suspends until its fetch ends; a failure in any child cancels the others
            // and is rethrown from withContext.
            return@withContext accessCategoryModules(
                content.await(),
                response.await(),
                allLogoWithTitleAsync.await(),
                customGroupsAsync.await(),
                batches,
                superCategoryPageAsync.await(),
                force
            )
        }
    }

}
