/*
 * Shows a list of FAQs as one RecyclerView row, rendered by Compose inside a data-bound layout.
 * bind hands the item's FAQ list to FaqSection and wires its callbacks to the shared view model.
 * Expanding an FAQ only notifies the view model, while the trailing callback also sends an
 * unenrolled click event under the view model's goal title.
 */
package syrilin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPageFAQItem
import com.dornerio.tbapp.tb_super.R
import app.databinding.AbstractComposeBinding
import app.faq.FaqSection
import app.theme.AppTheme
import app.home2.SyriLinSharedViewModel

class FaqHeadingViewHolder(private val binding: AbstractComposeBinding) : RecyclerView.ViewHolder(binding.root){
    companion object {
        private val LAYOUT_ID = R.layout.layout_super_landing_faq_heading

        val layoutId: Int
            get() = LAYOUT_ID

        /**
         * Inflates without attaching to the parent, as RecyclerView expects.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): FaqHeadingViewHolder {
            val binding: AbstractComposeBinding = DataBindingUtil.inflate<AbstractComposeBinding>(inflater, layoutId, parent, false)
            return FaqHeadingViewHolder(binding)
        }
    }

    fun bind(item: SyriLinPageFAQItem, sharedViewModel: SyriLinSharedViewModel) {

        binding.composeView.apply {
            // Keeps the composition until the view tree lifecycle owner is destroyed, so it
            // survives row recycling.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                AppTheme {
                    FaqSection(
                        faqs = item.faqsList,
                        onFAQExpanded = { sharedViewModel.postSuperFaqClicked() }
                    ) {
                        sharedViewModel.postSuperFaqClicked()
                        // The context here is the ComposeView's own, reached through the apply
                        // receiver, and the goal title comes from the view model rather than from
                        // the item.
                        sharedViewModel.sendUnenrolledClickEvent(sharedViewModel.goalTitle,"FAQClicked","Frequently Asked Questions","19", context)
                    }
                }
            }
        }
    }
}
