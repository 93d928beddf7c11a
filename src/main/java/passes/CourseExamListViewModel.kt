/*
 * Holds the list for one target's course and exam screen and publishes it through examListResult
 * as Loading, Success or Error. Building the model starts the first load at once. callNextPage
 * asks the repository for more and publishes the repository's items, and refresh reloads from the
 * start. The items field holds the last published list; deleteTarget and replaceViewAllItems edit
 * it in place and then republish it. Deletion comes in through the selection listener, reports its
 * own state through deleteResult, and drops a row only when the call did not fail.
 */
package passes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.examscreen.OnSelectionListener
import com.dornerio.tbapp.models.dashboard.TargetExamCourseContent
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.network.RequestResult
import exam.screen.repo.CourseExamRepository
import exam.screen.repo.ExamRepo
import kotlinx.coroutines.launch

class CourseExamListViewModel(
    val courseExamListRepo: CourseExamRepository,
    val targetId: String,
    val targetName:String
) : ViewModel(),
    OnSelectionListener {

    private var page = 0L
    private var items: MutableList<Any>? = null
    /**
     * This must stay above the init block. Initializers and init run in source order, so init
     * would otherwise write to a field that is still null.
     */
    val examListResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    /**
     * targetRepo and deleteResult below are not yet assigned when this runs, so the first load
     * must not use them.
     */
    init {
        showLoadingAndFetch(page)
    }

    val targetRepo = ExamRepo(courseExamListRepo.resources)
    val deleteResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    private fun clearItems() {
        if (items == null) {
            items = ArrayList()
        }
        items?.clear()
    }

    /**
     * Counts only TargetExamCourseContent entries in the current result and passes that as the
     * offset for the next page. Counts 0 if the current value is Loading or Error rather than
     * Success.
     */
    private fun countCourseContent() =
        (((examListResult.value as? RequestResult.Success<Any>)?.data as List<*>?)
            ?.filterIsInstance<TargetExamCourseContent>()?.size ?: 0).toLong()

    private fun showLoadingAndFetch(pageNumber: Long) {
        examListResult.value = RequestResult.Loading("")
        getCourseExamList(pageNumber)
    }

    private fun postError(e: Exception) {
        examListResult.value = RequestResult.Error(e)
    }

    /**
     * A null list is published as an empty one, though items itself stays null.
     */
    private fun postSuccess(list: MutableList<Any>?) {
        items = list
        examListResult.value = RequestResult.Success(list ?: ArrayList())
    }

    fun callNextPage() {
        viewModelScope.launch {
            // The offset is the number of course-content rows already shown, not the page counter.
            courseExamListRepo.getMoreCoveredExam(targetId, countCourseContent())
            val exam = courseExamListRepo.items
            postSuccess(exam)
        }
    }

    fun deleteTarget(targetId: String, position: Int) {
        viewModelScope.launch {
            try {
                deleteResult.value = RequestResult.Loading(Unit)
                val resp = targetRepo.deleteTarget(targetId)
                deleteResult.value = RequestResult.Success(resp as Any)
            } catch (e: Exception) {
                deleteResult.value = RequestResult.Error(e)
            } finally {
                if (deleteResult.value !is RequestResult.Error) {
                    // Row 0 is never removed. With 5 items, positions 1 to 4 are dropped, and
                    // positions 0 and 5 are ignored.
                    if ((items?.size ?: 0) > position && position > 0) {
                        items?.removeAt(position)
                        items?.let { postSuccess(it) }
                    }
                }
            }
        }
    }

    fun getCourseExamList(pageNumber: Long) {
        viewModelScope.launch {
            try {
                clearItems()
                val obj = courseExamListRepo.getCourseExamContentData(targetId, targetName, pageNumber)
                // A null or non-list result throws here, and the catch posts it as Error.
                items = obj as MutableList<Any>
                postSuccess(items)
            } catch (e: Exception) {
                postError(e)
            }
        }
    }

    fun refresh() {
        courseExamListRepo.items.clear()
        showLoadingAndFetch(page)
    }

    // Replaces the view-all card of the given type with the enrolled targets
    fun replaceViewAllItems(type: Int) {
        val card = items?.find { it is ViewAllModel && it.type == type }
        val index = items?.indexOfFirst { it == card }
        val list = items
        // Say the card is at index 3 and there are targets a, b and c. Then a overwrites the card,
        // b and c go to 4 and 5, and later rows move down. With no targets the card stays.
        if (index != -1) {
            courseExamListRepo.enrolledTargets?.forEachIndexed { idx, item ->
                if (idx == 0) {
                    list?.set(index!!, item)
                } else {
                    list?.add(index!! + idx, item)
                }
            }
            examListResult.value = RequestResult.Success(items!!)
        }
    }

    override fun onSelected(targetId: String, position: Int) {
        deleteTarget(targetId, position)
    }
}
