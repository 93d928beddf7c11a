/*
 * Wraps a string in double quotes, so abc becomes "abc".
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

internal object QuotedStringFormatter : Function1<String, CharSequence> {
    override fun invoke(it: String): CharSequence = "\"$it\""
}
