/*
 * Builds CourseDetailsCheckoutViewModel with a new ProductsRepo on each create call and casts it
 * to whatever type the caller asked for.
 */
package daltaNo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.ProductsRepo

class CourseDetailsCheckoutViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CourseDetailsCheckoutViewModel(
            ProductsRepo()
        ) as T
    }
}
