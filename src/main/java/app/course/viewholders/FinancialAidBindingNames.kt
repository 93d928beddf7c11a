package app.course.viewholders

import android.widget.TextView
import app.binding.BaseEmiPriceBinding
import app.payment.binding.OfferBaseBinding
import com.dornerio.tbapp.select.R

// The financial-aid card's EMI panel (skill_academy_financial_aid_emi_layout) under the names the
// card reads: the instalment amount and frequency, the interest tag and the "how EMI works" strip.

val BaseEmiPriceBinding.emiAmountText: TextView get() = priceTv
val BaseEmiPriceBinding.emiFrequencyText: TextView get() = frequencyTv
val BaseEmiPriceBinding.interestText: TextView get() = emiInterestTv
val BaseEmiPriceBinding.howEmiWorksInclude: OfferBaseBinding get() = contentBinding

/** The heading of the "how EMI works" strip. */
val OfferBaseBinding.titleText: TextView get() = root.findViewById(R.id.title_text)
