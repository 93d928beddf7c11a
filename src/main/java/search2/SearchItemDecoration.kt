/*
 * Adds spacing and divider lines to the search results RecyclerView, based on the type of each
 * adapter item. `getItemOffsets` resolves each child's adapter position, fetches the item from
 * `SearchListAdapter` and lets `applyItemSpacing` set dp insets per item type, sometimes varying
 * by position, `pageType` or item flags. `onDrawOver` walks the laid-out children and draws the
 * divider drawable under `PopularTestSeries` and `Entity` items not marked as last. Both paths
 * assume the RecyclerView's adapter is a `SearchListAdapter`.
 */
package search2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.search.SearchListAdapter
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * Only the value "pyp" changes behaviour (ViewMoreItemViewType spacing); the empty default follows
 * the non-"pyp" branches.
 */
class SearchItemDecoration(
    private val context: Context,
    @DrawableRes private val dividerResId: Int,
    private val pageType :String = "",
) : RecyclerView.ItemDecoration() {

    /**
     * Loaded once at construction; `!!` throws if the resource cannot be resolved.
     */
    private var divider: Drawable = ContextCompat.getDrawable(context, dividerResId)!!

    /**
     * Each type check writes only the edges it names, so edges it leaves alone keep the values
     * `super.getItemOffsets` set, and unmatched types get no extra spacing.
     */
    private fun applyItemSpacing(outRect: Rect, view: View, item: Any?, position: Int) = with(view.context) {
        if (item is ViewMoreItemViewType){
            // Branches are tried in order. At position 0 with pageType "" the top is 16dp. At
            // position 3 with "" the top is 32dp, since the first branch failed. At position 2
            // with "pyp" the top is 16dp. At position 0 with "pyp" only the last branch matches
            // and no top is set.
            when {
                position == 0 && pageType != "pyp" -> {
                    outRect.top = Common.dpToPx(this, 16f)
                    outRect.bottom = Common.dpToPx(this, 16f)
                }
                position != 0 && pageType == "pyp" -> {
                    outRect.top = Common.dpToPx(this, 16f)
                    outRect.bottom =  Common.dpToPx(this, 16f)
                }pageType != "pyp" -> {
                    outRect.top = Common.dpToPx(this, 32f)
                    outRect.bottom = Common.dpToPx(this, 16f)
                } position == 0 && pageType == "pyp" -> {
                outRect.bottom =  Common.dpToPx(this, 8f)
                }
            }
            outRect.left = Common.dpToPx(this,16f)
            outRect.right = Common.dpToPx(this, 16f)
            // This runs after the `when`, so for every ViewMoreItemViewType the bottom ends at
            // 12dp whichever branch ran; only the top differs.
            outRect.bottom = Common.dpToPx(this, 12f)
        }

        if (item is TestSeriesSectionTest){
            outRect.left = Common.dpToPx(this,16f)
            outRect.right = Common.dpToPx(this,16f)
            // On the all-results page the item flagged last gets no bottom gap. On the two
            // individual pages every item gets 16dp. Any other `searchPage` gets no bottom gap.
            if (item.searchPage == "AllResultsPage" && !item.isLastItem) {
                outRect.bottom = Common.dpToPx(this, 16f)
            } else if (item.searchPage == "IndividualTestSearchPage") {
                outRect.bottom = Common.dpToPx(this, 16f)
            } else if (item.searchPage == "IndividualQuizzesSearchPage") {
                outRect.bottom = Common.dpToPx(this, 16f)
            }
        }

        if (item is BlogPost){
            outRect.bottom = Common.dpToPx(this, 16f)
        }

        if (item is SimpleCard){
            outRect.left = Common.dpToPx(this,16f)
            outRect.right = Common.dpToPx(this,16f)
        }

        if (item is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test){
            outRect.left = Common.dpToPx(this,16f)
            outRect.right = Common.dpToPx(this,16f)
        }
        // Nested list items (for example horizontal rows) only get side insets.
        if (item is ArrayList<*>){
            outRect.left = Common.dpToPx(this,16f)
            outRect.right = Common.dpToPx(this,16f)
        }

        if (item is VerticalCard) {
            // The first item in the adapter sits 8dp from the top; later items get 16dp to
            // separate them from the previous row.
            if (position == 0) {
                outRect.top = Common.dpToPx(this, 8f)
            } else {
                outRect.top = Common.dpToPx(this, 16f)
            }

            outRect.left = Common.dpToPx(this, 16f)
            outRect.right = Common.dpToPx(this, 16f)
        }
        if (item is ChapterPracticeCard) {
            if (position == 0) {
                outRect.top = Common.dpToPx(this, 8f)
            } else {
                outRect.top = Common.dpToPx(this, 16f)
            }

            outRect.left = Common.dpToPx(this, 16f)
            outRect.right = Common.dpToPx(this, 16f)
        }

    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // `getChildAdapterPosition` returns -1 (NO_POSITION) for views being removed or not yet
        // bound, and those are skipped.
        val position = parent.getChildAdapterPosition(view)
        if (position > -1) {
            // Throws ClassCastException if this decoration is attached to a RecyclerView whose
            // adapter is not a `SearchListAdapter`.
            applyItemSpacing(outRect, view, (parent.adapter as SearchListAdapter).getItem(position), position)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The divider's horizontal extent is inset 16dp inside the RecyclerView's own padding on
        // both sides.
        val paddingLeft = parent.paddingLeft + Common.dpToPx(context, 16f)
        val paddingRight = parent.width - parent.paddingRight - Common.dpToPx(context, 16f)

        // `childCount - 1` excludes the last laid-out child, so no divider is drawn under the
        // bottom visible view even if its item is not flagged last.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)

            val position = parent.getChildAdapterPosition(child)
            if (position > -1) {
                val item = (parent.adapter as SearchListAdapter).getItem(position)
                if (((item is PopularTestSeries) && !item.isLastItem) || (item is Entity && !item.isLastItem) ){
                    val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                    // The divider starts right below the child's bottom margin and is as tall as
                    // the drawable's intrinsic height.
                    val dividerTop= child.bottom + layoutParams.bottomMargin
                    val dividerBottom = dividerTop + divider.intrinsicHeight

                    divider.setBounds(paddingLeft, dividerTop, paddingRight, dividerBottom)
                    divider.draw(c)
                }
            }
        }
    }


}
