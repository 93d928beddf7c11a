/*
 * Gson model of one chapter, where keys missing from the JSON keep the empty-string or null
 * defaults and the nested properties object parses into Chapter.Property.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor that Gson uses,
 * but an explicit JSON null still lands in the non-null String fields.
 */
@Keep
data class Chapter(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("subTitle")
    val subTitle: String = "",
    @SerializedName("stage")
    val stage: String = "",
    @SerializedName("subId")
    val subId: String = "",
    @SerializedName("createdOn")
    val createdOn: String = "",
    @SerializedName("updatedOn")
    val updatedOn: String = "",
    @SerializedName("properties")
    val properties: Property? = null,
    @SerializedName("summary")
    val summary: Summary? = null,
    @SerializedName("meta")
    val meta: Meta? = null,
    @SerializedName("groupTitle")
    val groupTitle: String? = ""
) {
    /**
     * Chapter's own property block, separate from Group.Property, whose availability and time
     * values stay raw strings with no parsing here.
     */
    @Keep
    data class Property(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("description")
        val description: String = "",
        @SerializedName("availFrom")
        val availFrom: String = "",
        @SerializedName("availTill")
        val availTill: String = "",
        @SerializedName("startTime")
        val startTime: String = "",
        @SerializedName("endTime")
        val endTime: String = ""
    )
}
