/*
 * Shows one buy-course card in a RecyclerView list. bind fills the discount tag, the offer header,
 * the prices and the purchase click from a BuyCourseItem. Each step writes only its own views
 * through the data binding, so their order does not change the result. Tapping the buy button
 * posts a BuyCourseEvent on the default EventBus.
 */
package app.course.viewholders

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.BuyCourseBaseBinding
import com.dornerio.tbapp.models.velviRa.BuyCourseEvent
import com.dornerio.tbapp.models.velviRa.BuyCourseItem
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus

class BuyCourseViewHolder(private val binding: BuyCourseBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(buyCourseItem: BuyCourseItem) {
        bindDiscount(buyCourseItem)
        bindOfferState(buyCourseItem)
        bindPrice(buyCourseItem)
        bindExtras(buyCourseItem)
        bindPurchaseClick(buyCourseItem)
    }

    private fun bindExtras(item: BuyCourseItem) {
    }

    private fun bindPrice(item: BuyCourseItem) {
        // The current cost goes into daysLeftText and the old cost into emiStatusText; the old
        // cost is set and struck through only when it is higher than the current cost.
        binding.daysLeftText.text = "\u20b9" + item.cost
        if(item.oldCost > item.cost) {
            binding.emiStatusText.text = "\u20b9 " + item.oldCost
            binding.emiStatusText.paintFlags = binding.emiStatusText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun bindPurchaseClick(item: BuyCourseItem) {
        binding.buyButton.setOnClickListener { onInfoClicked(it) }
    }

    private fun onInfoClicked(view : View) {
        // The event is built with no arguments taken from the item.
        EventBus.getDefault().post(BuyCourseEvent())
    }

    private fun bindOfferState(item : BuyCourseItem) {
        if (item.isOffer) {
            binding.hatInfoBinding.iconImage.visibility = View.VISIBLE
            binding.hatInfoBinding.titleText.visibility = View.VISIBLE
        } else {
            binding.hatInfoBinding.iconImage.visibility = View.GONE
            binding.hatInfoBinding.titleText.visibility = View.GONE
        }
    }

    private fun bindDiscount(item: BuyCourseItem) {
        // Percent saved, truncated toward zero: oldCost 1000 and cost 750 give 250 / 1000 * 100 =
        // 25, shown as "25% OFF". oldCost 1000 and cost 999 give 0.1, which truncates to 0 and
        // hides the tag.
        val discount = ((item.oldCost - item.cost).toDouble() / item.oldCost * 100).toInt()
        if(discount > 0) {
            binding.hatInfoBinding.subtitleText.visibility = View.VISIBLE
            binding.hatInfoBinding.subtitleText.text = "$discount% OFF"
        } else {
            binding.hatInfoBinding.subtitleText.visibility = View.GONE
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) : BuyCourseViewHolder{
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = DataBindingUtil.inflate<BuyCourseBaseBinding>(inflater, R.layout.course_selling_buy_course_item, viewGroup, false)
            return BuyCourseViewHolder(binding)
        }
    }
}
