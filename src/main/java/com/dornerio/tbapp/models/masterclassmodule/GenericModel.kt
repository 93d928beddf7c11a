package com.dornerio.tbapp.models.masterclassmodule

/** A list shown as one row (e.g. a horizontal strip); type says which row it is. */
data class GenericModel<T>(
    val type: String,
    val mutableList: MutableList<T>?
)
