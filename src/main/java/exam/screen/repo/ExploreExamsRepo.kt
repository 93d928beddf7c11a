/*
 * Gathers the data for an exam browsing screen by starting four network requests together, waiting
 * for all of them, and flattening the results into one mixed list of section headings, data
 * objects and "view all" markers. buildExamItems stores the enrolled targets in enrolledTargets as
 * a side effect. appendViewAll later reads that field, so calling it with -1 only uses real data
 * after getExamsData has returned. Enrolling in and removing a target are passed straight to
 * ExamRepo.
 */
package exam.screen.repo

import android.content.res.Resources
import android.view.View
import app.course.helpers.BatchSizeHolder
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.dashboard.examsCovered.CoveredExamsResponse
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.onboarding.PopularCourses
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.suggestedTargets.SuggestedTargetsResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.CourseMetaStore
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ExploreExamsRepo(private val resources: Resources) : BaseRepo() {

    private val coveredExamsRepo = CourseRepository(resources)
    private val targetsRepo = CourseMetaStore()
    private val onboardingService = retrofit.create(PopularCoursesApi::class.java)
    private val targetActionRepo = ExamRepo(resources)

    /**
     * Stays null until a response with at least one enrolled target arrives. It is not reset when
     * a later response has none, so it can keep an earlier list.
     */
    var enrolledTargets: MutableList<Any>? = null
        private set

    private fun createTitle(text: Int) =
        ImgTitleViewAllModel(heading = resources.getString(text))

    private fun createTitleWithAction(
        title: Int,

        action: View.OnClickListener?,
        actionTitle: Int
    ) = ImgTitleViewAllModel(
        heading = resources.getString(title),
        listener = action,
        cta = resources.getString(actionTitle)
    )

    private fun buildExamItems(
        courseResponse: CoveredExamsResponse,
        targets: StudentTargetsResponse,
        popularCourses: PopularCourses,
        suggestedTargets: SuggestedTargetsResponse,
        clickAction: View.OnClickListener?
    ): List<Any> {
        val examItems = mutableListOf<Any>()

        // The enrolled section always comes first. Its heading carries an "add exams" button only
        // when a listener is supplied.
        if (!targets.studentTargetsData.targets.isNullOrEmpty()) {
            if (clickAction != null)
                examItems.add(
                    createTitleWithAction(
                        R.string.your_enrolled_exams,
                        clickAction,
                        R.string.add_exams
                    )
                )
            else
                examItems.add(createTitle(R.string.your_enrolled_exams))
            targets.studentTargetsData.targets.forEach {
                // Marks the response objects themselves. The copy made next holds these same
                // marked objects.
                it.isEnrolled = true
            }
            enrolledTargets = targets.studentTargetsData.targets.toMutableList<Any>()
            // Only the heading and an optional ViewAllModel go into examItems here. The enrolled
            // targets themselves are kept in enrolledTargets rather than added to the list.
            BatchSizeHolder.shouldShowViewAll(3, examItems, enrolledTargets)
                .also { shouldAdd ->
                    if (shouldAdd)
                        examItems.add(ViewAllModel())
                }
        }

        if (popularCourses.data?.targets?.isNotEmpty() == true) {
            examItems.add(createTitle(R.string.popular_exam))
            popularCourses.data?.let {
                // The whole popular-courses data object becomes a single list item, not one item
                // per target.
                examItems.add(it)
            }
        }

        if (suggestedTargets.targetsData?.targets?.isNotEmpty() == true) {
            examItems.add(createTitle(R.string.suggested_exams))
            suggestedTargets.targetsData?.let {
                // As with popular courses, the suggested data is added as one item behind its
                // heading.
                examItems.add(it)
            }
        }
        if (courseResponse.data?.superGroup != null
            && courseResponse.data?.superGroup?.isNotEmpty() == true
        ) {
            examItems.add(createTitle(R.string.explore_more_exam))
            courseResponse.data?.superGroup?.forEach {
                // Null super groups are skipped. return@forEach works like continue inside this
                // loop.
                if (it == null) return@forEach
                examItems.add(it)
            }
        }

        return examItems
    }

    suspend fun postTarget(targetId: String): PostTargetResponse {
        return targetActionRepo.postTarget(targetId)
    }


    suspend fun deleteTarget(targetId: String): DeleteTargetResponse {
        return targetActionRepo.deleteTarget(targetId)
    }

    /**
     * Adds the marker to the caller's list and returns that same list. Passing -1 before any
     * enrolled targets were loaded hands the helper a null size.
     */
    fun appendViewAll(currentSize: Int, itemsList: MutableList<Any>): List<Any> {
        // -1 means the size of the enrolled targets is used
        val shouldAdd = BatchSizeHolder.shouldShowViewAll(
            if (currentSize == -1) enrolledTargets?.size else currentSize,
            itemsList,
            enrolledTargets
        )

        if (shouldAdd)
            itemsList.add(ViewAllModel())
        return itemsList
    }

    /**
     * Runs on ioDispatcher. If any request throws, its await rethrows, the other requests in this
     * scope are cancelled, and no list is built.
     */
    suspend fun getExamsData(clickAction: View.OnClickListener?) = withContext(ioDispatcher) {
        // all requests are started first and then awaited in order
        val courseResponse = async { coveredExamsRepo.getCoveredExams(true) }
        val targets = async { targetsRepo.getStudentTargets() }
        val popularCourses = async { onboardingService.getPopularCourseResponse("") }
        val suggestedTargets = async {
            targetsRepo.getSuggestedTargets(
                ArrayList()
            )
        }
        buildExamItems(
            courseResponse = courseResponse.await(),
            targets = targets.await(),
            popularCourses = popularCourses.await(),
            suggestedTargets = suggestedTargets.await(),
            clickAction = clickAction
        )
    }

}
