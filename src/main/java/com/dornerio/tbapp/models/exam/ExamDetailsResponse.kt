/*
 * Holds a curTime string, the Data payload, a message and a success flag.
 */
package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep

@Keep
data class ExamDetailsResponse(
        val curTime: String,
        val `data`: Data,
        val message: String,
        val success: Boolean
)
