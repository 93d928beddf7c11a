package app.callbacks

import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.filter_dialog.models.CategoryItem
import com.example.filter_dialog.models.FilterItem
import com.example.filter_dialog.models.SearchItem
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class FilterSharedViewModel(filterType: String) : ViewModel(),
    FilterSelectionListener {
    val resultLiveData: MutableLiveData<RequestResult<Any>> =
        MutableLiveData()

    val loadingLiveData = MutableLiveData<Boolean>()
    val applyResultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    private val repository = FilterRepo(filterType)
    private val searchResultItems: MutableList<SearchItem> = mutableListOf()

    private val categoryResultItems: MutableList<CategoryItem> = mutableListOf()
    private val combinedItems: MutableList<Any> = mutableListOf()
    val searchingLiveData = MutableLiveData<Boolean>()
    val selectedIds: MutableMap<String, MutableList<String>>?
        get() = repository.selectedIds

    /*
*   Removes the leading spaces from search text input
* */
    private fun trimLeadingSpaces(searchedText: String): String {
        var str = ""
        for (i in searchedText.indices) {
            if (searchedText[i] != ' ') {
                str = searchedText.substring(i)
                return str
            }
        }
        return str
    }

    /*
    *
    * This function will add categoryList and search result to the combined list
    * and assign the value to resultLiveData
    * */
    private fun postFilterLiveData(list: List<Any>) {
        // These lists are appended on every call and are never read here; only the passed list is
        // posted.
        combinedItems.add(searchResultItems)
        combinedItems.add(categoryResultItems)
        resultLiveData.value = RequestResult.Success(list)
    }

    /*
    *
    * This function will change data according to the filter category,
    * assign the value to resultLiveData and clear the loading state after a delay of 500ms
    * */

    private fun setCategoryFilter(position: Int) {
        loadingLiveData.value = true
        val list = repository.buildCategoryList(position)
        resultLiveData.value = RequestResult.Success(list)
        // The Handler with no argument is tied to the calling thread's looper, so this must run on
        // the main thread.
        Handler().postDelayed({
            loadingLiveData.value = false
        }, 500)

    }

    fun applyFilter() {
        viewModelScope.launch {
            try {
                val selectedFilters = repository.buildFilterParams()
                applyResultLiveData.value = RequestResult.Success(selectedFilters)
            } catch (e: Throwable) {
                applyResultLiveData.value = RequestResult.Error((e))
            }
        }
    }

    fun resetFilters() {
        repository.clearSelections()
        setCategoryFilter(0)
    }

    /*
    * This function builds or process data for the Filter dialog,
    * if the response is already cached, then it directly calls the
    * process data function in Repository,
    * else it calls for the API call to fetch the latest response and process the data
    * add the combined data assign to resultLiveData
    * * */
    fun getFilterData(filterPos: String) {
        viewModelScope.launch {
            try {
                resultLiveData.value = RequestResult.Loading("")
                // A cached response skips the network call; only the selected category and its
                // items are rebuilt.
                val list = if (repository.filterResponse != null) {
                    repository.processResponse(repository.filterResponse!!, filterPos)
                } else {
                    repository.fetchFilterResponse(filterPos)
                }
                postFilterLiveData(list)

            } catch (e: Throwable) {
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun onSearchTextChanged(
        searchedText: String,
        beforeTextChanged: String,
    ) {
        val s = trimLeadingSpaces(searchedText)
        val beforeText = trimLeadingSpaces(beforeTextChanged)
        // Runs when either the old or new text is non-empty, so clearing a query still restores
        // the full list, while repeated empty input does nothing.
        if (!TextUtils.isEmpty(s) || !TextUtils.isEmpty(beforeText)) {
            searchingLiveData.value = true
            // The trimmed text is searched, so leading spaces never narrow the results.
            val list = repository.searchItems(s)
            resultLiveData.value = RequestResult.Success(list)
            Handler().postDelayed({
                searchingLiveData.value = false
            }, 500)

        }
    }

    override fun onCategorySelected(categoryItem: CategoryItem) {
        setCategoryFilter(categoryItem.id)
    }

    override fun onFilterSelected(filterItem: FilterItem) {
        repository.onFilterItemChanged(filterItem)
    }


}
