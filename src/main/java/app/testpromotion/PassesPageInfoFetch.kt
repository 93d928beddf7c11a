/*
 * Builds the pass query first, then sends it to the live service to get the passes page.
 */
package app.testpromotion

import com.dornerio.tbapp.models.pageScreen.PassesPageRespose

suspend fun TestPromotionRepo.passesPageInfoFetch(): PassesPageRespose {
    val query = getPassQueryFor()
    return getLiveService().getPassPageJSON(query)
}
