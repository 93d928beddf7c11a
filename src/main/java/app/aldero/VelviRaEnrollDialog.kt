package app.aldero

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.dornerio.tbapp.repo.repositories.CouponRepo
import coupon.CouponCodeApplyViewModel

class VelviRaEnrollDialog {

    /**
     * Hands back the fragment it was built with, for APIs that take a fragment producer lambda.
     */
    class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    /**
     * The cast throws ClassCastException when the produced owner is not a ViewModelStoreOwner.
     */
    class ViewModelStoreProvider<T>(private val ownerProducer: () -> T) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            val owner = ownerProducer() as ViewModelStoreOwner
            return owner.viewModelStore
        }
    }


    /**
     * Each call builds a new CouponRepo, so no repository is shared between view model instances.
     */
    object RepositoryFactory : () -> CouponCodeApplyViewModel {

        override fun invoke(): CouponCodeApplyViewModel {
            val couponRepo = CouponRepo()
            return CouponCodeApplyViewModel(couponRepo)
        }
    }
}
