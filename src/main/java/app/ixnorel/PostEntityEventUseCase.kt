package app.ixnorel

import app.repo.pageview.PageViewRepo

class PostEntityEventUseCase(private val pageViewRepo: PageViewRepo) {
    /**
     * Fire-and-forget: any Exception from the repo is swallowed so callers never see a failure.
     */
    suspend operator fun invoke(ownerType: String, pageValue: String) {
        try {
            pageViewRepo.postEntityEvent(ownerType, pageValue)
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}
