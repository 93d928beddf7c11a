package com.dornerio.tbapp.models.common.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of a save (or unsave) request for an entity in the student's library: the entity (lid), its
 * parent (pid) and the parent's type. isSaveRequest picks save or remove on the device and is not sent.
 */
@Keep
class SaveEntityRequest {
    @SerializedName("lid")
    var lid: String? = null
    @SerializedName("pid")
    var pid: String? = null
    @SerializedName("pType")
    var pType: String? = null
    @Transient
    var isSaveRequest: Boolean = true
}
