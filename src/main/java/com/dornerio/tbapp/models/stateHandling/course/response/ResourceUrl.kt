package com.dornerio.tbapp.models.stateHandling.course.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A downloadable resource of a module in one language. */
@Keep
@Parcelize
data class ResourceUrl(
    @SerializedName("language")
    val language: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("url")
    val url: String?,
    /** The card background attribute the list gives this entry by its position; not sent by the server. */
    val style: Int? = null
) : Parcelable {
    /** The row's background attribute (same as style). */
    val background: Int? get() = style
}
