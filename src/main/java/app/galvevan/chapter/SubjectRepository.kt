/*
 * Builds the item lists for the three tabs of a subject page, and also offers a single
 * subject-details call. Each public tab method switches to the IO dispatcher and starts its
 * requests concurrently with async. It then awaits them all and passes the results to a private
 * build method, which appends section titles (LandingScreenTitle) and cards to one List<Any> in
 * list order. The add helpers share that list by mutation, read strings from the injected
 * Resources, and use a ChapterRepository to build card text and lesson or note cards. Chapter,
 * continue and recommended requests turn exceptions into null, so a failed section is dropped; the
 * practice summary and recent-chapter calls are awaited directly, so their exceptions leave
 * withContext.
 */
package app.galvevan.chapter

import android.content.res.Resources
import app.network.api.GalveVanApi
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.HorizontalCard
import com.dornerio.tbapp.models.galveVan.components.HorizontalParent
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.request.ChapterRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.PracticeSummary
import com.dornerio.tbapp.models.galveVan.response.RecentChapterPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedLessonsResponse
import com.dornerio.tbapp.models.galveVan.response.DrariRoResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R as resource_R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Repository for the subject page.
 * Provides three independent data-fetch functions — one per tab:
 *  - Lessons tab   → Continue / Recommended Lessons / All Chapters
 *  - Practice tab  → Attempt Summary / Continue / Next Chapter / All Chapters
 *  - Study Notes tab → Recent Notes / All Chapters
 *
 * The requests of a tab run in parallel.
 */
class SubjectRepository(val resources: Resources) : BaseRepo() {
    /**
     * Created once per repository from BaseRepo's Retrofit instance; every request in this class
     * goes through this service.
     */
    private val galveVanService: GalveVanApi = getRetrofit().create(GalveVanApi::class.java)
    /**
     * ChapterRepository is used here only as a mapper for card text and for lesson and note cards,
     * built with the same Resources.
     */
    private val cardMapper = ChapterRepository(resources)

    // Subject details call.
    suspend fun getSubject(subjectId: String): BaseResponse<SubjectResponse> {
        // The async is awaited at once, so the call simply runs on the IO dispatcher; an exception
        // from getSubject is rethrown to the caller.
        return withContext(getIoDispatcher()) {
            val response = async { galveVanService.getSubject(subjectId) }
            response.await()
        }
    }

    // Lessons tab: Continue + Recommended Lessons + All Chapters.
    suspend fun getSubjectPageLessonsTabData(request: ChapterRequest, examName: String): List<Any> {
        // All three requests start before any await, so the total wait is about the slowest one.
        // Each helper returns null instead of throwing, so one failing request only drops its own
        // section.
        return withContext(getIoDispatcher()) {
            val recentUserChaptersRepsonse = async { getContinueChapters(request) }
            val recommendedLessonsResponse = async { loadRecommendedLessons(request) }
            val allChaptersResponse = async { getAllChapters(request) }
            buildLessonsTab(
                recentUserChaptersRepsonse.await(),
                recommendedLessonsResponse.await(),
                allChaptersResponse.await(),
                examName
            )
        }
    }

    // Practice tab: Attempt Summary + Continue / Next Chapter + All Chapters.
    suspend fun getPracticeData(request: ChapterRequest): List<Any> {
        // The summary and recent-chapter calls are not wrapped, so if either throws, the sibling
        // requests are cancelled and the exception escapes withContext; only the all-chapters call
        // degrades to null.
        return withContext(getIoDispatcher()) {
            val practiceSummary = async { galveVanService.getPracticeSummary(request.subjectId) }
            val practiceChapter = async { galveVanService.getPracticeRecentChapter(request.subjectId) }
            val allChapters = async { getAllChapters(request) }
            buildPracticeTab(practiceSummary.await(), practiceChapter.await(), allChapters.await())
        }
    }

    // Study Notes tab: Recent Notes + All Chapters.
    suspend fun getSubjectPageDrariRoTabData(request: ChapterRequest, examName: String): List<Any> {
        return withContext(getIoDispatcher()) {
            // This call uses safeAsync instead of async, and buildDrariRoTab accepts a null
            // response, so no notes simply means no Recent Notes section.
            val recentDrariRoResponse = safeAsync { galveVanService.getRecentDrariRo(request.subjectId) }
            // Runs alongside the notes request; a null result makes addChapterCards add nothing,
            // so the tab can come back empty.
            val allChapters = async { getAllChapters(request) }
            buildDrariRoTab(recentDrariRoResponse.await(), allChapters.await(), examName, request)
        }
    }

    private fun buildLessonsTab(
        continueResponse: BaseResponse<ContinueChapterResponse>?,
        recommendedResponse: BaseResponse<RecommendedLessonsResponse>?,
        allChaptersResponse: BaseResponse<ContinueChapterResponse>?,
        examName: String
    ): List<Any> {
        val list = java.util.ArrayList<Any>()
        // Continue cards (only when user has history).
        if (continueResponse?.data?.chapters != null &&
            continueResponse?.data?.chapters?.size ?: 0 > 0
        ) {
            // Reached only with at least one chapter, so the Continue title never sits over an
            // empty section; the other two sections check their own emptiness.
            addContinueCards(continueResponse, list, examName)
        }
        addRecommendedLessons(recommendedResponse, list, examName)
        // No singleScreen is passed, so chapter cards keep the "lesson" type and show question
        // text.
        addChapterCards(allChaptersResponse, list, examName, "lesson", null)
        return list
    }

    private fun buildDrariRoTab(
        response: BaseResponse<DrariRoResponse>?,
        allChaptersResponse: BaseResponse<ContinueChapterResponse>?,
        examName: String,
        request: ChapterRequest
    ): List<Any> {
        val list = java.util.ArrayList<Any>()
        // Recent Notes (only when notes exist).
        if ((response?.data?.notes?.size ?: 0) > 0) {
            addRecentNotes(response, list, examName)
        }
        // singleScreen from the request decides whether chapter cards get the "drariRo" or the
        // "practice" type; see addChapterCards.
        addChapterCards(allChaptersResponse, list, examName, "drariRo", request.singleScreen)
        return list
    }

    private fun buildPracticeTab(
        practiceSummary: BaseResponse<PracticeSummary>,
        practiceChapter: BaseResponse<RecentChapterPracticeResponse>,
        allChaptersResponse: BaseResponse<ContinueChapterResponse>?
    ): List<Any> {
        // Item order: summary object, then an optional Continue or Next title with its card, then
        // the All Chapters title and chapter cards.
        val list = mutableListOf<Any>()
        // Attempt Summary (only when user has attempted).
        if ((practiceSummary.data?.summary?.totalAttempts ?: 0) > 0) {
            // The PracticeSummary data object itself is added as a list item, not wrapped in a
            // card; a missing summary or totalAttempts of 0 leaves it out.
            practiceSummary.data?.let { list.add(it) }
        }
        // Continue / Next Chapter cards.
        if (practiceChapter.data?.practice != null) {
            // Both levels were null-checked in the condition above.
            val data = practiceChapter.data!!.practice!!
            // Missing titles fall back to "" and a missing completedStudentCount falls back to 0;
            // the subtitle text comes from the mapper.
            val card = ChapterPracticeCard(
                sectionId = data.sectionId ?: "",
                id = data.id,
                title = data.title ?: "",
                subTitle = cardMapper.getPracticeQuestionText(data),
                accuracy = data.accuracy.toString(),
                speed = data.speed,
                accuracyStage = data.accuracyStage,
                chapterTitle = data.chapterTitle,
                speedStage = data.speedStage,
                totalProgress = data.quesCount,
                progress = data.completedQuestionsCount,
                studentProfileImage = data.studentImages,
                iconUrl = data.iconUrl.toString(),
                type = data.type,
                completedStudentCount = data.completedStudentCount ?: 0,
                sectionTitle = data.sectionTitle ?: "",
                languages = data.languages
            )
            // Only "continue" and "next" get a heading; any other type adds the card with no title
            // above it.
            when (practiceChapter.data!!.practice!!.type) {
                "continue" ->
                    list.add(LandingScreenTitle(resources.getString(resource_R.string.continue_text)))

                "next" -> list.add(
                    LandingScreenTitle(resources.getString(resource_R.string.next_chapter))
                )
            }
            list.add(card)
        }
        // All Chapters for this subject.
        list.add(LandingScreenTitle(resources.getString(resource_R.string.all_chapters_title)))
        // The title above is added unconditionally, unlike in addChapterCards, so it stays even
        // when the chapter request failed or returned no chapters.
        if (allChaptersResponse?.data != null) {
            for (chapter in allChaptersResponse.data!!.chapters ?: listOf()) {
                // Practice cards use question-progress text and always carry the "practice" type.
                val card: SimpleCard = SimpleCard(
                    chapter.id,
                    chapter.subId,
                    chapter.id,
                    "",
                    chapter.properties?.title ?: "",
                    cardMapper.getQuestionProgressText(chapter),
                    "",
                    "practice"
                )
                // Chapters with exactly zero questions are skipped; a missing meta or count
                // compares unequal to 0, so those chapters are kept.
                if (chapter?.meta?.questionCount != 0) {
                    list.add(card)
                }
            }
        }
        return list
    }

    private fun addChapterCards(
        allChaptersResponse: BaseResponse<ContinueChapterResponse>?,
        list: MutableList<Any>,
        examName: String,
        tabType: String = "",
        singleScreen: Int? = null
    ) {
        // The title and cards are added only when at least one chapter came back; a null response
        // from a failed request, or an empty list, adds nothing.
        val data = allChaptersResponse?.data
        if (data != null && (data.chapters?.size ?: 0) > 0) {
            list.add(
                LandingScreenTitle(
                    resources.getString(resource_R.string.all_chapters_title)
                )
            )
            for (chapter in data.chapters ?: listOf()) {
                // The "lesson" tab shows question text; any other tabType, including "drariRo",
                // shows notes progress text.
                val chapterText = if (tabType == "lesson") {
                    cardMapper.getChapterQuestionText(chapter)
                } else {
                    cardMapper.getDrariRoProgressText(chapter)
                }
                // Chapters open the practice screen only for single-screen value 1.
                val cardType = if (singleScreen == 1) "practice" else tabType
                val card = SimpleCard(
                    chapter.id,
                    chapter.subId,
                    chapter.id,
                    "",
                    chapter.properties?.title ?: "",
                    chapterText,
                    "",
                    cardType,
                    null, "", "",
                    singleScreen
                )
                // examName is set after construction instead of through the constructor arguments.
                card.examName = examName
                // Both tabs filter on the lesson count: a count of 0 hides the chapter, while a
                // missing meta or count keeps it.
                if (chapter.meta?.lessonCount != 0) {
                    list.add(card)
                }
            }
        }
    }

    private fun addContinueCards(
        recentUserChaptersRepsonse: BaseResponse<ContinueChapterResponse>?,
        list: MutableList<Any>,
        examName: String
    ) {
        // Only data is checked here, so an empty chapter list would leave the title on its own;
        // buildLessonsTab requires at least one chapter before calling.
        if (recentUserChaptersRepsonse?.data != null) {
            list.add(
                LandingScreenTitle(
                    resources.getString(resource_R.string.continue_text)
                )
            )
            for (chapter in recentUserChaptersRepsonse.data!!.chapters ?: listOf()) {
                val card = SimpleCard(
                    chapter.id,
                    chapter.subId,
                    chapter.id,
                    "",
                    chapter.properties?.title ?: "",
                    cardMapper.getChapterQuestionText(chapter),
                    "", "", null,
                    "continue"
                )
                // Continue cards are tagged with the subject screen and the exam name, which
                // chapter cards do not get.
                card.onScreen = "screen_subject"
                card.examName = examName
                list.add(card)
            }
        }
    }

    private fun addRecommendedLessons(
        response: BaseResponse<RecommendedLessonsResponse>?,
        list: MutableList<Any>,
        examName: String
    ) {
        // At least one lesson is required before the title and the horizontal row are added.
        if ((response?.data?.lessons?.size ?: 0) > 0) {
            list.add(
                LandingScreenTitle(
                    resources.getString(resource_R.string.recommended_lessons_title)
                )
            )

            // All recommended lessons are grouped into one HorizontalParent item, so the section
            // takes a single list entry after its title.
            val hParent = HorizontalParent()
            val cardList = ArrayList<HorizontalCard>()

            // Map all recommended lessons to cards
            response?.data?.lessons?.forEach { lesson ->
                val card = cardMapper.getHorizontalLessonCard(
                    lesson,
                    action = "recommendedLessons",
                    screen = "screen_subject",
                    examName = examName
                )
                // getHorizontalLessonCard can return null, and those lessons are skipped, so the
                // row may hold fewer cards than lessons, or none.
                card?.let { cardList.add(it) }
            }
            hParent.lessonProperties = cardList
            list.add(hParent)
        }
    }

    private fun addRecentNotes(
        drariRoResponse: BaseResponse<DrariRoResponse>?,
        list: MutableList<Any>,
        examName: String
    ) {
        // The title depends only on data being non-null; buildDrariRoTab checks for at least
        // one note first, so an empty section is not built from there.
        if (drariRoResponse?.data != null) {
            list.add(
                LandingScreenTitle(
                    resources.getString(resource_R.string.recent_notes_title)
                )
            )
            drariRoResponse.data?.notes?.forEach { note ->
                // Map each note to a study note card; notes that can't be mapped are skipped.
                val card = cardMapper.getStudyNoteCard(
                    studyNote = note,
                    action = "AllChapters",
                    type = "all",
                    examName = examName
                )

                card?.let { list.add(it) }
            }
        }
    }

    // Returns null when the request fails.
    private suspend fun getAllChapters(request: ChapterRequest): BaseResponse<ContinueChapterResponse>? {
        // Any Exception becomes null, and the build methods treat null as having no chapters.
        return try {
            galveVanService.getChapters(
                request.subjectId,
                request.isStudentFilter,
                request.skip,
                request.limit
            )
        } catch (e: Exception) {
            null
        }
    }

    // Returns null when the request fails.
    private suspend fun getContinueChapters(request: ChapterRequest): BaseResponse<ContinueChapterResponse>? {
        // Same null-on-failure rule as getAllChapters; a null result skips the Continue section.
        return try {
            galveVanService.getRecentUserChapters(request.subjectId)
        } catch (e: Exception) {
            null
        }
    }

    //  Loads Recommended Lessons for the subject; null when the request fails.
    private suspend fun loadRecommendedLessons(request: ChapterRequest): BaseResponse<RecommendedLessonsResponse>? {
        // A null result here makes addRecommendedLessons add nothing.
        return try {
            galveVanService.getRecommendedLessons(request.subjectId)
        } catch (e: Exception) {
            null
        }
    }
}
