/*
 * Wraps one Details object, which ExamDetailsResponse holds as its data field.
 */
package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep

@Keep
data class Data(
        val details: Details
)
