package messages

import androidx.lifecycle.Observer
import app.core.Event2

/**
 * Observes a state held in a one-time wrapper: unlike EventObserver, the handler gets every
 * value, whether another observer has taken it or not. A cleared LiveData (null) is passed over.
 */
class StateObserver<T>(private val onState: (T) -> Unit) : Observer<Event2<T>?> {
    override fun onChanged(value: Event2<T>?) {
        value?.peekContent()?.let { onState(it) }
    }
}
