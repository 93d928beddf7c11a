package examfilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared between a list screen and its exam filter: the list hands over the categories it can be
 * filtered by, and observes the exams the filter has selected.
 */
class ExamFilterSharedViewModel : ViewModel() {

    private val categories = MutableLiveData<MutableList<Any>>()
    private val selectedExams = MutableLiveData<MutableList<Any>>()

    fun updateCategories(categoryList: MutableList<Any>) {
        categories.value = categoryList
    }

    fun selectedExams(): LiveData<MutableList<Any>> = selectedExams
}
