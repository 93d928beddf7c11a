/*
 * Spaces the rows of a CourseDetailAdapter list by item type. For each child, getItemOffsets looks
 * up the adapter item at the view's position, and setItemOffset writes padding onto the view
 * itself, so outRect keeps whatever the base class set. Lists backed by any other adapter get no
 * spacing.
 */
package app.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.velvira.CourseDetailAdapter
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetTitleItem
import app.image.UiUtils

class ItemOffsetDecoration : RecyclerView.ItemDecoration() {

    /**
     * These pixel values are computed once per decoration, from 20, 16 and 12 dp.
     */
    private val largeOffset = UiUtils.dpToPx(20)
    private val mediumOffset = UiUtils.dpToPx(16)
    private val smallOffset = UiUtils.dpToPx(12)

    private fun setItemOffset(item: Any?, view: View) {
        // Item types not listed here keep whatever padding the view already has.
        when (item) {
            is Curriculum -> {
                view.setPadding(largeOffset, 0, largeOffset, largeOffset)
            }
            is CurriculumAndSelection -> {
                view.setPadding(largeOffset, 0, largeOffset, largeOffset)
            }
            is ClassFeature -> {
                view.setPadding(largeOffset, 0, largeOffset, largeOffset)
            }
            is WhatWillYouGetTitleItem -> {
                // The title item gets top padding but none at the bottom, so it sits close to the
                // data cells that follow it.
                view.setPadding(largeOffset, smallOffset, largeOffset, 0)
            }
            is WhatWillYouGetData -> {
                view.setPadding(smallOffset, smallOffset, smallOffset, mediumOffset)
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position: Int = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns a negative value (NO_POSITION) for views being removed
        // or not yet bound, and those views are skipped.
        if(position >= 0 && parent.adapter is CourseDetailAdapter) {
            val adapter = parent.adapter as CourseDetailAdapter
            setItemOffset(adapter.getItem(position), view)
        }
    }
}
