/*
 * Exposes course lookups: the user's courses as an RxJava Single and the rest as suspend calls.
 * Numeric ids and pages arrive as strings and are converted with toLong/toInt, which throw
 * NumberFormatException on non-numeric text. getCoursesByEducator alone catches failures and turns
 * them into null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.courses.mycourses.MyCoursesResponse
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.ProfessionalSkillsResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesResponse
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import app.network.api.CoursesApi as CoursesService

class CoursesRepo : BaseRepo() {
    private val coursesService: CoursesService = retrofit.create(CoursesService::class.java)
    private val responseMap = mutableMapOf<String, Any>()
    /**
     * The !! turns a null item into a NullPointerException, which map delivers as an error.
     */
    fun getMyCourses(): Single<MyCoursesResponse> = coursesService.getMyCourses().map { it!! }
    /**
     * Requests skill courses with an empty projection; a null response throws
     * NullPointerException.
     */
    suspend fun getProfessionalSkills(lang: String): ProfessionalSkillsResponse = coursesService.getSkillCourses(projection = "")!!
    /**
     * Example: examId "abc" or page "1.5" throws NumberFormatException before any request is made.
     */
    suspend fun getUpcomingClasses(examId: String, page: String, lang: String = "", isFree: Boolean = false): UpcomingClassesResponse =
        coursesService.getUpcomingClasses(examId.toLong(), page.toInt(), lang, isFree)
    /**
     * isPremium is sent as the negation of isFree, so isFree=false sends isPremium=true.
     */
    suspend fun getPopularCourses(examId: String, page: Int, lang: String, isFree: Boolean): PopularCoursesResponse =
        coursesService.getPopularCourses(examId.toLong(), page, lang, isPremium = !isFree)


    /**
     * Any exception, including one raised through await, yields null, so callers cannot tell a
     * failure from an empty result. A null response or missing data also gives null.
     */
    suspend fun getCoursesByEducator(educatorId: String, classId: String, teacherId: String, startDate: String, endDate: String): List<Class>? {
        return try {
            // The last two arguments are passed to the service in reverse order.
            val response: CoursesResponse? = safeAsync {
            coursesService.getCourses(educatorId, classId, teacherId, endDate, startDate)
        }.await()
            if (response != null) {
                response.data?.classes
            }else {
                null
            }
        }catch (e: Exception) {
            null
        }

    }

    companion object
}
