package exam.screen.repo

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.RecentChapterPracticeResponse

internal suspend fun DashboardRepository.practiceContinueChapterCoroutine(): BaseResponse<RecentChapterPracticeResponse>? {
    // Returns null when galveVanApi() is null; both arguments are passed as empty strings.
    return galveVanApi()?.getRecentPracticeChapter(
        "", "",
    )
}
