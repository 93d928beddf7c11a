package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.CourseApi
import app.network.api.MasterclassApi
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.superPitch.SuperPitchAldeRenCardData
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.ProfessionalSkillsClassesData
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TBSelectProfessionalSkillsData
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.viewType.ExploreProfessionalSkillsCTA
import com.dornerio.tbapp.models.viewType.TbSelectProfessionalSkillsHeading
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

// This file holds part of the TestBookSelectRepo class: its fields, its constructor wiring,
// and helpers that build the professional skills list, the module list view type, and the
// class and schedule queries.
open class TestBookSelectRepo(val resources: Resources, val isEnabled: Boolean) : BaseRepo() {

    private val apiService = retrofit.create(CourseApi::class.java)

    private val cacheStore = retrofit.create(MasterclassApi::class.java)

    /**
     * Each dependent repository or factory is created lazily on first access, so building this
     * repo does not construct them.
     */
    val classRepo: Lazy<DefaultProgramStateProvider> = lazy {
        DefaultProgramStateProvider()
    }

    private val appConfig: Lazy<ModuleRepository> = lazy {
        ModuleRepository(this.resources)
    }

    val courseManager: Lazy<ModelFactoryOne> = lazy {
        ModelFactoryOne()
    }

    private val analyticsTracker: Lazy<ModelFactoryThree> = lazy {
        ModelFactoryThree()
    }

    val cacheProvider: Lazy<ModelFactoryTwo> = lazy {
        ModelFactoryTwo()
    }

    val lazyHelper: Lazy<LazySharedHelperFactory> = lazy {
        LazySharedHelperFactory()
    }

    val allClasses: MutableList<Any> = ArrayList()
    val purchasedItems: MutableList<Any> = ArrayList()

    private val masterclassSeriesRepo: Lazy<AllMasterclassSeriesRepo> = lazy {
        AllMasterclassSeriesRepo(isEnabled)
    }

    private val classProgressRepo: Lazy<DefaultCoursesStateProvider> = lazy {
        DefaultCoursesStateProvider()
    }

    private val moduleManager: Lazy<SelvoLiaDashboardRepo> = lazy {
        SelvoLiaDashboardRepo(resources)
    }

    private val courseRepo: Lazy<StudyPlanSelectRepo> = lazy {
        StudyPlanSelectRepo(resources)
    }

    val classes: ArrayList<DailyScheduleDate> = arrayListOf()
    /**
     * Starts at 0, not null, and is overwritten on each prepareMyObreDexClass call, so it reflects
     * only the latest response.
     */
    private var cachedInteger: Int? = 0

    private var courseCategoryId: String = ""
    private var programCardContainer: ProgramCardContainer = ProgramCardContainer()

    private val cachePolicyQ: String
        get() = ""

    /**
     * These projection strings select which fields the server returns; every key set to 1 is
     * included, and nested objects limit the selection to their listed subfields.
     */
    private val marketplaceProjection: String
        get() = "{\"classes\":{" +
                "\"_id\":1,\"courses\":1,\"title\":1,\"titles\":1,\"oldCost\":1,\"minCost\":1,\"cost\":1,\"releaseDate\":1,\"availTill\":1," +
                "\"offerStart\":1,\"offerEnd\":1,\"lastFreezedOn\":1,\"createdOn\":1,\"isRecommended\":1,\"quantity\":1,\"freeTestCount\":1," +
                "\"courseLogo\":1," +
                "\"classProperties\":{\"classType\":1,\"languageInfo\":1,\"materialLangInfo\":1,\"languagesInfo\":1,\"showLiveCourseTag\":1," +
                "\"color\":1,\"contentDuration\":1,\"slug\":1,\"isCoachNotAvailable\":1,\"deeplink\":1},\"classInfo\":{" +
                "\"courseSellingImage\":1,\"facultiesImage\":1,\"classFeature\":{\"text\":1,\"features\":1}},\"isDemoModuleAvail\":1," +
                "\"lastUpdatedOn\":1," +
                "\"isPremium\":1,\"isSkillCourse\":1}}"

    private val cacheQ: String
        get() = "{\"labels\":1," +
                "\"products\":{\"_id\":1,\"titles\":1,\"servesFrom\":1,\"type\":1,\"isFree\":1,\"releaseDate\":1,\"isSkillCourse\":1,\"courseLogo\":1,\"classProperties\":{\"classType\":1},\"classInfo\":{\"courseSellingImage\":1,\"programFeatures\":1,\"skillInfo\":1,\"expectedSalary\":1},\"availTill\":1," +
                "\"purchaseInfo\":1}}"

    private val classesQueryKt: String
        get() = "{\"classes\":{\"_id\":1,\"titles\":1,\"releaseDate\":1,\"availTill\":1,\"offerStart\":1,\"offerEnd\":1,\"courseLogo\":1,\"classProperties\":{\"classType\":{\"type\":1,\"classFrom\":1,\"classTill\":1,\"lastEnrollmentDate\":1},\"showIxbeVexTag\":1,\"color\":1},\"classInfo\":{\"skillInfo\":1,\"expectedSalary\":1,\"programFeatures\":1,\"introVideoUrl\":1,\"velviRaImage\":1,\"classFeature\":{\"text\":1,\"features\":{\"name\":1,\"type\":1,\"description\":1,\"showInSummary\":1,\"count\":1,\"title\":1}}},\"summary\":{\"module\":{\"count\":{\"Doubt Class\":1,\"Live Class\":1,\"Notes\":1,\"Practice\":1,\"Quiz\":1,\"Test\":1}}},\"isSkillCourse\":1,\"features\":1},\"labels\":1}"

    private val classModulesQuery: String
        get() = "{\"classes\":{\"id\":1,\"titles\":1,\"courseLogo\":1,\"totalModules\":1,\"totalDemoModules\":1,\"completedModules\":1,\"classType\":1,\"modules\":{\"_id\":1,\"availableFrom\":1,\"entityName\":1,\"name\":1,\"startTime\":1,\"oldStartTime\":1,\"endTime\":1,\"type\":1,\"isDemoClass\":1,\"resourceUrls\":1,\"availableForDownload\":1,\"summary\":1,\"courses\":1,\"stage\":1,\"qCount\":1,\"qsAdded\":1,\"duration\":1,\"maxM\":1,\"hostingMedium\":1,\"url\":1,\"m3u8\":1,\"entityMods\":1,\"modules\":1,\"hasChatReplay\":1,\"isPrelaunch\":1,\"chatRoomId\":1,\"isLive\":1,\"category\":1,\"rscInfo\":1,\"isLiveCurrently\":1,\"isStreamBroken\":1,\"isExternal\":1,\"sectionId\":1,\"classType\":1}}}"

    val testimonialsQuery: String
        get() = "{\"classes\":{ \"_id\":1, \"titles\":1, \"courseLogo\":1, " +
                "\"classProperties\": { " +
                "\"classType\": { \"lastEnrollmentDate\": 1}}, \"classInfo\": { " +
                "\"testimonials\": {\"image\":1, \"name\":1, \"rating\":1, \"review\":1}}, " +
                "\"summary\":1" +
                "}}"
    /**
     * Fixed value exposed through a getter, so every read returns the same number.
     */
    val requestCode: Int
        get() = 613017
    /**
     * Class-level limits; prepareMyObreDexClass uses its own size parameter instead of maxCount.
     */
    var maxCount = 15
    var firstCount = 2

    suspend fun prepareMyObreDexClass(superClassResponse: MyClassesResponse?, language: String?, isForFramgments: Boolean, size: Int): SuperPitchAldeRenCardData {
        val usableList: MutableList<Any> = ArrayList()
        // Holds the raw class count before any limit is applied, and becomes null when the
        // response, its data or its class list is null.
        cachedInteger = superClassResponse?.data?.classes?.size
        var maxCount = size

        // A null response or class list leaves usableList empty, so the returned card data still
        // carries the language but no items. Null entries inside the list are skipped without
        // consuming the limit in non-fragment mode, but in fragment mode they still count against
        // it.
        superClassResponse?.data?.classes?.let {
            for (course in it) {
                // With isForFramgments true, at most size + 1 courses go through
                // ClassesAldeRenAdder, since the post-decrement checks the old value against
                // zero: size 2 admits counts 2, 1 and 0. The local maxCount shadows the class
                // property of the same name, which stays untouched.
                if (isForFramgments && maxCount-- >= 0) {
                    course?.let {
                        withContext(ioDispatcher) {
                            ClassesAldeRenAdder(course, superClassResponse, usableList)
                        }
                    }
                } else {
                    // Once the limit is spent in fragment mode, the remaining courses are skipped
                    // entirely; only the non-fragment mode sends every course through
                    // ClassesAldeRenAlt.
                    if (!isForFramgments) {
                        course?.let {
                            withContext(ioDispatcher) {
                                ClassesAldeRenAlt(course, superClassResponse, usableList)
                            }
                        }
                    }
                }
            }
        }
        return SuperPitchAldeRenCardData(usableList, language)
    }

    suspend fun getModuleListViewType(dsc: DailyScheduleClass?, j: String?, k: DailyScheduleDate?): ArrayList<Any> {
        return withContext(ioDispatcher) {
            // The three fetches start together on the IO dispatcher and are awaited only
            // afterwards, so the total wait is roughly the slowest of them rather than their sum.
            // A failure in any one cancels the others and propagates out of withContext.
            val courseAccessResponse: kotlinx.coroutines.Deferred<CourseAccessResponse> = async {
                CourseAccessFetcher(dsc)
            }
            val selvoLiaScheduleProgressResponse: kotlinx.coroutines.Deferred<SelvoLiaScheduleProgressResponse> = async {
                ScheduleProgressFetcher(dsc)
            }
            val dailyScheduleClass: kotlinx.coroutines.Deferred<DailyScheduleClass> = async {
                DailyScheduleFetcher(
                    dsc,
                    j
                )
            }
            val e = courseAccessResponse.await()
            val f = dailyScheduleClass.await()
            val o = selvoLiaScheduleProgressResponse.await()
            // Receives all three results together with the raw date argument k, which is not
            // fetched.
            buildScheduleList(e, f, o, j, k)
        }
    }

    suspend fun getMyClasses(reqBundle: SuperRequestBundle?, skipCache: String?): MyClassesResponse? {
        // Missing bundle fields fall back to an empty goal id, an empty sort key and excluding
        // skill courses, so the request is always sent even when reqBundle is null.
        return apiService?.getToastClasses(
            skipCache,
            isEnabled,
            reqBundle?.goalId ?: "",
            reqBundle?.toastSortBy ?: "",
            reqBundle?.includeSkillCourse ?: false
        )
    }

    fun addProfessionalSkillItems(data: ProfessionalSkillsClassesData?, list: MutableList<Any>) : MutableList<Any> {
        data?.suggestedCourse?.let {
            // The heading and the trailing explore CTA are added only when the suggested list is
            // non-empty, but the data container itself is always appended, so a null or empty
            // input still adds one empty TBSelectProfessionalSkillsData to list.
            if (!it.isEmpty()) {
                list.add(TbSelectProfessionalSkillsHeading())
            }
        }
        val professionalSkillsCourse = TBSelectProfessionalSkillsData()
        val courses : ArrayList<TbSelectProfessionalSkills> = arrayListOf()
        data?.suggestedCourse?.let {
            for (course in it) {
                course?.let {
                    var rating = ""
                    var enrolledStudents = ""
                    // Without marketing tags, rating and enrolled text stay empty strings rather
                    // than null. With tags they read, for example, "4.5 star" and "1200 Enrolled".
                    it.classInfo.marketingTags?.let{
                        tags ->
                            rating = "${tags.rating} star"
                            enrolledStudents = "${tags.enrollment} Enrolled"
                    }
                    courses.add(TbSelectProfessionalSkills(
                        id = it._id,
                        rating = rating,
                        enrolledStudents = enrolledStudents,
                        courseName = it.titles,
                        courseDescription = it.titles,
                        courseLogo = it.courseLogo))
                }
            }
        }
        professionalSkillsCourse.data.addAll(courses)
        list.add(professionalSkillsCourse)
        data?.suggestedCourse?.let {
            if (!it.isEmpty()) {
                list.add(ExploreProfessionalSkillsCTA())
            }
        }
        // The caller's list is changed in place and also returned, so the result and the argument
        // are the same object.
        return list
    }

    /**
     * Copies course fields positionally into Program, so the argument order must match Program's
     * constructor exactly; several adjacent fields share a type, so a swap would still compile.
     * isFree is computed by calling course.isFree() rather than read as a stored field.
     */
    fun toProgram(course: Course): Program {
        val properties =
            course.classProperties
        val isForCompleteCourseTrue = course.isForCompleteCourseTrue
        val labels = course.labelData
        val liveClassCount = course.liveClassCount
        val questionsCount = course.questionsCount
        val notesCount = course.notesCount
        val practiceModulesCount = course.practiceModulesCount
        val videosCount = course.videosCount
        val searchPage = course.searchPage
        val searchId = course.searchId
        val screen = course.screen
        val index = course.index
        val testCount = course.testCount
        val availTill = course.availTill
        val isPremium = course.isPremium
        val position = course.position
        var isSkillCourse = course.isSkillCourse
        val features = course.features
        return Program(
            course._id,
            course.courseLogo,
            course.titles,
            properties,
            course.classInfo,
            course.isDemoModuleAvail,
            course.quantity,
            course.numPurchased,
            course.oldCost,
            availTill,
            course.cost,
            course.isFree(),
            searchId,
            searchPage,
            index,
            liveClassCount,
            questionsCount, notesCount, practiceModulesCount,
            videosCount, testCount, labels, position,
            isPremium,
            isForCompleteCourseTrue, screen, isSkillCourse, features
        )
    }
}
