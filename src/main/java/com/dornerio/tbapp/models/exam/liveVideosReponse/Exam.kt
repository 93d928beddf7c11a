/*
 * Holds an exam's id and name, with @Keep protecting names from shrinking.
 */
package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep

@Keep
data class Exam(
    val id: String,
    val name: String
)
