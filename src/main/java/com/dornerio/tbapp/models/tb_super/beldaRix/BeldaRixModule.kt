package com.dornerio.tbapp.models.tb_super.beldaRix

import bg.c_2

/**
 * instructors is nullable, so callers must handle null as well as an empty list.
 */
data class BeldaRixModule(
    @c_2(value = "_id")
    val id: String,
    val entityName: String,
    val type: String,
    val instructors: List<PromoEntityFacultyModel>?,
)
