/*
 * Supplies the factory for DalteViaFragment's activity-scoped RequestCallbackViewModel, delegating
 * construction to GoalRepositoryProvider.
 */
package mivero

import androidx.lifecycle.ViewModelProvider
import app.booking.ui.RequestCallbackViewModel
import app.viewmodel2.SimpleViewModelFactory

internal object GoalViewModelFactory: () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return SimpleViewModelFactory(
            kClass = RequestCallbackViewModel::class,
            creator = GoalRepositoryProvider
        )
    }
}
