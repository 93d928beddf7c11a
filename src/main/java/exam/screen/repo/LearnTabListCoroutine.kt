/*
 * Builds the learn tab list in steps. It first fetches the tab order for orderKey. It then builds
 * one landing request from the group id and fetches subjects, continue chapters, recommended
 * lessons and recommended practices in parallel. The four results are paired with tab keys and
 * passed, with the group and screen tag, to the repo, and the repo's list is returned.
 */
package exam.screen.repo

import com.dornerio.tbapp.models.exam.examScreen.LearnTabOrder
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.GroupID
import com.dornerio.tbapp.models.galveVan.response.RecommendedLessonsResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class LearnTabListCoroutine(
    private val groupId: GroupID?,
    private val repo: ExamScreenRepo,
    private val screenTag: String,
    private val orderKey: String
) {

    suspend operator fun invoke(): List<Any?> {
        return coroutineScope {
            val orderDeferred: Deferred<BaseResponse<LearnTabOrder>> = async { repo.fetchLearnTabOrderFrom(orderKey) }
            // Awaiting here means the order request finishes before any of the four section
            // requests below starts.
            val order = orderDeferred.await()

            // This is null when groupId is null, and isNullOrEmpty on it gives the flag passed to
            // each getSectionPair call, so a null or empty id passes true.
            val newGroupID = groupId?.groupId
            val landingScreenRequest = repo.buildLandingRequestFrom(newGroupID)

            // The four async calls run concurrently; inside coroutineScope, a failure in any one
            // cancels the others and is rethrown from invoke.
            val subjects: Deferred<BaseResponse<SubjectsResponse>> = async { repo.getSectionMapper().fetchSubjects(landingScreenRequest) }
            val continueChapters: Deferred<BaseResponse<ContinueChapterResponse>> = async { repo.getSectionMapper().fetchContinueChapters(landingScreenRequest) }
            val recommendedLessons: Deferred<BaseResponse<RecommendedLessonsResponse>> = async { repo.getSectionMapper().fetchRecommendedLessons(landingScreenRequest) }
            val recommendedPractices: Deferred<BaseResponse<RecommendedPracticeResponse>> = async { repo.getSectionMapper().fetchRecommendedPractices(landingScreenRequest) }

            // Tab names are reset to the defaults before the section pairs are built and
            // collected.
            repo.setTabNamesFrom(repo.defaultTabNamesFrom())

            // Each section is awaited in turn and paired with its tab key
            val keys = mapOf(
                repo.getSectionPair(newGroupID.isNullOrEmpty(), "GalveVanPractices", recommendedPractices),
                repo.getSectionPair(newGroupID.isNullOrEmpty(), "GalveVanSubjects", subjects),
                repo.getSectionPair(newGroupID.isNullOrEmpty(), "GalveVanLessons", recommendedLessons),
                repo.getSectionPair(newGroupID.isNullOrEmpty(), "GalveVanContinueChapters", continueChapters)
            )
            repo.collectTabItemsFrom(keys, groupId, screenTag)
        }
    }

}
