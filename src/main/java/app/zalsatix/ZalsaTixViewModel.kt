/*
 * Loads a landing grid of subjects, pages through one subject's saved lessons and searches them
 * through ZalsaTixRepo, publishing each outcome as a RequestResult in LiveData. removeLesson drops
 * one lesson id from every published list at once, records the item and index it held in each, and
 * queues the id for removeLessonIdsFromServer. restoreRemovedLesson reads those records to put the
 * lesson back in the lesson list, the grid, the saved list and lessonItems. The lists are written
 * back into the repository as well, so paging state here and repository lists must be reset
 * together through clearAll or clearPartial.
 */
package app.zalsatix

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.base.Callback
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedLessonListData
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import repository.savedvideos.ZalsaTixRepo

class ZalsaTixViewModel(
    private val repository: ZalsaTixRepo,
) : ViewModel(), Callback {
    var remainingLessonCount: Int = 0
        private set
    /**
     * Set to lessonOffset after a page load and to the saved list size after a removal; zero makes
     * removeLessonIdsFromServer post subjectEmpty.
     */
    var subjectCount: Int = 0
    var searchPage: Int = 0
        private set
    /**
     * Offset of the next page. At zero a load is treated as the first page: it posts Loading and
     * stores the filters used by refreshZalsaTix.
     */
    var lessonOffset: Int = 0
    /**
     * Taken from repository.pageIndex on the landing load, lowered once per matching entry in
     * lessonItems on removal and raised on restore; zero makes the server call post
     * savedItemsEmpty.
     */
    var savedItemCount: Int = 0
    /**
     * Set once a page load leaves repository.pageIndex equal to the offset; from then on
     * loadSavedLessonList returns early until clearAll or clearPartial reset it.
     */
    var isFetching: Boolean = false
    val emptyState = MutableLiveData<Boolean>()
    /**
     * removeLesson casts every element to SavedLessonListData, so only that type may be stored
     * here.
     */
    var lessonItems: MutableList<Any> = mutableListOf()
    val errorMessage = MutableLiveData<String>()
    val pageSize = 25

    val subjectGridResult = MutableLiveData<RequestResult<Any>>()
    val lessonListResult = MutableLiveData<RequestResult<Any>>()
    var subjectId = ""
    var quesLang = ""
    var chapterIds: MutableList<String> = ArrayList()
    var subjectName = ""
    val loadingMore = MutableLiveData<Boolean>()
    val refreshTrigger = MutableLiveData<Boolean>()
    val pendingDeletion = MutableLiveData<Boolean?>(false)
    val subjectEmpty = MutableLiveData<Boolean?>()
    val savedItemsEmpty = MutableLiveData<Boolean?>()
    private val lessonRemovedEvent = MutableLiveData<Boolean?>()

    /**
     * Each position pair holds the removed item and the index it had in one list; removeLesson
     * clears them all first, so they describe only the latest removal, and restoreRemovedLesson
     * acts only on those that are non-null.
     */
    val savedItemSelection = MutableLiveData<Pair<SavedItemData, Int>>()
    val subjectGridPosition = MutableLiveData<Pair<Int, Int>>()
    val subjectGridItemPosition = MutableLiveData<Pair<SavedItemData, Int>>()
    val savedLessonPosition = MutableLiveData<Pair<SavedLessonListData, Int>>()
    val savedItemPosition = MutableLiveData<Pair<SavedItemData, Int>>()

    /**
     * Lesson removed from lessonItems and its index; a null first value means there is nothing to
     * restore there.
     */
    var lessonPosition: Pair<SavedLessonListData?, Int> = Pair(null, 0)
    /**
     * Subject whose count the latest removal decremented, reused by restoreRemovedLesson to undo
     * it.
     */
    private var removedGridSubject: SubjectGridItem? = null
    private var lastRemovedLessonId: String? = null
    /**
     * Ids waiting to be posted; removeLessonIdsFromServer swaps in a new list before posting.
     */
    var removedLessonIds: MutableList<String> = mutableListOf()
    val deleteSuccess = MutableLiveData<Boolean?>()

    val norraRioResult = MutableLiveData<RequestResult<Any>>()
    val removeResult = MutableLiveData<RequestResult<Any>>()
    val searchResult = MutableLiveData<RequestResult<Any>>()
    val searchPageSize = 20

    fun setSearchResultCount(i: Int) {}

    /**
     * Joins ids with commas by appending one after each id and cutting the last, so ["a", "b"]
     * gives "a,b"; an empty list yields no ids.
     */
    private fun joinChapterIds(list: MutableList<String>): String {
        return if (list.isNotEmpty()) {
            val sb = StringBuilder()
            for (id in list) {
                sb.append(id + ",")
            }
            sb.substring(0, sb.length - 1)
        } else ""
    }

    private fun emitNorraRio() {
        norraRioResult.value = RequestResult.Success(repository.recentItems)
    }

    /**
     * Posts Loading, then the grid list, or the exception as Error if any repository call throws.
     */
    fun loadLandingPageOnline() {
        viewModelScope.launch {
            try {
                subjectGridResult.value = RequestResult.Loading("")
                val list = repository.getLandingPageData()
                subjectGridResult.value = RequestResult.Success(list)
                savedItemCount = repository.pageIndex
                // The saved lesson list and lessonItems are filled only when the repository
                // reports a positive page index.
                if (savedItemCount > 0) {
                    norraRioResult.value =
                        RequestResult.Success(repository.recentItems)
                    lessonItems = repository.recentItems
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                subjectGridResult.value = RequestResult.Error(e)
            }
        }
    }

    fun loadSavedLessonList(
        quesLang: String,
        subjectId: String,
        chapterIds: MutableList<String>,
        subjectName: String,
    ) {
        viewModelScope.launch {
            try {
                // A blocked call returns before any state is posted.
                if (isFetching) return@launch
                // Subject, language and name are stored only on the first page; later pages reuse
                // the arguments but do not overwrite them.
                if (lessonOffset == 0) {
                    lessonListResult.value = RequestResult.Loading("")
                    this@ZalsaTixViewModel.subjectId = subjectId
                    this@ZalsaTixViewModel.quesLang = quesLang
                    this@ZalsaTixViewModel.subjectName = subjectName
                }
                if (lessonOffset != 0) loadingMore.value = true
                this@ZalsaTixViewModel.chapterIds = chapterIds
                val list = repository.getLessonListData(
                    quesLang,
                    subjectId,
                    lessonOffset,
                    pageSize,
                    joinChapterIds(chapterIds),
                    subjectName
                )
                lessonListResult.value = RequestResult.Success(list)
                emitNorraRio()

                // Example: offset 0 and a page that moves pageIndex to 25 set the offset to 25; if
                // the next call leaves pageIndex at 25, no further page exists and loading stops.
                if (lessonOffset == repository.pageIndex) {
                    isFetching = true
                } else {
                    lessonOffset = repository.pageIndex
                }
                subjectCount = lessonOffset
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                lessonListResult.value = RequestResult.Error(e)
            }
        }
    }

    fun searchLessons(searchedString: String, subjectId: String) {
        viewModelScope.launch {
            try {
                // searchPage is never changed in this class, so every search asks for the same
                // page.
                val list = repository.getLessonsBySearch(
                    subjectId,
                    searchedString,
                    searchPage,
                    searchPageSize
                )
                searchResult.value = RequestResult.Success(list)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                searchResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Callback completion only signals observers to refresh; the reload itself happens elsewhere.
     */
    override fun onComplete() {
        refreshTrigger.value = true
    }

    // Reloads the lesson list with the last used filters and re-emits the saved questions
    fun refreshZalsaTix() {
        loadSavedLessonList(quesLang, subjectId, chapterIds, subjectName)
        emitNorraRio()
    }

    /**
     * Clears the positions of any earlier removal first, so a later undo can only restore this
     * lesson.
     */
    fun removeLesson(lessonId: String, subjectId: ArrayList<String>) {
        savedItemSelection.value = null
        subjectGridPosition.value = null
        subjectGridItemPosition.value = null
        savedLessonPosition.value = null
        lessonPosition = Pair(null, 0)
        removedLessonIds.add(lessonId)
        lastRemovedLessonId = lessonId
        // The id is added to the repository's seen set now and taken back out by
        // restoreRemovedLesson.
        repository.seenLessonIds.add(lessonId)
        lessonRemovedEvent.value = true

        //Removing lesson from saved lesson list results
        val listResult = lessonListResult.value
        val updatedList = mutableListOf<Any>()
        // The matching SavedItemData is skipped and its original index kept; other rows, such as
        // headers, stay in order.
        if (listResult is RequestResult.Success<*>) {
            val list = listResult.data as MutableList<Any>
            for (i in list.indices) {
                when (val item = list[i]) {
                    is SavedItemData -> {
                        if (item.id == lessonId) {
                            savedItemSelection.value = Pair(item, i)
                        } else {
                            updatedList.add(item)
                        }
                    }

                    else -> updatedList.add(item)
                }
            }
            repository.items = updatedList
        }
        lessonListResult.value = RequestResult.Success(updatedList)
        // Counts every row left, not only SavedItemData rows.
        remainingLessonCount = updatedList.size

        //Removing from subject grid items
        val subjectGridResults = subjectGridResult.value
        val list1 = mutableListOf<Any>()
        // The first grid entry is rebuilt as a new SubjectGridParent holding only subjects that
        // still have a positive count.
        val parent: SubjectGridParent
        parent = SubjectGridParent()
        parent.subjectList = ArrayList()
        if (subjectGridResults is RequestResult.Success<*>) {
            val list = subjectGridResults.data as MutableList<Any>
            for (i in list.indices) {
                when (val item = list[i]) {
                    is SubjectGridParent -> {
                        val subjectList: MutableList<SubjectGridItem> = item.subjectList
                        for (j in subjectList.indices) {
                            val model = subjectList[j]
                            // Every subject whose id is in the given list loses one from its count
                            // and gets a new subtitle from the repository.
                            if (subjectId.contains(model.id)) {
                                model.count = model.count!! - 1
                                model.subTitle = repository.formatLessonCount(model.count)
                                // The stored child index is the size before this subject is
                                // appended. Example: A(3), B(1), C(2) with B removed gives index
                                // 1, B drops to 0 and is left out, giving [A, C]; restore sees C
                                // at 1, inserts B there and sets its count to 1.
                                subjectGridPosition.value = Pair(0, parent.subjectList.size)
                                removedGridSubject = model
                            }
                            // Subjects with a null or zero count are dropped from the rebuilt
                            // grid.
                            if (model.count != null && model.count!! > 0) {
                                parent.subjectList.add(model)
                            }
                        }
                    }

                    is SavedItemData -> {
                        // The index adds one because the parent is inserted at position 0
                        // afterwards. Example: [parent, X, target] gives index 2, matching
                        // [parent, X] after the insert.
                        if (item.id != lessonId) list1.add(item) else subjectGridItemPosition.value =
                            Pair(item, list1.size + 1)
                    }

                    else -> list1.add(item)
                }
            }
            list1.add(0, parent)
            subjectGridResult.value = RequestResult.Success(list1)
        }

        //Removing from saved lessons
        val zalsaTix = norraRioResult.value
        val updateList = mutableListOf<Any>()
        if (zalsaTix != null) {
            // Every entry of the saved list is treated as SavedLessonListData.
            val list = (zalsaTix as RequestResult.Success<*>).data as MutableList<Any>
            for (i in list.indices) {
                val data = list[i] as SavedLessonListData
                if (data.id == lessonId) {
                    savedLessonPosition.value = Pair(data, i)
                } else {
                    updateList.add(data)
                }
            }
            norraRioResult.value = RequestResult.Success(updateList)
            repository.recentItems = updateList
            subjectCount = updateList.size
        }

        //Search Result Update
        val searchData = searchResult.value
        val searchResults = mutableListOf<Any>()
        // When a search result exists, its filtered list is written to repository.recentItems
        // after the saved list, so this write is the one that remains.
        if (searchData is RequestResult.Success<*>) {
            val list = searchData.data as MutableList<Any>
            for (i in list.indices) {
                when (val item = list[i]) {
                    is SavedItemData -> if (item.id == lessonId) {
                        savedItemPosition.value = Pair(item, i)
                    } else {
                        searchResults.add(item)
                    }

                    null -> {}
                    else -> searchResults.add(item)
                }
            }
            searchResult.value = RequestResult.Success(searchResults)
            repository.recentItems = searchResults
            setSearchResultCount(searchResults.size)
        }
        val items = mutableListOf<Any>()
        // Each matching entry lowers savedItemCount once and keeps its index for restore.
        for (i in lessonItems.indices) {
            val item = lessonItems[i] as SavedLessonListData
            if (item.id == lessonId) {
                lessonPosition = Pair(item, i)
                savedItemCount--
            } else {
                items.add(item)
            }
        }
        lessonItems = items
        // The server call is started right away, so the id is normally posted before any undo.
        removeLessonIdsFromServer()
    }

    fun removeLessonIdsFromServer() {
        viewModelScope.launch {
            try {
                val queBody = PostResponseQuestionBody()
                // The queue is replaced before the post, so ids removed while the call runs go
                // into the new list.
                queBody.qids = removedLessonIds as ArrayList<String>
                removedLessonIds = java.util.ArrayList()
                if (queBody.qids.isNotEmpty()) {
                    val result = repository.postRemoveSavedLessonId(queBody)
                    val data = RequestResult.Success(result)
                    // Empty flags are posted only after a successful post of a non-empty batch.
                    if (savedItemCount == 0) {
                        savedItemsEmpty.value = true
                    }
                    if (subjectCount == 0) {
                        subjectEmpty.value = true
                    }
                    Log.d(
                        "TAG",
                        "removeLessonIdsListFromServer: $remainingLessonCount = $subjectCount = $savedItemCount"
                    )
                    // A null pendingDeletion ends the call here; only true is forwarded to
                    // deleteSuccess.
                    pendingDeletion.value ?: return@launch
                    if (pendingDeletion.value!!) {
                        deleteSuccess.value = pendingDeletion.value
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                removeResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Resets filters, paging and the repository's lists and date title map, so the next load
     * starts at offset 0.
     */
    fun clearAll() {
        subjectId = ""
        quesLang = ""
        chapterIds = arrayListOf()
        subjectName = ""
        isFetching = false
        repository.items = mutableListOf()
        repository.recentItems = mutableListOf()
        lessonListResult.value = null
        lessonOffset = 0
        repository.dateTitleMap = HashMap()
    }

    /**
     * Like clearAll but keeps subject, language, name and the date title map, so the same subject
     * can be reloaded from the first page.
     */
    fun clearPartial() {
        chapterIds = java.util.ArrayList()
        repository.items = mutableListOf()
        repository.recentItems = mutableListOf()
        isFetching = false
        lessonListResult.value = null
        lessonOffset = 0
    }

    /**
     * Uses the positions recorded by the latest removeLesson; each list is updated only if its
     * record is present.
     */
    fun restoreRemovedLesson() {
        val lessonListResult = lessonListResult.value
        if (lessonListResult is RequestResult.Success<*> && this.savedItemSelection.value != null) {
            // Inserts into the same list object held by lessonListResult at the original index,
            // which restores order because the rows before it are unchanged.
            val newItems = lessonListResult.data as MutableList<Any>
            newItems.add(
                this.savedItemSelection.value!!.second,
                this.savedItemSelection.value!!.first
            )
            repository.items = newItems
            this.lessonListResult.value = RequestResult.Success(newItems)
        }
        val subjectGridResults = subjectGridResult.value
        if (subjectGridResults is RequestResult.Success<*>) {
            val list = subjectGridResults.data as MutableList<Any>
            //Updating Count
            if (subjectGridPosition.value != null) {
                val position = subjectGridPosition.value!!.first
                val childPosition = subjectGridPosition.value!!.second
                // The grid position always points at the rebuilt parent at index 0.
                val data = list[position] as SubjectGridParent
                val item = removedGridSubject!!
                if (data.subjectList.getOrNull(childPosition) !== item) {
                    data.subjectList.add(childPosition, item)
                }
                // Undoes the decrement from removeLesson. The stored position is taken in the
                // rebuilt grid, and a subject dropped at zero is put back there first.
                item.count = item.count!! + 1
            }
            //Adding Item
            if (subjectGridItemPosition.value != null) {
                // Puts the grid item back at the index computed in removeLesson, which already
                // counts the parent.
                list.add(
                    subjectGridItemPosition.value!!.second,
                    subjectGridItemPosition.value!!.first
                )
            }
            subjectGridResult.value = RequestResult.Success(list)
        }

        val savedResults = norraRioResult.value
        if (savedResults is RequestResult.Success<*> && norraRioResult.value != null && savedLessonPosition.value != null) {
            val list = savedResults.data as MutableList<Any>
            // The saved lesson goes back at the index it was removed from. This is done only
            // when removeLesson found the lesson in this list.
            list.add(
                savedLessonPosition.value!!.second,
                savedLessonPosition.value!!.first
            )
            repository.recentItems = list
        }

        val lessonObj = lessonPosition.first
        if (lessonObj != null) {
            // Raises the count only when the lesson was found in lessonItems during removal.
            savedItemCount = savedItemCount + 1
            lessonItems.add(lessonPosition.second, lessonObj)
        }
        // The last removed id is taken back out of the seen set and, while it is still queued,
        // out of the queue.
        lastRemovedLessonId?.let { repository.seenLessonIds.remove(it) }
        // Clearing the records makes a second call do nothing to the lists until another removal.
        savedItemSelection.value = null
        subjectGridPosition.value = null
        subjectGridItemPosition.value = null
        savedLessonPosition.value = null
        // The stored lesson position is cleared once the lesson is put back in lessonItems.
        lessonPosition = Pair(null, 0)
        lastRemovedLessonId?.let { removedLessonIds.remove(it) }
    }

    override fun onMessage(chapterId: String) {}
}
