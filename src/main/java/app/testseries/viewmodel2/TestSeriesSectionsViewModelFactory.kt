/*
 * Builds a TestSeriesSectionsViewModel with a new TestSeriesRepo for any requested class; the
 * context parameter is never used.
 */
package app.testseries.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo

class TestSeriesSectionsViewModelFactory(context: Context) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TestSeriesSectionsViewModel(
            TestSeriesRepo()
        ) as T
    }
}
