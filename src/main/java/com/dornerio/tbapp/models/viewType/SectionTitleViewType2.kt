/*
 * Builds a section title whose text comes either from an Android string resource or from a plain
 * String, chosen by stringSource. getTitle goes through the private source checks. An unmatched
 * source, a null resource id or a null string all give "". Equality and hashing use only the four
 * text-related constructor fields. Instances that differ only in cta, any, examName, targetId or
 * type therefore compare equal.
 */
package com.dornerio.tbapp.models.viewType

import android.content.Context

class SectionTitleViewType2(
        private val networkString: String?,  // helpFull if stringSource == 'source_network'
        var appStringResId: Int?, // helpFull if stringSource == 'source_app_strings'
        val textStyle: Int,
        var stringSource: String, // helpFull if string is from network or from strings.xml
        var cta: Int? = null,
        var any: Any? = null,
        var examName: String? = "",
        var targetId: String? = ""
) {
    var type: String = ""

    private fun getAppString(context: Context): String {
        // Needs a Context to resolve the resource id; a null id returns "" without touching
        // resources.
        return appStringResId?.let { context.getString(it) } ?: ""
    }

    private fun getNetworkString(): String {
        return networkString ?: ""
    }

    private fun isAppString(): Boolean {
        return stringSource == SOURCE_APP_STRINGS
    }

    private fun isNetworkString(): Boolean {
        return stringSource == SOURCE_NETWORK
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SectionTitleViewType2

        if (networkString != other.networkString) return false
        if (appStringResId != other.appStringResId) return false
        if (textStyle != other.textStyle) return false
        if (stringSource != other.stringSource) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal instances hash alike; a null networkString or null
     * appStringResId contributes 0.
     */
    override fun hashCode(): Int {
        var result = networkString?.hashCode() ?: 0
        result = 31 * result + (appStringResId ?: 0)
        result = 31 * result + textStyle
        result = 31 * result + stringSource.hashCode()
        return result
    }

    /**
     * Example: with stringSource "source_network" and a null networkString this returns "". An
     * unknown source such as "x" also returns "" even when both values are set.
     */
    fun getTitle(context: Context): String {
        return when {
            isAppString() -> getAppString(context)
            isNetworkString() -> getNetworkString()
            else -> ""
        }
    }

    companion object {
        const val SOURCE_NETWORK = "source_network"
        const val SOURCE_APP_STRINGS = "source_app_strings"

        const val TYPE_TESTSERIES = "testSeries"
        const val TYPE_COURSES = "courses"
        const val TYPE_LIVE_COACHING = "aldeRen"
        const val TYPE_PASS = "testbookPass"
        const val TYPE_PYP = "pyp"
        const val TYPE_VIDEO = "video"
        const val TYPE_QUIZZES = "quizzes"
        const val RATING = "rating"
    }
}
