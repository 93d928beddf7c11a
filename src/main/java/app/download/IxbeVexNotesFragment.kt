package app.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

class ViewModelStoreProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStore {
    /**
     * The cast throws ClassCastException if the producer returns null or anything that is not a
     * ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
