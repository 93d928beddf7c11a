package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

/** The feature counts of a listed course: the same record as a course page's class feature. */
typealias ClassFeature = com.dornerio.tbapp.models.course.ClassFeature
