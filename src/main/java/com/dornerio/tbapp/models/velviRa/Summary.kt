/*
 * Parcelable pair of an optional Module and an optional Rating.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Summary(
        val module: Module?,
        val rating: Rating?
):Parcelable
