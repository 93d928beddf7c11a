/*
 * Gson-serializable click record whose nullable fields default to empty strings or zero, so any of
 * them can be left out when constructing. The last four fields have no @SerializedName, so under
 * Gson's default naming they serialize with their Kotlin names as JSON keys.
 */
package app.analytics.events

import com.google.gson.annotations.SerializedName

data class SearchClickBody(

    @SerializedName("cta")
    val cta: String? = "",

    @SerializedName("itr")
    val itr: Int? = 0,

    @SerializedName("cmp")
    val cmp: String? = "",

    @SerializedName("dtyp")
    val dtyp: String? = "",

    @SerializedName("rtm")
    val rtm: Long? = 0,

    @SerializedName("idx")
    val idx: Int? = 0,

    @SerializedName("url")
    val url: String? = "",

    @SerializedName("did")
    val did: String? = "",

    @SerializedName("srid")
    val srid: String? = "",

    val eType: String? = "",
    val eId: String? = "",
    val sid: String? = "",
    val cver: String? = "",
)
