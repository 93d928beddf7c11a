package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

/** One feature count of a listed course: the same record as a course page's feature. */
typealias Feature = com.dornerio.tbapp.models.course.Feature
