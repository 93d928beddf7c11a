package com.dornerio.tbapp.models.tb_super.beldaRix

import androidx.annotation.Keep
import bg.c_2

/**
 * Each faculty entry requires id, name and image as non-null strings.
 */
@Keep
data class PromoEntityFacultyModel(
    @c_2(value = "_id")
    val id: String,
    val name: String,
    val image: String,
)
