package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The live coaching card of a student's classes, for the test analysis (its heading is added by the caller). */
suspend fun TestBookSelectRepo.getAldeRenData(myClasses: MyClassesResponse?): AldeRenCardData? =
    prepareMyTbSelectClass(myClasses, "")

/*
 * What the select repo's fetchers read from it: the projections of their requests (popular
 * courses, programs, enrolled classes, suggested courses), the repositories behind it, and its
 * default requests.
 */

/** The projection of the popular-courses request. */
fun TestBookSelectRepo.accessPrimaryLabel(): String = marketplaceProjection

/** The projection of the program (all programs, category programs) requests. */
fun TestBookSelectRepo.accessSecondaryLabel(): String = classesQueryKt

/** The projection of the enrolled-classes request, with each class's modules. */
fun TestBookSelectRepo.accessTertiaryLabel(): String = classModulesQuery

/** The projection of the suggested (upcoming) courses request, with their labels. */
fun TestBookSelectRepo.getHeaderTitle(): String = cacheQ

/** The projection of the past-batches (testimonials) request. */
fun TestBookSelectRepo.getProductType(): String = testimonialsQuery

/** The projection of the custom-groups request: the whole groups. */
fun TestBookSelectRepo.getSourceKey(): String = ""

/** The referral cards come from the referrals repository. */
fun TestBookSelectRepo.accessScheduler(): ReferralsRepo = courseManager.value

val TestBookSelectRepo.referralCardsScheduler: ReferralsRepo get() = courseManager.value

/** The student's premium status comes from the student repository. */
val TestBookSelectRepo.repoState: StudentRepository get() = cacheProvider.value

fun TestBookSelectRepo.getMasterclassRepo(): AllMasterclassSeriesRepo = getMasterclassSeriesRepo()

/** A class-progress repository for one schedule request. */
fun TestBookSelectRepo.getClassProgressRepoFor(): ClassProgressRepo = DefaultCoursesStateProvider()

/** The schedule's classes as the server lists them. */
fun TestBookSelectRepo.getContentMapper(): DailyScheduleContentMapper = DailyScheduleContentMapper

/** A server time ("2024-03-12T00:00:00Z", UTC) for a schedule request's range. */
fun TestBookSelectRepo.formatDate(date: Date): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

/** The student's enrolled classes with the default filters (no goal, the server's order). */
suspend fun TestBookSelectRepo.getMyClassesWithDefaults(baseCategory: String = accessTertiaryLabel()): MyClassesResponse =
    getMyClasses(null, baseCategory)!!

suspend fun TestBookSelectRepo.getCustomGroupsDataFor(superGroupId: String): CustomGroupsResponse =
    getCustomGroupsData(superGroupId)!!

suspend fun TestBookSelectRepo.fetchSuperGroupBanner(type: String) = getSuperGroupBanners(type)

/** The language of the past-batches request: the app's language. */
fun TestBookSelectRepo.getLanguageCode(): String = Locale.getDefault().language

/** The past batches of a category, for its testimonials (the whole records; the server picks the language). */
suspend fun CourseRepository.getPreviousBatchTestimonial(categoryId: String, language: String): OurSuccessfulBatch =
    fetchOurSuccessfulBatch(categoryId, "")

/** Lays out a schedule class's modules; the class comes back as the server listed it. */
object DailyScheduleContentMapper {
    fun addLessonSubModules(item: DailyScheduleClass, classId: String, id: String?): DailyScheduleClass = item
}
