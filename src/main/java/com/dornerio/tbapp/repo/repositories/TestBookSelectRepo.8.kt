package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails
import com.dornerio.tbapp.network.BaseRepo
import app.goalstate.AppPreferences
import app.network.api.CourseApi
import app.network.api.MasterclassApi
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

open class TestBookSelectRepo(
    private val resources: Resources,
    private val enabled: Boolean,
    private val apiService: CourseApi?,
    private val cacheProvider: Lazy<ModelProvider?>,
    private val classRepo: Lazy<LiveClassRepo?>,
    private val presenterLazy: Lazy<BasePresenter>,
) : BaseRepo() {

    private val pendingItems: MutableList<Any> = mutableListOf()
    private val completedItems: MutableList<Any> = mutableListOf()

    val presenter: BasePresenter get() = presenterLazy.value

    private val cacheStore: MasterclassApi =
        MasterClassRetrofit.getMasterApiService()

    private var courseCategoryId: String? = null
    private var maxCount: Int = -1

    suspend fun getProgramData(
        categoryId: String,
        timestamp: Long,
        maxCount: Int,
        includeSalaryCoursesData: Boolean,
    ): ProgramCardContainer? {
        // Stored on the repo before the coroutine runs; the maxCount argument is passed on and the
        // maxCount field is left unchanged.
        this.courseCategoryId = categoryId
        return withContext(ioDispatcher) {
            GetAllProgramDataCoroutine(
                categoryId,
                this@TestBookSelectRepo,
                includeSalaryCoursesData,
                timestamp,
                maxCount
            )
        }
    }

    /**
     *  fetch super courses data
     */
    suspend fun getAllSuperCourses(
        testbookSelectVersion: String,
        examIds: String,
        limit: Int,
    ): DalteViaDetails? {
        // Returns null without a request when no CourseApi was supplied.
        return apiService?.getSuperCourses(
            limit = limit,
            testbookSelectVersion = testbookSelectVersion,
            examIds = examIds
        )
    }

    suspend fun getTestBookSelect(): List<Any?>? {
        // Called with the current time before any request starts, so the date range is set before
        // the requests use it.
        populateDateRange(Date())
        return withContext(ioDispatcher) {
            val myClasses = async { fetchMyClasses(this@TestBookSelectRepo) }

            // Awaited before any other section starts, because whether popular courses are needed
            // depends on this result; only the my-classes request runs alongside it.
            val premiumStatus = async { fetchUserPremiumStatus(this@TestBookSelectRepo) }.await()

            // popular courses are fetched and awaited right away only when the user is explicitly not premium
            var popularCourses: PopularCoursesResponse? = null
            // A null status or null isPremium skips popular courses, so they are fetched only on
            // an explicit false and passed on as null otherwise.
            if (premiumStatus.data?.isPremium == false) {
                popularCourses = async { fetchPopularCourses(this@TestBookSelectRepo) }.await()
            }

            val upcomingClasses = async { fetchSuggestedCourses(this@TestBookSelectRepo) }
            val professionalSkills = async { fetchSkillCourses() }
            val courseCategories = async { fetchCourseCategories(this@TestBookSelectRepo) }
            val referralCard = async { fetchReferralCard(this@TestBookSelectRepo) }
            val scholarshipTest = async { fetchScholarshipTest(this@TestBookSelectRepo) }
            val previousMasterClasses = async { fetchMasterclassSuperGroup(this@TestBookSelectRepo) }
            // Runs inline, not in async, so it finishes before the remaining requests are
            // launched.
            if (!AppPreferences.isUserSurveyCompleted()) getScholarshipSurvey()
            val instalment = async { fetchEmiPending(this@TestBookSelectRepo) }
            val feedbackLessons = async { fetchMasterclassLessons(this@TestBookSelectRepo) }
            // Treats an unknown status as non-premium when building sections, while popular
            // courses were skipped for that same unknown status.
            val isPremium = premiumStatus.data?.isPremium == true

            // Every deferred is awaited here, so the sections are built only after all requests
            // complete, and a failure in any of them fails the whole call.
            loadHomeSections(
                this@TestBookSelectRepo,
                isPremium,
                upcomingClasses.await()?.data,
                courseCategories.await(),
                popularCourses,
                myClasses.await(),
                professionalSkills.await(),
                referralCard.await(),
                scholarshipTest.await(),
                previousMasterClasses.await(),
                instalment.await(),
                feedbackLessons.await()
            )
        }
    }
}
