package com.dornerio.tbapp.models.livePanel.model

/** A horizontal row of items (e.g. categories or filters). */
data class HorizontalRv(
    val itemList: List<Any>
)
