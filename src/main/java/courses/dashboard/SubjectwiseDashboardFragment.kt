package courses.dashboard

import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import kotlin.jvm.internal.Lambda

class SubjectwiseDashboardFragment : Fragment() {

    class DisallowInterceptTouchListener : RecyclerView.OnItemTouchListener {
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        /**
         * Returning false keeps the list handling its own touches; only the parent's interception
         * is blocked.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Keep the parent from intercepting move gestures over this list
            if (e.action == MotionEvent.ACTION_MOVE) {
                // The request reaches the direct parent only and is set again on every move event.
                rv.parent.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }
    }

    /**
     * Fixed-arity lambda that always returns the fragment it was built with.
     */
    class FragmentProvider(val fragment: Fragment) :
        Lambda<Fragment>(0), () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    class ViewModelStoreProvider(val ownerProducer: Function0<*>) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // The producer's result is cast to ViewModelStoreOwner; any other result throws
            // ClassCastException.
            val viewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
            return viewModelStore
        }
    }

    /**
     * Builds a new dashboard view model each time it is invoked; the repo is given the fragment's
     * resources and super-course flag.
     */
    private class DashboardViewModelProvider(val fragment: SubjectwiseDashboardFragment) :
        Lambda<SelvoLiaDashboardViewModel>(0), () -> SelvoLiaDashboardViewModel {

        override fun invoke(): SelvoLiaDashboardViewModel {
            return SelvoLiaDashboardViewModel(
                fragment.resources,
                SelvoLiaDashboardRepo(
                    fragment.resources,
                    isDalteVia = fragment.isDalteVia()
                )
            )
        }
    }
}
