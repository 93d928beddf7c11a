package com.dornerio.tbapp.base_test_series.livePanel.fragments.examFilterBottomSheet

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from removing or renaming these fields, which the SerializedName keys map onto.
 */
@Keep
data class PostSuperGroupsResponse(

    @SerializedName("success")
    var success: Boolean,

    @SerializedName("data")
    var data: String,

    @SerializedName("curTime")
    var curTime: String

)
