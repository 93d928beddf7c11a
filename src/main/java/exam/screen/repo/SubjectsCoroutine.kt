/*
 * Invoking it fetches subjects through the repo's section mapper for the stored landing request
 * and returns the mapper's wrapped response directly.
 */
package exam.screen.repo

import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse

class SubjectsCoroutine(private val repo: ExamScreenRepo, private val request: LandingScreenRequest) {
    suspend operator fun invoke(): BaseResponse<SubjectsResponse> {
        return repo.getSectionMapper().fetchSubjects(request)
    }
}
