/*
 * Builds the screen data for one course section's module list: it fetches course access, the
 * module list or sections, and the schedule progress, then turns them into one ModuleListViewType.
 * Raw API entities pass through changeEntityModel, changeCourseModel and changeResourceUrlModel
 * into Entity and DashboardBlockModule models, which getModule or the unpurchased item factory
 * turn into list items. getModuleList feeds onModuleListResponse, getModuleListForCourseResource
 * feeds onModuleListResourceResponse, and getUnpurchasedModuleList zips three Singles into
 * onUnpurchasedModuleListResponse. getModuleList writes sectionName, postNote and availFrom before
 * onModuleListResponse reads them, so those two must run in that order. getPendingEmi separately
 * gathers instalments that are due soon, plus the class access data.
 */
package com.dornerio.tbapp.android.modulelist

import android.content.res.Resources

import app.modulelist.UnpurchasedModuleItemFactory

import app.goalstate.AppPreferences

import app.network.api.ClassService
import app.network.api.CourseApi

import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.ixbeVex.modulesList.ResourceObjects
import com.dornerio.tbapp.models.ixbeVex.modulesList.Sections
import com.dornerio.tbapp.models.misc.ClassProgressData
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentUtils
import com.dornerio.tbapp.models.selvoLia.Courses
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSchedulePostNoteItem
import com.dornerio.tbapp.models.stateHandling.course.response.Entity as CourseApiEntity
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedCourseSchedulePostNoteItem
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.dornerio.tbapp.repo.repositories.LessonsExploreRepo
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo

import io.reactivex.Single

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import java.util.ArrayList
import java.util.Date

/**
 * Gets retrofit, ioDispatcher, getModule, getProgressModule and getClassProgressRepo from
 * SelvoLiaDashboardRepo, which is built with the same Resources.
 */
open class ModuleListRepo(private val resources: Resources) : SelvoLiaDashboardRepo(resources) {

    private val service: ModuleListService =
        retrofit.create(ModuleListService::class.java)

    internal val courseService: ClassService =
        retrofit.create(ClassService::class.java)

    /**
     * getPendingEmi reaches this through a safe call, so a null service there means no instalment
     * data.
     */
    internal val tbSelectService: CourseApi? =
        retrofit.create(CourseApi::class.java)

    /**
     * Only onModuleListResourceResponse writes this, storing the schedule data before it processes
     * any section.
     */
    var classProgressData: ClassProgressData? = null

    /**
     * Builds the list items for the unpurchased path in onUnpurchasedModuleListResponse.
     */
    private val unpurchasedModuleRepo = UnpurchasedModuleItemFactory(resources)

    internal val courseRepo = CourseRepository(resources)

    internal val lessonsRepo = LessonsExploreRepo(resources)

    /**
     * Yields exactly one Entity per input item, in input order, so a module's position lines up
     * with its entity. Every item must have a non-null hasChatReplay, or the !! throws.
     */
    private fun changeEntityModel(rawList: List<CourseApiEntity>): List<Entity> {
        val entities = mutableListOf<Entity>()
        rawList.forEach { item ->
            val name = if (item.name.isNullOrEmpty().not()) {
                item.name
            } else {
                if (item.entityName.isNullOrEmpty().not()) {
                    item.entityName
                } else ""
            }
            val courses = changeCourseModel(item)
            item.let {
                entities.add(
                    Entity(
                        it.id,
                        it.stage,
                        it.qCount,
                        it.qsAdded,
                        it.duration,
                        it.maxM,
                        courses,
                        name,
                        it.hostingMedium,
                        it.downloadUrl,
                        it.m3u8,
                        it.hasChatReplay!!,
                        it.liveStreamingVideo,
                        it.chatRoomId,
                        it.modulesList,
                        null,
                        it.isLive,
                        it.endTime,
                        it.chatRoomId,
                        null,
                        it.isPrelaunch ?: false,
                        "",
                        it.rscInfo,
                        it.isExternal,
                        it.external,
                        it.isLiveCurrently ?: false,
                        it.isStreamBroken ?: false,
                        null
                    )
                )
            }
        }
        return entities
    }

    /**
     * Returns null when courses is null, because the safe-call forEach then yields null and hits
     * the return. An empty courses list gives an empty ArrayList.
     */
    private fun changeCourseModel(rawList: CourseApiEntity): ArrayList<Courses>? {
        val courses = ArrayList<Courses>()
        rawList.courses?.forEach {
            courses.add(Courses(it.id, it.name))
        } ?: return null
        return courses
    }

    /**
     * Returns null when resourceUrls is null or empty, or when any inner group is null. Each outer
     * group gets its own list, holding that group's resources only.
     */
    private fun changeResourceUrlModel(rawList: CourseApiEntity): ArrayList<ArrayList<ResourceObjects>>? {
        val resourceUrls: ArrayList<ArrayList<ResourceObjects>> = ArrayList<ArrayList<ResourceObjects>>()
        if (rawList.resourceUrls.isNullOrEmpty()) {
            return null
        }
        rawList.resourceUrls?.forEach {
            val resourceObjects: ArrayList<ResourceObjects> = ArrayList<ResourceObjects>()
            it?.forEach {
                // Inside apply, this is the language and it is the resource. A resource with no
                // language, url or name is dropped silently.
                it.language?.apply {
                    val url = it.url
                    val name = it.name
                    if (url != null && name != null) {
                        resourceObjects.add(ResourceObjects(this, name, url))
                    }
                }
            } ?: return null
            // A group whose resources were all dropped is still added as an empty list, so the
            // outer list keeps one entry per group.
            resourceUrls.add(resourceObjects)
        }
        return resourceUrls
    }

    /**
     * Returns the service's Single unsubscribed. getModuleList blocks on it, and
     * getUnpurchasedModuleList zips it.
     */
    internal fun getModules(
        courseId: String,
        sectionId: String
    ): Single<ModuleListResponse> {
        return service.getModuleList(courseId, sectionId)
    }

    /**
     * Produces a single response that spans every section: all sections' titles and items go into
     * one shared result list, while metaData is replaced per section, so it ends up describing the
     * last section iterated.
     */
    private fun onModuleListResourceResponse(
        courseAccessResponse: CourseAccessResponse,
        sectionsResponse: Sections?,
        schedule: SelvoLiaScheduleProgressResponse,
        source: String?,
        isReviewEnabled: Boolean
    ): ModuleListViewType {
        // Only an explicit false returns early. A null sectionsResponse passes, stores
        // classProgressData, and returns a response with default metaData.
        if (sectionsResponse?.success == false) {
            return ModuleListViewType()
        }
        classProgressData = schedule.data
        val result = arrayListOf<Any>()
        val response = ModuleListViewType()
        if (sectionsResponse != null) {
            sectionsResponse.data?.modules?.forEach {
                val sectionId = it.value.id
                val sectionName = it.value.name ?: ""
                val availableFrom = it.value.metadata.availableFrom
                val metaData = ModuleListViewType.MetaData()
                val modules = it.value.moduleEntities.toList()
                // Inside the loop the map holds at least one entry, so every section's items are
                // preceded by its LandingScreenTitle.
                if ((sectionsResponse.data?.modules?.size ?: 0) > 0) {
                    result.add(LandingScreenTitle(sectionName))
                }
                val entity = changeEntityModel(modules)
                var name = ""
                modules.forEach {
                    name = if (it.name.isNullOrEmpty().not()) {
                        it.name ?: ""
                    } else {
                        if (it.entityName.isNullOrEmpty().not()) {
                            it.entityName ?: ""
                        } else ""
                    }
                    val resourceUrls = changeResourceUrlModel(it)
                    val module = DashboardBlockModule(
                        sectionsResponse.curTime,
                        it.id,
                        it.availableFrom,
                        name,
                        it.startTime,
                        it.type,
                        it.isDemoClass,
                        resourceUrls,
                        it.availableForDownload,
                        it.oldStartTime,
                        it.endTime
                    )
                    // Sets curTime again, with the same value already passed as the constructor's
                    // first argument.
                    module.curTime = sectionsResponse.curTime
                    // Is null when the module has no id, and is then passed to getModule as null.
                    val progressData =
                        module.id?.let { it1 ->
                            getProgressModule(
                                it1,
                                schedule.data.classes
                            )
                        }
                    // This linear scan leaves j at the last entity whose _id matches module.id.
                    // For ids [a, b, a] and module a, j is 2. With no match, j stays 0 and the
                    // first entity is used. The entity list is never empty here, because it has
                    // one entry per module.
                    var i = 0
                    var j = 0

                    while (i < entity.size) {
                        if (entity[i]._id == module.id) {
                            j = i
                        }
                        i++
                    }
                    val entityItem = entity[j]

                    // Modules are added only when the schedule classes carry an sId. Otherwise the
                    // section still gets its title and metaData but no module items.
                    schedule.data.classes.sId?.let { classId ->
                        // Creating module instance
                        val moduleItemResponse = getModule(
                            courseAccessResponse,
                            classId,
                            module,
                            progressData,
                            entityItem,
                            sectionId,
                            source,
                            sectionName,
                            isReviewEnabled,
                            false,
                            DailyScheduleDate(Date(), false),
                            it.lessonResponse
                        )
                        moduleItemResponse?.let { moduleItem ->
                            result.add(moduleItem)
                        }
                    }
                }
                // Completed modules over this section's module count, times 100, truncated. For
                // example, 3 of 8 gives 37.5, which becomes 37. With zero modules, 0.0/0.0 is NaN,
                // and toInt turns it into 0.
                metaData.progressPercentage =
                    ((getAttemptedModules(
                        sectionId,
                        schedule
                    ) * 1.0 / (modules.size * 1.0)) * 100).toInt()
                metaData.name = sectionName
                // A null formatted date becomes "".
                metaData.availableFrom = Common.formatDisplayDate(availableFrom) ?: ""
                response.metaData = metaData
                response.moduleList = result
                response.metaData.isSectionAvailable = courseAccessResponse.data.access
            }
        }
        return response
    }

    /**
     * Handles the one section that getModuleList picked. It reads sectionName, availFrom and
     * postNote, and moduleListResponse.moduleEntities, all of which getModuleList sets just before
     * calling this.
     */
    private fun onModuleListResponse(
        courseAccessResponse: CourseAccessResponse,
        sectionId: String,
        moduleListResponse: ModuleListResponse,
        schedule: SelvoLiaScheduleProgressResponse,
        source: String?,
        isReviewEnabled: Boolean
    ): ModuleListViewType {
        val result: ArrayList<Any> = arrayListOf<Any>()
        val response = ModuleListViewType()
        val metaData = ModuleListViewType.MetaData()
        // The let receiver is not used, so this block always runs.
        moduleListResponse.moduleEntities.let {
            val entity = changeEntityModel(moduleListResponse.moduleEntities)
            var name = ""
            moduleListResponse.moduleEntities.forEach {
                name = if (it.name.isNullOrEmpty().not()) {
                    it.name ?: ""
                } else {
                    if (it.entityName.isNullOrEmpty().not()) {
                        it.entityName ?: ""
                    } else ""
                }
                val resourceUrls = changeResourceUrlModel(it)
                val module = DashboardBlockModule(
                    moduleListResponse.curTime,
                    it.id,
                    it.availableFrom,
                    name,
                    it.startTime,
                    it.type,
                    it.isDemoClass,
                    resourceUrls,
                    it.availableForDownload,
                    it.oldStartTime,
                    it.endTime
                )
                module.curTime = moduleListResponse.curTime
                val progressData = module.id?.let { it1 -> getProgressModule(it1, schedule.data.classes) }
                var i = 0
                var j = 0
                // Same last-match scan as in the resource path: no matching _id falls back to the
                // first entity.
                while (i < entity.size) {
                    if (entity[i]._id == module.id) {
                        j = i
                    }
                    i++
                }
                val entityItem = entity[j]

                schedule.data.classes.sId?.let { classId ->
                    // Creating module instance
                    val moduleItemResponse = getModule(
                        courseAccessResponse,
                        classId,
                        module,
                        progressData,
                        entityItem,
                        sectionId,
                        source,
                        sectionName,
                        isReviewEnabled,
                        false,
                        DailyScheduleDate(Date(), false, true),
                        it.lessonResponse
                    )
                    moduleItemResponse?.let { moduleItem ->
                        result.add(moduleItem)
                    }
                }
            }
            // Uses the same formula as the resource path. An empty moduleEntities list yields NaN,
            // which toInt makes 0.
            metaData.progressPercentage =
                ((getAttemptedModules(sectionId, schedule) * 1.0 / (moduleListResponse.moduleEntities.size * 1.0)) * 100).toInt()
            metaData.name = sectionName
            metaData.availableFrom = Common.formatDisplayDate(availFrom) ?: ""
            response.metaData = metaData

            // Post Note
            val postNoteItem = SelvoLiaSchedulePostNoteItem()
            postNoteItem.postNote = postNote
            result.add(postNoteItem)

            response.moduleList = result
            response.metaData.isSectionAvailable = courseAccessResponse.data.access
        }
        return response
    }

    /**
     * Counts modules whose status is exactly "complete", across every section whose id equals
     * sectionId. The match is case-sensitive, unlike the case-insensitive section lookup
     * elsewhere. If several sections share the id, their counts add up.
     */
    private fun getAttemptedModules(
        sectionId: String?,
        schedule: SelvoLiaScheduleProgressResponse
    ): Int {

        var count = 0

        schedule.data.classes.sections?.forEach {
            if (it.id == sectionId) {
                it.modules?.forEach { module ->
                    if (module.status.isNullOrEmpty().not()) {
                        if (module.status == "complete") {
                            count++
                        }
                    }
                }
            }
        }

        return count
    }

    /**
     * Here it is the course access response. The caller passes courseId in as source.
     */
    private fun onUnpurchasedModuleListResponse(
        it: CourseAccessResponse,
        sectionId: String,
        moduleListResponse: ModuleListResponse,
        schedule: SelvoLiaScheduleProgressResponse,
        source: String?
    ): ModuleListViewType {
        val result = arrayListOf<Any>()
        var sectionIndex = 0
        // Keeps the last section whose id matches sectionId ignoring case. With no match it uses
        // index 0. An empty section list makes the index lookup throw.
        moduleListResponse.data.data.indices.forEach {
            if (moduleListResponse.data.data[it].id.equals(sectionId, true)) {
                sectionIndex = it
            }
        }
        val section = moduleListResponse.data.data[sectionIndex]

        val name: String = section?.name ?: ""

        val response = ModuleListViewType()
        val metaData = ModuleListViewType.MetaData()

        val modules: ArrayList<DashboardBlockModule> = ArrayList()

        // This name shadows the section name from above; only the section name goes into metaData.
        moduleListResponse.data.data[sectionIndex].moduleEntities.forEach {
            val name = if (it.name.isNullOrEmpty().not()) {
                it.name ?: ""
            } else {
                if (it.entityName.isNullOrEmpty().not()) {
                    it.entityName ?: ""
                } else ""
            }
            val resourceUrls = changeResourceUrlModel(it)
            modules.add(
                DashboardBlockModule(
                    moduleListResponse.curTime,
                    it.id,
                    it.availableFrom,
                    name,
                    it.startTime,
                    it.type,
                    it.isDemoClass,
                    resourceUrls,
                    it.availableForDownload,
                    it.oldStartTime,
                    it.endTime
                )
            )
        }
        // Built from the same moduleEntities as modules, in the same order, so the scan below
        // finds the matching entity.
        val entity = changeEntityModel(moduleListResponse.data.data[sectionIndex].moduleEntities)

        modules.forEach { module ->
            module.curTime = moduleListResponse.curTime
            val progressData =
                module.id?.let { getProgressModule(it, schedule.data.classes) }
            // Defaults to "" when the schedule gives no purchaseThrough.
            val canPurchaseThrough = schedule.data.classes.purchaseThrough ?: ""
            var i = 0
            var j = 0
            while (i < entity.size) {
                if (entity[i]._id == module.id) {
                    j = i
                }
                i++
            }
            val entityItem = entity[j]

            // Because this lambda names its parameter module, it here is still the
            // CourseAccessResponse parameter.
            val moduleViewType = unpurchasedModuleRepo.createItem(
                it,
                source ?: "",
                module,
                progressData,
                entityItem,
                canPurchaseThrough
            )
            // Drops items the factory returns as null.
            moduleViewType?.let {
                result.add(moduleViewType)
            }
        }

        // Only the name and isSectionAvailable are set on metaData here. No progress or
        // availability date is computed on this path.
        metaData.name = name
        response.metaData = metaData

        // Post Note
        val postNoteItem = UnpurchasedCourseSchedulePostNoteItem()
        postNoteItem.postNote = moduleListResponse.data.data[sectionIndex]?.postNote ?: ""
        result.add(postNoteItem)

        response.moduleList = result
        response.metaData.isSectionAvailable = it.data.access

        return response
    }

    /**
     * Course access starts in parallel, and the nested withContext then suspends until the module
     * list and lesson details are done. Schedule progress starts only after that. Each blockingGet
     * rethrows its error, so a failed call fails getModuleList.
     */
    suspend fun getModuleList(
        courseId: String,
        sectionId: String,
        source: String?,
        isReviewEnabled: Boolean
    ): ModuleListViewType = withContext(ioDispatcher) {

        val courseAccessResponse = async {
            courseRepo.getCourseAccess(courseId).blockingGet()
        }

        // Despite its name, this holds the ModuleListResponse with moduleEntities replaced by the
        // chosen section's entities.
        val selvoLiaScheduleResponse = withContext(ioDispatcher) {
            val moduleListResponse = getModules(courseId, sectionId).blockingGet()
            val modules = moduleListResponse.data.data

            // Uses the same last case-insensitive match as elsewhere, falling back to the first
            // section.
            var sectionIndex = 0

            modules.indices.forEach { pos ->
                if (modules[pos].id.equals(sectionId, true)) {
                    sectionIndex = pos
                }
            }

            val moduleEntities = modules[sectionIndex].moduleEntities

            // These writes feed onModuleListResponse, which reads sectionName, postNote and
            // availFrom instead of taking them as arguments.
            sectionName = modules[sectionIndex]?.name ?: ""
            postNote = modules[sectionIndex]?.postNote ?: ""

            availFrom = modules[sectionIndex]?.metadata?.availableFrom ?: ""

            // Lessons that are already available get their details attached
            moduleEntities?.forEach {
                // Only lessons whose availableFrom is strictly before the server's curTime get
                // lessonResponse. The lessons are fetched one after another, and each must have a
                // non-null id for the !!.
                if (AppUtils.parseServerTime(it?.availableFrom)
                        .before(AppUtils.parseServerTime(moduleListResponse.curTime))
                ) {
                    if (it?.type == "Lesson") {
                        it.lessonResponse = lessonsRepo.getLessonDetails(
                            courseId, it.id!!,
                            getEntityDetailsProjection(), null, false, false, false
                        )
                    }
                }
            }

            // Replaces the response's entities so that onModuleListResponse iterates only the
            // selected section.
            moduleListResponse.moduleEntities = moduleEntities
            moduleListResponse
        }

        // Is only created after the module list block finishes, so it overlaps with course access
        // but not with the module fetch.
        val selvoLiaScheduleProgressResponse = async {
            getClassProgressRepo().observeScheduleProgress(courseId).blockingGet()
        }

        onModuleListResponse(
            courseAccessResponse.await(),
            sectionId,
            selvoLiaScheduleResponse,
            selvoLiaScheduleProgressResponse.await(),
            source,
            isReviewEnabled
        )
    }

    /**
     * A fixed JSON projection naming four keys, each set to 1, passed to getLessonDetails in
     * getModuleList.
     */
    internal fun getEntityDetailsProjection(): String{
        return "{\"entity\":1,\"basicClassInfo\":1,\"nextActivity\":1,\"sectionInfo\":1}"
    }

    /**
     * Starts all three fetches together and combines them only after each has finished.
     */
    suspend fun getModuleListForCourseResource(
        courseId: String,
        classId: String,
        batchId: String,
        subjectId: String,
        source: String?,
        isReviewEnabled: Boolean
    ): ModuleListViewType = withContext(ioDispatcher) {

        val courseAccessResponse = async {
            courseRepo.getCourseAccess(courseId).blockingGet()
        }
        val selvoLiaScheduleResponse = async {
            service.getSections(courseId, classId, batchId, subjectId).blockingGet()
        }
        val selvoLiaScheduleProgressResponse = async {
            getClassProgressRepo().observeScheduleProgress(courseId).blockingGet()
        }

        onModuleListResourceResponse(
            courseAccessResponse.await(),
            selvoLiaScheduleResponse.await(),
            selvoLiaScheduleProgressResponse.await(),
            source,
            isReviewEnabled
        )
    }

    suspend fun getPendingEmi(courseId: String): List<Any> = withContext(ioDispatcher) {
        val emiPendingResponse = async {
            // Skips the instalment fetch when the stored reminder-disabled time, compared as
            // milliseconds, is within 12 hours (43,200,000 ms). Disabled 5 hours ago means null,
            // so only access data is returned.
            if (System.currentTimeMillis() - AppPreferences.getEmiReminderDisabled() > 12 * 60 * 60 * 1000) {
                tbSelectService?.getPendingEmi(courseId)
            } else {
                null
            }
        }

        val classAccess = async {
            // The access result goes straight to organizeEmiData, with no blockingGet.
            courseService.getClassAccess(courseId)
        }

        organizeEmiData(emiPendingResponse.await(), classAccess.await())
    }

    /**
     * Keeps instalments with fewer than 120 hours due: 119 is kept, 120 is dropped. A null
     * response or null details adds none. The class access data is always appended last, so the
     * list is never empty.
     */
    private fun organizeEmiData(response: InstalmentResponse?, response1: CourseAccessResponse): List<Any> {
        val itemList = arrayListOf<Any>()
        response?.details?.forEach {
            if (InstalmentUtils.findNumberOfHoursDue(it) < 120) {
                itemList.add(it)
            }
        }
        itemList.add(response1.data)
        return itemList
    }

    /**
     * Single.zip subscribes to all three sources and maps once each has emitted. An error from any
     * source fails the resulting Single. courseId is passed where onUnpurchasedModuleListResponse
     * expects source.
     */
    fun getUnpurchasedModuleList(
        courseId: String,
        sectionId: String
    ): Single<ModuleListViewType> {

        return Single.zip(
            courseRepo.getCourseAccess(courseId),
            getModules(courseId, sectionId),
            getClassProgressRepo().observeScheduleProgress(courseId)
        ) { it: CourseAccessResponse,
            moduleListResponse: ModuleListResponse,
            schedule: SelvoLiaScheduleProgressResponse ->

            onUnpurchasedModuleListResponse(
                it,
                sectionId,
                moduleListResponse,
                schedule,
                courseId
            )
        }
    }
}
