/*
 * Supplies the factoryProducer for DalteViaFragment's landingViewModel, delegating construction of
 * EducatorProfileViewModel to LandingRepositoryProvider.
 */
package mivero

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.SimpleViewModelFactory
import educator.profile.viewmodel.EducatorProfileViewModel

internal object LandingViewModelFactory: () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return SimpleViewModelFactory(
            kClass = EducatorProfileViewModel::class,
            creator = LandingRepositoryProvider
        )
    }
}
