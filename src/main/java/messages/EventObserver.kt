package messages

import androidx.lifecycle.Observer
import app.core.Event2

/**
 * Observes one-time values: the handler runs only for a value that no observer has taken yet. A
 * cleared LiveData (null) is passed over.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event2<T>?> {
    override fun onChanged(value: Event2<T>?) {
        value?.content?.let { onEventUnhandledContent(it) }
    }
}
