package coupons

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding3.CouponBaseBinding

// The coupon list card's views under the names its holder reads.

val CouponBaseBinding.standaloneContainer: ConstraintLayout get() = standaloneCouponContainer
