/*
 * Fills one row of the scholarship description list from a ScholarshipTestDesc: icon, title,
 * subtitle and a divider whose visibility depends on the entry's isLast flag. Factory.inflate
 * creates the holder, and bind must run before the row is shown.
 */
package app.scholarship.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.ScholarshipDescAdapter
import app.scholarship.binding.WhyScholarshipItemBinding
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestDesc
import com.dornerio.tbapp.scholarship_module.R

class ScholarshipItemViewHolder(private val binding: WhyScholarshipItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private val adapter = ScholarshipDescAdapter()

    fun bind(result: ScholarshipTestDesc) {
        // Only the entry flagged isLast hides its divider; any other entry shows the divider.
        binding.divider.visibility = if (result.isLast) View.GONE else View.VISIBLE
        // img, title and subTitle are resource ids, not values: the icon is set from a drawable id
        // and both texts are resolved through the item's context.
        binding.icon.setImageResource(result.img)
        binding.title.text = itemView.context.getString(result.title)
        binding.subtitle.text = itemView.context.getString(result.subTitle)
    }

    companion object Factory {
        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup): ScholarshipItemViewHolder =
                DataBindingUtil.inflate<WhyScholarshipItemBinding>(
                        inflater, R.layout.why_scholarship_item, viewGroup, false)
                        .let(::ScholarshipItemViewHolder)
    }

}
