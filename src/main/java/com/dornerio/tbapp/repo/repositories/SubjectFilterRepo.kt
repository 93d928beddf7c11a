/*
 * Turns subject-filter responses from the SelvoLiaApi service into selectable filter lists for a
 * course. fetchSubjectFilters maps each response through buildSubjectFiltersViewType, which caches
 * the built list in subjectFilters. withSubjectSelected reads that cache, so it returns an empty
 * list until a fetch has completed. The suspend getSubjectFilters overloads return either a list
 * headed by an "All Subjects" entry or a map keyed by subject id, and leave the cache alone.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.SelvoLiaApi
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaFilteredScheduleResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFiltersViewType
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single

class SubjectFilterRepo : BaseRepo() {

    private val subjectFilterService = retrofit.create(SelvoLiaApi::class.java)

    private val allSubjectsLabel : String = "All Subjects"
    /**
     * Last list built by buildSubjectFiltersViewType and read by withSubjectSelected; null before
     * any fetch.
     */
    private var subjectFilters : ArrayList<SubjectFilterItemViewType>? = null

    private fun buildSubjectFiltersViewType(
            response : SubjectFilterResponse,
            courseId : String?,
            subjectId : String?,
            includeAllSubjects: Boolean) : SubjectFiltersViewType {
        val subjectFilteredViewType = SubjectFiltersViewType()
        // Items are built only for a successful response with at least one subject; otherwise
        // filterPresent is false and the view type keeps its default list.
        if(response.success && response.data?.subjects != null && response.data!!.subjects!!.isNotEmpty()){
            val subjectFilters = ArrayList<SubjectFilterItemViewType>()
            if (includeAllSubjects) {
                subjectFilters.add(createAllSubjectsItem(courseId))
            }
            for(item in response.data!!.subjects!!){
                val subjectFilterItem = SubjectFilterItemViewType()
                subjectFilterItem.courseId = courseId
                subjectFilterItem.selected = false
                subjectFilterItem.subjectId = item.id
                subjectFilterItem.subjectName = item.name
                subjectFilterItem.count = item.count
                subjectFilters.add(subjectFilterItem)
            }
            subjectFilteredViewType.subjectFilters = subjectFilters
            subjectFilteredViewType.filterPresent = true
        } else {
            subjectFilteredViewType.filterPresent = false
        }
        // This must be cached before the selection step below, because withSubjectSelected reads
        // this field rather than a parameter.
        this.subjectFilters = subjectFilteredViewType.subjectFilters
        val subjectList = subjectFilters
        // Example: subjectId "7" over items with ids -1, 7, 9 gives selected false, true, false,
        // so the All Subjects item loses its default selection unless subjectId is "-1".
        if (subjectId != null && subjectList != null)
            subjectFilteredViewType.subjectFilters = withSubjectSelected(subjectId)
        return subjectFilteredViewType
    }

    private fun createAllSubjectsItem(
            courseId: String?
    ): SubjectFilterItemViewType {
        val item = SubjectFilterItemViewType()
        item.subjectName = allSubjectsLabel
        item.subjectId = "-1"
        item.selected = true
        item.courseId = courseId
        return item
    }

    private fun toSubjectFilterMap(response : SubjectFilterResponse?) : LinkedHashMap<String, SubjectFilter> {
        val map: LinkedHashMap<String, SubjectFilter> = LinkedHashMap()
        response?.data?.subjects?.let {
            for(filter in it) {
                // A repeated id replaces the earlier value but keeps the position where that id
                // was first inserted; a null response or subject list yields an empty map.
                map[filter.id] = filter
            }
        }
        return map
    }

    private fun buildSubjectFilterList(
            response: SubjectFilterResponse,
            subjectId: String
    ): List<SubjectFilter> {
        val list: MutableList<SubjectFilter> = ArrayList<SubjectFilter>()
        response.data?.subjects?.let {
            for (i in it) {
                // This sets the flag on the response's own items in place rather than on copies.
                i.selected = i.id.equals(subjectId)
                list.add(i)
            }
            val allSubjectsItem = SubjectFilter(
                    "",
                    "",
                    allSubjectsLabel,
                    subjectId.isEmpty(),
                    null,
                    0
            )
            // The All Subjects entry goes first and is selected only when subjectId is empty; with
            // no subject list the result is empty, without this entry.
            list.add(0,allSubjectsItem)
        }
        return list
    }

    fun getSelvoLiaFilteredSchedule(
            courseId : String,
            subjectId : String
    ): Single<SelvoLiaFilteredScheduleResponse> {
            return subjectFilterService.getScheduleSections(courseId, subjectId)
    }

    fun fetchSubjectFilters(
            courseId: String,
            subjectId: String?,
            addAll: Boolean,
            refresh: Boolean
    ): Single<SubjectFiltersViewType> {
        // refresh goes to the API unchanged, and each emitted response overwrites the cached list.
        return subjectFilterService.getSubjectFilters(courseId, refresh).map {
            buildSubjectFiltersViewType(it, courseId, subjectId, addAll)
        }
    }

    suspend fun getSubjectFilters(
            courseId: String,
            selectedSubject: String
    ): List<SubjectFilter> {
        return buildSubjectFilterList(subjectFilterService.getDoubtSubjects(courseId), selectedSubject)
    }

    suspend fun getSubjectFilters(courseId: String): LinkedHashMap<String, SubjectFilter> {
        return toSubjectFilterMap(subjectFilterService.getDoubtSubjects(courseId))
    }

    /**
     * Returns copies with only the matching id selected, leaving the cached items unchanged; empty
     * if nothing has been cached.
     */
    fun withSubjectSelected(subjectId: String): ArrayList<SubjectFilterItemViewType> {
        val updatedList = ArrayList<SubjectFilterItemViewType>()
        subjectFilters?.let { filters ->
            for (it in filters) {
                if (it.subjectId == subjectId) {
                    updatedList.add(it.copy(selected = true))
                } else {
                    updatedList.add(it.copy(selected = false))
                }
            }
        }
        return updatedList
    }

    companion object
}
