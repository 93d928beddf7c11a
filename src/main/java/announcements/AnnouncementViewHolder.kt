/*
 * Builds and fills one announcement row from a data-bound layout. The adapter calls create once to
 * inflate a row. It then calls bind each time the row is used, which writes the item's date and
 * HTML message into the views and points the row's tap at the current item.
 */
package announcements

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.tb_super.R
import app.core.setHtmlText
import app.databinding.TimeAnnouncementBinding
import listeners.BelvoDorItemClickListener

class AnnouncementViewHolder(
    private val context: Context,
    private val binding: TimeAnnouncementBinding,
    
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        @LayoutRes
        private val layoutRes = R.layout.super_announcements_item

        /**
         * Inflates without attaching to the parent, because the RecyclerView adds the row itself.
         */
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup) =
            AnnouncementViewHolder(
                context,
                DataBindingUtil.inflate(inflater, getLayoutRes(), viewGroup, false)
            )

        fun getLayoutRes() = layoutRes
    }

    private fun bindAnnouncement(item: AnnouncementItem) {
        binding.readMoreTv.text = item.date
        binding.announcementTv.setHtmlText(context, item.msg)
    }

    private fun setClickListener(
        item: AnnouncementItem,
        clickListener: BelvoDorItemClickListener
    ) {
        // The listener is replaced on every bind, so a recycled row reports the item it now shows
        // rather than an earlier one.
        binding.root.setOnClickListener {
            clickListener.onAnnouncementClicked(item)
        }
    }

    private fun bindItem(item: AnnouncementItem) {
        bindAnnouncement(item)
    }

    fun bind(item: AnnouncementItem, clickListener: BelvoDorItemClickListener) {
        bindItem(item)
        setClickListener(item, clickListener)
    }


}
