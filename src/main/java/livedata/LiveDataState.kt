package livedata

import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun <T : Any> LiveData<T>.rememberLiveData(): State<T?> {
    // The starting value is the LiveData's current value, which is null until one has been set.
    return rememberLiveDataWithInitial(value)
}

@Composable
fun <R, T : R> LiveData<T>.rememberLiveDataWithInitial(initValue: R): State<R> {
    // Lifecycle owner of the current composition
    val lifecycleOwner = LocalLifecycleOwner.current
    // initValue is read only on the first composition; later values come from the observer.
    val state = remember { mutableStateOf(initValue) }

    // Observes the LiveData while in composition and removes the observer on dispose;
    // restarts whenever the LiveData or the lifecycle owner changes
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { value ->
            state.value = value
        }
        // LiveData delivers updates to the observer only while the lifecycle owner is at least
        // started.
        observe(
            lifecycleOwner,
            observer
        )
        onDispose {
            // Removing the observer keeps each key change from leaving an earlier observer still
            // writing to the state.
            removeObserver(observer)
        }
    }
    return state
}
