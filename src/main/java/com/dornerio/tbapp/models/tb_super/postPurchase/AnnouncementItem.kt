package com.dornerio.tbapp.models.tb_super.postPurchase

/** An announcement of a goal: its number in the list, its message and its date as shown. */
data class AnnouncementItem(
    val id: String,
    val index: Int,
    val msg: String,
    val date: String
)
