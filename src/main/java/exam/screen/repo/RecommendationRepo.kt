/*
 * Fetches recommendation data for an id from TestAnalysisService and flattens it into one mixed
 * list of section headers and items for display. getRecommendationData runs the request on the IO
 * dispatcher, then buildSections picks which add helpers append to a single shared mutable list,
 * based on the section key. Each helper appends a SectionTitleViewType2 header and then items,
 * adjusting item fields such as current time, premium flag or quiz flags before adding them. Most
 * helpers cap a group at 20 items; the quiz helper has no cap.
 */
package exam.screen.repo

import android.content.res.Resources
import android.text.TextUtils

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.resource_module.R

import app.course.helpers.TestSeriesSectionHelper

import app.network.api.TestAnalysisService

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Keeps the Resources so premium classes can build a TestBookSelectRepo from them; retrofit and
 * ioDispatcher come from BaseRepo.
 */
class RecommendationRepo(private val resources: Resources) : BaseRepo() {

    private val api: TestAnalysisService = retrofit.create(TestAnalysisService::class.java)

    fun getAppResources(): Resources {
        return resources
    }

    /**
     * The request is started with async and awaited at once, so it runs sequentially inside
     * withContext; the section key then decides which groups appear and in what order.
     */
    suspend fun getRecommendationData(id: String, section: String): List<Any> = withContext(ioDispatcher) {
        val recommendedResponse = async {
            api.getTestRecommendations(id, buildFieldsJson())
        }

        return@withContext buildSections(recommendedResponse.await(), section)
    }

    /**
     * Adds nothing when classes is null or empty; otherwise adds the header then at most 20
     * classes, so 25 classes give 21 entries.
     */
    private fun addClasses(response: RecommendResponse, list: MutableList<Any>) {
        response.data.items.classes?.let {
            val classTitle = SectionTitleViewType2(
                null,
                R.string.courses_cap,
                com.dornerio.tbapp.repo.R.style.Body2DarkLeft,
                "source_app_strings",
                null,
                null
            )
            if (it.isNotEmpty()) {
                list.add(classTitle)
                for (i in it.indices) {
                    // Stops at index 20, keeping indices 0 through 19.
                    if (i >= 20) break
                    list.add(it[i])
                }
            }
        }
    }

    /**
     * Same null, empty and 20-item rules as classes, but each video is stamped with the response
     * time before it is added.
     */
    private fun addVideos(response: RecommendResponse, list: MutableList<Any>) {
        response.data.items.entities?.let {
            val videoTitle = SectionTitleViewType2(
                null,
                R.string.videos_cap,
                com.dornerio.tbapp.repo.R.style.Body2DarkLeft,
                "source_app_strings",
                null,
                null
            )
            if (it.isNotEmpty()) {
                list.add(videoTitle)
                for (i in it.indices) {
                    if (i >= 20) break
                    it[i].run {
                        // Copies the response-level curTime onto each video item so the item
                        // carries the server time of this response.
                        curTime = response.curTime
                        list.add(this)
                    }
                }

            }
        }
    }

    /**
     * One TestBookSelectRepo is built per call, and every premium class item added in that call
     * shares it.
     */
    private fun addPremiumClasses(response: RecommendResponse, list: MutableList<Any>) {
        response.data.items.premiumClasses?.let {
            val premiumClassTitle = SectionTitleViewType2(
                null,
                R.string.live_coaching_cap,
                com.dornerio.tbapp.repo.R.style.Body2DarkLeft,
                "source_app_strings",
                null,
                null
            )
            if (it.isNotEmpty()) {
                list.add(premiumClassTitle)
                val repo = TestBookSelectRepo(getAppResources())
                for (i in it.indices) {
                    if (i >= 20) break
                    it[i].apply {
                        // isPremium is set before applyCourseFeatures, so that call sees the item
                        // already marked premium.
                        isPremium = true
                        repo.applyCourseFeatures(this, null)
                    }.run {
                        list.add(this)
                    }
                }
            }
        }
    }

    private fun addTestSeries(response: RecommendResponse, list: MutableList<Any>) {
        response.data.items.testSeriesList?.let {
            val tsTitle = SectionTitleViewType2(
                null,
                R.string.test_series_cap,
                com.dornerio.tbapp.repo.R.style.Body2DarkLeft,
                "source_app_strings",
                null,
                null
            )
            // Same header and 20-item rules; each test series gets setCustomProperties on its
            // details before it is added.
            if (it.isNotEmpty()) {
                list.add(tsTitle)
                for (i in it.indices) {
                    if (i >= 20) break
                    it[i].apply {
                        details.setCustomProperties()
                    }.run { list.add(this) }
                }
            }
        }
    }

    /**
     * Unlike the other helpers, a non-null but empty quiz list still adds its header, tagged with
     * type "quizzes", and every quiz is added with no 20-item limit.
     */
    private fun addQuizzes(
        quizzes: ArrayList<TestSeriesSectionTest>?,
        list: MutableList<Any>,
        curTime: String
    ) {
        quizzes?.let {
            val quizTitle = SectionTitleViewType2(
                null,
                R.string.quizzes_cap,
                com.dornerio.tbapp.repo.R.style.Body2DarkLeft,
                "source_app_strings",
                null,
                null
            ).apply {
                type = "quizzes"
            }
            list.add(quizTitle)
            for (test in quizzes) {
                // Each quiz is forced to QUIZ screen and type, marked free and set to show tags,
                // whatever the server sent.
                test.screen = "QUIZ"
                test.type = "QUIZ"
                test.isFree = true
                test.showTags = true
                // Only a status of exactly "resumable" sets resumable to true; a null or other
                // status leaves the existing value unchanged.
                test.status?.let { status ->
                    if (!TextUtils.isEmpty(status) && status == "resumable") {
                        test.resumable = true
                    }
                }
                // Refreshed against the response curTime after the flags above are set, so the
                // refresh sees them.
                TestSeriesSectionHelper.actions.refreshTest(test, curTime)
                list.add(test)
            }
        }
    }

    /**
     * Keys "video", "quizzes", "aldeRen", "courses" and "testSeries" each build a single group;
     * any other key builds all five.
     */
    private fun buildSections(response: RecommendResponse, section: String): List<Any> {
        val list: MutableList<Any> = ArrayList()
        when (section) {
            "video" -> addVideos(response, list)
            "quizzes" -> addQuizzes(response.data.items.quizzes, list, response.curTime)
            "aldeRen" -> addPremiumClasses(response, list)
            "courses" -> addClasses(response, list)
            "testSeries" -> addTestSeries(response, list)
            else -> {
                // Combined order is test series, premium classes, classes, quizzes, then videos;
                // each group is skipped or kept by its own helper's rules.
                addTestSeries(response, list)
                addPremiumClasses(response, list)
                addClasses(response, list)
                addQuizzes(response.data.items.quizzes, list, response.curTime)
                addVideos(response, list)
            }
        }
        return list
    }

    // Field selection sent along with the recommendation request
    private fun buildFieldsJson(): String {
        // The top-level item keys here are testSeries, quizzes, premiumClasses and entities,
        // matching four of the groups read in buildSections; classes has no entry in this
        // selection.
        return "{\"items\":{\"testSeries\":{\"details\":{\"id\":1,\"hasSkippableSections\":1,\"name\":1,\"description\":1,\"languages\":1,\"features\":{\"title\":1,\"subtitle\":1,\"iconUrl\":1},\"exam\":{\"id\":1},\"course\":{\"id\":1},\"icon\":1,\"showSyllabus\":1,\"sections\":{\"id\":1,\"name\":1,\"shortName\":1,\"subsections\":{\"id\":1,\"name\":1,\"paidTestCount\":1,\"freeTestCount\":1,\"tests\":1}},\"paidTestCount\":1,\"freeTestCount\":1,\"canPurchaseThrough\":1,\"slug\":1,\"isFree\":1,\"target\":{\"_id\":1,\"title\":1},\"targetGroup\":{\"_id\":1,\"title\":1},\"targetSuperGroup\":{\"_id\":1,\"title\":1},\"faqDetails\":1},\"studentStats\":1},\"quizzes\":{\"labelTags\":1,\"id\":1,\"title\":1,\"course\":{\"id\":1},\"isFree\":1,\"questionCount\":1,\"duration\":1,\"availTill\":1,\"availFrom\":1,\"totalMark\":1,\"isLive\":1,\"isQuiz\":1,\"status\":1,\"startTime\":1,\"endTime\":1,\"description\":1,\"servesOn\":1,\"languages\":1,\"isAnalysisGenerated\":1,\"registeredCount\":1,\"scholarshipId\":1,\"image\":1},\"premiumClasses\":{\"_id\":1,\"description\":1,\"oldCost\":1,\"cost\":1,\"availTill\":1,\"quantity\":1,\"numPurchased\":1,\"courseLogo\":1,\"titles\":1,\"classProperties\":1,\"classInfo\":{\"courseSellingImage\":1,\"facultiesImage\":1,\"subjectWiseSyllabus\":1,\"classFeature\":1,\"whyTakeThisCourse\":1,\"preRequisites\":1,\"faqs\":1},\"isDemoModuleAvail\":1,\"isPremium\":1},\"entities\":{\"_id\":1,\"name\":1,\"courses\":1,\"type\":1,\"hostingMedium\":1,\"embedChat\":1,\"url\":1,\"m3u8\":1,\"createdOn\":1,\"updatedOn\":1,\"duration\":1,\"instructors\":1,\"learningType\":1,\"languages\":1,\"availableFrom\":1,\"startTime\":1,\"tags\":1,\"resourceUrls\":1,\"aspectRatio\":1,\"target\":1}}}"
    }

}
