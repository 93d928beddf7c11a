/*
 * Lets a ViewModelProvider build NextActivitiesScheduleViewModel with the Resources it needs,
 * because the default factory can only call no-argument constructors.
 */
package app.schedule

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScheduleViewModelFactory(private val resources: Resources) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NextActivitiesScheduleViewModel(resources) as T
    }
}
