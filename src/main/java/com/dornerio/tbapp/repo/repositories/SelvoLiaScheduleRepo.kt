/*
 * Builds the study-plan view model for a course. getSelvoLiaStudyPlan fetches the schedule, either
 * progress or demo-availability data, and the subject filters, then passes them to
 * onSelvoLiaScheduleResponse. That method turns each section into a numbered SelvoLiaScheduleItem
 * and stores the result in currentViewType and scheduleItems. Filtering by subject reads
 * currentViewType, so a full schedule must be built first, or the filtered view starts from an
 * empty section list.
 */
package com.dornerio.tbapp.repo.repositories

import app.course.helpers.ClassProgressUtils
import app.network.api.ClassApi
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.schedule.BaseSelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaFilteredScheduleResponse
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSchedulePostNoteItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFiltersViewType
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SelvoLiaScheduleRepo: BaseRepo() {

    private val service: ClassApi = retrofit.create(ClassApi::class.java)

    private val classProgressRepo = ClassProgressRepo()
    private val subjectFilterRepo = SubjectFilterRepo()
    private val productsRepo = ProductsRepo()

    /**
     * Holds the last unfiltered view type. buildFilteredViewType uses it as the source of
     * sections, filters and the filter flag.
     */
    private var currentViewType = SelvoLiaScheduleItemViewType()
    /**
     * Cleared and refilled on each schedule build. getScheduleItems hands out this same list
     * object.
     */
    private var scheduleItems = ArrayList<SelvoLiaScheduleItem>()

    /**
     * Keyed by subject id; each filtered build overwrites the entry for its subject.
     */
    private var viewTypesBySubject = HashMap<String, SelvoLiaScheduleItemViewType>()

    /**
     * The async is awaited at once, so the call runs in sequence on ioDispatcher.
     */
    suspend fun getNextActivityData(courseId: String): CurrentActivityData {
        return withContext(ioDispatcher) {
            async {
                service.getCurrentActivity(courseId)
            }.await()
        }
    }

    /**
     * Keeps only the sections of currentViewType whose sectionId matches a section id in the
     * response, and renumbers them from 1 in currentViewType order. Entries that are not
     * BaseSelvoLiaScheduleItem are kept unchanged. For example, sections A, B and C with a
     * response listing C and A give A "1" and C "2". If the response lists an id twice, that item
     * is added twice.
     */
    private fun buildFilteredViewType(response: SelvoLiaFilteredScheduleResponse, subjectId: String): SelvoLiaScheduleItemViewType? {
        val filteredViewType = SelvoLiaScheduleItemViewType()
        // With no data, an empty view type with no sections or filters is cached and returned.
        if(response.data == null) {
            viewTypesBySubject[subjectId] = filteredViewType
            return filteredViewType
        }
        // The list is copied but the items are not, so the index set below also changes the items
        // held in currentViewType and scheduleItems.
        filteredViewType.sectionList = currentViewType.sectionList.toMutableList()
        filteredViewType.filterList = currentViewType.filterList
        filteredViewType.isFilterPresent = currentViewType.isFilterPresent


        val viewTypes = filteredViewType.sectionList.toMutableList()
        val newList = ArrayList<Any>()
        var index = 0
        viewTypes.forEach {
            if (it is BaseSelvoLiaScheduleItem) {
                response.data!!.forEach { section ->
                    if(it.sectionId == section.id) {
                        it.index = (++index).toString()
                        newList.add(it)
                    }
                }
            } else {
                newList.add(it)
            }
        }

        filteredViewType.sectionList = newList
        viewTypesBySubject[subjectId] = filteredViewType
        return filteredViewType
    }

    fun getSelvoLiaFilteredSchedule(
        courseId: String,
        subjectId: String
    ): Single<SelvoLiaScheduleItemViewType> {
        return subjectFilterRepo.getSelvoLiaFilteredSchedule(courseId, subjectId).map {
            buildFilteredViewType(it, subjectId)
        }
    }

    fun getUpdatedFilters(subjectId: String): ArrayList<SubjectFilterItemViewType> {
        return subjectFilterRepo.withSubjectSelected(subjectId)
    }

    /**
     * classProgress is a SelvoLiaScheduleProgressResponse when progressEnabled is true and a
     * BrireRixResponse otherwise. Any other pairing fails the casts below.
     */
    private suspend fun onSelvoLiaScheduleResponse(
        res: SelvoLiaScheduleResponse,
        classProgress: Any,
        subjectFilterViewType: SubjectFiltersViewType,
        courseId: String,
        subjectId: String?,
        progressEnabled: Boolean
    ): SelvoLiaScheduleItemViewType? {
        val newList = ArrayList<SelvoLiaScheduleItem>()
        val viewType = SelvoLiaScheduleItemViewType()
        val demoAvailableHashMap = HashMap<String, Boolean>()


        // A missing sectionId maps to the key "", and a missing isDemoClass maps to false.
        if (!progressEnabled) {
            (classProgress as BrireRixResponse).data.sectionModule?.forEach {
                demoAvailableHashMap[it.sectionId ?: ""] = it.isDemoClass ?: false
            }
        }

        // Filters are shown only when there are more than two. With exactly two, isFilterPresent
        // is false.
        if (subjectFilterViewType.isFilterPresent && subjectFilterViewType.subjectFilters.size > 2) {
            viewType.filterList = subjectFilterViewType.getSubjectFilters()
            viewType.isFilterPresent = true
        } else {
            viewType.isFilterPresent = false
        }

        scheduleItems.clear()

        // Indexes are 1-based: the first section gets "1".
        var index = 0
        res.data.product.items.forEach { section ->
            index++
            ClassProgressUtils.isAvailable(res.curTime, section.metadata.availableFrom)
            val sectionId = section.getId()
            val item = SelvoLiaScheduleItem()
            item.index = index.toString()
            item.sectionId = section.getId()
            item.totalItems = ClassProgressUtils.countModuleItems(section)

            // With progress on, attemptedItems is the count of completed modules for this section.
            // The demo flag is then left untouched.
            if (progressEnabled) {
                val totalItems = ClassProgressUtils.countCompletedModules(
                    ((classProgress as SelvoLiaScheduleProgressResponse).data.classes),
                    sectionId
                )
                item.attemptedItems = totalItems
            } else if (demoAvailableHashMap.containsKey(section.getId())) {
                demoAvailableHashMap[section.getId()]?.let {
                    item.isDemoAvailable = it
                }
            }
            item.title = section.getName()

            val bundle = SelvoLiaSectionBundle()
            bundle.productId = res.data.courseId
            bundle.sectionId = section.getId()
            // Any class type other than exactly "Live Class" counts as self-paced.
            bundle.selfPacedCourse = "Live Class" != res.data.product.classProperties.classType.type

            bundle.percentComplete = item.percentage

            bundle.completeBy = section.metadata.completeBy
            bundle.sectionOrder = section.getOrder()
            bundle.sectionName = section.getName()

            item.selvoLiaSectionBundle = bundle

            newList.add(item)
            scheduleItems.add(item)
        }

        // newList holds the same objects, so hiding the divider on the last item also affects the
        // returned view type.
        if(scheduleItems.isNotEmpty()) {
            scheduleItems[scheduleItems.size -1].showDivider = false
        }

        if (res.data.product.postNote.isNotEmpty()) {
            val item = SelvoLiaSchedulePostNoteItem()
            item.postNote = res.data.product.postNote
        }

        viewType.sectionList = newList
        // Stored before filtering because buildFilteredViewType reads it.
        currentViewType = viewType

        // A null subject returns the unfiltered view type.
        if(subjectId == null) {
            return viewType
        }

        // blockingGet waits on the filter request inside ioDispatcher, off the caller's thread.
        return withContext(ioDispatcher) {
            getSelvoLiaFilteredSchedule(courseId, subjectId)?.blockingGet()

        }!!
    }

    /**
     * Mutates and returns the same response object.
     */
    private fun withCourseId(
        response: SelvoLiaScheduleResponse,
        courseId: String
    ): SelvoLiaScheduleResponse {
        response.data.courseId = courseId
        return response
    }

    /**
     * Stamps the course id onto the response; onSelvoLiaScheduleResponse copies it into each
     * bundle's productId.
     */
    fun getSelvoLiaSchedule(courseId: String): Single<SelvoLiaScheduleResponse> {
        return service.getSelvoLiaSchedule(courseId).map {
            withCourseId(it, courseId)
        }
    }

    fun getScheduleItems(): ArrayList<SelvoLiaScheduleItem> {
        return scheduleItems
    }

    /**
     * A JSON projection asking for the sectionModule fields sectionId and isDemoClass, which the
     * demo map reads.
     */
    private fun demoSectionModuleQuery(): String {
        return "{\"sectionModule\": {\"sectionId\": 1, \"isDemoClass\": 1}}"
    }

    /**
     * withContext does not return until its child coroutines finish. So the returned Deferred is
     * already complete, and this call suspends until the filters arrive.
     */
    suspend fun getSubject(
        courseId: String, subjectId: String, isLanguagePref: Boolean, isPreviousSelf: Boolean
    ): Deferred<SubjectFiltersViewType> {
        return withContext(ioDispatcher) {
            async {
                subjectFilterRepo.fetchSubjectFilters(
                    courseId, subjectId, isLanguagePref, isPreviousSelf
                ).blockingGet()
            }
        }
    }

    /**
     * Runs the schedule and progress requests in parallel. The filter request overlaps with them
     * while getSubject suspends, and all three results feed onSelvoLiaScheduleResponse.
     */
    suspend fun getSelvoLiaStudyPlan(
        courseId: String,
        subjectId: String,
        progressEnabled: Boolean,
        isLanguagePref: Boolean = true,
        isPreviousSelf: Boolean = false
    ): SelvoLiaScheduleItemViewType? {
        return withContext(ioDispatcher) {
            val deferredCourseSchedule = async {
                getSelvoLiaSchedule(courseId).blockingGet()
            }

            // This async yields a different result type depending on progressEnabled; see
            // onSelvoLiaScheduleResponse for how each is cast.
            val deferredClassProgress = async {
                if (progressEnabled) {
                    classProgressRepo.observeScheduleProgress(courseId).blockingGet()
                } else {
                    // This call returns directly rather than through blockingGet(), and its result is later
                    // cast to BrireRixResponse.
                    productsRepo.getBrireRix(courseId, demoSectionModuleQuery())
                }
            }

            val deferredSubject = getSubject(
                courseId,
                subjectId,
                isLanguagePref,
                isPreviousSelf
            )


            val courseSchedule = deferredCourseSchedule.await()
            val classProgress = deferredClassProgress.await()
            val subjectFilters = deferredSubject.await()

            // subjectId is non-null here, so the result always goes through the subject filter.
            return@withContext onSelvoLiaScheduleResponse(
                courseSchedule,
                classProgress,
                subjectFilters,
                courseId,
                subjectId,
                progressEnabled
            )
        }
    }

    /** The study plan of the course for the subject (the caller's filter), with progress when asked. */
    suspend fun fetchSchedule(courseId: String, subjectId: String, progressEnabled: Boolean): SelvoLiaScheduleItemViewType? =
        getSelvoLiaStudyPlan(courseId, subjectId, progressEnabled)
}
