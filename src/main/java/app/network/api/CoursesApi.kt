/*
 * Declares Retrofit GET endpoints for course listings, course categories and the current student's
 * classes, and Retrofit builds the implementation at runtime from these annotations. The methods
 * come in two call styles. Suspend functions return the decoded body directly. Functions returning
 * an RxJava Single send their request only when subscribed. No state is shared, each call maps to
 * one request, and paths with a leading slash resolve from the host root while paths without one
 * resolve against the base URL's path.
 */
package app.network.api

import com.dornerio.tbapp.models.course.CategoriesResponse
import com.dornerio.tbapp.models.course.allCourses.CategoryCountResponse
import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.course.category.CoursesCategoryResponse
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.courses.courseSubjects.GetSubjectTagsResponse
import com.dornerio.tbapp.models.courses.mycourses.MyCoursesResponse
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.AllClassesData
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.ProfessionalSkillsResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CoursesApi {

    /**
     * Kotlin fills the defaults when arguments are omitted, so getPopularCourses(skip = 0,
     * projection = p) sends
     * skip=0&limit=5&__projection=p&isPremium=true&includeIndividual=true&isSkillCourse=false,
     * with query keys in declaration order and Booleans written as true or false.
     */
    @GET("api/v1/popular-courses")
    suspend fun getPopularCourses(
        @Query("skip") skip: Long,
        @Query("limit") limit: Int = 5,
        @Query("__projection") projection: String,
        @Query("isPremium") isPremium: Boolean = true,
        @Query("includeIndividual") includeIndividual: Boolean = true,
        @Query("isSkillCourse") isSkillCourse: Boolean = false
    ): PopularCoursesResponse

    /**
     * Every parameter is a String, so callers format the paging values themselves;
     * ProductApi.getCourseOverview targets this same path with ids instead of educatorId.
     */
    @GET("api/v2.1/classes")
    suspend fun getCourses(
        @Query("educatorId") educatorId: String,
        @Query("goalIds") goalIds: String,
        @Query("skip") skip: String,
        @Query("__projection") projection: String,
        @Query("limit") limit: String
    ): CoursesResponse

    /**
     * The leading slash drops any path segment of the base URL, unlike the neighbouring relative
     * paths; the body decodes into the same type as getPopularCourses.
     */
    @GET("/api/v2/global-tag-tree/{subjectId}/classes")
    suspend fun getSubjectClasses(
        @Path("subjectId") subjectId: String
    ): PopularCoursesResponse

    /**
     * Paging works like getPopularCourses, except that limit defaults to 10 here.
     */
    @GET("api/v1/classes/upcoming")
    suspend fun getUpcomingClasses(
        @Query("skip") skip: Long,
        @Query("limit") limit: Int = 10,
        @Query("__projection") projection: String,
        @Query("isSkillCourse") isSkillCourse: Boolean = false
    ): UpcomingClassesResponse

    /**
     * The returned Single is cold, so each subscription sends a new request.
     */
    @GET("/api/v1/classes/variants")
    fun getPopularCourseVariants(): Single<PopularCoursesResponse>

    /**
     * The path and parameter match getCategories, but the body decodes into CategoryCountResponse;
     * the projection string decides which fields come back.
     */
    @GET("api/v2.2/classes/categories")
    fun getCategoryCounts(@Query("__projection") projection: String): Single<CategoryCountResponse>

    /**
     * categoryId is nullable, yet Retrofit rejects a null path value with
     * IllegalArgumentException; here that error reaches the Single's onError once the request is
     * built on subscription.
     */
    @GET("api/v2.2/category/{categoryId}/classes")
    fun getCategoryCourses(
        @Path("categoryId") categoryId: String?,
        @Query("segregateUnpurchased") segregateUnpurchased: Boolean,
        @Query("addClassProgress") addClassProgress: Boolean,
        @Query("addLiveVideo") addLiveVideo: Boolean,
        @Query("__projection") projection: String,
        @Query("classType") classType: String
    ): Single<CoursesCategoryResponse>

    @GET("api/v2.1/students/me/classes")
    fun getMyCourses(): Single<MyCoursesResponse?>

    /**
     * skip and limit are Ints written in decimal, unlike getCourses, which takes them as Strings.
     */
    @GET("api/v2.2/students/me/all_classes")
    fun getAllClasses(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): Single<AllClassesData>

    @GET("api/v2.2/classes/categories")
    fun getCategories(@Query("__projection") projection: String): Single<CategoriesResponse>

    /**
     * isSkillCourse defaults to true, the reverse of the defaults in getPopularCourses and
     * getUpcomingClasses.
     */
    @GET("api/v1/classes")
    suspend fun getSkillCourses(
        @Query("isSkillCourse") isSkillCourse: Boolean = true,
        @Query("includePremium") includePremium: Boolean = true,
        @Query("__projection") projection: String
    ): ProfessionalSkillsResponse?

    @GET("/api/v1/classes/subject-tags")
    fun getSubjectTags(): Single<GetSubjectTagsResponse>

}
