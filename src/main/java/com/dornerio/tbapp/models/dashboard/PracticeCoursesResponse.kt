package com.dornerio.tbapp.models.dashboard

/**
 * The practice tab's rows as PracticeRepo builds them (the header, then the practice courses), with
 * the server reply they came from.
 */
data class PracticeCoursesResponse(
    val items: ArrayList<Any>,
    val response: com.dornerio.tbapp.models.practice.models.PracticeCoursesResponse
)
