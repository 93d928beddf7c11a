/*
 * Provides a factory that ignores the requested class and always builds a LoginViewModel backed by
 * a new repository.
 */
package app.login.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.SignUpRepository as LoginSignupRepo

class ViewModelFactoryDefaults constructor(
    fragmentActivity: FragmentActivity? = null
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Requesting any other ViewModel type fails with ClassCastException where the result is used.
     */
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val loginSignupRepo = LoginSignupRepo()
        return LoginViewModel(loginSignupRepo) as T
    }
}
