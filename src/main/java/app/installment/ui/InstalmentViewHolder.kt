/*
 * Renders one instalment row of a payment schedule, with status colouring and a border that groups
 * neighbouring rows. bind sets the amount, alert and status text, then picks colours from
 * statusType: Overdue is red, Due is blue, and every other status is grey, with a check icon only
 * for Paid. The border drawable depends on strokeDirection. bindStroke then hides the connector
 * line and rounds the alert's bottom corners for rows that close a group. bindAlert must run
 * before bindStroke, because bindStroke reshapes the alert background that bindAlert sets.
 */
package app.installment.ui

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentStatusBinding
import app.core.getOrdinalSuffix
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.models.payment.instalment.Instalment.StatusType
import com.dornerio.tbapp.models.payment.instalment.Instalment.StrokeEnum
import com.dornerio.tbapp.select.R

class InstalmentViewHolder(private val binding: PaymentStatusBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val layoutRes = R.layout.item_installment_cost_emi_standalone

        fun create(inflater: LayoutInflater, parent: ViewGroup): InstalmentViewHolder {
            val binding = DataBindingUtil.inflate<PaymentStatusBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return InstalmentViewHolder(binding)
        }
    }

    /**
     * Requires the view's background to be a layer list whose first layer is a GradientDrawable.
     * Any other drawable makes these casts throw ClassCastException.
     */
    private fun getStrokeBackground(view: View) = (view.background as LayerDrawable).getDrawable(0) as GradientDrawable

    private fun bindAlert(instalment: Instalment) {
        with(binding.alertText) {
            text = instalment.alertMsg
            // The alert shows only when the message is not blank and the row ends a group, meaning
            // strokeDirection is BOTTOM or ALONE. A null strokeDirection hides it.
            visibility =
                if (instalment.alertMsg.isNullOrBlank() ||
                    (!(instalment.strokeDirection == StrokeEnum.BOTTOM || instalment.strokeDirection == StrokeEnum.ALONE))
                ) View.GONE else View.VISIBLE
            background = ContextCompat.getDrawable(
                context,
                if (StatusType.Overdue == instalment.statusType)
                    com.dornerio.tbapp.resource_module.R.drawable.bg_red_gradient_solid_tag
                else
                    com.dornerio.tbapp.resource_module.R.drawable.bg_gradient_darkblue_blue
            )
        }
    }

    private fun bindStatusColors(fontColor: Int, drawable: Int) {
        with(binding.statusText) {
            setTextColor(ContextCompat.getColor(context, fontColor))
            background = ContextCompat.getDrawable(context, drawable)
        }
    }

    private fun bindStroke(instalment: Instalment) {
        with(binding.lineView) {
            visibility = if (instalment.strokeDirection == StrokeEnum.BOTTOM || instalment.isLast) View.GONE else View.VISIBLE
        }
        instalment.apply {
            if (strokeDirection == StrokeEnum.BOTTOM || strokeDirection == StrokeEnum.ALONE) {
                (binding.alertText.background as GradientDrawable).apply {
                    // The values are x,y radius pairs for top-left, top-right, bottom-right and
                    // bottom-left, so the top corners stay square and only the bottom corners
                    // round at 40 pixels.
                    cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 40f, 40f, 40f, 40f)
                }
            }
        }
    }

    @Suppress("ComplexMethod")
    private fun applyStrokeDrawable(color: Int, stroke: StrokeEnum) {
        when (stroke) {
            StrokeEnum.ALONE, StrokeEnum.TOP -> com.dornerio.tbapp.resource_module.R.drawable.bg_round_stroke_7dp_emi_standalone
            StrokeEnum.BOTTOM, StrokeEnum.SIDE -> com.dornerio.tbapp.resource_module.R.drawable.bg_side_stroke_emi_standalone
            StrokeEnum.NONE -> 0
        }.run {
            if (this != 0) {
                // mutate gives this view its own drawable state, so recolouring the stroke below
                // does not change other views loaded from the same resource.
                binding.strokeLayout.background = ContextCompat.getDrawable(binding.strokeLayout.context, this)?.mutate()
                binding.strokeLayout.elevation = 5f
                // Recolors the stroke to the status color at 3 pixels; color 0, as from a Paid
                // row, keeps the drawable's own stroke.
                if (color != 0) {
                    getStrokeBackground(binding.strokeLayout).setStroke(3, ContextCompat.getColor(binding.strokeLayout.context, color))
                }
            }
        }
    }

    private fun bindAmount(installmentNumber: Int, amountToPay: Double) {
        with(binding.totalTextView) {
            text = context.getString(com.dornerio.tbapp.resource_module.R.string.installment_number)
                .replace(
                    "{number}", getOrdinalSuffix(installmentNumber)
                )
        }
        binding.totalAmountText.text = "\u20B9 $amountToPay "
    }

    fun bind(instalment: Instalment) {
        bindAmount(instalment.installmentNumber, instalment.amountToPay)
        bindAlert(instalment)
        binding.statusText.text = instalment.statusMsg
        // The check icon is set only for paid rows and is cleared on all others.
        if (instalment.statusType == StatusType.Paid) {
            binding.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(com.dornerio.tbapp.resource_module.R.drawable.ic_check_circle, 0, 0, 0);
        } else {
            binding.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        // For example, an Overdue row gets red_200 text on transaction_failed_red_bg and a red_200
        // border. A Due row gets blue_60 text on the grey background and a blue_60 border. A Paid
        // row falls back to grey text and keeps the border drawable's own colour.
        val fontColor = when (instalment.statusType) {
            StatusType.Overdue -> com.dornerio.tbapp.resource_module.R.color.red_200
            StatusType.Due -> com.dornerio.tbapp.resource_module.R.color.blue_60
            else -> null
        }
        val dr =
            if (instalment.statusType == StatusType.Overdue)
                com.dornerio.tbapp.resource_module.R.drawable.transaction_failed_red_bg
            else com.dornerio.tbapp.resource_module.R.drawable.status_grey_emi_standalone
        bindStatusColors(fontColor ?: com.dornerio.tbapp.resource_module.R.color.grey, dr)
        // A null strokeDirection is treated as NONE, which leaves the strokeLayout background
        // untouched.
        applyStrokeDrawable(fontColor ?: 0, instalment.strokeDirection ?: StrokeEnum.NONE)
        bindStroke(instalment)
    }
}
