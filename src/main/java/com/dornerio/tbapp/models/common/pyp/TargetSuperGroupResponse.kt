/*
 * Gson-mapped reply listing the super groups that have previous-year papers, each with its id,
 * title and paper-target count, and a flag the device sets on the selected one.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The super groups (exam categories) that have previous-year papers; one of them is selected on
 * the device.
 */
@Keep
data class TargetSuperGroupResponse(
    @SerializedName("data") val data: Data?
) {
    /**
     * Both the list and each of its entries may be null, so readers must null-check before use.
     */
    @Keep
    data class Data(
        @SerializedName("superGroup") val superGroup: List<SuperGroup?>?
    ) {
        @Keep
        data class SuperGroup(
            @SerializedName("_id") val id: String?,
            @SerializedName("properties") val properties: Properties?,
            @SerializedName("stats") val stats: Stats?
        ) {
            /**
             * This is declared in the class body, so equals, hashCode, toString and copy leave it
             * out, and a copy starts unselected.
             */
            var selected: Boolean = false

            val isSelected: Boolean
                get() = selected

            @Keep
            data class Properties(
                @SerializedName("title") val title: String?
            )

            @Keep
            data class Stats(
                @SerializedName("pypTargetCount") val pypTargetCount: Int?
            )
        }
    }
}
