/*
 * Keeps the saved-question screens' state and publishes every server result as a RequestResult
 * (Loading, Success or Error) through LiveData. Requests run in viewModelScope coroutines against
 * SavedItemsRepo and ZentaNoRepo, except saveQuestion, which uses an Rx Single. The same saved
 * questions live in four lists: norraRioResult, subjectsResult, norraRioList and questionList.
 * removeQuestion strips a question id from each of them and records where it was, so
 * undoRemoveQuestion can put it back. Removed ids wait in removedQuestionIds until
 * removeQuestionIdsListFromServer sends them. Subject question paging depends on currentPage and
 * reachedEnd, which resetFilters and clearSelectedQuestions put back to their start values.
 */
package norrario.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.base.Callback
import com.dornerio.tbapp.models.norraRio.Entity
import com.dornerio.tbapp.models.norraRio.LikeDislikedSavedQuestionItem
import com.dornerio.tbapp.models.norraRio.SaveQuestionResponseBody
import com.dornerio.tbapp.models.norraRio.SavedQuestionChapters
import com.dornerio.tbapp.models.norraRio.NorraRioSubjectList
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.norraRio.Subject
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ZentaNoRepo
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

/**
 * As a Callback, onComplete asks observers to refresh through shouldRefresh, and onMessage toggles
 * one chapter id in the chapter filter selection.
 */
class NorraRioSharedViewModel : ViewModel(), Callback {
    /**
     * Paging offset sent with each subject question request, starting at 0. After each page it
     * takes the repo's position, and resetFilters and clearSelectedQuestions set it back to 0.
     */
    var currentPage = 0
    /**
     * Set from norraRioRepo.position when the subjects load. It drops by one for each removal from
     * questionList and rises by one on undo. getSubjectCount also returns it for an unknown
     * subject.
     */
    var totalQuestionCount = 0
    var subjectsResult = MutableLiveData<RequestResult<Any>>()
    var searchStatus = MutableLiveData<Boolean>()
    /**
     * Each item must be a SavedQuestionListData, because removeQuestion casts every entry to that
     * type.
     */
    var questionList: MutableList<Any> = ArrayList()
    var searchText = MutableLiveData<String>()
    /**
     * Once true, getSavedSubjectQuestionList returns before any request until a reset clears it.
     */
    var reachedEnd = false
    private val pageSize = 25
    /**
     * Keyed by subject id, with a null id stored under "" and a null count stored as 0.
     */
    val subjectQuestionCounts = HashMap<String, Int>()
    /**
     * Keyed by chapter id. resetFilters replaces the map instead of clearing it.
     */
    var chapterQuestionCounts = HashMap<String, Int>()
    private val norraRioRepo = SavedItemsRepo()
    private val zentaNoRepo = ZentaNoRepo()
    // just use for updating Adapter,raw model
    var norraRioResult = MutableLiveData<RequestResult<Any>?>()

    //model for current chapter questions
    var selectedSubjectId = ""
    /**
     * The selected* fields are stored when the first page is requested and reused by
     * reloadSavedSubjectQuestionList.
     */
    var selectedLang = ""
    /**
     * Overwritten on every page request, including later pages.
     */
    var selectedChapterIds: List<String> = ArrayList()
    var selectedSubjectName = ""
    var filterApplied = MutableLiveData<Boolean>()
    var searchResult = MutableLiveData<RequestResult<Any>>()
    var subjectChaptersResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Ids toggled by onMessage. getSubjectChapters copies them into each chapter's selected flag.
     */
    var chapterFilterSelection = MutableLiveData<MutableList<String>>()
    var saveSucceeded = MutableLiveData<Boolean>()
    var shouldRefresh = MutableLiveData<Boolean>()
    /**
     * Starts false. While it is true, removeQuestion sends the pending ids to the server right
     * away instead of leaving them queued.
     */
    val isProcessing = MutableLiveData(false)
    val hasQuestionData = MutableLiveData<Boolean>()
    val subjectsUpdated = MutableLiveData<Boolean>()
    /**
     * The removed item and its index in the norraRioResult list, kept for undo.
     */
    val removedSubjectQuestion = MutableLiveData<Pair<SavedSubjectQuestionData, Int>?>()
    /**
     * First is the index of the merged subject list in subjectsResult, which is always 0. Second
     * is the index of the decremented subject inside that list.
     */
    val subjectCountChange = MutableLiveData<Pair<Int, Int>?>()
    /**
     * The removed item and the index where undo inserts it into the rebuilt subjectsResult list.
     */
    val subjectQuestionRestore =
        MutableLiveData<Pair<SavedSubjectQuestionData, Int>?>()
    /**
     * The removed item and its index in the norraRioList list.
     */
    val restoredListQuestion = MutableLiveData<Pair<SavedQuestionListData, Int>?>()
    /**
     * A null first means there is nothing to restore into questionList.
     */
    var lastRemovedQuestion = Pair<SavedQuestionListData?, Int>(null, 0)
    /**
     * Only the latest removed id is kept, so undo reverts the most recent removal alone.
     */
    private var lastRemovedQid: String? = null
    /**
     * Ids waiting to be sent. The list is swapped for a new one when a send starts.
     */
    var removedQuestionIds: MutableList<String> = ArrayList()
    var shouldRemoveOnServer = MutableLiveData<Boolean>()
    var norraRioList = MutableLiveData<RequestResult<Any>>()
    var postRemoveResult = MutableLiveData<RequestResult<Any>>()
    var submittedQuestionId = MutableLiveData<String>()
    val likeDislikeResult = MutableLiveData<LikeDislikedSavedQuestionItem?>()
    val resetRequested = MutableLiveData<Boolean>()
    val feedbackRequested = MutableLiveData<Boolean>()
    val questionsLoadResult = MutableLiveData<RequestResult<Any>>()
    val questionLanguageId = MutableLiveData<String>()
    val questionsInLanguage = MutableLiveData<List<Any>>()
    val postedQuestionId = MutableLiveData<String>()
    /**
     * Holds the feedback state parsed as a number on success. It holds -2 on failure, and a state
     * that is not a number also ends in the catch and gives -2.
     */
    val statusCode = MutableLiveData<Int>()
    /**
     * Always "", and passed as the default subject id to repo calls.
     */
    private val defaultSubjectId: String
        get() = ""
    /**
     * Publishes the repo's savedQuestionItems list as it is, with no copy. It runs after each
     * loaded page.
     */
    private fun loadNorraRioFromRepo() {
        val responseData = norraRioRepo.savedQuestionItems
        norraRioList.value = RequestResult.Success(responseData)
    }

    /**
     * Joins ids with commas. For example, ["4","9"] builds "4,9," and then the trailing comma is
     * cut to give "4,9". An empty list returns "".
     */
    private fun joinIds(ids: List<String>): String {
        var chapterIds = ""
        if (ids.isNotEmpty()) {
            val result = StringBuilder()
            for (id in ids) {
                result.append("$id,")
            }
            chapterIds = result.substring(0, result.length - 1)
        }
        return chapterIds
    }

    /**
     * Skips items that are not chapters and stores 0 for a null count. A later duplicate id
     * overwrites the earlier entry.
     */
    private fun countChapterQuestions(chapterList: MutableList<Any>) {
        for (item in chapterList) {
            if (item is SavedQuestionChapters) {
                chapterQuestionCounts[item.id] = item.count?.toInt() ?: 0
            }
        }
    }

    /**
     * Casts the whole list to chapters, so it expects only SavedQuestionChapters items. With no
     * selection (null), the flags are left untouched. It returns the same list instance it was
     * given.
     */
    private fun markSelectedChapters(chapterList: MutableList<Any>): MutableList<Any> {
        val filterChapterIds = chapterFilterSelection.value
        if (filterChapterIds != null) {
            for (item in chapterList as MutableList<SavedQuestionChapters>) {
                item.selected = filterChapterIds.contains(item.id)
            }
        }
        return chapterList
    }

    /**
     * Only NorraRioSubjectList items are read. Every subject inside them is counted, and a later
     * duplicate id wins.
     */
    private fun countSubjectQuestions(subjects: MutableList<Any>) {
        for (item in subjects) {
            if (item is NorraRioSubjectList) {
                for (subject in item.subjectList) {
                    subjectQuestionCounts[subject.id ?: ""] = subject.count ?: 0
                }
            }
        }
    }

    // Repeats the subject question request with the stored selection
    fun reloadSavedSubjectQuestionList() {
        // currentPage is not reset here, so this asks for the next page unless a reset ran first.
        getSavedSubjectQuestionList(selectedLang, selectedSubjectId, selectedChapterIds, selectedSubjectName)
    }

    fun setResetRequested(value: Boolean) {
        resetRequested.value = value
    }

    fun requestFeedback() {
        feedbackRequested.value = true
    }

    /**
     * The coroutine catches both the network failure and a state that cannot be parsed, and
     * reports either as -2.
     */
    fun postExpertReplyFeedback(questionId: String, state: String, reportId: String) {
        viewModelScope.launch {
            try {
                norraRioRepo.postExpertReplyFeedback(questionId, state, reportId)
                statusCode.value = state.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                statusCode.value = -2
            }
        }
    }

    /**
     * Sends one id and leaves the local lists unchanged. postRemoveResult is set before
     * submittedQuestionId, so observers of the result see it first.
     */
    fun postRemovedQuestionId(qid: String) {
        viewModelScope.launch {
            try {
                val body = PostResponseQuestionBody()
                val arrayList = ArrayList<String>()
                arrayList.add(qid)
                body.qids = arrayList
                val responseLiveData = norraRioRepo.postRemoveSavedQuestionId(body)
                postRemoveResult.value = RequestResult.Success(responseLiveData)
                submittedQuestionId.value = qid
            } catch (e: Exception) {
                e.printStackTrace()
                postRemoveResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The selection is emptied even when no chapters are loaded. When they are, each flag is
     * cleared and the same list is published again so observers redraw.
     */
    fun clearChapterFilter() {
        chapterFilterSelection.value = ArrayList()
        val chaptersResponse = subjectChaptersResult.value
        if (chaptersResponse is RequestResult.Success<*>) {
            val chapters = chaptersResponse.data as MutableList<SavedQuestionChapters>
            for (item in chapters) {
                item.selected = false
            }
            subjectChaptersResult.value = RequestResult.Success(chapters)
        }
    }

    /**
     * Removes one question from every list that may hold it and records where it was, so
     * undoRemoveQuestion can put it back at the same index. The undo markers are cleared
     * first so a marker from an earlier removal is never replayed.
     */
    fun removeQuestion(qid: String, subjectId: ArrayList<String>) {
        // The undo markers are cleared up front, so a marker is only set again when this removal
        // finds the question in that list.
        removedSubjectQuestion.value = null
        subjectCountChange.value = null
        subjectQuestionRestore.value = null
        restoredListQuestion.value = null
        lastRemovedQuestion = Pair(null, 0)

        // The id is queued for the server, remembered for undo and added to the repo's seen ids.
        // subjectsUpdated then tells observers the subject data changed.
        removedQuestionIds.add(qid)
        lastRemovedQid = qid
        norraRioRepo.seenQids.add(qid)
        subjectsUpdated.value = true

        // CASE 1
        val norraRioListResult = norraRioResult.value
        // Rebuilds the list without the question and stores its old index, for example 2 when it
        // was the third item.
        var updatedQuestions: MutableList<Any> = ArrayList()
        if (norraRioListResult is RequestResult.Success<*>) {
            val norraRioList =
                norraRioListResult.data as MutableList<Any>
            for (pos in norraRioList.indices) {
                if (norraRioList[pos] is SavedSubjectQuestionData) {
                    val savedSubjectQuestionData = norraRioList[pos] as SavedSubjectQuestionData
                    if (savedSubjectQuestionData.qid == qid) {
                        removedSubjectQuestion.value = Pair(savedSubjectQuestionData, pos)
                    } else {
                        updatedQuestions.add(norraRioList[pos])
                    }
                } else {
                    updatedQuestions.add(norraRioList[pos])
                }
            }
            // The repo cache is only replaced when a Success was present.
            norraRioRepo.savedSubjectItems = updatedQuestions
        }
        // When norraRioResult held no Success, this publishes an empty list, so a Loading or
        // Error state is replaced by an empty result.
        norraRioResult.value = RequestResult.Success(updatedQuestions)

        // CASE 2
        val subjectList = subjectsResult.value
        // The subjects list is rebuilt into updatedQuestions, and every subject is gathered into
        // the single mSubjectsList.
        updatedQuestions = ArrayList()
        val mSubjectsList = NorraRioSubjectList()
        mSubjectsList.subjectList = ArrayList()
        if (subjectList is RequestResult.Success<*>) {
            // A Loading or Error value leaves the subjects as they are.
            val subjects = subjectList.data as MutableList<Any>
            for (pos in subjects.indices) {
                if (subjects[pos] is NorraRioSubjectList) {
                    val questionSubjectList = subjects[pos] as NorraRioSubjectList
                    for (subjectPos in 0 until questionSubjectList.subjectList.size) {
                        val subject = questionSubjectList.subjectList[subjectPos]
                        // Each subject whose id is in subjectId loses one from its count. The
                        // recorded index is the one the subject takes in the merged list, so when
                        // several match, only the last one can be restored by undo.
                        if (subjectId.contains(subject.id)) {
                            subject.count = subject.count!! - 1
                            subjectCountChange.value = Pair(0, mSubjectsList.subjectList.size)
                        }
                        (mSubjectsList.subjectList as MutableList<Subject>).add(subject)
                    }
                } else if (subjects[pos] is SavedSubjectQuestionData) {
                    val savedSubjectQuestionData = subjects[pos] as SavedSubjectQuestionData
                    if (savedSubjectQuestionData.qid != qid) {
                        updatedQuestions.add(subjects[pos])
                    } else {
                        // The +1 allows for the merged subject list that goes in at index 0. For
                        // example, with two items kept before it, the stored index 3 falls right
                        // after them in [merged, a, b].
                        subjectQuestionRestore.value =
                            Pair(savedSubjectQuestionData, updatedQuestions.size + 1)
                    }
                } else {
                    updatedQuestions.add(subjects[pos])
                }
            }
            // All subjects from every NorraRioSubjectList are merged into one list placed at
            // index 0, ahead of the remaining items in their original order.
            updatedQuestions.add(0, mSubjectsList)
            subjectsResult.value = RequestResult.Success(updatedQuestions)
        }

        // CASE 3
        val savedQuestionList = norraRioList.value
        updatedQuestions = ArrayList()
        if (savedQuestionList != null) {
            // This class only ever sets norraRioList to a Success, and the cast depends on that.
            val questions = (savedQuestionList as RequestResult.Success<*>).data as MutableList<Any>
            for (pos in questions.indices) {
                val savedSubjectQuestionData = questions[pos] as SavedQuestionListData
                if (savedSubjectQuestionData.qid == qid) {
                    restoredListQuestion.value = Pair(savedSubjectQuestionData, pos)
                } else {
                    updatedQuestions.add(questions[pos])
                }
            }
            norraRioList.value = RequestResult.Success(updatedQuestions)
            // The repo cache and the LiveData share the rebuilt list.
            norraRioRepo.savedQuestionItems = updatedQuestions
        }

        // The index recorded for questionList is the one in the old list, which undo uses to
        // insert the question back.
        val newQuestions: MutableList<Any> = ArrayList()
        for (pos in questionList.indices) {
            val chapterQuestion = questionList[pos] as SavedQuestionListData
            if (chapterQuestion.qid == qid) {
                lastRemovedQuestion = Pair(chapterQuestion, pos)
                totalQuestionCount--
            } else {
                newQuestions.add(questionList[pos])
            }
        }
        questionList = newQuestions
        // When this is false, the id stays queued until removeQuestionIdsListFromServer is called.
        if (isProcessing.value == true && isProcessing.value != null && isProcessing.value != null) {
            removeQuestionIdsListFromServer()
        }
    }

    /**
     * The queued list is handed to the request body and replaced before the call, so removals made
     * during the call start a new queue. On failure the sent ids are not queued again, and the
     * error goes to postRemoveResult.
     */
    fun removeQuestionIdsListFromServer() {
        viewModelScope.launch {
            try {
                val body = PostResponseQuestionBody()
                body.qids = removedQuestionIds as ArrayList<String>
                removedQuestionIds = ArrayList()
                norraRioRepo.postRemoveSavedQuestionId(body)
                // shouldRemoveOnServer is only set, to true, if isProcessing is still true after
                // the call returns.
                if (isProcessing.value == true && isProcessing.value != null && isProcessing.value != null) {
                    shouldRemoveOnServer.value = isProcessing.value
                }
            } catch (e: Exception) {
                e.printStackTrace()
                postRemoveResult.value = RequestResult.Error(e)
            }
        }
    }

    override fun onComplete() {
        shouldRefresh.value = true
    }

    /**
     * Clears the subject selection, paging, repo caches and chapter filter. norraRioResult becomes
     * null, and resetRequested tells observers to reset.
     */
    fun resetFilters() {
        selectedLang = ""
        selectedSubjectId = ""
        selectedChapterIds = ArrayList()
        selectedSubjectName = ""
        reachedEnd = false
        norraRioRepo.savedSubjectItems = ArrayList()
        norraRioRepo.savedQuestionItems = ArrayList()
        norraRioResult.value = null
        currentPage = 0
        chapterFilterSelection.value = ArrayList()
        norraRioRepo.subjectQuestionMap = HashMap()
        chapterQuestionCounts = HashMap()
        resetRequested.value = true
    }

    /**
     * Unlike resetFilters, this keeps the subject, language and chapter filter, and only restarts
     * paging and empties the cached questions.
     */
    fun clearSelectedQuestions() {
        selectedChapterIds = ArrayList()
        norraRioRepo.savedSubjectItems = ArrayList()
        norraRioRepo.savedQuestionItems = ArrayList()
        reachedEnd = false
        norraRioResult.value = null
        currentPage = 0
    }

    /**
     * Reinserts the last removed question at the positions stored by removeQuestion.
     */
    fun undoRemoveQuestion() {
        // The question goes back into the same list instance that is currently published, at the
        // index removeQuestion recorded.
        val norraRioListResult = norraRioResult.value
        if (norraRioListResult is RequestResult.Success<*> && removedSubjectQuestion.value != null) {
            val norraRioList =
                norraRioListResult.data as MutableList<Any>
            norraRioList.add(removedSubjectQuestion.value!!.second, removedSubjectQuestion.value!!.first)
            norraRioRepo.savedSubjectItems = norraRioList
            norraRioResult.value = RequestResult.Success(norraRioList)
        }
        val subjectList = subjectsResult.value
        if (subjectList is RequestResult.Success<*>) {
            val subjectsList =
                subjectList.data as MutableList<Any>
            if (subjectCountChange.value != null) {
                // Finds the decremented subject by the two stored indices and adds one back to its
                // count.
                val subjectQuestionList = subjectsList[subjectCountChange.value!!.first] as NorraRioSubjectList
                val questionList = subjectQuestionList.subjectList
                val subjectQuestion = questionList[subjectCountChange.value!!.second]
                subjectQuestion.count = subjectQuestion.count!! + 1
            }
            if (subjectQuestionRestore != null && subjectQuestionRestore.value != null) {
                // The index was worked out against the rebuilt list, which includes the merged
                // subjects at 0.
                subjectsList.add(subjectQuestionRestore.value!!.second, subjectQuestionRestore.value!!.first)
            }
            subjectsResult.value = RequestResult.Success(subjectsList)
        }
        val questionListResult = norraRioList.value
        if (questionListResult is RequestResult.Success<*>) {
            if (norraRioList.value != null && restoredListQuestion.value != null) {
                val response = questionListResult.data as MutableList<Any>
                // Only done when removeQuestion found the question in this list.
                response.add(restoredListQuestion.value!!.second, restoredListQuestion.value!!.first)
                norraRioRepo.savedQuestionItems = response
            }
        }
        if (lastRemovedQuestion.first != null) {
            // totalQuestionCount rises by one to match the decrement made by removeQuestion.
            totalQuestionCount++
            questionList.add(lastRemovedQuestion.second, lastRemovedQuestion.first!!)
        }
        // Removes the most recent id from the repo's list, matching the add in removeQuestion, and
        // from the pending ids while it is still queued.
        lastRemovedQid?.let { norraRioRepo.seenQids.remove(it) }
        // Clearing the markers means a second undo restores nothing into the lists.
        removedSubjectQuestion.value = null
        subjectCountChange.value = null
        subjectQuestionRestore.value = null
        restoredListQuestion.value = null
        // The stored question position is cleared once the question is back in questionList.
        lastRemovedQuestion = Pair(null, 0)
        lastRemovedQid?.let { removedQuestionIds.remove(it) }
    }

    /**
     * Builds the save body, with the entity id, title and type nested under the question id,
     * attempt flag and language.
     */
    fun saveQuestion(qid: String, attempted: Boolean, lang: String, type: String, title: String, eid: String) {
        val body = SaveQuestionResponseBody()
        body.qid = qid
        body.isAttempted = attempted
        body.lang = lang
        val entity = Entity()
        entity.id = eid
        entity.title = title
        entity.type = type
        body.entity = entity
        // The call runs on the scheduler given to subscribeOn and its result is delivered on the one given
        // to observeOn; errors are ignored, so postedQuestionId changes only on success.
        norraRioRepo.saveQuestionSingle(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ savedQuestionResponse -> postedQuestionId.value = qid }) { e -> }
    }

    /**
     * Returns the stored count for a known subject. For example, an id missing from
     * subjectQuestionCounts returns totalQuestionCount.
     */
    fun getSubjectCount(subjectId: String): Int {
        return if (subjectQuestionCounts.containsKey(subjectId) && subjectQuestionCounts[subjectId] != null) {
            subjectQuestionCounts[subjectId]!!
        } else totalQuestionCount
    }

    /**
     * Replaces whatever norraRioList held with a list containing only this item.
     */
    fun addQuestionToList(savedQuestionListData: SavedQuestionListData) {
        val questionsList = ArrayList<Any>()
        questionsList.add(savedQuestionListData)
        norraRioList.value = RequestResult.Success(questionsList)
    }

    /**
     * Loading is set first. On success the result is published before questionsInLanguage and
     * questionLanguageId are updated.
     */
    fun getQuestionInSpecificLanguage(questionId: String, quesLang: String) {
        viewModelScope.launch {
            try {
                questionsLoadResult.value = RequestResult.Loading("")
                val response = norraRioRepo.getQuestionInParticularLanguage(questionId, quesLang)
                questionsLoadResult.value = RequestResult.Success(response)
                questionsInLanguage.value = response
                questionLanguageId.value = questionId
            } catch (e: Exception) {
                e.printStackTrace()
                questionsLoadResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * On success, observers get the parsed state, the question id and the list position. A failure
     * is only printed, and likeDislikeResult stays unchanged.
     */
    fun submitLikeDislikeFeedback(questionId: String, state: String, selectedLang: String, questionPos: Int) {
        viewModelScope.launch {
            try {
                zentaNoRepo.postLikeDislikeFeedback(questionId, state, selectedLang)
                likeDislikeResult.value =
                    LikeDislikedSavedQuestionItem(Pair(state.toInt(), questionId), questionPos)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun onQuesLangChanged(quesLang: String) {
    }

    /**
     * Counts the subject questions before publishing them. When the repo's position is above 0,
     * norraRioList and questionList get the same repo list instance.
     */
    fun getNorraRioSubjectsOnline(quesLang: String) {
        viewModelScope.launch {
            try {
                subjectsResult.value = RequestResult.Loading("")
                val subjectList =
                    norraRioRepo.getNorraRioSubjects(quesLang, defaultSubjectId) as MutableList<Any>
                countSubjectQuestions(subjectList)
                subjectsResult.value = RequestResult.Success(subjectList)
                totalQuestionCount = norraRioRepo.position
                if (totalQuestionCount > 0) {
                    norraRioList.value = RequestResult.Success(
                        norraRioRepo.savedQuestionItems
                    )
                    questionList = norraRioRepo.savedQuestionItems
                }
            } catch (e: Exception) {
                e.printStackTrace()
                subjectsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Only the first page (currentPage 0) publishes Loading and stores the subject, language and
     * name. Example: page 0 is requested and the repo reports position 25, so the next call asks
     * with 25. When a call comes back with the same position it asked with, reachedEnd is set.
     */
    fun getSavedSubjectQuestionList(quesLang: String, subjectId: String, chapterIds: List<String>, subjectName: String) {
        viewModelScope.launch {
            try {
                if (currentPage == 0) {
                    norraRioResult.value = RequestResult.Loading("")
                    selectedSubjectId = subjectId
                    selectedLang = quesLang
                    selectedSubjectName = subjectName
                }
                if (reachedEnd) return@launch
                if (currentPage != 0) {
                    // Later pages signal filterApplied before loading.
                    filterApplied.value = true
                }
                selectedChapterIds = chapterIds
                val chapterIdList = joinIds(chapterIds)
                val responseList = norraRioRepo.getSubjectQuestionListData(
                    quesLang,
                    subjectId,
                    currentPage,
                    pageSize,
                    chapterIdList,
                    defaultSubjectId,
                    subjectName
                )
                norraRioResult.value = RequestResult.Success(responseList)
                loadNorraRioFromRepo()
                if (currentPage == norraRioRepo.position) {
                    reachedEnd = true
                    return@launch
                }
                currentPage = norraRioRepo.position
            } catch (e: Exception) {
                e.printStackTrace()
                norraRioResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Publishes no Loading state, only Success or Error.
     */
    fun getSearchResult(searchedString: String, subjectId: String) {
        viewModelScope.launch {
            try {
                val searchedQuestions =
                    norraRioRepo.getSearchQuestionResponse(
                        subjectId,
                        searchedString
                    )
                searchResult.value = RequestResult.Success(searchedQuestions)
            } catch (e: Exception) {
                e.printStackTrace()
                searchResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Counts and marks the chapters before they are published, so observers get a list whose
     * selection flags already match chapterFilterSelection.
     */
    fun getSubjectChapters(subjectId: String) {
        viewModelScope.launch {
            try {
                subjectChaptersResult.value = RequestResult.Loading("")
                val chapterList = norraRioRepo.getSubjectChapters(subjectId) as MutableList<Any>
                countChapterQuestions(chapterList)
                markSelectedChapters(chapterList)
                subjectChaptersResult.value = RequestResult.Success(chapterList)
            } catch (e: Exception) {
                e.printStackTrace()
                subjectChaptersResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Toggles the id in the list held by chapterFilterSelection. That list is changed in place and
     * then set again to notify observers. When no selection exists yet, a new list with only this
     * id is published.
     */
    override fun onMessage(chapterId: String) {
        var filterChapterIds1: MutableList<String> = ArrayList()
        if (chapterFilterSelection.value != null) {
            filterChapterIds1 = chapterFilterSelection.value!!
            if (filterChapterIds1.contains(chapterId)) {
                filterChapterIds1.remove(chapterId)
            } else {
                filterChapterIds1.add(chapterId)
            }
        } else {
            filterChapterIds1.add(chapterId)
        }
        chapterFilterSelection.value = filterChapterIds1
    }


    /** The id of each question saved by saveQuestion, once the server has taken it. */
    fun getBookmarkAddedLiveData(): MutableLiveData<String> = postedQuestionId

    /** The id of each question removed by postRemovedQuestionId, once the server has taken it. */
    fun getBookmarkRemovedLiveData(): MutableLiveData<String> = submittedQuestionId

    /** Removes a saved question (see postRemovedQuestionId). */
    fun unsaveQuestion(qid: String) = postRemovedQuestionId(qid)
    /** The next questions of the subject being read (see [reloadSavedSubjectQuestionList]). */
    fun refreshSubjectQuestions() = reloadSavedSubjectQuestionList()

    /**
     * On the JVM the property totalQuestionCount already has a getter named getTotalQuestionCount.
     * The JvmName gives this function a different JVM name so the two signatures do not clash.
     */
    @JvmName("totalQuestionCountValue")
    fun getTotalQuestionCount(): Int = totalQuestionCount

    /** The question in the language picked (see [getQuestionInSpecificLanguage]). */
    fun loadQuestionInLanguage(questionId: String, languageCode: String) =
        getQuestionInSpecificLanguage(questionId, languageCode)
}
