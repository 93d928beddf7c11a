/*
 * Has no fields, so Gson keeps nothing from a coupon's medium object.
 */
package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep

@Keep
class Medium
