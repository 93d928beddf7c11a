/*
 * Shows a list of rule strings, one inflated row per rule. Each row's text is the rule parsed as
 * HTML. The diff callback compares rules by string equality alone.
 */
package app.payment.partner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.payment.binding.RulesTickBaseBinding
import com.dornerio.tbapp.payment.R

/**
 * The contest rules of a pass offer, one row each with a tick (layout contest_rule_layout); a rule
 * may carry simple HTML.
 */
class RulesAdapter : ListAdapter<String, RulesAdapter.RuleViewHolder>(RuleDiffCallback()) {

    /**
     * Each row inflates contest_rule_layout unattached; the RecyclerView adds it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder =
        RuleViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.contest_rule_layout,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class RuleViewHolder(private val binding: RulesTickBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(rule: String?) {
            // A null rule shows as empty text. "<b>Win</b> daily" shows "Win" in bold, in legacy
            // HTML mode.
            binding.rulesTextView.text = HtmlCompat.fromHtml(rule ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * A rule has no id beyond its text, so two equal strings count as the same item with the same
     * contents.
     */
    private class RuleDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
}
