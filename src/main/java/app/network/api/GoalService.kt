/*
 * Declares the Retrofit endpoints for listing, searching, selecting and leaving goals, each path
 * starting with a slash so Retrofit resolves it from the host root.
 */
package app.network.api

import com.dornerio.tbapp.models.tb_super.goalpage.GoalsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PostSelectedGoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.SimilarGoalsResponse
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface GoalService {
    /**
     * Every query but projection has a default, so a bare call sends empty goalIds and categoryIds
     * with skip and limit of 0.
     */
    @GET("/api/v1/goals/category")
    suspend fun getGoals(
        @Query("goalIds") goalIds: String = "",
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 0,
        @Query("__projection") projection: String,
        @Query("categoryIds") categoryIds: String = ""
    ): GoalsResponse

    /** The goals of one category whose title matches the search text. */
    @GET("/api/v1/goals/category")
    suspend fun getGoals(
        @Query("categoryIds") categoryId: String,
        @Query("__projection") goalsQuery: String,
        @Query("title") searchTitle: String
    ): GoalsResponse

    @GET("/api/v1/goals")
    suspend fun getSimilarGoals(
        @Query("isSimilar") isSimilar : Boolean = true
    ) : SimilarGoalsResponse

    /**
     * activity defaults to currentActiveGoal, so a caller passing only gid sends that value.
     */
    @POST("/api/v2/students/goals")
    suspend fun postSelectedGoal(
        @Query("gid") gid: String,
        @Query("activity") activity: String = "currentActiveGoal"
    ) : PostSelectedGoalResponse

    /**
     * Uses PATCH, and returns the same response type as postSelectedGoal.
     */
    @PATCH("/api/v1/goals/unenroll")
    suspend fun unenrollGoals(
        @Query("goalIds") goalIds: String,
    ) : PostSelectedGoalResponse
}
