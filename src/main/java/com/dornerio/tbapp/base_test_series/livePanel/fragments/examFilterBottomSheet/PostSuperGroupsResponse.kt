package com.dornerio.tbapp.base_test_series.livePanel.fragments.examFilterBottomSheet

import androidx.annotation.Keep
import bg.c_2

/**
 * Keep stops the shrinker from removing or renaming these fields, which the c_2 keys map onto.
 */
@Keep
data class PostSuperGroupsResponse(

    @c_2("success")
    var success: Boolean,

    @c_2("data")
    var data: String,

    @c_2("curTime")
    var curTime: String

)
