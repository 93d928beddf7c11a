/*
 * Builds the payments ViewModel for an activity, pairing a new repository with a HyperServices
 * instance bound to the activity and its root content view.
 */
package allpayments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.repo.repositories.AllPaymentsRepo
import `in`.juspay.services.HyperServices

class AllPaymentsViewModelFactory(private val activity: AllPaymentsActivity) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always returns this type.
        return AllPaymentsViewModel(AllPaymentsRepo(), HyperServices(activity,  activity.findViewById(android.R.id.content))) as T
    }
}
