/*
 * Passes a follow or unfollow request to the repository, sending a null educator id as empty text.
 */
package educator.usecase

import app.educator.EducatorRepository

class EducatorFollowStatusUseCase(
    private val educatorRepository: EducatorRepository
) {
    suspend fun getFollowStatus (
        shouldFollow: Boolean,
        educatorId: String?
    ): Boolean {
        return educatorRepository.followEducator(shouldFollow, educatorId.orEmpty())
    }
}
