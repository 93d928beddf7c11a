/*
 * Fetches a chapter's sections, lessons, notes, practices and attempted lessons from the network
 * and flattens them into ordered lists of card objects for the chapter page tabs. It also turns
 * chapter, lesson and note counts into progress percentages and count labels. Each public tab
 * loader switches to ioDispatcher, awaits one service call, then hands the response to a build
 * method. The section-based build methods clear one of three topic lists, refill it with section
 * titles and their positions in the returned list, and the topic getters read those lists
 * afterwards. So topic results reflect only the latest load of each tab on this instance.
 */
package app.galvevan.chapter

import android.content.res.Resources
import android.util.Log
import app.network.api.NonCourseEntityService as EntityService
import app.network.api.GalveVanApi as GalveVanService
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.HorizontalCard
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.ScreenTitle2
import com.dornerio.tbapp.models.galveVan.components.SingleLineCard
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.request.SectionRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.Chapter
import com.dornerio.tbapp.models.galveVan.response.ChapterResponse
import com.dornerio.tbapp.models.galveVan.response.Lesson
import com.dornerio.tbapp.models.galveVan.response.LessonListResponse
import com.dornerio.tbapp.models.galveVan.response.Note
import com.dornerio.tbapp.models.galveVan.response.Practice
import com.dornerio.tbapp.models.galveVan.response.SectionDetailsResponse
import com.dornerio.tbapp.models.galveVan.response.SectionResponse
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Resources is used only to look up display strings in the text helpers. retrofit and ioDispatcher
 * are inherited from BaseRepo and are not declared here.
 */
class ChapterRepository(val resources: Resources) : BaseRepo() {
    /**
     * Both service proxies are created once per repository instance and reused by every call.
     */
    private val galveVanService: GalveVanService = retrofit.create(GalveVanService::class.java)
    private val entityService: EntityService = retrofit.create(EntityService::class.java)

    /**
     * Lists
     */
    private var lessonTopics: ArrayList<Topic> = ArrayList()
    /**
     * Filled by addSectionNotes and cleared at the start of buildNoteItems, so it always describes
     * the most recent notes tab load.
     */
    private var noteTopics: ArrayList<Topic> = ArrayList()
    /**
     * Filled inside buildPracticeItems through getPracticeTopicList, which returns this same list,
     * and cleared at the start of each practice build.
     */
    private var practiceTopics: ArrayList<Topic> = ArrayList()

    /**
     * Page Lessons Tab
     */
    suspend fun getChapterPageLessonsTabData(
        sectionRequest: SectionRequest, chapterTitle: String
    ): List<Any> {
        // The async block is awaited at once, so the service call finishes before the list is
        // built. An exception from the service surfaces through await and escapes this function.
        return withContext(ioDispatcher) {
            val sectionResponseDeferred = async {
                getSectionResponse(sectionRequest)
            }
            val sectionResponse = sectionResponseDeferred.await()
            buildSectionItems(sectionResponse, chapterTitle)
        }
    }

    /**
     * Passes the five request fields positionally in this exact order, so the service signature
     * must keep the same parameter order.
     */
    private suspend fun getSectionResponse(sectionRequest: SectionRequest): BaseResponse<SectionResponse> {
        return galveVanService.getSections(
            sectionRequest.subjectId,
            sectionRequest.chapterId,
            sectionRequest.isStudentFilter,
            sectionRequest.skip,
            sectionRequest.limit
        )
    }

    /**
     * Same argument shape as getSectionResponse but hits the practice endpoint. Only the practice
     * tab loader uses it.
     */
    private suspend fun getPracticeSectionResponse(sectionRequest: SectionRequest): BaseResponse<SectionResponse> {
        return galveVanService.getPracticeSections(
            sectionRequest.subjectId,
            sectionRequest.chapterId,
            sectionRequest.isStudentFilter,
            sectionRequest.skip,
            sectionRequest.limit
        )
    }

    /**
     * Appends one title row and the lesson cards for each section with lessons, and records a
     * Topic whose position is that section's first row in listData. Example: two titled sections
     * with 3 and 2 lessons give title at 0, lessons 1 to 3, then title at 4, and topics at 0 and
     * 4. Sections without lessons add nothing and do not advance index.
     */
    private fun addSectionLessons(
        sectionResponse: BaseResponse<SectionResponse>,
        listData: MutableList<Any>,
        chapterTitle: String
    ) {
        val data = sectionResponse.data
        // sectionCount counts every section, including ones with no lessons, so one lesson section
        // plus one empty section still gets a title row.
        val sectionCount = data?.sections?.size ?: 0
        if (data?.sections != null && sectionCount > 0) {
            data.sections?.let { sections ->
                var index = 0
                for (section in sections) {
                    val lessonCount = section.lessons?.size ?: 0
                    if (lessonCount > 0) {
                        var sectionTitle = ""
                        // With a single section, no title row and no Topic are produced, and every
                        // card gets an empty className.
                        if (sectionCount > 1) {
                            section.properties?.let {
                                sectionTitle = it.title ?: ""
                                val chapterTopicCard = LandingScreenTitle(sectionTitle)
                                listData.add(chapterTopicCard)
                            }
                            // A Topic is added even when properties is null. In that case its name
                            // is empty and its position points at the section's first lesson card,
                            // because no title row was added.
                            val topic = Topic(name = sectionTitle, position = index)
                            lessonTopics.add(topic)
                        }
                        Log.d("ChapterRepository", "$index = $sectionTitle")

                        section.lessons?.let {
                            for (lesson in it) {
                                val card =
                                    getVerticalLessonCard(
                                        lesson,
                                        action = "AllChapters"
                                    )

                                // className carries the section title, which stays empty when the
                                // response has only one section.
                                card?.run {
                                    className = sectionTitle
                                    examName = chapterTitle
                                    listData.add(this)
                                }

                                Log.d("ChapterRepository", "$index = ${card?.title}")
                            }
                        }
                        // One extra position per section when a title row was added
                        index += lessonCount + (if (sectionCount > 1 && section.properties != null) 1 else 0)
                    }
                }
            }
        }
    }
    /**
     * Mirrors addSectionLessons for notes, using the same title-row and topic-position rules. A
     * null response or null data adds nothing. isSuper is copied onto every note card.
     */
    private fun addSectionNotes(
        sectionResponse: BaseResponse<SectionResponse>?,
        listData: MutableList<Any>,
        examName: String,
        isSuper: Boolean
    ) {
        sectionResponse?.data?.let {
            val sectionCount = it.sections?.size ?: 0
            if (it.sections != null && sectionCount > 0) {
                it.sections?.let { sections ->
                    var index = 0
                    for (section in sections) {
                        val notesCount = section.notes?.size ?: 0
                        if (notesCount > 0) {
                            var sectionTitle = ""
                            if (sectionCount > 1) {
                                section.properties?.let {
                                    sectionTitle = it.title ?: ""
                                    val chapterTopicCard = LandingScreenTitle(sectionTitle)
                                    listData.add(chapterTopicCard)
                                }
                                val topic = Topic(name = sectionTitle, position = index)
                                noteTopics.add(topic)
                            }

                            // getStudyNoteCard returns null only for a null note, and such entries
                            // are skipped without changing the index arithmetic below.
                            section.notes?.forEach { note ->
                                val noteCard =
                                    getStudyNoteCard(note, action = "AllChapters", examName = examName)

                                noteCard?.run {
                                    this.className = sectionTitle
                                    this.isSuper = isSuper
                                    listData.add(this)
                                }
                            }

                            // One extra position per section when a title row was added
                            index += notesCount + (if (sectionCount > 1 && section.properties != null) 1 else 0)
                        }
                    }
                }
            }
        }
    }
    /**
     * Lists attempted lessons, grouped under date headers only when they span more than one
     * formatted attempt date. It returns early, adding nothing, when the lesson list is null or
     * empty.
     */
    private fun addAttemptedLessons(
        attemptedLessonsResponse: BaseResponse<LessonListResponse>,
        listData: MutableList<Any>
    ) {
        attemptedLessonsResponse.data?.let { data ->
            if (data.lessons.isNullOrEmpty()) return

            val userLessonDataList: ArrayList<Lesson> = ArrayList()

            // Used only for its side effect: it writes the formatted date onto each lesson object
            // in the response, and the mapped list is discarded.
            data.lessons?.map { userLesson ->
                userLesson.attemptDateString =
                    AppUtils.formatDayMonthYear(AppUtils.parseServerTime(userLesson.attemptDate))
            }

            // Copies the lessons so grouping iterates a separate list. The Lesson objects
            // themselves are shared with the response.
            data.lessons?.let { lessonList -> userLessonDataList.addAll(lessonList) }

            val groupedItemsArray: MutableMap<String?, ArrayList<Lesson>> =
                mutableMapOf()

            // Group lessons by their attempt date, keeping first-seen order
            for (item: Lesson in userLessonDataList) {
                val date =
                    item.attemptDateString

                // mutableMapOf keeps insertion order, so groups appear in the order each date is
                // first seen, not sorted by date.
                groupedItemsArray.getOrPut(date) { ArrayList() }.add(item)
            }
            Log.d("SPEED", "addAttemptedLessonsToList: DATALIST $groupedItemsArray")

            // With one group, no header is added and cards follow the original response order.
            if (groupedItemsArray.size == 1) {
                data.lessons?.forEach { lesson ->
                    val card = getVerticalLessonCard(
                        lesson,
                        action = "viewAllCompleted"
                    )

                    card?.run {
                        listData.add(this)
                    }
                }
            } else {
                for (entry in groupedItemsArray.entries) {
                    val date = entry.key
                    // A lesson whose formatted date is null ends up under a header with an empty
                    // title.
                    val screenTitleView = ScreenTitle2(date ?: "")
                    listData.add(screenTitleView)
                    Log.d("SPEED", "addAttemptedLessonsToList: ITEM $entry")

                    for (lesson in entry.value) {
                        val card = getVerticalLessonCard(
                            lesson,
                            action = "viewAllCompleted"
                        )

                        card?.run {
                            listData.add(this)
                        }
                    }
                }
            }
        }
    }
    /**
     * Unlike the section builders, this touches no topic list.
     */
    private fun buildLessonListItems(attemptedLessonsResponse: BaseResponse<LessonListResponse>): List<Any> {
        val listData = ArrayList<Any>()
        addAttemptedLessons(attemptedLessonsResponse, listData)
        return listData
    }
    /**
     * Clearing first keeps topics from earlier loads from piling up. It must happen before
     * addSectionLessons appends.
     */
    private fun buildSectionItems(
        sectionResponse: BaseResponse<SectionResponse>,
        chapterTitle: String
    ): List<Any> {
        lessonTopics.clear()
        val listData = ArrayList<Any>()
        addSectionLessons(sectionResponse, listData, chapterTitle)
        return listData
    }
    /**
     * Unlike lessons and notes, a title row and Topic are added for every section that has
     * practices and properties, even when there is only one section. Here index counts every row
     * added, so it always equals the next position in listData.
     */
    private fun buildPracticeItems(
        sectionResponse: BaseResponse<SectionResponse>,
        showAnalysisPage: Boolean
    ): List<Any> {
        practiceTopics.clear()
        val listData = ArrayList<Any>()
        var index = 0
        sectionResponse.data?.let { data ->
            data.sections?.let { sections ->
                for (section in sections) {
                    // Sections with no practices are skipped entirely, with no title and no Topic.
                    if ((section.practices?.size ?: 0) > 0) {
                        section.properties?.let {
                            val chapterTopicCard = LandingScreenTitle(it.title)
                            listData.add(chapterTopicCard)
                            // getPracticeTopicList returns practiceTopics itself, so this appends
                            // to the list cleared above.
                            getPracticeTopicList().add(Topic(name = it.title, position = index))
                            index++
                        }

                        // Example: section A with 2 practices gives title 0 and cards 1 and 2.
                        // Section B then starts with its title at 3, and its topic position is 3.
                        section.practices?.let { practiceList ->
                            for (practice in practiceList) {

                                val practiceCard =
                                    ChapterPracticeCard(
                                        id = practice.id,
                                        sectionId = section.id,
                                        sectionTitle = practice.sectionTitle ?: "",
                                        title = practice.title ?: "",
                                        chapterTitle = practice.chapterTitle,
                                        subTitle = getPracticeQuestionText(practice),
                                        accuracy = "${practice.accuracy}",
                                        speed = practice.speed,
                                        totalProgress = practice.quesCount,
                                        progress = practice.completedQuestionsCount,
                                        accuracyStage = practice.accuracyStage,
                                        speedStage = practice.speedStage,
                                        studentProfileImage = practice.studentImages,
                                        iconUrl = "${practice.iconUrl}",
                                        completedStudentCount = practice.completedStudentCount ?: 0,
                                        feedback = practice.description ?: "",
                                        showFeedback = false,
                                        chapterId = practice.chapterId ?: "",
                                        isSuper = showAnalysisPage,
                                        languages = practice.languages,
                                    )

                                // topicIndex is the card's own position in listData, taken before
                                // index is incremented.
                                practiceCard.topicIndex = index
                                listData.add(practiceCard)
                                index++
                            }
                        }
                    }
                }
            }
        }
        return listData
    }
    /**
     * Clears note topics before addSectionNotes refills them. A null response leaves the topics
     * empty and returns an empty list.
     */
    private fun buildNoteItems(
        sectionResponse: BaseResponse<SectionResponse>?,
        examName: String,
        isSuper: Boolean
    ): List<Any> {
        noteTopics.clear()
        val listData = ArrayList<Any>()
        addSectionNotes(sectionResponse, listData, examName, isSuper)
        return listData
    }
    /**
     * Page Practice Tab
     */
    suspend fun getChapterPagePracticeTabData(
        sectionRequest: SectionRequest,
        showAnalysisPage: Boolean
    ): List<Any> {
        // Same await-then-build sequence as the lessons tab, but via the practice endpoint and
        // buildPracticeItems.
        return withContext(ioDispatcher) {
            val sectionResponseDeferred = async {
                getPracticeSectionResponse(sectionRequest)
            }
            val sectionResponse = sectionResponseDeferred.await()
            buildPracticeItems(sectionResponse, showAnalysisPage)
        }
    }

    /**
     * Page Notes Tab
     */
    suspend fun getChapterPageDrariRoTabData(
        sectionRequest: SectionRequest,
        examName: String,
        isSuper: Boolean
    ): List<Any> {
        // The notes endpoint is wrapped in safeAsync instead of async. buildNoteItems accepts a
        // null response and then returns an empty list.
        return withContext(ioDispatcher) {
            val sectionResponseDeferred = safeAsync {
                galveVanService.getSectionWiseNotes(
                    sectionRequest.subjectId,
                    sectionRequest.chapterId,
                    sectionRequest.isStudentFilter,
                    sectionRequest.skip,
                    sectionRequest.limit
                )
            }
            val sectionResponse = sectionResponseDeferred.await()
            buildNoteItems(sectionResponse, examName, isSuper)
        }
    }
    /**
     * Returns the service response as is, with no card building and no topic state.
     */
    suspend fun getSectionDetails(sectionId: String): BaseResponse<SectionDetailsResponse> {
        return withContext(ioDispatcher) {
            val sectionDetailsDeferred = async {
                return@async galveVanService.getSectionDetails(sectionId)
            }
            val sectionDetailsResponse = sectionDetailsDeferred.await()
            sectionDetailsResponse
        }
    }
    /**
     * Lesson Viewall
     */
    suspend fun getAttemptedLessons(): List<Any> {
        // Produces the attempted-lessons list. No topic list is touched.
        return withContext(ioDispatcher) {
            val attemptedLessonsResponseDeferred = async {
                galveVanService.getAttemptedLessons()
            }
            val attemptedLessonsResponse = attemptedLessonsResponseDeferred.await()
            buildLessonListItems(attemptedLessonsResponse)
        }
    }

    /**
     * Chapter
     */
    suspend fun getChapter(subjectId: String, chapterId: String): BaseResponse<ChapterResponse> {
        // Returns the raw chapter response. The text and percent helpers below take a Chapter
        // drawn from such data.
        return withContext(ioDispatcher) {
            val chapterDeferred = async {
                return@async galveVanService.getChapter(subjectId, chapterId)
            }
            chapterDeferred.await()
        }
    }

    /**
     * Produces one SingleLineCard per visible note topic, carrying the topic's position so a tap
     * can map to a row in the notes list.
     */
    fun getNoteTopicCards(): List<Any> {
        val cards = ArrayList<Any>()

        getVisibleNoteTopics().forEach { topic ->
            cards.add(
                SingleLineCard(
                    cardId = topic.id,
                    cardTitle = topic.name,
                    position = topic.position
                )
            )
        }

        return cards
    }
    /**
     * A single topic is hidden. When more than one exists, the internal list itself is returned,
     * so changes by the caller alter repository state.
     */
    fun getVisibleNoteTopics(): ArrayList<Topic> {
        return if (noteTopics.size > 1) noteTopics else arrayListOf()
    }

    /**
     * Same mapping as getNoteTopicCards, applied to lesson topics.
     */
    fun getLessonTopicCards(): List<Any> {
        val cards = ArrayList<Any>()

        getVisibleLessonTopics().forEach { topic ->
            cards.add(
                SingleLineCard(
                    cardId = topic.id,
                    cardTitle = topic.name,
                    position = topic.position
                )
            )
        }

        return cards
    }
    /**
     * Shows topics only when there are two or more, returning the internal list in that case.
     */
    fun getVisibleLessonTopics(): ArrayList<Topic> {
        return if (lessonTopics.size > 1) lessonTopics else arrayListOf()
    }
    /**
     * Same mapping as getNoteTopicCards, applied to practice topics.
     */
    fun getPracticeTopicCards(): List<Any> {
        val cards = ArrayList<Any>()

        getVisiblePracticeTopics().forEach { topic ->
            cards.add(
                SingleLineCard(
                    cardId = topic.id,
                    cardTitle = topic.name,
                    position = topic.position
                )
            )
        }

        return cards
    }
    /**
     * A single practice section yields no topic cards even though buildPracticeItems still
     * recorded one Topic for it.
     */
    fun getVisiblePracticeTopics(): ArrayList<Topic> {
        return if (practiceTopics.size > 1) practiceTopics else arrayListOf()
    }
    /**
     * Returns the live list, not a copy. buildPracticeItems depends on this to append topics.
     */
    fun getPracticeTopicList(): ArrayList<Topic> {
        return practiceTopics
    }

    /**
     * Picks the count pair by screen and rounds the completed share to a whole percent. Example: 3
     * of 7 gives 42.86, which rounds to 43. An unknown screen, a zero total or a null meta returns
     * 0.
     */
    fun getCompletionPercent(chapter: Chapter?, screen: String): Int {
        var percent = 0
        if (chapter == null || chapter.meta == null) return percent

        val lessonCount: Int = chapter.meta?.lessonCount ?: 0
        val completedLessonCount: Int = chapter.summary?.completedLessonCount ?: 0

        val pdfCount: Int = chapter.meta?.drariRoCount ?: 0
        val questionCount: Int = chapter.meta?.questionCount ?: 0

        val completedQuestionCount: Int = chapter.summary?.completedQuestionCount ?: 0
        val completedPdfCount: Int = chapter.summary?.completedDrariRoCount ?: 0

        if (screen == "drariRo") {
            percent = if (pdfCount != 0) {
                (completedPdfCount.toFloat() / pdfCount * 100).roundToInt()
            } else 0
        } else if (screen == "lesson") {
            percent = if (lessonCount != 0) {
                (completedLessonCount.toFloat() / lessonCount * 100).roundToInt()
            } else 0
        } else if (screen == "practice") {
            percent = if (questionCount != 0) {
                (completedQuestionCount.toFloat() / questionCount * 100).roundToInt()
            } else 0
        }


        return percent
    }

    /**
     * Example: 5 of 20 completed gives "5/20 " plus the label, and 0 completed gives "20 " plus
     * the label. It returns an empty string when there are no questions or meta is null.
     */
    fun getChapterQuestionText(chapter: Chapter?): String {
        var text = ""

        if (chapter == null || chapter.meta == null) return text

        val lessonCount: Int = chapter.meta?.lessonCount ?: 0
        val completedLessonCount: Int = chapter.summary?.completedLessonCount ?: 0

        val questionCount: Int = chapter.meta?.questionCount ?: 0
        val completedQuestionCount: Int = chapter.summary?.completedQuestionCount ?: 0

        val practiceQuestion =
            resources.getString(R.string.practice_question)

        if (questionCount > 0) {
            text = "$completedQuestionCount/$questionCount $practiceQuestion"
            if (completedQuestionCount == 0) {
                text = "$questionCount $practiceQuestion"
            }
        }

        return text
    }

    /**
     * Unlike getChapterQuestionText, there is no zero-total guard, so no questions yields "0 "
     * plus the label. A null meta or summary counts as zero.
     */
    fun getQuestionProgressText(chapter: Chapter): String {
        var text = ""
        val questionCount = chapter.meta?.questionCount ?: 0
        val completedQuestionCount = chapter.summary?.completedQuestionCount ?: 0
        val practiceQuestion = resources.getString(R.string.practice_question)
        if (completedQuestionCount > 0)
            text = "$completedQuestionCount/$questionCount $practiceQuestion"
        else
            text = "$questionCount $practiceQuestion"
        return text
    }

    /**
     * Same pattern as getQuestionProgressText, using the drariRo counts and the pdfs_title string.
     */
    fun getDrariRoProgressText(chapter: Chapter): String {
        var text = ""
        val drariRoCount = chapter.meta?.drariRoCount ?: 0
        val completedDrariRoCount = chapter.summary?.completedDrariRoCount ?: 0
        val textDrariRo = resources.getString(R.string.pdfs_title)
        if (completedDrariRoCount > 0)
            text = "$completedDrariRoCount/$drariRoCount $textDrariRo"
        else
            text = "$drariRoCount $textDrariRo"
        return text
    }

    /**
     * The lesson branch appends its label with no separator, while the drariRo and practice
     * branches insert a space. Zero lessons or PDFs still produce "0 ..." text, but practice text
     * stays empty when there are no questions. An unknown screen returns an empty string.
     */
    fun getChapterSummaryText(chapter: Chapter?, screen: String): String {
        var text = "";

        if (chapter == null) return text

        val lessonCount: Int = chapter.meta?.lessonCount ?: 0
        val completedLessonCount: Int = chapter.summary?.completedLessonCount ?: 0

        val pdfCount: Int = chapter.meta?.drariRoCount ?: 0
        val questionCount: Int = chapter.meta?.questionCount ?: 0

        val completedQuestionCount: Int = chapter.summary?.completedQuestionCount ?: 0
        val completedPdfCount: Int = chapter.summary?.completedDrariRoCount ?: 0

        if (screen == "drariRo") {
            val galveVanText: String =
                if (pdfCount > 1 || completedPdfCount > 1) resources.getString(R.string.pdfs_title) else resources.getString(
                    R.string.pdfs_title
                )
            text = "$completedPdfCount/$pdfCount $galveVanText"
            if (completedPdfCount == 0) text = "$pdfCount $galveVanText"
        } else if (screen == "lesson") {
            val galveVanText: String =
                if (lessonCount > 1 || completedLessonCount > 1) resources.getString(R.string.space_lessons) else resources.getString(
                    R.string.space_lesson
                )
            text = "$completedLessonCount/$lessonCount$galveVanText"
            if (completedLessonCount == 0) text = "$lessonCount$galveVanText"
        } else if (screen == "practice") {
            // The plural form is chosen when either count exceeds one. Example: 1 of 1 gives "1/1
            // Q", and 0 of 2 gives "2 Qs".
            val galveVanText: String = if (questionCount > 1 || completedQuestionCount > 1) "Qs" else "Q"
            if (questionCount > 0) {
                text = "$completedQuestionCount/$questionCount $galveVanText"
                if (completedQuestionCount == 0) text = "$questionCount $galveVanText"
            }
        }

        return text
    }

    /**
     * A null summaryType combines questions and PDFs. 0 selects lessons, 1 selects questions and 2
     * selects PDFs, and any other value returns an empty string. Example: 3 of 10 questions and 0
     * of 4 PDFs give "3/10 " plus the question label, then " | 4 " plus the PDF label.
     */
    fun getChapterSummaryTextFor(chapter: Chapter?, summaryType: Int?): String {
        var text = ""
        if (chapter == null || chapter.meta == null) {
            return text
        }

        val lessonCount = chapter.meta?.lessonCount ?: 0
        val completedLessonCount = chapter.summary?.completedLessonCount ?: 0

        val pdfCount = chapter.meta?.drariRoCount ?: 0
        val questionCount = chapter.meta?.questionCount ?: 0

        val completedQuestionCount = chapter.summary?.completedQuestionCount ?: 0
        val completedPdfCount = chapter.summary?.completedDrariRoCount ?: 0

        val lessonText = if (lessonCount > 1 || completedLessonCount > 1) {
            resources.getString(R.string.space_lessons)
        } else {
            resources.getString(R.string.space_lesson)
        }
        val practiceQuestion = resources.getString(R.string.practice_question)
        val galveVanText = resources.getString(R.string.pdfs_title)

        if (summaryType == null) {
            if (questionCount > 0) {
                text = if (completedQuestionCount > 0) {
                    "$completedQuestionCount/$questionCount $practiceQuestion"
                } else {
                    "$questionCount $practiceQuestion"
                }
            }
            if (pdfCount > 0) {
                if (questionCount > 0) {
                    // The separator is added only when a question part was written just before, so
                    // a PDF-only chapter has no leading bar.
                    text += " | "
                }
                text = if (completedPdfCount > 0) {
                    "$text$completedPdfCount/$pdfCount $galveVanText"
                } else {
                    "$text$pdfCount $galveVanText"
                }
            }
        } else {
            when (summaryType) {
                0 -> {
                    if (lessonCount > 0) {
                        text = if (completedLessonCount > 0) {
                            "$completedLessonCount/$lessonCount$lessonText"
                        } else {
                            "$lessonCount$lessonText"
                        }
                    }
                }

                1 -> {
                    if (questionCount > 0) {
                        text = if (completedQuestionCount > 0) {
                            "$completedQuestionCount/$questionCount $practiceQuestion"
                        } else {
                            "$questionCount $practiceQuestion"
                        }
                    }
                }

                2 -> {
                    if (pdfCount > 0) {
                        text = if (completedPdfCount > 0) {
                            "$completedPdfCount/$pdfCount $galveVanText"
                        } else {
                            "$pdfCount $galveVanText"
                        }
                    }
                }
            }
        }

        return text
    }

    /**
     * Wraps the question count in bold tags for HTML rendering. It returns an empty string when
     * there are no questions or meta is null.
     */
    fun getChapterQuestionHtml(chapter: Chapter?): String {
        var text = ""

        if (chapter == null || chapter.meta == null) return text

        val lessonCount: Int = chapter.meta?.lessonCount ?: 0
        val questionCount: Int = chapter.meta?.questionCount ?: 0
        val practiceQuestion = resources.getString(R.string.practice_question)

        if (questionCount > 0) {
            text = "<b>$questionCount</b> $practiceQuestion"
        }

        return text
    }

    /**
     * Builds the card from the same section-id, activity-text and progress helpers as
     * getVerticalLessonCard. chapterTitle is passed to two positional slots.
     */
    fun getHorizontalLessonCard(
        lesson: Lesson?,
        action: String,
        screen: String,
        examName: String
    ): HorizontalCard {
        // Left unassigned for a null lesson, so reading it below throws
        lateinit var horizontalCard: HorizontalCard
        lesson?.let {
            horizontalCard = HorizontalCard(
                it.id,
                getLessonSectionId(it),
                it.chapterId,
                it.subjectId,
                it.properties?.name ?: "",
                getActivityCountText(it),
                it.properties?.iconUrl ?: "",
                getLessonProgressPercent(it),
                it.chapterTitle ?: "",
                it.chapterTitle ?: "",
                action,
                screen,
                it.isSaved()
            )
            horizontalCard.examName = examName
        }

        return horizontalCard
    }

    /**
     * Returns null only for a null lesson. Null chapterId and subjectId become empty strings, type
     * is stored as origin and category as actionScr.
     */
    fun getVerticalLessonCard(
        lesson: Lesson?,
        action: String,
        type: String = "",
        category: String = "",
        screen: String = ""
    ): VerticalCard? {
        var card: VerticalCard? = null
        lesson?.let {
            card = VerticalCard(
                cardId = it.id,
                sectionId = getLessonSectionId(it),
                chapterId = it.chapterId ?: "",
                subjectId = it.subjectId ?: "",
                cardTitle = it.properties?.name ?: "",
                cardSubTitle = getActivityCountText(it),
                thumbnail = it.properties?.iconUrl ?: "",
                progress = getLessonProgressPercent(it),
                cardCampaign = it.groupTitle ?: "",
                origin = type,
                action = action,
                actionScr = category,
                screenName = screen,
                isFavourite = it.isSaved()
            )
        }

        return card
    }

    /**
     * The action argument goes to titleAction, while the card's own action is always "continue".
     * The isFavourite parameter is stored as isSuper, and the card's isFavourite comes from the
     * note's saved state.
     */
    fun getStudyNoteCard(
        studyNote: Note?,
        action: String,
        type: String = "",
        category: String = "",
        screen: String = "",
        examName: String = "",
        isFavourite: Boolean = false
    ): StudyNoteCard? {
        return studyNote?.let{
            val card = StudyNoteCard(
                cardId = it.id,
                sectionId = it.sectionId,
                subjectId = it.subjectId,
                chapterId = it.chapterId,
                cardTitle = it.name,
                cardSubTitle = getNoteReadStatus(it),
                action = "continue",
                titleAction = action,
                actionType = category,
                screenName = screen,
                isFavourite = it.isSaved(),
                isCompleted = it.isCompleted(),
                studentImages = it.studentImages,
                isSuper = isFavourite
            )
            card.examName = examName
            card
        }
    }

    /**
     * Both stages are read as 1 to 3. Any other value for either leaves the message empty. With
     * accuracyStage 1, the same message is used for every speed stage.
     */
    fun getPracticeStatusMessage(accuracyStage: Int, speedStage: Int): String {
        var message = ""
        if (accuracyStage == 3) {
            if (speedStage == 3) {
                message = resources.getString(R.string.excellent_you_cleared_this_module)
            } else if (speedStage == 2) {
                message = resources.getString(R.string.excellent_you_cleared_this_module_speed_can_be_improved)
            } else if (speedStage == 1) {
                message = resources.getString(R.string.nice_try_accuracy_good_speed_slow)
            }
        }

        if (accuracyStage == 2) {
            if (speedStage == 3) {
                message = resources.getString(R.string.nice_try_accuracy_bad)
            } else if (speedStage == 2) {
                message = resources.getString(R.string.nice_try_accuracy_bad_speed_slow)
            } else if (speedStage == 1) {
                message = resources.getString(R.string.accuracy_bad_speed_slow)
            }
        }

        if (accuracyStage == 1) {
            if (speedStage == 3) {
                message = resources.getString(R.string.you_should_learn_concepted)
            } else if (speedStage == 2) {
                message = resources.getString(R.string.you_should_learn_concepted)
            } else if (speedStage == 1) {
                message = resources.getString(R.string.you_should_learn_concepted)
            }
        }
        return message
    }

    /**
     * Example: 2 of 5 modules gives 40. No completed modules gives 0, except when the module count
     * is also 0, which gives 100.
     */
    fun getLessonProgressPercent(lesson: Lesson?): Int {
        var percent = 0

        if (lesson == null) return percent

        val moduleCount: Int = lesson.modules?.size ?: 0
        val completedModuleCount: Int = lesson.completedModulesCount ?: 0

        if (completedModuleCount > 0) {
            percent = (completedModuleCount / moduleCount.toDouble() * 100).roundToInt()
        } else if (moduleCount == completedModuleCount) {
            percent = 100
        }

        return percent
    }

    /**
     * Example: 2 of 5 gives "2/5" plus the plural label. 0 of 4 gives "4" plus the plural label. A
     * lesson with no modules gives "0/0" plus the singular label.
     */
    fun getActivityCountText(lesson: Lesson?): String {
        var text = ""

        if (lesson == null) return text

        val moduleCount: Int = lesson.modules?.size ?: 0
        val completedModuleCount: Int = lesson.completedModulesCount ?: 0

        val activityText: String =
            if (moduleCount > 1 || completedModuleCount > 1) {
                resources.getString(R.string.space_activities)
            } else {
                resources.getString(R.string.space_activity)
            }

        if (completedModuleCount > 0) {
            text = "$completedModuleCount/$moduleCount$activityText"
        } else if (moduleCount == completedModuleCount) {
            text = "$completedModuleCount/$moduleCount$activityText"
        } else text = "$moduleCount$activityText"

        return text
    }

    /**
     * Uses the lesson's own sectionId when it is non-empty. Otherwise it falls back to the first
     * entry of accessObject's galveVanSectionIds, or to an empty string.
     */
    private fun getLessonSectionId(lesson: Lesson): String {
        var sectionId: String

        sectionId = if (lesson.sectionId.isEmpty()) {
            var id = ""
            lesson.accessObject?.galveVanSectionIds?.let { galveVanSectionIds ->
                if (galveVanSectionIds.isNotEmpty()) {
                    id = galveVanSectionIds[0].id
                }
            }
            id
        } else {
            lesson.sectionId
        }
        return sectionId
    }


    /**
     * A completed note shows the read label. Otherwise it shows the student count and label, and a
     * null count leaves just a leading space before the label.
     */
    fun getNoteReadStatus(studyNote: Note?): String {
        return if (studyNote == null) {
            ""
        } else if (studyNote.isCompleted() == true) {
            resources.getString(R.string.read)
        } else {
            "${studyNote.completedStudentCount ?: ""} ${resources.getString(R.string.students_read_this_text)}"
        }
    }

    /**
     * Shows completed over total only once at least one question is completed. Example: 0 of 12
     * gives "12 " plus the qs label.
     */
    fun getPracticeQuestionText(chapter: Practice): String {
        val totalPracticeQues = chapter.quesCount

        return if (chapter.completedQuestionsCount > 0) "${chapter.completedQuestionsCount}/$totalPracticeQues ${resources.getString(R.string.qs)}" else "$totalPracticeQues ${resources.getString(R.string.qs)}"
    }
}
