package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.text.TextUtils
import app.network.api.CourseApi
import app.network.api.MasterclassApi
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.TargetSuperGroupCategoryPageResponse
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRen
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.network.BaseRepo
import app.download4.CourseItemFormatter
import formatters.DateHelper
import java.text.ParseException
import java.util.Date

internal open class TestBookSelectRepo private constructor(
  private val resources: Resources,
  private val enabled: Boolean,
  private val apiService: CourseApi?,
  private val cacheStore: MasterclassApi,
  private val classRepo: Lazy<StudyPlanClassRepo>,
  private val appConfig: Lazy<CourseRepository>,
  private val courseManager: Lazy<CourseRepo>,
  private val analyticsTracker: Lazy<IAnalyticsRepo>,
  private val cacheProvider: Lazy<ICacheProvider>,
  private val pendingItems: MutableList<IDownloadItem>,
  private val completedItems: MutableList<DownloadedItem>,
  private val classProgressRepo: Lazy<ClassProgressRepo>,
  private val courseRepo: Lazy<StudyPlanSelectRepo>,
) : BaseRepo() {

  private fun getCourseRepo() = courseRepo.value

  private suspend fun getSuperCategoryPageDetails(
    categoryId: String
  ): TargetSuperGroupCategoryPageResponse? {
    // Returns null without a network call when no CourseApi was supplied.
    return apiService?.getSuperCategory(categoryId)
  }

  private suspend fun getSuperGroupBanners(locale: String): SuperGroupBannerResponse? {
    return apiService?.getSuperGroupBanner(locale)
  }

  private fun buildCodingItem(
    hasActivePass: Boolean,
    courseId: String,
    module: DashboardBlockModule,
    progress: ProgressModule?,
    entity: Entity?,
    sectionId: String?,
    sectionName: String?
  ): CodingDataItemViewType {
    val item = CodingDataItemViewType()
    item.title = getModuleManager().getModuleName(module, entity)
    module.availableFrom?.let {
      item.date = CourseItemFormatter.formatDate(it)
      item.setDateVisible(CourseItemFormatter.isDateVisible(it))
    }
    // Set before the module/entity fallback below, so for coding items a non-blank module id wins
    // over the entity id.
    entity?._id?.let { item.setId(it) }
    // CTA and active state are only computed when both times are known
    val times = arrayOf(module.curTime, module.availableFrom)
    // CTA and active state are only computed when both times are known; dates[0] is the current
    // time and dates[1] is availableFrom, matching the array order.
    if (times.all { it != null }) {
      val dates = times.filterNotNull()
      val currentTime = dates[0]
      val availableFrom = dates[1]
      item.cta = CourseItemFormatter.formatCta(
        hasActivePass, getResources(), progress, currentTime, availableFrom, entity?.stage
      )
      item.isActive = CourseItemFormatter.isCodeAvailable(currentTime, availableFrom)
    }
    // A blank or null module id falls back to the entity id; in that branch entity must be
    // non-null or the !! throws.
    if (!TextUtils.isEmpty(module.id) && module.id != null) {
      item.setId(module.id!!)
    } else {
      if (!TextUtils.isEmpty(entity!!._id)) {
        item.setId(entity._id!!)
      }
    }
    item.metaData = CourseItemFormatter.formatCodeMetaData(resources)
    item.isSeen = CourseItemFormatter.isSeen(progress)
    item.startTime = module.startTime
    item.curTime = module.curTime
    item.oldStartTime = module.oldStartTime
    item.sectionName = sectionName
    item.sectionId = sectionId
    val bundle = SelvoLiaModuleBundle()
    module.curTime?.let { bundle.curTime = it }
    bundle.date = item.date
    bundle.isLearningPassActive = hasActivePass
    // The click tag follows the inverse of the pass state, so users without an active pass get a
    // different tag.
    bundle.clickTag = CourseItemFormatter.getTimeType(!hasActivePass)
    item.selvoLiaModuleBundle = bundle
    bundle.moduleId = entity?._id
    bundle.courseId = courseId
    // Both course id fields get the same id here.
    bundle.secondCourseId = courseId
    entity?.courses?.let { list ->
      if (list.isNotEmpty()) {
        bundle.courseName = list[0]?.name
      }
    }
    // A non-empty module name wins; otherwise the entity name, or an empty string, is used. With
    // no entity the bundle name stays unset.
    if (!module.name.isNullOrEmpty()) {
      bundle.moduleName = module.name ?: ""
    } else if (entity != null) {
      bundle.moduleName = entity.name ?: ""
    }
    // Both external flags are applied in turn, so the value from entity.external is the one set
    // last.
    item.setExternal(entity?.isExternal)
    item.setExternal(entity?.external)
    bundle.setExternal(entity?.isExternal)
    bundle.setExternal(entity?.external)
    if (CourseItemFormatter.hasAttachments(module.resourceUrls)) {
      item.attachmentToShow = CourseItemFormatter.attachmentToShow(module.resourceUrls)
      item.allAttachments = CourseItemFormatter.allAttachments(module.resourceUrls)
    }
    item.type = "CodingProblem"
    item.roomName = entity?.roomName ?: ""
    return item
  }

  private fun getClassProgressRepo() = classProgressRepo.value

  /**
   * Returns an empty string when the course date cannot be parsed, so callers get text rather than
   * an exception.
   */
  private fun getDateString(date: Date): String = try {
    DateHelper.getCourseDate(date)!!
  } catch (e: ParseException) {
    e.printStackTrace()
    ""
  }

  private fun buildTestItem(
    hasActivePass: Boolean,
    courseId: String,
    module: DashboardBlockModule,
    progress: ProgressModule?,
    entity: Entity?,
    sectionId: String?,
    sectionName: String?
  ): TestItemViewType {
    val item = TestItemViewType()
    item.title = getModuleManager().getModuleName(module, entity)
    module.availableFrom?.let {
      item.date = CourseItemFormatter.formatDateLong(it)
      item.setDateVisible(CourseItemFormatter.isDateVisible(it))
    }
    // Null marks, max marks or question count become the text "null" through toString; max marks
    // are truncated to a whole number first.
    item.metaData = CourseItemFormatter.formatTestMetaData(
      resources,
      progress?.status,
      progress?.marks.toString(),
      entity?.maxM?.toInt().toString(),
      entity?.duration,
      entity?.qCount.toString()
    )
    if (!TextUtils.isEmpty(module.id) && module.id != null) {
      item.setId(module.id!!)
    } else {
      if (!TextUtils.isEmpty(entity!!._id)) {
        item.setId(entity._id!!)
      }
    }
    // Runs after the module/entity fallback above, so a non-null entity id always overrides the
    // module id for tests.
    entity?._id?.let { item.setId(it) }
    item.isSeen = CourseItemFormatter.isSeen(progress)
    item.startTime = module.startTime
    item.curTime = module.curTime
    item.oldStartTime = module.oldStartTime
    item.sectionName = sectionName
    item.sectionId = sectionId
    val bundle = SelvoLiaModuleBundle()
    bundle.date = item.date
    bundle.isLearningPassActive = hasActivePass
    val times = arrayOf(module.curTime, module.availableFrom)
    // The click tag is only set when both times are known, so a test missing either time leaves
    // bundle.clickTag unset.
    if (times.all { it != null }) {
      val dates = times.filterNotNull()
      item.cta = CourseItemFormatter.formatTestCta(
        hasActivePass, getResources(), progress, dates[0], dates[1], entity?.stage
      )
      item.isActive = CourseItemFormatter.isTestAvailable(dates[0], dates[1])
      bundle.clickTag = CourseItemFormatter.formatTestClickTag(
        !hasActivePass, progress, dates[0], dates[1]
      )
    }
    bundle.moduleId = entity?._id
    bundle.courseId = courseId
    bundle.secondCourseId = courseId
    entity?.courses?.let { courses ->
      if (courses.isNotEmpty()) {
        bundle.courseName = courses[0]?.name
      }
    }
    if (!module.name.isNullOrEmpty()) {
      bundle.moduleName = module.name ?: ""
    } else if (entity != null) {
      bundle.moduleName = entity.name ?: ""
    }
    module.curTime?.let { bundle.curTime = it }
    item.selvoLiaModuleBundle = bundle
    item.type = "Test"
    return item
  }

  private fun getModuleRepo() = appConfig.value

  private fun buildVideoLessonItem(
    hasActivePass: Boolean,
    courseId: String,
    module: DashboardBlockModule,
    progress: ProgressModule?,
    entity: Entity?,
    sectionId: String?,
    courseName: String?,
    sectionName: String?
  ): VideoLessonItemViewType {
    val item = VideoLessonItemViewType()
    item.title = getModuleManager().getModuleName(module, entity)
    module.availableFrom?.let { item.date = CourseItemFormatter.formatDateShort(it) }
    // A missing entity or duration gives 0 for the video metadata.
    val duration: Long = entity?.duration ?: 0L
    val times = arrayOf(module.curTime, module.availableFrom)
    if (times.all { it != null }) {
      val dates = times.filterNotNull()
      val currentTime = dates[0]
      val availableFrom = dates[1]
      // With no entity stage the CTA stays null, unlike coding and test items, which pass a null
      // stage through.
      item.cta = entity?.stage?.let {
        CourseItemFormatter.formatVideoCta(
          hasActivePass, getResources(), progress, currentTime, availableFrom, it
        )
      }
      item.isActive = CourseItemFormatter.isVideoAvailable(currentTime, availableFrom)
    }
    item.metaData = CourseItemFormatter.formatVideoMetaData(resources, duration)
    item.isSeen = CourseItemFormatter.isSeen(progress)
    item.startTime = module.startTime
    item.curTime = module.curTime
    item.oldStartTime = module.oldStartTime
    item.roomName = entity?.roomName ?: ""
    entity?._id?.let { item.setId(it) }
    entity?.target?.let { targets ->
      if (targets.isNotEmpty()) {
        targets[0].title?.let { item.target = it }
      }
    }
    val bundle = SelvoLiaModuleBundle()
    bundle.clickTag = CourseItemFormatter.getClickVideoTag(!hasActivePass)
    bundle.isLearningPassActive = hasActivePass
    item.selvoLiaModuleBundle = bundle
    bundle.moduleId = entity?._id
    bundle.courseId = courseId
    bundle.secondCourseId = courseId
    // The section id on the bundle comes from the entity, not the sectionId argument, and is empty
    // when absent.
    bundle.sectionId = entity?.sectionId ?: ""
    bundle.courseName = courseName
    if (!module.name.isNullOrEmpty()) {
      bundle.moduleName = module.name ?: ""
    } else if (entity != null) {
      bundle.moduleName = entity.name ?: ""
    }
    module.availableFrom?.let { item.setDateVisible(CourseItemFormatter.isDateVisible(it)) }
    if (CourseItemFormatter.hasAttachments(module.resourceUrls)) {
      item.attachmentToShow = CourseItemFormatter.attachmentToShow(module.resourceUrls)
      item.allAttachments = CourseItemFormatter.allAttachments(module.resourceUrls)
    }
    // Download availability is left at its default unless the module gives a value.
    module.availableForDownload?.let {
      item.availableForDownload = CourseItemFormatter.isDownloadAvailable(hasActivePass, it)
    }
    item.type = "Video"
    item.downloadActions = CourseItemFormatter.getDownloadActions(entity?._id, item.downloadState)
    item.sectionId = sectionId
    item.sectionName = sectionName
    item.courseName = courseName
    return item
  }

  private fun setCoachingState(coaching: AldeRen, classes: Classes, currentTime: String) {
    val startDate = AppUtils.parseServerTime(classes.classType.classFrom)
    val currentLocal = AppUtils.parseServerTime(currentTime)
    if (classes.modules != null) {
      val modules = classes.modules
      // Reached only with non-null modules; an empty module list counts as completed, the same as
      // a null list.
      if (!(modules != null && modules.size == 0)) {
        // A class starting exactly at the current time is not after it, so it reports
        // course_not_started.
        if (currentLocal.after(startDate)) {
          coaching.state = "course_ongoing"
          // Only the ongoing state records a formatted start date.
          coaching.startDate = DateFormatting.formatDayMonthYear(startDate)
          return
        }
        coaching.state = "course_not_started"
        return
      }
    }
    coaching.state = "course_completed"
  }

  private suspend fun getCustomGroupsData(categoryId: String): CustomGroupsResponse? {
    // Returns null when there is no CourseApi; otherwise the source key from BaseRepo goes with
    // the category id.
    return apiService?.getCustomGroups(categoryId, getSourceKey())
  }
}
