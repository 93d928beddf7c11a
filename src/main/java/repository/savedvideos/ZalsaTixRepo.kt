/*
 * Turns saved-item API responses into the rows of the saved-content screens: a landing page with a
 * subject grid and recent lessons, paged lesson lists with month headers, and single-record
 * mappers for videos, student notes, questions and articles. Requests run on ioDispatcher, and
 * lesson responses pass through buildLessonItems. That method appends to the shared items,
 * recentItems, dateTitleMap and pageIndex fields and returns the items list itself. A call with
 * offset 0 resets that state, so it must come before later pages of the same list. buildSubtitle
 * holds the per-type subtitle wording that every mapper uses.
 */
package repository.savedvideos

import android.content.res.Resources
import android.text.TextUtils

import app.network.api.SavedEntityApi

import app.course.CourseCatalog as SubjectsUtils

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SavedItemDateTitle
import com.dornerio.tbapp.models.savedItems.SavedItemSubTitle
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedArticleListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedLessonListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedLessonSubjectsResponse
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseBody
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.models.vault.savedNotes.StudentNoteForUserLibrary
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.resource_module.R

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import kotlin.math.roundToInt

/**
 * Paging state lives in fields, so calls for two different lists on one instance would mix their
 * rows and positions.
 */
class ZalsaTixRepo(
    val resources: Resources
) : BaseRepo() {

    private val zalsaTixService: SavedEntityApi = retrofit.create(SavedEntityApi::class.java)
    /**
     * Grows across pages. buildLessonItems returns this same object, so a caller's earlier result
     * also changes when the next page is built.
     */
    var items: MutableList<Any> = mutableListOf()
    /**
     * Filled with every unseen lesson record from each response, with its title already passed
     * through stripTrailingSeparator. Nothing in this class reads it back.
     */
    var recentItems: MutableList<Any> = mutableListOf()
    /**
     * Used only for its stripTrailingDelimiter on question titles.
     */
    private val questionFormatter = SavedItemsRepo()

    /**
     * Maps a date-range key to the month titles already emitted as headers for it, so a month
     * heading appears once across all pages.
     */
    var dateTitleMap: HashMap<String, MutableList<String>> = hashMapOf()
    /**
     * Running count of lesson records processed since the last offset-0 call, skipped ones
     * included. The mappers copy it into positionInList.
     */
    var pageIndex = 0
    // Lesson ids that are skipped when building the lists.
    val seenLessonIds: MutableList<String> = mutableListOf()

    private fun defaultKey() = ""

    /**
     * Note the argument order the search endpoint takes: titles, offset, limit, then the length
     * filter.
     */
    suspend fun getLessonsBySearch(
        lengthData: String,
        titles: String,
        offset: Int,
        limit: Int
    ): List<Any> = withContext(ioDispatcher) {
        // The offset argument is passed to buildLessonItems, so only a first-page search resets
        // the accumulated lists and later pages append to them.
        val searchResults = async { zalsaTixService.searchZalsaTix(titles, offset, limit, lengthData) }

        // An empty subjectParam leaves subjectsTitle blank on search rows. lengthData doubles as
        // the header key, so an empty filter produces no month headers.
        buildLessonItems(searchResults.await(), lengthData, offset, "")
    }

    suspend fun postRemoveSavedLessonId(bodyResponse: PostResponseQuestionBody): PostResponseBody = withContext(ioDispatcher) {
        // Only the first qid is sent. An empty qids list throws IndexOutOfBoundsException before
        // any request.
        val postSavedLessonId = async { zalsaTixService.removeSavedLesson(bodyResponse.qids[0]) }

        postSavedLessonId.await()
    }

    suspend fun getLessonListData(
        subjectId: String,
        dateRange: String,
        offset: Int,
        limit: Int,
        subjectTitle: String,
        screenComingFrom: String,
    ): List<Any> = withContext(ioDispatcher) {
        // subjectTitle filters the request. The dateRange string is sent to the API and also keys
        // the month headers.
        val lessonList = async { zalsaTixService.getZalsaTixList(dateRange, offset, limit, subjectTitle, defaultKey()) }

        // screenComingFrom is what ends up in each row's subjectsTitle.
        buildLessonItems(lessonList.await(), dateRange, offset, screenComingFrom)
    }

    /**
     * Methods for Home screen Repo
     */

    suspend fun getLandingPageData(): List<Any> = withContext(ioDispatcher) {

        // Both requests start before either is awaited, so the subjects call and the recent-list
        // call overlap.
        val subjects = async { zalsaTixService.getZalsaTixSubjects() }
        val recentZalsaTix = async {
            // Fetches the first ten saved lessons with no date or subject filter.
            zalsaTixService.getZalsaTixList("", 0, 10, "", defaultKey())
        }

        return@withContext buildLandingItems(
            subjects.await(),
            recentZalsaTix.await()
        )
    }



    /**
     * The local items list shadows the field. The recent rows come from the shared field list,
     * which buildLessonItems resets because offset is 0, and are then copied in.
     */
    private fun buildLandingItems(
        subjectList: SavedLessonSubjectsResponse,
        recentZalsaTix: BaseResponse<SavedEntityData>
    ): MutableList<Any> {

        val items = mutableListOf<Any>()

        val subjectParent = SubjectGridParent()

        val subjectListItems = mutableListOf<SubjectGridItem>()

        subjectList.data?.subjects?.forEach {
            subjectListItems.add(
                SubjectGridItem(
                    it.id ?: "",
                    it.title ?: "",
                    formatLessonCount(it.count),
                    "Lesson",
                    it.count
                )
            )
        }

        subjectParent.subjectList = subjectListItems

        // The grid row is added only when at least one subject came back, so an empty or null
        // response leaves the page without it.
        if (!subjectParent.subjectList.isNullOrEmpty()) {
            items.add(subjectParent)
        }


        val recentZalsaTixList = recentZalsaTix.data?.zalsaTix

        // The header and rows appear together or not at all. An empty recent list adds neither.
        if (!recentZalsaTixList.isNullOrEmpty()) {
            val recentSavedHeaderTitle = resources.getString(R.string.recently_saved)
            items.add(DefaultPageTitle(recentSavedHeaderTitle))
            // An empty range key means no month headers inside the recent section.
            items.addAll(buildLessonItems(recentZalsaTix, "", 0, ""))
        }

        return items
    }
    // Converts The Subject Formatted Lesson Count To A Readable Format
    fun formatLessonCount(lessonCount: Int?): String {

        // Null and zero or negative counts both give an empty label. For example, 1 gives "1" plus
        // space_lesson, and 5 gives "5" plus space_lessons.
        if (lessonCount == null) {
            return ""
        }

        return if (lessonCount > 0) {

           "$lessonCount" + if (lessonCount > 1) resources.getString(R.string.space_lessons) else resources.getString(R.string.space_lesson)

        } else {

            ""
        }
    }

    private fun buildLessonItems(
        lesson: BaseResponse<SavedEntityData>,
        dateRangeList: String,
        offset: Int,
        subjectParam: String
    ): MutableList<Any> {
        // Reset accumulators on a first-page fetch.
        if (offset == 0) {
            // The key is kept but its month list is emptied. That sends the first lesson down the
            // second header branch, so headers are re-emitted for a fresh first page.
            if (dateTitleMap.containsKey(dateRangeList)) {
                dateTitleMap[dateRangeList] = mutableListOf()
            }
            items = mutableListOf()
            recentItems = mutableListOf()
            pageIndex = 0
        }

        // This loop runs before the row-building loop and mutates the same record objects, so the
        // rows below see titles already stripped of a trailing "| ".
        lesson.data?.zalsaTix?.forEach { recentItem ->
            if (recentItem.id !in seenLessonIds) {
                recentItem.title?.let { recentItem.title = stripTrailingSeparator(it) }
                recentItems.add(recentItem)
            }
        }

        // Keeps the last parsed month title when a lesson has no saved date.
        var date = ""

        lesson.data?.zalsaTix?.forEach { lessonData ->

            pageIndex += 1

            // pageIndex has already been incremented, so a skipped id still takes up a position
            // number.
            if (lessonData.id in seenLessonIds) {
                return@forEach
            }

            // Unparseable dates fall back to an empty title.
            lessonData.savedOn?.let {
                date = try {
                    AppUtils.formatLocalDate(AppUtils.parseServerTime(it), "MMM yyyy")
                } catch (e: Exception) { "" }
            }


            // Entered only the first time a non-empty range key is seen. Each later lesson takes
            // the else-if branch, where the !! lookup only runs once the key exists.
            if (!dateTitleMap.containsKey(dateRangeList) && dateRangeList.isNotEmpty()) {

                val dateTitleList = mutableListOf<String>()
                dateTitleMap[dateRangeList] = dateTitleList

                items.add(
                        SavedItemDateTitle(
                                dateRangeList = date
                        )
                )

                dateTitleList.add(date)


            }else if (dateRangeList.isNotEmpty() && !dateTitleMap[dateRangeList]!!.contains(date)) {

                // Trace: three lessons dated in month A, A, then B under range "x". A header is
                // added for A, the second A is skipped because "x" already lists A, and a header
                // is added for B, giving header, row, row, header, row.
                val dateTitleList = dateTitleMap[dateRangeList]!!

                items.add(
                        SavedItemDateTitle(
                                dateRangeList = date
                        )
                )

                dateTitleList.add(date)

                dateTitleMap[dateRangeList] = dateTitleList
            }

            // Bundles the record for buildSubtitle's "Lesson" branch, which reads progress and
            // parentDetails.
            val subtitle = SavedItemSubTitle(
                    type = "Lesson",
                    savedLessonListData = lessonData,
                    progress = lessonData.progress,
                    parentDetails = lessonData.parentDetails
            )

            val conceptsIds = mutableListOf<String>()

            lessonData.globalConcepts?.forEach {it.s?.id?.let { id -> conceptsIds.add(id) }}

            // When a lesson has no concept ids, the range key is stored as its only concept id,
            // whereas toSavedLessonItem stores an empty list in that case.
            items.add(SavedItemData(
                    id = lessonData.id ?: "",
                    parentId = lessonData.parentDetails?.id ?: "",
                    title = AppUtils.stripTrailingBreaks(lessonData.title),
                    subtitle = buildSubtitle(subtitle),
                    conceptIds = if (conceptsIds.size > 0) conceptsIds else arrayListOf(dateRangeList),
                    subjectsTitle = subjectParam,
                    positionInList = pageIndex,
                    type = "Lesson",
                    cardUpperCase = lessonData.parentDetails?.type ?: ""
            )
            )
        }

        return items
    }

    fun buildSubtitle(savedItemSubTitle: SavedItemSubTitle): String {

        return when (savedItemSubTitle.type) {

            "Video" -> {

                val duration = savedItemSubTitle.savedVideoListData?.duration ?: 0
                // Zero or missing duration gives no minutes text. Otherwise nanosToMinutes
                // converts the duration and " Mins" is appended.
                val durationInMin = if (duration == 0.toLong()) {
                    ""
                } else {
                    DateFormatting.nanosToMinutes(duration).toString() + " Mins"
                }
                val classOrTestSeries = savedItemSubTitle.parentDetails?.title ?: ""

                // The two parts are joined with " | " only when both are present, so neither side
                // is left with a dangling separator.
                when {
                    classOrTestSeries.isEmpty() -> durationInMin
                    durationInMin.isEmpty() -> classOrTestSeries
                    else -> "$durationInMin | $classOrTestSeries"
                }

            }

            "Lesson" -> {

                // Missing progress counts as 0 activities. The parent title follows " | " even
                // when it is empty.
                val rawActivityCount = savedItemSubTitle.progress?.totalModules ?: 0
                val activityCount: Int = rawActivityCount
                val classOrTestSeries = savedItemSubTitle.parentDetails?.title ?: ""

                "$activityCount${resources.getString(R.string.space_activities)} | $classOrTestSeries"

            }

            "savedQuestion" -> {

                // The question subtitle is just its title with the trailing delimiter removed.
                val title = questionFormatter.stripTrailingDelimiter(savedItemSubTitle.savedQuestionListData?.title ?: "")

                title
            }

            "studentNotes" -> {
                 val className = savedItemSubTitle.studentNote?.className
                 // A non-empty class name wins. Otherwise the parent type picks one of two fixed
                 // labels, and any other type gives an empty string.
                 if (className.isNullOrEmpty()) {
                    if (savedItemSubTitle.studentNote?.parentType == "galveVan") {
                       "Study Section Videos"
                     } else if (savedItemSubTitle.studentNote?.parentType == "masterClassSeries") {
                        "Master Class Series Videos"
                      } else ""
                  } else {
                    savedItemSubTitle.studentNote?.className ?:""
                 }
            }

            else -> {
                ""
            }
        }

    }

    /**
     * Maps one lesson record without touching the header or list state. positionInList is whatever
     * pageIndex the last buildLessonItems left.
     */
    fun toSavedLessonItem(savedLessonListData: SavedLessonListData?, subjectName: String = ""): SavedItemData? {

        if (savedLessonListData == null) {
            return null
        }

        val subtitle = SavedItemSubTitle(
                type = "Lesson",
                savedLessonListData = savedLessonListData,
                progress = savedLessonListData.progress,
                parentDetails = savedLessonListData.parentDetails
        )
        val conceptsIds = ArrayList<String>()
        savedLessonListData.globalConcepts?.forEach {
            it.s?.id?.let { id ->
                conceptsIds.add(id)
            }
        }

        return SavedItemData(
            id = savedLessonListData.id ?: "",
            parentId = savedLessonListData.parentDetails?.id ?: "",
            title = AppUtils.stripTrailingBreaks(savedLessonListData.title),
            subtitle = buildSubtitle(subtitle),
            conceptIds = conceptsIds,
            subjectsTitle = subjectName,
            positionInList = pageIndex,
            type = "Lesson",
            cardUpperCase = savedLessonListData.parentDetails?.type ?: ""
        )
    }

    /**
     * Methods for Dedicated tab
     */
    fun toSavedVideoItem(savedVideoListData: SavedEntityListData?, subjectName: String = ""): SavedItemData? {

        // A null record gives null, so callers can mapNotNull over a list.
        if (savedVideoListData == null) {
            return null
        }

        // A record without a type is treated as "Video", which picks the duration branch of
        // buildSubtitle. A typed record is routed by its own type.
        val type = savedVideoListData.type ?: "Video"
        val progress = savedVideoListData.progress

        val subtitle = SavedItemSubTitle(
                type = type,
                savedVideoListData = savedVideoListData,
                progress = progress,
                parentDetails = savedVideoListData.parentDetails
        )
        val conceptID = ArrayList<String>()
        savedVideoListData.globalConcepts?.forEach {
            it.s?.id?.let { id ->
                conceptID.add(id)
            }
        }

        // parentDetails.lessonId becomes classOrTestSeriesID, and the raw duration is kept
        // alongside the formatted subtitle.
        return SavedItemData(
            id = savedVideoListData.id ?: "",
            parentId = savedVideoListData.parentDetails?.id ?: "",
            title = AppUtils.stripTrailingBreaks(savedVideoListData.title),
            conceptIds = conceptID,
            subjectsTitle = subjectName,
            positionInList = pageIndex,
            type = savedVideoListData.type ?: "Video",
            cardUpperCase = savedVideoListData.parentDetails?.type ?: "",
            classOrTestSeriesID = savedVideoListData.parentDetails?.lessonId ?: "",
            videoDuration = savedVideoListData.duration,
            subtitle = buildSubtitle(savedItemSubTitle = subtitle)
        )
    }
    /**
     * Methods for Student Note
     */
    fun toSavedStudentNoteItem(studentNote: StudentNoteForUserLibrary?, subjectName: String = ""): SavedItemData? {

        // Notes carry no concept ids, and their parentType is used directly as the card label.
        if (studentNote == null) {
            return null
        }

        val subtitle = SavedItemSubTitle(
                type = "studentNotes",
                studentNote = studentNote
        )

        return SavedItemData(
            id = studentNote.entityId ?: "",
            parentId = studentNote.parentId ?: "",
            title = studentNote.entityName ?: "",
            subtitle = buildSubtitle(subtitle),
            conceptIds = ArrayList<String>(),
            subjectsTitle = subjectName,
            positionInList = pageIndex,
            type = "studentNotes",
            cardUpperCase = studentNote.parentType,
            classOrTestSeriesID = studentNote.lessonId
        )
    }
    /**
     * Methods for saved questions listing
     */

        fun toSavedQuestionData(item: SavedQuestionListData?, subjectName: String = ""): SavedSubjectQuestionData? {

            // Questions map to SavedSubjectQuestionData positionally: body text, stripped title,
            // qid, concepts, subject, a position fixed at 0, and the source record.
            if (item == null) return null
            val subtitle = SavedItemSubTitle(
                type = "savedQuestion",
                savedQuestionListData = item
            )

            val conceptsIds: ArrayList<String> = ArrayList()
            item.globalConcepts?.forEach {
                it.s?.id?.let { id ->
                    conceptsIds.add(id)
                }
            }

            return SavedSubjectQuestionData(
                    AppUtils.stripTrailingBreaks(item.data?.value ?: ""),
                    questionFormatter.stripTrailingDelimiter(item.title ?: ""),
                    item.qid ?: "",
                    conceptsIds,
                    subjectName,
                    0,
                    item
            )
        }

    /**
     * Methods for saved articles listing on the Saved landing page.
     */
    fun toSavedArticleItem(item: SavedArticleListData?, @Suppress("UNUSED_PARAMETER") subjectName: String = ""): SavedItemData? {

        // Only the first category is read. An article with no categories gets empty id and name,
        // and its subtitle is just the read time.
        if (item == null) return null

        var categoryId = ""
        var categoryName = ""

        // Prefer the mapped category name for the first category.
        item.terms?.categories?.let {
            if (it.isNotEmpty()) {
                categoryId = it[0].ttId ?: ""
                // The local name table is tried first. The API-supplied name is used only when the
                // table has no entry or maps to an empty name.
                categoryName = SubjectsUtils.categoryNames[categoryId] ?: ""
                // Fall back to the category name from the API
                if (TextUtils.isEmpty(categoryName)) {
                    categoryName = it[0].name ?: ""
                }
            }
        }

        // Read time in minutes at 200 words per minute.
        val readTimeDaily = item.wordCount?.let {
            (it.toFloat() / 200).roundToInt().toString()
        } ?: ""

        // Example: 450 words gives 2.25, which rounds to 2. 500 words gives 2.5, which roundToInt
        // rounds up to 3, so the subtitle reads "3", the mins string, then " | " and the category.
        val subtitle = if (readTimeDaily.isEmpty()) {
            "$categoryName"
        } else {
            readTimeDaily + " " + resources.getString(R.string.mins) + " | $categoryName"
        }

        // apply is inline, so the return inside it returns the built item from toSavedArticleItem
        // itself. The category id fills both category fields.
        item.apply {
            val data = SavedItemData(
                id = id ?: "",
                title = AppUtils.stripTrailingBreaks(title),
                subtitle = subtitle,
                isDaily = true,
                type = entityType.orEmpty(),
                savedArticleCategoryId = categoryId,
                savedArticleContent = content ?: "",
                savedArticleWordCount = wordCount ?: "",
                savedArticleDate = date ?: "",
                savedArticleText = "4",
                savedArticleCategory = categoryId,
                savedArticleHumanReadableCategoryName = categoryName,
                savedArticleUrl = slug ?: ""

            )
            return data
        }

    }

    // Removes a trailing "| " from titles longer than two characters.
    fun stripTrailingSeparator(source: String): String {
        // "ab| " becomes "ab", while a bare "| " is left as it is because its length is not above
        // two.
        if (source.length > 2 && source.endsWith("| ")) {
            return source.substring(0, source.length - 2)
        }
        return source
    }
}
