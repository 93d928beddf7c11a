/*
 * Tells a ListAdapter's DiffUtil how to compare the mixed item types of the exam screen list.
 * Items are paired by type or by series id, and contents decide whether a paired row gets rebound.
 */
package app.examlist

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType

class ExamItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Same-type pairs of these three types always report changed contents, so their rows are
        // rebound on every submitted list. Every other pair reports unchanged contents and is not
        // rebound.
        return when {
            (oldItem is TestSeriesSectionTest
                    && newItem is TestSeriesSectionTest)
                    || (oldItem is TestSeries
                    && newItem is TestSeries)
                    || (oldItem is AttemptedTestSeriesViewType
                    && newItem is AttemptedTestSeriesViewType)
            -> {
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Any two items of the same type count as the same item, except attempted
     * series, which are compared by series id. This makes DiffUtil pair items by position and not
     * by identity.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            (oldItem is TestSeriesSectionTest
                    && newItem is TestSeriesSectionTest)
                    || (oldItem is TestSeries
                    && newItem is TestSeries)
            -> {
                true
            }
            (oldItem is AttemptedTestSeriesViewType
                    && newItem is AttemptedTestSeriesViewType) -> {
                oldItem.testSeries.details.id == newItem.testSeries.details.id
            }
            else -> {
                // For any other types, the runtime class decides, so two ViewAllModel items pair
                // as one item. The contents check above then returns true, so that row is not
                // rebound.
                oldItem.javaClass == newItem.javaClass
            }
        }
    }


}
