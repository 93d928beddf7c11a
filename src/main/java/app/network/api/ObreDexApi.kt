/*
 * Declares the Retrofit suspend endpoints behind a goal's pages. These cover the goal and its
 * landing versions, tag statistics and dashboard component order. They also cover sale banners,
 * coupons, announcements, educators, subjects and chapters, and course and class lists. Several
 * paths are served by more than one method that differ only in which query parameters they send,
 * for example api/v2.1/classes, api/v2/classes/toast, api/v1/goals/{goalId} and the tag-stats
 * path. Many methods fill projection, client, paging or filter parameters from defaults, so a call
 * site can often pass just the goal id.
 */
package app.network.api

import app.schema.PromotionStateSchemaHolder
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.ComponentSequenceResponse
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.GoalLandingVersionToShowDataResponse
import com.dornerio.tbapp.models.tb_super.courses.AllClassesByTagIdsResponse
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.beldaRix.JallaTixResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalPromotionStateResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PostSelectedGoalResponse
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateResponse
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedFacultiesResponseData
import com.dornerio.tbapp.models.tb_super.superPitch.SuperPitchMapResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails
import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The two getSuperCourses overloads differ in the type of their second parameter. A positional
 * call such as getSuperCourses(goalIds, 20) can only match the skip-first overload, which sends no
 * customTagIds, while getSuperCourses(goalIds, tagId) matches the tag-first one.
 * getGoalSaleBanner's projection default calls PromotionStateSchemaHolder each time the method is
 * called without a projection.
 */
interface ObreDexApi {

    /**
     * The empty projection default is still sent as an empty __projection parameter. getGoalPage
     * below calls the same path but requires the projection. Other empty-string defaults here,
     * such as customTagIds and goalId, are likewise sent empty, whereas courseLanguages defaults
     * to null and is then left out.
     */
    @GET("api/v1/goals/{goalId}")
    suspend fun getGoalPageData(@Path(value = "goalId") goalId: String,
                                @Query("__projection") projection: String = ""): GoalResponse?

    @POST("api/v1/leads")
    suspend fun createLead(@Body requestBody: PostLeadBody): Enroll

    /**
     * This shares its path with getGoalTagStats. This method filters by courseLanguages, which is
     * dropped when null, as it is by default, while getGoalTagStats sends a projection instead.
     */
    @GET("/api/v1/goals/{goalId}/tag-stats")
    suspend fun getTagStatsForGoal(@Path(value = "goalId") goalId: String, @Query("courseLanguages") courseLanguages: String? = null): GoalTagStatsResponse?

    @POST("/api/v2/students/goals")
    suspend fun selectGoal(
        @Query("gid") goalIds: String,
        @Query("activity") activity: String?
    ): PostSelectedGoalResponse?

    @GET("/api/v2/classes/toast")
    suspend fun getToastClasses(
        @Query("goalIds") goalIds: String,
        @Query("sortBy") sortBy: String,
        @Query("onlyDemo") onlyDemo: Boolean,
        @Query("modulesCount") modulesCount: Int
    ): MyClassesResponse?

    @GET("/api/v1/gen-announcements")
    suspend fun getSuperClassAnnouncements(
        @Query("docId") goalId: String,
        @Query("collection") collection: String = "goals"
    ): GetAnnouncementsResponse?

    @GET("api/v2/goals/versions")
    suspend fun getGoalLandingVersions(): GoalLandingVersionToShowDataResponse?

    @GET("/api/v1/faculties/toast")
    suspend fun getRecentlyViewedFacultyActivities(@Query("goalIds") goalIds: String, @Query("modulesCount") modulesCount: Int = 2): RecentlyViewedFacultiesResponseData?

    @GET("api/v1/goals/purchase-state")
    suspend fun getGoalPurchaseState(@Query("goalId") goalId: String): GoalPurchaseStateResponse?

    @GET("api/v1/dashboard-info")
    suspend fun getPageComponentSequence(@Query("type") type: String, @Query("client") client: String = "tbapp"): ComponentSequenceResponse?

    @GET("api/v1/dashboard-info")
    suspend fun getPageComponentSequenceWithGoalId(
        @Query("type") type: String,
        @Query("client") client: String = "tbapp",
        @Query("goalId") goalId: String = ""
    ): ComponentSequenceResponse?

    @GET("api/v1/promotion-state")
    suspend fun getGoalSaleBanner(
        @Query("goalId") goalId: String,
        @Query("__projection") projection: String = PromotionStateSchemaHolder.promotionStateSchema.schema()
    ): GoalPromotionStateResponse?

    @GET("api/v2/students/best-coupon")
    suspend fun getBestCoupon(@Query("goalId") goalId: String): DynamicCouponResponse

    /**
     * The subject id fills the path, and the projection has no default here, unlike
     * getGoalPageData, getGoalTagStats, getGoalFaculty and getGoalSaleBanner.
     */
    @GET("api/v2/study-tab/subjects/{subjectId}/chapters")
    suspend fun getSubjectChapters(@Path("subjectId") subjectId: String,
                                   @Query("__projection") projection: String): BaseResponse<ContinueChapterResponse>?

    @GET("api/v2.1/classes")
    suspend fun getAllClassesByTagIds(
        @Query("customTagIds") customTagIds: String,
        @Query("goalIds") goalIds: String,
        @Query("__projection") projection: String,
        @Query("courseLanguages") courseLanguages: String?
    ): AllClassesByTagIdsResponse?

    @GET("api/v1/goals/{goalId}")
    suspend fun getGoalPage(@Path("goalId") goalId: String,
                            @Query("__projection") projection: String): GoalResponse?

    @GET("api/v1/goals/pitch-mapping")
    suspend fun getPitchMapping(): SuperPitchMapResponse

    /**
     * The leading slash resolves from the host root, while paths without one, such as
     * getGoalPageData's, resolve under any path in the base URL. When the base URL is only the
     * host, both forms reach the same place.
     */
    @GET("/api/v1/goals/{goalId}/tag-stats")
    suspend fun getGoalTagStats(
        @Path("goalId") goalId: String,
        @Query("__projection") projection: String = ""
    ): GoalTagStatsResponse?

    @GET("api/v1/goals/{goalId}/faculty")
    suspend fun getGoalFaculty(
        @Path(value = "goalId") goalId: String,
        @Query("type") type: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String = ""
    ): GoalFacultyResponse?

    @GET("api/v1/goals/promo")
    suspend fun getPromoBeldaRix(
        @Query("goalIds") goalIds: String,
        @Query("__projection") projection: String
    ): JallaTixResponse?

    @GET("/api/v2/study-tab/subjects")
    suspend fun getGalveVanSubjects(
        @Query("groupIds") groupIds: String,
        @Query("__projection") projection: String
    ): BaseResponse<SubjectsResponse>?

    @GET
    suspend fun getAppBanner(
        @Url url: String,
        @Query(value = "sid") sid: String,
        @Query(value = "goalId") goalId: String): AppBannerData

    /** The goal dashboard's "my courses" card: the student's classes of the goal. */
    @GET("api/v2/classes/toast")
    suspend fun getMyClasses(@Query("goalIds") goalIds: String): MyClassesResponse?

    /** The goal dashboard's daily live classes: the goal's upcoming and live lessons. */
    @GET("api/v1/mclass-series/lessons")
    suspend fun getDailyLessons(
        @Query("goalIds") goalIds: String,
        @Query("lessonType") lessonType: String = "upcoming,live"
    ): LessonsModel?

    /** One page (10) of the goal's courses the student has not joined, of one tag when given. */
    @GET("api/v2.1/classes")
    suspend fun getSuperCourses(
        @Query("goalIds") goalIds: String,
        @Query("customTagIds") customTagIds: String = "",
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("notEnrolled") notEnrolled: Boolean = true
    ): DalteViaDetails?

    /** The page of the goal's courses that starts at skip. */
    @GET("api/v2.1/classes")
    suspend fun getSuperCourses(
        @Query("goalIds") goalIds: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int = 10,
        @Query("notEnrolled") notEnrolled: Boolean = true
    ): DalteViaDetails?

    /** The goal's courses the student is enrolled in, of one tag when given. */
    @GET("api/v2/classes/toast")
    suspend fun getEnrolledCourses(
        @Query("goalIds") goalIds: String,
        @Query("customTagIds") customTagIds: String = ""
    ): EnrollCourseDetails?

    /** One page (10) of the goal's courses of one tag that the student has not joined. */
    @GET("api/v2.1/classes")
    suspend fun getDalteViaDetails(
        @Query("goalIds") goalIds: String,
        @Query("customTagIds") customTagIds: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int = 10,
        @Query("notEnrolled") notEnrolled: Boolean = true
    ): DalteViaDetails
}
