/*
 * Runs a two-stage search over the user's saved library and turns the responses into one flat list
 * for display. getGlobalSearchResponse makes one combined call, puts a header before each
 * non-empty section, records which sections had results and keeps the search id. getSearchResponse
 * then queries each flagged section's own endpoint in parallel, builds a list without headers,
 * stores each section's items by position and posts per-section analytics. The add helpers share
 * the position counter and the output list, so their call order sets the section order. The global
 * search must run first, or every section is skipped.
 */
package app.librarysearch

import android.content.res.Resources
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsResponse
import app.analytics.events.RsltItem as ResultItem
import app.core.NameUtils
import app.network.api.SavedEntityApi
import app.network.api.SavedItemsApi
import app.network.api.NorraRioService
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.norraRio.api.SavedQuestion
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedArticleListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedLessonListData
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.vault.savedNotes.SavedNotesDataForUserLibrary
import com.dornerio.tbapp.models.vault.savedNotes.StudentNoteForUserLibrary
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.SearchAnalyticsRepository
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import repository.savedvideos.ZalsaTixRepo
import io.reactivex.Single

/**
 * The fields below keep their values between calls, so one instance must serve both stages for the
 * flags and the search id to carry over.
 */
class UserLibrarySearchRepository(val resources: Resources) : BaseRepo() {

    private val savedItemsApi = retrofit.create(SavedItemsApi::class.java)
    private val searchApi = retrofit.create(SavedEntityApi::class.java)
    private val norraRioApi = retrofit.create(NorraRioService::class.java)
    private val itemMapper = ZalsaTixRepo(resources)
    /**
     * Counter that starts at 1, and each header (global stage) or section list (detail stage)
     * takes the next value; for example, with lessons and notes present on the global stage the
     * headers get 1 and 2.
     */
    var position = 1
    /**
     * Filled only by the detail stage and never cleared, so keys from an earlier search stay until
     * a later search overwrites them.
     */
    val resultsByPosition = hashMapOf<Int, List<Any>>()
    /**
     * Written only by buildSearchResults; a section whose list was null never gets a key, and
     * getSearchResponse treats a missing key the same as false.
     */
    private val sectionHasResults = HashMap<String, Boolean>()
    /**
     * Empty until the first global search, then reused by the detail stage and by click analytics.
     */
    var searchId = ""
    private var analyticsTracker = SearchAnalyticsRepository()
    /**
     * Set to zero in init; nothing in this class changes these counts, and they are passed to
     * click tracking as they are.
     */
    private val libraryTabCounts = HashMap<String, Int>()

    /**
     * Clears the flags and resets position, so each global search starts from a clean state;
     * headers are included because every helper is called with isLanding true.
     */
    private fun buildSearchResults(response: BaseResponse<SavedEntityData>?, term: String): List<Any> {
        position = 1
        sectionHasResults.clear()
        val results = mutableListOf<Any>()

        response?.let {
            val lessons = it.data?.zalsaTix
            val questions = it.data?.norraRio
            val notes = it.data?.studentNotes
            val articles = it.data?.savedArticles
            val id = it.data?.searchId
            // When the server sends no id, a fallback id is built from the current time, so each
            // fallback differs from the one before.
            searchId =  if(!id.isNullOrEmpty())
                            id
                        else
                            defaultSearchId

            val sections = mutableListOf<ResultItem>()
            val videos = it.data?.savedVideos

            // Lessons, questions, notes, articles, videos: this order fixes both the header
            // positions and the order of items in the list.
            addLessons(lessons, results, term, true, searchId)
            lessons?.let {
                sections.add(ResultItem("Lesson", it.mapNotNull { it.id }))
                // The flag follows the raw list, so a non-empty list whose items all fail to map
                // still enables the detail search for that section.
                sectionHasResults["Lesson"] = it.isNotEmpty()
            }

            addQuestions(questions, results, term, true, searchId)
            questions?.let {
                sections.add(ResultItem("savedQuestion", it.mapNotNull { it.id }))
                sectionHasResults["savedQuestion"] = it.isNotEmpty()
            }

            addNotes(notes, results, term, true, searchId)
            notes?.let {
                sections.add(ResultItem("studentNotes", it.mapNotNull { it.id }))
                sectionHasResults["studentNotes"] = it.isNotEmpty()
            }

            addArticles(articles, results, term, true, searchId)
            articles?.let {
                sections.add(ResultItem("blogPost", it.mapNotNull { it.id }))
                sectionHasResults["blogPost"] = it.isNotEmpty()
            }

            // Videos get no search id and post no analytics, and no analytics entry is built for
            // them.
            addVideos(videos, results, term, true)
            videos?.let {
                sectionHasResults["Video"] = it.isNotEmpty()
            }
        }

        return results
    }

    /**
     * Adds no headers and changes neither the flags nor searchId; a null response from a skipped
     * section adds nothing and uses no position.
     */
    private fun combineSearchResults(lessons: BaseResponse<SavedEntityData>?,
                                     questions: SavedQuestion?,
                                     notes: BaseResponse<SavedNotesDataForUserLibrary>?,
                                     articles: BaseResponse<SavedEntityData>?,
                                     videos: BaseResponse<SavedEntityData>?,
                                     term: String): List<Any> {
        // Reset so the detail lists are keyed from 1; for example, if only questions and articles
        // return data, questions go to key 1 and articles to key 2.
        position = 1
        val results = mutableListOf<Any>()
        lessons?.let { response ->
            response.data?.zalsaTix?.let { lessonList ->
                addLessons(lessonList, results, term, false, searchId)
            }
        }
        questions?.let { response ->
            response.data?.norraRio?.let { questionList ->
                addQuestions(questionList, results, term, false, searchId)
            }
        }
        notes?.let { response ->
            response.data?.studentNotes?.let { noteList ->
                addNotes(noteList, results, term, false, searchId)
            }
        }
        articles?.let { response ->
            response.data?.savedArticles?.let { articleList ->
                addArticles(articleList,results,term,false,searchId)
            }
        }
        videos?.let { response ->
            response.data?.savedVideos?.let { videoList ->
                addVideos(videoList, results, term, false)
            }
        }
        return results
    }

    /**
     * A getter, so a new value is computed on each read.
     */
    private val defaultSearchId: String
        get() = NameUtils.md5Hash(resources.getString(com.dornerio.tbapp.R.string.user_library_title) + System.currentTimeMillis())

    suspend fun getGlobalSearchResponse(request: SearchRequest): List<Any> =
        withContext(ioDispatcher) {
            // The global call asks for at most 3 items per section; it is awaited at once, so it
            // runs as a single request on the IO dispatcher.
            val savedItemsGlobalSearchResponse = async { savedItemsApi.searchSavedItems(request.term, request.skip, 3, emptyParentType) }
            buildSearchResults(savedItemsGlobalSearchResponse.await(),request.term)
        }

    // Only sections that had results in the global search are queried again
    suspend fun getSearchResponse(request: SearchRequest): List<Any> = withContext(ioDispatcher) {
        // The five section requests run at the same time; the != true check also covers a section
        // that had no key.
        val zalsaTixSearchResponse = async {
            if (sectionHasResults["Lesson"] != true) null else searchApi.searchZalsaTix(request.term, request.skip, request.limit, "")
        }
        val norraRioSearchResponse = async {
            // The question search gets neither skip nor limit.
            if (sectionHasResults["savedQuestion"] != true) null else norraRioApi.searchNorraRio(request.term,"")
        }
        val studentNotesSearchResponse = async {
            if (sectionHasResults["studentNotes"] != true) null else searchApi.searchStudentNotes(request.term, request.skip, request.limit, studentNotesFields)
        }
        val savedArticlesSearchResponse = async {
            if (sectionHasResults["blogPost"] != true) null else searchApi.searchSavedArticles(request.term, request.skip, request.limit)
        }
        val savedVideosSearchResponse = async {
            if (sectionHasResults["Video"] != true) null else searchApi.searchSavedVideos(request.term, request.skip, request.limit,"")
        }
        // The awaits run in a fixed order, so the output order does not depend on which request
        // finishes first; an exception in any request ends the whole withContext block.
        combineSearchResults(zalsaTixSearchResponse.await(),norraRioSearchResponse.await(),studentNotesSearchResponse.await(),savedArticlesSearchResponse.await(),savedVideosSearchResponse.await(),request.term)
    }


    /**
     * Returns early on a null or empty list, so that section adds no header and uses no position;
     * in global mode the header is added even if the mapper returns null for every item.
     */
    private fun addLessons(lessons: List<SavedLessonListData>?, results: MutableList<Any>, term: String, isLanding: Boolean, searchId: String) {
        if (lessons.isNullOrEmpty()) return
        if (isLanding) results.add(LandingScreenTitleWithPosition(resources.getString(R.string.lessons_title), position++, "Lesson"))
        val mappedLessons = lessons.mapNotNull { lesson ->
            itemMapper.toSavedLessonItem(lesson)?.apply {
                hideOptionMenu = false
                results.add(this)
            }
        }
        // The list is stored under the current position before position moves on; only the detail
        // stage does this.
        if (!isLanding) resultsByPosition[position++] = mappedLessons
        // The analytics carry only the ids of items that mapped successfully.
        if (!isLanding) analyticsTracker.postSectionSearch(
            "UserLibraryIndividualLessonSearchPage", term,searchId, null,
            ArrayList(mappedLessons.map { it.id }), "Lesson", "UserLibraryPage"
        )
    }

    private fun addQuestions(questions: List<SavedQuestionListData>?, results: MutableList<Any>, term: String, isLanding: Boolean, searchId: String) {
        if (questions.isNullOrEmpty()) return
        if (isLanding) results.add(LandingScreenTitleWithPosition(resources.getString(R.string.questions), position++, "savedQuestion"))
        val mappedQuestions = questions.mapNotNull { question ->
            itemMapper.toSavedQuestionData(question)?.apply {
                // Keeps the raw question on the mapped item beside the converted fields.
                savedQuestionListData = question
                showIcon = true
                results.add(this)
            }
        }
        if (!isLanding) resultsByPosition[position++] = mappedQuestions
        if (!isLanding) analyticsTracker.postSectionSearch("UserLibraryIndividualQuestionSearchPage",term, searchId, null,
         ArrayList(mappedQuestions.map { it.qid }), "savedQuestion", "UserLibraryPage")

    }

    private fun addNotes(notes: List<StudentNoteForUserLibrary>?, results: MutableList<Any>, term: String, isLanding: Boolean, searchId: String) {
        if (notes.isNullOrEmpty()) return
        if (isLanding) results.add(LandingScreenTitleWithPosition(resources.getString(R.string.notes), position++, "studentNotes"))
        val savedNotes = notes.mapNotNull { note ->
           itemMapper.toSavedStudentNoteItem(note)?.apply {
               // Notes hide the option menu while lessons and videos show it; articles keep
               // whatever the mapper set.
               hideOptionMenu = true
               results.add(this)
           }
        }
        if (!isLanding) resultsByPosition[position++] = savedNotes
        if (!isLanding) analyticsTracker.postSectionSearch("UserLibraryIndividualNotesSearchPage",term,searchId, null,
            ArrayList(savedNotes.map { it.id }), "studentNotes", "UserLibraryPage")
    }

    private fun addArticles(articles: List<SavedArticleListData>?, results: MutableList<Any>, term: String, isLanding: Boolean, searchId: String) {
        if (articles.isNullOrEmpty()) return
        if (isLanding) results.add(LandingScreenTitleWithPosition(resources.getString(R.string.articles_title), position++, "blogPost"))
        val savedArticles = articles.mapNotNull { article ->
           itemMapper.toSavedArticleItem(article)?.apply {
               results.add(this)
           }
        }
        if (!isLanding) resultsByPosition[position++] = savedArticles
        if (!isLanding) analyticsTracker.postSectionSearch("UserLibraryIndividualArticleSearchPage",term,searchId, null,
            ArrayList(savedArticles.map { it.id }), "blogPost", "UserLibraryPage")
    }

    /**
     * Has no searchId parameter and posts no section analytics, unlike the other helpers.
     */
    private fun addVideos(videos: List<SavedEntityListData>?, results: MutableList<Any>, term: String, isLanding: Boolean) {
        if (videos.isNullOrEmpty()) return
        if (isLanding) results.add(LandingScreenTitleWithPosition(resources.getString(R.string.videos), position++, "Video"))
        val savedVideos = videos.mapNotNull { video ->
            itemMapper.toSavedVideoItem(video)?.apply {
                hideOptionMenu = false
                results.add(this)
            }
        }
        if (!isLanding) resultsByPosition[position++] = savedVideos
    }

    /**
     * Sent as the parent type in the global search call.
     */
    private val emptyParentType get() = ""

    // Fields of the student notes requested from the search API
    private val studentNotesFields get() = """{"studentNotes": {"parentId":1, "entityId":1, "className": 1, "entityName": 1 , "parentType":1, "lessonId":1}}"""

    /**
     * Init blocks and property initializers run in the order they are written; libraryTabCounts is
     * declared above, so it already exists here.
     */
    init {
        initLibraryTabCounts()
    }

    private fun initLibraryTabCounts() {
        libraryTabCounts["libraryTabArticle"] = 0;
        libraryTabCounts["libraryTabNotes"] = 0;
        libraryTabCounts["libraryTabLesson"] = 0;
        libraryTabCounts["libraryTabQuestion"] = 0;
    }

    /**
     * The payload must be SavedItemData for the lesson, article and notes events and
     * SavedSubjectQuestionData for questions, or the cast throws ClassCastException; any other
     * event name returns null.
     */
    private fun mapSearchEvent(searchAnalyticsEvent: AnalyticsEvent): Single<AnalyticsResponse>? {
        with(searchAnalyticsEvent) {
            return when (searchAnalyticsEvent.getEvent()) {
                "search_library_lesson_click" -> analyticsTracker.trackNotesClick("Search Library Lesson", getPayload() as SavedItemData,"UserLibraryIndividualLessonSearchPage", "libraryTabLesson", libraryTabCounts["libraryTabLesson"],searchId)
                "search_library_article_click" -> analyticsTracker.trackNotesClick("Search Library Article", getPayload() as SavedItemData,"UserLibraryIndividualArticleSearchPage", "libraryTabArticle", libraryTabCounts["libraryTabArticle"],searchId)
                "search_library_notes_click" -> analyticsTracker.trackNotesClick("Search Library Notes", getPayload() as SavedItemData,"UserLibraryIndividualNotesSearchPage", "libraryTabNotes", libraryTabCounts["libraryTabNotes"],searchId)
                "search_library_question_click" -> analyticsTracker.trackQuestionClick("Search Library Questions", getPayload() as SavedSubjectQuestionData, "UserLibraryIndividualQuestionSearchPage", "libraryTabQuestion", libraryTabCounts["libraryTabQuestion"],searchId )
                else -> null
            }
        }
    }

    /**
     * Public entry for click analytics; it uses the searchId from the latest global search.
     */
    fun getSearchAnalytics(searchAnalyticsEvent: AnalyticsEvent): Single<AnalyticsResponse>? {
        return mapSearchEvent(searchAnalyticsEvent)
    }
    
}
