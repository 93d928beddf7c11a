/*
 * Gives ViewModelProvider an AddAnswerViewModel built with a new DoubtsRepo, whatever class is
 * requested.
 */
package app.doubt.answer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtsRepo

class AddAnswerViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddAnswerViewModel(DoubtsRepo()) as T
    }
}
