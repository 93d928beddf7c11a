/*
 * Loads suggested courses for a user and turns them into display items. getAllSuggestedCourses
 * fetches on ioDispatcher, then buildItems parses the label JSON into a map keyed by course id. It
 * attaches each course's label, applies course features and adds either a program or the raw
 * course, depending on programsOnly. The shared items field is cleared and refilled on every
 * build, while callers receive a copy.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesData
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SuggestedCoursesRepo(
    resources: Resources,
    private val programsOnly: Boolean
) : TestBookSelectRepo(resources) {

    /**
     * Public and rewritten by every buildItems call, so concurrent fetches share and overwrite it.
     */
    val items: MutableList<Any> = mutableListOf()

    private fun buildItems(
        upcomingClassesData: UpcomingClassesData?
    ): MutableList<Any> {
        items.clear()
        // Stays null when labels are absent, so every lookup below yields null label data.
        var labelMap: Map<String, LabelData>? = null

        upcomingClassesData?.labels?.let { nonNullLabel ->
            // Generic type of the label map, read from an anonymous subclass
            val type = object : TypeToken<Map<String, LabelData>>() {}.type
            // Gson throws if labels is not valid JSON for this map shape.
            labelMap = Gson().fromJson<Map<String, LabelData>>(nonNullLabel, type)
        }

        upcomingClassesData?.suggestedCourse?.forEach {
            // Null course entries are skipped.
            it?.let { courseItem ->
                courseItem.labelData = applyLabelBackground(labelMap?.get(courseItem._id))
                applyCourseFeatures(courseItem, programsOnly)
                // When programsOnly is true each course is converted with toProgram; otherwise the
                // course object itself is added.
                when {
                    (programsOnly) -> {
                        items.add(toProgram(courseItem))
                    }
                    programsOnly -> items.add(toProgram(courseItem))
                    else -> items.add(courseItem)
                }
            }
        }
        // Returns a copy, so later clears of items do not empty a list already handed out.
        return items.toMutableList()
    }

    suspend fun getAllSuggestedCourses(userId: Long): MutableList<Any> {
        return withContext(ioDispatcher) {
            val suggestedCourses =
                async {
                    // The page is sent as a string, and programsOnly doubles as the isFree flag.
                    getStore().getUpcomingClasses(
                        userId.toString(),
                        page = "10",
                        isFree = programsOnly
                    )
                }
            // A null response or null data still clears items and yields an empty list.
            buildItems(suggestedCourses.await()?.data)
        }
    }
}
