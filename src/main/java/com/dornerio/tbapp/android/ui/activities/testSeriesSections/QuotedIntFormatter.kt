/*
 * Wraps an integer in double quotes, so 5 becomes "5".
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

internal object QuotedIntFormatter : Function1<Int, CharSequence> {
    override fun invoke(it: Int): CharSequence = "\"$it\""
}
