/*
 * Shows TestSeriesSectionTest items as scholarship_test_item rows. getItemViewType returns that
 * layout id, onCreateViewHolder builds a ScholarshipTestViewHolder for it, and onBindViewHolder
 * binds the cast item. Diffing goes through TestSeriesDiffCallback, which reports every item as
 * changed.
 */
package app.scholarship

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.ui.ScholarshipTestViewHolder
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.scholarship_module.R

class TestSeriesSectionAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(TestSeriesDiffCallback()) {


    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is TestSeriesSectionTest -> R.layout.scholarship_test_item

            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {

            is ScholarshipTestViewHolder -> holder.bind(item as TestSeriesSectionTest)
        }
    }

    /**
     * Unlike the inflater-only holders, ScholarshipTestViewHolder.create also takes the parent's
     * context. Any item that is not a TestSeriesSectionTest gets view type 0, and the !! then
     * throws NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.scholarship_test_item -> ScholarshipTestViewHolder.create(
                parent.context,
                inflater,
                parent
            )

            else -> null
        }!!
    }
}
