/*
 * Runs a library search as two chained requests and publishes each stage as LiveData that the
 * screen observes. The global search runs first, and only when it succeeds does the local search
 * run, with its result landing in searchResult. Both searches run in viewModelScope, so LiveData
 * values are set on the main thread and the work is cancelled along with the ViewModel. Analytics
 * events take a separate RxJava path, and their subscriptions are collected and disposed in
 * onCleared.
 */
package app.librarysearch

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsResponse
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class UserLibrarySearchViewModel(
    private val repository: UserLibrarySearchRepository,
    resources: Resources
) : ViewModel() {

    val globalSearchResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val searchResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val resultCount: MutableLiveData<Int> = MutableLiveData()

    /**
     * Lazy so the composite is created only when it is first needed.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Both streams are set to Loading before the repository call, so the screen shows progress for
     * the local list even though that request has not started yet.
     */
    fun getGlobalSearchResponse(searchRequest: SearchRequest) {
        viewModelScope.launch {
            try {
                searchResult.value = RequestResult.Loading("loading...")
                globalSearchResult.value = RequestResult.Loading("loading...")
                val searchResponseModel =
                    repository.getGlobalSearchResponse(searchRequest)
                globalSearchResult.value = RequestResult.Success(searchResponseModel)
                // The local-library search starts only after the global search succeeds; a global
                // failure ends searchResult, which the screen shows, in Error too.
                getSearchResponse(searchRequest)
            } catch (e: Exception) {
                Log.e("TAG", "getSearchResponse: ${e.message}")
                globalSearchResult.value = RequestResult.Error(e)
                searchResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Returns a new map, so changes to it never reach the repository's map, but the lists inside
     * are the same objects.
     */
    fun getCachedItems(): HashMap<Int, List<Any?>>? {
        return HashMap(repository.resultsByPosition)
    }

    /**
     * Runs in its own coroutine, so a failure here sets only searchResult to Error and leaves
     * globalSearchResult at Success.
     */
    fun getSearchResponse(searchRequest: SearchRequest) {
        viewModelScope.launch {
            try {
                searchResult.value = RequestResult.Loading("loading...")
                val searchResponseModel = repository.getSearchResponse(searchRequest)
                searchResult.value = RequestResult.Success(searchResponseModel)
            } catch (e: Exception) {
                Log.e("TAG", "getSearchResponse: ${e.message}")
                searchResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The request runs on the io scheduler and its result arrives on the main thread; if the
     * repository returns null, nothing is subscribed or tracked.
     */
    fun trackSearchEvent(searchAnalyticsEvent: AnalyticsEvent) {
        val disposable = repository.getSearchAnalytics(searchAnalyticsEvent)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                onAnalyticsSuccess(it)
            }, {
                onAnalyticsError(it)
            })
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    private fun onAnalyticsSuccess(analyticsResponse: AnalyticsResponse) {

    }

    private fun onAnalyticsError(throwable: Throwable) {

    }

    /**
     * Disposing here stops any analytics request still in flight; because the composite is lazy,
     * it is first created here if no event was ever tracked.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /** The repository's results by section position, as the screen keeps them. */
    val cachedItems: HashMap<Int, List<Any>>
        /**
         * The JvmName keeps this getter from clashing on the JVM with getCachedItems(), which
         * would otherwise have the same name and signature.
         */
        @JvmName("cachedItemsByPosition") get() = HashMap(repository.resultsByPosition)
}
