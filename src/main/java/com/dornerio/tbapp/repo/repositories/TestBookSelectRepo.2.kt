package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.text.TextUtils
import app.network.api.CourseApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.models.customGroups.ClassesList
import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfo
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfoList
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonial
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonialsList
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.TargetSuperGroupCategoryPageData
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.TargetSuperGroupCategoryPageResponse
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatchResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.models.viewType.OurPreviousSuccessfulBatchesTitleView
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import app.download4.CourseItemFormatter

open class TestBookSelectRepo : BaseRepo() {
    private val resources: Resources
    private val apiService: CourseApi
    private val pendingItems : MutableList<Any> = mutableListOf()
    private var courseCategoryId: String? = null
    private val enabled: Boolean
    private val analyticsFlag: Boolean? get() = RemoteConfigManager.getInstance().isShouldShowSelectPeltedor()
    private val learningPassAnalyticsFlag: Boolean? get() =
        if (enabled) RemoteConfigManager.getInstance().isShouldShowSkillPeltedor() else true

    private fun buildContentList(
        courseCategoriesContentResponse: CourseCategoriesContent,
        successfulBatchResponse: OurSuccessfulBatch?,
        bannerListResponse: SuperGroupBannerResponse?,
        customGroupsResponse: CustomGroupsResponse?,
        feeds: List<Any>?,
        targetSuperGroupCategoryPageResponse: TargetSuperGroupCategoryPageResponse?,
        usePrograms: Boolean
    ): List<Any> {
        // The list is cleared on every build, so a call never carries entries over from an earlier
        // one. This same list is what the method returns.
        pendingItems.clear()
        val targetSuperGroupList: List<TargetSuperGroup>? =
            bannerListResponse?.targetSuperGroupData?.targetSuperGroup
        if (targetSuperGroupList != null) {
            for (model: TargetSuperGroup in targetSuperGroupList) {
                // String?.equals matches only the current category id. A null model id also
                // matches when courseCategoryId is null.
                if (model.id.equals(courseCategoryId)) {
                    // A group is shown only if it has at least one banner. It gets the response's
                    // curTime, so its banners are judged against server time.
                    if (model.banners.isNotEmpty()) {
                        model.currentTime = bannerListResponse?.curTime
                        this.items.add(model)
                    }
                }
            }
        }
        val data =
            customGroupsResponse?.customGroupsData
        val validGroupsList = data?.groups

        val customGroupClasslists = ArrayList<ClassesList>()

        validGroupsList?.forEach { groupEntity ->
            val validClasses = ArrayList<Classe>()
            for(classe in groupEntity.classes) {
                // A class is kept only when its course logo has visible text. isBlank already
                // rejects an empty string, so the logo must be neither empty nor whitespace.
                if (classe.course.courseLogo.isNotEmpty() &&
                    !classe.course.courseLogo.isBlank()) {
                    validClasses.add(classe)
                }
            }

            customGroupClasslists.add(ClassesList(
                groupEntity.title,
                validClasses
            ))
        }

        for (classesList in customGroupClasslists) {
            // A group whose classes were all filtered out is dropped completely. Otherwise the
            // title and its list are added together as a pair, title first.
            if (classesList.classesList?.isNotEmpty() == true) {
                this.items.add(classesList.groupTitle)
                this.items.add(classesList)
            }
        }

        // Labels arrive as a JSON string and are parsed into a map keyed by product _id. If labels
        // is null, the map is null and every course gets applyLabelBackground(null).
        val labelDataMap = courseCategoriesContentResponse.data?.labels?.let {
            Gson().fromJson<Map<String, LabelData>>(
                it,
                object : TypeToken<Map<String?, LabelData?>?>() {}.type
            )
        }
        if (!courseCategoriesContentResponse.data?.products.isNullOrEmpty()) {
            this.items.add(
                TBSelectCourseCategoryTitle(
                    if (usePrograms)
                        R.string.title_all_programs
                    else
                        R.string.title_all_courses
                )
            )
            // Only the first four products are listed here.
            courseCategoriesContentResponse.data?.products?.take(4)?.forEach { course ->
                if (course != null) {
                    // The label lookup uses the course _id. A course with no entry in the map gets
                    // null passed in.
                    course.labelData =
                        applyLabelBackground(labelDataMap?.get(course._id))
                    setCourseContentsProperties(course, usePrograms)
                    if (usePrograms) this.items.add(this.getProgramFromCourse(course))
                    else this.items.add(course)
                }
            }
            // The view-all entry appears when there are more than three products, although up to
            // four are listed. For example, 4 products show all four plus view-all, and 3 products
            // show three with no view-all.
            if ((courseCategoriesContentResponse.data?.products?.size ?: 0) > 3) {
                this.items.add(ViewAllSuggestedCourses("AllCourses"))
            }
        }
        // A null or empty feeds list adds nothing, not even the scholarship heading.
        if (feeds != null) {
            if (feeds.isNotEmpty()) {
                pendingItems.add(TbSelectScholarshipTestHeading())
                for (entreprise in feeds) {
                    items.add(entreprise)
                }
            }
        }
        val categoryPageData: TargetSuperGroupCategoryPageData? =
            targetSuperGroupCategoryPageResponse?.targetSuperGroupCategoryPageData
        // String?.equals is also true when both ids are null. Otherwise this block runs only for
        // the page data of the current category.
        if (categoryPageData?.tsgId.equals(
                courseCategoryId
            )
        ) {
            if (categoryPageData!!.studentTestimonials?.isNotEmpty() == true
            ) {
                val studentTestimonials = ArrayList<StudentTestimonial>()
                for (
                testimonial in
                categoryPageData.studentTestimonials
                ) {
                    // Name and testimonial text must have visible text. The image is only checked
                    // for being non-empty, so a whitespace-only image still passes.
                    if (testimonial.name.isNotEmpty() &&
                        !testimonial.name.isBlank() &&
                        testimonial.testimonial.isNotEmpty() &&
                        !testimonial.testimonial.isBlank() &&
                        testimonial.image.isNotEmpty()
                    ) {
                        studentTestimonials.add(testimonial)
                    }
                }
                // The heading is added only when at least one testimonial survived the filter.
                if (studentTestimonials.isNotEmpty()) {
                    this.items.add(
                        TBSelectCourseCategoryTitle(
                            R.string.selections_at_testbook
                        )
                    )
                    this.items.add(StudentTestimonialsList(studentTestimonials))
                }
            }
            if (categoryPageData.educatorsInfo?.isNotEmpty() == true
            ) {
                val educatorInfoList = ArrayList<EducatorsInfo>()
                for (
                educatorsInfo in
                categoryPageData.educatorsInfo
                ) {
                    // An educator must have a non-blank name, bio and image. Empty strings fail
                    // the isBlank check too.
                    if (!educatorsInfo.name.isBlank() &&
                        educatorsInfo.name.isNotEmpty() &&
                        !educatorsInfo.bio.isBlank() &&
                        educatorsInfo.bio.isNotEmpty() &&
                        !educatorsInfo.image.isBlank() &&
                        educatorsInfo.image.isNotEmpty()
                    ) {
                        educatorInfoList.add(educatorsInfo)
                    }
                }
                if (educatorInfoList.isNotEmpty()) {
                    this.items.add(
                        TBSelectCourseCategoryTitle(
                            R.string.our_top_educators
                        )
                    )
                    this.items.add(EducatorsInfoList(educatorInfoList))
                }
            }
        }

        if (successfulBatchResponse != null) {
            if (successfulBatchResponse.data != null) {
                // The heading is added once classes is non-null, even if that list is empty.
                if (successfulBatchResponse.data?.classes != null) {
                    this.items.add(
                        OurPreviousSuccessfulBatchesTitleView(
                            R.string.our_previous_successful_batches
                        )
                    )
                    // At most the first three classes are taken. A class with null titles is
                    // skipped through return@forEach, so fewer than three rows can follow the
                    // heading.
                    successfulBatchResponse.data?.classes?.take(3)?.forEach {
                        this?.items?.add(
                            OurSuccessfulBatchResponse(
                                titles = it?.titles ?: return@forEach,
                                classPropertiesLastEnrollmentDate = it?.classProperties?.classType?.lastEnrollmentDate.toString(),
                                summaryCountLiveClass = it?.summary?.module?.count?.liveClass,
                                summaryCountTest = it?.summary?.module?.count?.test,
                                courseLogoUrl = it?.courseLogo.toString(),
                                courseId = it.id.toString()
                            )
                        )
                    }
                    // The view-all entry appears only when there are more than three classes,
                    // which matches the cap of three above.
                    if (successfulBatchResponse.data?.classes?.isNotEmpty() == true &&
                        (successfulBatchResponse.data?.classes?.size ?: 0) > 3
                    ) {
                        this?.items?.add(ViewAllSuggestedCourses("PreviousBatch"))
                    }
                }
            }
        }
        return pendingItems
    }

    private fun createPracticeModuleItem(
        isLearningPassEnabled: Boolean,
        courseId: String,
        dashboardModuleData: DashboardBlockModule,
        progressModule: ProgressModule?,
        entityDashboardBlockModule: Entity?,
        sectionId: String,
        sectionName: String,
        productCourseNameString: String
    ): PracticeModuleItemViewType {
        val practiceItemData = PracticeModuleItemViewType()

        // A null or empty module name becomes an empty title, so the title is never null.
        if (TextUtils.isEmpty(dashboardModuleData.name)) {
            practiceItemData.title = ""
        } else {
            practiceItemData.title = dashboardModuleData.name!!
        }


        // Date and date visibility are set only when availableFrom exists. Otherwise they keep
        // their defaults.
        val dateString = dashboardModuleData.availableFrom
        if (dateString != null) {
            practiceItemData.date = CourseItemFormatter.formatDate(dateString)
            practiceItemData.isDateVisible = CourseItemFormatter.isDateVisible(dateString)
        }
        if (entityDashboardBlockModule != null) {
            val entityId = entityDashboardBlockModule._id
            if (entityId != null) practiceItemData.id = entityId
        }
        // curTime is passed as the start and availableFrom as the end to both getCta and
        // isActiveNow. Nothing in this block runs unless both are present.
        val startDate = dashboardModuleData.curTime
        val endDate = dashboardModuleData.availableFrom

        if (startDate != null && endDate != null) {
            // The CTA is computed only when the entity and its stage are both present. Otherwise
            // it is set explicitly to null.
            practiceItemData.cta = if (entityDashboardBlockModule != null && entityDashboardBlockModule.stage != null) {
                CourseItemFormatter.getCta(
                    isLearningPassEnabled,
                    getResources(),
                    progressModule,
                    startDate,
                    endDate,
                    entityDashboardBlockModule.stage!!
                )
            } else {
                null
            }
            practiceItemData.isActive =
                CourseItemFormatter.isActiveNow(startDate, endDate)
        }
        // A non-empty dashboard module id overrides the entity id assigned earlier. The else
        // branch dereferences the entity with !!, so it must be non-null whenever the module id is
        // empty.
        if (!TextUtils.isEmpty(dashboardModuleData.id) && dashboardModuleData.id != null) {
            practiceItemData.id = dashboardModuleData.id!!
        } else if (!TextUtils.isEmpty(entityDashboardBlockModule!!._id)) {
            practiceItemData.id = entityDashboardBlockModule._id!!
        }
        practiceItemData.startTime = dashboardModuleData.startTime
        practiceItemData.curTime = dashboardModuleData.curTime
        practiceItemData.oldStartTime = dashboardModuleData.oldStartTime
        practiceItemData.type = "Practice"
        practiceItemData.metaData =
            CourseItemFormatter.getMetaData(resources, entityDashboardBlockModule)
        practiceItemData.isSeen = CourseItemFormatter.isSeen(progressModule)
        practiceItemData.sectionName = sectionName
        practiceItemData.sectionId = sectionId

        val selvoLiaModuleBundle = SelvoLiaModuleBundle()
        // The bundle's section id comes from the entity, not the sectionId parameter, and falls
        // back to "".
        selvoLiaModuleBundle.sectionId = entityDashboardBlockModule?.sectionId ?: ""
        selvoLiaModuleBundle.clickTag =
            CourseItemFormatter.getClickTag(!isLearningPassEnabled, progressModule)
        selvoLiaModuleBundle.learningPassActive = isLearningPassEnabled
        selvoLiaModuleBundle.moduleId = entityDashboardBlockModule?._id
        selvoLiaModuleBundle.courseId = courseId
        // Both course id fields carry the same courseId.
        selvoLiaModuleBundle.secondCourseId = courseId


        // The course name is taken from the first course of the entity only.
        entityDashboardBlockModule?.courses?.let {
            if (it.isNotEmpty())
                selvoLiaModuleBundle.courseName = it[0]?.name
        }

        // The product course name is used when the entity gave no name or an empty one.
        if (selvoLiaModuleBundle.courseName.isNullOrEmpty())
            selvoLiaModuleBundle.courseName = productCourseNameString

        practiceItemData.selvoLiaModuleBundle = selvoLiaModuleBundle

        return practiceItemData
    }

    private fun getLiveStatusLabel(
        liveStatus: String,
        strDate: String,
        defaultLabel: String
    ): String {
        // Any status outside the four known values yields an empty label.
        return when (liveStatus) {
            "will_be_live" -> {
                val template =
                    resources.getString(R.string.lesson_will_be_live_on)
                // The {date} placeholder in the template is replaced with the formatted date and
                // time.
                template.replace(
                    "{date}",
                    DateFormatting.formatDateTime(strDate)
                )
            }
            "starting_soon" -> {
                resources.getString(R.string.starting_soon_title)
            }
            "is_live" -> {
                DateFormatting.formatDateTime(strDate)
            }
            "was_live" -> {
                defaultLabel
            }
            else -> {
                ""
            }
        }
    }

    private fun addPreviousBatches(successfulBatchResponse: OurSuccessfulBatch): List<Any> {
        // The PreviousBatch view-all entry is removed before listing. This depends on
        // ViewAllSuggestedCourses comparing equal by its tag.
        if (pendingItems.contains(ViewAllSuggestedCourses("PreviousBatch"))) {
            pendingItems.remove(ViewAllSuggestedCourses("PreviousBatch"))
        }
        // Unlike the first build, every class is listed here with no cap of three. Classes with
        // null titles are still skipped.
        successfulBatchResponse.data?.classes?.forEach {
            items.add(
                OurSuccessfulBatchResponse(
                    titles = it?.titles ?: return@forEach,
                    classPropertiesLastEnrollmentDate = it?.classProperties?.classType?.lastEnrollmentDate.toString(),
                    summaryCountLiveClass = it?.summary?.module?.count?.liveClass,
                    summaryCountTest = it?.summary?.module?.count?.test,
                    courseLogoUrl = it?.courseLogo.toString(),
                    courseId = it.id.toString()
                )
            )
        }
        return pendingItems
    }
}
