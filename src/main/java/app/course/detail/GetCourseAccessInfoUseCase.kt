/*
 * Turns a course's access record from the course repository into a DalteViaState for the detail
 * screen. invoke and fetchCourseAccessInfo give the same result.
 */
package app.course.detail

import android.util.Log
import app.daltevia.state.DalteViaState
import com.dornerio.tbapp.repo.repositories.CourseRepository
import kotlin.coroutines.cancellation.CancellationException

class GetCourseAccessInfoUseCase(
    val courseRepo: CourseRepository
) {

    suspend operator fun invoke(
        courseId: String
    ): DalteViaState {
        return try {
            // The mode argument is a JSON object that names the two fields read below.
            val purchaseStatus = courseRepo.getClassAccess(
                classId = courseId,
                mode = "{ \"access\":1, \"hasUnEnrolled\":1 }"
            )
            // With access, hasUnEnrolled true maps to Idle, false to Loading and null to Empty.
            // Without access the result is Content.
            when {
                purchaseStatus.data.access -> {
                    when (purchaseStatus.data.hasUnEnrolled) {
                        true -> DalteViaState.Idle
                        false -> DalteViaState.Loading
                        null -> DalteViaState.Empty
                    }
                }
                !purchaseStatus.data.access -> DalteViaState.Content
                else -> DalteViaState.Empty
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still stops. Any other failure is
            // logged and read as Empty.
            throw e
        } catch (e: Exception) {
            Log.d("ACCESS_ERROR", e.message.toString())
            DalteViaState.Empty
        }
    }

    /** The access state of the course for this user. */
    suspend fun fetchCourseAccessInfo(courseId: String): DalteViaState = invoke(courseId)
}
