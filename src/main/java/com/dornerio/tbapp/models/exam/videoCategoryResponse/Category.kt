/*
 * One video category of an exam, listed in VideoCategoryResponse's data.
 */
package com.dornerio.tbapp.models.exam.videoCategoryResponse

import androidx.annotation.Keep

@Keep
data class Category(
    val _id: String,
    val name: String
)
