/*
 * Loads saved questions, subjects and chapters from two Retrofit services and turns the responses
 * into mixed lists of header and item objects for display, and also sends save, unsave and
 * feedback requests. Each suspend call switches to ioDispatcher, awaits one or two requests and
 * then passes the response to a private mapper. buildQuestionList keeps paging state in the
 * mutable fields, so a page 0 call resets that state and later pages append to it.
 * buildSubjectList calls it as well, so a subject request also resets the question paging state.
 * The save and remove calls return the service result unchanged, as either a suspend result or an
 * RxJava Single.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.SavedEntityApi
import app.network.api.NorraRioService
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.common.entity.SaveVideoEntityRequest
import com.dornerio.tbapp.models.savedItems.SavedItemChapter
import com.dornerio.tbapp.models.savedItems.api.chapters.SubjectChaptersResponse
import com.dornerio.tbapp.models.norraRio.SaveQuestionResponseBody
import com.dornerio.tbapp.models.norraRio.SavedQuestionChapters
import com.dornerio.tbapp.models.norraRio.NorraRioSubjectList
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionDate
import com.dornerio.tbapp.models.norraRio.Subject
import com.dornerio.tbapp.models.norraRio.api.SavedQuestion
import com.dornerio.tbapp.models.norraRio.api.chapters.SubjectChapters
import com.dornerio.tbapp.models.norraRio.api.subject.SavedQuestionSubjects
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseBody
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SavedItemsRepo : BaseRepo() {
    /**
     * Both service proxies come from the retrofit instance that BaseRepo supplies, and they are
     * created once for each repository instance.
     */
    private val norraRioService = retrofit.create(NorraRioService::class.java)

    private val savedEntityApi = retrofit.create(SavedEntityApi::class.java)

    /**
     * Running count of questions handled since the last page 0 call, including skipped ones, and
     * it becomes each item's position. For example, after a first page of 10, the first item of
     * page 1 gets 11.
     */
    var position = 0
    /**
     * Maps a concept id to the month labels already emitted as headers for it, so a label is added
     * only once across pages.
     */
    var subjectQuestionMap = HashMap<String, MutableList<String>>()
    /**
     * Mixed list of SavedSubjectQuestionDate headers and SavedSubjectQuestionData rows, in display
     * order. buildQuestionList returns this same list object and replaces it on page 0.
     */
    var savedSubjectItems: MutableList<Any> = ArrayList()
    /**
     * Raw question objects with their titles already trimmed, accumulated across pages like
     * savedSubjectItems.
     */
    var savedQuestionItems: MutableList<Any> = ArrayList()
    /**
     * Questions whose qid appears here are left out of both lists and do not get a header.
     */
    val seenQids: MutableList<String> = ArrayList()

    /**
     * Fixed JSON string sent as the query argument of getQuestionInLanguage.
     */
    private fun defaultQuery(): String {
        val fields = "{\"norraRio\": {\"data\": 1}}"
        return fields
    }

    suspend fun getSubjectQuestionListData(
        subjectId: String,
        globalConceptId: String,
        page: Int,
        pageSize: Int,
        leadingId: String,
        sortBy: String,
        language: String
    ) =
        withContext(ioDispatcher) {
            // The request is awaited straight away, so the call and the list building run one
            // after the other on ioDispatcher.
            val savedSubjectQuestionData =
                async {
                    norraRioService.getNorraRio(
                        subjectId,
                        globalConceptId,
                        page,
                        pageSize,
                        "",
                        leadingId,
                        sortBy
                    )
                }
            val result = savedSubjectQuestionData.await()
            // The result carries state over from earlier calls: page 0 starts a fresh list and any
            // other page appends to the previous one.
            val data = buildQuestionList(result, globalConceptId, page, language)
            data
        }

    suspend fun getSearchQuestionResponse(
        globalConceptId: String,
        query: String
    ) =
        withContext(ioDispatcher) {
            val savedSearchedData = async { norraRioService.searchNorraRio(query, globalConceptId) }
            val result = savedSearchedData.await()
            // Page 0 is passed, so every search clears the paging state built by earlier list
            // calls. An empty language is stored on each row.
            val data = buildQuestionList(result, globalConceptId, 0, "")
            data
        }

    private fun buildQuestionList(
        savedQuestion: SavedQuestion,
        globalConceptId: String,
        page: Int,
        language: String
    ): List<Any> {
        // A page 0 call clears the concept's seen months and starts new lists. Without this, a
        // refresh would repeat rows and skip headers for months already shown.
        if (page == 0) {
            if (subjectQuestionMap.containsKey(globalConceptId)) {
                subjectQuestionMap[globalConceptId] = ArrayList()
            }
            savedSubjectItems = java.util.ArrayList()
            savedQuestionItems = java.util.ArrayList()
            position = 0
        }

        // First pass: the title is trimmed in place on the response object, so the second pass
        // sees the trimmed title.
        savedQuestion.data?.norraRio?.forEach {
            if (!seenQids.contains(it.qid)) {
                val questionTitle = it.title
                if (questionTitle != null) {
                    it.title = stripTrailingDelimiter(questionTitle)
                }
                savedQuestionItems.add(it)
            }
        }

        // Holds the last computed month label. A question without updatedOn reuses the previous
        // question's label, or the empty string if it is the first.
        var year = ""
        savedQuestion.data?.norraRio?.forEach { savedQuestion ->
            position++
            if (!seenQids.contains(savedQuestion.qid)) {
                savedQuestion.updatedOn?.let { data ->
                    year = MyDateUtils.getReadableDateString(
                        AppUtils.parseServerTime(data),
                        "MMM yyyy"
                    )
                }

                // A header is added only when globalConceptId is non-empty. Callers that pass an
                // empty id get rows with no month headers. The first question for a concept
                // creates its month set and always adds a header.
                if (!subjectQuestionMap.containsKey(globalConceptId) && !globalConceptId.isNullOrEmpty()) {
                    subjectQuestionMap[globalConceptId] = ArrayList()
                    savedSubjectItems.add(SavedSubjectQuestionDate(year))
                    val years = subjectQuestionMap[globalConceptId]!!
                    years.add(year)
                    subjectQuestionMap[globalConceptId] = years
                } else if (!globalConceptId.isNullOrEmpty()) {
                    val years = subjectQuestionMap[globalConceptId]!!
                    // A header is added only when this month is new for the concept. For example,
                    // with months A, A, B the output is header A, row, row, header B, row.
                    if (!years.contains(year)) {
                        savedSubjectItems.add(SavedSubjectQuestionDate(year))
                        years.add(year)
                        subjectQuestionMap[globalConceptId] = years
                    }
                }

                val title = savedQuestion.title ?: ""
                val questionId = savedQuestion.qid ?: ""
                val concepts = ArrayList<String>()
                // Collects the ids of the question's own concepts. A concept with a null source or
                // a null id is skipped, and the requested concept is added if it is not already
                // present.
                for (con in savedQuestion.globalConcepts ?: emptyList()) {
                    con.s?.let { source -> source.id?.let { id -> concepts.add(id) } }
                }
                if (!concepts.contains(globalConceptId)) concepts.add(
                    globalConceptId
                )
                // The header and the position step have already run at this point, so they still
                // apply to a question whose value is null.
                val questionValue = savedQuestion.data?.value ?: return@forEach // without a body no savedSubjectQuestionData object can be created
                savedSubjectItems.add(
                    SavedSubjectQuestionData(
                        AppUtils.stripTrailingBreaks(questionValue),
                        stripTrailingDelimiter(title),
                        questionId,
                        concepts,
                        language,
                        position
                    )
                )
            }
        }
        return savedSubjectItems
    }

    private fun buildSubjectList(
        subjectsObj: SavedQuestionSubjects,
        savedQuestion: SavedQuestion
    ): List<Any> {
        // The output is a single NorraRioSubjectList, if it has at least one subject, followed by
        // the recent-question header and the question rows.
        val data = ArrayList<Any>()
        val norraRioSubjectList = NorraRioSubjectList()
        norraRioSubjectList.subjectList = ArrayList()
        if (subjectsObj.data != null) {
            for (sub in subjectsObj.data?.subjects ?: emptyList()) {
                // A subject without an id is skipped. A missing count becomes 0 and a missing
                // title becomes an empty string.
                val subjectId = sub.id ?: continue
                val count = sub.count?.toInt() ?: 0
                val title = sub.title ?: ""
                val subjectObj =
                    Subject(count, subjectId, title)
                (norraRioSubjectList.subjectList as MutableList<Subject>).add(subjectObj)
            }
        }
        if (!norraRioSubjectList.subjectList.isNullOrEmpty()) {
            data.add(norraRioSubjectList)
        }

        // The header and the rows are added only when the response has at least one question.
        if (savedQuestion.data != null
            && savedQuestion.data!!.norraRio != null
            && savedQuestion.data!!.norraRio!!.isNotEmpty()
        ) {
            data.add(
                SavedSubjectQuestionDate(
                    R.string.recently_saved
                        .toString(), false
                )
            )

            // Called with an empty concept id and page 0, so it resets the shared paging state and
            // adds no month headers.
            data.addAll(buildQuestionList(savedQuestion, "", 0, ""))
        }
        return data
    }

    /**
     * Copies the questions without changing them. A null data or norraRio gives an empty list.
     */
    private fun mapNorraRio(savedQuestion: SavedQuestion): List<Any> {
        val norraRioList = ArrayList<Any>()
        if (savedQuestion.data != null) {
            for (norraRioData in savedQuestion.data?.norraRio ?: emptyList()) {
                norraRioList.add(norraRioData)
            }
        }
        return norraRioList
    }

    /**
     * Each chapter becomes a SavedQuestionChapters object with its count turned into a string. A
     * missing count gives "0", and a missing title or id gives an empty string.
     */
    private fun mapSavedChapters(subjectChapters: SubjectChapters): List<Any> {
        val savedQuestionChapters = ArrayList<Any>()
        if (subjectChapters.data != null) {
            for (chapters in subjectChapters.data?.chapter ?: emptyList()) {
                val chapterTitle = chapters.title ?: ""
                val chapterId = chapters.id ?: ""
                val savedChapterCount = chapters.count ?: 0
                val savedChapters = SavedQuestionChapters()
                val chapterCount = savedChapterCount.toString()
                savedChapters.count = chapterCount
                savedChapters.id = chapterId
                savedChapters.title = chapterTitle
                savedQuestionChapters.add(savedChapters)
            }
        }
        return savedQuestionChapters
    }

    /**
     * Subjects and recent questions are fetched at the same time. The language argument fills the
     * sortBy slot of getNorraRio, and the page size is fixed at 10.
     */
    suspend fun getNorraRioSubjects(subjectId: String, language: String): List<Any> =
        withContext(ioDispatcher) {
            // Both requests are started before either one is awaited.
            val savedSubjectData = async { norraRioService.getSavedQuestionSubjects() }
            val savedQuestionResponse = async {
                norraRioService.getNorraRio(
                    subjectId, "", 0,
                    10, "", "", language
                )
            }
            val subjectsData = savedSubjectData.await()
            val savedResponse = savedQuestionResponse.await()
            val data = buildSubjectList(subjectsData, savedResponse)
            data
        }

    suspend fun getQuestionInParticularLanguage(subjectId: String, language: String): List<Any> =
        withContext(ioDispatcher) {
            val savedQuestionResponse = async {
                // The response goes through mapNorraRio, so the result holds only raw question
                // objects, with no headers and no title trimming.
                norraRioService.getQuestionInLanguage(subjectId, language, defaultQuery())
            }
            val savedResponse = savedQuestionResponse.await()
            val savedQuestionList = mapNorraRio(savedResponse)
            savedQuestionList
        }

    suspend fun getSubjectChapters(subjectId: String): List<Any> =
        withContext(ioDispatcher) {
            val subjectChapterData = async { norraRioService.getSubjectChapters(subjectId) }
            val subjectsChaptersData = subjectChapterData.await()
            val savedChapters = mapSavedChapters(subjectsChaptersData)
            savedChapters
        }

    fun saveQuestionSingle(saveQuestionResponse: SaveQuestionResponseBody): Single<PostResponseBody> {
        // The service takes a list, so the single body is wrapped in a list of one element.
        val bodyList = ArrayList<SaveQuestionResponseBody>()
        bodyList.add(saveQuestionResponse)
        return norraRioService.saveQuestions(bodyList)
    }

    fun postRemoveSavedQuestionSingle(response: PostResponseQuestionBody): Single<PostResponseBody> {
        return norraRioService.postRemoveSavedQuestion(response)
    }

    suspend fun saveItem(saveEntityRequest: SaveEntityRequest): PostResponseBody {
        return withContext(ioDispatcher) {
            val postRemoveSavedQuestionId =
                async { savedEntityApi.saveLesson(saveEntityRequest) }
            val data = postRemoveSavedQuestionId.await()
            data
        }
    }

    suspend fun saveVideoItem(saveEntityRequest: SaveVideoEntityRequest): PostResponseBody {
        return withContext(ioDispatcher) {
            val postRemoveSavedQuestionId =
                async { savedEntityApi.saveVideo(saveEntityRequest) }
            val data = postRemoveSavedQuestionId.await()
            data
        }
    }

    suspend fun unSaveItem(saveEntityRequest: SaveEntityRequest): PostResponseBody {
        return withContext(ioDispatcher) {
            val removeSavedQuestionId =
                async { savedEntityApi.removeSavedLesson(saveEntityRequest.lid.orEmpty()) }
            val data = removeSavedQuestionId.await()
            data
        }
    }

    suspend fun unSaveVideoItem(saveEntityRequest: SaveVideoEntityRequest): PostResponseBody {
        return withContext(ioDispatcher) {
            val postRemoveSavedQuestionId =
                async { savedEntityApi.removeSavedVideo(saveEntityRequest.videoId) }
            val data = postRemoveSavedQuestionId.await()
            data
        }
    }

    suspend fun postRemoveSavedQuestionId(
        postResponseQuestionBody: PostResponseQuestionBody
    ): PostResponseBody {
        return withContext(ioDispatcher) {
            val postRemoveSavedQuestionId =
                async { norraRioService.removeNorraRio(postResponseQuestionBody) }
            val data = postRemoveSavedQuestionId.await()
            data
        }
    }

    suspend fun postExpertReplyFeedback(
        questionId: String,
        replyId: String,
        feedBackId: String
    ): PostResponseBody {
        return withContext(ioDispatcher) {
            val postExpertReplyFeedbackResponse =
                async { norraRioService.postExpertReplyFeedback(questionId, feedBackId, replyId) }
            val data = postExpertReplyFeedbackResponse.await()
            data
        }
    }

    /**
     * The language parameter is not passed on. Chapters come from savedEntityApi rather than
     * norraRioService.
     */
    suspend fun getItemsSubjectChapters(subjectId: String, language: String): MutableList<Any> {
        return withContext(ioDispatcher) {
            val subjectChapterAsyncData = async { savedEntityApi.getSubjectChapters(subjectId) }
            val subjectChaptersData = subjectChapterAsyncData.await()
            val savedChapters = mapItemChapters(subjectChaptersData)
            savedChapters
        }
    }

    /**
     * Builds SavedItemChapter objects with the same defaults as mapSavedChapters: count "0", and
     * an empty title and id when missing.
     */
    private fun mapItemChapters(subjectChapters: SubjectChaptersResponse): MutableList<Any> {
        val savedQuestionChapters = ArrayList<Any>()
        if (subjectChapters.data != null) {
            subjectChapters.data?.chapters?.forEach {
                val savedChapterCount = it.count ?: 0
                val chapterTitle = it.title ?: ""
                val chapterId = it.id ?: ""
                val savedChapters = SavedItemChapter()
                savedChapters.count = savedChapterCount.toString()
                savedChapters.id = chapterId
                savedChapters.title = chapterTitle

                savedQuestionChapters.add(savedChapters)
            }
        }
        return savedQuestionChapters
    }

    /**
     * Removes one trailing "| " if present, for example "Title| " becomes "Title". The length
     * check leaves a string of exactly "| " unchanged, and only one delimiter is removed per call.
     */
    fun stripTrailingDelimiter(source: String): String {
        val delimiter = "| "
        if (source.length > 2 && source.subSequence(
                source.length - 2,
                source.length
            ) == delimiter
        ) {
            return source.subSequence(0, source.length - 2).toString()
        }
        return source
    }
}
