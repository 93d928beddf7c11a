/*
 * Resolves the DashboardSharedViewModel scoped to a HomeScreenView's host activity, so callers
 * that share that activity share one instance.
 */
package app.dashboard2

import androidx.lifecycle.ViewModelProvider
import app.dashboard.DashboardSharedViewModel
import app.dashboard.DashboardSharedViewModelFactory
import com.dornerio.tbapp.android.HomeScreenView

class ActivityViewModelProvider {
    companion object {
        fun getViewModel(homeScreenView: HomeScreenView?): DashboardSharedViewModel {
            // A null view falls through to the elvis and throws instead of returning null.
            return (if (homeScreenView == null) null else ViewModelProvider(
                homeScreenView.getHostActivity(),
                DashboardSharedViewModelFactory()
            ).get(
                DashboardSharedViewModel::class.java
            ))
                ?: throw Exception("Invalid Activity")
        }
    }
}
