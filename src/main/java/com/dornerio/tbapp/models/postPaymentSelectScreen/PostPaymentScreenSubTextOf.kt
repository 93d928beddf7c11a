package com.dornerio.tbapp.models.postPaymentSelectScreen

import androidx.annotation.DrawableRes

/**
 * The CTA row of the post-payment screen as its repository builds it: text, icon, the course id
 * and name. isTop (above or below the details) is not kept; the row is not a Select purchase. (The
 * nullable course id keeps this apart from the constructor.)
 */
fun PostPaymentScreenSubText(
    text: String,
    @DrawableRes img: Int,
    deeplink: String?,
    courseName: String,
    isTop: Boolean,
): PostPaymentScreenSubText = PostPaymentScreenSubText(
    text = text,
    icon = img,
    productId = deeplink.orEmpty(),
    productTitles = courseName,
    isSelectPurchase = false,
)
