package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.modulesList.Entity
import com.google.gson.annotations.SerializedName

/**
 * A course's demo curriculum: its section modules in order, the entities they open keyed by the
 * module id, and the server time of the reply.
 */
@Keep
data class BrireRixResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("curTime")
    var curTime: String? = null,
    @SerializedName("data")
    var data: Data = Data()
) {
    @Keep
    data class Data(
        @SerializedName("sectionModule")
        var sectionModule: List<SectionModule> = emptyList(),
        @SerializedName("entities")
        var entities: Map<String, Entity> = emptyMap(),
        /** The demo modules the student registered for (mid is the module's entity id). */
        @SerializedName("registeredModuleList")
        var registeredModuleList: List<RegisterModuleBody>? = null,
        /** Each lesson's progress, keyed by its section module id. */
        @SerializedName("lessonSummaries")
        var lessonSummaries: Map<String, LessonSummary>? = null,
        /** The course the demo belongs to, with its title. */
        @SerializedName("classInfo")
        var classInfo: com.dornerio.tbapp.models.course.ClassInfo? = null
    )
}
