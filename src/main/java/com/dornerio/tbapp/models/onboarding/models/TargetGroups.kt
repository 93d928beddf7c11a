package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import bg.c_2

@Keep
data class TargetGroups(
    @c_2("targetGroups")
    val targetGroups: List<TargetGroup>?
) {
    /**
     * order is a String, so sorting by it compares text: "10" sorts before "2".
     */
    @Keep
    data class TargetGroup(
        @c_2("_id")
        val id: String?,
        @c_2("title")
        val title: String?,
        @c_2("order")
        val order: String?,
        @c_2("targetCount")
        val targetCount: Int?
    )
}
