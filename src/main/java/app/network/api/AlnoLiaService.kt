/*
 * Declares one suspending Retrofit call that returns a goal's subscription products; both flags go
 * out as false unless set, and the projection default is read from GoalSchemaHolder at each call.
 */
package app.network.api

import app.schema.GoalSchemaHolder
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AlnoLiaService {


    @GET("api/v1/products/goal-subscription")
    suspend fun getGoalSubscriptions(
        @Query("gid") goalId: String,
        @Query("pIds") productId: String,
        @Query("sendCheapest") sendCheapest: Boolean = false,
        @Query("sendRecommended") sendRecommended: Boolean = false,
        @Query("__projection") projection: String = GoalSchemaHolder.goalSchema.getProjection()
    ): GoalSubscriptionsResponse
}
