/*
 * Holds tab identifiers as strings, in the order the list gives.
 */
package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.Keep

@Keep
data class LearnTabOrder(
    val order: List<String>
)
