package com.dornerio.tbapp.models.norraRio

import androidx.annotation.Keep

import bg.c_2

/**
 * count is a var and may be changed after parsing.
 */
@Keep
data class Subject(
    @c_2("count")
    var count: Int?,
    @c_2("id")
    val id: String?,
    @c_2("title")
    val title: String?
)
