/*
 * Holds a button label, given either as a string resource or as literal text, plus an untyped
 * payload.
 */
package com.dornerio.tbapp.models

import android.content.Context

data class BlueButtonViewType(
    val ctaResId: Int = Int.MAX_VALUE,
    val ctaString: String = "",
    val any: Any? = null) {
    /**
     * The resource id wins unless it is the Int.MAX_VALUE default; with both defaults, the result
     * is "".
     */
    fun getCta(context: Context) : String {
        return when {
            ctaResId != Int.MAX_VALUE -> {
                context.getString(ctaResId)
            }


            ctaString.isNotEmpty() -> {
                ctaString
            }

            else -> ""
        }
    }
}
