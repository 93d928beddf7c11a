package app.callbacks

import android.text.TextUtils
import com.example.filter_dialog.models.CategoryItem
import com.example.filter_dialog.models.FilterCategory
import com.example.filter_dialog.models.FilterItem
import com.example.filter_dialog.models.FilterResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Holds one cached filter response per filter type; callers mutate its items' selection state in
 * place, so every helper below reads and writes the same objects.
 */
class FilterRepo(private val filterType: String) : BaseRepo() {
    private val filterApi = retrofit.create(FilterApi::class.java)

    var filterResponse: FilterResponse? = null
        private set
    var categoryItems: List<CategoryItem> = ArrayList()
    var selectedIds: MutableMap<String, MutableList<String>>? = null
        private set


    /**
     * Fetch Filter API response from network using async
     * through API calls, also process the data and returns the combined list
     *
     * @param filterPos selected category position
     * @return combined list
     */
    suspend fun fetchFilterResponse(filterPos: String): List<Any> =
        withContext(ioDispatcher) {
            val api = async {
                filterApi.fetchFilter(filterType, FilterResponse.filterQuery)
            }.await()
            return@withContext processResponse(api, filterPos)
        }

    /**
     * Function to process the api response, to perform categorization and selection
     * of filter data and filter items
     * and returns the combined list of categories and selected filter items
     *
     * @param filterResponse the API response
     * @param filterPos selected category position
     * @return returns the list of categories and items list of the selected category
     *
     */
    fun processResponse(filterResponse: FilterResponse, filterPos: String): List<Any> {
        // A non-numeric position falls back to the first category instead of failing the load.
        val pos = try {
            filterPos.toInt()
        } catch (e: Exception) {
            0
        }
        this.filterResponse = filterResponse
        // Each item is stamped with its category's type so it can be identified by type after the
        // categories are flattened into one list.
        filterResponse.filterData.filter.filters.forEach { filterCategory ->
            filterCategory.filterItems.forEach {
                it.type = filterCategory.type
            }
        }
        // A position past the end also falls back to 0; a negative parsed position passes this
        // check and reaches the list index.
        return if (pos < filterResponse.filterData.filter.filters.size) {
            buildCategoryList(pos)
        } else buildCategoryList(0)
    }

    /**
     * Builds the list of categories and items list of the selected category
     * and returns combined list of categories and selected filter items
     *
     * @param pos selected category
     * @return list of categories and items list of the selected category
     * to be displayed in the UI
     */
    fun buildCategoryList(pos: Int): List<Any> {
        val combinedItems = mutableListOf<Any>()
        val categoryItemList = mutableListOf<CategoryItem>()

        // With no response yet the result is an empty list, not a two-element list, so callers
        // must not assume the pair shape.
        filterResponse?.let { response ->
            response.filterData.filter.filters.forEachIndexed { index, filterCategory ->
                val checked = index == pos
                val item = CategoryItem(
                    index,
                    filterCategory.type,
                    checked,
                    getCategoryLabel(filterCategory)
                )
                // Only one category is marked selected at a time; getSelectedCategoryIndex relies
                // on this flag to find the active category.
                filterCategory.isSelected = checked
                categoryItemList.add(item)

            }

            // Switching category clears any search highlight left on its items.
            val filterItems = response.filterData.filter.filters[pos].filterItems.toList()
            filterItems.forEach {
                it.searchedText = ""
            }

            // Cached so searchItems can return the category list without rebuilding it.
            categoryItems = categoryItemList.toList()
            // Result shape is always [categories, items]: index 0 is the category list, index 1
            // the items shown.
            combinedItems.add(categoryItemList.toList())
            combinedItems.add(filterItems)
        }
        return combinedItems

    }


    /**
     * Searches the filter items of the selected category by name.
     *
     * @param searchedText text typed by the user, to search from the filter items
     * @return list of categories and items list of search result to be displayed in the UI
     */
    fun searchItems(searchedText: String): List<Any> {
        val combinedItems = mutableListOf<Any>()
        val searchList = mutableListOf<FilterItem>()
        // The category list goes first so the result keeps the [categories, items] shape
        // buildCategoryList produces.
        combinedItems.add(categoryItems.toList())
        filterResponse?.let { response ->
            if (TextUtils.isEmpty(searchedText)) {
                // An empty query restores the full item list and clears highlighting on every
                // item.
                response.filterData.filter.filters[getSelectedCategoryIndex()].filterItems.forEach {
                    it.searchedText = ""
                }
                combinedItems.add(response.filterData.filter.filters[getSelectedCategoryIndex()].filterItems)
            } else {

                response.filterData.filter.filters[getSelectedCategoryIndex()].filterItems.forEach {
                    // Matching is case-insensitive; "mat" matches "Maths", and the match text is
                    // stored on the item for highlighting.
                    if (it.name.contains(searchedText, true)) {
                        it.searchedText = searchedText
                        searchList.add(it)
                    }
                }
                combinedItems.add(searchList)
            }
        }

        return combinedItems
    }

    /*
    * Returns the display label for a filter category type.
    * */
    private fun getCategoryLabel(filterCategory: FilterCategory) = when (filterCategory.type) {
        "subjects" -> "Subjects"
        "targets" -> "Exams"
        "targetsSGs" -> "Exam Categories"
        else -> filterCategory.type
    }

    /*
    *   Updates the item's selection count and the selection state of the items
    *   in the category at the given index whose parent ids include this item
    * */
    private fun propagateSelectionUp(
        item: FilterItem, currentCategoryIndex: Int, filters: List<FilterCategory>
    ) {
        // The count is never decremented below zero.
        if (item.isSelected) item.selectionCount += 1
        else if (item.selectionCount > 0) item.selectionCount -= 1
        // A negative index means there is no category before the current one, so only the count
        // changes.
        if (currentCategoryIndex > -1) {
            filters[currentCategoryIndex].filterItems.forEach children@{ connectedItem ->
                connectedItem.parId?.forEach { parId ->
                    if (item._id == parId) {
                        connectedItem.isSelected = item.isSelected
                        if (item.isSelected) {
                            item.selectionCount++
                        } else if (item.selectionCount > 0) {
                            item.selectionCount--
                        }
                    }
                }
            }
        }
    }

    /*
    *   Updates the selection count and state of the items in the category
    *   at the given index whose id is among this item's parent ids
    * */
    private fun propagateSelectionDown(
        item: FilterItem, nextIndex: Int, filters: List<FilterCategory>
    ) {
        // An index at or past the size means there is no following category to update.
        if (nextIndex < filters.size) {
            filters[nextIndex].filterItems.forEach children@{ connectedItem ->
                item.parId?.forEach { parId ->
                    if (parId == connectedItem._id) {

                        if (item.isSelected) {
                            if (connectedItem.selectionCount == 0) {
                                // A count starting at zero jumps to 2 on the first link; line 190
                                // treats 2 as the single-link state and resets it to 0.
                                connectedItem.selectionCount = 2
                            } else {
                                connectedItem.selectionCount++
                            }
                        } else {
                            if (connectedItem.selectionCount == 2) {
                                connectedItem.selectionCount = 0
                            } else {
                                connectedItem.selectionCount--
                            }
                        }
                        // Selection follows the count, so an item stays selected while any linked
                        // item is still selected.
                        connectedItem.isSelected = connectedItem.selectionCount > 0
                    }
                }
            }
        }
    }


    /**
     * Defaults to 0 when no category is flagged or no response is loaded; if several were flagged,
     * the last one wins.
     */
    private fun getSelectedCategoryIndex(): Int {
        var index = 0
        filterResponse?.let {
            response ->
            response.filterData.filter.filters.forEachIndexed { i, category ->
                if(category.isSelected) index = i
            }
        }
        return index
    }



    /**This function will removes all the selected items from all categories in current filter response */
    fun clearSelections() {
        filterResponse?.let {
            it.filterData.filter.filters.forEach { category ->
                category.filterItems.forEach { filterItem ->
                    filterItem.isSelected = false
                    filterItem.selectionCount = 0
                }
            }
        }
    }

    fun onFilterItemChanged(filterItem: FilterItem) {
        filterResponse?.let { response ->
            val currentCategoryIndex = getSelectedCategoryIndex()
            val filters = response.filterData.filter.filters
            var prevIndex: Int = currentCategoryIndex - 1
            var nextIndex: Int = currentCategoryIndex + 1

            // Neighbours on both sides are updated first, then the loops below walk further out.
            var wasSelected = filters.getOrNull(nextIndex)?.filterItems?.map { it.isSelected }
            propagateSelectionUp(filterItem, prevIndex, filters)
            propagateSelectionDown(filterItem, nextIndex, filters)

            // Stops at index 1, so each step updates the category one position earlier, down to
            // index 0.
            while (prevIndex > 0) {
                filters[prevIndex].filterItems.forEach {
                    propagateSelectionUp(it, prevIndex - 1, filters)
                }
                prevIndex--
            }

            // Runs while a later category exists after the one at this index; only the items
            // whose selection the step before changed pass it on.
            while (nextIndex < filters.size - 1) {
                val changed = filters[nextIndex].filterItems.filterIndexed { i, item -> item.isSelected != wasSelected?.get(i) }
                wasSelected = filters[nextIndex + 1].filterItems.map { it.isSelected }
                changed.forEach {
                    propagateSelectionDown(it, nextIndex + 1, filters)
                }
                nextIndex++
            }
        }
    }


    /**
     * Collects the ids of the selected items per category type and returns
     * a map of category type to comma separated ids
     */
    fun buildFilterParams(): MutableMap<String, String> {
        val filterData: MutableMap<String, String> = mutableMapOf()
        // The map is created lazily and then reused, so the instance exposed through selectedIds
        // stays the same across calls.
        if (selectedIds == null) {
            selectedIds = mutableMapOf()
        }
        selectedIds?.let { ids ->
            ids.clear()
            filterResponse?.let { response ->

                response.filterData.filter.filters.forEach { filterCategory ->
                    filterData[filterCategory.type] = ""
                    filterCategory.filterItems.forEach { filterItem ->
                        if (filterItem.isSelected) {
                            if (!ids.containsKey(filterCategory.type)) {
                                ids[filterCategory.type] = mutableListOf()
                            }
                            ids[filterCategory.type]?.add(filterItem._id)
                        }
                    }
                }
            }


            for ((category, filterIds) in ids) {
                // Ids are joined with commas, e.g. ids a and b give "a,b".
                filterData[category] = filterIds.joinToString(",") { it }
            }
        }

        return filterData
    }
}
