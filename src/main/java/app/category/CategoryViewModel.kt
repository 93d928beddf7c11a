/*
 * Pages the test results for one category. The factory built from the category id feeds a
 * LivePagedListBuilder that loads pages of ten with no placeholders. getResults follows the
 * request status of whichever data source the factory created last. retry and invalidateDataSource
 * both act on that current source.
 */
package app.category

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import obvaRio.TestsByCategoryDataSource
import obvaRio.TestsByCategoryDataSourceFactory
import com.dornerio.tbapp.network.RequestResult

class CategoryViewModel(catID: String, private val resources: Resources) : ViewModel() {

    private var pagedList: LiveData<PagedList<Any>> = MutableLiveData()
    private var dataSourceFactory =
        TestsByCategoryDataSourceFactory(catID, resources)

    /**
     * switchMap subscribes again to resultLiveData each time the factory publishes a new data
     * source, for example after an invalidation.
     */
    fun getResults(): LiveData<RequestResult<Any>> =
        dataSourceFactory.liveData.switchMap(
            TestsByCategoryDataSource::resultLiveData
        )

    init {
        buildPagedList()
    }

    fun buildPagedList() {

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(10)
            .build()

        // Calling this again replaces pagedList. Observers of the old LiveData stay attached to it
        // and do not move to the new one.
        pagedList = LivePagedListBuilder(dataSourceFactory, config)
            .build()
    }

    fun getPagedList(): LiveData<PagedList<Any>> {
        return pagedList
    }

    fun invalidateDataSource() = dataSourceFactory.liveData.value?.invalidate()

    fun isListEmpty(): Boolean {
        // Before the first page arrives there is no list, and that counts as empty.
        return pagedList.value?.isEmpty() ?: true
    }

    fun retry() {
        dataSourceFactory.currentDataSource?.retryLoad()
    }

}
