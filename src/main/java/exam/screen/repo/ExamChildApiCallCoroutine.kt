package exam.screen.repo

import com.dornerio.tbapp.models.examPages.childInfo.ChildPage

internal suspend fun DashboardRepository.examChildApiCallCoroutine(examSlug: String, childSlug: String): ChildPage? {
    // Any exception from the request becomes null, so callers cannot tell failure from absence.
    return try {
        api().getChildPage(examSlug, childSlug)
    } catch (e: Exception) {
        null
    }
}
