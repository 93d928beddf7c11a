package listeners

import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem

/** Taps on and impressions of the announcement cards of a goal's dashboard. */
interface BelvoDorItemClickListener {

    fun onAnnouncementClicked(announcementItem: AnnouncementItem)

    fun onAnnouncementShown(announcementItem: AnnouncementItem)
}
