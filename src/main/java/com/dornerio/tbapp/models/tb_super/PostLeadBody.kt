package com.dornerio.tbapp.models.tb_super

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of a lead event (an FAQ click, a "join goal" tap...): the action, the product and its
 * parent, their types and the student's mobile number when known.
 */
@Keep
class PostLeadBody {
    @SerializedName("action")
    var action: String? = null
    @SerializedName("prodId")
    var prodId: String? = null
    @SerializedName("prodType")
    var prodType: String? = null
    @SerializedName("parentId")
    var parentId: String? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("mobile")
    var mobile: String? = null
    @SerializedName("on")
    var on: String? = null
}
