package app.repo.obredex

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse

/**
 * Named arguments let the first parameter keep its default while passing goal and query.
 */
suspend fun SubjectsFetcher(
    repo : ObreDexLandingRepo,
    goalId : String
) : BaseResponse<SubjectsResponse>{

    // The first parameter is left at its default value.
    return repo.landingPageService.getSubjects(
        goalId = goalId,
        subjectQuery = repo.subjectsQuery
    )

}
