/*
 * Process-wide singleton holding a shared flow of android.util.Pair events and a lazily created
 * ViewModelStore, so it serves as a ViewModelStoreOwner.
 */
package app.events

import android.util.Pair
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.flow.MutableSharedFlow

object EventBus : ViewModelStoreOwner {

    val events = MutableSharedFlow<Pair<Any, Any>>()

    private val store by lazy { ViewModelStore() }

    override val viewModelStore: ViewModelStore get() = store
}
