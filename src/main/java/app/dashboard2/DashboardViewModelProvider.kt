/*
 * Returns the activity-scoped DashboardViewModel.
 */
package app.dashboard2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.valtara.AppContextProvider

class DashboardViewModelProvider {
    companion object{

        fun getDashboardViewModel(activity: FragmentActivity,application: AppContextProvider): DashboardViewModel {
            // Each call builds a new factory, which is used only when the activity has no instance
            // yet.
            return ViewModelProvider(activity,DashboardViewModelFactory(activity.resources,application)).get(DashboardViewModel::class.java)
        }
    }
}
