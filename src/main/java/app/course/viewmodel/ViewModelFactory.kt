package app.course.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.CytaNoRepository

/**
 * Whatever class is asked for, this always builds a CytaNoSharedViewModel with a new
 * repository.
 */
class ViewModelFactory(
    private val context: Context
): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val cytaNoRepository: CytaNoRepository = CytaNoRepository()
        // An unchecked cast; asking for any other ViewModel class fails when the result is used.
        return CytaNoSharedViewModel(context, cytaNoRepository) as T
    }
}
