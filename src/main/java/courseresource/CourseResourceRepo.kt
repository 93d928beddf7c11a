/*
 * Loads a course's resource tabs through SectionFilterApi, using the setup it gets from extending
 * ModuleListRepo.
 */
package courseresource

import android.content.res.Resources
import com.dornerio.tbapp.android.courseResource.data.CResourceTabResponse
import com.dornerio.tbapp.android.modulelist.ModuleListRepo
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import productapi.SectionFilterApi

class CourseResourceRepo(resources: Resources) : ModuleListRepo(resources) {

    /**
     * The service is created from retrofit on first use and reused by later calls.
     */
    private val service by lazy { retrofit.create(SectionFilterApi::class.java) }

    /**
     * Suspends until the request finishes; courseId is sent as productId and courseType as
     * moduleType.
     */
    suspend fun fetchTabs(courseId: String, courseType: String): BaseResponse<CResourceTabResponse> =
        service.fetchSectionFilters(
            productId = courseId,
            moduleType = courseType
        )
}
