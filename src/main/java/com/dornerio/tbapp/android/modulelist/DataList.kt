/*
 * Gson model of a module list response; each JSON key maps through its serialized name onto a
 * section and its module entities.
 */
package com.dornerio.tbapp.android.modulelist

import com.dornerio.tbapp.models.selvoLia.SectionMetaData
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.google.gson.annotations.SerializedName

/** The sections of a module list response, each with its modules (ModuleListService.getModuleList). */
data class DataList(
    @SerializedName("data")
    val data: List<Section>
) {
    /**
     * All fields but moduleEntities are nullable, so a section may lack its id, name, note or
     * metadata.
     */
    data class Section(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("postNote")
        val postNote: String?,
        @SerializedName("metadata")
        val metadata: SectionMetaData?,
        @SerializedName("moduleEntities")
        val moduleEntities: List<Entity>
    )
}
