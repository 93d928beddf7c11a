/*
 * Builds and fills one row of the quizzes list from a data-bound layout: create inflates the row
 * without attaching it to the parent, and bind then sets the title's left margin, wires the icon
 * and footer taps to the listener, and writes the item's name. Each bind sets the margins and
 * click handlers again, so a recycled row keeps none of its earlier item's settings.
 */
package app.quizzes.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.Listener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.quizzes.models.AllQuizzesItem
import app.databinding5.TextImageTextBaseBinding
import app.pass.notice.GlideImages

class AllQuizzesViewHolder
constructor(
    private val binding: TextImageTextBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(listener: Listener?, allQuizzesItem: AllQuizzesItem, showMargin: Boolean) {
        // Both branches set all four margins and reassign layoutParams, so an indented row that is
        // recycled is reset to zero. The cast requires the title's parent to give it
        // margin-capable params.
        if (showMargin) {
            // indent the title by 12 units
            val params = binding.titleLabel.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(GlideImages.dpToPx(12), 0, 0, 0)
            binding.titleLabel.layoutParams = params
        } else {
            val params = binding.titleLabel.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            binding.titleLabel.layoutParams = params
        }
        // The icon and the footer both forward to the same listener's onEvent, so the listener
        // cannot tell which one was tapped; a null listener makes both taps do nothing.
        binding.icon.setOnClickListener { view -> onPrevClick(listener, view) }
        binding.footerLabel.setOnClickListener { view -> onNextClick(listener, view) }
        // An empty name clears the title so a recycled row shows no previous item's text.
        if (allQuizzesItem.name != "") {
            binding.titleLabel.setText(allQuizzesItem.name)
        } else {
            binding.titleLabel.setText("")
        }

    }

    companion object {
        private fun onPrevClick(listener: Listener?, view: View) {
            if (listener != null) {
                listener.onEvent()
            }
        }

        private fun onNextClick(listener: Listener?, view: View) {
            if (listener != null) {
                listener.onEvent()
            }
        }

        //region static fields
        val layoutResId: Int = R.layout.quizzes_all_quizzes_item
        /** The row layout under the name the quizzes list uses as its view type. */
        val layoutId: Int get() = layoutResId

        //endregion
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): AllQuizzesViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the layout's params are resolved against it.
            val binding = DataBindingUtil.inflate<TextImageTextBaseBinding>(
                inflater, layoutResId, viewGroup, false
            )
            return AllQuizzesViewHolder(binding)
        }

    }
}
