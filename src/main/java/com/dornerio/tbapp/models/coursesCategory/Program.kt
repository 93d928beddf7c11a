package com.dornerio.tbapp.models.coursesCategory

import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ClassInfo
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData

/** A course shown as a program card: the course's fields, in the order of Course, without its purchase info. */
data class Program(
    val _id: String,
    val courseLogo: String,
    val titles: String,
    val classProperties: ClassProperties,
    val classInfo: ClassInfo,
    val isDemoModuleAvail: Boolean = false,
    val quantity: Int = 0,
    val numPurchased: Int = 0,
    val oldCost: Int = 0,
    val availTill: String,
    val cost: Int = 0,
    val isFree: Boolean = false,
    var searchId: String? = "",
    var searchPage: String? = "",
    var index: Int? = 0,
    var liveClassCount: Int?,
    var questionsCount: Int?,
    var notesCount: Int?,
    var practiceModulesCount: Int?,
    var videosCount: Int?,
    var testCount: Int?,
    var labelData: LabelData?,
    var position: Int?,
    var isPremium: Boolean = false,
    var isForCompleteCourseTrue: Boolean = false,
    var screen: String = "Select Courses",
    var isSkillCourse: Boolean = false,
    var features: ArrayList<String>? = arrayListOf()
)
