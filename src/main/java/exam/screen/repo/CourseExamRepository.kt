/*
 * Builds the flat item list for an exam screen: a titled section of the user's enrolled targets,
 * then a titled section of course targets, then any later pages. getCourseExamContentData fetches
 * both sources in parallel on the IO dispatcher and passes them to loadItems, which appends the
 * enrolled section before the content. getMoreCoveredExam appends a further page of content
 * without a heading. Every result is added to the shared items list, which no method here clears,
 * so each call builds on earlier ones and returns that same list instance.
 */
package exam.screen.repo

import android.content.res.Resources
import androidx.annotation.StringRes
import app.course.helpers.BatchSizeHolder
import com.dornerio.tbapp.models.dashboard.CourseExamContentList
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.CourseMetaStore
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CourseExamRepository(val resources: Resources) : BaseRepo() {
    private val courseExamRemote = CourseRepository(resources)
    private val targetsRepository = CourseMetaStore()

    val items = ArrayList<Any>()
    var enrolledTargets: List<StudentTarget>? = null
        private set

    suspend fun getCourseExamContentData(
        examId: String,
        reason: String,
        offset: Long
    ): List<Any> =
        withContext(ioDispatcher) {
            // Both requests start before either is awaited, so the slower one sets the total time.
            // An exception from either propagates out of withContext.
            val examContentList = async { courseExamRemote.getCourseExamContentList(examId, offset) }
            val userExams = async { targetsRepository.getStudentTargets(examId) }

            val courseExamContentList = examContentList.await()
            val response = userExams.await()
            loadItems(courseExamContentList, response, reason)
        }

    suspend fun getMoreCoveredExam(examId: String, offset: Long) {
        var courseExamContentList: CourseExamContentList?
        withContext(ioDispatcher) {
            // A failed request adds no content
            courseExamContentList = async {
                try {
                    courseExamRemote.getCourseExamContentList(examId, offset)
                } catch (ex: Exception) {
                    null
                }
            }.await()
            // Passing false for the title lets a later page join the existing section without a
            // second heading.
            addContent(courseExamContentList, false, "")
        }
    }

    private fun loadItems(
        courseExamContentList: CourseExamContentList?,
        studentTargetsResponse: StudentTargetsResponse,
        reason: String
    ): List<Any> {
        addEnrolledTargets(studentTargetsResponse)
        addContent(courseExamContentList, true, reason)
        return items
    }

    private fun addEnrolledTargets(studentTargetsResponse: StudentTargetsResponse) {
        // Comparing with true means a null or empty list skips the whole section, heading
        // included.
        if (studentTargetsResponse.studentTargetsData.targets?.isNotEmpty() == true) {
            items.add(createViewAllTitle(R.string.your_enrolled_exams, ""))
            // toList copies the list but not the StudentTarget objects, so setting isEnrolled also
            // changes the objects in the response.
            enrolledTargets = studentTargetsResponse.studentTargetsData.targets?.toList()
            enrolledTargets?.forEach { target ->
                target.isEnrolled = true
            }

            val hasMore = BatchSizeHolder.BatchMover.moveItems(items, enrolledTargets)
            // A ViewAllModel is appended after the enrolled entries only when moveItems returns
            // true.
            if (hasMore) {
                items.add(ViewAllModel())
            }
        }
    }

    private fun addContent(
        courseExamContentList: CourseExamContentList?,
        isShowTitle: Boolean,
        reason: String
    ) {
        // takeIf turns an empty list into null, so an empty list and a missing one both add
        // nothing, not even the heading.
        if (courseExamContentList?.data?.targets?.takeIf { it.isNotEmpty() } != null) {
            if (isShowTitle) {
                items.add(createViewAllTitle(R.string.all_title, reason))
            }
            courseExamContentList.data?.targets?.let { courseTarget ->
                courseTarget.forEach { target ->
                    if (target != null) {
                        items.add(target)
                    }
                }
            }
        }
    }

    /**
     * The heading is the resolved string, a space, then reason. With reason "SSC" it ends in "
     * SSC", and an empty reason leaves a trailing space.
     */
    private fun createViewAllTitle(@StringRes title: Int, reason: String): ImgTitleViewAllModel {
        val imgTitleViewAllModel = ImgTitleViewAllModel(
            heading = "${resources.getString(title)} $reason"
        )

        return imgTitleViewAllModel
    }
}
