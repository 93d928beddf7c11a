package app.payment.partner

import allpayments.viewmodel.AllPaymentsViewModel

/** The order of the payment types on the screen, as the view holders read it. */
fun AllPaymentsViewModel.getPaymentSequence(): List<String>? = getUpiSequence()

/** The wallet's link state and balance, or null for an unknown wallet. */
fun AllPaymentsViewModel.findWalletStatus(paymentMethodValue: String) = getWalletStatusPublic(paymentMethodValue)
