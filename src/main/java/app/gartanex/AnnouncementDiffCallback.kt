/*
 * Tells ListAdapter when two entries match: same item means equal objects, same contents means
 * equal ids, and any pair with a non-AnnouncementItem counts as different.
 */
package app.gartanex

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem

class AnnouncementDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return when {
            old is AnnouncementItem && new is AnnouncementItem -> old == new
            else -> false
        }
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return when {
            old is AnnouncementItem && new is AnnouncementItem -> old.id == new.id
            else -> false
        }
    }

}
