package app.testpromotion

import com.dornerio.tbapp.models.tb_super.SuperPitchData
import jh0.h_2

/**
 * Returns null instead of calling fetchSuperTabList when the id is empty or rejected by h_2.v.
 */
suspend fun TestPromotionRepo.superPitchDataFetch(pitchId: String): SuperPitchData? {
    // No pitch data to fetch without a usable id
    if (pitchId.isEmpty() || h_2.v(pitchId)) return null
    return fetchSuperTabList(pitchId)
}
