/*
 * An immutable, Parcelable record of one course entry whose equals and hashCode cover all eight
 * properties, so two entries match only when every field matches, logo included.
 */
package com.dornerio.tbapp.models.practice.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CourseInfo(
    val _id: String,
    val d: Int,
    val del: Boolean,
    val hideInAndroid: Boolean,
    val hip: Boolean,
    val text: String,
    val type: String,
    val logo: String?
):Parcelable {

    // Equality requires the exact same runtime class, not just an instance of CourseInfo
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // When other is null, other?.javaClass is null, so this check also returns false for null
        // input.
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail here because the runtime classes already matched.
        other as CourseInfo

        if (_id != other._id) return false
        if (d != other.d) return false
        if (del != other.del) return false
        if (hideInAndroid != other.hideInAndroid) return false
        if (hip != other.hip) return false
        if (text != other.text) return false
        if (type != other.type) return false
        if (logo != other.logo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = _id.hashCode()
        // The Int d goes in unchanged while 31 spreads earlier fields, e.g. a running result of 5
        // with d = 2 gives 157.
        result = 31 * result + d
        result = 31 * result + del.hashCode()
        result = 31 * result + hideInAndroid.hashCode()
        result = 31 * result + hip.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + type.hashCode()
        // A null logo adds 0, so two entries with null logos still hash alike, consistent with the
        // null-aware comparison in equals.
        result = 31 * result + (logo?.hashCode() ?: 0)
        return result
    }
}
