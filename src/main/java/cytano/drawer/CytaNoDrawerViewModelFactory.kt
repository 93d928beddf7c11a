/*
 * Creates CytaNoDrawerViewModel with the given context, whatever class is asked for, so callers
 * must request that class.
 */
package cytano.drawer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CytaNoDrawerViewModelFactory(private val context: Context): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (CytaNoDrawerViewModel(context) as T)
    }
}
