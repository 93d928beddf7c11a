/*
 * Holds the state of a paged doubts list and publishes every outcome through a single
 * RequestResult LiveData. startFetch resets the paging state and loads the first page.
 * loadNextPage then reuses the stored query fields and offset until an empty page marks the end.
 * The item edits (add, refresh, update, remove by id) each delegate to the repository and publish
 * the list it returns as a Success. A separate selectedDoubt/showSimilarFlag pair is driven by
 * feedback events.
 */
package app.doubts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import doubt.ui2.FeedbackEvent
import kotlinx.coroutines.launch

class DoubtsViewModel(private var repo: DoubtsRepo) :
    ViewModel() {

    private var entityType = "product"
    private var productId: String = ""
    private var type: String = ""
    private var pageType: String = ""
    private var doubtType: String = ""
    private var selectedFilter: String = ""
    private val selectedDoubt = MutableLiveData<DoubtItemViewType>()
    private val showSimilarFlag = MutableLiveData<Boolean>()
    /**
     * Offset sent with the next page request; applyResult sets it from the returned list's size.
     */
    private var loadedCount = 0
    private var pageSize = 15
    /**
     * Set once a fetch returns an empty list; after that, loadNextPage does nothing until reset.
     */
    private var hasReachedEnd = false

    private val resultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    private fun reset() {
        // A new repository drops whatever list state the previous one held. selectedFilter,
        // entityType and productId are not cleared here.
        repo = DoubtsRepo()
        loadedCount = 0
        pageSize = 15
        hasReachedEnd = false
        pageType = ""
    }

    private fun applyResult(
        data: List<DoubtItemViewType>?,
        entityType: String,
        productId: String,
        pageType: String,
        type: String,
        doubtType: String
    ) {

        // With null data nothing is published, so observers keep the Loading state posted by
        // fetchDoubts, but the query fields below are still stored.
        data?.let { result ->
            if (result.isEmpty()) hasReachedEnd = true
            else loadedCount = result.size
            // Example: a 15-item result sets loadedCount to 15, so the next request starts at
            // offset 15. An empty result instead sets hasReachedEnd and leaves the offset
            // unchanged.
            resultLiveData.value = RequestResult.Success(result)
        }
        this.pageType = pageType
        this.entityType = entityType
        this.productId = productId
        this.type = type
        this.doubtType = doubtType
    }

    fun setSelectedFilter(selectedFilter: String) {
        this.selectedFilter = selectedFilter
    }

    fun addItem(newItem: DoubtItemViewType?) {
        // A null item fails this check too, because null?.type is never equal to "doubt".
        if (newItem?.type == "doubt") {
            val result = repo.replaceDoubtItem(newItem)
            resultLiveData.value = RequestResult.Success(result)
        }
    }


    fun refreshItem(newItem: DoubtItemViewType?) {
        if (newItem != null) {
            val result = repo.prependDoubt(newItem)
            resultLiveData.value = RequestResult.Success(result)
        }
    }

    /**
     * Reuses the query fields stored by the last applyResult together with the current
     * selectedFilter.
     */
    fun loadNextPage() {
        if (!hasReachedEnd) {
            pageSize = 15
            fetchDoubts(entityType, productId, this.pageType, this.type, selectedFilter, doubtType)
        }
    }

    fun fetchDoubts(
        entityType: String,
        productId: String,
        pageType: String,
        selectedFilter: String,
        type: String,
        doubtType: String
    ) {
        // Loading is posted synchronously before the coroutine starts, so observers see it even
        // when the request fails at once.
        resultLiveData.value = RequestResult.Loading("")
        // viewModelScope runs on the main dispatcher, so setting LiveData.value inside the
        // coroutine is allowed. The job is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                val result =
                    repo.fetchDoubtsPage(
                        entityType,
                        productId,
                        pageType,
                        loadedCount,
                        pageSize,
                        selectedFilter,
                        "",
                        type,
                        doubtType
                    )
                applyResult(result, entityType, productId, pageType, selectedFilter, doubtType)
            } catch (e: Exception) {
                resultLiveData.value = RequestResult.Error(e)
            }

        }
    }

    /**
     * Returns the mutable instance itself, so callers can also write to it.
     */
    fun getSelectedDoubt(): MutableLiveData<DoubtItemViewType> {
        return selectedDoubt
    }

    fun getShowSimilarFlag(): MutableLiveData<Boolean> {
        return showSimilarFlag
    }


    fun getResultLiveData(): MutableLiveData<RequestResult<Any>> {
        return resultLiveData
    }

    fun canLoadMore(): Boolean {
        return repo.hasSubjects()
    }

    fun startFetch(
        entityType: String,
        productId: String,
        pageType: String,
        selectedFilter: String,
        type: String,
        doubtType: String
    ) {
        // Order matters: reset must run first so the new query starts at offset 0 with a fresh
        // repository.
        reset()
        fetchDoubts(entityType, productId, pageType, selectedFilter, type, doubtType)
    }

    fun fetchDoubtById(doubtId: String, pageType: String) {
        // Publishes whatever repo.removeDoubt returns for this id and page type; no network
        // request or Loading state is involved.
        resultLiveData.value = RequestResult.Success(repo.removeDoubt(doubtId, pageType))
    }

    fun updateDoubtItem(newItem: DoubtItemViewType?) {
        if (newItem != null) {
            val result = repo.removeDoubtItem(newItem)
            resultLiveData.value = RequestResult.Success(result)
        }
    }


    fun onDoubtsEvent(doubtsEventBus: FeedbackEvent) {
        // Explicit comparisons with false mean a null isVisible or isEnabled does not match.
        if (doubtsEventBus.isVisible == false && doubtsEventBus.doubtItem != null && doubtsEventBus.isEnabled == false) {
            // The flag is set before the item, so observers of showSimilarFlag run before
            // selectedDoubt changes.
            showSimilarFlag.value = true
            selectedDoubt.value = doubtsEventBus.doubtItem
        }
    }


}
