/*
 * Exposes search screen data to the UI as LiveData holding RequestResult values, all fed from the
 * injected SearchRepo. RxJava loads subscribe on the IO scheduler, deliver on the main thread and
 * keep their Disposable in a shared CompositeDisposable that onCleared disposes. Coroutine loads
 * run in viewModelScope and set Loading, then Success or Error. Loading tabs for a query also
 * saves that term through the repo before the results are published.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.search.SearchTabType
import com.dornerio.tbapp.models.search.belbeTo.BelbeToResponse
import com.dornerio.tbapp.network.RequestResult
import exam.screen.repo.SearchRepo
import app.analytics.events.AnalyticsEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class SearchViewModel(private val repo: SearchRepo) : ViewModel() {

    val searchTabs = MutableLiveData<RequestResult<Any>>()
    val searchTabsForTest = MutableLiveData<RequestResult<Any>>()
    val belbeTo = MutableLiveData<RequestResult<Any>>()
    val searchTerms = MutableLiveData<RequestResult<Any>>()
    val searchHistory = MutableLiveData<RequestResult<Any>>()
    val flag = MutableLiveData<Boolean>()
    /**
     * Created on first use by lazy, so onCleared builds an empty one if no Rx call ran.
     */
    private val disposables by lazy { CompositeDisposable() }

    fun loadRecentSearches() {
        val items = repo.currentItems
        searchHistory.value = RequestResult.Success(items)
    }

    val lastQuery
        get() = repo.totalCount

    fun loadSearchTabs(query: String?, searchType: String?, targetId: String) {
        searchTabs.value = RequestResult.Loading("$query")
        // When the repo returns null the whole chain is skipped and searchTabs keeps its Loading
        // value; a null query shows up in that Loading as the text null through string
        // interpolation.
        repo.loadSearchTabs(query, targetId)?.subscribeOn(Schedulers.io())
            ?.doOnSuccess { query?.let { repo.saveSearchTerm(it, searchType) } }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { searchResult -> publishSearchTabs(query, searchResult, searchType); },
                { e -> searchTabs.value = RequestResult.Error(e) })
            ?.let { disposables.add(it) }
    }

    fun getSearchTabListForTest(query: String, targetId: String) {
        // viewModelScope runs on the main dispatcher, so setting value directly is allowed; any
        // Exception from the repo call becomes an Error result.
        viewModelScope.launch {
            val tabLists:List<Any>
            try {
                searchTabsForTest.value = RequestResult.Loading("$query")
                tabLists = repo.getSearchTabListForTests(query,targetId)
                searchTabsForTest.value = RequestResult.Success(tabLists)
            }
            catch (e:Exception){
                e.printStackTrace()
                searchTabsForTest.value = RequestResult.Error(e)
            }
        }
    }

    fun loadSearchTerms(searchType: String) {
        // No Loading state is posted here; searchTerms moves straight to Success or Error.
        repo.getRecentSearches(searchType)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { tabs -> searchTerms.value = RequestResult.Success(tabs); },
                { e -> searchTerms.value = RequestResult.Error(e) })
            ?.let { disposables.add(it) }
    }


    fun getBelbeTo() {
        viewModelScope.launch {
            val belbeToResponse: BelbeToResponse
            try {
                belbeTo.value = RequestResult.Loading("Loading")
                belbeToResponse = repo.getBelbeTo()

                belbeTo.value = RequestResult.Success(belbeToResponse)
            }
            catch (e:Exception){
                e.printStackTrace()
                belbeTo.value = RequestResult.Error(e)
            }
        }
    }

    fun trackSearchEvent(searchAnalyticsEvent: AnalyticsEvent) {
        // Fire-and-forget: both callbacks are empty, and the error one keeps a failure from
        // reaching RxJava's global error handler.
        repo.onSearchAnalytics(searchAnalyticsEvent)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ }, { })
            ?.let { disposables.add(it) }
    }

    fun saveSearchType(type: String) {
        val saveString = "$type"
        repo.onSearchPageExit(saveString)
    }

    private fun publishSearchTabs(query: String?, searchResult: ArrayList<SearchTabType>, searchType: String?) {
        // Results are only saved (on the IO thread, before this) and published for a non-null query
        query?.let {
            searchTabs.value = RequestResult.Success(searchResult)
        }
    }

    fun setFlag(flag: Boolean) {
        // Uses setValue, so this must be called on the main thread.
        this.flag.value = flag
    }

    override fun onCleared() {
        // Disposes only the Rx subscriptions; viewModelScope coroutines are cancelled by the
        // ViewModel itself.
        super.onCleared()
        disposables.dispose()
    }
}
