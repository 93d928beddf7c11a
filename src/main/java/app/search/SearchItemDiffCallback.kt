/*
 * Tells DiffUtil whether two search-result items of mixed types are the same entry and whether
 * their contents changed. Each branch checks both items against the same class. Items of two
 * different types, or of a type that is not listed, are never the same and never equal. Identity
 * uses the type's id field, and contents use equals.
 */
package app.search

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import java.util.ArrayList

class SearchItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return when {
            // Status is part of the identity here. A test whose status changes is treated as one
            // item removed and a new one added, not as a changed item.
            old is TestSeriesSectionTest && new is TestSeriesSectionTest -> old.id == new.id && old.status == new.status
            old is PopularTestSeries && new is PopularTestSeries -> old.id == new.id
            old is Course && new is Course -> old._id == new._id
            old is BlogPost && new is BlogPost -> old.id == new.id
            old is Entity && new is Entity -> old.id == new.id
            old is Target && new is Target -> old._id == new._id
            old is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test && new is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> old.id == new.id
            // Lists are matched by size alone. Two lists of 3 elements count as the same item, and
            // areContentsTheSame then compares their elements to decide whether it changed.
            old is ArrayList<*> && new is ArrayList<*> -> old.size == new.size
            old is ViewMoreItemViewType && new is ViewMoreItemViewType -> old.id == new.id
            old is VerticalCard && new is VerticalCard -> old.id == new.id
            old is ChapterPracticeCard && new is ChapterPracticeCard -> old.id == new.id
            old is SimpleCard && new is SimpleCard -> old.id == new.id
            else -> false
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted. A false result makes the
     * adapter rebind that position.
     */
    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return when {
            // Each model's own equals decides here. For a class that does not override it, this is
            // reference equality, so a newly built copy always counts as changed.
            old is TestSeriesSectionTest && new is TestSeriesSectionTest -> old.equals(new)
            old is PopularTestSeries && new is PopularTestSeries -> old.equals(new)
            old is Course && new is Course -> old.equals(new)
            old is BlogPost && new is BlogPost -> old.equals(new)
            old is Entity && new is Entity -> old.equals(new)
            old is Target && new is Target -> old.equals(new)
            old is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test && new is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> old.equals(new)
            old is ArrayList<*> && new is ArrayList<*> -> old.equals(new)
            old is ViewMoreItemViewType && new is ViewMoreItemViewType -> old.equals(new)
            old is VerticalCard && new is VerticalCard -> old.equals(new)
            old is ChapterPracticeCard && new is ChapterPracticeCard -> old.equals(new)
            old is SimpleCard && new is SimpleCard -> old.equals(new)
            else -> false
        }
    }

}
