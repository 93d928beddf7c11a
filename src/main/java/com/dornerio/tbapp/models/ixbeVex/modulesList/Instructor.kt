package com.dornerio.tbapp.models.ixbeVex.modulesList

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Who teaches a module of a class, as the module list shows them. */
@Keep
data class Instructor(
    @SerializedName("name")
    val name: String?,
    @SerializedName("photo")
    val photo: String?
)
