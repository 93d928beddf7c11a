/*
 * Each invoke asks the repo's section mapper for recommended practices, using the landing request
 * given at construction, and returns that wrapped response unchanged.
 */
package exam.screen.repo

import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedPracticeResponse

class RecommendedPracticeCoroutine(private val repo: ExamScreenRepo, private val request: LandingScreenRequest) {
    suspend operator fun invoke(): BaseResponse<RecommendedPracticeResponse> {
        return repo.getSectionMapper().fetchRecommendedPractices(request)
    }
}
