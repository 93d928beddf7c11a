package com.dornerio.tbapp.models.tests.pdfLanguages

/** A language a paper's PDF is offered in; index is its URL's position (-1: none). */
data class LanguageView(
    val index: Int,
    val language: String,
    var isSelected: Boolean,
    val icon: String?
)
