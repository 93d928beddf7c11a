/*
 * Fills one announcement card from an AnnouncementItem: the date goes into timeText, the message
 * is rendered as HTML through setHtmlText, and the read-more and dismiss texts report clicks to
 * the listener with that item. bind is the entry point and sets the content before the click
 * handlers.
 */
package app.gartanex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.setHtmlText
import app.databinding.FourTextBinding
import ew.BelvoDorItemClickListener
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.tb_super.R

class AnnouncementViewHolder(private val context: Context, private val binding: FourTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun bindContent(announcementItem: AnnouncementItem) {
        binding.timeText.text = announcementItem.date
        binding.announcementText.setHtmlText(context, announcementItem.msg)
    }

    private fun bindClicks(
        model: AnnouncementItem,
        itemClickListener: BelvoDorItemClickListener
    ) {
        binding.apply {
            // setOnClickListener replaces any earlier handler, so a recycled card reports the item
            // from its latest bind.
            readMoreText.setOnClickListener {
                itemClickListener.onAnnouncementClicked(model)
            }
            dismissText.setOnClickListener {
                itemClickListener.onDismissClicked(model)

            }
        }
    }

    private fun bindItem(
        item: AnnouncementItem,
        position: Int,
        clickListener: BelvoDorItemClickListener
    ) {
        bindContent(item)
        bindClicks(item, clickListener)
    }

    fun bind(
        item: AnnouncementItem,
        position: Int,
        clickListener: BelvoDorItemClickListener
    ) = bindItem(item, position, clickListener)


    companion object Factory {
        val layoutRes = R.layout.super_announcements_card_item

        @JvmStatic
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
        ): AnnouncementViewHolder {
            // attachToParent is false because RecyclerView adds the returned view itself.
            val binding: FourTextBinding = DataBindingUtil.inflate(
                inflater, layoutRes, viewGroup, false
            )
            return AnnouncementViewHolder(context, binding)
        }
    }
}
