package com.dornerio.tbapp.models.viewType

/** The title row above enrolled courses. */
class EnrolledCoursesTitleItem : TitleItem()
