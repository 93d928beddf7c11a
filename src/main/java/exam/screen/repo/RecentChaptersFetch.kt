/*
 * Invoking the object requests recent practice chapters from dao's galveVanApi for ranks 0 to 2.
 * It uses the stored group ID when one exists and an empty group ID otherwise.
 */
package exam.screen.repo

import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse

internal class RecentChaptersFetch(
    private val dao: DashboardRepository,
) {
    /**
     * Returns null without making a request when galveVanApi is null, because of the safe call.
     */
    suspend operator fun invoke(): BaseResponse<ContinueChapterResponse>? {
        // The stored group ID is read once for this check and again as the argument, so both reads
        // should see the same value.
        val res = if (AppPreferences.getGalveVanGroupID() != null) {
            val continueDataRes = dao.galveVanApi?.getRecentChapters(
                tabId = "",
                groupId = AppPreferences.getGalveVanGroupID(),
                cardType = "practice",
                status = "",
                fromRank = 0,
                toRank = 2
            )
            continueDataRes
        } else {
            // Without a stored group ID the request is still sent, with groupId empty; only that
            // argument differs from the branch above.
            val continueDataRes = dao.galveVanApi?.getRecentChapters(
                tabId = "",
                groupId = "",
                cardType = "practice",
                status = "",
                fromRank = 0,
                toRank = 2
            )
            continueDataRes
        }
        return res
    }
}
