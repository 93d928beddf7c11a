/*
 * Retrofit endpoints for the live panel list and its filter data, both run as suspend calls.
 */
package app.livepanel

import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.FilterDataResponse
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.LivePanelResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface LivePanelApi {
    /**
     * Retrofit leaves out null query values but sends the empty-string defaults as empty
     * parameters; skip and limit default to 0 and 10.
     */
    @GET("api/v2/live-panel/all")
    suspend fun fetchLivePanel(
        @Query("type") filterType: String? = "",
        @Query("SGTarget") categoryId: String? = "",
        @Query("__projection") querySG: String? = "",
        @Query("skip") skip: Long = 0,
        @Query("limit") limit: Long = 10,
    ): LivePanelResponse

    @GET("api/v2/live-panel/filter")
    suspend fun fetchFilterData(
        @Query("__projection") query : String
    ) : FilterDataResponse
}
