package solvavio

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.repo.repositories.CourseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The screens name the activity-scoped EMI access view model EmiAccessViewModel. */
typealias EmiAccessViewModel = EmiAccessSharedViewModel

/** Hands the clicked module to the view model, for the EMI access sheet to read. */
fun EmiAccessSharedViewModel.setSelvoLiaLiveData(bundle: SelvoLiaModuleBundle) {
    selvoLiaLiveData = bundle
}

/**
 * The course for an instalment payment, fetched with the repository's course call; null without a
 * product id.
 */
suspend fun CourseRepository.getCourseSuspend(courseId: String?): CourseResponse? {
    val id = courseId ?: return null
    return withContext(Dispatchers.IO) { getCourse(id).blockingGet() }
}
