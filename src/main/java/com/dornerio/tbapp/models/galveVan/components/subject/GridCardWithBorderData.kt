package com.dornerio.tbapp.models.galveVan.components.subject

/** A subject tile of the subjects grid; an empty card fills the last row. */
data class GridCardWithBorderData(
    val subjectId: String = "",
    val title: String = "",
    val bgColor: String = "",
    val logoUrl: String = "",
    val numberOfColumns: Int = 0,
    val isEmptyCard: Boolean = false
) {
    val id: String get() = subjectId
    val icon: String get() = logoUrl
    val blankItem: Boolean get() = isEmptyCard
    val batchSize: Int get() = numberOfColumns
    var parentType: String = ""
    var examName: String = ""
}
