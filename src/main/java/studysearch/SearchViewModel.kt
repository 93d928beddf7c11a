/*
 * Holds search state for the screen. fetchSearchResults runs the repository request in a coroutine
 * and publishes Loading, then either Success with the list or Error, through searchResult. It also
 * keeps the last successful list in searchResults for direct reads. trackSearchEvent sends an
 * analytics event on RxJava's io scheduler and keeps the subscription in disposables, which
 * onCleared clears.
 */
package studysearch

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsResponse
import app.galvevan.chapter.GalveVanSearchRepository
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchViewModel(private val repository: GalveVanSearchRepository) : ViewModel() {
    /**
     * clear() in onCleared disposes the held analytics subscriptions but leaves the container
     * usable.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    val searchResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Only replaced on success, so during Loading or after an Error it still holds the previous
     * results.
     */
    var searchResults: List<Any> = ArrayList()
    val selectedIndex = MutableLiveData<Int>()
    private var searchJob: Job? = null


    fun getSearchResultsMap(): HashMap<Int, List<Any>> {
        return repository.getCardsByPageSnapshot()
    }

    fun fetchSearchResults(
        searchRequest: SearchRequest
    ) {
        // Runs on viewModelScope, so the request is cancelled when the ViewModel is cleared; a
        // second call cancels a search already running.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            try {
                // viewModelScope runs on the main thread, so LiveData.value can be set directly
                // instead of via postValue.
                searchResult.value = RequestResult.Loading("loading...")

                val searchResponse =
                    repository.fetchSearchResults(searchRequest)
                // Assigned before Success is posted, so an observer reacting to Success that reads
                // searchResults sees the new list.
                searchResults = searchResponse
                searchResult.value = RequestResult.Success(searchResponse)

            } catch (e: CancellationException) {
                // Rethrown so that cancelling the search, by a newer call or by clearing the
                // ViewModel, is not caught below and reported as an Error.
                throw e
            } catch (e: Exception) {
                Log.e("SearchFragment", "getSearchResponse: ${e.message}")
                searchResult.value = RequestResult.Error(e)
            }
        }
    }

    fun trackSearchEvent(searchAnalyticsEvent: AnalyticsEvent) {
        // The safe calls mean a null from the repository skips subscribing, and nothing is added
        // to disposables.
        repository.trackSearchEvent(searchAnalyticsEvent)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(::onAnalyticsTracked, ::onAnalyticsError)
            ?.let { disposables.add(it) }
    }

    private fun onAnalyticsTracked(resp: AnalyticsResponse) {
    }

    /**
     * Supplying an error handler, even an empty one, stops RxJava from routing a failed analytics
     * call to its global error handler.
     */
    private fun onAnalyticsError(error: Throwable) {
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
