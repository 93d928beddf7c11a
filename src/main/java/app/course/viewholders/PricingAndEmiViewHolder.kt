/*
 * Shows a price with EMI instalment options and a pay-in-full choice. On the first bind it creates
 * an EmiAdapter tied to the EmiAccessViewModel. Every bind installs a fresh vertical layout
 * manager, submits the EMI list, shows the total cost and wires the click listeners. Selection
 * comes from the data: if any Emi is selected, the full-payment row shows unchecked and the button
 * reads pay in EMI. Otherwise the row shows checked and the button reads pay in full.
 */
package app.course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.aldero.VelviRaItemDecoration
import app.image.setDelayedClickListener
import app.payment.binding.InstalmentPlanBinding
import app.payment.partner.EmiAdapter
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.calveDex.PricingAndEmiDataModel
import com.dornerio.tbapp.select.R
import solvavio.EmiAccessViewModel

class PricingAndEmiViewHolder(
    val binding: InstalmentPlanBinding,
    childFragmentManager: FragmentManager,
    context: Context
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The adapter is kept across binds of a recycled holder, so the same adapter just receives the
     * new list.
     */
    lateinit var adapter: EmiAdapter
    lateinit var linearLayoutManager: LinearLayoutManager

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, childFragmentManager: FragmentManager, context: Context): PricingAndEmiViewHolder {
            val binding: InstalmentPlanBinding = DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return PricingAndEmiViewHolder(binding, childFragmentManager, context)
        }

        val layoutRes = R.layout.pricing_and_emi
    }

    fun bind(emiData: PricingAndEmiDataModel, viewModel: EmiAccessViewModel, context: Context) {
        // The guard means the item decoration is added only once, which stops decorations from
        // piling up when the holder is bound again.
        if (!this::adapter.isInitialized) {
            adapter = EmiAdapter(binding.root.context, viewModel)
            binding.emiOptionsList.addItemDecoration(VelviRaItemDecoration())
        }
        // Each bind replaces the previous layout manager with a new vertical one.
        linearLayoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
        binding.emiOptionsList.layoutManager = linearLayoutManager
        binding.emiOptionsList.adapter = adapter
        adapter.submitList(emiData.data)

        // The total gets a rupee sign and a "/-" suffix; for example, 4999 gives "₹ 4999/-".
        binding.nextInstalmentPriceText.text = "\u20B9 ${emiData.totalCost}/-"
        // Tapping the text toggles pointsLayout between GONE and VISIBLE, turning the arrow to 270
        // degrees when open and 90 when closed. The arrow's own listener is attached only inside
        // this handler, so it responds only after the text has been tapped once.
        binding.howItWorksText.setDelayedClickListener {
            if (binding.pointsLayout.visibility == View.GONE) {
                binding.pointsLayout.visibility = View.VISIBLE
                binding.nextClassArrowImage.rotation = 270f
            } else {
                binding.pointsLayout.visibility = View.GONE
                binding.nextClassArrowImage.rotation = 90f
            }
            binding.nextClassArrowImage.setDelayedClickListener {
                if (binding.pointsLayout.visibility == View.GONE) {
                    binding.pointsLayout.visibility = View.VISIBLE
                    binding.nextClassArrowImage.rotation = 270f
                } else {
                    binding.pointsLayout.visibility = View.GONE
                    binding.nextClassArrowImage.rotation = 90f
                }
            }
        }

        // Choosing full payment passes null to setProductId and marks this row checked here in the
        // holder.
        binding.nextInstalmentLayout.setDelayedClickListener {
            viewModel.setProductId(null)
            showSelected()
        }

        if (hasSelectedEmi(emiData.data)) {
            showUnselected()
            binding.continueButton.text = context.getText(R.string.pay_in_emi)
        } else {
            showSelected()
            binding.continueButton.text = context.getText(R.string.pay_in_full)
        }

        // The continue button calls markLoadFailed on the view model, whichever option is
        // selected.
        binding.continueButton.setOnClickListener {
          viewModel.markLoadFailed()
        }
    }

    private fun showSelected() {
        binding.nextInstalmentLayout.isSelected = true
        binding.nextInstalmentImage.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_check_circle)
    }

    private fun showUnselected() {
        binding.nextInstalmentLayout.isSelected = false
        binding.nextInstalmentImage.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.unchecked)
    }

    /**
     * Returns true if at least one Emi is selected, so an empty list counts as no EMI chosen.
     */
    private fun hasSelectedEmi(dataList: List<Emi>): Boolean {
        return dataList.any { it.isSelected }
    }
}
