package com.dornerio.tbapp.android.ui.common.dialog.deeplinkPayment

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.payment.binding.DeeplinkPaymentDialogBinding
import app.payment.binding.TbPassBottomsheetItemCardNewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton

// The deep-link payment dialog's views under the names the dialog reads.

val DeeplinkPaymentDialogBinding.itemCard: TbPassBottomsheetItemCardNewBinding get() = passCard
val DeeplinkPaymentDialogBinding.backButton: TextView get() = backMtv
val DeeplinkPaymentDialogBinding.contentLayout: ConstraintLayout get() = passCardContainer
val DeeplinkPaymentDialogBinding.loadingStateLayout: ConstraintLayout get() = loadingStateCl
val DeeplinkPaymentDialogBinding.paymentFailedAnimation: LottieAnimationView get() = paymentFailedAnimationLav
val DeeplinkPaymentDialogBinding.paymentLoadingAnimation: LottieAnimationView get() = paymentLoadingAnimationLav
val DeeplinkPaymentDialogBinding.retryButton: MaterialButton get() = retryMtv
