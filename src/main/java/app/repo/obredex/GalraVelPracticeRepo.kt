/*
 * Builds the item lists for a practice landing screen from GalveVanApi responses and keeps them in
 * a shared list. getLandingPageData starts three requests at once and waits for all of them. It
 * then assembles headings, a recent-practice card, up to two recent-chapter cards and a subject
 * selector row. getChaptersBySubjectId fetches one subject's chapters and appends progress cards
 * after the landing entries already in the shared list. Both paths run on the IO dispatcher and
 * write to items, selectedSubject and selectedSubjectId, so chapter cards only follow landing
 * entries when the landing call has run first.
 */
package app.repo.obredex

import android.content.res.Resources
import app.network.api.GalveVanApi
import app.galvevan.chapter.ChapterRepository
import com.dornerio.tbapp.models.galveVan.NoDataComponent
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.RecentChapterPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItemHorizontal
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

/**
 * One instance keeps state across calls; resources is used only to build the ChapterRepository
 * that supplies card text.
 */
class GalraVelPracticeRepo(
    private val resources: Resources
) : BaseRepo() {

    /**
     * API client built from BaseRepo's Retrofit instance; every network call in this class goes
     * through it.
     */
    private val galveVanService = getRetrofit().create(GalveVanApi::class.java)

    /**
     * Supplies the card subtitles and the completion percent from chapter and practice data.
     */
    private val cardTextHelper = ChapterRepository(resources)

    /**
     * Written only by pruneNonCardItems, so it stays 0 until the first getChaptersBySubjectId call
     * and is recomputed on each one.
     */
    var leadingCardCount = 0
        private set

    /**
     * Shared result list. buildLandingItems replaces its contents, and buildContinueChapterItems
     * swaps its card tail and returns this same list, so a caller holding that return value sees
     * later changes.
     */
    private val items = mutableListOf<Any>()

    /**
     * Resolved in addSubjectItems; it becomes null when a stored selectedSubjectId matches none of
     * the returned subjects.
     */
    var selectedSubject: CategoryItem? = null
    /**
     * Set from the bundle on each chapter load; when it is null or empty, the next landing build
     * treats the first subject as selected.
     */
    var selectedSubjectId: String? = null

    suspend fun getLandingPageData(
        superRequestBundle: SuperRequestBundle
    ): List<Any> {
        // All three requests are started before any await, so they run concurrently; the awaits
        // only hold the build until every response is in.
        return withContext(getIoDispatcher()) {
            val recentPracticeSO = safeAsync {
                galveVanService.getRecentPracticeChapter(
                    superRequestBundle.subjectId,
                    superRequestBundle.groupId
                )
            }
            val recentChaptersSO = safeAsync {
                galveVanService.getRecentChapters(
                    superRequestBundle.subjectId,
                    superRequestBundle.groupId,
                    "practice",
                    chaptersProjection,
                    0,
                    2
                )
            }
            val subjectsSO = safeAsync {
                galveVanService.getSubjects(
                    superRequestBundle.groupId,
                    type = "practice",
                    projection = subjectsProjection
                )
            }

            val recentPracticeResponse = recentPracticeSO.await()
            val recentChapterResponses = recentChaptersSO.await()
            val subjectsResponse = subjectsSO.await()

            buildLandingItems(superRequestBundle, recentPracticeResponse, recentChapterResponses, subjectsResponse)
        }
    }

    private fun addSubjectItems(
        subjectsResponse: BaseResponse<SubjectsResponse>?,
        items: MutableList<Any>,
        superRequestBundle: SuperRequestBundle
    ) {
        // The heading is added only when at least one subject came back, the same condition as the
        // later subjects.isNotEmpty() check, so the heading and the row appear together.
        if (subjectsResponse?.data?.subjects.isNullOrEmpty().not()) {
            items.add(
                SyriLinScreenHeading(
                    com
                        .dornerio.tbapp.resource_module.R.string.all_subjects_filter
                )
            )
        }
        val categoryItemHorizontal = CategoryItemHorizontal()
        val subjects = mutableListOf<CategoryItem>()
        // With no stored id, only index 0 is marked selected. With a stored id, entries whose id
        // equals it are marked, e.g. stored "b" among a, b, c marks only b, and a missing id marks
        // none.
        subjectsResponse?.data?.subjects?.forEachIndexed { index, subject ->
            subjects.add(
                CategoryItem(
                    subject.id,
                    subject.properties?.title ?: "",
                    isSelected = if (selectedSubjectId.isNullOrEmpty()) index == 0 else subject.id == selectedSubjectId
                )
            )
        }
        if (subjects.isNotEmpty()) {
            // Mirrors the isSelected rule: the first subject when no id is stored, otherwise the
            // first match or null.
            selectedSubject = if (selectedSubjectId.isNullOrEmpty()) {
                subjects.first()
            } else {
                subjects.firstOrNull {
                    it.id == selectedSubjectId
                }
            }
            // Writes back into the caller's bundle, leaving the chosen subject id there, or an
            // empty string when nothing matched.
            superRequestBundle.subjectId = selectedSubject?.id ?: ""
            categoryItemHorizontal.categories.addAll(subjects)
            items.add(categoryItemHorizontal)
        }
    }

    suspend fun getChaptersBySubjectId(superRequestBundle: SuperRequestBundle): List<Any> {
        // Stored before the request so the next landing build keeps this subject selected.
        selectedSubjectId = superRequestBundle.subjectId
        return withContext(getIoDispatcher()) {
            val chapters = safeAsync {
                galveVanService.getFilteredChapters(
                    superRequestBundle.subjectId,
                    superRequestBundle.groupId,
                    "practice",
                    false,
                    0,
                    100,
                    chaptersProjection
                )
            }

            buildContinueChapterItems(chapters.await())
        }
    }

    /**
     * Appends to the list it is given rather than the shared one. The heading is added only for a
     * non-empty chapter list, and a null response adds nothing.
     */
    fun addRecentChapterCards(
        continueChapterResponse: BaseResponse<ContinueChapterResponse>?,
        items: MutableList<Any>,
        examName: String = ""
    ) {
        continueChapterResponse?.data?.chapters?.let { chapterList ->
            if (chapterList.isNotEmpty()) {
                items.add(
                    SyriLinScreenHeading(
                        com
                            .dornerio.tbapp.resource_module.R.string.practice_recent_chapters
                    )
                )
            }
            // Only indexes 0 and 1 become cards, so at most two are added even if the response
            // holds more; getRecentChapters is also called with 2.
            chapterList.forEachIndexed { index, chapter ->
                if (index <= 1)
                    items.add(
                        SimpleCard(
                            id = chapter.id,
                            subjectId = chapter.subId,
                            chapterId = chapter.id,
                            subTitle = cardTextHelper.getChapterQuestionText(chapter),
                            title = chapter.properties?.title.toString(),
                            type = "continue",
                            isSuper = true
                        ).apply {
                            onScreen = "screen_landing"
                            this.examName = examName
                            screen = "practice"
                            singleScreen = 1
                        }
                    )
            }
        }
    }

    /**
     * Replaces only the card tail of the shared list. Pruning first drops earlier progress cards
     * or the placeholder. The new cards are then appended after the remaining landing entries, or
     * a single NoDataComponent is appended when the response is null or has no chapters.
     */
    private fun buildContinueChapterItems(
        continueChapterResponse: BaseResponse<ContinueChapterResponse>?,
        examName: String = ""
    ): List<Any> {
        // New cards are collected here first so that emptiness can decide between cards and the
        // placeholder.
        val items = mutableListOf<Any>()
        pruneNonCardItems()

        continueChapterResponse?.data?.chapters?.let { chapterList ->
            chapterList.forEach { chapter ->
                items.add(
                    SimpleCardWithProgress(
                        id = chapter.id,
                        subjectId = chapter.subId,
                        chapterId = chapter.id,
                        subTitle = cardTextHelper.getChapterSummaryText(chapter, "practice"),
                        progress = cardTextHelper.getCompletionPercent(chapter, "practice"),
                        title = chapter.properties?.title.toString(),
                        type = "continue",
                        isSuper = true
                    ).apply {
                        onScreen = "screen_landing"
                        this.examName = examName
                        screen = "drariRo"
                        singleScreen = 1
                    }
                )
            }
        }

        if (items.isNotEmpty()) {
            this@GalraVelPracticeRepo.items.addAll(items)
        } else {
            this@GalraVelPracticeRepo.items.add(NoDataComponent())
        }
        // Returns the shared list itself, not the local one, so it holds the landing entries
        // followed by the new cards.
        return this@GalraVelPracticeRepo.items
    }

    /**
     * Example: items [heading, card, heading, row, progress, progress] give firstCardIndex 4, so
     * leadingCardCount becomes 4. The two progress cards are then removed, leaving four entries,
     * and SimpleCard entries are never pruned.
     */
    private fun pruneNonCardItems() {
        // Find index of the first card-type item (SimpleCardWithProgress or NoDataComponent)
        val firstCardIndex = items.indexOfFirst {
            it is SimpleCardWithProgress || it is NoDataComponent
        }
        // Records where the card section began before it is removed: the index of the first
        // SimpleCardWithProgress or NoDataComponent, or the list size when the list holds none.
        leadingCardCount = if (firstCardIndex != -1) firstCardIndex else items.size
        items.removeAll { it is SimpleCardWithProgress || it is NoDataComponent }
    }

    /**
     * Adds nothing when data or practice is null. Otherwise it adds a heading for type "continue"
     * or "next" and then the card; any other type gets the card without a heading.
     */
    fun addRecentPracticeCard(
        recentPracticeResponse: BaseResponse<RecentChapterPracticeResponse>?,
        items: MutableList<Any>
    ) {
        recentPracticeResponse?.data?.let { data ->
            data.practice?.let { recentPractice ->
                val card = ChapterPracticeCard(
                    id = recentPractice.id,
                    sectionId = recentPractice.sectionId ?: "",
                    sectionTitle = recentPractice.sectionTitle ?: "",
                    subTitle = cardTextHelper.getPracticeQuestionText(recentPractice),
                    title = recentPractice.title ?: "",
                    chapterTitle = recentPractice.chapterTitle,
                    accuracy = recentPractice.accuracy.toString(),
                    speed = recentPractice.speed,
                    accuracyStage = recentPractice.accuracyStage,
                    progress = recentPractice.completedQuestionsCount,
                    speedStage = recentPractice.speedStage,
                    totalProgress = recentPractice.quesCount,
                    studentProfileImage = recentPractice.studentImages,
                    iconUrl = recentPractice.iconUrl.toString(),
                    completedStudentCount = recentPractice.completedStudentCount ?: 0,
                    type = recentPractice.type,
                    languages = recentPractice.languages

                )
                // Add headings before continue/next chapter if applicable
                if (recentPractice.type == "continue") {
                    items.add(
                        SyriLinScreenHeading(
                            com
                                .dornerio.tbapp.resource_module.R.string.continue_practice
                        )
                    )
                } else if (recentPractice.type == "next") {
                    items.add(
                        SyriLinScreenHeading(
                            com
                                .dornerio.tbapp.resource_module.R.string.next_chapter
                        )
                    )
                }

                items.add(card)
            }
        }
    }

    /**
     * Clearing the shared list drops earlier chapter cards. Sections are added in the order
     * practice card, recent chapters, subjects. The shared list receives the same entries, while
     * the caller gets localItems, a separate list.
     */
    private fun buildLandingItems(
        requestBundle: SuperRequestBundle,
        recentPracticeResponse: BaseResponse<RecentChapterPracticeResponse>?,
        continueChaptersResponse: BaseResponse<ContinueChapterResponse>?,
        subjectsResponse: BaseResponse<SubjectsResponse>?
    ): List<Any> {
        val localItems = mutableListOf<Any>()
        items.clear()
        addRecentPracticeCard(recentPracticeResponse, localItems)
        addRecentChapterCards(continueChaptersResponse, localItems)
        // Runs after all three requests have completed, so its rewrite of requestBundle.subjectId
        // only affects later calls that reuse the bundle.
        addSubjectItems(subjectsResponse, localItems, requestBundle)
        items.addAll(localItems)
        return localItems
    }

    // Fields requested from the subjects endpoint
    private val subjectsProjection: String
        get() = """{"subjects":{"_id":1,"meta":1,"properties":{"title":1}}}"""

    // Fields requested from the chapters endpoints
    private val chaptersProjection: String
        get() = """{"chapters":{"_id":1,"meta":1,"properties":{"title":1},"subId":1,"summary":1}}"""
}
