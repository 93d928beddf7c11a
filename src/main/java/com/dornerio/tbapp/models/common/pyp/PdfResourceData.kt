package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import bg.c_2

/**
 * The PDF of a previous-year paper: a file per language, the targets it belongs to, and its test
 * (id, whether it is free, available and unlockable) with the test's deep link.
 */
@Keep
data class PdfResourceData(
    @c_2("data") val data: Data?
) {
    @Keep
    data class Data(
        @c_2("resources") val resources: ResourceInfo?
    ) {
        @Keep
        data class ResourceInfo(
            @c_2("urls") val urls: List<Resource?>?,
            @c_2("target") val target: List<Target?>?,
            @c_2("entityInfo") val entityInfo: EntityInfo?,
            @c_2("deeplink") val deeplink: String?
        ) {
            @Keep
            data class Resource(
                @c_2("language") val language: String?,
                @c_2("url") val url: String?,
                @c_2("languageIcon") val languageIcon: String?,
                /** The file's name, which the downloaded copy is saved under */
                @c_2("name") val name: String? = null
            )

            @Keep
            data class Target(
                @c_2("_id") val id: String?,
                @c_2("title") val title: String?
            )

            @Keep
            data class EntityInfo(
                @c_2("id") val id: String?,
                @c_2("isFree") val isFree: Boolean?,
                @c_2("isAvailable") val isAvailable: Boolean?,
                @c_2("isUnlockable") val isUnlockable: Boolean?
            )
        }
    }
}
