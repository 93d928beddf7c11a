package com.dornerio.tbapp.models.testbookSelect.response

/** The courses of a goal with its course tags, shown as one block. */
data class AllCoursesWithTags(
    var classes: List<Any?>? = null,
    var tags: List<Any>? = null
)
