/*
 * Fetches a goal's getSelbeBex response from landingPageService using testSeriesQuery.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetSelbeBexResponse

suspend fun TestSeriesFetcher(
    repo :  ObreDexLandingRepo,
    goalId: String
) : GetSelbeBexResponse{

    return repo.landingPageService.getSelbeBex(goalId, repo.testSeriesQuery)

}
