/*
 * Fetches a goal's ongoing series with masterClassQuery, keyed by the first series tag, so that
 * list must not be empty.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel

suspend fun OngoingSeriesFetcher(
    repo: ObreDexLandingRepo,
    goalId: String,
    masterClassSeriesTags : ArrayList<String>
) : OngoingSeriesModel{

    return repo.landingPageService.getOngoingSeries(goalId, masterClassSeriesTags[0], repo.masterClassQuery)

}
