package com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch

/** One past-batch row of the select pages, built from a Classe of the successful-batches reply. */
data class OurSuccessfulBatchResponse(
    val titles: String,
    val classPropertiesLastEnrollmentDate: String,
    val summaryCountLiveClass: Int?,
    val summaryCountTest: Int?,
    val courseLogoUrl: String,
    val courseId: String
) {
    val courseName: String get() = titles
    val courseEnrollmentOverDate: String get() = classPropertiesLastEnrollmentDate
    val liveTestCount: Int? get() = summaryCountLiveClass
    val mockTestCount: Int? get() = summaryCountTest
    val courseLogo: String get() = courseLogoUrl
    val classId: String get() = courseId
}
