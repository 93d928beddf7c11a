/*
 * Binds a plan comparison row by putting Compose content into the row's ComposeView. create
 * inflates the row layout, and bind replaces the composed content on every call. The first line is
 * the goal name, and each plan then adds a heading and a sub-heading separated by spacers. Because
 * of the composition strategy, the composition stays alive while the row is detached during
 * scrolling and is disposed only when the owning lifecycle is destroyed.
 */
package app.zaltetia.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.pass.sheet.TbPassBottomSheetViewModel
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import passbinding.ComposeBinding
import theme.AppScaffold
import theme.bodyBold

/**
 * Row holder of the pass sheet's plan comparison: the goal's name, then each plan's heading and
 * sub-heading, drawn into the row's ComposeView.
 */
class PlanViewHolder(
    val binding: ComposeBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PlanDetails, viewModel: TbPassBottomSheetViewModel) {
        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed rather than
            // when the row detaches, so recycled rows keep their composition between binds.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Each bind replaces the previous content, so a recycled row shows only the new item.
            setContent {
                AppScaffold {
                    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                        Spacer(modifier = Modifier.height(16.dp))
                        // A null goal name shows as empty text.
                        Text(item.goalName.orEmpty(), style = bodyBold)
                        // A null plan list shows no plan rows, only the goal name and the outer
                        // spacers.
                        item.plans.orEmpty().forEach { plan ->
                            Spacer(modifier = Modifier.height(12.dp))
                            Text(plan.heading, style = bodyBold)
                            Text(plan.subHeading)
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): PlanViewHolder {
            val binding: ComposeBinding =
                DataBindingUtil.inflate(inflater, R.layout.item_super_tbpass_plans, parent, false)
            return PlanViewHolder(binding)
        }
    }
}
