/*
 * Supplies the subject filter rows to a RecyclerView. Items are diffed with
 * SubjectFilterDiffCallback, each row is inflated through SubjectFilterViewHolder.create, and each
 * row is filled by bind with the item at its position.
 */
package doubt.subjectfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter

class SubjectFilterAdapter() : ListAdapter<SubjectFilter, SubjectFilterViewHolder>(SubjectFilterDiffCallback()) {
    override fun onBindViewHolder(holder: SubjectFilterViewHolder, position: Int) = holder.bind(getItem(position))
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SubjectFilterViewHolder.create(LayoutInflater.from(parent.context), parent)
}
