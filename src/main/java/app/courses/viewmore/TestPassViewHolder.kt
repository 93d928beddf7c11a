/*
 * Binds a purchasable test pass card: title, struck-through old price and new price, unlock
 * counts, an optional offer timer section and a coupon-applied label. bind sets the action button
 * text first, runs the bind helpers, sets the binding variables, wires a buy click only when no
 * listener is given, and sends three analytics events last. The buy click posts a
 * PurchaseTestPassEvent carrying the pass, with module and the current button text written onto
 * it. Offer views are found by id on itemView rather than through the binding.
 */
package app.courses.viewmore

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.PassBinding3
import app.goalstate.AppPreferences
import app.listeners.pass.PassItemListener
import app.pass.notice.PassNoticeHelper
import analytics.attributes.ItemListState
import analytics.attributes.PaymentTrackingData
import analytics.attributes.PaymentTrackingRecord
import com.dornerio.tbapp.R.id as ViewIds
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PassViewEvent
import com.dornerio.tbapp.analytics.analytics_events.ViewCartEvent
import com.dornerio.tbapp.analytics.analytics_events.ViewItemEvent2
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.payment.PurchaseTestPassEvent
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import java.util.Date

class TestPassViewHolder(private val context: Context, private val binding: PassBinding3)
    : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup) : TestPassViewHolder {
            val binding = DataBindingUtil.inflate<PassBinding3>(inflater, com.dornerio.tbapp.R.layout.test_pass_item, viewGroup, false)

            return TestPassViewHolder(
                    context,
                    binding
            )
        }
    }


    /**
     * Read at construction, before bind can overwrite it, so passes the user does not own get the
     * inflated text back.
     */
    private val defaultActionText: CharSequence = binding.includedLayout.actionButton.text

    /**
     * Writes the claimed text into the pass's own metadata instead of onto a view.
     */
    private fun updateClaimedText(pass: TBPass) {
        // An offer name exactly equal to "Special Offer" shows how many normal deals were used;
        // any other name uses the lightning deal.
        if (pass.testPassOffersMetadata.getOfferName().equals("Special Offer")) {
            pass.testPassOffersMetadata.setClaimedText(
                context.getString(R.string.x_claimed).replace(
                    "{passesClaimed}",
                    pass.offers.getNormalDeal().getNumUsed().toString()
                )
            )
        }
        else {
            // For example, a quantity of 50 with 38 used gives 12 passes remaining.
            val numberLeft = pass.offers.getLightningDeal().getQuantity() - pass.offers.getLightningDeal().getNumUsed()
            pass.testPassOffersMetadata.setClaimedText(
                context.getString(R.string.x_passes_remaining).replace(
                    "{passesRemainingCount}",
                    numberLeft.toString()
                )
            )
        }
    }

    private fun onBuyClicked(holder: TestPassViewHolder, testPass: TBPass, module: String, view: View) {
        // Read at click time, so it reflects whatever bind last set: add-more-days or the default
        // text.
        val clickText = holder.binding.includedLayout.actionButton.text.toString()

        testPass.module = module
        testPass.clickText = clickText

        EventBus.getDefault().post(PurchaseTestPassEvent(testPass, testPass.itemId, testPass.itemType))
    }

    private fun bindOfferTimer(binding: PassBinding3, pass: TBPass) {
        // A null or unavailable offer takes the else branch, which hides the whole timer section
        // and the claimed views that a recycled row may still show from an earlier offer.
        if (pass.testPassOffersMetadata != null && pass.testPassOffersMetadata.isOfferAvailable) {
            itemView.findViewById<View>(ViewIds.include_offer_timer_layout).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(ViewIds.offer_ll).visibility = View.VISIBLE
            itemView.findViewById<Space>(ViewIds.space).visibility = View.VISIBLE

            updateClaimedText(pass)
            itemView.findViewById<TextView>(ViewIds.offer_descriptions_tv).text = pass.testPassOffersMetadata.getOfferDescription()

            // Lightning deals also hide the claimed-users icon; other offer types leave its
            // visibility as it was.
            if (pass.testPassOffersMetadata.getOfferType().equals(pass.testPassOffersMetadata.OFFER_TYPE_LIGHTNINGDEAL)) {
                itemView.findViewById<ImageView>(ViewIds.offer_icon_iv).setImageResource(R.drawable.lightning)
                itemView.findViewById<ImageView>(ViewIds.claimed_users_iv).visibility = View.GONE
            } else {
                itemView.findViewById<ImageView>(ViewIds.offer_icon_iv).setImageResource(R.drawable.ic_offers)
            }
            // Counts down from the current time to the offer's end time in offer_endtime_tv.
            PassNoticeHelper.startCountdown(itemView.findViewById<TextView>(ViewIds.offer_endtime_tv), pass.testPassOffersMetadata.getOfferEndTime(), Date())
        } else {
            itemView.findViewById<View>(ViewIds.include_offer_timer_layout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(ViewIds.offer_ll).visibility = View.GONE
            itemView.findViewById<Space>(ViewIds.space).visibility = View.GONE
            itemView.findViewById<TextView>(ViewIds.claimed_count_tv).visibility = View.GONE
            itemView.findViewById<ImageView>(ViewIds.claimed_users_iv).visibility = View.GONE
        }
    }

    private fun bindPrices(binding: PassBinding3, pass: TBPass) {
        val oldPrice = binding.includedLayout.oldPriceText
        oldPrice.text = "\u20b9 ${pass.oldCost}"
        // A bitwise or adds strike-through while keeping the other paint flags.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)

        val newPrice = binding.includedLayout.priceText
        newPrice.text = "\u20b9 ${pass.cost}"
    }

    /**
     * The counts come from AppPreferences, not from the pass, so every pass card shows the same
     * numbers.
     */
    private fun bindUnlockText(binding: PassBinding3, pass: TBPass) {
        var unlockText = context.getString(R.string.test_pass_unlock_text)
        val testCount = AppPreferences.getMockTestCount().toString()
        val courseCount = AppPreferences.getSelfPacedCount().toString()
        unlockText = unlockText.replace("{testCount}", testCount)
        unlockText = unlockText.replace("{courseCount}", courseCount)
        binding.includedLayout.unlockText.text = unlockText
    }

    fun bindTitle(binding: PassBinding3, testPass: TBPass) {
        binding.includedLayout.title.text = testPass.title
    }

    /**
     * Wraps the single pass in a one-element list for ItemListState.
     */
    private fun trackItemsEvent(item: Any) {
        val attribute = ItemListState()
        val items: MutableList<Any> = ArrayList()
        items.add(item)
        attribute.items = ArrayList(items)
        attribute.title = Analytics.getFirebaseCurrentScreen()
        Analytics.trackEvent(PassViewEvent(attribute), context)
    }

    /**
     * amount receives oldCost and discount receives cost, with timestamp fixed at 1L;
     * trackPassAnalytics fills the same fields on PaymentTrackingData.
     */
    private fun trackPassViewEvent(testPass: TBPass) {
        val attribute = PaymentTrackingRecord()
        attribute.category = testPass._id
        attribute.brand = testPass.title
        attribute.label = "GlobalPass"
        attribute.screen = Analytics.getFirebaseCurrentScreen()
        attribute.timestamp = 1L
        attribute.amount = testPass.oldCost.toDouble()
        attribute.discount = testPass.cost.toDouble()
        attribute.currency = "INR"
        Analytics.trackEvent(ViewItemEvent2(attribute), context)
    }

    private fun trackPassAnalytics(testPass: TBPass) {
        val paymentTrackingData = PaymentTrackingData()
        paymentTrackingData.category = testPass._id
        paymentTrackingData.brand = testPass.title
        paymentTrackingData.label = "GlobalPass"
        paymentTrackingData.screen = Analytics.getFirebaseCurrentScreen()
        paymentTrackingData.timestamp = 1L
        paymentTrackingData.amount = testPass.oldCost.toDouble()
        paymentTrackingData.discount = testPass.cost.toDouble()
        paymentTrackingData.currency = "INR"
        Analytics.trackEvent(ViewCartEvent(paymentTrackingData), context)
    }

    fun bind(listener: PassItemListener?, testPass: TBPass, module: String) {
        // Owned passes show "add more days"; other passes get back the layout's original text.
        if (testPass.havePass) {
            binding.includedLayout.actionButton.text = context.getString(R.string.add_more_days)
        } else {
            binding.includedLayout.actionButton.text = defaultActionText
        }

        bindTitle(binding, testPass)
        bindPrices(binding, testPass)
        bindUnlockText(binding, testPass)
        bindOfferTimer(binding, testPass)
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift between
        // coupon and no-coupon cards.
        if (testPass.isCouponApplied) {
            itemView.findViewById<TextView>(ViewIds.coupon_applied_tv).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(ViewIds.coupon_applied_tv).visibility = View.INVISIBLE
        }

        binding.setPass(testPass)
        binding.setPassItemListener(listener)
        binding.executePendingBindings()

        // Only a null listener gets the EventBus buy handler; with a listener this method sets no
        // click listener on the button.
        if (listener == null) {
            binding.includedLayout.actionButton.setOnClickListener { onBuyClicked(this, testPass, module, it) }
        }

        // Runs on every bind, so a card scrolled back into view is tracked again.
        trackItemsEvent(testPass)
        trackPassViewEvent(testPass)
        trackPassAnalytics(testPass)
    }

}
