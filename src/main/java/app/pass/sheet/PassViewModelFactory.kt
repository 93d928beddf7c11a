/*
 * Builds TbPassBottomSheetViewModel for ViewModelProvider. One TBPassBottomSheetRepository is made
 * from Resources when the factory is built, and each create call adds a new BestCouponUseCase over
 * a new SuperCommonRepo.
 */
package app.pass.sheet

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.TBPassBottomSheetRepository
import app.coupons.BestCouponUseCase
import app.repo.obredex.SuperCommonRepo

/**
 * This factory class is used to create object of TbPassBottomSheetViewModel
 */

class PassViewModelFactory(resources: Resources) : ViewModelProvider.NewInstanceFactory() {

    private val resourceRepository = TBPassBottomSheetRepository(resources)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, so callers must request TbPassBottomSheetViewModel for this
        // cast to hold.
        @Suppress("UNCHECKED_CAST")
        return TbPassBottomSheetViewModel(resourceRepository, BestCouponUseCase(SuperCommonRepo())) as T
    }

}
