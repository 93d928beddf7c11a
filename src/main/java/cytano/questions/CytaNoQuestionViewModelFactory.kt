package cytano.questions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CytaNoQuestionViewModelFactory(private val position: Int) :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * Always builds CytaNoQuestionViewModel, whatever modelClass is requested; the
     * unchecked cast fails for any other type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CytaNoQuestionViewModel(position) as T
    }
}
