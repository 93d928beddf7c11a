/*
 * Fetches one category's test series from TestPassSeriesRepository on the RxJava IO scheduler. It
 * publishes Loading and then Success on resultsLiveData. A failure becomes a LoadState on the
 * private networkStateLiveData. Series selections from the listener interface are forwarded as
 * events on seriesLiveData.
 */
package app.testbook.series

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.course.helpers.LiveEvent
import app.loadstate.LoadState
import app.series.ui.SeriesSelectionListener
import com.dornerio.tbapp.models.testPassSeries.testPassSpecificSeries.TestSeries
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestPassSeriesRepository
import com.dornerio.tbapp.resource_module.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException

class TestSeriesViewModel(
    app: Application,
    private val testPassSeriesRepository: TestPassSeriesRepository,
) : AndroidViewModel(app), SeriesSelectionListener {


    /**
     * Holds the latest RequestResult; the fragment switches its screens on it.
     */
    val resultsLiveData = MutableLiveData<RequestResult<Any>>()
    private val networkStateLiveData = LiveEvent<LoadState>()
    private val disposables = CompositeDisposable()
    /**
     * Set by onSeriesSelected; the fragment observes it to open the release dialog for the chosen
     * series.
     */
    val seriesLiveData :LiveEvent<TestSeries> = LiveEvent()

    private fun postSeries(list: ArrayList<TestSeries>) {
        networkStateLiveData.value = LoadState("loaded")
        resultsLiveData.value = RequestResult.Success(list)
    }

    /**
     * UnknownHostException gives "network_failed_state". Another error with a message gives
     * LoadState(message, "request_failed_state"). An error without a message, or a null error,
     * gives "network_failed_state" with the no-internet string.
     */
    private fun postError(e: Throwable?) {
        if (e is UnknownHostException) {
            networkStateLiveData.value = LoadState("network_failed_state")
        } else {
            if (e?.message != null) {
                networkStateLiveData.value = LoadState(e.message as String, "request_failed_state")
            } else {
                networkStateLiveData.value = LoadState(
                        "network_failed_state",
                        getApplication<Application>().getString(R.string.no_internet_connection)
                )
            }
        }
    }
    fun fetchSeries(id: String, classType: String){
        // Posted synchronously before subscribing, so observers always see Loading before any
        // result of this call.
        resultsLiveData.value = RequestResult.Loading("it")

        // Work runs on the IO scheduler and results return on the main thread, so setting LiveData
        // value is allowed; the subscription is disposed when the ViewModel is cleared.
        disposables.add(testPassSeriesRepository.getSpecificTestSeries(id, classType)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {  response -> response?.let { postSeries(it) }},
                { e: Throwable? -> postError(e) }
            ))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Each selection is pushed as a new event, even when it is the same series as before.
     */
    override fun onSeriesSelected(test: TestSeries) {
        seriesLiveData.value = test
    }
}
