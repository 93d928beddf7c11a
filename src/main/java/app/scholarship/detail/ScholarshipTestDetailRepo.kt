/*
 * Builds the ordered list of mixed items that a scholarship test detail screen shows.
 * getScholarshipTestDetail starts three requests at once on the IO dispatcher and waits for all
 * three. combineDetails then passes the responses to buildDetailItems. That method first edits the
 * marketing test and the other tests in place, then appends them between headings, stats, fixed
 * benefit cards and FAQs, and the order of appending is the display order. fetchByIdAndType stands
 * apart and hands an id and type map to the payment repository.
 */
package app.scholarship.detail

import android.content.res.Resources
import api.TBSelectService
import app.network.api.TestAnalysisService
import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipStats
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestDesc
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestDescParent
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestHeading
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.scholarshipTest.marketing.Data
import com.dornerio.tbapp.models.scholarshipTest.marketing.ScholarshipTestMarketing
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.payment.BasePaymentRepository
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ScholarshipTestDetailRepo(
    private val resources: Resources,
) : BaseRepo() {

    /**
     * Both services are created from the retrofit instance inherited from BaseRepo.
     */
    private val tbSelectService: TBSelectService = retrofit.create(TBSelectService::class.java)
    private val courseService = retrofit.create(TestAnalysisService::class.java)

    init {
        // The repository instance is created but not kept.
        TestBookSelectRepo(resources)
    }

    private val paymentService = BasePaymentRepository(resources)
    /**
     * Returns a fresh list filled by buildDetailItems, which stays empty when marketing.data is
     * null.
     */
    private fun combineDetails(
        goalId: String?,
        goalTitle: String?,
        marketing: ScholarshipTestMarketing,
        test: ScholarshipTest,
        id: String?,
        response: PopularCoursesResponse?,
    ): List<Any> = mutableListOf<Any>().apply {
        buildDetailItems(goalId, goalTitle, marketing, test, id, response)
    }


    private fun applyRegistration(data: Data) {
        data.test.isRegistered = data.isRegistered
    }

    /**
     * The body runs only when marketing.data is non-null. Each field of the marketing test is set
     * before that test is added, so the added item already carries the changes.
     */
    private fun MutableList<Any>.buildDetailItems(
        goalId: String?,
        goalTitle: String?,
        marketing: ScholarshipTestMarketing,
        test: ScholarshipTest,
        id: String?,
        response: PopularCoursesResponse?,

    ) = marketing.data?.apply {


        // Registration, current time and image are applied here, before the test is appended
        // further down.
        applyRegistration(this)
        applyCurTimeToTest(marketing)
        applyImageToTest(marketing)

        // Only the first course class is read. A missing or empty classes list gives null and
        // skips the block.
        response?.data?.classes?.firstOrNull()?.let {


            // Every value is read from classes[0], the same element the let checked. A missing
            // title or id becomes an empty string, and a missing cost or old cost becomes 0.
            marketing.data?.test?.courseName = response?.data?.classes?.get(0)?.titles ?: ""
            marketing.data?.test?.courseId = response?.data?.classes?.get(0)?._id ?: ""
            marketing.data?.test?.cost = response?.data?.classes?.get(0)?.cost ?: 0
            marketing.data?.test?.oldCost = response?.data?.classes?.get(0)?.oldCost ?: 0

        }

        // These are copied as they are, so a missing scholarship sets both fields to null.
        marketing.data?.test?.rewardTitle = marketing.data?.scholarship?.rewardTitle
        marketing.data?.test?.subTitle = marketing.data?.scholarship?.subTitle


        marketing.data?.test?.let {
            // The goal fields are overwritten only when both values are non-empty. Otherwise the
            // test keeps the goal it came with.
            if (!goalId.isNullOrEmpty() && !goalTitle.isNullOrEmpty()) {
                it.goalId = goalId
                it.goalTitle = goalTitle
            }

            add(it)
        }

        marketing.data?.scholarship?.rewardMarketing?.title?.let { add(ScholarshipTestHeading(it)) }
        marketing.data?.scholarship?.rewardMarketing?.let {
            // The reward marketing item gets a reference to the same test object that was added
            // above.
            marketing.data?.test?.let { test -> it.test = test }

            add(it)
        }


        // add heading for Prev Winners
        add(ScholarshipTestHeading(resources.getString(R.string.prev_winners)))

        // add stats
        marketing.data?.scholarship?.prevWinners?.let {
            // A stats item is built from attended and scholsWon, and then the prevWinners object
            // itself is appended as a separate item.
            val stats = ScholarshipStats(it.attended, it.scholsWon)
            add(stats)
        }

        marketing.data?.scholarship?.prevWinners?.let(::add)

        // add heading for why participate
        add(ScholarshipTestHeading(resources.getString(R.string.why_participate_scholarship_test)))

        // Four fixed benefit cards are grouped into one parent item. Only the first card sets
        // showEndBorder and only the last sets showLastBorder.
        mutableListOf<ScholarshipTestDesc>().apply {
            add(
                ScholarshipTestDesc(
                    title = R.string.win_scholarships,
                    desc = R.string.worth_of_scholarship,
                    image = R.drawable.ic_scholarship_icon,
                    showEndBorder = true
                )
            )
            add(
                ScholarshipTestDesc(
                    title = R.string.assured_prizes,
                    desc = R.string.perform_in_live_test,
                    image = R.drawable.ic_assured_prizes_icon
                )
            )
            add(
                ScholarshipTestDesc(
                    title = R.string.in_depth_analysis,
                    desc = R.string.get_insights,
                    image = R.drawable.ic_analysis_icon_new
                )
            )
            add(
                ScholarshipTestDesc(
                    title = R.string.live_competition,
                    desc = R.string.see_where_you_stand,
                    image = R.drawable.ic_live_competition_icon_new,
                    showLastBorder = true
                )
            )
        }.let { add(ScholarshipTestDescParent(it)) }


        // The other tests get the time stamp before the current scholarship is filtered out.
        test.applyCurTimeToTests()

        // Drops the entry for the scholarship being viewed, so it is not listed again among the
        // other tests.
        test.removeTestById(id)

        // The heading and the list are added only when tests remain after removal. For example, a
        // list holding only the viewed scholarship becomes empty, and neither item appears.
        if (!test.data.tests.isNullOrEmpty()) {
            TbSelectScholarshipTestHeading().let(::add)
            if (!goalId.isNullOrEmpty() && !goalTitle.isNullOrEmpty()) {
                test.data.tests?.forEach {
                    it.goalId = goalId
                    it.goalTitle = goalTitle
                }
            }
            add(test)
        }

        // add FAQs from API
        marketing.data?.scholarship?.faq?.let {
            add(
                ScholarshipTestHeading(
                    resources.getString(R.string.faq)
                )
            )
            add(PassFAQs(faqList = it))
        }


    }

    /**
     * Removes only the last entry whose scholarshipId equals id. A null id matches entries with a
     * null scholarshipId. The list is copied, edited and reassigned, and a null list stays null.
     */
    private fun ScholarshipTest.removeTestById(id: String?) {
        val index = data.tests?.indexOfLast { it.scholarshipId == id } ?: -1
        val newList = data.tests?.toMutableList()
        if (index != -1) newList?.removeAt(index)
        data.tests = newList
    }

    /**
     * Gives every nested test the parent response's curTime.
     */
    private fun ScholarshipTest.applyCurTimeToTests() {
        val curTime = this.curTime
        this.data.tests?.forEach { it.scholarshipCurTime = curTime }
    }


    private fun applyCurTimeToTest(marketing: ScholarshipTestMarketing) {
        val curTime = marketing.curTime
        marketing.data?.test?.let { it.scholarshipCurTime = curTime }
    }


    private fun applyImageToTest(marketing: ScholarshipTestMarketing) {
        // When the scholarship or its image is null, the test keeps its current image.
        marketing.data?.test?.let { test -> marketing.data?.scholarship?.image?.let { test.image = it } }
    }




    /**
     * id must be non-null because the promo request uses id!!. The three calls run in parallel and
     * are awaited before any items are built.
     */
    suspend fun getScholarshipTestDetail(
        id: String?,
        goalId: String?,
        goalTitle: String?,
        testId: String?,
    )
            : List<Any> = withContext(ioDispatcher) {
        val marketingDetail = async { tbSelectService.getScholarshipMarketing(id) }
        val testDetail = async { tbSelectService.getScholarshipTest(testId = testId) }
        val courseDetail = async { courseService.getScholarshipPromo(id!!) }

        val marketing = marketingDetail.await()
        val test = testDetail.await()
        val response = courseDetail.await()

        combineDetails(goalId, goalTitle, marketing, test, id, response)
    }

    /**
     * Sends the id under the key mid and the type under the key mType to registerStudentModule,
     * and returns its Single as is.
     */
    fun fetchByIdAndType(id: String, type: String): Single<Any> {
        val bsHashMap = HashMap<String, String>()
        bsHashMap["mid"] = id
        bsHashMap["mType"] = type
        return paymentService.registerStudentModule(bsHashMap)
    }
}
