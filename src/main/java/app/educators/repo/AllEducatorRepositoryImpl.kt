/*
 * Fetches faculty and subject data for a goal through a Retrofit-built FacultyApi, awaiting each
 * call via safeAsync and returning the response's data field.
 */
package app.educators.repo

import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyData as AllEducatorPageData
import com.dornerio.tbapp.models.tb_super.faculty.GarlaNixResponse
import com.dornerio.tbapp.models.tb_super.faculty.GoalSubjectData
import com.dornerio.tbapp.models.tb_super.faculty.GoalSubjectsResponse
import com.dornerio.tbapp.network.BaseRepo
import app.network.api.FacultyApi

class AllEducatorRepositoryImpl : BaseRepo() {

    /**
     * Built from the retrofit instance inherited from BaseRepo, once per repository instance.
     */
    private val educatorService = retrofit.create(FacultyApi::class.java)

    suspend fun getAllGoalFaculties(
            goalId: String,
            goalType: String,
    ): AllEducatorPageData? {
        val response = safeAsync {
            // Uses the same endpoint as getPopularGoalFaculties, but with a different sectionType
            // and with goalType passed.
            educatorService.getGoalFaculties(goalId = goalId, sectionType = "allFaculty", goalType)
        }.await()
        // Returns null when the awaited response is null.
        return response?.data
    }
    
    suspend fun getGoalSubjects(goalId: String): GoalSubjectData? {
        val response = safeAsync {
            educatorService.getGoalSubjects(id = goalId)
        }.await()
        return response?.data
    }
    
    suspend fun getPopularGoalFaculties(goalId: String): AllEducatorPageData? {
        val response = safeAsync {
            educatorService.getGoalFaculties(goalId = goalId, sectionType = "popular")
        }.await()
        return response?.data
    }
}
