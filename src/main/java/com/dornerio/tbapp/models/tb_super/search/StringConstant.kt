package com.dornerio.tbapp.models.tb_super.search

/** Which message of the empty goal search a text shows. */
enum class StringConstant {
    TITLE,
    SUBTITLE
}
