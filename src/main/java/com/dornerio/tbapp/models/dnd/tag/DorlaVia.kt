package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A tag that can be put on a doubt (subject, topic or other). tagType names the section it was
 * offered in ("RELATED", "SUGGESTION", "OTHER", "SEARCH"); a chapter keeps the parent it was found
 * under and the subject tag it was selected with.
 */
@Keep
data class DorlaVia(
    @SerializedName("id")
    var id: String?,
    @SerializedName("type")
    var type: String?,
    @SerializedName("title")
    var title: String? = null,
    var selected: Int = 0,
    var tagType: String? = null,
    var parentTag: TagsItem? = null,
    var ancestorTag: DorlaVia? = null,
    @SerializedName("name")
    var name: String? = title,
    @SerializedName("count")
    var count: Int = 0
)
