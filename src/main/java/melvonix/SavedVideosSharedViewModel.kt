package melvonix

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.base.Callback
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityListData
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import repository.savedvideos.SavedVideosRepo

/**
 * Shared state for the saved-video screens: each piece of screen state is a LiveData reached
 * through a getter, loads run in viewModelScope and write their results back on the main thread,
 * and removeVideo edits every loaded list locally before queuing the id for the server, keeping
 * enough (item, index) pairs for undoRemove to put one removal back.
 */
class SavedVideosSharedViewModel(private val repository: SavedVideosRepo) : ViewModel(),
    Callback {
    private var loading = MutableLiveData<Boolean>()
    /**
     * Taken from the repository after a landing load that reports items; removeVideo casts every
     * element to SavedEntityListData, so it must hold only those.
     */
    private var videoItems: MutableList<Any> = mutableListOf()
    private var searchQuery = MutableLiveData<String>()

    /**
     * Not a page number: after each load it becomes the repository's itemIndex and is passed as
     * the page argument of the next request; zero means the next call is a first load.
     */
    private var page = 0
    private var totalVideos = 0
    /**
     * Set once a load leaves itemIndex where it was; getSavedVideoList then stops fetching until
     * resetState, clearVideoState or setReachedEnd clears it.
     */
    private var isReachedEnd = false
    private var pageSize = 25
    private var videoListState = MutableLiveData<RequestResult<Any>>()
    private var savedItemsState = MutableLiveData<RequestResult<Any>>()
    /**
     * Together with questionLanguage, chapterIds and subjectName, this is the filter remembered by
     * getSavedVideoList so refreshVideos can repeat the same request.
     */
    private var subjectId: String = ""
    private var questionLanguage: String = ""
    private var chapterIds: List<String> = mutableListOf()
    private var subjectName = ""

    private var paginating = MutableLiveData<Boolean>()
    private var questionsState = MutableLiveData<RequestResult<Any>>()
    private var refreshing = MutableLiveData<Boolean>()
    /**
     * Starts false and is only read here; removeSuccess fires after a server removal only while
     * the view has set this to true.
     */
    private var pendingDelete = MutableLiveData(false)

    /**
     * Changes only in removeVideo, where it becomes the size of the saved list left after the
     * removal.
     */
    private var totalCount: Int = 0
    /**
     * Holds the paging position after each load and the remaining question count after a removal;
     * zero raises noSubjectVideos once the server removal succeeds.
     */
    private var savedCount: Int = 0
    private var noSubjectVideos = MutableLiveData<Boolean>()
    private var noVideosLeft = MutableLiveData<Boolean>()
    private var removalInProgress = MutableLiveData<Boolean>()

    /**
     * Each removed* pair holds the removed item and the index it had in its source list;
     * removeVideo nulls all of them first and undoRemove reinserts at that index and nulls them
     * again.
     */
    private var removedVideoItem = MutableLiveData<Pair<SavedItemData?, Int>?>()
    private var removedSubjectPosition = MutableLiveData<Pair<Int, Int>?>()
    private var removedSavedItem = MutableLiveData<Pair<SavedItemData?, Int>?>()
    private var removedQuestionEntity = MutableLiveData<Pair<SavedEntityListData?, Int>?>()
    private var removedSavedVideoItem = MutableLiveData<Pair<SavedItemData?, Int>?>()
    /**
     * Reset to (null, 0) by each removeVideo, so it records only a match from videoItems in the
     * latest removal.
     */
    private var removedEntity: Pair<SavedEntityListData?, Int> =
        Pair(null, 0)
    /**
     * The last grid in which a subject matched the removed video's subject ids; undoRemove takes
     * the subject to restore from here.
     */
    private var removedSubjectGrid: SubjectGridParent? = null
    /**
     * Only the latest removal can be undone; a second removeVideo overwrites this id.
     */
    private var lastRemovedVideoId: String? = null
    /**
     * Ids waiting for the server; removeVideoIdsFromServer takes the whole list and replaces it
     * with a fresh empty one.
     */
    private var videoIdsToRemove: MutableList<String> = mutableListOf()
    private var removeSuccess = MutableLiveData<Boolean>()
    private var removeState = MutableLiveData<RequestResult<Any>>()

    private var searchResultState = MutableLiveData<RequestResult<Any>>()

    /**
     * Publishes the repository's video items as the questions state.
     */
    private fun publishQuestionList() {
        // Wraps whatever list the repository holds at the moment of the call.
        questionsState.setValue(RequestResult.Success(this.repository.videoItems))
    }

    fun isReachedEndFlag(): Boolean {
        return isReachedEnd
    }

    fun getChapterIds(): List<String> {
        return chapterIds
    }

    fun getRemovedQuestionEntity(): MutableLiveData<Pair<SavedEntityListData?, Int>?> {
        return removedQuestionEntity
    }

    fun getSavedCount(): Int {
        return savedCount
    }

    fun getRemovedVideoItem(): MutableLiveData<Pair<SavedItemData?, Int>?> {
        return removedVideoItem
    }

    fun getRemovedSubjectPosition(): MutableLiveData<Pair<Int, Int>?> {
        return removedSubjectPosition
    }

    fun getRemovedSavedItem(): MutableLiveData<Pair<SavedItemData?, Int>?> {
        return removedSavedItem
    }

    /**
     * Emits Loading, suspends on the repository, then posts the markers; the question list and
     * videoItems are refreshed only when the repository reports a positive itemIndex, so an empty
     * result leaves them as they were.
     */
    fun loadLandingPageOnline() {
        viewModelScope.launch {
            try {
                videoListState.setValue(RequestResult.Loading(""))
                val markers = repository.getLandingPageData()
                videoListState.setValue(RequestResult.Success(markers))
                totalVideos = repository.itemIndex
                if (totalVideos > 0) {
                    questionsState.setValue(RequestResult.Success(repository.videoItems))
                    videoItems = repository.videoItems
                }
            } catch (e: Exception) {
                // A failure leaves totalVideos and videoItems unchanged and reports only through
                // videoListState.
                e.printStackTrace()
                videoListState.setValue(RequestResult.Error(e))

            }
        }
    }

    fun getPageSize(): Int {
        return pageSize
    }

    fun getPage(): Int {
        return page
    }

    fun getRemovedEntity(): Pair<SavedEntityListData?, Int> {
        return removedEntity
    }


    fun getTotalVideos(): Int {
        return totalVideos
    }

    /**
     * Sets refreshing to true; nothing in this class sets it back.
     */
    override fun onComplete() {
        refreshing.setValue(true)
    }

    override fun onMessage(chapterId: String) {
    }

    fun getVideoItems(): MutableList<Any> {
        return videoItems
    }

    fun getVideoIdsToRemove(): List<String> {
        return videoIdsToRemove

    }

    fun getRemoveState(): MutableLiveData<RequestResult<Any>> {
        return removeState
    }

    fun getSavedItemsState(): MutableLiveData<RequestResult<Any>> {
        return savedItemsState
    }

    fun getVideoListState(): MutableLiveData<RequestResult<Any>> {
        return videoListState
    }

    /**
     * Pages through saved videos. Example: page 0 and the repository's itemIndex becomes 25, so
     * page and savedCount become 25; the next call asks from 25, and if itemIndex stays 25 the end
     * flag is set and savedCount stays 25.
     */
    fun getSavedVideoList(
        quesLang: String,
        subjectId: String,
        chapterIds: List<String>,
        subjectName: String
    ) {
        viewModelScope.launch {
            try {
                // The filter is stored and Loading emitted only on a first load; later pages reuse
                // the arguments passed in but do not overwrite the stored filter, apart from
                // chapterIds.
                if (page == 0) {
                    savedItemsState.setValue(RequestResult.Loading(""))
                    setSubjectId(subjectId)
                    setQuestionLanguage(quesLang)
                    setSubjectName(subjectName)
                }
                // The end check comes after the first-load setup, so a page-0 call still emits
                // Loading and stores the filter when the end flag is already set.
                if (isReachedEnd) {
                    return@launch
                }
                if (page != 0) {
                    // Only later pages raise paginating; nothing in this class lowers it.
                    paginating.setValue(true)
                }
                setChapterIds(chapterIds)
                val markers = repository.getVideoListData(
                    quesLang,
                    subjectId,
                    page,
                    pageSize,
                    repository.joinChapterIds(chapterIds),
                    subjectName
                )

                savedItemsState.setValue(RequestResult.Success(markers))
                publishQuestionList()
                // An unchanged itemIndex means the request added nothing, which is taken as the
                // end of the list.
                if (page == repository.itemIndex) {
                    setReachedEnd(true)
                } else {
                    setPage(repository.itemIndex)
                }
                setSavedCount(page)
            } catch (e: Exception) {
                e.printStackTrace()
                savedItemsState.setValue(RequestResult.Error(e))
            }
        }
    }

    fun getSearchResultState(): MutableLiveData<RequestResult<Any>> {
        return searchResultState
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun getRemovedSavedVideoItem(): MutableLiveData<Pair<SavedItemData?, Int>?> {
        return removedSavedVideoItem
    }

    /**
     * Starts at 0 and nothing in this class moves it, so each search asks from offset 0 for
     * searchPageSize results.
     */
    private var searchOffset = 0
    private var searchPageSize = 20

    fun getSearchPageSize(): Int {
        return searchPageSize
    }

    // Does not change the search page size.
    fun setSearchPageSize(searchPageSize: Int) {
    }

    /**
     * Emits no Loading state; a success or error replaces whatever searchResultState held.
     */
    fun searchVideos(
        searchedString: String,
        subjectId: String
    ) {
        viewModelScope.launch {
            try {
                val markers = repository.getVideosBySearch(
                    subjectId,
                    searchedString,
                    searchOffset,
                    searchPageSize
                )
                searchResultState.setValue(RequestResult.Success(markers))
            } catch (e: Exception) {
                e.printStackTrace()
                searchResultState.setValue(RequestResult.Error(e))

            }
        }
    }

    fun getSearchOffset(): Int {
        return searchOffset
    }

    fun getSearchQuery(): MutableLiveData<String> {
        return searchQuery
    }

    fun getPaginating(): MutableLiveData<Boolean> {
        return paginating
    }

    fun getNoSubjectVideos(): MutableLiveData<Boolean> {
        return noSubjectVideos
    }

    fun getNoVideosLeft(): MutableLiveData<Boolean> {
        return noVideosLeft
    }

    fun getTotalCount(): Int {
        return totalCount
    }

    fun getQuestionsState(): MutableLiveData<RequestResult<Any>> {
        return questionsState
    }

    fun getRemoveSuccess(): MutableLiveData<Boolean> {
        return removeSuccess
    }

    fun getRefreshing(): MutableLiveData<Boolean> {
        return refreshing
    }

    fun getPendingDelete(): MutableLiveData<Boolean> {
        return pendingDelete
    }

    /**
     * Repeats the stored filter; unless resetState or clearVideoState ran first, page is not zero,
     * so this fetches from the current position instead of starting over. publishQuestionList runs
     * once the launched coroutine first suspends, posting the list as it stands before the new
     * page arrives.
     */
    fun refreshVideos() {
        getSavedVideoList(questionLanguage, subjectId, chapterIds, subjectName)
        publishQuestionList()
    }

    /**
     * subjectId lists the subject ids whose counts drop by one. The saved list, landing markers,
     * question list, search results and videoItems are each filtered in turn, and the id is added
     * to repository.excludedIds and queued for the server.
     */
    fun removeVideo(videoId: String, subjectId: ArrayList<String>) {
        //initialize
        removedVideoItem.setValue(null)
        removedSubjectPosition.setValue(null)
        removedSavedItem.setValue(null)
        removedQuestionEntity.setValue(null)
        setRemovedEntity(Pair(null, 0))
        lastRemovedVideoId = videoId
        videoIdsToRemove.add(videoId)
        repository.excludedIds.add(videoId)
        removalInProgress.setValue(true)
        //for collection
        val savedState = savedItemsState.getValue()
        val removedSavedData = mutableListOf<Any?>()

        if (savedState is RequestResult.Success<*>) {
            // The saved state's data must be a mutable list; the index counts removed items too,
            // so it is the position in the list before removal.
            val currentList = savedState.data as MutableList<Any?>
            var removedIndex = 0
            for (item in currentList) {
                // Every matching item is dropped, and removedVideoItem keeps the index of the last
                // match.
                if (item is SavedItemData && item.id == videoId) {
                    removedVideoItem.setValue(Pair(item, removedIndex))
                } else {
                    removedSavedData.add(item)
                }
                removedIndex++
            }
            repository.items = removedSavedData as MutableList<Any>
            // Only a loaded saved state is replaced, and totalCount follows it.
            savedItemsState.setValue(RequestResult.Success(removedSavedData))
            totalCount = removedSavedData.size
        }


        val categoriesState = videoListState.getValue()
        val updatedviewHolders = mutableListOf<Any?>()

        //setup subject parent to be added again
        val subjectParent = SubjectGridParent()
        subjectParent.subjectList = ArrayList()

        (categoriesState as? RequestResult.Success<*>)?.let {
            val currentMarkerList = it.data as MutableList<Any?>
            var removedIndex = 0
            for (item in currentMarkerList) {
                when (item) {
                    is SubjectGridParent -> {
                        var subjectPosition = 0
                        item.subjectList.forEach { subject ->
                            if (subjectId.contains(subject.id)) {
                                // A matching subject with a null count throws here.
                                subject.count = subject.count!! - 1
                                subject.subTitle =
                                    repository.formatVideoCount(subject.count)
                                removedSubjectPosition.setValue(
                                    Pair(removedIndex, subjectPosition)
                                )
                                removedSubjectGrid = item
                            }
                            // Subjects with a null or zero count are left out of the rebuilt grid
                            // whether or not they matched.
                            if (subject.count != null && subject.count!! > 0) {
                                subjectParent.subjectList.add(subject)
                            }
                            subjectPosition++
                        }
                    }
                    is SavedItemData -> {
                        if (item.id != videoId) {
                            updatedviewHolders.add(item)
                        } else {
                            removedSavedItem.setValue(Pair(item, removedIndex))
                        }
                    }

                    else -> {
                        updatedviewHolders.add(item)
                    }
                }
                removedIndex++
            }
            // The rebuilt grid always goes to index 0, even when it is empty or the markers held
            // no grid before.
            updatedviewHolders.add(0, subjectParent)
            videoListState.setValue(RequestResult.Success(updatedviewHolders))
        }


        //for lists
        val videoList = questionsState.getValue()
        val removedList = mutableListOf<Any?>()

        videoList?.let {
            // A non-null questionsState is assumed to be a Success whose items are all
            // SavedEntityListData; the casts throw otherwise.
            val list = (it as RequestResult.Success<*>).data as MutableList<Any?>
            var removedPosition = 0
            for (item in list) {
                if ((item as SavedEntityListData).id != videoId) {
                    removedList.add(item)
                } else {
                    removedQuestionEntity.setValue(Pair(item, removedPosition))
                }
                removedPosition++
            }
            questionsState.setValue(RequestResult.Success(removedList))
            repository.videoItems = removedList as MutableList<Any>
            // savedCount follows the questions left after the removal.
            setSavedCount(removedList.size)
        }

        val searchState = searchResultState.getValue()
        val removedSearchList = mutableListOf<Any>()

        (searchState as? RequestResult.Success<*>)?.let {
            val list = it.data as MutableList<Any?>
            var removedPosition = 0
            for (item in list) {
                if (item is SavedItemData && item.id == videoId) {
                    removedSavedVideoItem.setValue(Pair(item, removedPosition))
                } else if (item != null) {
                    removedSearchList.add(item)
                }
                removedPosition++
            }
            searchResultState.setValue(RequestResult.Success(removedSearchList))
            setSearchPageSize(removedSearchList.size)
        }

        // totalVideos drops once for each matching entity in videoItems.
        var entityPosition2 = 0
        val newVideos: MutableList<Any> = mutableListOf<Any>()
        for (item in videoItems) {
            if ((item as SavedEntityListData).id == videoId) {
                setRemovedEntity(Pair(item, entityPosition2))
                totalVideos -= 1
            } else {
                newVideos.add(item)
            }
            entityPosition2++
        }
        videoItems = newVideos
        // The queued ids, this one included, are sent right after the local lists are updated.
        removeVideoIdsFromServer()
    }

    /**
     * Takes the queued ids and clears the queue before the empty check, so a failed post is not
     * retried from this class; on success it raises noVideosLeft or noSubjectVideos when the
     * counts are zero, and removeSuccess only while pendingDelete is true.
     */
    fun removeVideoIdsFromServer() {
        viewModelScope.launch {
            try {
                val questionBody = PostResponseQuestionBody()
                // The cast needs the queue to be an ArrayList, which mutableListOf supplies on the
                // JVM.
                questionBody.qids = videoIdsToRemove as ArrayList<String>
                videoIdsToRemove = mutableListOf()
                if (questionBody.qids.isEmpty()) {
                    return@launch
                }
                val response = repository.postRemoveSavedVideoId(questionBody)
                RequestResult.Success(response)

                if (totalVideos == 0) {
                    noVideosLeft.setValue(true)
                }
                if (savedCount == 0) noSubjectVideos.setValue(true)
                Log.d(
                    "TAG",
                    "removeVideoIdsListFromServer: $totalCount = $savedCount = $totalVideos"
                )
                // A null pendingDelete ends the coroutine without signalling success.
                val pending = pendingDelete.getValue() ?: return@launch
                if (pending) {
                    removeSuccess.setValue(pending)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                removeState.setValue(RequestResult.Error(e))
            }
        }
    }

    /**
     * Clears the filter, both repository lists and its date headers, and resets paging, so the
     * next getSavedVideoList call is a first load; a null savedItemsState makes removeVideo and
     * undoRemove skip the saved list.
     */
    fun resetState() {
        subjectId = ""
        questionLanguage = ""
        chapterIds = mutableListOf()
        subjectName = ""
        isReachedEnd = false
        repository.items = mutableListOf()
        repository.videoItems = mutableListOf()
        savedItemsState.setValue(null)
        page = 0
        repository.dateHeaders = HashMap()
    }


    /**
     * Resets paging and the repository lists but keeps subject id, language and name, so
     * refreshVideos afterwards repeats the request with no chapter ids.
     */
    fun clearVideoState() {
        chapterIds = mutableListOf()
        repository.items = mutableListOf()
        repository.videoItems = mutableListOf()
        isReachedEnd = false
        savedItemsState.setValue(null)
        page = 0
    }

    /**
     * Restores the last removed video: puts it back into the saved items, the subject grid
     * and the video list, raises the counts again and drops its id from the excluded ids.
     * Afterwards the pending removal state and the video items are cleared.
     */

    fun undoRemove() {

        val updatedSavedList: MutableList<Any?>
        val savedState = savedItemsState.value
        // The item goes back at its recorded index in the list held by the current state, which is
        // changed in place.
        if (savedState is RequestResult.Success<*> && removedVideoItem.value != null) {
            updatedSavedList = savedState.data as MutableList<Any?>
            updatedSavedList.add(
                removedVideoItem.value!!.second, removedVideoItem.value!!.first
            )
            repository.items = updatedSavedList as MutableList<Any>
            savedItemsState.setValue(RequestResult.Success(updatedSavedList))
        }


        val videoState = videoListState.getValue()

        if (videoState is RequestResult.Success<*>) {
            val updatedMarkerList = videoState.data as MutableList<Any?>
            if (removedSubjectPosition.value != null) {
                val subjectPosition = removedSubjectPosition.value!!.second
                // The subject is taken from the grid it was removed from; the rebuilt grid sits at
                // index 0 and gets the subject back if it was left out.
                val oldGrid = removedSubjectGrid
                if (oldGrid != null) {
                    val subject = oldGrid.subjectList[subjectPosition]
                    // The rebuilt grid holds the same subject objects that stayed, so raising the
                    // count on the old grid's subject also shows in the current grid.
                    subject.count = subject.count!! + 1
                    val currentGrid = updatedMarkerList[0] as? SubjectGridParent
                    if (currentGrid != null && !currentGrid.subjectList.contains(subject)) {
                        // Counts the subjects before the restored one that are still present.
                        // Example: old grid [A, B, C], B at position 1 and current grid [A, C]:
                        // take(1) is [A], one is present, so B goes in at 1, giving [A, B, C].
                        val insertAt = oldGrid.subjectList.take(subjectPosition)
                            .count { currentGrid.subjectList.contains(it) }
                        currentGrid.subjectList.add(insertAt, subject)
                    }
                }
            }

            //Add item back and also update marker list
            if (removedSavedItem.value != null) {
                // Reinserted at the index the item had in the marker list before the removal.
                updatedMarkerList.add(
                    removedSavedItem.value!!.second, removedSavedItem.value!!.first
                )
            }
            videoListState.setValue(RequestResult.Success(updatedMarkerList))
        }

        val videoList = questionsState.getValue()
        if (videoList is RequestResult.Success<*>) {
            if (questionsState.getValue() != null) {
                val updatedVideoList = videoList.data

                val videoItems = updatedVideoList as MutableList<Any?>

                // Nothing is re-inserted when the removal found no matching entity in the question
                // list.
                val removedQuestion = removedQuestionEntity.value
                if (removedQuestion != null) {
                    // Goes back at the position it had before the removal, in the list the state
                    // already holds.
                    videoItems.add(removedQuestion.second, removedQuestion.first)
                }
                repository.videoItems = videoItems as MutableList<Any>
            }
        }
        // totalVideos and videoItems are restored only when the removal matched an entity in
        // videoItems.
        if (removedEntity.first != null) {
            totalVideos += 1
            videoItems.add(removedEntity.second, removedEntity.first!!)
        }
        val excludedQuestionList = repository.excludedIds
        // The id of the last removal is taken as the removed one.
        val removedVideoId = lastRemovedVideoId
        if (removedVideoId != null) {
            excludedQuestionList.remove(removedVideoId)
        }
        removedVideoItem.setValue(null)
        removedSubjectPosition.setValue(null)
        removedSavedItem.setValue(null)
        removedQuestionEntity.setValue(null)
        // Afterwards the view model's own video list is empty; getVideoItems returns an empty list
        // until setVideoItems or loadLandingPageOnline fills it again.
        videoItems = mutableListOf<Any>()
        // Takes the id out of the server queue only if it is still waiting there.
        removedVideoId?.let { videoIdsToRemove.remove(it) }
        lastRemovedVideoId = null
    }

    fun setReachedEnd(reachedEnd: Boolean) {
        isReachedEnd = reachedEnd
    }

    fun setChapterIds(chapterIds: List<String>) {
        this.chapterIds = chapterIds
    }

    fun setSavedCount(savedCount: Int) {
        this.savedCount = savedCount
    }

    /**
     * Callers pass the repository's itemIndex, the same position getSavedVideoList stores after a
     * load.
     */
    fun setPage(page: Int) {
        this.page = page
    }

    fun setQuestionLanguage(questionLanguage: String) {
        this.questionLanguage = questionLanguage
    }

    fun setRemovedEntity(removedEntity: Pair<SavedEntityListData?, Int>) {
        this.removedEntity = removedEntity
    }

    fun setTotalVideos(totalVideos: Int) {
        this.totalVideos = totalVideos
    }

    fun setVideoItems(videoItems: MutableList<Any>) {
        this.videoItems = videoItems
    }

    fun setVideoIdsToRemove(videoIdsToRemove: MutableList<String>) {
        this.videoIdsToRemove = videoIdsToRemove
    }

    fun setSubjectId(subjectId: String) {
        this.subjectId = subjectId
    }

    fun setSubjectName(subjectName: String) {
        this.subjectName = subjectName
    }

    init {
        // Created and discarded; nothing keeps it.
        MutableLiveData<Any>()
    }
}
