package app.repo.obredex

import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse

/**
 * Requests only the first page of ten faculty from the all-faculty tab.
 */
suspend fun GoalFacultyFetcher(
    repo: ObreDexLandingRepo,
    goalId : String,
) : GoalFacultyResponse{

    return repo.superCommonService.getGoalFaculty(
        goalId = goalId,
        tabCategory = "allFaculty",
        pageFrom = 0 ,
        pageSize = 10,
        repo.facultyQuery
    )

}
