package app.ixnorel

import app.repo.pageview.PageViewRepo
import kotlin.coroutines.cancellation.CancellationException

class PostEntityEventUseCase(private val pageViewRepo: PageViewRepo) {
    /**
     * Fire-and-forget: any repo Exception but cancellation is swallowed so callers never see it.
     */
    suspend operator fun invoke(ownerType: String, pageValue: String) {
        try {
            pageViewRepo.postEntityEvent(ownerType, pageValue)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}
