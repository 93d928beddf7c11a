/*
 * Pads module list rows according to their item type when the RecyclerView's adapter is a
 * ModuleListAdapter. getItemOffsets looks up the item at the view's adapter position and passes it
 * to setItemOffset. setItemOffset sets padding on the view itself instead of filling outRect, so
 * the row's content is inset inside its own bounds.
 */
package com.dornerio.tbapp.android.modulelist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSchedulePostNoteItem
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.viewType.TestItemViewType
import app.image.UiUtils

class PurchasedModuleListItemDecorator : RecyclerView.ItemDecoration() {

    /**
     * Pixel values are converted from dp once, when the decorator is constructed.
     */
    val dp20 = UiUtils.dpToPx(20)
    val dp16 = UiUtils.dpToPx(16)
    val dp12 = UiUtils.dpToPx(12)
    val dp26 = UiUtils.dpToPx(26)
    val dp0 = UiUtils.dpToPx(0)
    val dp14 = UiUtils.dpToPx(14)
    val dp36 = UiUtils.dpToPx(36)
    val dp8 = UiUtils.dpToPx(8)

    private fun setItemOffset(item: Any?, view: View) {
        // Every listed type gets the same padding: 16dp on the sides, 8dp on top and 0 at the
        // bottom. Any other type, including null, falls through and the view's padding is left
        // unchanged.
        when (item) {
            is NotesItemViewType -> {
                view.setPadding(dp16, dp8, dp16, dp0)
            }
            is QuizItemViewType -> {
                view.setPadding(dp16, dp8, dp16, dp0)
            }
            is TestItemViewType -> {
                view.setPadding(dp16, dp8, dp16, dp0)
            }
            is LiveClassItemViewType -> {
                view.setPadding(dp16, dp8, dp16, dp0)
            }
            is DoubtClassItemViewType -> {
                view.setPadding(dp16, dp8, dp16, dp0)
            }
            is VideoLessonItemViewType -> {
                view.setPadding(dp16, dp8, dp16, dp0)
            }
            is SectionItemViewType -> {
                view.setPadding(dp16, dp8, dp16, dp0)
            }
            is SelvoLiaSchedulePostNoteItem -> {
                view.setPadding(dp16, dp8, dp16, dp0)
            }
            is PracticeModuleItemViewType -> {
                view.setPadding(dp16, dp8, dp16, dp0)
            }
            is LessonItemViewType -> {
                view.setPadding(dp16, dp8, dp16, dp0)
            }
            is LandingScreenTitle -> {
                view.setPadding(dp16, dp8, dp16, dp0)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call sets outRect to zero, and nothing below changes it.
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition: Int = parent.getChildAdapterPosition(view)
        // NO_POSITION is returned for views without a bound adapter position, such as a view being
        // removed, so the lookup is skipped for them.
        if (parent.adapter is ModuleListAdapter && itemPosition != RecyclerView.NO_POSITION) {
            // The adapter is cast again because a smart cast cannot hold on a property read from
            // another object.
            val item = (parent.adapter as ModuleListAdapter).getItem(itemPosition)
            setItemOffset(item, view)
        }
    }
}
