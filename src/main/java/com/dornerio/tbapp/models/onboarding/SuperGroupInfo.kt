package com.dornerio.tbapp.models.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A super group (or state) a target belongs to, as the onboarding lists carry it. */
@Keep
data class SuperGroupInfo(
    @SerializedName("_id")
    val id: String,
    @SerializedName("isPrimary")
    val isPrimary: Boolean?,
    @SerializedName("title")
    val title: String?
) {
    // Set on the device for the entries that come from a target's state tags.
    @Transient
    private var state: Boolean = false

    fun setState(state: Boolean) {
        this.state = state
    }

    val isState: Boolean
        get() = state
}
