/*
 * A mutable holder for one expiry date string, compared by reference because it is not a data
 * class.
 */
package com.dornerio.tbapp.models.postPaymentSelectScreen

import androidx.annotation.Keep

@Keep
class PostPaymentPassTitle(
    var expiryDate: String)
