/*
 * Pages search results from SearchRepo for a term and search type, and publishes Loading, Success
 * or Error through a single LiveData. search runs the repo call on the IO scheduler and delivers
 * on the main thread. handleResults then moves the offset and records the term and type, so the
 * next call knows whether to continue or restart paging. Subscriptions are kept until the view
 * model is cleared.
 */
package search.category

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.network.RequestResult
import exam.screen.repo.SearchRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SearchesCategoryViewModel(private val repo: SearchRepo) : ViewModel() {

    private val disposables by lazy { CompositeDisposable() }
    private val resultLiveData = MutableLiveData<RequestResult<Any>>()
    private var offset = 0
    private var pageSize = 20
    /**
     * Set once an empty page arrives; loadMore then does nothing until a new term or type resets
     * it.
     */
    private var endReached = false
    private var term = ""
    private var targetId = ""

    private var searchType = ""

    fun getResultLiveData(): MutableLiveData<RequestResult<Any>> {
        return resultLiveData
    }

    /**
     * Later pages ask for 10 items instead of 20 and reuse the last term, type and target, with
     * the history and filter flags off.
     */
    fun loadMore() {
        if (endReached) return
        pageSize = 10
        search(term, searchType, false, false, targetId)
    }

    fun search(
        term: String,
        searchType: String,
        isHistoryPresent: Boolean,
        isFilter: Boolean,
        targetId: String
    ) {
        // Term and type are only stored when a result arrives, so a change compared with those
        // stored values restarts paging at offset 0 with 20 items.
        if (term != this.term || searchType != this.searchType) {
            offset = 0
            pageSize = 20
            endReached = false
        }
        resultLiveData.value = RequestResult.Loading("")
        this.targetId = targetId
        val disposable = repo.getIndividualSearch(
            term,
            searchType,
            offset,
            pageSize,
            isHistoryPresent,
            isFilter,
            targetId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    handleResults(it as ArrayList<*>?, term, searchType, offset, isHistoryPresent)
                },
                {
                    resultLiveData.value = RequestResult.Error(it)
                }
            )
        disposables.add(disposable)

    }

    fun saveSearchType(searchType: String) {
        Log.e("SearchesCatViewModel ", searchType)
        repo.onSearchPageExit(type = searchType)
    }

    private fun handleResults(
        results: ArrayList<*>?,
        term: String, searchType: String,
        offset: Int,
        isHistorySearch: Boolean
    ) {

        // When offset is above 0 at the time the result arrives, the search type is reported to
        // the repo through saveSearchType.
        if (offset > 0) saveSearchType(searchType)
        if (results != null) {
            if (results.size == 0) {
                // An empty page stops loadMore from sending further requests; an empty first page
                // is posted as an empty Success, a later one leaves the loaded list as it is.
                endReached = true
                if (offset == 0) resultLiveData.value = RequestResult.Success(results)
            } else {
                resultLiveData.value = RequestResult.Success(results)
                // The next offset is the size of the latest page, not a running total: 20 results
                // give offset 20, or 17 for "pyp".
                if (searchType == "pyp") {
                    this.offset = results.size - 3
                } else this.offset = results.size
            }
        }
        this.term = term
        this.targetId = targetId
        this.searchType = searchType
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        targetId = ""
    }

}
