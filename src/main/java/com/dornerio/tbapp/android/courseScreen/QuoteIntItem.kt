/*
 * Formats an integer inside double quotes, so 5 becomes "5".
 */
package com.dornerio.tbapp.android.courseScreen

internal object QuoteIntItem : (Int) -> CharSequence {
    override fun invoke(number: Int): String = "\"$number\""
}
