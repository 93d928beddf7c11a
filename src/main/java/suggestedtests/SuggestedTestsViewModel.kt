package suggestedtests

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.testseries.suggested.SuggestedTestsDataSource
import app.testseries.suggested.SuggestedTestsDataSourceFactory
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.network.RequestResult

/**
 * The suggested test series, ten a page, and the request state of the data source that loads
 * them (a new source after each invalidation).
 */
class SuggestedTestsViewModel(resources: Resources) : ViewModel() {

    private val dataSourceFactory = SuggestedTestsDataSourceFactory(resources)

    val pagedList: LiveData<PagedList<PopularTestSeries>> = LivePagedListBuilder(
        dataSourceFactory,
        PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(10)
            .build()
    ).build()

    val result: LiveData<RequestResult<Any>> =
        dataSourceFactory.getSourceLiveData().switchMap(SuggestedTestsDataSource::getResultLiveData)

    /** Runs the last failed load again. */
    fun retry() {
        dataSourceFactory.getSourceLiveData().value?.cancelLoad()
    }
}
