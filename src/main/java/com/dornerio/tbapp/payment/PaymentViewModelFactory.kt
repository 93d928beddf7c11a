/*
 * Creates BasePaymentViewModel instances that all share one repository and one
 * PassAnalyticsLogger, both built when the factory is constructed. create ignores modelClass and
 * casts the result to T.
 */
package com.dornerio.tbapp.payment

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PaymentViewModelFactory(context: Context): ViewModelProvider.NewInstanceFactory() {
    private val repository: BasePaymentRepository = BasePaymentRepository(context.resources)
    private val paymentDataSource: PassAnalyticsLogger = PassAnalyticsLogger(context)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BasePaymentViewModel(repository, paymentDataSource) as T
    }
}
