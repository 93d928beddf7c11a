package exam.screen.repo

import com.dornerio.tbapp.models.examPages.childInfo.ChildPage
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun DashboardRepository.examChildApiCallCoroutine(examSlug: String, childSlug: String): ChildPage? {
    // Cancellation is rethrown; any other exception from the request becomes null, so callers cannot tell failure from absence.
    return try {
        api().getChildPage(examSlug, childSlug)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
