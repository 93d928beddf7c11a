/*
 * Has the same shape as PypSearchTerm: a Long time value, a term and optional pages.
 */
package com.dornerio.tbapp.models.search

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class SearchTerm(
    val curTime:Long,
    val term:String?,
    val pages:ArrayList<String>?
)
