package com.dornerio.tbapp.models.stateHandling.course.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A link a module points to outside the app, with the text shown for it. */
@Keep
@Parcelize
data class ExternalResource(
    @SerializedName("link")
    val link: String?,
    @SerializedName("linkText")
    val linkText: String?,
    /** The card background attribute the list gives this entry by its position; not sent by the server. */
    val style: Int? = null
) : Parcelable {
    /** The row's background attribute (same as style). */
    val background: Int? get() = style
}
