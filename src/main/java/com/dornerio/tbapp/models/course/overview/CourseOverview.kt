package com.dornerio.tbapp.models.course.overview

/**
 * The rows of a course's overview tab, in the order they show: title, description, features,
 * subjects covered, instructors and FAQs.
 */
class CourseOverview {
    val items: ArrayList<Any> = ArrayList()
}
