/*
 * Fetches study-landing data from a Retrofit service and turns it into a flat list of mixed UI
 * item models, for a landing screen and for a group picker. getLandingPageData starts three
 * requests at once on the IO dispatcher. buildLandingItems then lays out the results in a fixed
 * order: search header, optional practice card with its title, recent chapters, subject grid and
 * old-practice header. The get* wrappers turn any exception into null so one failed section does
 * not stop the others, while the fetch* variants let exceptions reach the caller. getGroupListData
 * maps groups to radio items and, as a side effect, stores the selected group in selectedGroup.
 */
package app.galvevan.chapter

import android.content.res.Resources
import android.util.Log
import app.network.api.GalveVanApi
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.GoToOldPracticeTitleWithSubtitle
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import com.dornerio.tbapp.models.galveVan.components.subject.GridCardWithBorderData
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.request.SelectGroupRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.Group
import com.dornerio.tbapp.models.galveVan.response.GroupResponse
import com.dornerio.tbapp.models.galveVan.response.RecentChapterPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedLessonsResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Keeps no cached responses: each landing or group call goes to the service again, and
 * selectedGroup is the only state carried between calls.
 */
class GalveVanRepository(
    val resources: Resources,
) : BaseRepo() {

    /**
     * Written only by addGroups when a group arrives with isSelected true; if several are selected
     * the last one wins, and a later list with none selected leaves the old value in place.
     */
    var selectedGroup: Group? = null

    private val galveVanService =
        retrofit.create(GalveVanApi::class.java)

     /**
      * Used only to build the question-count subtitle text for practice cards and recent-chapter
      * cards.
      */
     private val textFormatter = ChapterRepository(resources)
     /**
      * Constructed on the first read of repository, not when this repository is created.
      */
     private val repositoryLazy: Lazy<AllMasterclassSeriesRepo> =
         lazy { AllMasterclassSeriesRepo() }
     val repository: AllMasterclassSeriesRepo by repositoryLazy

    /**
     * Any exception, whether from the network or from parsing, becomes null, so a caller cannot
     * tell a failure apart from an empty body.
     */
    suspend fun getRecommendedPractices(request: LandingScreenRequest): BaseResponse<RecommendedPracticeResponse>? {
        return try {
            galveVanService.getRecommendedPractices(groupId = request.groupId)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Sends skip 0 and limit 100 whatever the request holds; fetchSubjects repeats these values.
     */
    suspend fun getSubjects(request: LandingScreenRequest): BaseResponse<SubjectsResponse>? {
        return try {
            galveVanService.getSubjects(
                groupIds = request.groupId,
                isStudentFilter = request.isStudentFilter,
                skip = 0,
                limit = 100
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A null result here means buildLandingItems sees no recent chapters and leaves that whole
     * section out.
     */
    suspend fun getContinueChapters(request: LandingScreenRequest): BaseResponse<ContinueChapterResponse>? {
        return try {
            galveVanService.getRecentUserChapters(
                subjectId = request.subjectId,
                groupId = request.groupId,
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun buildLandingItems(
        recentPractice: BaseResponse<RecentChapterPracticeResponse>,
        subjectsData: BaseResponse<SubjectsResponse>?,
        continueChaptersData: BaseResponse<ContinueChapterResponse>?,
    ): List<Any> {
        val items = mutableListOf<Any>()
        // Null data, a null list and an empty list all count as 0, so the section appears only
        // when at least one chapter came back.
        val hasRecentChapters = (continueChaptersData?.data?.chapters?.size ?: 0) > 0
        addSearchHeader(items)
        // The practice card and its title are added only when the response carries a practice;
        // otherwise the list goes straight from the search header to the later sections.
        recentPractice.data?.practice?.let {
            val prepareId = it.sectionId.orEmpty()
            val practiceId = it.id
            val title = it.title.orEmpty()
            val questionText = textFormatter.getPracticeQuestionText(it)
            // A string template turns a null accuracy into the text "null"; the same applies to
            // iconUrl below.
            val accuracy = "${it.accuracy}"
            val speed = it.speed
            val accuracyStage = it.accuracyStage
            val chapterTitile = it.chapterTitle
            val speedStage = it.speedStage
            val questionCount = it.quesCount
            val completedQuestionCount = it.completedQuestionsCount
            val studentImages = it.studentImages
            val iconUrl = "${it.iconUrl}"
            val state = it.type
            // A missing student count is shown as 0.
            val totalReview = it.completedStudentCount ?: 0
            val course = it.sectionTitle.orEmpty()
            val availableLanguages = it.languages
            val chapter = ChapterPracticeCard(
                practiceId,
                sectionId = prepareId, sectionTitle = course, title = title, chapterTitle = chapterTitile,
                subTitle = questionText,
                accuracy = accuracy,
                speed = speed, accuracyStage = accuracyStage, speedStage = speedStage,
                totalProgress = questionCount, progress = completedQuestionCount,
                studentProfileImage = studentImages, iconUrl = iconUrl, type = state, completedStudentCount = totalReview,
                languages = availableLanguages
            )
            // Only the types "continue" and "next" get a heading; a practice of any other type is
            // still added as a card, with no title above it.
            if (it.type == "continue") {
                items.add(LandingScreenTitle(resources.getString(R.string.continue_text)))
            } else if (it.type == "next") {
                items.add(LandingScreenTitle(resources.getString(R.string.next_chapter)))
            }
            items.add(chapter)
        }
        // This guard is needed because addRecentChapters adds its heading whenever data is
        // non-null, even when the chapter list is empty.
        if (hasRecentChapters) {
            addRecentChapters(continueChaptersData, items)
        }
        addSubjects(subjectsData, items)
        addOldPracticeHeader(items)
        return items
    }

    private fun addSearchHeader(items: MutableList<Any>, ) {
        items.add(
            LandingScreenSearch(
                resources.getString(R.string.study_tab_search_hint),
                viewType = 1,
            )
        )
    }

    private fun addOldPracticeHeader(items: MutableList<Any>) {
        // The key is read from remote config each time the list is built and is passed along with
        // the header item.
        val oldPracticeKey: String = RemoteConfigManager.getInstance().oldPracticeRemoveKey
        items.add(GoToOldPracticeTitleWithSubtitle(resources.getString(R.string.go_to_old_practice), oldPracticeKey))
    }

    /**
     * Also callable from outside, with parentType and examName copied onto every card; the
     * defaults fit the landing screen.
     */
    fun addSubjects(
        subjectsData: BaseResponse<SubjectsResponse>?,
        items: MutableList<Any>,
        parentType: String = "galveVan",
        examName: String = "",
    ) {
        subjectsData?.data?.let {
            // Six columns, dropping to three when there are three or fewer subjects, so 2 subjects
            // give a 3-column grid.
            var numberOfColumns = 6
            val subjects = it.subjects
            val subjectsSize: Int = subjects?.size ?: 0

            if (subjectsSize <= 3) {
                numberOfColumns = 3
            }
            // With null data or no subjects, nothing is added, not even an empty section.
            if(subjectsSize > 0) {
                var number: Int
                // Ceiling division: 14 subjects over 6 columns gives 14/6 = 2 with a remainder, so
                // batch is 3; 6 subjects give exactly 1.
                val batch = if (subjectsSize % numberOfColumns == 0) {
                    number = subjectsSize / numberOfColumns
                    number
                } else {
                    number = subjectsSize / numberOfColumns + 1
                    number
                }
                val subjectSection = ViewPagerGridParentData(batchCount = batch)
                val subjectsList = ArrayList<GridCardWithBorderData>()
                subjects?.forEach { subject ->
                    val icon = subject.properties?.logo.orEmpty()
                    val title = subject.properties?.title.orEmpty()
                    val bgColor = subject.properties?.bgColor.orEmpty()
                    val subjectGridCard = GridCardWithBorderData(
                        subjectId = subject.id,
                        title = title,
                        bgColor = bgColor,
                        logoUrl = icon,
                        numberOfColumns = numberOfColumns
                    )
                    // examName and parentType are not constructor arguments, so they are set after
                    // the card is built.
                    subjectGridCard.apply {
                        this.examName = examName
                        this.parentType = parentType
                    }
                    subjectsList.add(subjectGridCard)
                }


                // linkedMapOf keeps insertion order, so rows come out keyed 0, 1, 2 in display
                // order.
                val batchObject = linkedMapOf<Int, ArrayList<GridCardWithBorderData>>()
                var singleRowItemList = ArrayList<GridCardWithBorderData>()
                Log.d("SUBJECT0", "Repo Batch: ${batch}")
                Log.d("SUBJECT0", "subjectsArray: ${subjectsList}")
                for ((index, item) in subjectsList.withIndex()) {
                    singleRowItemList.add(item)
                    // The position becomes one-based so that a multiple of numberOfColumns marks
                    // the last card of a full row.
                    val index = index + 1
                    val xRow = index % numberOfColumns == 0
                    val lastItemInList: Boolean = index == subjectsList.size
                    // A row is closed after every full row and once more at the final card. For 14
                    // subjects in 6 columns, rows close at positions 6, 12 and 14, giving keys
                    // (6-1)/6=0, (12-1)/6=1 and (14-1)/6=2.
                    if (xRow || lastItemInList) {
                        // Row key is taken from the zero-based position of the row's last item
                        val indexFactor = (index - 1) / numberOfColumns
                        val rowItems = ArrayList<GridCardWithBorderData>()
                        // The row is copied because singleRowItemList is cleared and reused for
                        // the next row; storing it directly would leave every row empty.
                        rowItems.addAll(singleRowItemList)
                        // Only a short final row is padded. At position 14 with 6 columns, 14 % 6
                        // = 2, so 4 empty cards bring that row up to 6.
                        if (lastItemInList && !xRow) {
                            // Pad the incomplete last row with empty cards
                            val fillerCount = numberOfColumns - (index % numberOfColumns)
                            for (fillerCard in 1..fillerCount) {
                                rowItems.add(
                                    GridCardWithBorderData(
                                        isEmptyCard = true
                                    )
                                )
                            }
                        }
                        batchObject[(indexFactor)] = rowItems
                        singleRowItemList.clear()
                    }
                }
                // The flat subjects list is kept alongside the row map, unpadded and in response
                // order.
                subjectSection.subjects.addAll(subjectsList)
                if (batch > 1) {
                    for (i in 1..batch) {
                        subjectSection.subjectsBatch.add(ViewPagerGridParentData.BatchObject(batchObject))
                    }
                } else {
                    subjectSection.subjectsBatch.add(ViewPagerGridParentData.BatchObject(batchObject))
                }

                // One grid section is appended per call, after any items the caller already added.
                items.add(subjectSection)
            }

        }
    }

    fun addRecentChapters(
        continueChaptersData: BaseResponse<ContinueChapterResponse>?,
        items: MutableList<Any>,
        examName: String = "",
    ) {
        // The heading is added whenever data is non-null, even if chapters is null or empty.
        continueChaptersData?.data?.let { data ->
            items.add(LandingScreenTitle(resources.getString(R.string.practice_recent_chapters)))
            data.chapters?.forEach { chapter ->
                val subtitle = chapter.properties?.title.orEmpty()
                // Each card uses the chapter id both as its own id and as chapterId, and is always
                // marked "continue".
                SimpleCard(
                    id = chapter.id,
                    subjectId = chapter.subId,
                    title = subtitle,
                    chapterId = chapter.id,
                    subTitle = textFormatter.getChapterQuestionText(chapter),
                    type = "continue",
                ).apply {
                    // onScreen and examName are not constructor arguments, so they are set in
                    // apply before the card is added.
                    onScreen = "screen_landing"
                    this.examName = examName
                }.also {
                    items.add(it)
                }
            }
        }
    }

    /**
     * Logs the failure under "SUBJECTS0", then returns null like the other get* wrappers.
     */
    suspend fun getRecommendedLessons(request: LandingScreenRequest): BaseResponse<RecommendedLessonsResponse>? {
        return try {
            galveVanService.getRecommendedLessons(request.subjectId, request.groupId)
        } catch (e: Exception) {
            Log.d("SUBJECTS0", "getReviseLessons: ${e.message}")
            Log.d("SUBJECTS0", "getReviseLessons: ${e.localizedMessage}")
            null
        }
    }

    /**
     * A cold flow that emits one list per collection; errors from getGroups are not caught here
     * and reach the collector. flowOn moves the request and the mapping onto the IO dispatcher.
     */
    fun getGroupListData(): Flow<List<Any>> = flow {
        val response = mutableListOf<Any>()
        val groupData = galveVanService.getGroups(false, "")
        // Besides filling the list, this updates selectedGroup, and that write happens on the IO
        // dispatcher.
        addGroups(groupData, response)

        emit(response)
    }.flowOn(Dispatchers.IO)

    /**
     * Although declared suspend, this only builds the flow; the selection is posted when the flow
     * is collected, and again on each further collection.
     */
    suspend fun postUserSelectedGroup(request: SelectGroupRequest): Flow<BaseResponse<GroupResponse>> =
        flow {
            val response = galveVanService.selectStudyGroup(request)
            emit(response)
        }.flowOn(Dispatchers.IO)

    private fun addGroups(groupResponse: BaseResponse<GroupResponse>, items: MutableList<Any>) {
        // Null data or a null group list yields no items and leaves selectedGroup unchanged.
        groupResponse.data?.groups?.let { list ->
            list.forEach { group ->
                group.let {
                    val id = it.id
                    val title = it.properties?.title.orEmpty()
                    val subtitle = it.properties?.subtitle.orEmpty()
                    val isSelected = it.isSelected

                    items.add(
                        SimpleRadio(
                            id = id,
                            title = title,
                            subtitle = subtitle,
                            isSelected = isSelected
                        )
                    )
                    if (it.isSelected) {
                        selectedGroup = it
                    }
                }
            }
        }
    }

    suspend fun getLandingPageData(request: LandingScreenRequest): List<Any> {
        // All three requests run concurrently inside this scope; if one throws, the others are
        // cancelled and the exception leaves this method.
        return withContext(ioDispatcher) {
            val subjectsDeferred = async { getSubjects(request) }
            // Called on the service directly rather than through a null-returning wrapper, so
            // failures of this request propagate.
            val recentPracticeDeferred = async { galveVanService.getPracticeRecentChapter( "", request.groupId) }
            val continueChaptersDeferred = async { getContinueChapters(request) }

            // The practice response is required: a null result ends the build with an exception,
            // while null subjects or chapters only drop those sections.
            val recentPractice = recentPracticeDeferred.await() ?: throw NullPointerException()
            val subjectsData = subjectsDeferred.await()
            val continueChaptersData = continueChaptersDeferred.await()

            // Runs inside withContext, so the list is built on the IO dispatcher before returning
            // to the caller's context.
            buildLandingItems(recentPractice, subjectsData, continueChaptersData)
        }
    }

    /** The same requests as the getters above, with failures passed on to the caller. */
    suspend fun fetchRecommendedPractices(request: LandingScreenRequest): BaseResponse<RecommendedPracticeResponse> =
        galveVanService.getRecommendedPractices(groupId = request.groupId)

    /**
     * Keep skip 0 and limit 100 in step with getSubjects; otherwise the two paths return different
     * subject pages.
     */
    suspend fun fetchSubjects(request: LandingScreenRequest): BaseResponse<SubjectsResponse> =
        galveVanService.getSubjects(
            groupIds = request.groupId,
            isStudentFilter = request.isStudentFilter,
            skip = 0,
            limit = 100
        )

    suspend fun fetchContinueChapters(request: LandingScreenRequest): BaseResponse<ContinueChapterResponse> =
        galveVanService.getRecentUserChapters(
            subjectId = request.subjectId,
            groupId = request.groupId,
        )

    /**
     * Arguments are positional, subjectId then groupId, in the same order as
     * getRecommendedLessons.
     */
    suspend fun fetchRecommendedLessons(request: LandingScreenRequest): BaseResponse<RecommendedLessonsResponse> =
        galveVanService.getRecommendedLessons(request.subjectId, request.groupId)
}
