/*
 * Surrounds the given string with double quotes, leaving its characters unchanged.
 */
package com.dornerio.tbapp.android.courseScreen

internal object QuoteItemAlt : (String) -> CharSequence {
    override fun invoke(it: String): String = "\"$it\""
}
