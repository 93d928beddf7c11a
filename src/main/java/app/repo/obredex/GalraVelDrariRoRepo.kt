/*
 * Builds the mixed list of card models for a notes landing page and rebuilds its chapter section
 * when a subject is picked. getLandingPageData sets up three API requests on the IO dispatcher,
 * awaits them and hands the results to buildLandingItems, which adds a heading and cards for each
 * non-empty section. That method also refills the shared items cache. selectedSubjectId, set by
 * getChaptersBySubjectId, decides which subject chip is selected and, through request.subjectId,
 * which subject later requests use. getChaptersBySubjectId strips the old chapter cards from the
 * cache, appends new ones and records the prefix count that getPrefixItemCount reports.
 */
package app.repo.obredex

import android.content.res.Resources
import app.network.api.GalveVanApi
import app.galvevan.chapter.ChapterRepository
import com.dornerio.tbapp.models.galveVan.NoDataComponent
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.DrariRoResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItemHorizontal
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.withContext

class GalraVelDrariRoRepo(res: Resources) : BaseRepo() {

    /**
     * Set by getChaptersBySubjectId. When it is null or empty, the filter treats the first subject
     * as selected.
     */
    var selectedSubjectId: String? = null

    /**
     * Chosen in addSubjectFilter. It keeps its previous value when no subjects come back, and
     * becomes null when selectedSubjectId matches none of the subjects.
     */
    var selectedCategory: CategoryItem? = null

    /**
     * Number of cached items in front of the chapter section, written by partitionContinueCards.
     */
    private var prefixCardCount = 0

    private val resources = res

    private val galveVanService = retrofit.create(GalveVanApi::class.java)

    private val cardFactory = ChapterRepository(resources)

    /**
     * Cache of the whole landing list. It is cleared on each landing build and edited in place by
     * buildContinueChapters, which returns this same list.
     */
    private val items = mutableListOf<Any>()

    fun buildLandingItems(
        request: SuperRequestBundle,
        drariRo: BaseResponse<DrariRoResponse>?,
        chaptersInProgress: BaseResponse<ContinueChapterResponse>?,
        subjects: BaseResponse<SubjectsResponse>?,
    ): List<Any> {
        // Sections go into a fresh list, so the caller gets a list separate from the cache. The
        // order of the three calls below is the on-screen order.
        val built = mutableListOf<Any>()
        items.clear()

        addRecentNotes(drariRo, built)
        addRecentChapters(chaptersInProgress, built)
        // This also overwrites request.subjectId after the landing requests have used it, so the
        // new value only affects later requests made with the same bundle.
        addSubjectFilter(subjects, built, request)

        items.addAll(built)
        return built
    }

    private fun addRecentNotes(
        drariRo: BaseResponse<DrariRoResponse>?,
        into: MutableList<Any>,
    ) {
        // The heading appears only when at least one note exists. A null response or null data
        // skips both the heading and the cards.
        if (!drariRo?.data?.notes.isNullOrEmpty()) {
            into.add(
                SyriLinScreenHeading(
                    title = R.string.recent_notes_title,
                ),
            )
        }

        // getStudyNoteCard can return null, and such notes are skipped. A heading can therefore
        // appear with fewer cards, or none, below it.
        drariRo?.data?.notes?.forEach { note ->
            cardFactory
                .getStudyNoteCard(
                    studyNote = note,
                    action = "AllChapters",
                    screen = "all",
                    examName = "",
                    isFavourite = true,
                )?.let { into.add(it) }
        }
    }

    fun addRecentChapters(
        recentChapters: BaseResponse<ContinueChapterResponse>?,
        list: MutableList<Any>,
        examName: String = "",
    ) {
        val chapters = recentChapters?.data?.chapters
        if (!chapters.isNullOrEmpty()) {
            list.add(
                SyriLinScreenHeading(
                    title = R.string.recently_viewed_chapters,
                ),
            )
        }

        // Only the first two chapters are shown on the landing page
        recentChapters
            ?.data
            ?.chapters
            ?.forEachIndexed { index, item ->
                if (index > 1) return@forEachIndexed
                // return@forEachIndexed only ends the current iteration. With five chapters, the
                // loop still visits indices 2 to 4 but adds nothing for them.
                list.add(
                    SimpleCard(
                        chapterId = item.id,
                        subjectId = item.subId,
                        id = item.id,
                        title = item.properties?.title.toString(),
                        subTitle = cardFactory.getChapterSummaryText(item, "drariRo"),
                        type = "continue",
                        isSuper = true,
                    ).apply {
                        onScreen = "screen_landing"
                        this.examName = examName
                        screen = "drariRo"
                        singleScreen = 2
                    },
                )
            }
    }

    private fun addSubjectFilter(
        subjects: BaseResponse<SubjectsResponse>?,
        into: MutableList<Any>,
        request: SuperRequestBundle,
    ) {
        if (!subjects?.data?.subjects.isNullOrEmpty()) {
            into.add(
                SyriLinScreenHeading(
                    title = R.string.all_subjects_filter,
                ),
            )
        }
        val categoryCarousel = CategoryItemHorizontal()
        val categories = mutableListOf<CategoryItem>()

        subjects
            ?.data
            ?.subjects
            ?.forEachIndexed { index, subject ->

                CategoryItem(
                    id = subject.id,
                    title = subject.properties?.title ?: "",
                    isSelected = if (selectedSubjectId.isNullOrEmpty()) index == 0 else subject.id == selectedSubjectId,
                ).let { cat ->
                    categories.add(cat)
                }
            }

        if (categories.isNotEmpty()) {
            // This follows the same rule as isSelected above, so selectedCategory is the chip that
            // is shown as highlighted.
            selectedCategory = if (selectedSubjectId.isNullOrEmpty()) {
                categories.firstOrNull()
            } else {
                categories.find { it.id == selectedSubjectId }
            }

            // This writes back into the caller's bundle, and an empty string is used when nothing
            // matched.
            request.subjectId = selectedCategory?.id ?: ""

            categoryCarousel.categories.addAll(categories)
            into.add(categoryCarousel)
        }
    }

    suspend fun getLandingPageData(request: SuperRequestBundle): List<Any> =
        withContext(ioDispatcher) {
            // Each request is awaited only after all three have been set up, so none of them waits
            // on another before starting.
            val recentNotesDeferred =
                safeAsync {
                    galveVanService.getRecentDrariRo(
                        subjectId = request.subjectId,
                        groupId = request.groupId,
                    )
                }

            val chaptersDeferred =
                safeAsync {
                    galveVanService.getRecentChapters(
                        subjectId = request.subjectId,
                        groupId = request.groupId,
                        type = "note",
                        projection = getChapterQuery(),
                        skip = 0,
                        limit = 2,
                    )
                }

            val subjectDeferred =
                safeAsync {
                    galveVanService.getSubjects(
                        groupIds = request.groupId,
                        type = "note",
                        projection = getSubjectQuery(),
                    )
                }

            val recentNotes = recentNotesDeferred.await()
            val chaptersInProgress = chaptersDeferred.await()
            val subjectData = subjectDeferred.await()
            // Any of the three results may be null. Each builder then adds neither heading nor
            // cards for that section.
            buildLandingItems(request, recentNotes, chaptersInProgress, subjectData)
        }

    private fun buildContinueChapters(
        response: BaseResponse<ContinueChapterResponse>?,
        examName: String = "",
    ): List<Any> {
        val tempList = mutableListOf<Any>()
        // This must run before items changes, since it measures the prefix from the list as cached
        // by the previous build or refresh.
        partitionContinueCards()
        if (response != null) {
            // A null response, or null data or chapters, adds nothing here, so the NoDataComponent
            // branch below is taken.
            response.data?.chapters?.forEach {
                tempList.add(
                    SimpleCardWithProgress(
                        chapterId = it.id,
                        subjectId = it.subId,
                        title = it.properties?.title.toString(),
                        subTitle =
                            cardFactory.getChapterSummaryText(
                                chapter = it,
                                screen = "drariRo",
                            ),
                        type = "continue",
                        id = it.id,
                        progress = cardFactory.getCompletionPercent(it, "drariRo"),
                        isSuper = true,
                    ).apply {
                        onScreen = "screen_landing"
                        this.examName = examName
                        screen = "drariRo"
                        singleScreen = 2
                    },
                )
            }
        }

        if (tempList.isNotEmpty()) {
            items.addAll(tempList)
        } else {
            // The placeholder sits where the chapter cards would be. partitionContinueCards finds
            // and removes it on the next refresh, just like real chapter cards.
            items.add(NoDataComponent())
        }
        // This returns the cache itself, so later edits to items also change lists already handed
        // to callers.
        return items
    }

    /**
     * This projection asks the API to return only the listed chapter fields.
     */
    private fun getChapterQuery(): String =
        "{\"chapters\":{\"_id\":1,\"meta\":1,\"properties\":{\"title\":1},\"subId\":1,\"summary\":1}}"

    /**
     * This projection asks the API to return only the id, meta and title of each subject.
     */
    private fun getSubjectQuery(): String = "{\"subjects\":{\"_id\":1,\"meta\":1,\"properties\":{\"title\":1}}}"

    // Remembers where the chapter cards started, then drops them so they can be rebuilt
    private fun partitionContinueCards() {
        // Index of the first chapter card or NoDataComponent in the cached list, or the list size
        // when there is none. If the list holds headings, note cards, two recent chapters and the subject
        // carousel before the chapter cards, this is that count. It is read before the removal
        // below, so it marks where the rebuilt cards will start.
        prefixCardCount =
            items.indexOfFirst {
                it is SimpleCardWithProgress || it is NoDataComponent
            }.let { if (it == -1) items.size else it }
        // This removes every matching item, even ones that are not next to each other, so stale
        // chapter cards never survive a refresh.
        items.removeAll { it is SimpleCardWithProgress || it is NoDataComponent }
    }

    /**
     * The value is only set by partitionContinueCards, so it stays 0 until the first
     * getChaptersBySubjectId call.
     */
    fun getPrefixItemCount(): Int = prefixCardCount

    suspend fun getChaptersBySubjectId(request: SuperRequestBundle): List<Any> {
        // This is stored before the request, so the next landing build marks this subject as
        // selected even if the chapter fetch fails.
        selectedSubjectId = request.subjectId
        return withContext(ioDispatcher) {
            val response =
                safeAsync {
                    galveVanService.getFilteredChapters(
                        subjectId = request.subjectId,
                        groupId = request.groupId,
                        type = "note",
                        isStudentFilter = false,
                        skip = 0,
                        limit = 100,
                        projection = getChapterQuery(),
                    )
                }
            buildContinueChapters(response.await())
        }
    }
}
