package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData

/**
 * What a repository of suggested courses does to each course before it is listed: work out its
 * start and feature counts, and give its label the background of its condition.
 */
interface SuggestedCourseDecorator {
    fun applyCourseDetails(course: Course)

    fun applyLabelBackground(labelData: LabelData?): LabelData?
}
