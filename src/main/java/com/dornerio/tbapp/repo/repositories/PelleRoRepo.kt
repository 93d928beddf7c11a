/*
 * Builds the exam screen's list by fetching four exam responses at the same time and merging them
 * into one PelleRoResponse. getPelleRoResponse starts the enrolled, non-curated, curated and
 * exam-detail requests concurrently on ioDispatcher and waits for all of them.
 * buildPelleRoResponse then fills the response's items list in a fixed order: a title and its
 * courses for each non-empty section. The other public methods pass arguments straight to
 * ExamService, sometimes in a different order than their own parameters.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.ExamService
import com.dornerio.tbapp.models.course.enroll.EnrolledCourseData
import com.dornerio.tbapp.models.exam.PelleRoResponse
import com.dornerio.tbapp.models.exam.enrolled.ExamEnrolledCoursesResponse
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse.ExamUnAttemptedCourseResponse
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PelleRoRepo : BaseRepo() {

    /**
     * Built from the retrofit instance inherited from BaseRepo; getExamService hands this same
     * instance to callers.
     */
    private val examService: ExamService = retrofit.create(ExamService::class.java)

    /**
     * Structured concurrency applies here: if any of the four requests throws, the others are
     * cancelled and the exception leaves withContext, so no partial response is built.
     */
    suspend fun getPelleRoResponse(examId: String): PelleRoResponse =
        withContext(ioDispatcher) {
            val enrolledCoursesDeferred = async {
                fetchEnrolledCourses(examId)
            }

            val unattemptedCoursesDeferred = async {
                fetchUnattemptedCoursesByTopic(
                    examId,
                    "NonCuratedTopic"
                )
            }

            // Curated-topic courses are fetched without the by-topic variant and passed third,
            // becoming the subject mastery section (the name says full length; the full length
            // section is built from the non-curated courses above).
            val fullLengthCoursesDeferred =
                async { fetchUnattemptedCourses(examId, "CuratedTopic") }

            val examDetailsResponseDeferred = async {
                fetchExamDetails(examId)
            }

            // Each await suspends until its request finishes, so the build runs only after all
            // four results are present.
            buildPelleRoResponse(
                enrolledCoursesDeferred.await(),
                unattemptedCoursesDeferred.await(),
                fullLengthCoursesDeferred.await(),
                examDetailsResponseDeferred.await()
            )
        }

    /**
     * ExamService takes excludeQuiz before segment, which is the reverse of this method's
     * parameter order, so named arguments from callers still map correctly.
     */
    suspend fun fetchEnrolledCourses(
        examId: String,
        courseId: String = "",
        segment: String = "",
        excludeQuiz: Boolean = false
    ) = examService.getEnrolledCourses(
        examId,
        courseId,
        excludeQuiz,
        segment
    )

    private suspend fun fetchUnattemptedCourses(
        examId: String,
        topic: String
    ) = examService.getUnattemptedCourses(
        examId,
        topic
    )

    /**
     * As with fetchEnrolledCourses, excludeQuiz is passed to the service before courseId.
     */
    suspend fun fetchUnattemptedCoursesByTopic(
        examId: String,
        topic: String,
        courseId: String = "",
        excludeQuiz: Boolean = false
    ) = examService.getUnattemptedCoursesByTopic(
        examId,
        topic,
        excludeQuiz,
        courseId
    )

    private suspend fun fetchExamDetails(
        examId: String
    ) = examService.getExamDetails(examId)

    private fun buildPelleRoResponse(
        enrolledCoursesResponse: ExamEnrolledCoursesResponse,
        unattemptedCoursesResponse: ExamUnAttemptedCourseResponse,
        fullLengthCoursesResponse: ExamUnAttemptedCourseResponse,
        examDetailsResponse: ExamDetailsResponse
    ): PelleRoResponse {
        val pelleRoResponse = PelleRoResponse(
            enrolledCoursesResponse,
            unattemptedCoursesResponse,
            fullLengthCoursesResponse,
            examDetailsResponse
        )

        // These three calls append to the same items list, so their order is the section order on
        // screen: enrolled, then full length, then subject mastery.
        addEnrolledCourses(pelleRoResponse)
        addFullLengthCourses(pelleRoResponse)
        addSubjectMasteryCourses(pelleRoResponse)
        return pelleRoResponse
    }

    private fun addEnrolledCourses(pelleRoResponse: PelleRoResponse) {
        val items = pelleRoResponse.items
        val enrolledCourses = pelleRoResponse.examEnrolledCoursesResponse.data.enrolledCourses
        // The title is created unconditionally but only added when the section has courses, so an
        // empty or null list adds nothing.
        val titleItem = TitleItem()
        if (!enrolledCourses.isNullOrEmpty()) {
            titleItem.title = "Enrolled Courses"
            items.add(titleItem)
            enrolledCourses.forEach {
                // Progress is turned into a whole percent. For example, a count of 3 with a
                // totalCount of 8 gives 37.5, which rounds to 38. A totalCount of 0 makes the
                // float division infinite, or NaN for 0/0, and Math.round turns these into
                // Int.MAX_VALUE or 0.
                it.progressPercentage =
                    Math.round(it.progress.count.toFloat() / it.progress.totalCount * 100f)
                // Each course is wrapped with the exam details' curTime, so every enrolled row
                // carries the same current time.
                items.add(EnrolledCourseData(pelleRoResponse.examDetailsResponse.curTime,it))
            }
        }
    }

    private fun addFullLengthCourses(pelleRoResponse: PelleRoResponse) {
        val items = pelleRoResponse.items
        // This reads the non-curated topic response, which is passed second to the constructor.
        val fullLengthCourses = pelleRoResponse.examUnAttemptedCourseResponse.data.courses
        val titleItem = TitleItem()
        if (!fullLengthCourses.isNullOrEmpty()) {
            titleItem.title = "Full Length Courses"
            items.add(titleItem)
            items.addAll(fullLengthCourses)
        }
    }

    private fun addSubjectMasteryCourses(pelleRoResponse: PelleRoResponse) {
        val items = pelleRoResponse.items
        val subjectMasteryCourses = pelleRoResponse.examSubjectMasteryCourseResponse.data
            .courses
        val titleItem = TitleItem()
        if (!subjectMasteryCourses.isNullOrEmpty()) {
            titleItem.title = "Subject Mastery Courses"
            items.add(titleItem)
            items.addAll(subjectMasteryCourses)
        }
    }

    /**
     * Exposes the repository's ExamService for calls that this class does not wrap.
     */
    fun getExamService() = examService

    /** The exam's enrolled courses of one topic, with the given fields. */
    suspend fun getExamEnrolledCourses(
        examId: String?,
        topic: String,
        fields: String,
        excludeQuiz: Boolean
    ): ExamEnrolledCoursesResponse = examService.getEnrolledCoursesByTopic(examId, topic, fields, excludeQuiz)

    /** The exam's enrolled courses, with the given fields. */
    suspend fun getEnrolledCourses(examId: String?, projection: String): ExamEnrolledCoursesResponse =
        examService.getEnrolledCoursesByTopic(examId, null, projection, null)

    /** The exam's courses of one topic not yet started, with the given fields. */
    suspend fun getUnAttemptedCourses(
        examId: String?,
        topic: String,
        projection: String,
        excludeQuiz: Boolean
    ): ExamUnAttemptedCourseResponse = examService.getUnattemptedCoursesWithFields(examId, topic, projection, excludeQuiz)
}
