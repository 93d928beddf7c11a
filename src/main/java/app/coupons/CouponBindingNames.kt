package app.coupons

import android.widget.ImageView
import app.payment.binding.PassTitleBinding

// The coupon row's bound views under the layout ids CouponViewHolder reads them by.

/** The coupon's logo. */
val PassTitleBinding.logoIv: ImageView get() = iconImage
