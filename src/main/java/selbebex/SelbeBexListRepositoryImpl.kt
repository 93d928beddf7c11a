/*
 * Fetches list data for a goal through a FacultyApi service built from the inherited retrofit
 * instance. getSelbeBexList sends the goal id along with a fixed JSON field selection and awaits
 * the safeAsync result. It returns the data from that result, or null when the response is null.
 */
package selbebex

import app.network.api.FacultyApi
import com.dornerio.tbapp.models.tb_super.testSeries.SelbeBexListPageData
import com.dornerio.tbapp.models.tb_super.testSeries.SelbeBexResponse
import com.dornerio.tbapp.network.BaseRepo

/**
 * Repository
 */
class SelbeBexListRepositoryImpl : BaseRepo()
{
    private val selbeBexApi = retrofit.create(FacultyApi::class.java)

    private fun getSeriesQuery():String{
        return  "{\"testSeries\": {\"details\":{\"id\":1,\"name\":1,\"paidTestCount\":1,\"freeTestCount\":1,\"icon\":1," +
                "\"sections\":{\"freeTestCount\":1,\"paidTestCount\":1, \"name\":1}}}}"
    }

    suspend fun getSelbeBexList(goal_id: String): SelbeBexListPageData? {
        val resp =  safeAsync {
            selbeBexApi.getSelbeBex(goal_id, getSeriesQuery())
        }.await()
        return resp?.data
    }

}
