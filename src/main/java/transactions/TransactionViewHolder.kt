/*
 * Renders one payment transaction as an order card and opens its order summary when the card is
 * tapped. create inflates the card layout and wraps its binding. The adapter then calls bind for
 * each position, which fills the net amount, bundle names, date, status styling and installment
 * line, then attaches a click listener. Because holders are recycled, every bind resets each view
 * it touches, including hiding the installment line and replacing the click listener.
 */
package transactions

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.payment.binding.BaseOrderCardBinding
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.payment.transaction.Bundle
import com.dornerio.tbapp.models.payment.transaction.Transaction
import com.dornerio.tbapp.orderSummary.OrderSummaryActivity
import com.dornerio.tbapp.resource_module.R
import app.image.UiUtils

class TransactionViewHolder(private val binding: BaseOrderCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on every bind so a recycled card opens the transaction it currently shows rather than an
     * earlier one.
     */
    private fun setupClickListener(transaction: Transaction) {
        binding.card.setOnClickListener {
            openOrderSummary(transaction, it)
        }
    }

    private fun openOrderSummary(transaction: Transaction, view: View) {
        val intent = Intent(itemView.context, OrderSummaryActivity::class.java)
        // The summary screen receives only the transaction id, under the "transId" key.
        intent.putExtra("transId", transaction.txnId)
        itemView.context.startActivity(intent)
    }

    /**
     * Net amount: the EMI coupon is subtracted only when there are installments, then the regular
     * coupon, each step floored at 0.0. For example, cost 1000.0 with an EMI coupon of 200.0 gives
     * 800.0, and a coupon of 900.0 then takes it to 0.0 rather than -100.0. The result replaces
     * "{amount}" as a Double, so it prints as "800.0".
     */
    private fun bindAmount(transaction: Transaction) {
        var aCost = transaction.cost

        if (!transaction.emiInstallments.isNullOrEmpty() && transaction.emiCoupons != null && transaction.emiCoupons?.amount != null) {
            aCost = if (aCost - transaction.emiCoupons?.amount!! > 0) {
                aCost - transaction.emiCoupons?.amount!!
            } else {
                0.0
            }
        }

        if (transaction.coupons != null && transaction.coupons?.amount != null) {
            aCost = if (aCost - transaction.coupons?.amount!! > 0) {
                aCost - transaction.coupons?.amount!!
            } else {
                0.0
            }
        }

        binding.costText.text = itemView.context.getString(R.string.rupee_amount).replace("{amount}", "$aCost")
        binding.productNameText.text = formatBundleNames(transaction.bundles)

        // createdOn is parsed as server time and reformatted as day, month and year.
        binding.purchaseDateText.text = AppUtils.formatDayMonthYear(AppUtils.parseServerTime(transaction.createdOn)).toString()
    }

    /**
     * Each ordinal is followed by " & ", and dropLast(3) strips the separator after the last one,
     * so two installments give "X & Y". bind calls this only with a non-empty list.
     */
    private fun bindInstallments(emiInstallments: List<Int>) {
        binding.emiText.visibility = View.VISIBLE
        var installments = ""
        emiInstallments.forEach { emiInstallment ->
            installments += "${UiUtils.toOrdinal(emiInstallment)} & "
        }
        binding.emiText.text = itemView.context.getString(R.string.installments).replace(
            "{number}",
            installments.dropLast(3)
        )
    }

    /**
     * Only the exact strings "success" and "failure" get their own text and colours; any other
     * status, including null, is shown as pending.
     */
    private fun bindStatus(transaction: Transaction) {
        if (transaction.status == "success") {
            binding.statusText.text = itemView.context.getString(R.string.payment_success)
            binding.statusText.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.libs.R.color.green)
            )
            binding.statusLayout.setBackgroundResource(R.drawable.transaction_success_green_bg)
        } else if (transaction.status == "failure") {
            binding.statusText.text = itemView.context.getString(R.string.payment_title_failure)
            binding.statusText.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.test_red)
            )
            binding.statusLayout.setBackgroundResource(R.drawable.transaction_failed_red_bg)
        } else {
            binding.statusText.text = itemView.context.getString(R.string.pending)
            binding.statusText.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.white)
            )
            binding.statusLayout.setBackgroundResource(R.drawable.transaction_pending_gray_bg)
        }
    }

    fun bind(transaction: Transaction) {
        bindAmount(transaction)
        bindStatus(transaction)
        val emiInstallments = transaction.emiInstallments
        if (!emiInstallments.isNullOrEmpty()) {
            bindInstallments(emiInstallments)
        } else {
            // Hidden explicitly because a recycled card may still show another transaction's
            // installments.
            binding.emiText.visibility = View.GONE
        }
        setupClickListener(transaction)
    }

    /**
     * Joins names with ", " in list order. Null or empty input gives "", and a bundle with no name
     * still adds its delimiter, so names A, null, C give "A, , C".
     */
    fun formatBundleNames(bundles: List<Bundle>?): String {
        var bundleNames = ""
        if (!bundles.isNullOrEmpty()) {
            bundleNames = bundles.foldIndexed(
                ""
            ) { index, acc, bundle ->
                val bundleName = bundle.name ?: ""
                val delimiter = if (index == 0) "" else ", "
                acc + delimiter + bundleName
            }
        }
        return bundleNames
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): TransactionViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val view = DataBindingUtil.inflate<BaseOrderCardBinding>(
                inflater,
                com.dornerio.tbapp.payment.R.layout.new_transaction_item,
                parent,
                false
            )
            return TransactionViewHolder(view)
        }
    }
}
