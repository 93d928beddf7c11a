/*
 * A mutable row that joins display text, a drawable resource id, a product id and product titles
 * with the isSelectPurchase flag.
 */
package com.dornerio.tbapp.models.postPaymentSelectScreen

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
class PostPaymentScreenSubText(
    var text: String,
    @DrawableRes var icon: Int,
    var productId: String,
    var productTitles: String,
    var isSelectPurchase: Boolean
)
