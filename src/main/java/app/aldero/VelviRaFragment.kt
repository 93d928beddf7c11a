package app.aldero

import android.content.Context
import android.os.CountDownTimer
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearSmoothScroller
import com.dornerio.tbapp.repo.repositories.CouponRepo
import coupon.CouponCodeApplyViewModel
import solvavio.EmiAccessViewModel

class VelviRaFragment {
    /**
     * Scopes view models to the host activity so fragments there can share them; throws if not
     * attached.
     */
    class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    /**
     * Pairs with ActivityViewModelStoreProvider so view models in the activity store use the
     * activity's default factory.
     */
    class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    /**
     * Uses one snap preference on both axes, e.g. SNAP_TO_START to line up the target item's
     * leading edge.
     */
    class FixedSpeedSmoothScroller(private val snapPreference: Int, context: Context) : LinearSmoothScroller(context) {

        override fun getVerticalSnapPreference(): Int {
            return snapPreference
        }

        override fun getHorizontalSnapPreference(): Int {
            return snapPreference
        }
    }




    /**
     * Reads resources when invoked, so it must run while the fragment is attached.
     */
    class ResourcesProvider(private val fragment : VelviRaFragment) : () -> EmiAccessViewModel {
        override fun invoke(): EmiAccessViewModel {
            return EmiAccessViewModel(fragment.resources)
        }
    }

    /**
     * Ticks each second, but only the finish matters: it passes endTime back to updateTimer.
     */
    class TimeoutCountDown(millisInFuture: Long,
                           private val fragment: VelviRaFragment,
                           private val endTime: Long) : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            fragment.updateTimer(endTime)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Not used
        }
    }

    /**
     * Builds a new CouponRepo for every view model it makes.
     */
    object ActivityRepositoryFactory : () -> CouponCodeApplyViewModel {
        override fun invoke(): CouponCodeApplyViewModel {
            val couponRepo = CouponRepo()
            return CouponCodeApplyViewModel(couponRepo)
        }
    }
}
