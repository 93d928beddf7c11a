/*
 * Renders one pass plan card in a RecyclerView list and sends its taps to the bottom-sheet view
 * model. bind fills in the selection styling, prices, coupon messaging and offer footer in a fixed
 * order, and later blocks override earlier ones: coupon styling replaces selection styling, and
 * offer visibility replaces coupon visibility. Each holder has one countdown timer that drives the
 * offer text; it is cancelled on rebind or when the item has no offer. A companion flag shared by
 * all holders lets the coupon animation play once, until create or setAnimationEnabled(true) turns
 * it back on. Card taps log analytics and refresh the coupon, while a tap on the lucky-deal text
 * posts the pass purchase.
 */
package app.testpass

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.ProductClickedEventAttributes
import app.core.setHtmlText
import app.image.ThemeUtils
import app.image.UiUtils
import app.payment.binding.PlanCardBaseBinding
import app.pass.sheet.TbPassBottomSheetViewModel
import app.toast.loadImage
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ProductClickedEvent
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.resource_module.R
import java.util.Date
import java.util.concurrent.TimeUnit

class PassItemViewHolder(
    val binding: PlanCardBaseBinding,
    private val viewModel: TbPassBottomSheetViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The single live countdown for this holder. startOfferTimer and the no-offer branch of bind
     * cancel it before replacing or dropping it, so a recycled holder does not keep two timers
     * writing text.
     */
    private var timer: CountDownTimer? = null

    fun bind(item: TBPass) {

        // isRecommended is nullable, so null hides the title just as false does; INVISIBLE keeps
        // the title's layout space while hiding it.
        if (item.isRecommended == true) {
            binding.mTitleTv.visibility = View.VISIBLE
        } else {
            binding.mTitleTv.visibility = View.INVISIBLE
        }

        if (item.isSelected) {

            binding.mRadioButton.isChecked = true

            // set to acourse selector color
            binding.mCardView.strokeColor = ThemeUtils.resolveColorAttribute(
                itemView.context,
                R.attr.tbpass_selector_color
            )
            // A selected card gets a 1dp stroke and 5dp elevation; the unselected branch below
            // uses 0.5dp and no elevation.
            binding.mCardView.strokeWidth = UiUtils.dpToPxByXdpi(itemView.context, 1f)
            binding.mCardView.elevation = UiUtils.dpToPx(5).toFloat()
            binding.mRadioButton.buttonTintList =
                ColorStateList.valueOf(
                    ThemeUtils.resolveColorAttribute(
                        itemView.context,
                        R.attr.tbpass_selector_color
                    )
                )
        } else {
            // set to grey/black variant
            binding.mCardView.strokeColor = ThemeUtils.resolveColorAttribute(
                itemView.context,
                R.attr.tbpass_unselected_color
            )
            binding.mRadioButton.isChecked = false
            binding.mRadioButton.buttonTintList =
                ColorStateList.valueOf(
                    ThemeUtils.resolveColorAttribute(
                        itemView.context,
                        R.attr.tbpass_selector_color_unselected
                    )
                )

            binding.mCardView.strokeWidth = UiUtils.dpToPxByXdpi(itemView.context, 0.5f)
            binding.mCardView.elevation = 0f
        }

        binding.mSelectionTv.text = item.title

        binding.mBadgeIcon.visibility =
            if (item.title.contains("Testbook", true)) View.VISIBLE else View.GONE

        binding.mNoteTv.text = "Valid for " + item.durationDesc

        // The string resource carries an {amount} placeholder that is replaced as plain text; for
        // example, cost 799 fills it with "799".
        binding.mValueTv.text = itemView.context.getString(R.string.rupee_amount_nospace)
            .replace("{amount}", item.cost.toString())

        // The test compares per-month prices, but the struck-through text shows the total oldCost.
        // The strike flag is OR-ed in and never removed; the else branch only hides the view.
        if (item.oldPricePerMonth > item.newPricePerMonth) {
            binding.mFooterValueTv.visibility = View.VISIBLE
            binding.mFooterValueTv.text = itemView.context.getString(R.string.rupee_amount_nospace)
                .replace("{amount}", item.oldCost.toString())
            binding.mFooterValueTv.paintFlags = binding.mFooterValueTv.paintFlags or
                    Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.mFooterValueTv.visibility = View.GONE
        }

        // show/hide coupon applied text
        if (item.isCouponApplied) {
            binding.mSubtitleTv.visibility = View.VISIBLE
            // The footer layout is hidden here, but the offer block below runs afterwards and may
            // make it visible again.
            binding.mFooterLayout.visibility = View.GONE
            // For "passDays", discountValue is a day count turned into period text. Any other type
            // is shown as money saved, oldCost minus cost, for example 999 − 799 = 200.
            if (item.discountType == "passDays") {
                val duration = DateFormatting.getPeriodText(
                    item.discountValue.toLong(),
                    itemView.context
                )

                binding.mSubtitleTv.text = itemView.context.getString(
                    R.string.coupon_applied_you_are_getting_x_extra_validity
                ).replace("{duration}", duration)
            } else {
                binding.mSubtitleTv.text = itemView.context.getString(
                    R.string.coupon_applied_you_save_extra_x
                ).replace(
                    "{amount}",
                    (item.oldCost - item.cost).toString()
                )
            }

            val savedCost = (item.oldCost - item.cost).toString()

            // The animation plays only when the item asks for it and the shared companion flag is
            // still true. playCouponAnimation clears the flag, so holders bound later skip it.
            if (item.shouldShowCouponAppliedAnimation && shouldPlayAnimation) {
                playCouponAnimation(savedCost)
            }

            // set to success variant
            binding.mCardView.strokeColor = ContextCompat.getColor(itemView.context, R.color.green_60)
            // Together with the green stroke above, this coupon styling replaces the selected or
            // unselected colours set earlier in bind.
            binding.mRadioButton.buttonTintList =
                ColorStateList.valueOf(
                    ThemeUtils.resolveColorAttribute(
                        itemView.context,
                        R.attr.tbpass_selector_color_with_coupon
                    )
                )
        } else {
            binding.mSubtitleTv.visibility = View.GONE
        }

        if (item.testPassOffersMetadata.isOfferAvailable) {

            // A lucky deal puts the buy text into couponOfferTimer and runs the countdown in
            // luckyDealTimer without the "Left" suffix. Any other offer puts its description in
            // the footer and runs the countdown in couponOfferTimer.
            if (item.testPassOffersMetadata.offerType == item.testPassOffersMetadata.OFFER_TYPE_LUCKYDEAL) {
                showLuckyDealViews()
                item.title.let {
                    binding.couponOfferTimer.setHtmlText(buildBuyText(it, item.testPassOffersMetadata.prizeName))
                }
                startOfferTimer(
                    binding.luckyDealTimer,
                    item.testPassOffersMetadata.offerEndTime,
                    Date(),
                    true
                )

                binding.offerIconIv.loadImage(item.testPassOffersMetadata.prizeIcon.min)
                bindOfferClick(item)

            } else {
                binding.mFooterTv.text = item.testPassOffersMetadata.offerDescription
                showOfferViews()
                startOfferTimer(binding.couponOfferTimer, item.testPassOffersMetadata.offerEndTime, Date(), false)
            }
        } else {
            // Any running timer is cancelled before the reference is dropped, so it stops writing
            // into its captured TextView.
            timer?.cancel()
            timer = null

            // fallback
            if (item.testPassOffersMetadata.offerDescription.isNotEmpty()) {
                binding.mFooterTv.visibility = View.VISIBLE
                binding.mFooterTv.text = item.testPassOffersMetadata.offerDescription
            } else {
                binding.mFooterTv.visibility = View.INVISIBLE
            }

            binding.mFooterLayout.visibility = View.GONE
        }

        // The listener is replaced on every bind so that it captures the item currently shown.
        itemView.setOnClickListener { view ->
            onItemClicked(this, item, view)
        }
    }

    /**
     * Track when a pass is clicked
     */
    private fun trackPassClick(pass: TBPass) {
        // Events are sent only when the pass has a screen, and the position is the adapter
        // position at the moment of the click.
        if (!TextUtils.isEmpty(pass.screen)) {
            val builder = ProductClickedEventAttributes()
            builder.setTitle(pass.title)
            builder.setId(pass._id)
            builder.setSource("GlobalPass")
            builder.setPosition(adapterPosition)
            builder.setCost(pass.cost)
            builder.setOldCost(pass.oldCost)
            builder.setScreen(pass.screen)

            val productClickedEvent = ProductClickedEvent(builder)
            Analytics.trackEvent(productClickedEvent, itemView.context)
        }
    }

    companion object Factory {

        /**
         * Lives in the companion object, so one value is shared by every holder rather than kept
         * per item.
         */
        private var shouldPlayAnimation = true

        /**
         * Inflate and create view
         *
         * @param inflater LayoutInflater
         * @param viewGroup ParentView
         * @param viewModel Base ViewModel
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: TbPassBottomSheetViewModel
        ): PassItemViewHolder {
            val binding: PlanCardBaseBinding =
                DataBindingUtil.inflate(
                    inflater,
                    com.dornerio.tbapp.payment.R.layout.tb_pass_bottomsheet_item_card_new,
                    viewGroup,
                    false
                )

            // Creating any holder turns the shared animation flag back on for all holders.
            setAnimationEnabled(true)

            return PassItemViewHolder(binding, viewModel)
        }

        fun setAnimationEnabled(shouldEnable: Boolean) {
            shouldPlayAnimation = shouldEnable
        }

        /**
         * Reset the views after animation completes
         *
         * @param viewHolder PassItemViewHolder
         */
        private fun resetAnimationViews(viewHolder: PassItemViewHolder) {
            viewHolder.itemView ?: return

            // Undoes the visibility swap made by playCouponAnimation, bringing back the selection
            // layout.
            viewHolder.binding.mSelectionLayout.visibility = View.VISIBLE
            viewHolder.binding.mCardContent.visibility = View.GONE
        }

        /**
         * Fire when item clicked
         *
         * @param itemView Card view
         */
        private fun onItemClicked(viewHolder: PassItemViewHolder, item: TBPass, itemView: View) {
            viewHolder.trackPassClick(item)
            // A card tap asks the view model to refresh the coupon for this pass id.
            viewHolder.viewModel.refreshCouponForPass(item._id)
        }

        private fun onBuyClicked(viewHolder: PassItemViewHolder, item: TBPass, itemView: View) {
            // Reached only from the listener that bindOfferClick sets on the lucky-deal text.
            viewHolder.viewModel.postPassClick(item)
        }
    }

    private fun bindOfferClick(item: TBPass) {
        binding.couponOfferTimer.setOnClickListener {
            onBuyClicked(this, item, it)
        }
    }

    /**
     * Mirrors showOfferViews: the detail text, offer icon and outline card are shown here and
     * hidden there, and the footer text is the reverse.
     */
    private fun showLuckyDealViews() {
        binding.mFooterTv.visibility = View.GONE
        binding.mFooterLayout.visibility = View.VISIBLE
        binding.mDetailTv.visibility = View.VISIBLE
        binding.offerIconIv.visibility = View.VISIBLE
        binding.mOutlineCard.visibility = View.VISIBLE
    }

    private fun showOfferViews() {
        binding.mFooterTv.visibility = View.VISIBLE
        binding.mFooterLayout.visibility = View.VISIBLE
        binding.mDetailTv.visibility = View.GONE
        binding.offerIconIv.visibility = View.GONE
        binding.mOutlineCard.visibility = View.GONE
    }

    private fun playCouponAnimation(savedCost: String) {
        // Hides the selection row and shows the card content that holds the saved amount and both
        // animations.
        binding.mSelectionLayout.visibility = View.INVISIBLE
        binding.mCardContent.visibility = View.VISIBLE

        binding.mActionTv
            .text = itemView.context
            .getString(R.string.rupee_amount)
            .replace("{amount}", savedCost)

        // Start success animation
        binding.mLoadingAnimation.imageAssetsFolder = "images/"
        binding.mLoadingAnimation.setAnimation("coupon_applied_tick.json")
        binding.mLoadingAnimation.loop(false)
        binding.mLoadingAnimation.playAnimation()

        // Start celebration animation
        binding.mAnimationView.imageAssetsFolder = "images/"
        binding.mAnimationView.setAnimation("celebration.json")
        binding.mAnimationView.loop(false)
        binding.mAnimationView.playAnimation()

        // The Handler posts to the calling thread's looper. The reset runs on this holder 3000 ms
        // later, whatever item it is bound to by then.
        val handler = Handler()
        handler.postDelayed(
            {
                resetAnimationViews(this@PassItemViewHolder)
            },
            3000
        )

        // Clears the shared flag, so no other holder plays the animation until create or
        // setAnimationEnabled(true) re-enables it.
        shouldPlayAnimation = false
    }

    private fun buildBuyText(str: String, reward: String): String {
        // The string carries HTML bold and underline tags, which the caller renders through
        // setHtmlText.
        return "Buy $str Pass to win <b>$reward</b>. <u>Know More</u>"
    }

    /**
     * Each call cancels any timer this holder already runs and starts a new one that counts
     * toward the given end time and writes into the given TextView. diff is computed from
     * curTime, so a past endTime gives a zero or negative duration.
     */
    fun startOfferTimer(textView: TextView, endTime: Date, curTime: Date, isLuckyDeal: Boolean) {
        // Difference in milliseconds; it becomes the total duration of the countdown.
        val diff = endTime.time - curTime.time

        timer?.cancel()
        timer = null

        if (timer == null) {
            // Ticks every 1000 ms. If diff is zero or negative, CountDownTimer calls onFinish as
            // soon as it starts, so the text shows offer_ended at once.
            timer = object : CountDownTimer(diff, 1000) {

                override fun onFinish() {
                    textView.text = textView.context.getString(R.string.offer_ended)
                }

                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Three days is 259,200,000 ms. The test uses the starting diff, not the
                    // remaining time, so a timer that starts above three days keeps the days
                    // format until it ends. Lucky deals always use the clock format. For example,
                    // 4 days remaining prints " 4 Days Left, Hurry up".
                    if (diff >= 3 * 24 * 60 * 60 * 1000 && !isLuckyDeal) {
                        val s: String = String.format(
                            "%2d Days Left, Hurry up", TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                        )
                        textView.text = "$s"
                    } else {
                        // Worked case: millisUntilFinished 3,725,000 gives 1 hour, 62 − 60 = 2
                        // minutes and 3725 − 3720 = 5 seconds, so "01:02:05". Hours are not capped
                        // at 24, so 50 hours prints "50:…".
                        var format = "%02d:%02d:%02d Left, Hurry up"
                        if (isLuckyDeal)
                            format = "%02d:%02d:%02d"

                        val s: String = String.format(
                            format,
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(
                                    TimeUnit.MILLISECONDS.toHours(
                                        millisUntilFinished
                                    )
                                ),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(
                                        millisUntilFinished
                                    )
                                )
                        )
                        // A leading space is added before the clock text, while the days text is
                        // written without one.
                        textView.text = " $s"
                    }
                }
            }

            timer?.start()
        }
    }
}
