/*
 * Invoking it asks the repo's section mapper for continue-chapter data, using the landing request
 * fixed at construction, and returns the wrapped response unchanged.
 */
package exam.screen.repo

import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse

class ContinueChapterCoroutine(private val repo: ExamScreenRepo, private val request: LandingScreenRequest) {
    suspend operator fun invoke(): BaseResponse<ContinueChapterResponse> {
        return repo.getSectionMapper().fetchContinueChapters(request)
    }
}
