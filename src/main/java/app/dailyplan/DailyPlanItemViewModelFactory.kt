package app.dailyplan

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DailyPlanItemViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {

    // factory is used to pass the variables in viewmodels constructor

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds a DailyPlanItemViewModel, whatever modelClass is asked for. The unchecked
        // cast only fails later, when the result is used as some other type.
        return DailyPlanItemViewModel(resources) as T
    }

}
