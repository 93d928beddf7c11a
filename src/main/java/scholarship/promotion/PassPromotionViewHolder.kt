/*
 * Renders a promotion card for a scholarship pass reward, with a title made of a styled discount
 * phrase followed by the pass name, an action line with the target count, and an expiry subtitle.
 * bind reads every value through null-safe chains on scholarshipRewards.data, then calls
 * showExpiry and setClickListeners in that order. Clicks on the price and the badge send a
 * START_PASS_ACTIVITY event through BaseTestSeriesModule. The claim area opens
 * DeeplinkPaymentDialog for the rewarded product.
 */
package scholarship.promotion

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.ui.common.dialog.deeplinkPayment.DeeplinkPaymentDialog
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base_test_series.BaseTestSeriesModule
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.scholarshipTest.rewards.ScholarshipPassWon
import com.dornerio.tbapp.resource_module.R
import app.goalstate.AppPreferences
import app.image.setThrottledClickListener as setDebouncedClick
import unnamed.CardBaseBinding
import java.util.Date

class PassPromotionViewHolder(
    private val binding: CardBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    // region Setup
    fun bind(scholarshipPassWon: ScholarshipPassWon) {

        // A missing coupon or product value falls back to empty text in the title.
        val discountTag =
                scholarshipPassWon.scholarshipRewards?.data?.coupon?.discountValue?.toString() ?: ""
        val passName = scholarshipPassWon.scholarshipRewards?.data?.product?.titles ?: ""
        val discountType = scholarshipPassWon.scholarshipRewards?.data?.coupon?.discountType

        // A "percent" discount fills the {percent} placeholder directly. Any other type, including
        // null, replaces the placeholder together with its trailing percent sign, so a value of
        // 500 reads "Rs. 500" rather than "Rs. 500%".
        val title: String = if (discountType == "percent") {
            itemView.context.getString(R.string.discount)
                    .replace("{percent}", discountTag)
        } else {
            itemView.context.getString(R.string.discount)
                    .replace("{percent}%", "Rs. $discountTag")
        }

        val spanTitle = SpannableStringBuilder(title)
        // The span covers only the discount phrase, and its exclusive end means text appended
        // afterwards does not take on this appearance.
        spanTitle.setSpan(
                TextAppearanceSpan(itemView.context, R.style.TitleSemiBoldLight),
                0,
                spanTitle.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )


        val finalTitle = itemView.context.getString(R.string.on_yearly_testbook_)
                .replace("{Pass}", passName)

        // append changes spanTitle in place and returns the same builder, so subTitle holds the
        // styled prefix followed by the plain pass text.
        val subTitle = spanTitle.append(finalTitle)

        binding.titleTv.text = subTitle

        binding.actionTv.text = itemView.context.getString(R.string.unlock_all)
                .replace("{number}", AppPreferences.getTargetCount().toString())

        val expiresOnTime = scholarshipPassWon.scholarshipRewards?.data?.coupon?.expiresOn
        this.showExpiry(expiresOnTime)

        // price and clicks:
        this.setClickListeners(scholarshipPassWon)

    }

    /**
     * Runs on every bind and replaces the previous listeners, so the claim lambda captures the
     * current item rather than one from an earlier binding.
     */
    private fun setClickListeners(won: ScholarshipPassWon) {
        binding.priceTv.setOnClickListener {
            onClaimClicked(this)
        }

        binding.claimPassCl.setDebouncedClick {
            val scholReward =
                    won.scholarshipRewards?.data?.summary?.scholReward
            // When the product id is null the click does nothing. Otherwise the dialog receives
            // the id and the summary's scholReward.
            won.scholarshipRewards?.data?.product?.id?.let { it1 ->
                val params: DeeplinkPaymentDialog.DeeplinkPaymentDialogParams =
                    DeeplinkPaymentDialog.DeeplinkPaymentDialogParams(it1, scholReward)
                val deeplinkPaymentDialog = DeeplinkPaymentDialog.createDialog(params)
                // The cast requires the holder's context to be a BaseActivity; any other context
                // throws ClassCastException when the card is clicked.
                deeplinkPaymentDialog.show((itemView.context as BaseActivity).supportFragmentManager, "TestPromotionActivity")
            }
        }

        binding.badgeLayout.setOnClickListener {
            onPassClicked(this)
        }
    }
    // end region

    fun showExpiry(expiryText: String?) {
        val endTime = AppUtils.parseServerTime(expiryText)
        val curTime = Date()
        val days = AppUtils.daysBetween(curTime, endTime)

        // When zero days remain, the finer days-hours-minutes format is used. Any other day count
        // shows only days and hours.
        if (days == 0) {
            binding.subtitleTv.text = itemView.context.getString(R.string.expires_in_time)
                    .replace("{time}", AppUtils.formatDaysHoursMinutes(curTime, endTime))
        } else {
            binding.subtitleTv.text = itemView.context.getString(R.string.expires_in_time)
                    .replace("{time}", AppUtils.formatDaysHours(curTime, endTime))
        }

    }

    companion object {
        fun from(inflater: LayoutInflater, viewGroup: ViewGroup): PassPromotionViewHolder {
            val binding = DataBindingUtil.inflate<CardBaseBinding>(
                inflater,
                com.dornerio.tbapp.base_test_series_module.R.layout.scholarship_course_promotion_card_pass,
                viewGroup, false
            )
            return PassPromotionViewHolder(binding)
        }

        /**
         * Both private handlers emit the same Triple with an empty string, so price clicks and
         * badge clicks behave alike.
         */
        private fun onClaimClicked(holder: PassPromotionViewHolder) {
            BaseTestSeriesModule.emitTriple(Triple(holder.itemView.context, "", BaseTestSeriesModule.ACTIONS.START_PASS_ACTIVITY))
        }

        private fun onPassClicked(holder: PassPromotionViewHolder) {
            BaseTestSeriesModule.emitTriple(Triple(holder.itemView.context, "", BaseTestSeriesModule.ACTIONS.START_PASS_ACTIVITY))
        }
    }
}
