/*
 * Tells a list adapter when two rows are the same year-wise test and whether it must rebind. Any
 * object that is not such a test never matches, so it is always treated as new.
 */
package app.pyp.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse

class YearWiseTestDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test
                && newItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test
                && oldItem == newItem
    }

    /**
     * Identity uses full equality above, but a rebind happens only when id, status or
     * canUnlockTest differ.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test
                && newItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test
                && oldItem.id == newItem.id
                && oldItem.status == newItem.status
                && oldItem.canUnlockTest == newItem.canUnlockTest
    }

}
