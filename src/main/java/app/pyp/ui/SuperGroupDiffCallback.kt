package app.pyp.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse

// Every pair of items is reported as the same; contents differ when the selection state changes.
class SuperGroupDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // The isSelected reads have no effect; the result is always true.
        if (oldItem is TargetSuperGroupResponse.Data.SuperGroup && newItem is TargetSuperGroupResponse.Data.SuperGroup) {
            oldItem.isSelected
            newItem.isSelected
        }
        return true
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // Super groups compare by selection state, so a new list rebinds an existing row
        // when only its selection changes.
        if (oldItem is TargetSuperGroupResponse.Data.SuperGroup && newItem is TargetSuperGroupResponse.Data.SuperGroup) {
            return oldItem.isSelected == newItem.isSelected
        }
        return true
    }
}
