/*
 * Gson-mapped search record holding numeric and string fields, a SearchLocation and a list of
 * RsltItem entries. Every field is nullable but has no default, so each must be passed at
 * construction, even if only as null. Only loc is a var and can be replaced afterwards; the rest
 * are fixed once built.
 */
package app.analytics.events

import com.google.gson.annotations.SerializedName

data class SearchResultBody(

    @SerializedName("loc")
    var loc: SearchLocation?,

    @SerializedName("sver")
    val sver: String?,

    @SerializedName("cmp")
    val cmp: String?,

    @SerializedName("rtm")
    val rtm: Long?,

    @SerializedName("skip")
    val skip: Int?,

    @SerializedName("url")
    val url: String?,

    @SerializedName("cver")
    val cver: String?,

    @SerializedName("sid")
    val sid: String?,

    @SerializedName("p")
    val p: String?,

    @SerializedName("q")
    val q: String?,

    @SerializedName("act")
    val act: String?,

    @SerializedName("limit")
    val limit: Int?,

    @SerializedName("id")
    val id: String?,

    @SerializedName("lang")
    val lang: String?,

    @SerializedName("rslt")
    val rslt: List<RsltItem>?,

    @SerializedName("rfr")
    val rfr: String?
)
