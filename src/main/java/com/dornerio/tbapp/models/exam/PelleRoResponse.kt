/*
 * Bundles four responses: enrolled courses, two of ExamUnAttemptedCourseResponse type, and an
 * exam-details response from another package.
 */
package com.dornerio.tbapp.models.exam

import com.dornerio.tbapp.models.exam.enrolled.ExamEnrolledCoursesResponse
import com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse.ExamUnAttemptedCourseResponse
import java.util.ArrayList

class PelleRoResponse (
    val examEnrolledCoursesResponse: ExamEnrolledCoursesResponse,
    val examUnAttemptedCourseResponse: ExamUnAttemptedCourseResponse,
    val examSubjectMasteryCourseResponse: ExamUnAttemptedCourseResponse,
    val examDetailsResponse: com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
) {

    /**
     * Starts as an empty, untyped, mutable list that nothing in this class fills.
     */
    var items:ArrayList<Any> = ArrayList()
}
