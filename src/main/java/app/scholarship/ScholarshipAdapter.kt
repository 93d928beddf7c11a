/*
 * Renders a mixed list of scholarship-page items in one RecyclerView, choosing a row kind from
 * each item's runtime class. getItemViewType maps the item's class to a layout resource id. That
 * same id is the view type that onCreateViewHolder switches on to build the matching holder.
 * onBindViewHolder then switches on the holder's class and casts the item to the type that holder
 * was made for, so all three mappings must change together when a row kind is added. Items are
 * diffed through ScholarshipDiffCallback.
 */
package app.scholarship

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.ui.PassFaqViewHolder
import app.scholarship.ui.ScholarshipCourseViewHolder
import app.scholarship.ui.ScholarshipDescViewHolder
import app.scholarship.ui.ScholarshipDetailViewHolder
import app.scholarship.ui.ScholarshipHeadingViewHolder
import app.scholarship.ui.ScholarshipStatsViewHolder
import app.scholarship.ui.ScholarshipTestHeadingViewHolder2
import app.scholarship.ui.ScholarshipTestListViewHolder
import app.scholarship.ui.ScholarshipWinnersViewHolder
import app.scholarship.ui.ScholarshipWorthViewHolder
import com.dornerio.tbapp.models.course.allCourses.ScholarshipPopularCourse
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipStats
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestDescParent
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestHeading
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.scholarshipTest.marketing.PrevWinners
import com.dornerio.tbapp.models.scholarshipTest.marketing.RewardMarketing
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.scholarship_module.R

class ScholarshipAdapter(fromScreen: String) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ScholarshipDiffCallback()) {


    /**
     * Returns a layout resource id as the view type. The is-checks run from top to bottom, so an
     * item that matches several listed types gets the first matching layout. Any other item yields
     * 0, and onCreateViewHolder has no branch for 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is ScholarshipTest -> R.layout.tb_select_scholarship_test_parent
            is TbSelectScholarshipTestHeading -> R.layout.scholarship_test_heading
            is ScholarshipTestHeading -> R.layout.tb_select_scholarship_test_subheading
            is TestSeriesSectionTest -> R.layout.scholarship_detail_include
            is PassFAQs -> R.layout.passes_faq
            is ScholarshipStats -> R.layout.scholarship_test_winner_item
            is PrevWinners -> R.layout.scholarship_test_winner_parent
            is ScholarshipTestDescParent -> R.layout.why_scholarship_parent
            is RewardMarketing -> R.layout.scholarship_test_worth_placeholder_item
            is ScholarshipPopularCourse -> R.layout.scholarship_course_promotion_card

            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each holder class was created only for items whose type maps to its layout, so the cast
        // is expected to match; a mismatch throws ClassCastException.
        // ScholarshipHeadingViewHolder, used for TbSelectScholarshipTestHeading items, is bound
        // without the item. A holder of any other class is left unbound.
        when (holder) {
            is ScholarshipHeadingViewHolder -> holder.bind()
            is ScholarshipTestListViewHolder -> holder.bind(item as ScholarshipTest)
            is ScholarshipTestHeadingViewHolder2 -> holder.bind(item as ScholarshipTestHeading)
            is PassFaqViewHolder -> holder.bind(item as PassFAQs)
            is ScholarshipStatsViewHolder -> holder.bind(item as ScholarshipStats)
            is ScholarshipWinnersViewHolder -> holder.bind(item as PrevWinners)
            is ScholarshipDetailViewHolder -> holder.bind(item as TestSeriesSectionTest)
            is ScholarshipDescViewHolder -> holder.bind(item as ScholarshipTestDescParent)
            is ScholarshipWorthViewHolder -> holder.bind(item as RewardMarketing)
            is ScholarshipCourseViewHolder -> holder.bind(item as ScholarshipPopularCourse)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Each branch builds the holder for the layout id that getItemViewType returned. An
        // unmatched view type, such as the 0 given to unrecognised items, reaches else -> null,
        // and the !! then throws NullPointerException. Every item class added to the list
        // therefore needs a branch here and in getItemViewType.
        return when (viewType) {
            R.layout.tb_select_scholarship_test_parent -> ScholarshipTestListViewHolder.create(
                inflater,
                parent
            )

            R.layout.scholarship_test_heading -> ScholarshipHeadingViewHolder.create(
                inflater,
                parent
            )

            R.layout.tb_select_scholarship_test_subheading -> ScholarshipTestHeadingViewHolder2.create(
                inflater,
                parent
            )


            R.layout.scholarship_detail_include -> ScholarshipDetailViewHolder.create(
                inflater,
                parent
            )

            R.layout.passes_faq -> PassFaqViewHolder.create(inflater, parent)

            R.layout.scholarship_test_winner_item -> ScholarshipStatsViewHolder.inflate(
                inflater,
                parent
            )

            R.layout.scholarship_test_winner_parent -> ScholarshipWinnersViewHolder.inflate(
                inflater,
                parent
            )

            R.layout.why_scholarship_parent -> ScholarshipDescViewHolder.inflate(inflater, parent)
            R.layout.scholarship_test_worth_placeholder_item -> ScholarshipWorthViewHolder.inflate(
                inflater,
                parent
            )
            // Besides the inflater and parent, the course holder receives the literal "Scholarship
            // Detail" as an extra argument.
            R.layout.scholarship_course_promotion_card -> ScholarshipCourseViewHolder.create(
                inflater,
                parent,
                "Scholarship Detail"
            )

            else -> null
        }!!
    }
}
