package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A target (exam) with previous-year papers. The fields below the constructor are set on the
 * device: the card's place in its list and the goal it is shown for.
 */
@Keep
data class Target(
    @SerializedName("_id") val id: String?,
    @SerializedName("properties") val properties: Properties?,
    @SerializedName("stats") val stats: Stats?
) {
    var firstItem: Boolean = false
    var lastItem: Boolean = false
    var position: Int = 0
    var goalId: String? = null
    var goalTitle: String? = null
    private var superGoal: Boolean = false

    val isFirstItem: Boolean
        get() = firstItem

    val isLastItem: Boolean
        get() = lastItem

    fun setSuper(isSuper: Boolean) {
        superGoal = isSuper
    }

    @Keep
    data class Properties(
        @SerializedName("title") val title: String?,
        @SerializedName("logo") val logo: String?
    )

    @Keep
    data class Stats(
        @SerializedName("pypCount") val pypCount: PypCount?
    )

    /** How many previous-year papers the target has. */
    @Keep
    data class PypCount(
        @SerializedName("count") val count: Int?
    )

    /** Whether the target is shown for a super goal (set with setSuper). */
    val isSuper: Boolean
        get() = superGoal
}
