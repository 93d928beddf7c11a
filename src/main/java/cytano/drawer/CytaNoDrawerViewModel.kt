/*
 * Holds the drawer's own state: a one-shot selectedQuestion event raised when a row is tapped and
 * observed by the fragment, and filter data loaded from PracticeRepo.
 */
package cytano.drawer

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.helpers.LiveEvent
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.repo.repositories.PracticeRepo
import kotlinx.coroutines.launch

class CytaNoDrawerViewModel(context: Context) : ViewModel(),
    QuestionClickListener {
    var filtersApplied = false
    val repository = PracticeRepo()
    val filterData = MutableLiveData<ArrayList<Any>>()
    /**
     * A LiveEvent, so each tap is delivered as a single event.
     */
    val selectedQuestion = LiveEvent<CytaNoQuestion>()
    fun getFilterData(resources: Resources) {
        // Runs in viewModelScope, so loading is cancelled when the view model is cleared; the list
        // then replaces filterData.
        viewModelScope.launch {
            val list = repository.getFilterDataList(resources)
            filterData.value = list
        }
    }

    override fun onQuestionClick(question: CytaNoQuestion) {
        this.selectedQuestion.value = question
    }
}
