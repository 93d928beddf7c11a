/*
 * Binds one RecyclerView card that offers a test pass, built from a TestPassStartsFrom item. The
 * card shows the price, unlock text, referral strip, offer block, title and Know More link, then
 * hands the pass and click listener to the AllaRexDetailBinding. create inflates the layout and
 * bind is the entry point. bind runs again each time a holder is reused, so most views are set to
 * a visible and a hidden state in its two branches. When no PassSelectListener is given, a CTA
 * click posts a ShowTestPassesStartEvent on the default EventBus. Each bind also sends three
 * analytics events.
 */
package app.testpass

import analytics.attributes.ItemListState
import analytics.attributes.PaymentTrackingData
import analytics.attributes.PaymentTrackingRecord
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.core.setHtmlText
import app.goalstate.AppPreferences
import app.listeners.pass.PassSelectListener
import app.payment.binding.AllaRexDetailBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PassViewEvent
import com.dornerio.tbapp.analytics.analytics_events.ViewCartEvent
import com.dornerio.tbapp.analytics.analytics_events.ViewItemEvent2
import com.dornerio.tbapp.models.bundles.PassesActivityBundle
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import kotlin.Pair as NavigationRequest
import app.image.OfferEndTimeBinder
import app.image.ThemeUtils
import java.util.Date

/**
 * fragmentManager is a plain constructor parameter and is not kept as a property. hideKnowMore can
 * only hide the link: bind never makes it visible again.
 */
class TestPassStartsFromViewHolder(
    private val context: Context,
    private val binding: AllaRexDetailBinding,
    fragmentManager: FragmentManager,
    private val hideKnowMore: Boolean = false
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

    /**
     * This is read at construction, before any bind changes the button text, so bind can restore
     * the layout's own label on a reused holder.
     */
    private val defaultCtaText: CharSequence = binding.testPassStartsFromCard.ctaButton.text

    companion object {
        /**
         * attachToRoot is false because the RecyclerView attaches the item view itself. Holders
         * built here always keep hideKnowMore false.
         */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): TestPassStartsFromViewHolder {
            val binding: AllaRexDetailBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item,
                viewGroup,
                false
            )
            return TestPassStartsFromViewHolder(context, binding, fragmentManager)
        }
    }

    /**
     * Wraps the single pass in a one-item list titled with the current screen name, so the view
     * event is sent in the shape of an item list.
     */
    private fun trackPassShown(pass: Any) {
        val itemListState = ItemListState()
        val pypItemList = ArrayList<Any>()
        pypItemList.add(pass)
        itemListState.items = pypItemList
        itemListState.title = Analytics.getCurrentScreenName()
        Analytics.trackEvent(PassViewEvent(itemListState), context)
    }

    /**
     * The cast assumes the card sits in a ConstraintLayout. Any other parent type throws
     * ClassCastException.
     */
    private fun resetCardTopMargin(binding: AllaRexDetailBinding) {
        val constraintLayout: ConstraintLayout = this.binding.testPassStartsFromCard.cardStartsFrom
        val lp: ViewGroup.MarginLayoutParams = constraintLayout.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = 0
        constraintLayout.layoutParams = lp
    }

    // Special offers show how many passes were claimed, other deals how many are left
    private fun updateOfferClaimedText(pass: TBPass) {
        // The match is exact and case-sensitive. Example: a lightning deal with quantity 50 and
        // numUsed 12 fills {passesRemainingCount} with 38. A "Special Offer" instead shows
        // normalDeal.numUsed as the claimed count.
        if (pass.testPassOffersMetadata.offerName.equals("Special Offer")) {
            pass.testPassOffersMetadata.claimedText = context.getString(R.string.x_claimed).replace(
                "{passesClaimed}",
                pass.offers.normalDeal.numUsed.toString()
            )
        } else {
            pass.testPassOffersMetadata.claimedText = context.getString(R.string.x_passes_remaining).replace(
                "{passesRemainingCount}",
                (pass.offers.lightningDeal.quantity - pass.offers.lightningDeal.numUsed).toString()
            )
        }
    }

    private fun onPypSelected() {}
    /**
     * Sends the module, CTA text and offer flag with the fixed "testPass" type and the pass's item
     * type and id. Only subscribers registered on the default bus receive it.
     */
    private fun postStartEvent(module: String, clickText: String, offerAvailable: Boolean, plan: TestPassStartsFrom, view: View?) {
        EventBus.getDefault().post(
            ShowTestPassesStartEvent(
                module,
                clickText,
                offerAvailable,
                "testPass",
                plan.tbPass.itemType,
                plan.tbPass.itemId
            )
        )
    }

    private fun setupKnowMore() {
        binding.testPassStartsFromCard.knowMoreCta.setHtmlText("<u>Know More</u>")
        binding.testPassStartsFromCard.knowMoreCta.setOnClickListener { openPassesActivity(this, it) }
    }

    /**
     * run makes the Context the receiver, so the pair passed to the payment module is (Context,
     * PassesActivityBundle with an empty string).
     */
    private fun openPassesActivity(holder: TestPassStartsFromViewHolder, view: View) {
        holder.context.run {
            val passesActivityBundle = PassesActivityBundle("")
            val request = NavigationRequest(this, passesActivityBundle)
            PaymentModule.initPaymentChannel(request)
        }
    }

    private fun bindOffer(binding: AllaRexDetailBinding, pass: TBPass) {
        binding.testPassStartsFromCard.offerLayout.offerBadge.visibility = View.GONE
        // The safe call makes a null metadata object count as "no offer", which sends it to the
        // else branch.
        if (pass.testPassOffersMetadata?.isOfferAvailable == true) {
            binding.testPassStartsFromCard.offerLayout.root.visibility = View.VISIBLE
            binding.testPassStartsFromCard.offerLayout.offerContainer.visibility = View.VISIBLE
            binding.testPassStartsFromCard.offerDivider.visibility = View.VISIBLE
            // Example: a special offer with numUsed 0 produces exactly the zero-count text, so the
            // claimed line is hidden.
            updateOfferClaimedText(pass)
            // Only the claimed text for a zero count hides the line, compared in the device's
            // language.
            if (pass.testPassOffersMetadata.claimedText.equals(context.getString(R.string.x_claimed).replace("{passesClaimed}", "0"))) {
                binding.testPassStartsFromCard.offerLayout.claimedTv.visibility = View.GONE
            } else {
                binding.testPassStartsFromCard.offerLayout.claimedTv.visibility = View.VISIBLE
                ThemeUtils.getAttributeColor(context, R.attr.color_textSecondary)
            }
            binding.testPassStartsFromCard.offerLayout.offerDescriptionTv.text = pass.testPassOffersMetadata.offerDescription
            // A lightning deal hides the claimed line whatever its count.
            if (pass.testPassOffersMetadata.offerType.equals(pass.testPassOffersMetadata.OFFER_TYPE_LIGHTNINGDEAL)) {
                binding.testPassStartsFromCard.offerLayout.offerIcon.setImageResource(R.drawable.lightning)
                binding.testPassStartsFromCard.offerLayout.claimedTv.visibility = View.GONE
            } else {
                binding.testPassStartsFromCard.offerLayout.offerIcon.setImageResource(R.drawable.ic_offers)
            }
            // A new binder is made on every bind and counts down from the current time to
            // offerEndTime.
            val offerEndTimeBinder = OfferEndTimeBinder()
            offerEndTimeBinder.startCountdown(
                binding.testPassStartsFromCard.offerLayout.offerEndtimeTv,
                pass.testPassOffersMetadata.offerEndTime,
                Date()
            )
        } else {
            // Without an offer the card's top margin drops to 0 and the whole offer block and its
            // divider are hidden.
            resetCardTopMargin(binding)
            binding.testPassStartsFromCard.offerLayout.root.visibility = View.GONE
            binding.testPassStartsFromCard.offerLayout.offerContainer.visibility = View.GONE
            binding.testPassStartsFromCard.offerDivider.visibility = View.GONE
        }
        binding.testPassStartsFromCard.offerLayout.claimedTv.visibility = View.GONE
    }

    private fun setupTitle() {
        binding.testPassStartsFromCard.testPassCardTitleTv.setHtmlText("<b>One Pass</b> to ace<br><b>All Exams</b></br>")
    }

    private fun bindPrice(binding: AllaRexDetailBinding, pass: TBPass) {
        // Example: newPricePerMonth 99 gives "₹99/" followed by the localized per-month string.
        val pricePerMonth = "₹" + pass.newPricePerMonth + "/" + context.getString(R.string.course_pass_per_month)
        binding.testPassStartsFromCard.pricePerMonthTv.text = pricePerMonth
    }

    private fun bindReferral(binding: AllaRexDetailBinding, item: ReferInformationItem?) {
        // Interpolating a null item or field inserts the text "null". bind only calls this when
        // referralStripItem is non-null.
        val referralString = context.resources.getString(R.string.hurray_referral_message)
            .replace("{name}", "${item?.name}")
            .replace("{discount}", "${item?.discount}")
        binding.testPassStartsFromCard.referralTv.text = referralString
    }

    private fun bindUnlockText(binding: AllaRexDetailBinding, pass: TBPass) {
        // The counts come from AppPreferences, not from the pass, so every card shows the same
        // numbers.
        val testCount = AppPreferences.getMockTestCount().toString()
        val pypCount = AppPreferences.getSelfPacedCount().toString()
        val unlockTextTemplate = context.getString(R.string.test_pass_unlock_text)
        val jhText = unlockTextTemplate.replace("{testCount}", testCount)
        val simScan = jhText.replace("{courseCount}", pypCount)
        binding.testPassStartsFromCard.unlockTextTv.text = simScan
    }

    private fun trackPassPurchase(pass: TBPass) {
        val trackingObj = PaymentTrackingData()
        // This record maps the pass id to category and the title to brand. amount takes oldCost
        // and discount takes cost, both converted to Double.
        trackingObj.category = pass._id
        trackingObj.brand = pass.title
        trackingObj.label = "GlobalPass"
        trackingObj.screen = Analytics.getCurrentScreenName()
        // The timestamp is a fixed 1L: the event sends it as the item quantity.
        trackingObj.timestamp = 1L
        trackingObj.amount = pass.oldCost.toDouble()
        trackingObj.discount = pass.cost.toDouble()
        trackingObj.currency = "INR"
        Analytics.trackEvent(ViewCartEvent(trackingObj), context)
    }

    private fun trackPassClick(pass: TBPass) {
        // This builds the same fields as trackPassPurchase, but in a PaymentTrackingRecord sent as
        // a ViewItemEvent2.
        val trackingObj = PaymentTrackingRecord()
        trackingObj.category = pass._id
        trackingObj.brand = pass.title
        trackingObj.label = "GlobalPass"
        trackingObj.screen = Analytics.getCurrentScreenName()
        trackingObj.timestamp = 1L
        trackingObj.amount = pass.oldCost.toDouble()
        trackingObj.discount = pass.cost.toDouble()
        trackingObj.currency = "INR"
        Analytics.trackEvent(ViewItemEvent2(trackingObj), context)
    }

    /**
     * Steps run in this order: CTA text, visibility flags, sub-binders, data-binding variables,
     * click handling, then analytics. clickText must be read after the CTA text is set.
     */
    fun bind(clickListener: PassSelectListener?, testPassStartsFrom: TestPassStartsFrom, module: String) {
        var clickText: String
        var offerAvailable: Boolean
        val startPlan1 = testPassStartsFrom
        val pass = testPassStartsFrom.tbPass
        // The button text is changed when the user already has a pass, and restored to the
        // layout's original text otherwise.
        if (testPassStartsFrom.haveTestPass) {
            binding.testPassStartsFromCard.ctaButton.text = context.getString(R.string.add_more_days)
        } else {
            binding.testPassStartsFromCard.ctaButton.text = defaultCtaText
        }
        if (hideKnowMore) {
            binding.testPassStartsFromCard.knowMoreCta.visibility = View.INVISIBLE
        }
        // Holds either the "add more days" string or the restored default label. That value is
        // what the event and the pass carry.
        clickText = binding.testPassStartsFromCard.ctaButton.text.toString()
        offerAvailable = pass.testPassOffersMetadata?.isOfferAvailable == true
        // These lines change the passed-in pass object itself, so module and clickText travel with
        // it into the data binding and the listener.
        pass.module = module
        pass.clickText = clickText
        if (testPassStartsFrom.tbPass.isCouponApplied) {
            binding.testPassStartsFromCard.couponTv.visibility = View.VISIBLE
        } else {
            binding.testPassStartsFromCard.couponTv.visibility = View.GONE
        }
        // With no referral item the strip is hidden.
        if (testPassStartsFrom.referralStripItem != null) {
            binding.testPassStartsFromCard.referralStrip.visibility = View.VISIBLE
            bindReferral(binding, testPassStartsFrom.referralStripItem)
        } else {
            binding.testPassStartsFromCard.referralStrip.visibility = View.GONE
        }
        bindPrice(binding, pass)
        bindUnlockText(binding, pass)
        bindOffer(binding, pass)
        setupKnowMore()
        setupTitle()
        // This local shadows the bind-time parameter style used by the helpers and refers to the
        // holder's own binding.
        val binding = this.binding
        binding.setPass(pass)
        binding.setListener(clickListener)
        // Applies the pending binding expressions right away, so a recycled holder does not draw a
        // frame with the previous pass's values.
        binding.executePendingBindings()
        if (clickListener == null) {
            // The CTA lambda uses these snapshots of this bind's values.
            val finalClickText = clickText
            val finalOfferAvailable = offerAvailable
            val finalModule = module
            binding.testPassStartsFromCard.ctaButton.setOnClickListener {
                postStartEvent(finalModule, finalClickText, finalOfferAvailable, startPlan1, it)
            }
        }
        // All three events fire on every bind, including rebinds when the list scrolls.
        trackPassShown(pass)
        trackPassClick(pass)
        trackPassPurchase(pass)
        if (testPassStartsFrom.tbPass.itemType == "pyp") {
            onPypSelected()
        }
    }
}
