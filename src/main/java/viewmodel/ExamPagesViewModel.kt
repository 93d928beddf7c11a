package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.examPages.childInfo.ChildPage
import com.dornerio.tbapp.models.examPages.info.ExamUpdateAndInfoData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The exam info screen's shared state, scoped to its activity: the info page data that the updates
 * screen loaded (read by the important links sheet) and the child page picked in that sheet (read
 * by the updates screen, which opens it).
 */
class ExamPagesViewModel : ViewModel() {

    private val examInfoData = MutableLiveData<ExamUpdateAndInfoData>()

    private val selectedChildPage = MutableStateFlow<ChildPage?>(null)

    /** The child page last picked among the important links; null until one is picked. */
    val importantLinks: StateFlow<ChildPage?>
        get() = selectedChildPage

    fun getExamInfoData(): LiveData<ExamUpdateAndInfoData> = examInfoData

    /** Posts the loaded info page data; the same data again is not posted twice. */
    fun setInfo(data: ExamUpdateAndInfoData) {
        if (examInfoData.value != data) {
            examInfoData.value = data
        }
    }

    fun onChildPageSelected(childPage: ChildPage) {
        selectedChildPage.value = childPage
    }
}
