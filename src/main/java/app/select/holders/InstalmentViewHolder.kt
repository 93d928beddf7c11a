/*
 * Renders a pending-instalment card with a status banner, a pay button, a details sheet and,
 * outside the grace period, a close icon listener. bind first runs resolveDueStatus, which derives
 * the due value and grace flag and fills instalmentNumbers and, for a single due instalment, the
 * due date. bindStatusBanner then picks one of three banners from that value and records the alert
 * type, and click listeners are attached last. Each click is logged through logAnalytics, which
 * reads the instalment numbers and alert type left by the last bind together with fromScreen from
 * creation.
 */
package app.select.holders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import bindings.EmiPendingItemBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PaymentAlertClickedEvent
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.resource_module.R
import solvavio.EmiAccessViewModel
import emi.EmiAccessBottomSheet as EmiDetailsDialog
import analytics.attributes.PaymentAlertClickedEventAttributes
import java.util.Date
import kotlin.math.abs
import app.goalstate.AppPreferences
import select.viewmodels.TestBookSelectViewModel
import app.core.setHtmlText
import viewutils.setOnDebouncedClickListener

class InstalmentViewHolder(
    private val binding: EmiPendingItemBinding,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Ordinal-labelled instalment numbers, comma separated when several are due; shown in the
     * banner text and in the analytics category.
     */
    var instalmentNumbers = ""
    /**
     * Reset to false at the start of resolveDueStatus, so a recycled holder does not keep true from
     * an earlier item. That flag also decides whether the close icon gets a listener.
     */
    private var isInGracePeriod = false
    /**
     * Set only when an unpaid instalment matches the single due id; the first banner reads it for
     * its date.
     */
    lateinit var installmentDueDate: Date
    /**
     * Set by whichever banner branch ran and sent as the alert type with each click event.
     */
    lateinit var paymentAlertTypeValue: String

    fun bind(instalmentDetails: InstalmentDetails, testBookSelectViewModel: TestBookSelectViewModel, emiAccessSharedViewModel: EmiAccessViewModel) {
        instalmentNumbers = ""
        // resolveDueStatus has to run before the banner, because the banner reads the numbers, due
        // date and grace flag it sets.
        bindPayButton(resolveDueStatus(instalmentDetails), instalmentDetails)
        bindClickListeners(testBookSelectViewModel, instalmentDetails, emiAccessSharedViewModel)
    }

    private fun bindClickListeners(
        viewModel: TestBookSelectViewModel,
        details: InstalmentDetails,
        emiAccessViewModel: EmiAccessViewModel
    ) {
        // Opens the details sheet with the whole InstalmentDetails under the key
        // installmentDetails. The item's context must be a FragmentActivity for the cast to
        // succeed, and the click is logged after show returns.
        binding.detailsCl.setOnDebouncedClickListener {
            val bundle = Bundle()
            bundle.putParcelable("installmentDetails", details)
            EmiDetailsDialog.newInstance(bundle)
                .show((itemView.context as FragmentActivity).supportFragmentManager, "EmiDetails")
                .also { logAnalytics(details = details, action = "ViewDetails") }
        }

        // Payment is handed to the shared EMI view model with these details, then logged.
        binding.payCl.setOnDebouncedClickListener {
            emiAccessViewModel.loadCourseForInstalmentPayment(details)
            logAnalytics(details = details, action = "PayAmount")
        }

        if (!isInGracePeriod) {
            // Closing disables EMI reminders in preferences, asks the view model to drop this
            // instalment by its id, and logs the click.
            binding.crossIv.setOnDebouncedClickListener {
                AppPreferences.markEmiReminderDisabled()
                viewModel.removeInstalment(details._id)
                logAnalytics(details = details, action = "CloseIcon")
            }
        }
    }

    private fun bindPayButton(dueDays: Int, details: InstalmentDetails) {
        bindStatusBanner(dueDays, details)
        // The {money} placeholder takes pendingAmount as printed by toString.
        binding.payTv.text = itemView.context.getString(R.string.pay_money).replace("{money}", details.pendingAmount.toString())
    }

    /**
     * A due value of 1 to 120 gives the first warning with the due date and a visible close icon.
     * Below 1, it gives the deadline banner with the remaining grace when in grace, or the
     * disabled banner otherwise. Values above 120 set nothing here, so the views keep what they
     * had.
     */
    private fun bindStatusBanner(dueDays: Int, details: InstalmentDetails) {
        when {
            dueDays in 1..120 -> {
                binding.titleTv.text = itemView.context.getString(R.string.hi_student).replace("{studentName}", AppPreferences.getName())
                // getTheme() returning 0 selects the bg_light_green_emi card, and any other value
                // selects bg_dark_green_emi.
                if (AppPreferences.getTheme() == 0) {
                    binding.cardLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_light_green_emi)
                } else {
                    binding.cardLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_dark_green_emi)
                }
                binding.payCl.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_button_green_7dp)
                binding.descTv.setHtmlText(
                    itemView.context.getString(R.string.emi_warning_first)
                        .replace("{number}", "<b>$instalmentNumbers</b>")
                        .replace("{courseName}", "<b>${details.productName}</b>")
                        .replace("{date}", "<b>${DateFormatting.formatDateMonthDayYear(installmentDueDate)}</b>")
                )
                binding.crossIv.visibility = View.VISIBLE
                paymentAlertTypeValue = "InitialNotification"
            }

            dueDays < 1 && isInGracePeriod -> {
                binding.titleTv.text = itemView.context.getString(R.string.payment_alert)
                binding.walletIv.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_wallet_black))
                if (AppPreferences.getTheme() == 0) {
                    binding.cardLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_light_black_emi)
                } else {
                    binding.cardLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_black_emi)
                }
                binding.payCl.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_button_7dp)
                // The grace shown is the due value divided by 24, truncated, plus gracePeriod.
                // With gracePeriod 3 and a value of -30, -30 / 24 is -1 in integer division, so 2
                // is shown.
                binding.descTv.setHtmlText(
                    itemView.context.getString(R.string.emi_warning_deadline)
                        .replace("{number}", "<b>$instalmentNumbers</b>")
                        .replace("{courseName}", "<b>${details.productName}</b>")
                        .replace("{gracePeriod}", "<b>${(dueDays / 24).plus(details.gracePeriod)}</b>")
                )
                binding.crossIv.visibility = View.GONE
                paymentAlertTypeValue = "GracePeriod"
            }

            // Also reached when no instalment or several instalments are due, because
            // resolveDueStatus then returns 0 or -1 with the grace flag false.
            dueDays < 1 && !isInGracePeriod -> {
                binding.titleTv.text = itemView.context.getString(R.string.payment_alert)
                binding.walletIv.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_wallet_black))
                if (AppPreferences.getTheme() == 0) {
                    binding.cardLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_light_black_emi)
                } else {
                    binding.cardLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_black_emi)
                }
                binding.payCl.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_button_7dp)
                binding.descTv.setHtmlText(
                    itemView.context.getString(R.string.emi_warning_disabled)
                        .replace("{number}", "<b>$instalmentNumbers</b>")
                        .replace("{courseName}", "<b>${details.productName}</b>")
                )
                binding.crossIv.visibility = View.GONE
                paymentAlertTypeValue = "AfterDeadline"
            }
        }
    }

    // Hours left until the single due instalment, negative once it is overdue; -1 when several are due
    private fun resolveDueStatus(details: InstalmentDetails): Int {
        instalmentNumbers = ""
        isInGracePeriod = false
        var hoursUntilDue = -1
        when (details.duePayments.size) {
            1 -> {
                val listId = details.duePayments[0]
                // Stays 0 when no unpaid instalment matches the due id.
                hoursUntilDue = 0
                // The 1-based position in instalmentPayments, counted over every entry; it
                // supplies the ordinal suffix, while the leading number is installmentNumber.
                var index = 1
                for (instalment in details.instalmentPayments) {
                    if (instalment.instalmentId == listId && instalment.status == "unpaid") {
                        instalmentNumbers = "" + instalment.installmentNumber + AppUtils.getOrdinalSuffix(index)
                        installmentDueDate = AppUtils.parseServerTime(instalment.dueOn)
                        hoursUntilDue = DateFormatting.daysBetween(Date(), installmentDueDate)
                        // When the due date is before now, the result is forced negative whatever
                        // sign daysBetween gave.
                        if (AppUtils.compareDates(installmentDueDate, Date()) == -1) {
                            hoursUntilDue = -abs(hoursUntilDue)
                        }
                        // Grace holds while the value is negative but above minus gracePeriod
                        // times 24. With gracePeriod 2 the bound is -48, so -10 is in grace and
                        // -50 is not.
                        if ((hoursUntilDue + details.gracePeriod * 24) > 0 && hoursUntilDue < 0) {
                            isInGracePeriod = true
                        }
                    }
                    index++
                }
            }
            in 2..Int.MAX_VALUE -> {
                isInGracePeriod = false
                // Each due id is matched against all instalments regardless of status, and each
                // match is appended as number, suffix and a separator that is then trimmed from
                // the end. hoursUntilDue stays -1 in this branch.
                for (listId in details.duePayments) {
                    var index = 1
                    for (instalment in details.instalmentPayments) {
                        if (listId == instalment.instalmentId) {
                            instalmentNumbers = instalmentNumbers.plus(instalment.installmentNumber).plus(AppUtils.getOrdinalSuffix(index)).plus(", ")
                        }
                        index++
                    }
                }
                instalmentNumbers = instalmentNumbers.removeSuffix(", ")
            }
            else -> hoursUntilDue = 0
        }
        return hoursUntilDue
    }

    /**
     * Builds the click event from the last bound item, the creating screen and the alert type; the
     * category is Instalment- followed by the trimmed instalment numbers.
     */
    private fun logAnalytics(details: InstalmentDetails, action: String) {
        val attributes = PaymentAlertClickedEventAttributes(
            productName = details.productName,
            productID = details.productId,
            screen = fromScreen,
            amount = details.pendingAmount,
            paymentAlertType = paymentAlertTypeValue,
            clickText = action,
            category = "Instalment-${instalmentNumbers.trim()}"
        )
        Analytics.trackEvent(PaymentAlertClickedEvent(attributes), binding.root.context)
    }

    companion object Factory {
        /**
         * Inflates the select module's pending-instalment layout without attaching it to the
         * parent; fromScreen is kept for the analytics screen attribute.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fromScreen: String): InstalmentViewHolder {
            val binding: EmiPendingItemBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.select.R.layout.select_emi_pending_item,
                viewGroup,
                false
            )
            return InstalmentViewHolder(binding, fromScreen)
        }
    }
}
