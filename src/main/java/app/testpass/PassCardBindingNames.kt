package app.testpass

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.pass.PassSelectListener
import app.payment.binding.AllaRexDetailBinding
import app.payment.binding.OfferItemBinding
import app.payment.binding.PassOfferCardBinding

// The "test pass starts from" card's bound views under the layout ids TestPassStartsFromViewHolder
// reads them by.

/** The included starts-from card. */
val AllaRexDetailBinding.testPassStartsFromCard: PassOfferCardBinding get() = actionLayout

/** The click listener of the pass detail (the binding's passDetail variable). */
fun AllaRexDetailBinding.setListener(listener: PassSelectListener?) = setPassDetail(listener)

val PassOfferCardBinding.cardStartsFrom: ConstraintLayout get() = cardStartsFromLayout
val PassOfferCardBinding.knowMoreCta: TextView get() = knowMoreText
val PassOfferCardBinding.offerLayout: OfferItemBinding get() = timerLayout
val PassOfferCardBinding.offerDivider: View get() = spacer
val PassOfferCardBinding.testPassCardTitleTv: TextView get() = cardTitleText
val PassOfferCardBinding.pricePerMonthTv: TextView get() = pricePerMonthText
val PassOfferCardBinding.referralTv: TextView get() = referralInfoText
val PassOfferCardBinding.unlockTextTv: TextView get() = cardUnlockText
val PassOfferCardBinding.couponTv: TextView get() = couponAppliedText
val PassOfferCardBinding.referralStrip: ConstraintLayout get() = referralStripLayout
