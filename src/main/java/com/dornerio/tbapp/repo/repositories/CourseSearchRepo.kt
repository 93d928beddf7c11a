/*
 * Runs a course content search and turns its hits into tabbed lists for display. getSearchResult
 * runs three requests at once on the IO dispatcher: course access, the student's class schedule,
 * and the search itself, which also loads lesson details for Lesson hits that are already
 * available. When all three finish, buildSearchModules maps each hit to a view item through
 * getModule and files it under the all-results list and a per-type list, while it records the tab
 * names. buildTabList then pairs each tab name with its module. The tab names, the per-type lists
 * and skillCourse are instance state that each search that returns hits rebuilds, so every call on
 * one instance shares them.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.ClassService
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.search.CourseSearchData
import com.dornerio.tbapp.models.course.search.CourseSearchRequest
import com.dornerio.tbapp.models.ixbeVex.modulesList.ResourceObjects
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.dornerio.tbapp.models.selvoLia.Courses
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Date

class CourseSearchRepo(private val resources: Resources) : SkillProgressBuilder(resources) {

    /**
     * Set from the course access response on each search; stays false until the first search
     * completes.
     */
    private var skillCourse = false
    private val apiService: ClassService = retrofit.create(ClassService::class.java)
    private val courseAccessRepo = CourseRepository(resources)
    private val lessonRepo = LessonsExploreRepo(resources)
    private val searchResultCache = SearchAnalyticsRepository()
    private val searchTabs = arrayListOf<String>()
    /**
     * Field projection passed to getLessonDetails for Lesson hits, so only these top-level fields
     * are requested.
     */
    private val entityDetailsProjection: String
        get() = """{"entity":1,"isExternal":1,"basicClassInfo":1,"nextActivity":1,"sectionInfo":1}"""

    /**
     * Empties the tab names and all nine per-type lists; buildSearchModules calls it before
     * refilling them for a new set of hits.
     */
    fun clearLists() {
        searchTabs.clear()
        quizList.clear()
        notesList.clear()
        testList.clear()
        liveClassList.clear()
        doubtClassList.clear()
        videoList.clear()
        practiceList.clear()
        lessonList.clear()
        multilangVideoList.clear()
    }

    val isSkillCourse: Boolean
        get() = skillCourse

    // list model
    val quizModule = ModuleListViewType()
    val notesModule = ModuleListViewType()
    val testModule = ModuleListViewType()
    val videoModule = ModuleListViewType()
    val liveClassModule = ModuleListViewType()
    val doubtClassModule = ModuleListViewType()
    val practiceModule = ModuleListViewType()
    val lessonModule = ModuleListViewType()
    val multilangVideoModule = ModuleListViewType()

    // dynamic lists
    val quizList = arrayListOf<Any>()
    val notesList = arrayListOf<Any>()
    val testList = arrayListOf<Any>()
    val videoList = arrayListOf<Any>()
    val liveClassList = arrayListOf<Any>()
    val doubtClassList = arrayListOf<Any>()
    val practiceList = arrayListOf<Any>()
    val lessonList = arrayListOf<Any>()
    val multilangVideoList = arrayListOf<Any>()

    /**
     * The three async blocks run concurrently within withContext. The course access call blocks
     * its IO thread through blockingGet. A search failure arrives as null and does not stop the
     * others, but an exception from the access or schedule call propagates out of withContext.
     */
    suspend fun getSearchResult(request: CourseSearchRequest): List<Pair<String, ModuleListViewType>> = withContext(ioDispatcher) {
        val courseDetailsRequest = async {
            courseAccessRepo.getCourseAccess(request.courseId).blockingGet()
        }

        val classProgressLRes = async {
            classProgressRepo.fetchStudentClassSchedule(request.courseId)
        }
        val searchRes = async {
            val res = getCourseSearchResult(request)
            val searchHits = res?.data?.hits
            searchHits?.forEach { entity ->
                val availFrom = AppUtils.parseServerTime(entity.availableFrom)
                // res is non-null here because the hits being iterated were read from it.
                val curTime = AppUtils.parseServerTime(res!!.curTime)

                // Only hits available strictly before the server's current time get lesson
                // details; a hit available from 10:00 with curTime 09:59 is skipped. Details load
                // one hit at a time inside this single async block.
                if (availFrom.before(curTime)) {
                    when (entity.type) {
                        "Lesson" -> {
                            // Stored on the hit so that buildSearchModules can pass it on to
                            // getModule.
                            entity.lessonResponse = lessonRepo.getLessonDetails(
                                request.courseId,
                                entity.id, entityDetailsProjection, null, false, false, false
                            )
                        }
                    }
                }
            }
            return@async res
        }

        val courseAccessRes = courseDetailsRequest.await()
        val searchResponseResult = searchRes.await()
        val classesListResult = classProgressLRes.await()
        // Builds the tabs only after all three results are in, since each module needs the access
        // data, the hit and the class progress.
        return@withContext buildSearchModules(courseAccessRes, searchResponseResult, classesListResult.data.classes, request)
    }


    /**
     * Any exception becomes null. A null response then leads to an empty tab list in
     * buildSearchModules.
     */
    suspend fun getCourseSearchResult(request: CourseSearchRequest): BaseResponse<CourseSearchData>? {
        return try {
            apiService.getCourseSearchResult(request.courseId, request.term, request.__projection, request.language)
        } catch (ex: Exception) {
            null
        }
    }

    private fun buildSearchModules(
        courseAccessRes: CourseAccessResponse,
        searchResponse: BaseResponse<CourseSearchData>?,
        classesListResult: ClassSummary,
        request: CourseSearchRequest
    ): List<Pair<String, ModuleListViewType>> {
        skillCourse = courseAccessRes.data.isSkillCourse

        val metaData = ModuleListViewType.MetaData()
        val moduleListViewType = ModuleListViewType()
        // Falls back to an empty id when the response or its data is missing.
        val searchId = searchResponse?.data?.searchId ?: ""
        val moduleList = arrayListOf<Any>()
        searchResponse?.data?.hits?.let {
            // Clearing happens only when hits are present. With null hits the old per-type lists
            // remain, but the returned tab list is empty because the new module has no tabs. Empty
            // hits clear the lists and then return the same empty result.
            clearLists()
            val entityList = it
            if (it.isEmpty()) return@let
            // Builds the detailed entities in the same order as the hits; the lookup below depends
            // on this.
            val changeEntityModel = changeEntityModel(it)
            entityList.apply {
                // The "All results" tab goes first, so it leads the tab list. Each distinct hit type
                // then adds its own type string once, in first-seen order.
                searchTabs.add(resources.getString(R.string.all_results_search_tab_title))
                forEachIndexed { index, entity ->

                    val progressModule: ProgressModule?
                    availFrom = entity.availableFrom ?: ""
                    val resourceUrls = changeResourceUrlModel(entity)
                    var name = entity.name
                    val entityName = entity.entityName
                    // Display name rule: name if it is non-empty, otherwise entityName if it is
                    // non-empty, otherwise an empty string.
                    if (!name.isNullOrEmpty()) name = name else name = if (!entityName.isNullOrEmpty()) entityName else ""
                    val module = DashboardBlockModule(
                        searchResponse!!.curTime,
                        entity.id,
                        entity.availableFrom,
                        name, entity.startTime, entity.type, entity.isDemoClass,
                        resourceUrls, entity.availableForDownload, entity.oldStartTime,
                        entity.endTime
                    )
                    (entity.type ?: "").let { tab -> if (tab !in searchTabs) searchTabs.add(tab) }
                    module.curTime = searchResponse.curTime
                    // Progress is looked up only when the hit has an id; otherwise it stays null.
                    progressModule = module.id?.let {
                        getProgressModule(
                            it,
                            classesListResult
                        )
                    }
                    // Keeps the last index whose _id matches, and 0 when none match. With ids [a,
                    // b, a], hit 0 resolves to index 2.
                    var indexChangeModel = 0
                    for (ch in changeEntityModel.indices) {
                        if (changeEntityModel[ch]._id == module.id) {
                            indexChangeModel = ch
                        }
                    }
                    val changeEntityExpand = changeEntityModel[indexChangeModel]
                    // Search items are never marked as last visited or seen, and they are dated
                    // with the current time.
                    val mainComponentModel = getModule(
                        courseAccessRes, classesListResult.classId,
                        module, progressModule, changeEntityExpand, "", "", sectionName,
                        lastVisitedItem = false,
                        seen = false, DailyScheduleDate(Date(), false), entity.lessonResponse
                    )
                    // A null result is left out of every list, yet its type was already added to
                    // the tabs, so that tab can end up with fewer items.
                    mainComponentModel?.let {
                        // Only ModuleItemViewType items get the search metadata. itemPosition is
                        // the index in the hit list and counts hits that were skipped.
                        if (it is ModuleItemViewType) {
                            it.selvoLiaModuleBundle?.moduleType = entity.type
                            it.selvoLiaModuleBundle?.searchId = searchId
                            it.selvoLiaModuleBundle?.itemPosition = index
                        }
                        moduleList.add(it)

                        // Types outside these nine appear only in the all-results list.
                        // buildTabList has no branch for them, so their tab names produce no tab.
                        when (entity.type) {
                            "Notes" -> { notesList.add(it) }
                            "Test" -> { testList.add(it) }
                            "Quiz" -> { quizList.add(it) }
                            "Live Class" -> { liveClassList.add(it) }
                            "Video" -> { videoList.add(it) }
                            "Doubt Class" -> { doubtClassList.add(it) }
                            "Practice" -> { practiceList.add(it) }
                            "Lesson" -> { lessonList.add(it) }
                            "Multilang Video" -> { multilangVideoList.add(it) }
                        }
                    }
                }
                // The section name and the formatted date apply to the all-results module only.
                metaData.name = sectionName
                metaData.availableFrom = DateFormatting.formatDate(availFrom) ?: ""
                moduleListViewType.metaData = metaData
                moduleListViewType.moduleList = moduleList
                moduleListViewType.metaData.sectionAvailable = courseAccessRes.data.access
                // The module keeps a copy of the tab names, so clearing searchTabs later leaves
                // them unchanged.
                moduleListViewType.searchTabs.addAll(searchTabs.toMutableList())
            }
        }

        // Attaches the searched term before the response is posted; a null response is posted as
        // well.
        searchResponse?.data?.term = request.term
        searchResultCache.postCourseSearch(searchResponse)
        return buildTabList(moduleListViewType)
    }

    /**
     * Keeps the order of the tab names: all results first, then each type in first-seen order.
     * Hits of type Video, Test, Video give [All results, Video, Test].
     */
    private fun buildTabList(moduleListViewType: ModuleListViewType): List<Pair<String, ModuleListViewType>> {
        val listOfIntents = arrayListOf<Pair<String, ModuleListViewType>>()
        moduleListViewType.searchTabs.forEach { tabName ->
            when(tabName) {
                // The all-results tab carries the full mixed list and its metadata, while the
                // other tabs use the shared per-type modules.
                resources.getString(R.string.all_results_search_tab_title) -> {
                    listOfIntents.add(Pair(tabName, moduleListViewType))
                }
                "Test" -> {
                    testModule.moduleList = testList
                    listOfIntents.add(Pair(tabName, testModule))
                }
                "Notes" -> {
                    notesModule.moduleList = notesList
                    listOfIntents.add(Pair(tabName, notesModule))
                }
                "Quiz" -> {
                    quizModule.moduleList = quizList
                    listOfIntents.add(Pair(tabName, quizModule))
                }
                "Live Class" -> {
                    liveClassModule.moduleList = liveClassList
                    listOfIntents.add(Pair(tabName, liveClassModule))
                }
                "Video" -> {
                    videoModule.moduleList = videoList
                    listOfIntents.add(Pair(tabName, videoModule))
                }
                "Doubt Class" -> {
                    doubtClassModule.moduleList = doubtClassList
                    listOfIntents.add(Pair(tabName, doubtClassModule))
                }
                "Practice" -> {
                    practiceModule.moduleList = practiceList
                    listOfIntents.add(Pair(tabName, practiceModule))
                }
                "Lesson" -> {
                    lessonModule.moduleList = lessonList
                    listOfIntents.add(Pair(tabName, lessonModule))
                }
                "Multilang Video" -> {
                    multilangVideoModule.moduleList = multilangVideoList
                    listOfIntents.add(Pair(tabName, multilangVideoModule))
                }
            }
        }
        return listOfIntents
    }

    /**
     * Returns null when the hit has no course list. Otherwise it copies only the id and name of
     * each course, so an empty list yields an empty list.
     */
    private fun changeCourseModel(entity: Entity): ArrayList<Courses>? {
        val courseList = entity.courses
        if (courseList == null) return null else {
            val coursesItems = arrayListOf<Courses>()
            for (course in courseList) {
                val courses = Courses(course.id, course.name)
                coursesItems.add(courses)
            }
            return coursesItems
        }
    }

    /**
     * Turns each search hit into the detailed entity model that getModule expects, with the same
     * name fallback and false for missing flags.
     */
    private fun changeEntityModel(entityList: List<Entity>): MutableList<com.dornerio.tbapp.models.selvoLia.Entity> {
        val coursesItems = arrayListOf<com.dornerio.tbapp.models.selvoLia.Entity>()
        entityList.forEach { entity ->

            var name = entity.name
            val entityName = entity.entityName
            if (!name.isNullOrEmpty()) name = name else name = if (!entityName.isNullOrEmpty()) entityName else ""
            val courseList = changeCourseModel(entity)

            val entity = com.dornerio.tbapp.models.selvoLia.Entity(
                entity.id, entity.stage, entity.qCount, entity.qsAdded,
                entity.duration, entity.maxM, courseList, name,
                entity.hostingMedium, entity.downloadUrl, entity.m3u8, entity.hasChatReplay ?: false, entity.liveStreamingVideo,
                entity.chatRoomId, entity.modulesList, null,
                entity.isLive, entity.endTime, entity.chatRoomId,
                null, entity.isPrelaunch ?: false, "", null,
                null, null, entity.isLiveCurrently ?: false,
                entity.isStreamBroken ?: false
            )
            coursesItems.add(entity)
        }
        return coursesItems
    }

    /**
     * Returns null when the outer list is null or empty, and also when any inner list is null,
     * even if earlier lists were already converted. Inside a list, entries that lack a language,
     * url or name are dropped. For example, [[{en,a,u},{hi,b,null}]] becomes [[{en,a,u}]], and
     * [[{en,a,u}], null] becomes null.
     */
    private fun changeResourceUrlModel(entity: Entity): ArrayList<ArrayList<ResourceObjects>>? {
        val resourceUrlList = arrayListOf<ArrayList<ResourceObjects>>()
        val resourceUrls = entity.resourceUrls
        if (resourceUrls.isNullOrEmpty()) return null else {
            for (resourceUrl in resourceUrls) {
                if (resourceUrl == null) return null else {
                    val resourceUrlItems = arrayListOf<ResourceObjects>()
                    for (resource in resourceUrl) {
                        val lang = resource.language ?: continue
                        val resourceObject = resource.url?.let { url ->
                            resource.name?.let { name ->
                                ResourceObjects(lang, name, url)
                            }
                        } ?: continue
                        resourceUrlItems.add(resourceObject)
                    }
                    resourceUrlList.add(resourceUrlItems)
                }
            }
            return resourceUrlList
        }
    }

}
