/*
 * Returns the view model store of whatever the wrapped producer returns; that value must be a
 * ViewModelStoreOwner, or the cast throws.
 */
package app.coursevideo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
        private val ownerProducer: Function0<*>
) : () -> ViewModelStore {
    
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer.invoke() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
