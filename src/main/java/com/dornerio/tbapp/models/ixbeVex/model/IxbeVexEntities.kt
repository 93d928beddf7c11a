/*
 * Gson maps the reply for one live-course entity into these classes. The data block carries the
 * entity, the class it belongs to and the optional next activity. Every constructor parameter has
 * a default, so each class gets a no-argument constructor; a key missing from the JSON then keeps
 * its default, but an explicit JSON null is still written into the field. learningType resolves to
 * the explicitly imported stateHandling LearningType, not this package's class. ResourceUrl is not
 * imported, so it resolves to this package's ResourceUrl.
 */
package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.stateHandling.course.response.LearningType
import com.google.gson.annotations.SerializedName

/** Server reply of the IxbeVexEntities call. */
@Keep
data class IxbeVexEntities(
    @SerializedName("success")
    val success: Boolean? = null,
    /** The server's time when it answered. */
    @SerializedName("curTime")
    val curTime: String = "",
    @SerializedName("data")
    val data: Data = Data()
) {
    /**
     * Only nextActivity defaults to null. classInfo and entity default to empty objects, so a
     * reply without those keys still gives callers objects to read instead of null.
     */
    @Keep
    data class Data(
        /** The activity the module leads to next, if any. */
        @SerializedName("nextActivity")
        val nextActivity: NextActivity? = null,
        /** The class (course) the entity belongs to. */
        @SerializedName("classInfo")
        val classInfo: ClassInfo = ClassInfo(),
        /** The live-course entity itself: its schedule, stream state, notes and resources. */
        @SerializedName("entity")
        val entity: ModuleEntity = ModuleEntity()
    )

    /**
     * Each field is nullable and defaults to null. id comes from "_id", and premium comes from the
     * JSON key "isPremium".
     */
    @Keep
    data class ClassInfo(
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("titles")
        val titles: String? = null,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("availTill")
        val availTill: String? = null,
        @SerializedName("isPremium")
        val premium: Boolean? = null
    )

    /**
     * id defaults to "" and isEmbedChat defaults to false when their keys are absent.
     * isHasChatReplay reads the key "hasChatReplay". Here servesOn is a single String and
     * resourceUrls is nested per language, while the video Entity holds flat lists for both.
     */
    @Keep
    data class ModuleEntity(
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("learningType")
        val learningType: LearningType = LearningType(),
        @SerializedName("createdOn")
        val createdOn: String? = null,
        @SerializedName("updatedOn")
        val updatedOn: String? = null,
        @SerializedName("availableFrom")
        val availableFrom: String? = null,
        @SerializedName("startTime")
        val startTime: String? = null,
        @SerializedName("endTime")
        val endTime: String? = null,
        @SerializedName("servesOn")
        val servesOn: String? = null,
        @SerializedName("languages")
        val languages: List<String>? = null,
        @SerializedName("availableForDownload")
        val availableForDownload: Boolean? = null,
        @SerializedName("hostingMedium")
        val hostingMedium: String? = null,
        @SerializedName("m3u8")
        val m3u8: String? = null,
        @SerializedName("videoId")
        val videoId: String? = null,
        @SerializedName("isEmbedChat")
        val isEmbedChat: Boolean = false,
        @SerializedName("hasChatReplay")
        val isHasChatReplay: Boolean? = null,
        @SerializedName("isLiveNow")
        val isLiveNow: Boolean? = null,
        @SerializedName("note")
        val note: String? = null,
        /** The entity's files, one list per language. */
        @SerializedName("resourceUrls")
        val resourceUrls: List<List<ResourceUrl>> = emptyList()
    )
}
