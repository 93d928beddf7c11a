/*
 * Renders the card for a won scholarship pass. bind reads coupon and product fields from the
 * nested scholarshipRewards data to fill the discount, subtitle, offer expiry and content counts,
 * then calls bindClaimSection to wire the clicks. Every lookup goes through safe calls, so any
 * missing level yields null rather than an exception. Each click builds a payload and passes it,
 * with an action constant and the item's context, as a Triple to BaseTestSeriesModule.emitTriple.
 */
package scholarship.promotion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series.BaseTestSeriesModule
import com.dornerio.tbapp.base_test_series_module.R as BaseTestSeriesModuleR
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.scholarshipTest.rewards.ScholarshipSelectWon
import com.dornerio.tbapp.resource_module.R
import unnamed.SelectPassBindingBase
import extensions.setDebouncedClickListener
import java.util.Date

class ScholarshipSelectWonViewHolder(val binding: SelectPassBindingBase): RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ScholarshipSelectWonViewHolder {
            val binding = DataBindingUtil.inflate(inflater, BaseTestSeriesModuleR.layout.scholarship_course_promotion_card_select, viewGroup, false) as SelectPassBindingBase
            return ScholarshipSelectWonViewHolder(binding)
        }
    }

    /**
     * The values are read once per bind and captured by the listeners. Rebinding a recycled holder
     * replaces the listeners along with these values.
     */
    private fun bindClaimSection(scholarshipSelectWon: ScholarshipSelectWon) {
        val courseId = scholarshipSelectWon.scholarshipRewards?.data?.product?.id
        val scholReward = scholarshipSelectWon.scholarshipRewards?.data?.summary?.scholReward
        // freePurchase falls back to false when product or isSkillCourse is missing.
        val freePurchase = scholarshipSelectWon.scholarshipRewards?.data?.product?.isSkillCourse ?: false

        binding.knowMoreTv.setOnClickListener { onKnowMoreClick(it, courseId) }

        // A claim is emitted only when both courseId and scholReward are non-null. Otherwise the
        // tap does nothing.
        binding.claimSelectCl.setDebouncedClickListener {
            courseId?.let {
                if (scholReward != null) {
                    val params = VelviRaStartParams(it, false, scholReward, freePurchase, "TestPromotionActivity")

                    BaseTestSeriesModule.emitTriple(Triple(itemView.context, params, BaseTestSeriesModule.ACTIONS.START_COURSE_SELLING_CLAIM_NOW_ACTIVITY))
                }
            }
        }

        // selectLayout fires the same know-more action as knowMoreTv.
        binding.selectLayout.setOnClickListener { onSecondaryKnowMoreClick(it, courseId) }
    }

    private fun onKnowMoreClick(view: View, courseId: String?) {
        courseId?.let { BaseTestSeriesModule.emitTriple(Triple(itemView.context, Pair(courseId, false), BaseTestSeriesModule.ACTIONS.START_COURSE_SELLING_KNOW_MORE_ACTIVITY)) }
    }

    private fun onSecondaryKnowMoreClick(view: View, courseId: String?){
        courseId?.let { BaseTestSeriesModule.emitTriple(Triple(itemView.context, Pair(courseId, false), BaseTestSeriesModule.ACTIONS.START_COURSE_SELLING_KNOW_MORE_ACTIVITY)) }
    }

    private fun setQuestionsCount(questionsCount: Int?) {
        // Null or zero leaves the view's current text untouched. A count of 250 produces "250+ "
        // followed by the qs string.
        if (questionsCount != null && questionsCount != 0) {
            binding.questionsTv.text = "$questionsCount" + "+ ${binding.root.context.getString(R.string.qs)}"
        }
    }

    private fun setNotesCount(notes: Int?) {
        if (notes != null && notes != 0) {
            binding.notesTv.text = "$notes" + "+ ${binding.root.context.getString(R.string.notes)}"
        }
    }

    fun bind(scholarshipSelectWon: ScholarshipSelectWon) {
        val couponDiscountType = scholarshipSelectWon.scholarshipRewards?.data?.coupon?.discountType
        // Any discount type other than "percent", including null, takes the flat-amount branch.
        if (couponDiscountType == "percent") {
            // With the template "{percent}% off" and a value of 20, this produces "20% off".
            val discountPercent = itemView.context.getString(R.string.discount).replace("{percent}", scholarshipSelectWon.scholarshipRewards?.data?.coupon?.discountValue.toString())
            binding.discountTv.text = discountPercent
        } else {
            // This replaces "{percent}%" together with its sign. A value of 500 turns "{percent}%
            // off" into "Rs. 500 off".
            val discountAmount = itemView.context.getString(R.string.discount).replace("{percent}%", "Rs. " + "${scholarshipSelectWon.scholarshipRewards?.data?.coupon?.discountValue}")
            binding.discountTv.text = discountAmount
        }

        val text = itemView.context.getString(R.string.on_yearly_testbook_)
        // The template is trimmed before the "{Pass}" token is filled with the text form of the
        // product titles.
        binding.subtitleTv.text = text.trim().replace("{Pass}", scholarshipSelectWon.scholarshipRewards?.data?.product?.titles.toString())

        setOfferEndsIn(scholarshipSelectWon.scholarshipRewards?.data?.coupon?.expiresOn)
        setLiveClassCount(scholarshipSelectWon.scholarshipRewards?.data?.product?.liveClassCount)
        setNotesCount(scholarshipSelectWon.scholarshipRewards?.data?.product?.notesCount)
        setQuestionsCount(scholarshipSelectWon.scholarshipRewards?.data?.product?.questionsCount)

        bindClaimSection(scholarshipSelectWon)
    }

    fun setOfferEndsIn(offerDate: String?) {
        val date = AppUtils.parseServerTime(offerDate)
        val curDate = Date()
        val diff = AppUtils.daysBetween(curDate, date)
        // When AppUtils.daysBetween reports 0, the time left is formatted with minutes. Otherwise
        // it is shown as days and hours.
        if(diff==0) {
            val offerEndIn = itemView.context.getString(R.string.offer_ends_in).replace("{time}", AppUtils.formatDaysHoursMinutes(curDate, date))
            binding.expireTv.text = offerEndIn
        } else {
            val offerEndIn = itemView.context.getString(R.string.offer_ends_in).replace("{time}", AppUtils.formatDaysHours(curDate, date))
            binding.expireTv.text = offerEndIn
        }
    }

    fun setLiveClassCount(liveClasses: Int?) {
        // This follows the same rule as the notes and questions counts: null or 0 keeps the
        // existing text, and 12 becomes "12+ " followed by the live_class string.
        if (liveClasses != null && liveClasses != 0) {
            binding.liveClassTv.text = "$liveClasses".plus("+ ${binding.root.context.getString(R.string.live_class)}")
        }
    }

}
