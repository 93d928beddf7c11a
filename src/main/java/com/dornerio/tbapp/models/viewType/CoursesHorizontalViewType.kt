/*
 * Wraps a nullable list of courses as one list item, with equality and hashing based only on that
 * list.
 */
package com.dornerio.tbapp.models.viewType

import com.dornerio.tbapp.models.coursesCategory.Course

data class CoursesHorizontalViewType(
    val courses: ArrayList<Course>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CoursesHorizontalViewType

        // Two null lists count as equal; otherwise ArrayList equality compares the elements in
        // order.
        if (courses != other.courses) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which keeps equal null-list wrappers consistent with equals.
        return courses?.hashCode() ?: 0
    }
}
