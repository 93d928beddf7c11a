package com.dornerio.tbapp.models.savedItems

/** A saved item to delete: its id, the subjects it is saved under and its type. */
data class DeleteItemData(
    val id: String,
    val subjectIdsList: ArrayList<String>,
    val type: String
)
