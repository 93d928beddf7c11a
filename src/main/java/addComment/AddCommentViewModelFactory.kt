/*
 * Builds an AddCommentViewModel with a new DoubtsRepo for any requested class; the unchecked cast
 * assumes AddCommentViewModel is what is requested.
 */
package addComment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtsRepo

class AddCommentViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddCommentViewModel(
            DoubtsRepo()
        ) as T
    }

}
