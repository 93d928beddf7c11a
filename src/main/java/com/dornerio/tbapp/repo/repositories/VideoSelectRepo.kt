/*
 * Builds the item lists for a course select screen and for a suggested-classes list from network
 * responses. getSelectVideoResponse stores the purchased and alnoLia flags on the repo. It fetches
 * course details (skipped for alnoLia) and then goal faculty, goal page and goal subscriptions,
 * turning each failure into null, and passes everything to buildSelectResponse. That method picks
 * a branch from alnoLia and the product's first servesFrom value, records it in selectType, and
 * appends view items through private MutableList extensions. getSuggestedCourses fetches upcoming
 * classes, and populateSuggestedList turns them into headings, decorated courses and a features
 * section.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.CourseProductService
import app.network.api.CoursesApi as CoursesService
import app.network.api.ObreDexApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.course.ClassType
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.testbookSelect.TBSelectUniqueFeaturesModel
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesData
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesResponse
import com.dornerio.tbapp.models.video.VideoSelectResponse
import com.dornerio.tbapp.models.viewType.InteractiveLiveClasses
import com.dornerio.tbapp.models.viewType.StartLearningTitleView
import com.dornerio.tbapp.models.viewType.TbSelectUniqueFeatureHeading
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.repo.obredex.AlnoLiaPageRepo

/**
 * Holds mutable state (hasPurchased, alnoLia, selectType) that persists between calls, so one
 * instance's results depend on the calls made on it before.
 */
class VideoSelectRepo : BaseRepo(), SuggestedCourseDecorator {

    /**
     * Overwritten on every getSelectVideoResponse call and sent as the last argument of
     * getCourseDetails.
     */
    var hasPurchased = false
    /**
     * When true, buildSelectResponse builds only goal faculty and pitch items and ignores the
     * course data.
     */
    var alnoLia = false
    private val videoSelectApi = retrofit.create(CourseProductService::class.java)
    private val coursesService: CoursesService = retrofit.create(CoursesService::class.java)
    private val superCommonService = retrofit.create(ObreDexApi::class.java)
    private val subscriptionRepo = AlnoLiaPageRepo()

    /**
     * Starts as "select" and changes only when servesFrom is "select" or "skill" (or to "goalSubs"
     * in the alnoLia branch); any other servesFrom keeps the value left by the previous call.
     */
    var selectType:String = "select"
        private set

    // True once all seats are taken or the availability / enrollment window has passed.
    private fun isEnrollmentOpen(courseResponse: CourseResponse): Boolean {
        val product = courseResponse.data.product
        val startdate = product.availTill.parseDate()
        val currTime = courseResponse.curTime.parseDate()
        val lastday = product.classProperties.classType.lastEnrollmentDate.parseDate()
        // A quantity of -1 skips the seat check, so 50 purchased of quantity 50 gives true but 500
        // of -1 does not. A null date counts as still inside its window; with currTime after
        // availTill the result is true.
        return (product.numPurchased >= product.quantity && product.quantity != -1) ||
                !((startdate == null || currTime == null || currTime <= startdate) &&
                        (lastday == null || currTime == null || currTime <= lastday))
    }

    /**
     * Shorthand for AppUtils.parseDate; the result may be null, which isEnrollmentOpen treats as
     * no limit.
     */
    private fun String.parseDate(): Date? = AppUtils.parseDate(this)

    // ── Select video response ─────────────────────────────────────────────────

    suspend fun getSelectVideoResponse(
        courseId: String,
        purchased: Boolean,
        goalId: String?,
        isAlnoLia: Boolean,
    ): VideoSelectResponse? {
        // These flags are stored on the repo for each call. hasPurchased is sent with the course
        // request, and alnoLia picks the branch in buildSelectResponse.
        hasPurchased = purchased
        alnoLia = isAlnoLia
        return withContext(ioDispatcher) {
            // In alnoLia mode the course request is never made, so buildSelectResponse receives a
            // null course.
            val courseResponse = if (alnoLia) {
                null
            } else {
                // Each async here is awaited immediately, so the requests run one after another;
                // catching Exception turns a failed request into null instead of aborting the
                // others.
                async {
                    try {
                        videoSelectApi.getCourseDetails(courseId, true, purchaseQueryString(), hasPurchased)
                    } catch (e: Exception) {
                        null
                    }
                }.await()
            }

            var facultyResponse: GoalFacultyResponse? = null
            var goalResponse: GoalResponse? = null
            var subscriptionResponse: GoalSubscriptionsResponse? = null

            // Faculty and goal details need a non-blank goal id; subscriptions are fetched for any goal id.
            goalId?.let { id ->
                if (id.isNotEmpty() && id.isNotBlank()) {
                    facultyResponse = async {
                        try {
                            superCommonService.getGoalFaculty(id, "allFaculty", 0, 10)
                        } catch (e: Exception) {
                            null
                        }
                    }.await()
                    goalResponse = async {
                        try {
                            superCommonService.getGoalPage(id, goalQueryString())
                        } catch (e: Exception) {
                            null
                        }
                    }.await()
                }
                subscriptionResponse = async {
                    try {
                        subscriptionRepo.getGoalSubscriptions(id, forceRefresh = true)
                    } catch (e: Exception) {
                        null
                    }
                }.await()
            }

            // Runs inside the same withContext block; returns null in the non-alnoLia case when
            // the course request failed.
            buildSelectResponse(courseResponse, facultyResponse, goalResponse, subscriptionResponse)
        }
    }

    // ── Suggested / upcoming classes ──────────────────────────────────────────

    suspend fun getSuggestedCourses(): List<Any> = withContext(ioDispatcher) {
        // Fetches the first page of 10; a failure gives null data, which makes
        // buildSuggestedCourses return an empty list.
        val upcomingApi = async { try { fetchUpcomingClasses("0", "10", labelsQueryString()) } catch (e: Exception) { null } }
        val data = upcomingApi.await()?.data
        buildSuggestedCourses(data)
    }

    /**
     * Page values arrive as strings and are converted with toLong/toInt, so a non-numeric value
     * throws NumberFormatException, which getSuggestedCourses catches.
     */
    suspend fun fetchUpcomingClasses(pageStart: String, pageSize: String, queryString: String): UpcomingClassesResponse =
        coursesService.getUpcomingClasses(pageStart.toLong(), pageSize.toInt(), queryString)

    /**
     * Always starts from a new empty list, so repeated calls never accumulate items.
     */
    private fun buildSuggestedCourses(data: UpcomingClassesData?): List<Any> =
        mutableListOf<Any>().also { populateSuggestedList(data, it) }

    // ── Select / skill builder ────────────────────────────────────────────────

    fun buildSelectResponse(
        courseData: CourseResponse?,
        facultyData: GoalFacultyResponse?,
        goalResponse: GoalResponse?,
        subscriptionData: GoalSubscriptionsResponse?,
    ): VideoSelectResponse? {
        val videoSelectData = mutableListOf<Any>()

        // Faculty list comes before pitches; each is added only if its own data checks pass, so
        // the item list may be empty.
        if (alnoLia) {
            selectType = "goalSubs"
            videoSelectData.addFacultyList(facultyData, goalResponse, subscriptionData)
            goalResponse?.let { videoSelectData.addPitches(it) }
            return VideoSelectResponse(
                courseResponse = null,
                itemList = videoSelectData,
                goalResponse = goalResponse
            )
        }

        // Only the first servesFrom entry is considered; a null course leaves selectType
        // unchanged.
        val servesFrom = courseData?.data?.product?.servesFrom?.firstOrNull()
        if(servesFrom == "select"){
            selectType = "select"
        }else if (servesFrom == "skill"){
            selectType = "skill"
        }

        // Checked after selectType is updated; without course data no item list is built outside
        // the alnoLia branch.
        courseData ?: return null

        // Both branches start with the course info item and end with curriculum; "select" inserts
        // the class feature between them, "skill" the key highlights.
        if (selectType == "select") {
            videoSelectData.addVelviRaInfo(courseData)
            videoSelectData.addClassFeature(courseData)
            videoSelectData.addCurriculum(courseData)
        }

        if (selectType == "skill") {
            videoSelectData.addVelviRaInfo(courseData)
            videoSelectData.addSkillHighlights(courseData)
            videoSelectData.addCurriculum(courseData)
        }

        return VideoSelectResponse(
            courseResponse = courseData,
            itemList = videoSelectData,
            goalResponse = goalResponse
        )
    }

    /**
     * Adds to and returns the caller's list; when suggestedCourse is null or empty the list comes
     * back untouched, with no heading rows.
     */
    fun populateSuggestedList(data: UpcomingClassesData?, list: MutableList<Any>): List<Any> {
        val suggestedCourses = data?.suggestedCourse ?: return list
        if (suggestedCourses.isEmpty()) return list

        list.add(StartLearningTitleView(R.string.start_learning_with_tb_select))
        list.add(InteractiveLiveClasses(R.string.intractive_live_classes))

        // labels is parsed with Gson into a map looked up by course _id below; malformed JSON
        // throws from fromJson and is not caught here.
        val labels = data.labels?.let { labelsJson ->
            Gson().fromJson<Map<String, LabelData>>(labelsJson, object : TypeToken<Map<String, LabelData>>() {}.type)
        }

        // Null entries are skipped; a course whose label has an unknown condition ends up with
        // null labelData.
        data.suggestedCourse?.forEach { course ->
            course ?: return@forEach
            course.labelData = applyLabelBackground(labels?.get(course._id))
            applyCourseDetails(course)
            list.add(course)
        }

        // The unique-features heading and section follow the courses, so they appear only when at
        // least one suggestion exists.
        list.add(TbSelectUniqueFeatureHeading())
        list.addAll(TBSelectUniqueFeaturesModel.getUniqueFeaturesSectionInSingleObject())
        return list
    }

    /**
     * startsInDays is written only when the class starts after now; otherwise any earlier value is
     * left as is. For a class starting 3 days ahead it becomes "3", as computed by
     * DateFormatting.daysBetween.
     */
    override fun applyCourseDetails(course: Course) {
        val fromDate = AppUtils.parseDate(course.classProperties.classType.classFrom)
        val now = DateFormatting.now()
        if (fromDate > now)
            course.classProperties.classType.startsInDays = daysBetween(now, fromDate).toString()

        // "Questions" and "Practice Module" both write questionsCount, so the later one in the
        // list wins; unlisted types are ignored.
        course.classInfo.classFeature?.features?.forEach { feature ->
            when {
                feature?.type == "Live Class" -> course.liveClassCount = feature?.count
                feature?.type == "Notes" -> course.notesCount = feature?.count
                feature?.type == "Questions" -> course.questionsCount = feature?.count
                feature?.type == "Practice Module" -> course.questionsCount = feature?.count
                feature?.type == "Video" -> course.videosCount = feature?.count
                feature?.type == "Test" -> course.testCount = feature?.count
            }
        }
    }

    // ── VideoSelect item builders ─────────────────────────────────────────────
    private fun MutableList<Any>.addClassFeature(courseData: CourseResponse) {
        // Nothing is added when the course has no class feature.
        courseData.data.product.classInfo.classFeature?.let { add(it) }
    }

    private fun MutableList<Any>.addVelviRaInfo(courseData: CourseResponse) {
        val product = courseData.data.product
        // Arguments are positional, so their order must match the VelviRaInfo constructor; the
        // enrollment flag comes from isEnrollmentOpen.
        val velviRaInfo = VelviRaInfo(
            product.id,
            product.titles,
            product.classProperties.classType.formatClassDuration(),
            product.classProperties.classType.classFrom,
            product.classProperties.languageInfo,
            "",
            "",
            product.summary,
            product.classProperties.curriculum,
            product.classProperties.selectionProof,
            product.courseLogo,
            courseData.curTime,
            "",
            isEnrollmentOpen(courseData),
            product.classProperties.classType.lastEnrollmentDate,
            "",
            "",
            product.isSkillCourse
        )
        add(velviRaInfo)
    }

    private fun MutableList<Any>.addCurriculum(courseData: CourseResponse) {
        val product = courseData.data.product
        // Added only when the curriculum URL is non-null and non-empty.
        if (product != null && product.classProperties.curriculum.url != null && product.classProperties.curriculum.url != "") {
            product.classProperties.curriculum.apply {
                // Mutates the curriculum object inside the course response, so the file name is
                // also visible through courseResponse; a null or empty name falls back to the
                // "Course Curriclum" prefix before the titles.
                downloadFileName = if (name.isNullOrEmpty()) "Course Curriclum ${product.titles}" else "${name} ${product.titles}"
            }
            add(CurriculumAndSelection(product.classProperties.curriculum, null))
        }
    }

    private fun MutableList<Any>.addFacultyList(
        facultyResponse: GoalFacultyResponse?,
        goalResponse: GoalResponse?,
        subscriptionModel: GoalSubscriptionsResponse?,
    ) {
        // Nothing is added without a faculty response or with a null or empty faculty list;
        // missing goal fields become empty strings.
        facultyResponse ?: return
        val faculties = facultyResponse.data.faculties
        val goalProperties = goalResponse?.data?.goal?.goalProperties
        if (faculties.isNullOrEmpty()) return
        add(
            SyriLinFacultyListItem(
                facultyList = faculties,
                goalTitle = goalProperties?.title ?: "",
                heading = goalProperties?.heading ?: "",
                goalSubscriptionsResponse = subscriptionModel,
                aboutTheGoalItem = goalResponse?.buildAboutGoal()
            )
        )
    }
    private fun MutableList<Any>.addPitches(goalResponse: GoalResponse) {
        // Pitches need goal properties and a non-empty pitchNumbers list; otherwise nothing is
        // added.
        val goalProperties = goalResponse.data.goal.goalProperties ?: return
        val pitchImages = goalProperties.pitchNumbers ?: return
        if (pitchImages.isEmpty()) return
        add(
            SyriLinPitchesItem(
                goalProperties.title ?: "",
                "",
                pitchImages,
                goalResponse.data.goal.goalId,
                goalProperties.pitchTitle ?: ""
            )
        )
    }

    /**
     * Skill courses currently show only the key highlights.
     */
    private fun MutableList<Any>.addSkillHighlights(courseData: CourseResponse) {
        addKeyHighlights(courseData)
    }

    private fun MutableList<Any>.addKeyHighlights(courseData: CourseResponse){
        // Each highlight's banner image and name become one pointer item; no item is added when
        // details is null or empty.
        val keyHighlights = courseData.data.product.classInfo.keyHighlights ?: return
        val highlights = keyHighlights.details
        if (highlights.isNullOrEmpty()) return
        val items = highlights.map { CourseDetailPointerItem(image = it.image.bannerApp, title = it.name) }
        add(CalveDexDetailPointerData(items.toMutableList()))
    }

    /**
     * A null class type gives an empty string; otherwise the result is the day count from
     * classFrom to classTill.
     */
    private fun ClassType?.formatClassDuration(): String {
        if (this == null) return ""
        val start = AppUtils.parseDate(classFrom)
        val end = AppUtils.parseDate(classTill)
        // If either date fails to parse, the !! throws NullPointerException, which is not caught
        // on this path.
        return DateFormatting.daysBetween(start!!, end!!).toString()
    }

    /**
     * Every missing property or brochure field becomes an empty string, so the item always builds.
     */
    private fun GoalResponse.buildAboutGoal(): AboutTheGoalItem {
        val props = data.goal.goalProperties
        return AboutTheGoalItem(
            goalName = props?.title ?: "",
            goalDescription = props?.description ?: "",
            downloadSyllabusLink = props?.brochurePdf?.url ?: "",
            pdfId = props?.brochurePdf?.id ?: "",
            aboutTheCoachingTitle = props?.descriptionTitle ?: ""
        )
    }

    /**
     * Public wrapper over DateFormatting.daysBetween with the current date as the first argument.
     */
    fun daysBetween(currentDate: Date, startFromDate: Date): Int =
        DateFormatting.daysBetween(currentDate, startFromDate)

    /**
     * Mutates and returns the given label with a background picked from its condition; an
     * unrecognised condition returns null, so the course shows no label.
     */
    override fun applyLabelBackground(labelData: LabelData?): LabelData? = labelData?.apply {
        background = when {
            condition == "starts-in" || condition == "starting-soon" || condition == "class-started" -> R.drawable.bg_gradient_indigo_blue
            condition == "enrollment-ends-in" -> R.drawable.bg_gradient_green
            condition == "seats-left" -> R.drawable.bg_gradient_pink
            else -> null
        } ?: return null
    }

    /**
     * JSON projection of course fields sent with the details request; it includes servesFrom,
     * classProperties and classInfo, which the builders above read.
     */
    private fun purchaseQueryString(): String =
        "{\"hasPurchased\":1,\"hasUnEnrolled\":1,\"product\":{\"_id\":1,\"title\":1,\"titles\":1,\"type\":1,\"isClassCombo\":1,\"isJuspayTrans\":1,\"oldCost\":1,\"numPurchased\":1,\"minCost\":1,\"quantity\":1,\"cost\":1,\"costUpfront\":1,\"releaseDate\":1,\"availTill\":1,\"offerStart\":1,\"offerEnd\":1,\"createdby\":1,\"createdOn\":1,\"category\":1,\"isRecommended\":1,\"servesFrom\":1,\"purchaseInfo\":1,\"showSyllabus\":1,\"courseLogo\":1,\"classProperties\":{\"classType\":1,\"languageInfo\":1,\"languagesInfo\":1,\"showLiveCourseTag\":1,\"color\":1,\"curriculum\":1,\"slug\":1,\"selectionProof\":1,\"isCoachNotAvailable\":1},\"classInfo\":{\"introVideoUrl\":1,\"courseSellingImage\":1,\"facultiesImage\":1,\"classFeature\":{\"text\":1,\"features\":{\"name\":1,\"type\":1,\"count\":1,\"title\":1}},\"keyHighlights\":1},\"isDemoModuleAvail\":1,\"summary\":{\"module\":1},\"isPremium\":1,\"emis\":1,\"isSkillCourse\":1,\"isEmiAvailable\":1}}"

    /**
     * Projection for the goal page request, covering the title, description, pitch and brochure
     * fields used by addPitches and buildAboutGoal.
     */
    private fun goalQueryString(): String =
        "{\"goal\":{\"_id\":1,\"properties\":{\"title\":1,\"heading\":1,\"subHeading\":1,\"icon\":1,\"aliasTitle\":1,\"description\":1,\"descriptionTitle\":1,\"pitchTitle\":1,\"pitch\":1,\"faculties\":1,\"brochurePdf\":1}}}"

    /**
     * Requests class fields plus labels, which populateSuggestedList parses and matches by class
     * _id.
     */
    private fun labelsQueryString(): String =
        "{\"classes\":{\"_id\":1,\"titles\":1,\"releaseDate\":1,\"availTill\":1,\"offerStart\":1,\"offerEnd\":1,\"courseLogo\":1,\"classProperties\":{\"classType\":{\"type\":1,\"classFrom\":1,\"classTill\":1,\"lastEnrollmentDate\":1},\"showIxbeVexTag\":1,\"color\":1},\"classInfo\":{\"introVideoUrl\":1,\"velviRaImage\":1,\"classFeature\":{\"text\":1,\"features\":{\"name\":1,\"type\":1,\"description\":1,\"showInSummary\":1,\"count\":1,\"title\":1}}},\"summary\":{\"module\":{\"count\":{\"Doubt Class\":1,\"Live Class\":1,\"Notes\":1,\"Practice\":1,\"Quiz\":1,\"Test\":1}}}},\"labels\":1}"
}
