package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import bg.c_2

/**
 * The super groups (exam categories) that have previous-year papers; one of them is selected on
 * the device.
 */
@Keep
data class TargetSuperGroupResponse(
    @c_2("data") val data: Data?
) {
    @Keep
    data class Data(
        @c_2("superGroup") val superGroup: List<SuperGroup?>?
    ) {
        @Keep
        data class SuperGroup(
            @c_2("_id") val id: String?,
            @c_2("properties") val properties: Properties?,
            @c_2("stats") val stats: Stats?
        ) {
            var selected: Boolean = false

            val isSelected: Boolean
                get() = selected

            @Keep
            data class Properties(
                @c_2("title") val title: String?
            )

            @Keep
            data class Stats(
                @c_2("pypTargetCount") val pypTargetCount: Int?
            )
        }
    }
}
