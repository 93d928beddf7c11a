package allseries

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.masterclass.allseries.AllMasterclassSeriesViewModel
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo

/** Builds the all-series screen's view model over a repository for skill courses or live series. */
class SeriesViewModelFactory(private val isSkillCourse: Boolean) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AllMasterclassSeriesViewModel(AllMasterclassSeriesRepo(isSkillCourse)) as T
}
