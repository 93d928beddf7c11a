/*
 * Builds a fresh TestsByCategoryDataSource on each create(), all sharing one main-thread scope,
 * and keeps the newest in a field and in dataSourceLiveData so callers can observe or retry it.
 */
package obvaRio

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class TestsByCategoryDataSourceFactory(private val categoryID:String,private val resources: Resources) : DataSource.Factory<Long, Any>() {

    private val scope = CoroutineScope(Dispatchers.Main)

    private val dataSourceLiveData = MutableLiveData<TestsByCategoryDataSource>()

    /**
     * Reading currentDataSource before the first create() throws, as this lateinit field is still
     * unset.
     */
    lateinit var testsByCategoryDataSource: TestsByCategoryDataSource
    val currentDataSource get() = testsByCategoryDataSource
    val liveData get() = dataSourceLiveData

    override fun create(): DataSource<Long, Any> {
        testsByCategoryDataSource = TestsByCategoryDataSource(categoryID,scope,resources)

        dataSourceLiveData.postValue(testsByCategoryDataSource)

        return testsByCategoryDataSource
    }
}
