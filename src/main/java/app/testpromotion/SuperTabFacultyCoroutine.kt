/*
 * Fetches the top faculty for a goal by passing the call straight to the page repository.
 */
package app.testpromotion

import app.repo.obredex.AlnoLiaPageRepo
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse

suspend fun superTabFacultyCoroutine(
    repo: AlnoLiaPageRepo,
    goalId: String,
): GoalFacultyResponse {
    return repo.getTopFaculty(goalId)
}
