/*
 * Keeps the explore-exams list for one screen and publishes it through examsResult.
 * loadCoveredExams clears the shared items list, fills it from the repository and posts it.
 * addTarget and deleteTarget set the enrolled flag on the matching targets inside the Data and
 * TargetsData entries, then post a copy of the list. Adding marks the target as enrolled before
 * the repository call finishes and undoes the mark if that call throws. Deleting waits for the
 * repository and changes the list only when the call succeeds.
 */
package explore

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.examscreen.OnSelectionListener
import com.dornerio.tbapp.models.exam.examScreen.EventBusTargetModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.onboarding.Data
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.suggestedTargets.TargetsData
import com.dornerio.tbapp.network.RequestResult
import exam.screen.repo.ExploreExamsRepo
import kotlinx.coroutines.launch

class ExploreExamsViewModel(val repository: ExploreExamsRepo) :
    ViewModel(), OnSelectionListener {

    /**
     * After a load, Success holds the items list itself; later updates post copies made with
     * toList.
     */
    var examsResult = MutableLiveData<RequestResult<List<Any>?>>()
        private set
    /**
     * Only deleteTarget's failures are posted here; a successful delete is reported through
     * examsResult.
     */
    var deleteResult = MutableLiveData<RequestResult<List<Any>?>>()
        private set

    /**
     * Null until the first loadCoveredExams, so enrollment changes made before then post
     * Success(null).
     */
    private var items: MutableList<Any>? = null

    /**
     * Set true after an add and after a successful delete; nothing in this class resets it.
     */
    var targetAdded = false

    fun addTarget(targetId: String) {
        postTargetAdd(targetId)
        setTargetEnrolled(targetId,true)
        targetAdded = true
    }

    private fun toStudentTarget(item: Any): StudentTarget? {
        return EventBusTargetModel.convertToStudentTarget(item)
    }

    private fun convertTarget(target: Any?) {
        if (target != null)
            toStudentTarget(target)
    }

    /**
     * For Data entries the target is matched by id, and for TargetsData entries by _id. The elvis
     * keeps the earlier match when an entry has none, so the last match of each kind is passed on.
     */
    private fun setTargetEnrolled(targetId: String, enrolled: Boolean) {
        var oldEnrolledTarget: Target? = null
        var oldSuggestedTarget: com.dornerio.tbapp.models.common.Target? = null
        items.orEmpty().forEach {
            if (it is Data)
                oldEnrolledTarget = it.targets?.let { targets ->
                    targets.find { target -> target.id == targetId }?.apply {
                        isEnrolled = enrolled
                    }
                } ?: oldEnrolledTarget
            if (it is TargetsData)
                oldSuggestedTarget = it.targets?.let { targets ->
                    targets.find { target -> target._id == targetId }?.apply {
                        isEnrolled = enrolled
                    }
                } ?: oldSuggestedTarget
        }
        syncEnrolledTarget(targetId, enrolled, oldEnrolledTarget, oldSuggestedTarget)
        examsResult.value = RequestResult.Success(items?.toList())
    }

    /**
     * The StudentTarget wrapper is looked up in items first and then in
     * repository.enrolledTargets. When enrolling, a Data match takes precedence over a suggested
     * one.
     */
    private fun syncEnrolledTarget(
        targetId: String,
        enrolled: Boolean,
        oldEnrolledTarget: Target?,
        oldSuggestedTarget: com.dornerio.tbapp.models.common.Target?,
    ) {
        val oldEnrolledTargetWrapper =
            items.orEmpty().find { it is StudentTarget && it.id == targetId }
                ?: repository.enrolledTargets?.find {
                        target ->
                    target is StudentTarget && target.id == targetId
                }

        if (enrolled) {
            when {
                oldEnrolledTarget != null -> {
                    oldEnrolledTarget.isEnrolled = true
                    convertTarget(oldEnrolledTarget)
                }
                oldSuggestedTarget != null -> {
                    convertTarget(oldSuggestedTarget)
                }
            }
        } else {
            // Runs before setTargetEnrolled posts, so the posted copy no longer contains the
            // wrapper.
            oldEnrolledTargetWrapper?.let { items?.remove(it) }
            oldEnrolledTargetWrapper?.let { repository.enrolledTargets?.remove(it) }
        }
    }

    fun deleteTarget(targetId: String) {
        viewModelScope.launch {
            var failed = false
            try {
                repository.deleteTarget(targetId)
            } catch (e: Exception) {
                failed = true
                deleteResult.value = RequestResult.Error(e)
            } finally {
                // Update the list only when the delete did not end in an error
                if (!failed) {
                    setTargetEnrolled(targetId,false)
                    // Rebuilds the view-all section of type 0 with enrollment type 1 once the
                    // target is unenrolled.
                    updateViewAllItems(0, 1)
                    targetAdded = true
                }
            }
        }
    }

    fun loadCoveredExams(onClickListener: View.OnClickListener) {
        viewModelScope.launch {
            try {
                // resetItems reuses the existing list, so the list posted by an earlier Success is
                // cleared as well. If getExamsData throws, items stays empty and Error is posted.
                resetItems()
                examsResult.value = RequestResult.Loading()
                items?.apply {
                    addAll(repository.getExamsData(onClickListener))
                }
                examsResult.value = RequestResult.Success(items)
            } catch (e: Exception) {
                e.printStackTrace()
                examsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun postTargetAdd(targetId: String) {
        viewModelScope.launch {
            try {
                repository.postTarget(targetId)
            } catch (e: Exception) {
                // Reverts the optimistic mark from addTarget, which also drops any StudentTarget
                // wrapper for this id.
                setTargetEnrolled(targetId, false)
            }
        }
    }

    private fun resetItems() {
        items = (items ?: mutableListOf()).apply {
            clear()
        }
    }

    /**
     * Finds the first ViewAllModel of the given type. The first item from appendViewAll replaces
     * it, and the rest follow it in order: at index 3 with three items, they land at 3, 4 and 5.
     * Nothing happens if no such model exists.
     */
    fun updateViewAllItems(viewAllType: Int, enrollmentType: Int = -1) {
        val viewAllItem = items.orEmpty().find { (it is ViewAllModel) && it.type == viewAllType }
        val index = viewAllItem?.let { items?.indexOf(it) } ?: -1
        if (index != -1)
            items?.apply {
                if (index == 4 && enrollmentType == 1) {
                    return
                }
                mutableListOf<Any>().also {
                    repository.appendViewAll(enrollmentType, it)
                }.forEachIndexed { i, item ->
                    if (i == 0) {
                        set(index, item)
                    } else {
                        add(i + index, item)
                    }
                }
                examsResult.value = RequestResult.Success(toList())
            }
    }

    /**
     * The type argument is ignored, so every selection deletes the target.
     */
    override fun onSelected(targetId: String, type: Int) {
        deleteTarget(targetId)
    }
}
