/*
 * Gson model of one course section, which Sections.Data.modules holds under its section id. Its
 * module list is typed with the stateHandling course Entity, not the ModuleEntity declared inside
 * this class. metadata and moduleEntities are non-null types without defaults, so Gson fills them
 * only from the JSON.
 */
package com.dornerio.tbapp.models.ixbeVex.modulesList

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One section of a course: its id, name, when it opens, and its modules. */
@Keep
data class ModuleObject(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("metadata")
    val metadata: Metadata,
    @SerializedName("moduleEntities")
    val moduleEntities: List<com.dornerio.tbapp.models.stateHandling.course.response.Entity>
) {
    /**
     * Holds when the section becomes available, kept as the raw string the server sends; nothing
     * here parses it.
     */
    @Keep
    data class Metadata(
        @SerializedName("availableFrom")
        val availableFrom: String?
    )

    /** A module of the section as the section list returns it. */
    @Keep
    data class ModuleEntity(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("entityName")
        val entityName: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("availableFrom")
        val availableFrom: String?,
        @SerializedName("startTime")
        val startTime: String?,
        @SerializedName("oldStartTime")
        val oldStartTime: String?,
        @SerializedName("endTime")
        val endTime: String?,
        @SerializedName("isDemoClass")
        val isDemoClass: Boolean?,
        @SerializedName("availableForDownload")
        val availableForDownload: Boolean?,
        @SerializedName("resourceObjects")
        val resourceObjects: List<ResourceObjects>?
    )
}
