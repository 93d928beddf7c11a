/*
 * Renders a pending-instalment payment alert. bind first clears selectedInstalments, then
 * processDuePayments works out the time left, the overdue flag, the ordinal label and the due
 * date. bindAlertState reads those values to pick one of three card styles and record
 * paymentAlertTypeValue. bindClickListeners then wires the details, pay and dismiss actions, each
 * reporting through sendAnalytics with that recorded state. The steps must run in this order,
 * because each later step reads fields the earlier ones write.
 */
package app.dashboard.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectEmiPendingItemBinding
import app.core.setHtmlText
import app.goalstate.AppPreferences
import emi.EmiAccessBottomSheet as EmiDetailsDialog
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PaymentAlertClickedEvent
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.resource_module.R
import analytics.attributes.PaymentAlertClickedEventAttributes
import solvavio.EmiAccessViewModel
import java.util.Date
import kotlin.math.abs
import app.image.setThrottledClickListener as setDebouncedClickListener

class InstalmentViewHolder(private val binding: SelectEmiPendingItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    // True when the due date has passed but the grace period is still running
    private var overdue: Boolean = false
    /**
     * Number of due payment ids in the last bound item; it picks the branch processDuePayments
     * takes.
     */
    private var dueCount = 0
    /**
     * Assigned only when a single due id matches an unpaid entry; bindAlertState reads it only for
     * a positive daysPending, which can only come from that same assignment.
     */
    lateinit var installmentDueDate: Date
    /**
     * Written by bindAlertState as InitialNotification, GracePeriod or AfterDeadline and sent as
     * the alert type by sendAnalytics.
     */
    lateinit var paymentAlertTypeValue: String

    /**
     * Ordinal label of the due instalments, one entry for a single due payment or a
     * comma-separated list for several; it is substituted into the card text and the analytics
     * category.
     */
    var selectedInstalments = ""

    fun bind(
        instalmentDetails: InstalmentDetails, selvoLiaDashboardViewModel: SelvoLiaDashboardViewModel,
        emiAccessSharedViewModel: EmiAccessViewModel
    ) {
        // Reset here because the several-due branch appends with +=, so a recycled holder would
        // otherwise carry the previous item's list.
        selectedInstalments = ""
        val daysPending = processDuePayments(instalmentDetails)

        bindPendingAmount(daysPending, instalmentDetails)
        bindClickListeners(selvoLiaDashboardViewModel, instalmentDetails, emiAccessSharedViewModel)
    }

    private fun bindClickListeners(
        selvoLiaDashboardViewModel: SelvoLiaDashboardViewModel,
        instalmentDetails: InstalmentDetails, emiAccessSharedViewModel: EmiAccessViewModel
    ) {
        // Passes the whole InstalmentDetails as a Parcelable under installmentDetails and shows
        // the dialog on the activity's fragment manager, so the context must be a
        // FragmentActivity.
        binding.detailsCl.setDebouncedClickListener {
            val bundle = Bundle()
            bundle.putParcelable("installmentDetails", instalmentDetails)
            EmiDetailsDialog.newInstance(bundle)
                .show(
                    (itemView.context as FragmentActivity).supportFragmentManager,
                    /* tag = */ "EmiDetails"
                )
            sendAnalytics(instalmentDetails, "ViewDetails")
        }

        // Payment is delegated to the shared EmiAccessViewModel with this item's details.
        binding.payCl.setDebouncedClickListener {
            emiAccessSharedViewModel.loadCourseForInstalmentPayment(instalmentDetails)
            sendAnalytics(instalmentDetails, "PayAmount")
        }

        // The dismiss listener is installed only outside the grace period, and the grace-period
        // state also hides crossIv. Dismissing stores the disable flag in AppPreferences, then
        // asks the dashboard view model to drop this item by id and skill-course flag.
        if (!overdue) {
            binding.crossIv.setDebouncedClickListener {
                AppPreferences.markEmiReminderDisabled()
                selvoLiaDashboardViewModel.removeEmiElement(
                    instalmentDetails._id,
                    instalmentDetails.isSkillCourse
                )
                sendAnalytics(instalmentDetails, "CloseIcon")
            }
        }
    }

    private fun bindPendingAmount(daysPending: Int, instalmentDetails: InstalmentDetails) {
        bindAlertState(daysPending, instalmentDetails)
        // {money} in pay_money is replaced with the raw pendingAmount.
        binding.payAmountTv.text =
            itemView.context.getString(R.string.pay_money).replace("{money}", "${instalmentDetails.pendingAmount}")
    }

    private fun bindAlertState(daysPending: Int, instalmentDetails: InstalmentDetails) {

        // Values 1..120 give the first-notice state: a green card (the light variant when
        // getTheme() returns 0), the dismiss icon shown and the due date in the text. Values above
        // 120 match no branch and leave the views as the previous bind set them.
        if (daysPending in 1..120) {
            binding.titleTv.text = itemView.context.getString(R.string.hi_student).replace(
                "{studentName}",
                AppPreferences.getName()
            )
            if (AppPreferences.getTheme() == 0) {
                binding.cardCl.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_light_green_emi)
            } else {
                binding.cardCl.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_dark_green_emi)
            }
            binding.payCl.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.bg_button_green_7dp)
            binding.descTv.setHtmlText(
                itemView.context.getString(R.string.emi_warning_first)
                    .replace("{number}", "<b>$selectedInstalments</b>")
                    .replace("{courseName}", "<b>${instalmentDetails.productName}</b>")
                    .replace(
                        "{date}",
                        "<b>${DateFormatting.formatDateMonthDayYear(installmentDueDate)}</b>"
                    )
            )
            binding.crossIv.visibility = View.VISIBLE
            paymentAlertTypeValue = "InitialNotification"
        } else if (daysPending < 1 && overdue) {
            binding.titleTv.text = itemView.context.getString(R.string.payment_alert)
            binding.iconIv.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_wallet_black
                )
            )
            if (AppPreferences.getTheme() == 0) {
                binding.cardCl.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_light_black_emi)
            } else {
                binding.cardCl.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_black_emi)
            }
            binding.payCl.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_button_7dp)
            binding.descTv.setHtmlText(
                itemView.context.getString(R.string.emi_warning_deadline)
                    .replace("{number}", "<b>$selectedInstalments</b>")
                    .replace("{courseName}", "<b>${instalmentDetails.productName}</b>")
                    .replace("{gracePeriod}", "<b>${daysPending / 24 + instalmentDetails.gracePeriod}</b>")
            )
            // To remove cross icon
            binding.crossIv.visibility = View.GONE
            paymentAlertTypeValue = "GracePeriod"
        } else if (daysPending < 1 && overdue.not()) {
            binding.titleTv.text = itemView.context.getString(R.string.payment_alert)
            binding.iconIv.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_wallet_black
                )
            )
            if (AppPreferences.getTheme() == 0) {
                binding.cardCl.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_light_black_emi)
            } else {
                binding.cardCl.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_black_emi)
            }
            binding.payCl.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_button_7dp)
            binding.descTv.setHtmlText(
                itemView.context.getString(R.string.emi_warning_disabled)
                    .replace("{number}", "<b>$selectedInstalments</b>")
                    .replace("{courseName}", "<b>${instalmentDetails.productName}</b>")
            )
            // To remove cross icon
            binding.crossIv.visibility = View.GONE
            paymentAlertTypeValue = "AfterDeadline"
        }
    }

    // Returns the time left until the single due instalment (negative once it is past due),
    // -1 for several due instalments and 0 when nothing matched
    private fun processDuePayments(instalmentDetails: InstalmentDetails): Int {
        // The initial -1 is what the several-due branch returns; the single-due branch resets it
        // to 0, and an empty list also yields 0.
        var daysPending = -1
        var count = 0
        dueCount = instalmentDetails.duePayments.size
        when {
            dueCount > 1 -> {
                overdue = false
                // For each due id, count restarts and walks instalmentPayments as a 1-based
                // position. Each match appends installmentNumber, the ordinal suffix for that
                // position and a separator, and removeSuffix strips the last separator.
                instalmentDetails.duePayments.forEach {
                    count = 0
                    instalmentDetails.instalmentPayments.forEachIndexed { index, _ ->
                        count++
                        if (it == instalmentDetails.instalmentPayments[index].instalmentId) {
                            selectedInstalments += "${instalmentDetails.instalmentPayments[index].installmentNumber}" +
                                    "${AppUtils.getOrdinalSuffix(count)}, "
                        }
                    }
                }
                selectedInstalments = selectedInstalments.removeSuffix(", ")
            }
            dueCount == 1 -> {
                daysPending = 0
                overdue = false
                val installmentId: String = instalmentDetails.duePayments[0]
                // Only an entry with this id and status unpaid is used; if the id matches a paid
                // entry, daysPending stays 0 and the label stays empty, which bindAlertState shows
                // as the past-deadline state.
                instalmentDetails.instalmentPayments.forEachIndexed { index, _ ->
                    count++
                    if (instalmentDetails.instalmentPayments[index].instalmentId == installmentId && instalmentDetails.instalmentPayments[index].status == "unpaid") {
                        selectedInstalments =
                            "${instalmentDetails.instalmentPayments[index].installmentNumber}${
                                AppUtils.getOrdinalSuffix(
                                    count
                                )
                            }"
                        installmentDueDate =
                            AppUtils.parseServerTime(instalmentDetails.instalmentPayments[index].dueOn)
                        // Whatever sign daysBetween returns, a due date before now (compareDates
                        // returning -1) forces the value negative through -abs.
                        daysPending = DateFormatting.daysBetween(Date(), installmentDueDate)

                        // Check if possibly an overdue
                        if (AppUtils.compareDates(installmentDueDate, Date()) == -1) {
                            // due date has passed
                            daysPending = -abs(daysPending)
                        }

                        // Overdue means past due but still within gracePeriod * 24. With
                        // gracePeriod 2, daysPending -30 leaves 18 > 0, so the item is overdue;
                        // -50 leaves -2, so the card falls to the past-deadline state.
                        if ((daysPending + (instalmentDetails.gracePeriod * 24)) > 0 && daysPending < 0) {
                            overdue = true
                        }
                    }
                }
            }
            else -> daysPending = 0
        }
        return daysPending
    }

    /**
     * Builds the click event from the product, pendingAmount and the last recorded alert type; the
     * category is Instalment- followed by the trimmed ordinal label.
     */
    private fun sendAnalytics(instalmentDetails : InstalmentDetails, actionName: String) {
        val analyticsEvent = PaymentAlertClickedEvent(
            PaymentAlertClickedEventAttributes(
                productName = instalmentDetails.productName,
                productID = instalmentDetails.productId,
                screen = "SelectCourseEntity",
                amount = instalmentDetails.pendingAmount,
                paymentAlertType = paymentAlertTypeValue,
                clickText = actionName,
                category = "Instalment-${selectedInstalments.trim()}"
            )
        )
        Analytics.trackEvent(analyticsEvent, binding.root.context)
    }

    /**
     * Inflates select_emi_pending_item from the select module's R with attachToRoot false, leaving
     * RecyclerView to attach the row.
     */
    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): InstalmentViewHolder {
            val binding: SelectEmiPendingItemBinding = DataBindingUtil.inflate(
                inflater, com.dornerio.tbapp.select.R.layout.select_emi_pending_item, viewGroup, false
            )

            return InstalmentViewHolder(
                binding
            )
        }
    }
}
