package app.payment

import android.widget.LinearLayout
import android.widget.TextView
import com.dornerio.tbapp.payment.R

// The coupon card inside the retry-coupon sheet (ad_card's includedCouponLayout): its texts by id.

val LinearLayout.discountText: TextView get() = findViewById(R.id.discountText)
val LinearLayout.titleText: TextView get() = findViewById(R.id.titleText)
val LinearLayout.oldCostText: TextView get() = findViewById(R.id.oldCostText)
val LinearLayout.costText: TextView get() = findViewById(R.id.costText)
