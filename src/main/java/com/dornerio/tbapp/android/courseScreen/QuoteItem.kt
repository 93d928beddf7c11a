/*
 * Wraps a string in double quotes, so abc becomes "abc".
 */
package com.dornerio.tbapp.android.courseScreen

internal object QuoteItem : (String) -> CharSequence {
    override fun invoke(it: String): String = "\"$it\""
}
