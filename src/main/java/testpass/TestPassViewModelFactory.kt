/*
 * Builds TestPassSeriesViewModel with the given Application and a new TestPassSeriesRepository,
 * whatever ViewModel class is requested.
 */
package testpass

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.TestPassSeriesRepository

class TestPassViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TestPassSeriesViewModel(application, TestPassSeriesRepository()) as T
    }
}
