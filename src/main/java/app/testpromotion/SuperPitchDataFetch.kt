package app.testpromotion

import com.dornerio.tbapp.models.tb_super.SuperPitchData

/**
 * Returns null instead of calling fetchSuperTabList when the id is empty or blank.
 */
suspend fun TestPromotionRepo.superPitchDataFetch(pitchId: String): SuperPitchData? {
    // No pitch data to fetch without a usable id
    if (pitchId.isEmpty() || pitchId.isBlank()) return null
    return fetchSuperTabList(pitchId)
}
