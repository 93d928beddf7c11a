/*
 * Loads a category's test list page by page for the paging library, keyed by a Long offset that
 * only moves forward. loadInitial posts Loading, then both it and loadAfter launch a coroutine on
 * the given scope that calls the repository, hands the data to the paging callback and posts
 * Success or Error to resultLiveData. A failure stores a closure repeating the same load with the
 * same params and callback, which retryLoad runs; a success clears it.
 */
package obvaRio

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.network.RequestResult
import exam.screen.repo.ExploreTestSeriesRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TestsByCategoryDataSource(private val categoryID:String,private val coroutineScope: CoroutineScope,private val resources: Resources) : PageKeyedDataSource<Long, Any>() {

    private val service = ExploreTestSeriesRepo(resources)
    private var retryCallback: (()-> Unit)? = null

    val resultLiveData = MutableLiveData<RequestResult<Any>>()

    private fun postResult(result: RequestResult<Any>) {
        resultLiveData.postValue(result)
    }

    companion object {}

    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, Any>
    ) {
        postResult((RequestResult.Loading("")))

        coroutineScope.launch {
            var res: (RequestResult<Any>)
            try {
                // The first page starts at offset "0" with page size "10", through a different
                // repository call than later pages.
                val data = service.getCategoryDetailResponse(categoryID,0.toString(),"10")
                callback.onResult(
                    data,
                    null,
                    (data?.filterIsInstance<PopularTestSeries>()?.size ?: 0).toLong()
                )
                retryCallback = null
                res = RequestResult.Success(data)

            } catch (ex: Exception) {
                retryCallback = { loadInitial(params,callback) }
                res = RequestResult.Error(ex)
            }

            postResult(res)
        }
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, Any>) {
        coroutineScope.launch {
            var res: (RequestResult<Any>)
            try {
                val data = service.getTestsByCategory(categoryID,params.key.toString(),"10")
                // The offset advances by the items received, e.g. key 10 plus 10 items gives 20.
                val nextKey = params.key + data.size

                callback.onResult(data, nextKey)
                retryCallback = null

                res = RequestResult.Success(data)
            } catch (ex: Exception) {
                retryCallback = { loadAfter(params, callback) }
                res = RequestResult.Error(ex)
            }

            postResult(res)
        }
    }

    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, Any>) {

    }

    fun retryLoad() {
        retryCallback?.invoke()
    }
}
