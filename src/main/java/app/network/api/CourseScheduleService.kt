/*
 * Suspending Retrofit calls that read one course's data, with the course id placed in the path:
 * its class days, the subjects it covers, one subject's schedule and the course itself. Each call
 * returns its parsed model or throws on a non-2xx response.
 */
package app.network.api

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.UnpurchasedFilteredSubject
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredCourseSubjectList
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DateAndDetailsModuleSelect
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CourseScheduleService {

    /**
     * supportsLesson goes out as true unless the caller passes false.
     */
    @GET("api/v1/products/{courseId}/class-days")
    suspend fun getDateAndDetailsCourse(
        @Path("courseId") courseId: String,
        @Query("__projection") projection: String,
        @Query("supportsLesson") supportsLesson: Boolean = true
    ): DateAndDetailsModuleSelect

    @GET("api/v1/products/{courseId}/subjects")
    suspend fun getSubjects(@Path ("courseId") courseId: String): WhatIsCoveredCourseSubjectList

    /**
     * subjectId narrows the schedule to one subject of the course.
     */
    @GET("api/v1/products/{courseId}/subject-schedule")
    suspend fun getSubjectSchedule(@Path("courseId") courseId: String,
                                   @Query("subjectId") subjectId: String
    ): UnpurchasedFilteredSubject

    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourse(@Path ("courseId") courseId: String): CourseResponse

}
