/*
 * Adapts a list of SectionData into section cards with a single view type, 0. Each bind hands the
 * shared click listener to the card. Changes are diffed with SectionDiffCallback. The adapter
 * works with HorizontalSectionViewHolder, which owns it.
 */
package app.solutions.section

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData

class SectionAdapter(
    private val context: Context,
    private val sectionClickListener: SectionClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(SectionDiffCallback()) {

    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Every item uses the single section card view type
        return if (getItem(position) is SectionData) {
            0
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The cast assumes every item is SectionData. Any other item throws here.
        when (holder) {
            is SectionCardViewHolder -> holder.bind(item as SectionData, sectionClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the adapter's own context rather than the parent's, so cards take its
        // theme.
        val layoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            0 -> SectionCardViewHolder.create(
                context,
                layoutInflater,
                parent
            )
            else -> null
        }!!
    }

    companion object
}
