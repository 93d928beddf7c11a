package com.dornerio.tbapp.models.tb_super.postPurchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An announcement of a goal: its number in the list, its message and its date as shown. Parcelable
 * because the announcement sheet receives it in its arguments Bundle.
 */
@Parcelize
data class AnnouncementItem(
    val id: String,
    val index: Int,
    val msg: String,
    val date: String
) : Parcelable
