package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext
import java.util.Date

open class TestBookSelectRepo(
    private val resources: Resources,
    private val isEnabled:Boolean,
    private val retrofitClient: Lazy<RetrofitServices.RetrofitClass>,
    private val appConfig: Lazy<AppConfig.AppConfigData>,
    private val testbookSelectManager: Lazy<TestBookSelectManager.TestbookSelectManagerData>,
    private val segmentation: Lazy<Segmentation.SegmentationData>,
    private val networkResponseToRoomHelper: Lazy<NetworkResponseToRoomHelper.NetworkResponseToRoomData>,
    private val itemList: List<Any>,
    private val secondaryItemList: List<Any>,
    private var maxCount: Int,
    ): BaseRepo() {



    /**
     *  gets data for testbook select course
     * @return list of skill Courses
     */

    suspend fun getTestBookSkill(): List<Any> {
        // The date range is filled from the current time before any request is made.
        populateDateRange(Date())

        val dispatcherIo = getIoDispatcher()

        return withContext(dispatcherIo) {
            // The premium status is awaited before the landing page is requested
            val isPremiumUserDeferred = safeAsync { getTbSelectUserPremiumStatus() }
            // Awaiting here, before the landing request starts, makes the premium call and the
            // landing call run one after the other rather than in parallel.
            val isPremiumUserApi = isPremiumUserDeferred.await()
            val landingResponseDeferred = safeAsync { getSkillLandingResponse() }
            val landingResponse = landingResponseDeferred.await()
            // With no landing response the screen gets an empty list, and none of the section
            // requests are started.
            if(landingResponse == null){
                return@withContext ArrayList()
            }
            val order = landingResponse.data?.order

            val superGroupId = RemoteConfigManager.getInstance().getSkillSuperGroupId()

            /**
             * If [order] is null or contains the key of a section
             * Then fetch that section
             *     otherwise don`t fetch it
             */
            val enrolledCoursesApi = if(order == null || order.contains("enrolledCourses")){
                 safeAsync { getMyClasses() }
            }else{
                null
            }

            val superGroupBannerApi = if (order == null || order.contains("banners")){
                 safeAsync { getSuperGroupBanner() }
            } else {
                null
            }

            val customGroupsApi = if (order == null || order.contains("freeCourses")) {
                 safeAsync { getCustomGroups(superGroupId) }
            } else {
                null
            }

            val lessonsApi = if(order == null || order.contains("liveCourses")){
                 safeAsync { getLessons() }
            }else{
                null
            }

            // One request serves three sections, so it runs if any of "topRecruiter", "faqs" or
            // "studentReviews" is in the order.
            val supergroupContentApi = if(order == null || order.contains("topRecruiter") || order.contains("faqs") || order.contains("studentReviews")) {
                safeAsync { getSuperGroupContent() }
            }else{
                null
            }
            val internshipApi = if(order == null || order.contains("internshipCourses")){
                safeAsync { getInternshipCourseCategory() }
            }else{
                null
            }

            // Gated on "internshipCourses", so masterclass categories are fetched only when the
            // internship section is present in the order, or the order is null.
            val masterclassApi = if(order == null || order.contains("internshipCourses")){
                safeAsync { getMasterclassCourseCategories() }
            }else{
                null
            }
            val referralCardApi = if(order == null || order.contains("referAndEarn")){
                safeAsync { getReferralCard() }
            }else{
                null
            }
            // The "scholarshipTests" key drives the survey banner request made through
            // getScholarshipTest.
            val superGroupSurveyBannerApi = if(order == null || order.contains("scholarshipTests")){
                safeAsync { getScholarshipTest() }
            }else{
                null
            }


            // A failed or empty premium response counts as not premium.
            val isPremium = isPremiumUserApi?.data?.isPremium?: false

            // The section requests above were all started before the first await, so they run
            // concurrently and the awaits only collect results.
            val superGroupBanner = superGroupBannerApi?.await()
            val customGroupsResponse = customGroupsApi?.await()
            val lessonsResponse = lessonsApi?.await()
            val internshipResponse = internshipApi?.await()
            val referralResponse = referralCardApi?.await()
            val enrolledCoursesResponse = enrolledCoursesApi?.await()
            val masterClassResponse = masterclassApi?.await()
            val superGroupSurveyBanner = superGroupSurveyBannerApi?.await()
            val supergroupContentResponse = supergroupContentApi?.await()

            loadCourseSections(
                repo = this@TestBookSelectRepo,
                isPremium = isPremium,
                superGroupBanner = superGroupBanner,
                customGroupsResponse = customGroupsResponse,
                lessonsResponse = lessonsResponse,
                internshipResponseModel = internshipResponse,
                referralCardModel = referralResponse,
                enrolledCoursesResponse = enrolledCoursesResponse,
                order = order,
                masterClassResponseModel = masterClassResponse,
                superGroupSurveyBanner = superGroupSurveyBanner,
                supergroupContentResponse = supergroupContentResponse
            )
        }
    }
}
