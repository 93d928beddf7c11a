/*
 * Fetches the first ten faculty entries of type allFaculty for a goal.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse

suspend fun GoalFacultyFetcher(
    repo: ObreDexLandingRepo,
    goalId : String,
) : GoalFacultyResponse{

    // A null service response throws through the non-null assertion.
    return repo.superCommonService.getGoalFaculty(
        goalId = goalId,
        type = "allFaculty",
        skip = 0 ,
        limit = 10,
        projection = repo.facultyQuery
    )!!

}
