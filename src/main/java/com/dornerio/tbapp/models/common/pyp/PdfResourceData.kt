package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The PDF of a previous-year paper: a file per language, the targets it belongs to, and its test
 * (id, whether it is free, available and unlockable) with the test's deep link.
 */
@Keep
data class PdfResourceData(
    @SerializedName("data") val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("resources") val resources: ResourceInfo?
    ) {
        @Keep
        data class ResourceInfo(
            @SerializedName("urls") val urls: List<Resource?>?,
            @SerializedName("target") val target: List<Target?>?,
            @SerializedName("entityInfo") val entityInfo: EntityInfo?,
            @SerializedName("deeplink") val deeplink: String?
        ) {
            @Keep
            data class Resource(
                @SerializedName("language") val language: String?,
                @SerializedName("url") val url: String?,
                @SerializedName("languageIcon") val languageIcon: String?,
                /** The file's name, which the downloaded copy is saved under */
                @SerializedName("name") val name: String? = null
            )

            @Keep
            data class Target(
                @SerializedName("_id") val id: String?,
                @SerializedName("title") val title: String?
            )

            @Keep
            data class EntityInfo(
                @SerializedName("id") val id: String?,
                @SerializedName("isFree") val isFree: Boolean?,
                @SerializedName("isAvailable") val isAvailable: Boolean?,
                @SerializedName("isUnlockable") val isUnlockable: Boolean?
            )
        }
    }
}
