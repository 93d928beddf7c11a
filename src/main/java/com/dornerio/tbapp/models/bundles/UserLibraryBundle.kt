/*
 * Parcelable holder of one library type string, defaulting to "Lesson".
 */
package com.dornerio.tbapp.models.bundles

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UserLibraryBundle(var type: String = "Lesson") : Parcelable
