/*
 * Loads one custom group of courses on the IO dispatcher, using a fixed JSON projection to limit
 * the returned fields, then prepares each course for display. mapCourses parses the labels JSON
 * into a map, styles each course's label, fills in start-in days and feature counts, and refills
 * the shared courses list. The public courses and groupTitle are overwritten by each load.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.CustomGroupApi as CustomGroupService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.customGroups.singleGroup.CustomGroupResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CustomGroupRepo : BaseRepo() {

    private val customGroupService: CustomGroupService = getRetrofit().create(CustomGroupService::class.java)
    private var groupId = ""

    val courses = mutableListOf<Any>()
    var groupTitle = ""

    // Labels with an unknown condition are dropped
    private fun applyLabelStyle(data: LabelData?): LabelData? {
        // A null label returns null. A known condition sets the background on the same object,
        // which is then returned.
        data?.let {
            if (it.condition.equals("starts-in") || it.condition.equals("starting-soon")||it.condition.equals("class-started")) {
                it.background = R.drawable.bg_gradient_indigo_blue
            }
            else if (it.condition.equals("enrollment-ends-in")) {
                it.background = R.drawable.bg_gradient_green
            }
            else if (it.condition.equals("seats-left")) {
                it.background = R.drawable.bg_gradient_pink
            }
            else {
                // This returns from applyLabelStyle itself, not just from the let block.
                return null
            }
        }
        return data
    }

    private fun mapCourses(response: CustomGroupResponse): List<Any> {
        val customGroupData = response.customGroupData
        val group = customGroupData.group
        // A null, empty or blank title leaves the previous groupTitle in place.
        if (!group.title.isNullOrEmpty() && !group.title.isBlank())
            groupTitle = group.title

        // The map is keyed by course id, as the lookup below uses it._id. A course with no entry
        // gets a null label.
        val labelsMap: Map<String, LabelData?> = Gson().fromJson(
            customGroupData.labels,
            object : TypeToken<Map<String, LabelData?>>() {}.type
        )

        // The shared list is cleared first, so it holds only the courses of the group just
        // loaded.
        courses.clear()
        customGroupData.classes.forEach {
            it.labelData = applyLabelStyle(labelsMap[it._id])

            // Enrich the course data
            enrichCourse(it)
            courses.add(it)
        }
        // This returns the shared list itself, so a caller's reference is cleared and refilled by
        // the next load.
        return courses
    }

    private fun enrichCourse(course: Course) {
        val fromDate = AppUtils.parseServerTime(course.classProperties.classType.classFrom)
        val currentDate = DateFormatting.now()

        // startsInDays is set, as a string, only for a future start. Otherwise it keeps whatever
        // value it had.
        if (fromDate > currentDate) {
            val days = daysBetween(currentDate, fromDate).toString()
            course.classProperties.classType.startsInDays = days
        }

        course.classInfo.classFeature?.features?.let {
            for (feature in it) {
                val type = feature?.type
                val count = feature?.count

                // Unknown or null types are ignored. "Questions" and "Practice Module" both write
                // questionsCount, so whichever appears later in the features list wins.
                when {
                    type.equals("Live Class") -> course.liveClassCount = count
                    type.equals("Notes") -> course.notesCount = count
                    type.equals("Questions") -> course.questionsCount = count
                    type.equals("Practice Module") -> course.questionsCount = count
                    type.equals("Video") -> course.videosCount = count
                    type.equals("Test") -> course.testCount = count
                }
            }
        }

    }
    fun daysBetween(currentDate: Date, startFromDate: Date): Int =
        DateFormatting.daysBetween(currentDate, startFromDate)

    suspend fun getCustomGroupContent(
        groupId:String
    ): List<Any> {
        // The id is stored on the repo; the async block uses the id passed to this call.
        this.groupId = groupId

        // Both the request and mapCourses run on ioDispatcher, so courses and groupTitle are
        // changed off the caller's thread. The async block is awaited at once, so the request runs
        // sequentially.
        return withContext(ioDispatcher) {
            val customGroupResponse = async {
                customGroupService.getCustomGroup(groupId, buildProjectionQuery())
            }
            mapCourses(customGroupResponse.await())
        }
    }
    /**
     * The projection must keep every field read later, such as classFrom, the feature type and
     * count, the group title, and labels. A field left out would not be returned for mapping.
     */
    private fun buildProjectionQuery(): String {
        return "{\"classes\":{\"_id\":1,\"titles\":1,\"type\":1,\"releaseDate\":1,\"availTill\":1,\"offerStart\":1,\"offerEnd\":1,\"courseLogo\":1,\"classProperties\":{\"classType\":{\"type\":1,\"classFrom\":1,\"classTill\":1,\"lastEnrollmentDate\":1},\"showIxbeVexTag\":1,\"color\":1},\"classInfo\":{\"velviRaImage\":1,\"classFeature\":{\"text\":1,\"features\":{\"name\":1,\"type\":1,\"description\":1,\"showInSummary\":1,\"count\":1,\"title\":1}}},\"summary\":{\"module\":{\"count\":{\"Doubt Class\":1,\"Live Class\":1,\"Notes\":1,\"Practice\":1,\"Quiz\":1,\"Test\":1,\"Video\":1}}}},\"group\":{\"_id\":1,\"title\":1,\"superGroups\":{\"_id\":1},\"classes\":{\"classId\":1}},\"labels\":1}"
    }
}
