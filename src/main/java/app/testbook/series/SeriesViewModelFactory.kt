/*
 * Builds a TestSeriesViewModel from the given Application and a new TestPassSeriesRepository,
 * whatever modelClass is requested, and casts it to T.
 */
package app.testbook.series

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.TestPassSeriesRepository

class SeriesViewModelFactory constructor(private val context: Application)
    : ViewModelProvider.NewInstanceFactory() {

    override fun <T: ViewModel> create(modelClass: Class<T>): T = (TestSeriesViewModel(context, TestPassSeriesRepository()) as T)
}
