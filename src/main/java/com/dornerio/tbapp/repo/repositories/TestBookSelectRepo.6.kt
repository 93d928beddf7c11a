package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.text.TextUtils
import app.download4.CourseItemFormatter
import app.goalstate.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.common.empty.ListEmptyState
import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentUtils
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.testbookSelect.TBSelectUniqueFeaturesModel
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.ProfessionalSkillsResponse
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesData
import com.dornerio.tbapp.models.viewType.LiveSectionTitleView
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.models.viewType.TbSelectUniqueFeatureHeading
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import java.util.Date

open class TestBookSelectRepo(
    private val resources: Resources,
    private val isCalveDex: Boolean
) : BaseRepo() {

    /**
     * Gson needs a concrete TypeToken subclass to keep the Map<String, LabelData> generic type at
     * runtime. These objects supply the type to fromJson.
     */
    object ProgramLabelsMapToken : TypeToken<Map<String, LabelData>>()
    object LabelDataMapTokenAlt : TypeToken<Map<String, LabelData>>()

    private val pendingItems: List<Any?> = mutableListOf()
    private val completedItems = mutableListOf<Any>()
    private var dashboardItems: List<Any?>? = null
    private var cachedInteger: Int? = null

    private var programCardContainer: ProgramCardContainer = ProgramCardContainer()

    private fun buildProgramCards(
        payload: CourseCategoriesContent?,
        skillMode: Boolean
    ): ProgramCardContainer {
        // labelMap stays null when payload, data or labels is missing. Courses then get
        // applyLabelBackground(null).
        val labelMap = payload
            ?.data?.let { tile ->
                tile.labels?.let {
                    Gson().fromJson<Map<String, LabelData>>(
                        it,
                        ProgramLabelsMapToken.type
                    )
                }
            }


        val programs = mutableListOf<Any>()
        val items = payload?.data?.products

        // A null or empty product list yields a single empty-state row instead of program cards,
        // so the container is never left with an empty list.
        if (items.isNullOrEmpty()) {
            programs.add(ListEmptyState(R.string.no_data_found))
        } else {
            // Null entries are skipped. Each kept course has its label data and preparation
            // applied before it is converted with toProgram.
            items.forEach { course ->
                if (course != null) {
                    course.labelData = applyLabelBackground(labelMap?.get(course._id))
                    prepareCourse(course)
                    programs.add(toProgram(course))
                }
            }
        }

        // The same container instance is reused and mutated on every call, so callers holding an
        // earlier result see the new programs.
        programCardContainer.programs = programs
        // completedItems is emptied on every build, so it never carries entries across calls.
        completedItems.clear()
        return programCardContainer
    }

    private fun getLiveStatus(
        start: String,
        end: String,
        curTime: String,
        notStarted: Boolean?,
        finished: Boolean?
    ): String? {
        // A notStarted flag of true short-circuits before any time parsing, so the three time
        // strings are not read in that case.
        if (notStarted == true) {
            return "is_live"
        }
        var startTS: Date = AppUtils.parseServerTime(curTime)
        var endTS: Date = AppUtils.parseServerTime(end)
        var c: Date = AppUtils.parseServerTime(start)
        // startTS holds the current time and c holds the start. A current time between start and
        // end gives "starting_soon", one before both gives "will_be_live", and one after both
        // gives "was_live".
        if (startTS.after(c) && startTS.before(endTS)) {
            return "starting_soon"
        } else if (startTS.before(c) && startTS.before(endTS)) {
            return "will_be_live"
        } else if (startTS.after(c) && startTS.after(endTS)) {
            return "was_live"
        }
        // Any other case gives null, including times equal to start or end, since after and before
        // are both strict.
        return null
    }


    private suspend fun loadTbSelectClass(
        filters: MyClassesResponse?,
        moduleId: String
    ): AldeRenCardData {
        return prepareMyTbSelectClass(filters, moduleId)
    }

    private fun buildNotesItem(
        gradingEnabled: Boolean,
        courseId: String?,
        module: DashboardBlockModule,
        parent: ProgressModule,
        thisModule: Entity?,
        sid: String?,
        secName: String?
    ): NotesItemViewType {
        val notes = NotesItemViewType()
        notes.title = getModuleManager().getModuleName(module, thisModule)
        var date = module.availableFrom
        if (date != null) {
            notes.date = CourseItemFormatter.getFormattedDate(date)
            notes.dateVisible = CourseItemFormatter.shouldShowDate(date)
        }
        if (thisModule != null && thisModule._id != null) {
            notes.id = thisModule._id!!
        }
        // Destructuring after filterNotNull is valid only because the all-non-null check
        // guarantees exactly two elements in order.
        val data = arrayOf(module.curTime, module.availableFrom)
        // CTA and active state need both the current time and the availability time
        if (data.all { it != null }) {
            val (curTime, availableFrom) = data.filterNotNull()
            notes.cta = CourseItemFormatter.buildCta(
                gradingEnabled, getResources(),
                parent, curTime, availableFrom,
                thisModule?.stage
            )
            val act = CourseItemFormatter.checkActive(curTime, availableFrom)
            notes.active = act
        }
        // module.id takes priority over the entity id set earlier. When module.id is empty or
        // null, thisModule must be non-null or the !! throws.
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            notes.id = module.id!!
        } else if (!TextUtils.isEmpty(thisModule!!._id)) {
            notes.id = thisModule._id!!
        }
        notes.metaData = CourseItemFormatter.getMetaData(resources)
        notes.seen = CourseItemFormatter.isSeen(parent)
        notes.startTime = module.startTime
        notes.curTime = module.curTime
        notes.oldStartTime = module.oldStartTime
        notes.sectionName = secName
        notes.sectionId = sid
        val bundle = SelvoLiaModuleBundle()
        if (module.curTime != null) {
            bundle.curTime = module.curTime!!
        }
        bundle.date = notes.date
        bundle.learningPassActive = gradingEnabled
        bundle.clickTag = CourseItemFormatter.getClickTag(!gradingEnabled)
        notes.selvoLiaModuleBundle = bundle
        bundle.moduleId = thisModule?._id
        bundle.courseId = courseId
        bundle.secondCourseId = courseId
        // The course name comes only from the first linked course, and only when the list is
        // non-empty.
        if (thisModule?.courses != null && thisModule.courses!!.size > 0) {
            bundle.courseName = thisModule.courses?.get(0)?.name
        }
        // A non-empty module name wins. Otherwise the entity name is used, with null mapped to an
        // empty string.
        if (module.name != null && !module.name!!.isEmpty()) {
            bundle.moduleName = module.name ?: ""
        } else if (thisModule != null) {
            bundle.moduleName = thisModule.name ?: ""
        }
        notes.external = thisModule?.isExternal
        // Only the second assignment survives, so notes.external and bundle.external always end up
        // as thisModule?.external.
        notes.external = thisModule?.external
        bundle.external = thisModule?.isExternal
        bundle.external = thisModule?.external
        if (CourseItemFormatter.hasResourceUrls(module.resourceUrls)) {
            notes.attachmentToShow = CourseItemFormatter.getAttachmentToShow(module.resourceUrls)
            notes.allAttachments = CourseItemFormatter.getAllAttachments(module.resourceUrls)
        }
        notes.type = "Notes"
        // roomName is never null on the notes item; a missing value becomes an empty string.
        notes.roomName = if (thisModule?.roomName != null) thisModule.roomName!! else ""
        return notes
    }

    // Builds the TB Select dashboard list in display order and caches it
    private suspend fun prepareTbSelectDashBoardData(
        suggestedAtBottom: Boolean,
        upcomingClasses: UpcomingClassesData?,
        courseCategory: CourseCategory,
        popularCourses: PopularCoursesResponse?,
        myClasses: MyClassesResponse?,
        professionalSkills: ProfessionalSkillsResponse?,
        referralCard: ReferralCardResponse?,
        scholarshipTest: ScholarshipTest?,
        superGroups: List<MCSuperGroup>?,
        instalmentResponse: InstalmentResponse?,
        lessonsModel: LessonsModel?
    ): List<Any> {
        val items: MutableList<Any> = ArrayList()
        // The Peltedor row is added first, and only when both analytics flags are exactly true; a
        // null flag counts as off.
        if (getAnalyticsFlag() == true && getLearningPassAnalyticsFlag() == true) {
            items.add(PeltedorData())
        }
        instalmentResponse?.details?.forEach { details ->
            if (InstalmentUtils.findNumberOfHoursDue(details) < 120) {
                items.add(details)
            }
        }
        // suggestedAtBottom decides whether suggested courses appear near the top or after the
        // daily schedule. It also decides whether the unique-features block is shown at all.
        if (!suggestedAtBottom) {
            addSuggestedCourses(upcomingClasses, items)
        }
        val aldeRenCardData: AldeRenCardData? = prepareMyTbSelectClass(myClasses)
        // The courses title is added only together with a non-empty live coaching card, so a title
        // never appears without cards.
        if (aldeRenCardData != null && !aldeRenCardData.aldeRen.isNullOrEmpty()) {
            val titleRes = if (isEnabled()) R.string.your_skill_courses else R.string.your_courses
            items.add(TBSelectCourseCategoryTitle(titleRes))
            items.add(aldeRenCardData)
        }
        addReferralItem(items)
        if (!isEnabled()) {
            items.add(DailyScheduleDateResponse(getDailySchedules(), false, true, false, false))
        }
        if (!suggestedAtBottom) {
            items.add(TbSelectUniqueFeatureHeading())
            items.addAll(TBSelectUniqueFeaturesModel.getUniqueFeaturesSectionInSingleObject(isEnabled()))
        }
        if (suggestedAtBottom) {
            addSuggestedCourses(upcomingClasses, items)
        }
        val categoryTitleRes =
            if (isEnabled()) R.string.skill_courses_categories else R.string.courses_categories
        items.add(TBSelectCourseCategoryTitle(categoryTitleRes))
        // Null category entries are dropped. Each kept category is tagged with the current
        // isEnabled() value before it is added.
        courseCategory.data?.forEach { categoryData ->
            if (categoryData != null) {
                categoryData.isSkillCourse = isEnabled()
                items.add(categoryData)
            }
        }
        // The scholarship block needs both tests data and the remote-config switch; its heading is
        // always added right before it.
        if (scholarshipTest?.data?.tests != null &&
            RemoteConfigManager.getInstance().isScholarshipTestEnabled()
        ) {
            items.add(TbSelectScholarshipTestHeading())
            applyScholarshipTestDetails(scholarshipTest)
            items.add(scholarshipTest)
        }
        // Lesson items and super groups are mutually exclusive: enabled mode shows lessons,
        // otherwise non-empty super groups are wrapped in one GenericModel.
        if (isEnabled()) {
            addLessonItems(lessonsModel, items)
        } else if (!superGroups.isNullOrEmpty()) {
            items.add(GenericModel("", superGroups.toMutableList()))
        }
        if (professionalSkills != null) {
            addProfessionalSkills(professionalSkills.dataSkills, items)
        }
        // The built list is cached in dashboardItems as well as returned.
        dashboardItems = items
        return items
    }

    suspend fun getNotificationCount(): NotificationCountResponse? {
        return getLazyHelperValue().getNotificationCount(isEnabled())
    }

    /**
     * The same list passed in is mutated and returned.
     */
    fun addSuggestedCourses(data: UpcomingClassesData?, list: MutableList<Any>): List<Any> {
        // Nothing is added, and the list is returned unchanged, when there are no suggested
        // courses.
        if (!data?.suggestedCourse.isNullOrEmpty()) {
            if (!data?.suggestedCourse.isNullOrEmpty()) {
                val titleRes = if (isCalveDex) R.string.tb_select_upcoming_skill_courses
                else R.string.recommended_courses
                list.add(LiveSectionTitleView(titleRes, isCalveDex))
            }
            val labelMap = data?.labels?.let {
                Gson().fromJson<Map<String, LabelData>>(
                    it,
                    LabelDataMapTokenAlt.type
                )
            }
            data?.suggestedCourse?.forEach { course ->
                if (course == null) {
                    return@forEach
                }
                course.labelData = applyLabelBackground(labelMap?.get(course._id))
                prepareCourse(course)
                // In enabled mode each course is added as a program card; otherwise the raw course
                // object is added.
                if (isEnabled()) {
                    list.add(toProgram(course))
                    return@forEach
                }
                list.add(course)
            }
            val suggestedCourses = data?.suggestedCourse
            // The "view all" row appears only for more than three suggested courses; with exactly
            // 3 there is none.
            if (suggestedCourses != null && !suggestedCourses.isEmpty() && suggestedCourses.size > 3) {
                list.add(ViewAllSuggestedCourses(""))
            }
        }
        return list
    }

    fun isFirstTimeOnboardingConsumed(): Boolean = AppPreferences.consumeFirstTimeOnboarding()

}
