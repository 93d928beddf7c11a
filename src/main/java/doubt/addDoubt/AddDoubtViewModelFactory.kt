/*
 * Returns a new AddDoubtViewModel for any requested class through an unchecked cast, without
 * looking at modelClass.
 */
package doubt.addDoubt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class AddDoubtViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AddDoubtViewModel() as T
}
