/*
 * Holds the filter screen's state as LiveData and passes each user action to DoubtFilterRepo.
 * itemsResult carries the subject and chapter list, searchResults carries the search list, and
 * tabSelection carries the stored filter type that picks the starting tab. The DoubtFilterListener
 * select and deselect callbacks publish whatever the repo returns as a Success. Searching and
 * loading subjects run in viewModelScope: they first publish Loading, then Success or Error.
 */
package app.doubt.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.dnd.DoubtChapterItem
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtFilterRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlobalFilterViewModel(
    val repo: DoubtFilterRepo
) : ViewModel(), DoubtFilterListener {

    val itemsResult = MutableLiveData<RequestResult<Any>>()
    val searchResults = MutableLiveData<RequestResult<Any>>()
    /**
     * Last search text, kept so that retrySearch can repeat it.
     */
    private var query: String = ""
    val tabSelection = MutableLiveData<String>()


    fun loadAllSubjects() {
        // Runs synchronously, so the repo's reset result is published at once with no Loading
        // state.
        itemsResult.value = RequestResult.Success(repo.resetSelectedSubjects())
    }

    fun loadInitialTab() {
        // Read on the IO thread (Room refuses the main thread).
        viewModelScope.launch { tabSelection.value = withContext(Dispatchers.IO) { repo.getFilterType() } }
    }

    fun retrySearch() {
        // Skips the retry when repo.getEmpty() is true; otherwise it repeats the last query with
        // isNewSearch set to false.
        if (!repo.getEmpty())
            searchDoubts(query, false)
    }

    fun searchDoubts(query: String, isNewSearch: Boolean) {
        searchResults.value = RequestResult.Loading("")
        this.query = query
        // viewModelScope runs on the main dispatcher, so value can be set directly; any exception
        // from searchTags is published as an Error rather than crashing.
        viewModelScope.launch {
            try {
                searchResults.value =
                    RequestResult.Success(repo.searchTags(query, isNewSearch))
            } catch (e: Exception) {
                searchResults.value = RequestResult.Error(e)
            }
        }
    }

    fun loadSubjects(filterType: String) {
        itemsResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                itemsResult.value = RequestResult.Success(repo.fetchGlobalFilter(filterType))
            } catch (e: Exception) {
                itemsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getSelectedFilterText(): String {
         // Joins ids with the default ", " separator, so "3" and "7" give "3, 7"; no ids give an
         // empty string.
         return repo.getSelectedIds().joinToString(transform = { it });
    }

    fun reloadChapters(subjectItem: DoubtSubjectItem) {
        itemsResult.value = RequestResult.Success(repo.selectSubject(subjectItem))
    }

    fun saveSubjectItem(item: DoubtSubjectItem?) {
        item?.apply {
            repo.refreshSubjectSelection(this)
        }
    }

    fun toSubjectItem(item: DoubtsOnAnalysisResultInformation?): DoubtSubjectItem {
        return DoubtSubjectItem().apply {
            // Calling toString on a null item or a null id, name or type produces the text "null".
            id = item?.dorlaVia?.id.toString()
            title = item?.dorlaVia?.name.toString()
            type = item?.dorlaVia?.type.toString()
            // The item is created already selected.
            isSelected = true
        }
    }

    override fun onSubjectSelected(subjectItem: DoubtSubjectItem) {
        repo.selectSubject(subjectItem).apply {
            itemsResult.value = RequestResult.Success(this)

        }
    }

    override fun onSubjectDeselected(subjectItem: DoubtSubjectItem) {
        repo.deselectSubject(subjectItem).apply {
            itemsResult.value = RequestResult.Success(this)
        }
    }

    override fun onChapterSelected(chapterItem: DoubtChapterItem,doubtSubjectItem: DoubtSubjectItem) {
        repo.selectChapter(chapterItem, doubtSubjectItem).apply {
            itemsResult.value = RequestResult.Success(this)
        }
    }

    override fun onChapterDeselected(chapterItem: DoubtChapterItem,doubtSubjectItem: DoubtSubjectItem) {
        repo.deselectChapter( chapterItem, doubtSubjectItem).apply {
            itemsResult.value = RequestResult.Success(this)
        }
    }

    @Throws(CloneNotSupportedException::class)
    fun loadSearchOptions() {
        searchResults.value = RequestResult.Success(repo.deselectAllResults())
    }

    fun saveSelectedItems(selectedFilters: ArrayList<Any>? = null) {
        // The unchecked cast changes only the element type; a null list is passed on to the repo
        // unchanged.
        @Suppress("UNCHECKED_CAST")
        repo.persistSelection(selectedFilters as ArrayList<Any?>?)
    }
}
