package app.payment

import android.widget.Button
import android.widget.ImageView
import app.payment.binding.BaseCardDetailsBinding
import com.google.android.material.textfield.TextInputEditText

// The card details form's views under the names the new-card screen reads them by.

val BaseCardDetailsBinding.etCardNumber: TextInputEditText get() = cardNumberInput

val BaseCardDetailsBinding.etExpiryOn: TextInputEditText get() = expiryInput

val BaseCardDetailsBinding.btnProceed: Button get() = proceedButton

val BaseCardDetailsBinding.ivInfo: ImageView get() = infoIcon

val BaseCardDetailsBinding.ivCardType: ImageView get() = cardTypeIcon
