package app.talvaren

import android.widget.TextView
import app.databinding5.ThreeTextBinding

// The course overview card's three texts under the names the overview row reads: the course
// title, its languages and the demo tag.

val ThreeTextBinding.priceText: TextView get() = currentPlanName
val ThreeTextBinding.subtitleText: TextView get() = explanationIv
val ThreeTextBinding.demoTagTv: TextView get() = planPrice
