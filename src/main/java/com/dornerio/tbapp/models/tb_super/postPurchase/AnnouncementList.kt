package com.dornerio.tbapp.models.tb_super.postPurchase

/** The announcements of a goal, shown as one carousel. */
data class AnnouncementList(
    val list: List<AnnouncementItem>
)
