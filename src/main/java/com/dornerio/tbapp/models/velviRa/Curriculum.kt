package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The curriculum PDF of a course. downloadFileName is set on the device: the curriculum name (or
 * "Course Curriclum") followed by the course title.
 */
@Keep
@Parcelize
data class Curriculum(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("title")
    val title: String? = null,
    var downloadFileName: String? = null,
    @SerializedName("_id")
    val id: String? = null,
    /** Which file of the course page this is, set on the device. */
    var type: Type? = null
) : Parcelable {

    enum class Type {
        SELECTION_PROOF
    }
}
