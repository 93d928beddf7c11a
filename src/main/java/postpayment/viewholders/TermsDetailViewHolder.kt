/*
 * Shows one terms line as a bulleted label. create inflates the layout through data binding
 * without attaching it to the parent.
 */
package postpayment.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.payment.binding.LabelBinding
import com.dornerio.tbapp.payment.R

class TermsDetailViewHolder(private val binding: LabelBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): TermsDetailViewHolder =
            TermsDetailViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    layoutResId,
                    viewGroup,
                    false
                )
            )

        val layoutResId: Int
            get() = R.layout.item_terms_and_condition_details
    }

    fun bind(item: String) {
        // Each entry gets a bullet prefix and a trailing newline, so "No refunds" is shown as "•
        // No refunds" followed by an empty line that spaces it from the next row.
        binding.labelText.text = "\u2022 $item\n"
    }
}
