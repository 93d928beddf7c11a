/*
 * Gson-mapped entry pairing a dtyp string with an optional list of dids.
 */
package app.analytics.events

import com.google.gson.annotations.SerializedName

data class RsltItem(
    @SerializedName("dtyp")
    val dtyp: String,

    @SerializedName("dids")
    val dids: List<String>?
)
