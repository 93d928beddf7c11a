package com.dornerio.tbapp.models.tb_super.courses

/** A language the courses of a goal are offered in. */
data class DalteViaLanguage(
    var isSelected: Boolean = false,
    @get:JvmName("languageName")
    val language: String = "",
    val id: String = ""
) {
    fun getLanguage(): String = language
}
