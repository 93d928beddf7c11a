/*
 * Pages suggested test series from ExploreTestSeriesRepo for the Paging library, using a Long
 * offset as the page key. loadInitial fetches 10 items from offset 0, loadAfter fetches 10 from
 * the key's offset, and loadBefore does nothing, so paging only moves forward. Every request runs
 * in a scope tied to one SupervisorJob that invalidate cancels. Outcomes are posted to
 * resultLiveData, and a failed load leaves a closure that cancelLoad runs again.
 */
package app.testseries.suggested

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.network.RequestResult
import exam.screen.repo.ExploreTestSeriesRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SuggestedTestsDataSource(
    coroutineContext: CoroutineContext,
    resources: Resources
) : PageKeyedDataSource<Long, PopularTestSeries>() {
    private var cancelCallback: (() -> Unit)? = null
    /**
     * SupervisorJob keeps one failed request from cancelling other loads in the same scope.
     */
    private val job: Job = SupervisorJob()
    private val scope = CoroutineScope(coroutineContext + job)
    private val api: ExploreTestSeriesRepo = ExploreTestSeriesRepo(resources)
    private val resultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, PopularTestSeries>,
    ) {
        // Loading is posted only for the first page; later pages report just Success or Error.
        postResult(RequestResult.Loading(""))
        scope.launch {
            try {
                val response = api.getPopularTests2(
                    "",
                    "0",
                    "10",
                    "enrolledCourses"
                ).filterNotNull()
                // A null previous key ends backward paging; the next key is the count received, so
                // 10 items make the next page start at offset 10.
                callback.onResult(response, null, response.size.toLong())
                cancelCallback = null
                postResult(RequestResult.Success(response))
            } catch (exception: Exception) {
                // The retry closure captures the same params and callback, so a re-run delivers
                // into the original paging request.
                cancelCallback = {
                    loadInitial(params, callback)
                }
                postResult(RequestResult.Error(exception))
            }
        }
    }

    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, PopularTestSeries>) {

    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, PopularTestSeries>) {
        scope.launch {
            try {
                val response = api.getPopularTests2(
                    "",
                    params.key.toString(),
                    "10",
                    "enrolledCourses"
                ).filterNotNull()

                // The key is an offset: key 10 with 7 items returned gives 17.
                val nextKey = params.key  + response.size
                callback.onResult(response, nextKey)
                cancelCallback = null
                postResult(RequestResult.Success(response))
            } catch (exception: Exception) {
                cancelCallback = {
                    loadAfter(params, callback)
                }
                postResult(RequestResult.Error(exception))
            }
        }
    }

    override fun invalidate() {
        super.invalidate()
        // Cancelling the job after invalidation stops in-flight requests from this now-dead
        // source.
        job.cancel()
    }

    fun getResultLiveData(): MutableLiveData<RequestResult<Any>> {
        return resultLiveData
    }

    // Re-runs the last failed load, if any.
    fun cancelLoad() {
        // Does nothing after a successful load, because success clears the stored closure.
        cancelCallback?.invoke()
    }

    private fun postResult(result: RequestResult<Any>) {
        // postValue lets the IO coroutines report from a background thread; values posted in quick
        // succession can collapse so observers see only the latest.
        resultLiveData.postValue(result)
    }
}
