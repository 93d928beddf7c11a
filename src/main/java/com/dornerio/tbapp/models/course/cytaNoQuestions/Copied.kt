package com.dornerio.tbapp.models.course.cytaNoQuestions

import bg.c_2

/**
 * The on field's JSON key is bound through the c_2 annotation.
 */
data class Copied(
    @c_2("on")
    var on: String
)
