package com.dornerio.tbapp.models.tb_super.search

/** The empty-result row of a goal search: its two messages and the query searched for. */
data class ElviLiaErrorModel(
    val title: StringConstant,
    val subTitle: StringConstant,
    val query: String
)
