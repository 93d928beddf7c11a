package exam.screen.repo

import app.network.api.GalveVanApi
import app.network.api.ObreDexApi
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedFacultiesResponseData

/*
 * Service calls in the form this package's fetches name their arguments, handed on to the
 * services' own members.
 */

/**
 * The recent chapters, handed on to GalveVanApi.getRecentChapters: the tab is the subject filter,
 * the card type the chapter type, the status the projection, and the ranks the skip and limit.
 */
internal suspend fun GalveVanApi.getRecentChapters(
    tabId: String,
    groupId: String?,
    cardType: String,
    status: String,
    fromRank: Int,
    toRank: Int
): BaseResponse<ContinueChapterResponse> =
    getRecentChapters(tabId, groupId ?: "", cardType, status, fromRank, toRank)

/** The recently viewed faculty of one goal, with the service's default module count. */
internal suspend fun ObreDexApi.getRecentlyViewedFacultyActivities(goalId: String): RecentlyViewedFacultiesResponseData =
    getRecentlyViewedFacultyActivities(goalIds = goalId)!!
