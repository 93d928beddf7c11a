/*
 * Sets spacing around RecyclerView items by their view type, converting dp sizes to pixels for
 * each item laid out. View types are compared with layout ids taken from several view holders, so
 * spacing applies only when the adapter returns those ids as view types.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import saved.questions.adapters.SavedQuestionDateViewHolder
import saved.questions.adapters.SavedQuestionViewHolder
import saved.questions.adapters.SavedSubjectViewHolder
import saved.questions.adapters.SavedSubjectsListViewHolder
import app.vault.viewholders.DefaultPageTitleViewHolder
import app.image.UiUtils

class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position (for example while it is being removed) keeps the zero
        // offsets set by super.
        if (position <= -1) {
            return
        }
        // The adapter must be attached; the !! throws otherwise.
        val itemViewType = parent.adapter!!.getItemViewType(position)
        val spaceTiny = UiUtils.dpToPx(5)
        val spaceSmall = UiUtils.dpToPx(10)
        val spaceMedium = UiUtils.dpToPx(12)
        val spaceLarge = UiUtils.dpToPx(14)
        val spaceGiant = UiUtils.dpToPx(20)
        val spaceHuge = UiUtils.dpToPx(24)

        // Most branches set only top and sides, so the bottom stays zero and the gap between rows
        // comes from the next item's top. A view type matching no branch gets no spacing.
        when (itemViewType) {
            // Subject cells get 5 dp on every side, so two neighbouring cells sit 10 dp apart.
            SavedSubjectViewHolder.layoutId -> {
                outRect.top = spaceTiny
                outRect.left = spaceTiny
                outRect.right = spaceTiny
                outRect.bottom = spaceTiny
            }
            SavedSubjectsListViewHolder.layoutId -> {
                outRect.top = spaceSmall
                outRect.left = spaceLarge
                outRect.right = spaceLarge
            }
            DefaultPageTitleViewHolder.getLayoutId() -> {
                outRect.left = spaceLarge
                outRect.top = spaceHuge
                outRect.right = spaceLarge
            }
            SavedQuestionViewHolder.layoutRes -> {
                outRect.top = spaceSmall
                outRect.left = spaceLarge
                outRect.right = spaceLarge
            }
            SavedQuestionDateViewHolder.layoutId -> {
                outRect.left = spaceLarge
                outRect.top = spaceHuge
                outRect.right = spaceLarge
            }
        }
    }
}
