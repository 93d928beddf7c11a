/*
 * Binds one TargetResponseData to a row card with an optional logo, the title, and debounced yes
 * and no buttons that report to a TargetClickListener. The companion inflates the card layout.
 */
package enrollment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.CardTextBinding3
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetResponseData
import app.image.ImageUtils
import app.image.setThrottledClickListener as setOnClickWithDebounce

class TargetViewHolder(val binding: CardTextBinding3) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TargetResponseData, clickListener: TargetClickListener) {
        // Hidden first, and INVISIBLE keeps its space, so a recycled row with no logo does not
        // show the previous row's image.
        binding.targetsIv.visibility = View.INVISIBLE
        item.targetLogo?.let {
            binding.targetsIv.visibility = View.VISIBLE
            ImageUtils.loadImageInto(itemView.context, binding.targetsIv, ImageUtils.normalizeUrl(it))
        }
        // A null title clears the text, so a recycled row does not show an earlier
        // row's title.
        binding.textView2.text = item.title ?: ""
        binding.yesMb.setOnClickWithDebounce {
            // A null id or title is passed on as an empty string.
            clickListener.onTargetChoice(true, item.id ?: "", item.title ?: "")
        }
        binding.noMb.setOnClickWithDebounce {
            clickListener.onTargetChoice(false, item.id ?: "", item.title ?: "")
        }
    }

    companion object ViewHolderFactory {

        /**
         * The layout id doubles as the adapter's view type.
         */
        val layoutId: Int
            get() = LAYOUT_ID

        fun create(inflater: LayoutInflater, parent: ViewGroup): TargetViewHolder {
            // Not attached to the parent here, because RecyclerView attaches the row itself.
            val binding = DataBindingUtil.inflate<CardTextBinding3>(
                inflater,
                layoutId,
                parent,
                false
            )
            return TargetViewHolder(binding)
        }

        private val LAYOUT_ID = R.layout.item_enroll_targerts
    } // Companion Object
}
