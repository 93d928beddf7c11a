/*
 * Builds the data behind an exam screen. It fetches exam details, entity lists, pass data and user
 * data at the same time on ioDispatcher, then flattens them into one ordered list of mixed row
 * items inside ExamResponses. addSections picks a single user-state key. addSectionsForType then
 * walks a remote-config component sequence for that key and calls one add* builder per named
 * component, in config order. Each builder appends a title row and its cards to
 * examResponses.items. Several builders cut the response's own lists down to previewLimit in
 * place. Separate paged endpoints feed the quiz lists, and popular quizzes are collected across
 * pages in the quizzesResponse field.
 */
package exam.screen.repo

import android.content.res.Resources
import android.text.TextUtils
import app.goalstate.AppPreferences
import app.network.api.ExamService
import app.network.api.PassPageApi
import app.course.helpers.TestSeriesSectionHelper
import app.pass.notice.PassNoticeHelper
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.android.ui.activities.quizzes.models.AllQuizzesItem
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.allCourses.PopularCourse
import com.dornerio.tbapp.models.course.enroll.EnrolledCourseData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.exam.ExamEntitiesResponse
import com.dornerio.tbapp.models.exam.ExamPopularQuizzesResponse
import com.dornerio.tbapp.models.exam.TorneTixItemItemViewType
import com.dornerio.tbapp.models.exam.BelsaNixResponses
import com.dornerio.tbapp.models.exam.PracticeChapter
import com.dornerio.tbapp.models.exam.categories.CategoriesQuizzesResponse
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamResponses
import com.dornerio.tbapp.models.exam.examEntitiesResponse.PracticeSection
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.firebaseComponentSequence.Components
import com.dornerio.tbapp.models.exam.firebaseComponentSequence.ExamComponent
import com.dornerio.tbapp.models.exam.liveVideosReponse.LiveVideoResponse
import com.dornerio.tbapp.models.exam.popularVideosReponse.PopularVideosResponse
import com.dornerio.tbapp.models.exam.videoCategoryResponse.VideoCategoryResponse
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.pageScreen.PassesPageRespose
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.Feature
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType
import com.dornerio.tbapp.models.viewType.CoursesHorizontalViewType
import com.dornerio.tbapp.models.viewType.TorneTixItemViewType
import com.dornerio.tbapp.models.viewType.LiveSectionTitleView
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.ExamSelectionRepo
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import com.dornerio.tbapp.repo.repositories.StudentRepository
import com.dornerio.tbapp.repo.repositories.getCurrentDate
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Both services come from the inherited retrofit instance, and the get* methods switch to the
 * inherited ioDispatcher before doing network work.
 */
class ExamRepo(resources: Resources) : BaseRepo() {
    /**
     * Holds popular-quiz results across pages. buildQuizzesResponse sets it on its first call, and
     * this class never clears it, so each later non-first page appends to its item list. If a
     * non-first page is requested before any first page, the !! in buildQuizzesResponse throws
     * NullPointerException.
     */
    private var quizzesResponse: BelsaNixResponses? = null
    val examService: ExamService = retrofit.create(ExamService::class.java)
    /**
     * Within this class only fetchPassesPage uses this service.
     */
    val passService = retrofit.create(PassPageApi::class.java)
    /**
     * Maximum number of rows in a preview section. Enrolled courses, quizzes, videos and
     * full-length courses are cut to this size and show a view-all label when they were longer.
     */
    private val previewLimit = 4
    /**
     * Three delegate repositories: target edits go to targetRepo; event passes, user pass details
     * and premium status come from the other two inside getExamResponse.
     */
    private val targetRepo = ExamSelectionRepo()
    private val passRepo = ProductsRepo()
    private val userPassRepo = StudentRepository()

    /**
     * Runs one fetch on ioDispatcher. The async is awaited at once, so this acts like a plain
     * sequential call, and any exception from fetchExamDetails is rethrown here.
     */
    suspend fun getExamDetailsResponse(examId: String): ExamDetailsResponse = withContext(ioDispatcher) {
        val examDetailsResponseAsync = async { fetchExamDetails(examId) }

        val examDetailsResponse = examDetailsResponseAsync.await()

        return@withContext examDetailsResponse
    }

    /**
     * Does not switch dispatcher itself; the get* methods call it from inside ioDispatcher.
     */
    suspend fun fetchExamDetails(examId: String) = examService.getExamDetails(examId)

    /**
     * Starts six requests together inside withContext, so they overlap. Awaiting them in a fixed
     * order only changes when each result is read. If any child fails, the scope cancels the
     * others and the exception leaves withContext, so no partial ExamResponses is built.
     */
    suspend fun getExamResponse(examId: String): ExamResponses = withContext(ioDispatcher) {
        val examDetailsResponseAsync = async { fetchExamDetails(examId) }
        val examEntitiesResponseAsync = async { fetchExamEntities(examId) }
        val eventPassesAsync = async { passRepo.getEventPasses() }
        val userPassDetailsDataAsync = async { userPassRepo.fetchUserPassDetails() }
        val passesPageResponseAsync = async { fetchPassesPage() }
        val userPremiumStatusResponseAsync = async { userPassRepo.getPremiumStatus() }

        val examDetailsResponse = examDetailsResponseAsync.await()
        val examEntitiesResponse = examEntitiesResponseAsync.await()
        val eventPasses = eventPassesAsync.await()
        val userPassDetailsData = userPassDetailsDataAsync.await()
        val passesPageResponse = passesPageResponseAsync.await()
        // Premium status falls back to false when the response has no data or isPremium is null.
        val isPremiumUser = userPremiumStatusResponseAsync.await().data?.isPremium ?: false

        // buildExamResponses also fills items, so the returned object already holds the ordered
        // section rows.
        return@withContext buildExamResponses(
            examDetailsResponse,
            examEntitiesResponse,
            eventPasses,
            userPassDetailsData,
            passesPageResponse,
            isPremiumUser
        )
    }

    /**
     * The firstPage flag decides whether the item list starts over or continues from
     * quizzesResponse. page and limit go straight to the service.
     */
    suspend fun getBelsaNixResponse(examId: String, subjectId: String, page: Int, limit: Int, firstPage: Boolean): BelsaNixResponses = withContext(ioDispatcher) {
        val examEntitiesResponseAsync =
            async { fetchPopularQuizzes(examId, subjectId, page, limit) }
        val popularQuizzesResponse = examEntitiesResponseAsync.await()
        return@withContext buildQuizzesResponse(popularQuizzesResponse, firstPage)
    }

    /**
     * Unlike the popular-quiz path, this keeps no state: each page's result gets its own fresh
     * item list.
     */
    suspend fun getCategoriesQuizzesResponse(examId: String, subjectId: String, categoryId: String, page: Long, limit: Long): CategoriesQuizzesResponse = withContext(ioDispatcher) {
        val examEntitiesResponseAsync =
            async { fetchCategoriesQuizzes(examId, subjectId, categoryId, page, limit) }
        val categoriesQuizzesResponse = examEntitiesResponseAsync.await()
        return@withContext addQuizItems(categoriesQuizzesResponse, page, limit)
    }

    /**
     * Puts the single id into a one-element list for the batch endpoint; postTarget below does the
     * same.
     */
    suspend fun deleteTarget(targetId: String): DeleteTargetResponse = targetRepo.deleteTargets(arrayListOf(targetId))

    suspend fun postTarget(targetId: String): PostTargetResponse = targetRepo.postTargetsAdd(arrayListOf(targetId))

    /**
     * This fetch and the two video fetches below are public and do not switch to ioDispatcher
     * themselves.
     */
    suspend fun fetchVideoCategory(examId: String): VideoCategoryResponse = examService.getVideoCategories(examId)

    private suspend fun fetchPopularQuizzes(examId: String, subjectId: String, page: Int, limit: Int): ExamPopularQuizzesResponse = examService.getPopularQuizzes(examId, subjectId, page, limit)

    /**
     * Sends the token from AppPreferences along with the ids and paging values.
     */
    private suspend fun fetchCategoriesQuizzes(examId: String, subjectId: String, categoryId: String, page: Long, limit: Long): CategoriesQuizzesResponse = examService.getCategoriesQuizzes(examId, AppPreferences.getToken(), subjectId, categoryId, page, limit)

    private suspend fun fetchExamEntities(examId: String): ExamEntitiesResponse = examService.getExamEntities(examId)

    suspend fun fetchLiveVideos(examId: String): LiveVideoResponse = examService.getLiveVideos(examId)

    suspend fun fetchPopularVideos(examId: String): PopularVideosResponse = examService.getPopularVideos(examId)

    /**
     * Requests the passes page with a fixed JSON filter string that is built here, not taken from
     * arguments.
     */
    private suspend fun fetchPassesPage(): PassesPageRespose = passService.getPassPageJSON("{\"onlineCourses\":1,\"mockTests\":1}")

    /**
     * Groups chapters by section in the order sections first appear and counts chapters per
     * section. Example: sections A, B, A give sectionPosition {0: A, 1: B} and sectionCount {A: 2,
     * B: 1}, so the result is PracticeSection(details, "A", "2") then PracticeSection(details,
     * "B", "1"). A null chapter list gives an empty list.
     */
    private fun buildPracticeSections(examResponses: ExamResponses): ArrayList<PracticeSection> {
        val practiceChapters: ArrayList<PracticeChapter>? = examResponses.examEntitiesResponse.examEntitiesData.overView.practiceChapters
        val details = examResponses.examDetailsResponse.examData.details
        val practiceItems = arrayListOf<PracticeSection>()

        practiceChapters?.run {
            // HashMap iteration does not keep insertion order, so first-seen order is stored as
            // index keys, and the second loop reads indices 0 until size.
            val sectionPosition = HashMap<Int, String>()
            val sectionCount = HashMap<String, Int>()
            var position = 0

            for (chapter in practiceChapters) {
                val currentSection = chapter.section
                if (!sectionCount.containsKey(currentSection)) {
                    sectionPosition[position] = currentSection
                    position++
                    sectionCount[currentSection] = 1
                } else {
                    sectionCount[currentSection]?.let {
                        sectionCount[currentSection] = it + 1
                    }
                }
            }

            for (i in 0 until sectionPosition.size) {
                sectionPosition[i]?.let {
                    sectionCount[it]?.let { quesCount ->
                        practiceItems.add(PracticeSection(details, it, quesCount.toString()))
                    }
                }
            }
        }

        return practiceItems
    }

    /**
     * Construct first, then populate: addSections appends to examResponses.items, so the rows
     * exist only after this call.
     */
    private fun buildExamResponses(
        examDetailsResponse: ExamDetailsResponse,
        examEntitiesResponse: ExamEntitiesResponse,
        eventPasses: EventGsonTBPasses,
        userPassDetailsData: UserPassDetailsData,
        passesPageResponse: PassesPageRespose,
        isPremiumUser: Boolean
    ): ExamResponses {
        val examResponses = ExamResponses(
            examDetailsResponse,
            examEntitiesResponse,
            eventPasses,
            userPassDetailsData,
            passesPageResponse,
            isPremiumUser
        )
        addSections(examResponses)
        return examResponses
    }

    /**
     * On the first page a new list is started, with an AllQuizzesItem header only when the page
     * has tests. Later pages copy the cached items and append to them. Example: a first page with
     * 3 tests gives 4 items, and a second page with 2 tests gives 6. The cached object keeps the
     * response it was created with; later calls replace only its items and return the same
     * instance.
     */
    private fun buildQuizzesResponse(popularQuizzesResponse: ExamPopularQuizzesResponse, isFirst: Boolean): BelsaNixResponses {
        val items = if (isFirst) mutableListOf<Any>().apply {
            if (popularQuizzesResponse.examPopularQuizzesData.getTests().isNotEmpty()) {
                add(AllQuizzesItem())
            }
        } else quizzesResponse!!.items.toMutableList()
        if (quizzesResponse == null) {
            quizzesResponse = BelsaNixResponses(popularQuizzesResponse, items)
        }

        // -1 appends every test on the page.
        addQuizTests(popularQuizzesResponse.examPopularQuizzesData.getTests(), items, popularQuizzesResponse.curTime, -1)

        quizzesResponse?.items = items

        return quizzesResponse as BelsaNixResponses
    }

    /**
     * Always puts AllQuizzesItem first, even when the page has no tests. The list is then stored
     * in the response's data through setItemList, and the same response object is returned.
     */
    private fun addQuizItems(categoriesQuizzesResponse: CategoriesQuizzesResponse, page: Long, limit: Long): CategoriesQuizzesResponse {
        val items = mutableListOf<Any>().apply {
            add(AllQuizzesItem())
        }

        addQuizTests(categoriesQuizzesResponse.categoriesQuizzesData.getTests(), items, categoriesQuizzesResponse.curTime, -1)
        categoriesQuizzesResponse.categoriesQuizzesData.setItemList(items)

        return categoriesQuizzesResponse
    }

    // stops after the test at index size; -1 adds every test
    private fun addQuizTests(tests: List<TestSeriesSectionTest>?, items: MutableList<Any>, curTime: String, size: Int) {
        // Counts the tests already added before the current one. Because the check comes after the
        // add, a size of n appends n + 1 tests: size 2 adds indexes 0, 1 and 2. A null list adds
        // nothing.
        var filteredSize = 0
        tests?.let {
            for (test in it) {
                // Each test is changed in place and tagged as a free quiz with tags shown,
                // whatever the server sent. This method sets resumable to true when it applies and
                // never sets it back to false.
                test.screen = "QUIZ"
                test.type = "QUIZ"
                test.free = true
                test.showTags = true
                if (!TextUtils.isEmpty(test.status) && test.status == "resumable") {
                    test.resumable = true
                }
                // The test's state is updated against the response's curTime before the test
                // enters items.
                TestSeriesSectionHelper.actions.updateTestState(test, curTime)
                items.add(test)

                if (size == filteredSize) break
                filteredSize++
            }
        }
    }

    /**
     * Exactly one layout key is chosen, in priority order: an active pass beats an expired pass,
     * which beats premium status, and "default" applies otherwise. The two pass flags come from
     * AppPreferences, while premium comes from the fetched status.
     */
    private fun addSections(examResponses: ExamResponses) {
        val hasBoughtPass = AppPreferences.hasActiveTbPass()
        val hasPassExpired = AppPreferences.isPassExpired()
        val isPremiumUser = examResponses.isPremiumUser

        if (hasBoughtPass) {
            addSectionsForType(examResponses, "testbook_pass")
        } else if (hasPassExpired) {
            addSectionsForType(examResponses, "testbook_pass_expired")
        } else if (isPremiumUser) {
            addSectionsForType(examResponses, "testbook_pass_and_select")
        } else {
            addSectionsForType(examResponses, "default")
        }
    }

    /**
     * Every config entry whose type matches is processed, in config order. Within an entry each
     * component name maps to one builder, so the screen's section order follows the remote
     * sequence. Unknown names are skipped, and a name listed twice adds its section twice. A null
     * sequence or a null component list adds nothing.
     */
    private fun addSectionsForType(examResponses: ExamResponses, type: String) {
        val list: ArrayList<ExamComponent>? = RemoteConfigManager.getInstance().examPageComponentSequence
        list?.run {
            for (examComponent in list) {
                if (type == examComponent.type) {
                    val componentList: List<Components>? = examComponent.components
                    componentList?.run {
                        for (component in componentList) {
                            when (component.component) {
                                "enrolled courses" -> addEnrolledCourses(examResponses)
                                "quick bar" -> addQuickAccess(examResponses)
                                "subject mastery courses" -> addCuratedCourses(examResponses)
                                "test series" -> addTestSeries(examResponses)
                                "quizzes" -> addQuizzes(examResponses)
                                "practice" -> addPractice(examResponses)
                                "videos" -> addVideos(examResponses)
                                "full length courses" -> addFullLengthCourses(examResponses)
                                "select coaching" -> addPopularCourses(examResponses)
                                "passes" -> addPasses(examResponses)
                                "enrolled test series" -> addAttemptedTestSeries(examResponses)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun addEnrolledCourses(examResponses: ExamResponses) {
        val items = examResponses.items
        val enrolledClassesData: ArrayList<EnrolledClassData>? = examResponses.examEntitiesResponse.examEntitiesData.overView.enrolledCourses
        val details = examResponses.examDetailsResponse.examData.details

        if (!enrolledClassesData.isNullOrEmpty()) {
            // The view-all label is decided before the list is cut, so 6 courses give the label
            // and 4 cards.
            val showViewAll = if (enrolledClassesData.size > previewLimit) R.string.view_all else null
            items.add(
                SectionTitleViewType2(
                    null,
                    R.string.enrolled_courses,
                    com.dornerio.tbapp.repo.R.style.Body2DarkLeft,
                    "source_app_strings",
                    showViewAll,
                    details
                )
            )

            // subList(...).clear() cuts the list held inside examEntitiesResponse itself, so any
            // later reader sees at most previewLimit entries.
            if (enrolledClassesData.size > previewLimit) {
                enrolledClassesData.subList(previewLimit, enrolledClassesData.size).clear()
            }

            for (courseData in enrolledClassesData) {
                // Progress becomes a rounded percent: a count of 3 out of a totalCount of 12 gives
                // 25. When totalCount is 0, the float division gives NaN or Infinity, which
                // Math.round turns into 0 or Int.MAX_VALUE.
                val percentage = courseData.progress.count.toFloat() / courseData.progress.totalCount * 100.0f
                courseData.progressPercentage = Math.round(percentage)

                // Each card gets the entities response's curTime along with the course.
                items.add(EnrolledCourseData(examResponses.examEntitiesResponse.curTime, courseData))
            }
        }
    }

    /**
     * Always adds one row of four fixed tiles, each holding a reference to the same examResponses,
     * whatever the fetched data.
     */
    private fun addQuickAccess(examResponses: ExamResponses) {
        val items = examResponses.items
        val quickAccessItems = arrayListOf<TorneTixItemItemViewType>().apply {
            add(TorneTixItemItemViewType(R.drawable.ic_videos, R.string.videos, examResponses))
            add(TorneTixItemItemViewType(R.drawable.ic_quizzes_svg, R.string.quizzes, examResponses))
            add(TorneTixItemItemViewType(R.drawable.ic_practice, R.string.practice, examResponses))
            add(TorneTixItemItemViewType(R.drawable.ic_updates, R.string.updates, examResponses))
        }
        items.add(TorneTixItemViewType(quickAccessItems))
    }

    private fun addCuratedCourses(examResponses: ExamResponses) {
        val items = examResponses.items
        val curatedCourses: ArrayList<Course>? = examResponses.examEntitiesResponse.examEntitiesData.overView.curatedUnAttemptedCourses
        val details = examResponses.examDetailsResponse.examData.details

        if (!curatedCourses.isNullOrEmpty()) {
            // Uses a threshold of 3 rather than previewLimit, and passes the full list, uncut, to
            // a single horizontal row.
            val viewAllButton = if (curatedCourses.size > 3) R.string.view_all else null
            items.add(
                SectionTitleViewType2(
                    null,
                    R.string.subject_mastery_course,
                    com.dornerio.tbapp.repo.R.style.Body2DarkLeft,
                    "source_app_strings",
                    viewAllButton,
                    details
                )
            )
            // Records the index the carousel row is about to take: with 4 items before the title,
            // the title lands at 4 and the carousel at 5.
            examResponses.horizontalCoursesStartIndex = items.size
            items.add(CoursesHorizontalViewType(curatedCourses))
        }
    }

    /**
     * Adds all unattempted test series, uncut, after a title that has no view-all label and no
     * details argument. setCustomProperties runs on each series' details before it is added.
     */
    private fun addTestSeries(examResponses: ExamResponses) {
        val items = examResponses.items
        val testSeries: List<TestSeries>? = examResponses.examEntitiesResponse.examEntitiesData.overView.unAttemptedTestSeries

        if (!testSeries.isNullOrEmpty()) {
            items.add(
                SectionTitleViewType2(
                    null,
                    R.string.test_series,
                    com.dornerio.tbapp.repo.R.style.Body2DarkLeft,
                    "source_app_strings",
                    null
                )
            )
            for (testSeries in testSeries) {
                testSeries.details.setCustomProperties()
                items.add(testSeries)
            }
        }
    }

    private fun addQuizzes(examResponses: ExamResponses) {
        val items = examResponses.items
        val quizzes: ArrayList<TestSeriesSectionTest>? = examResponses.examEntitiesResponse.examEntitiesData.overView.quizzes
        val details = examResponses.examDetailsResponse.examData.details

        // View-all is decided on the uncut size, as in addEnrolledCourses.
        val showViewAll = if (quizzes != null && quizzes.size > previewLimit) R.string.view_all else null
        if (!quizzes.isNullOrEmpty()) {
            items.add(
                SectionTitleViewType2(
                    null,
                    R.string.quizzes,
                    com.dornerio.tbapp.repo.R.style.Body2DarkLeft,
                    "source_app_strings",
                    showViewAll,
                    details
                )
            )

            // Cuts the response's own quizzes list in place.
            if (quizzes.size > previewLimit) {
                quizzes.subList(previewLimit, quizzes.size).clear()
            }

            for (quiz in quizzes) {
                // Uses the same tagging as addQuizTests, but the state is updated against
                // examDetailsResponse.curTime rather than the entities response's curTime that
                // other sections use.
                quiz.screen = "QUIZ"
                quiz.type = "QUIZ"
                quiz.free = true
                quiz.showTags = true

                if (!TextUtils.isEmpty(quiz.status) && quiz.status == "resumable") {
                    quiz.resumable = true
                }
                TestSeriesSectionHelper.actions.updateTestState(quiz, examResponses.examDetailsResponse.curTime)
                items.add(quiz)
            }
        }
    }

    private fun addAttemptedTestSeries(examResponses: ExamResponses) {
        val items = examResponses.items
        val previouslyAttemptedTestSeries: List<TestSeries>? =
            examResponses.examEntitiesResponse.examEntitiesData.overView.attemptedTestSeries

        if (!previouslyAttemptedTestSeries.isNullOrEmpty()) {
            items.add(SectionTitleViewType2(null, R.string.enrolled_tests, com.dornerio.tbapp.repo.R.style.Body2DarkLeft, "source_app_strings", null))

            // Each series is wrapped in an AttemptedTestSeriesViewType card, and
            // setCustomProperties on its details runs before the card enters items.
            for (testSeries in previouslyAttemptedTestSeries) {
                val cardVT = AttemptedTestSeriesViewType(testSeries)
                testSeries.details.setCustomProperties()
                items.add(cardVT)
            }
        }
    }

    /**
     * Keeps only courses whose isPremium is true; addFullLengthCourses takes the non-premium ones
     * from the same list. The title and the feature fill-in run only when at least one premium
     * course remains. The PopularCourse row, however, is added whenever the source list is
     * non-null, so it can hold an empty list with no title above it.
     */
    private fun addPopularCourses(examResponses: ExamResponses) {
        val items = examResponses.items
        val recommended: List<Course>? = examResponses.examEntitiesResponse.examEntitiesData.overView.unAttemptedCourses
        val recommendedCourses = arrayListOf<Course>()
        if (recommended != null) {
            //filter to premium courses
            for (entity in recommended) {
                if (entity.isPremium) {
                    recommendedCourses.add(entity)
                }
            }

            if (recommendedCourses.isNotEmpty()) {
                items.add(LiveSectionTitleView(R.string.tb_select_popular_courses_title))
                for (recommendedCourse in recommendedCourses) {
                    addCourseFeatures(recommendedCourse)
                }
            }

            items.add(PopularCourse(recommendedCourses))
        }
    }

    /**
     * Changes the course in place. startsInDays is set only when the start parsed from classFrom
     * is later than now; otherwise it keeps its earlier value.
     */
    private fun addCourseFeatures(course: Course) {
        val startDate = AppUtils.parseServerTime(course.classProperties.classType.classFrom)
        val currentDate = DateFormatting.getCurrentDate()
        if (startDate > currentDate) {
            course.classProperties.classType.startsInDays = daysBetween(currentDate, startDate).toString()
        }

        val classFeature = course.classInfo.classFeature
        classFeature?.let {
            val features: List<Feature?>? = classFeature.features
            if (features != null) {
                for (feature in features) {
                    // A null feature or a null type matches no branch. "Questions" and "Practice
                    // Module" both write questionsCount, so whichever comes later in the list
                    // wins.
                    when {
                        feature?.type.equals("Live Class") -> course.liveClassCount = feature?.count
                        feature?.type.equals("Notes") -> course.notesCount = feature?.count
                        feature?.type.equals("Questions") -> course.questionsCount = feature?.count
                        feature?.type.equals("Practice Module") -> course.questionsCount = feature?.count
                    }
                }
            }
        }
    }

    /**
     * Follows the same preview rule as quizzes: view-all is decided on the uncut size, the
     * response's list is cut in place, and each video is stamped with the entities response's
     * curTime.
     */
    private fun addVideos(examResponses: ExamResponses) {
        val items = examResponses.items
        val lectures: ArrayList<Entity>? = examResponses.examEntitiesResponse.examEntitiesData.overView.videos
        val curTime = examResponses.examEntitiesResponse.curTime
        val details = examResponses.examDetailsResponse.examData.details

        val showViewAll = if (lectures != null && lectures.size > previewLimit) R.string.view_all else null
        if (!lectures.isNullOrEmpty()) {
            items.add(SectionTitleViewType2(null, R.string.videos, com.dornerio.tbapp.repo.R.style.Body2DarkLeft, "source_app_strings", showViewAll, details))

            if (lectures.size > previewLimit) {
                lectures.subList(previewLimit, lectures.size).clear()
            }

            for (video in lectures) {
                video.curTime = curTime
                items.add(video)
            }
        }
    }

    private fun addPractice(examResponses: ExamResponses) {
        val items = examResponses.items
        val practiceChapters: ArrayList<PracticeChapter>? = examResponses.examEntitiesResponse.examEntitiesData.overView.practiceChapters
        // Computed even when there are no chapters, in which case it is an empty list.
        val practiceSection: ArrayList<PracticeSection> = buildPracticeSections(examResponses)
        val details = examResponses.examDetailsResponse.examData.details

        // preventing case where we have SectionTitle but no section underneath it
        if (!practiceChapters.isNullOrEmpty()) {
            items.add(SectionTitleViewType2(null, R.string.practice, com.dornerio.tbapp.repo.R.style.Body2DarkLeft, "source_app_strings", null, details))
            items.addAll(practiceSection)
        }
    }

    /**
     * Takes the non-premium courses from the list that addPopularCourses filters for premium. The
     * view-all flag is decided on the total count, premium courses included. Example: 6 courses
     * with 2 premium give the label and 4 cards. Cutting happens on this new list, so the
     * response's course list is left untouched.
     */
    private fun addFullLengthCourses(examResponses: ExamResponses) {
        val items = examResponses.items
        val courses: List<Course>? = examResponses.examEntitiesResponse.examEntitiesData.overView.unAttemptedCourses
        val fullLengthCourses = arrayListOf<Any>()
        val details = examResponses.examDetailsResponse.examData.details

        var showViewAll: Int? = null
        courses?.let {
            if (courses.size > previewLimit) {
                showViewAll = R.string.view_all
            }

            // only get full length courses
            for (course in courses) {
                if (!course.isPremium) {
                    fullLengthCourses.add(course)
                }
            }
        }

        if (fullLengthCourses.isNotEmpty()) {
            items.add(
                SectionTitleViewType2(
                    null,
                    R.string.full_length_courses,
                    com.dornerio.tbapp.repo.R.style.Body2DarkLeft,
                    "source_app_strings",
                    showViewAll,
                    details
                )
            )

            if (fullLengthCourses.size > previewLimit) {
                fullLengthCourses.subList(previewLimit, fullLengthCourses.size).clear()
            }

            items.addAll(fullLengthCourses)
        }
    }

    private fun addPasses(examResponses: ExamResponses) {
        val items = examResponses.items
        val hasUserBoughtPass = examResponses.eventGsonStudentPass.data.hasActiveGlobalPass
        // Counts as expired only when the flag is explicitly false; a null flag means not expired.
        val isExpired = hasUserBoughtPass != null && !hasUserBoughtPass

        val isCoursesEnrolledEmpty = examResponses.examEntitiesResponse.examEntitiesData.overView.enrolledCourses.isNullOrEmpty()
        val isTestSeriesEnrolledEmpty = examResponses.examEntitiesResponse.examEntitiesData.overView.attemptedTestSeries.isNullOrEmpty()

        val curatedCourses: List<Course>? = examResponses.examEntitiesResponse.examEntitiesData.overView.curatedUnAttemptedCourses
        val fullLengthCourses: List<Course>? = examResponses.examEntitiesResponse.examEntitiesData.overView.unAttemptedCourses
        val testSeries: List<TestSeries>? = examResponses.examEntitiesResponse.examEntitiesData.overView.unAttemptedTestSeries

        val areCoursesNotEmpty = !curatedCourses.isNullOrEmpty() || !fullLengthCourses.isNullOrEmpty()
        val isTestSeriesNotEmpty = !testSeries.isNullOrEmpty()

        // Example: a false flag, no enrolled courses, some attempted test series and some curated
        // courses give true. With a null flag the result is always false.
        val shouldShowHeader = isExpired && (isCoursesEnrolledEmpty || isTestSeriesEnrolledEmpty)
                && (areCoursesNotEmpty || isTestSeriesNotEmpty)

        if (shouldShowHeader) {
            // No heading when the passes list is null or empty; otherwise PassNoticeHelper builds
            // it from those passes and the student's pass data.
            val heading: PassHeading? = if (examResponses.eventGsonTBPasses.data.getTbPasses().isNullOrEmpty())
                null
            else
                PassNoticeHelper.buildPassHeading(
                    examResponses.eventGsonTBPasses,
                    examResponses.eventGsonStudentPass.data
                ) as PassHeading

            if (heading != null) {
                items.add(heading)

                // A coupon row follows the heading only when the heading holds a test pass.
                if (heading.passesTestPassStart.getTestPass() != null) {
                    items.add(TBPassBottomSheetCoupon(false, false))
                }
            }
        }
    }

    /**
     * addCourseFeatures passes the current date first and the later start date second.
     */
    private fun daysBetween(one: Date, two: Date): Int = DateFormatting.daysBetween(one, two)
}
