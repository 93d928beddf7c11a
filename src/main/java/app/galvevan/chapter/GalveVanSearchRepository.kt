/*
 * Runs a text search over chapters, lessons, practices and notes through SearchService and turns
 * the responses into one flat list for display. fetchSearchResults gives the request a fresh
 * search id and sends the calls concurrently on the IO dispatcher. After all of them are awaited,
 * buildSearchResults resets pageIndex and runs the chapter, practice and note mappers in that
 * order. Each mapper that finds results adds a section title at the current pageIndex, then a
 * nested list of cards, stores that list in cardsByPage and advances pageIndex. trackSearchEvent
 * turns card click events into click analytics calls.
 */
package app.galvevan.chapter

import android.content.res.Resources
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsResponse
import app.core.NameUtils
import app.network.api.SearchService
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SearchResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.SearchAnalyticsRepository
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single
import kotlinx.coroutines.withContext

/**
 * Holds mutable search state, pageIndex and cardsByPage, which every call to fetchSearchResults
 * rewrites.
 */
class GalveVanSearchRepository(val resources: Resources) : BaseRepo() {


    /**
     * Built from BaseRepo's Retrofit instance; all search requests go through searchIndividual on
     * this service.
     */
    private val api: SearchService = getRetrofit().create(SearchService::class.java)


    /**
     * Supplies the chapter subtitle HTML, the practice subtitle text and the ready-made note cards
     * used by the mappers below.
     */
    private val mapper = ChapterRepository(resources)

    private val analytics = SearchAnalyticsRepository()

    /**
     * The one-based position of the next section that gets results; it is used both as the title's
     * position and as the cardsByPage key.
     */
    var pageIndex = 1

    /**
     * Maps each section position to that section's cards. For example, if a search returns only
     * chapters and notes, the map becomes {1: chapter cards, 2: note cards}.
     */
    val cardsByPage = hashMapOf<Int, List<Any>>()
    /**
     * Hands out the live map itself, so callers see any later writes made by the next search.
     */
    fun getCardsByPageSnapshot(): HashMap<Int, List<Any>> = cardsByPage

    /**
     * Only galveVanLesson gets a value, 0. Lookups for galveVanChapter and galveVanPractice in
     * trackSearchClick return null.
     */
    private val sourceIds = hashMapOf<String,Int>()

    init {
        initSourceIds()
    }

    // Lesson results are fetched but not added to the result list.
    private fun buildSearchResults(
        chapterResponse: BaseResponse<SearchResponse>?,
        lessonResponse: BaseResponse<SearchResponse>?,
        practiceResponse: BaseResponse<SearchResponse>?,
        notesResponse: BaseResponse<SearchResponse>?,
        searchTerm: String
    ): List<Any> {
        // Restarting at 1 makes section numbering begin fresh on every search, whatever an earlier
        // search left behind.
        pageIndex = 1
        val cards = mutableListOf<Any>()

        // The order of these calls sets the order of the sections and their positions, so
        // reordering them changes every position and cardsByPage key.
        mapToCards(
            response = chapterResponse,
            containerItems = cards,
            searchTerm = searchTerm
        )
        mapToPractices(
            response = practiceResponse,
            containerItems = cards,
            searchTerm = searchTerm
        )
        mapToNotes(
            response = notesResponse,
            containerItems = cards,
            searchTerm = searchTerm
        )
        return cards
    }

    private fun mapToCards(
        response: BaseResponse<SearchResponse>?,
        containerItems: MutableList<Any>,
        searchTerm: String
        ): List<Any> {
        val cards = mutableListOf<Any>()
        val ids = arrayListOf<String>()
        val chapterResults = response?.data?.results?.chapters

        // With no chapters, the container, pageIndex, cardsByPage and analytics are all left
        // untouched, so the next section takes this position.
        if (chapterResults.isNullOrEmpty()) return cards
        containerItems.add(
            LandingScreenTitleWithPosition(
                title = resources.getString(R.string.chapters),
                position = pageIndex
            )
        )

        val result = chapterResults.map {
            SimpleCard(
                id = it.id,
                subjectId = it.subId,
                chapterId = it.id,
                title = it.properties?.title.orEmpty(),
                subTitle = mapper.getChapterQuestionHtml(it),
                groupTitle = it.groupTitle.orEmpty(),
                type = "search",
                category = "chapters",
            ).apply {
                // A null searchId turns into the string "null" here rather than staying null.
                searchId = response?.data?.searchId.toString()
                this.searchTerm = searchTerm
            }
        }
        // The caller's container receives this same list object that cardsByPage below stores a
        // copy of.
        cards.addAll(result)
        // the section's cards go into the container as one nested list
        containerItems.add(cards)
        // Chapter ids go to the analytics event in the same order as the cards.
        ids += result.map { it.chapterId }
        // A copy is stored, so the entry stays fixed even if the container's nested list changes
        // later.
        cardsByPage[pageIndex] = cards.toList()
        pageIndex = pageIndex.plus(1)
        // Sends one section-impression event for each section that has results, tagged with the
        // search id and version from this same response.
        analytics.postSectionSearch(
            "GalveVanChapterIndividualSearchPage",
            searchTerm,
            response?.data?.searchId.toString(),
            response?.data?.searchVersion.toString(),
            ids,
            resources.getString(com.dornerio.tbapp.repo.R.string.chapters),
            referPage = "GalveVanPage"
        )

        return cards
    }

    /**
     * Follows the same steps as mapToCards, using practice results, the practice title and the
     * practice analytics page name.
     */
    private fun mapToPractices(
        response: BaseResponse<SearchResponse>?,
        containerItems: MutableList<Any>,
        searchTerm: String,
    ): List<Any> {
        val cards = mutableListOf<Any>()
        val ids = arrayListOf<String>()
        val practiceResults = response?.data?.results?.practices
        if (practiceResults.isNullOrEmpty()) return cards

        containerItems.add(
            LandingScreenTitleWithPosition(
                title = resources.getString(R.string.practice),
                position = pageIndex,
            )
        )
        val result = practiceResults.map {
            // Missing completedStudentCount becomes 0. The accuracy and iconUrl values are turned
            // into text with toString.
            ChapterPracticeCard(
                sectionId = it.sectionId.orEmpty(),
                id = it.id,
                title = it.title.orEmpty(),
                subTitle = mapper.getPracticeQuestionText(it),
                accuracy = it.accuracy.toString(),
                speed = it.speed,
                accuracyStage = it.accuracyStage,
                chapterTitle = it.chapterTitle,
                speedStage = it.speedStage,
                totalProgress = it.quesCount,
                progress = it.completedQuestionsCount,
                studentProfileImage = it.studentImages,
                iconUrl = it.iconUrl.toString(),
                completedStudentCount = it.completedStudentCount ?: 0,
                type = "search",
                languages = it.languages,
            ).apply {
                // A null groupTitle becomes the string "null".
                groupName = it.groupTitle.toString()
                searchId = response?.data?.searchId.toString()
                this.searchTerm = searchTerm

                // Sets the category after construction, unlike SimpleCard, which takes its
                // category as a constructor argument.
                category = "practice"
            }
        }

        // Analytics ids are taken from the mapped cards, in result order.
        ids += result.map { it.id }
        cards.addAll(result)
        containerItems.add(cards)
        cardsByPage[pageIndex] = cards.toList()
        pageIndex=pageIndex.plus(1)

        analytics.postSectionSearch(
            "GalveVanIndividualPracticeSearchPage",
            searchTerm,
            response?.data?.searchId.toString(),
            response?.data?.searchVersion.toString(),
            ids,
            resources.getString(com.dornerio.tbapp.repo.R.string.practice),
            referPage = "GalveVanPage"
        )

        return cards
    }

    /**
     * Builds note cards through the mapper rather than building them directly. The section title
     * uses the pdfs_title string.
     */
    private fun mapToNotes(
        response: BaseResponse<SearchResponse>?,
        containerItems: MutableList<Any>,
        searchTerm: String
    ): List<Any> {
        val cards = mutableListOf<Any>()
        val ids = arrayListOf<String>()

        val notes = response?.data?.results?.galveVanNote
        if (notes.isNullOrEmpty()) return cards
        containerItems.add(
            LandingScreenTitleWithPosition(
                title = resources.getString(R.string.pdfs_title),
                position = pageIndex,
            )
        )
        // The mapper may return null for a note. filterNotNull drops that card, but its id was
        // already added to ids, so the analytics list can hold more ids than there are cards.
        val result = notes.map {
            val card = mapper.getStudyNoteCard(it,
                "Search",
                "search",
                "note").apply {
                    // The safe calls skip setting fields when the mapper returned null.
                    this?.searchId = response?.data?.searchId.toString()
                    this?.searchTerm = searchTerm
            }
            ids += it.id
            card
        }.filterNotNull()

        cards.addAll(result)
        containerItems.add(cards)
        cardsByPage[pageIndex] = cards.toList()
        pageIndex=pageIndex.plus(1)
        analytics.postSectionSearch(
            "GalveVanIndividualLessonSearchPage",
            searchTerm,
            response?.data?.searchId.toString(),
            response?.data?.searchVersion.toString(),
            ids,
            resources.getString(com.dornerio.tbapp.repo.R.string.pdfs_title),
            referPage = "GalveVanPage"
        )

        return cards
    }
    private fun initSourceIds(){
        sourceIds["galveVanLesson"]=0
    }

    /**
     * Every search request passes this value as its projection.
     */
    private fun defaultSource() = ""

    private fun trackSearchClick(event:AnalyticsEvent): Single<AnalyticsResponse>? {

        // Chooses the tracker by event name and casts the payload to the card type of that branch,
        // so a payload of the wrong type throws ClassCastException. Unknown event names return
        // null and track nothing.
        return when(event.getEvent()){
            "search_lesson_click" -> analytics.trackGalveVanLessonClick((event.getPayload() as VerticalCard),"GalveVanIndividualLessonSearchPage",sourceIds["galveVanLesson"],((event.getPayload() as VerticalCard)).searchId)
            "search_chapter_click" -> analytics.trackGalveVanChapterClick((event.getPayload() as SimpleCard),"GalveVanChapterIndividualSearchPage",sourceIds["galveVanChapter"],((event.getPayload() as SimpleCard)).searchId)
            "search_practice_click" -> analytics.trackGalveVanPracticeClick((event.getPayload() as ChapterPracticeCard),"GalveVanIndividualPracticeSearchPage",sourceIds["galveVanPractice"],((event.getPayload() as ChapterPracticeCard)).searchId)
            else -> null
        }
    }

    /**
     * The public entry for click tracking. It returns null when the event name has no match.
     */
    fun trackSearchEvent(searchAnalyticsEvent: AnalyticsEvent): Single<AnalyticsResponse>? {
        return trackSearchClick(searchAnalyticsEvent)
    }

    suspend fun fetchSearchResults(
        request: SearchRequest
    ): List<Any> {

        // Hashes a string resource together with the current time in milliseconds, so each call
        // gets a new id. All requests in one search share this id.
        val searchString = NameUtils.md5Hash(
            resources.getString(com.dornerio.tbapp.repo.R.string.study_tab_title) +
                    System.currentTimeMillis()
        )
        request.searchId = searchString

        // Runs the requests and the card building on the IO dispatcher, then returns the built
        // list to the caller's context.
        val result = withContext(ioDispatcher ){

            // A singleScreen value of 2 searches notes only. Any other value searches all four
            // kinds.
            if(request.singleScreen != 2){
                // All four requests are started before any await, so they run concurrently, and
                // the total wait is about as long as the slowest one.
                val  chapterDeferred =safeAsync {
                    api.searchIndividual(
                        currentKeyword = "galveVanChapter",
                        currentKeyword1 = request.term,
                        skip = request.skip,
                        limit = request.limit,
                        searchId = request.searchId,
                        projection = defaultSource(),

                        )
                }

                val lessonDeferred = safeAsync {
                    api.searchIndividual(
                        currentKeyword = "galveVanLesson",
                        currentKeyword1 = request.term,
                        skip = request.skip,
                        limit = request.limit,
                        searchId = request.searchId,
                        projection = defaultSource(),

                        )
                }
                val practiceDeferred = safeAsync {
                    api.searchIndividual(
                        currentKeyword = "galveVanPractice",
                        currentKeyword1 = request.term,
                        skip = request.skip,
                        limit = request.limit,
                        searchId = request.searchId,
                        projection = defaultSource(),

                        )
                }

                val notesDeferred = safeAsync {
                    api.searchIndividual(
                        currentKeyword = "galveVanNote",
                        currentKeyword1 = request.term,
                        skip = request.skip,
                        limit = request.limit,
                        searchId = request.searchId,
                        projection = defaultSource(),

                        )
                }

                // Each await suspends until its request finishes. The awaits run in a fixed order,
                // but that order does not change the result.
                val chapterResponse = chapterDeferred.await()
                val lessonResponse = lessonDeferred.await()
                val practiceResponse = practiceDeferred.await()
                val notesResponse = notesDeferred.await()

               buildSearchResults(
                    chapterResponse = chapterResponse,
                    lessonResponse = lessonResponse,
                    practiceResponse = practiceResponse,
                    notesResponse = notesResponse,
                    searchTerm = request.term
                )
            }else{
                val notesDeferred = safeAsync {
                    api.searchIndividual(
                        currentKeyword = "galveVanNote",
                        currentKeyword1 = request.term,
                        skip = request.skip,
                        limit = request.limit,
                        searchId = request.searchId,
                        projection = defaultSource(),

                        )
                }
                val notesResponse = notesDeferred.await()
                // Passing null for the other three sections leaves only the notes section, whose
                // title then takes position 1.
                buildSearchResults(
                    chapterResponse = null,
                    lessonResponse = null,
                    practiceResponse = null,
                    notesResponse = notesResponse,
                    searchTerm = request.term
                )

            }

        }
        // Returns title objects and nested card lists mixed together. If every section came back
        // empty, the list is empty.
        return result
    }

}
