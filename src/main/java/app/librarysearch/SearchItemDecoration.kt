/*
 * Gives each row of the search results list its spacing by looking up the child's adapter view
 * type and writing dp-converted insets into the outgoing Rect. Title rows get 14dp on the sides
 * and 10dp above and below. Saved-item, saved-note and saved-question rows share one pattern: 14dp
 * sides and 5dp top and bottom, except the adapter's first item, which gets 10dp on top. Any other
 * view type keeps whatever the super call left in the Rect.
 */
package app.librarysearch

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils
import app.saved.subjectgrid.SavedItemViewHolder
import com.dornerio.tbapp.saved_module.R
import norrario.SavedQuestionViewHolder
import galvevan.landing.LandingScreenTitleViewAllHolder

class SearchItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // This is the adapter position, not the on-screen index, so the position == 0 checks below
        // mean the first item of the data set, not the first visible row.
        val position = parent.getChildAdapterPosition(view)
        // The non-null assertion throws if no adapter is attached to the RecyclerView.
        val adapter = parent.adapter!!
        val viewType = adapter.getItemViewType(position)



        // This 5dp goes below one row and above the next, so neighbouring rows end up 5 + 5 = 10dp
        // apart, the same as the 10dp top given to position 0.
        val separatorHeight = UiUtils.dpToPx(5)
        // 10dp spacing
        val smallerSpacing = UiUtils.dpToPx(10)
        // 12dp spacing
        val smallSpacing = UiUtils.dpToPx(12)

        // This 14dp value is used only for the left and right insets.
        val verticalSpacing = UiUtils.dpToPx(14)
        val spacingWidth = UiUtils.dpToPx(15)
        // 20dp spacing
        val largerSpacing = UiUtils.dpToPx(20)
        // 24dp spacing
        val largestSpacing = UiUtils.dpToPx(24)

        // R.layout.item_saved_notes is compared directly as a view type, so the adapter must
        // report that layout id for note rows to get spacing.
        when (viewType) {
            LandingScreenTitleViewAllHolder.viewType -> {
                outRect.left = verticalSpacing
                outRect.top = smallerSpacing
                outRect.bottom = smallerSpacing
                outRect.right = verticalSpacing
            }
            SavedItemViewHolder.viewType -> {
                if (position == 0) {
                    //topSpacing
                    outRect.top = smallerSpacing
                } else {
                    outRect.top = separatorHeight
                }
                //leftSpacing
                outRect.left = verticalSpacing
                //rightSpacing
                outRect.right = verticalSpacing
                outRect.bottom = separatorHeight
            }
            R.layout.item_saved_notes -> {
                if (position == 0) {
                    //topSpacing
                    outRect.top = smallerSpacing
                } else {
                    outRect.top = separatorHeight
                }
                //leftSpacing
                outRect.left = verticalSpacing
                //rightSpacing
                outRect.right = verticalSpacing
                outRect.bottom = separatorHeight
            }
            SavedQuestionViewHolder.viewType -> {
                if (position == 0) {
                    //topSpacing
                    outRect.top = smallerSpacing
                } else {
                    outRect.top = separatorHeight
                }
                //leftSpacing
                outRect.left = verticalSpacing
                //rightSpacing
                outRect.right = verticalSpacing
                outRect.bottom = separatorHeight
            }

        }
    }

}
