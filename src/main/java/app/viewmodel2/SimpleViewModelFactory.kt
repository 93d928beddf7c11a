package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class SimpleViewModelFactory<VM : ViewModel>(
    private val kClass: KClass<VM>,
    private val creator: () -> VM
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Rejects requests for a class the creator cannot supply, so the unchecked cast below
        // holds for accepted requests.
        if (!modelClass.isAssignableFrom(kClass.java)) {
            throw IllegalArgumentException("Unknown class name")
        }
        return creator() as T
    }
}

/** The factory for the view model the creator makes, its class taken from the creator's type. */
inline fun <reified VM : ViewModel> SimpleViewModelFactory(noinline creator: () -> VM): SimpleViewModelFactory<VM> =
    SimpleViewModelFactory(VM::class, creator)
