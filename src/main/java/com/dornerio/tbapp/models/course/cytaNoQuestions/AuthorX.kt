package com.dornerio.tbapp.models.course.cytaNoQuestions

import bg.c_2

/**
 * The id and on fields take their JSON keys from the c_2 annotations.
 */
data class AuthorX(
    @c_2("id")
    var id: Int,
    @c_2("on")
    var on: String
)
