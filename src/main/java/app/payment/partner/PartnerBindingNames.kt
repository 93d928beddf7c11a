package app.payment.partner

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.payment.binding.BaseCheckoutBinding
import app.payment.binding.BaseInfoRowBinding
import app.payment.binding.PaymentPartBaseBinding
import app.payment.binding.WalletPayBaseBinding

// The payment rows' bound views under the layout ids the view holders read them by.

val WalletPayBaseBinding.ivImg: ImageView get() = iconImage
val WalletPayBaseBinding.ivInfo: ImageView get() = infoImage
val WalletPayBaseBinding.arrowImage: ImageView get() = rightArrowImage
val WalletPayBaseBinding.containerCl: ConstraintLayout get() = itemLayout
val WalletPayBaseBinding.loadingProgress: ProgressBar get() = progressBar
val WalletPayBaseBinding.payNowBt: Button get() = payNowButton

val BaseInfoRowBinding.ivImg: ImageView get() = image
val BaseInfoRowBinding.ivInfo: ImageView get() = infoIcon
val BaseInfoRowBinding.ppContainer: ConstraintLayout get() = rootLayout

val PaymentPartBaseBinding.ivImg: ImageView get() = icon
val PaymentPartBaseBinding.containerCl: ConstraintLayout get() = rootLayout

/** The form (label, input and button) of a collect-type payment row. */
val BaseCheckoutBinding.inputLayout: View get() = formGroup

/** The order of the payment types on the screen (for a partner's 1-based position). */
val allpayments.viewmodel.AllPaymentsViewModel.paymentSequence: List<String>?
    get() = getUpiSequence()

/** The SDK auth state events (AuthReady clears a row's input and selection). */
val allpayments.viewmodel.AllPaymentsViewModel.authLiveData:
    androidx.lifecycle.MutableLiveData<com.dornerio.tbapp.libs.utils.SingleEvent<allpayments.viewmodel.AllPaymentsViewModel.AuthUiState>>
    get() = getAuthLiveData()
