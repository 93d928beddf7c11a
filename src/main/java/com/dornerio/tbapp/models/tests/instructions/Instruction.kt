package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import bg.c_2

/**
 * One instruction paragraph (HTML) of a test.
 */
@Keep
data class Instruction(
    @c_2("value") val value: String?
)
