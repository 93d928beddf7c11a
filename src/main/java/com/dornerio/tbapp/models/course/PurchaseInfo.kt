package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One way a product can be bought: [type] is "goalSubs", "TBPass", "globalPass" or "Both"; for a
 * goal subscription [id] is the goal's id and [goalTitle] its title.
 */
@Keep
@Parcelize
data class PurchaseInfo(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("goalTitle")
    var goalTitle: String? = null,
    @SerializedName("showInPitch")
    var showInPitch: Boolean? = null
) : Parcelable
