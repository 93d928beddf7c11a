/*
 * Supplies a new NotificationViewModel to ViewModelProvider, whatever class is requested.
 */
package app.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NotificationViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return  NotificationViewModel() as T
    }

}
