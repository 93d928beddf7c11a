/*
 * Builds a new SuggestedTestsDataSource on Dispatchers.IO each time the Paging library calls
 * create, such as after invalidation. The newest source is kept in a field and also posted to
 * sourceLiveData, so observers can reach its result stream and retry.
 */
package app.testseries.suggested

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import kotlinx.coroutines.Dispatchers

class SuggestedTestsDataSourceFactory(private val resources: Resources) :
    DataSource.Factory<Long, PopularTestSeries>() {
    private val sourceLiveData = MutableLiveData<SuggestedTestsDataSource>()
    /**
     * Reading this before the first create throws UninitializedPropertyAccessException.
     */
    lateinit var suggestedTestsDataSource: SuggestedTestsDataSource

    /**
     * Creates a new [SuggestedTestsDataSource] and posts it to [sourceLiveData]
     *
     * @return the [DataSource]
     */
    override fun create(): DataSource<Long, PopularTestSeries> {
        suggestedTestsDataSource = SuggestedTestsDataSource(Dispatchers.IO, resources)
        // postValue delivers asynchronously, so observers see the new source after create has
        // already returned it.
        sourceLiveData.postValue(suggestedTestsDataSource)
        return suggestedTestsDataSource
    }

    fun getDataSource(): SuggestedTestsDataSource {
        return suggestedTestsDataSource
    }

    fun getSourceLiveData(): MutableLiveData<SuggestedTestsDataSource> {
        return sourceLiveData
    }
}
