package ew

import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem

/** Taps on the announcement cards of a purchased goal's dashboard: opening one, or dismissing it. */
interface BelvoDorItemClickListener {
    fun onAnnouncementClicked(announcementItem: AnnouncementItem)

    fun onDismissClicked(announcementItem: AnnouncementItem)
}
