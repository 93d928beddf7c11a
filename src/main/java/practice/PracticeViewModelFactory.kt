/*
 * Builds PracticeViewModel instances, each with a new PracticeRepo, for ViewModelProvider.
 */
package practice

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.PracticeRepo

class PracticeViewModelFactory(private val context: Context) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is not checked; this unchecked cast is correct only when
        // PracticeViewModel is requested.
        return PracticeViewModel(context, PracticeRepo()) as T
    }

}
