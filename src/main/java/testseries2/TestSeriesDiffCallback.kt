/*
 * Tells ListAdapter how to compare TestSeries and LatestTestSeries items. Both methods compare the
 * same fields for each type, so a pair that passes areItemsTheSame also passes areContentsTheSame.
 * A change in any compared field therefore makes DiffUtil treat the pair as two different items
 * rather than one changed item.
 */
package testseries2

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeries

class TestSeriesDiffCallback: DiffUtil.ItemCallback<Any>(){

    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return if (old is TestSeries && new is TestSeries) {
            // E.g. two TestSeries with id 5 whose testsAttempted are 3 and 4 count as different
            // items.
            old.id == new.id &&
                    old.colourHex == new.colourHex &&
                    old.freeTestCount == new.freeTestCount &&
                    old.studentStats.testsAttempted == new.studentStats.testsAttempted &&
                    old.name == new.name

        } else if(old is LatestTestSeries && new is LatestTestSeries){
            old.id == new.id &&
                    old.freeTestCount == new.freeTestCount &&
                    old.paidTestCount == new.paidTestCount &&
                    old.colourHex == new.colourHex &&
                    old.icon == new.icon

        } else {
            // A pair of one unrecognised type counts as the same item; mismatched types never do.
            old::class == new::class
        }
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return if (old is TestSeries && new is TestSeries) {
            old.id == new.id &&
                    old.colourHex == new.colourHex &&
                    old.freeTestCount == new.freeTestCount &&
                    old.studentStats.testsAttempted == new.studentStats.testsAttempted &&
                    old.name == new.name

        } else if(old is LatestTestSeries && new is LatestTestSeries){
            old.id == new.id &&
                    old.freeTestCount == new.freeTestCount &&
                    old.paidTestCount == new.paidTestCount &&
                    old.colourHex == new.colourHex &&
                    old.icon == new.icon

        } else {
            // Reached for same-class pairs of other types, which are then reported unchanged, and
            // for mismatched pairs that areItemsTheSame already rejected.
            true
        }
    }
}
