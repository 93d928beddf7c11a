package dashboardrepository

import android.content.res.Resources
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.repo.repositories.ExamSelectionRepo

/** Holds the application's resources for the dashboard's view model. */
class ResourceHelper(val resources: Resources) {

    private val targetRepo by lazy { ExamSelectionRepo() }

    /** Adds the exam (target) to the student's exams. */
    suspend fun postTarget(targetId: String): PostTargetResponse = targetRepo.postTargetsAdd(arrayListOf<String?>(targetId))

    /** Removes the exam (target) from the student's exams. */
    suspend fun deleteTarget(targetId: String): DeleteTargetResponse = targetRepo.deleteTargets(arrayListOf<String?>(targetId))
}
