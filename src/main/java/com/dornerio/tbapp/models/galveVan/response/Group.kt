/*
 * Gson model of a group whose properties carry a title, an optional subtitle and a list of
 * targets.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Group(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("stage")
    val stage: String = "",
    @SerializedName("createdOn")
    val createdOn: String = "",
    @SerializedName("updatedOn")
    val updatedOn: String = "",
    @SerializedName("properties")
    val properties: Property? = null,
    @SerializedName("isSelected")
    val isSelected: Boolean = false
) {
    /**
     * The JSON key target fills the targets list, and subtitle uses a lowercase key, unlike
     * Chapter's subTitle, and may be null.
     */
    @Keep
    data class Property(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("subtitle")
        val subtitle: String? = "",
        @SerializedName("target")
        val targets: ArrayList<Target>? = arrayListOf()
    )
}
