/*
 * Binds a styled text row from a StyleableViewModel. create inflates the layout detached from the
 * parent. bind applies the optional text appearance, the gravity, new LinearLayout params and the
 * label with its placeholders filled, and shows or hides the divider. It then makes container taps
 * pass a fixed search text to the shared view model.
 */
package app.lessons.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.HighlighterBaseBinding
import app.lessons2.LessonsExploreSharedViewModel
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import common.util.setTextAppearanceCompat

internal class TextViewHolder(context: Context, private val binding: HighlighterBaseBinding, private val callback: LessonsExploreSharedViewModel?) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            callback: LessonsExploreSharedViewModel?
        ): TextViewHolder {
            val binding: HighlighterBaseBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return TextViewHolder(context, binding, callback)
        }

        @LayoutRes
        fun getLayoutId() = R.layout.lesson_entities_skipped_textview
    }

    fun bind(model: StyleableViewModel) {
        bindText(model)
        setClickListener(model)
    }

    private fun setClickListener(model: StyleableViewModel) {
        binding.container.setOnClickListener {
            // With a null callback, taps on the container do nothing.
            callback?.setSearchText("WillCompleteLater")
        }
    }

    /**
     * Builds wrap-content LinearLayout params with weight 1, so the text takes a share of the
     * leftover space in a LinearLayout parent. The model's gravity also positions the view within
     * that parent.
     */
    private fun createLayoutParams(gravity: Int): ViewGroup.LayoutParams =
        LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            weight = 1.0.toFloat()
            this.gravity = gravity
        }

    private fun bindText(model: StyleableViewModel) {
        binding.styleableText.apply {
            model.styleId?.let {
                setTextAppearanceCompat(context, StringResourceMapper.getStyleResId(it)) }
            gravity = model.gravity
            // Fresh params are created on each bind, so the gravity from a previous item does not
            // carry over to a recycled row.
            layoutParams = createLayoutParams(model.gravity)
            // For "{count} lessons" with lessonCount 3, the text reads "3 lessons". A null
            // stringId yields an empty string rather than null.
            text = model.stringId?.let {
                context.getString(StringResourceMapper.getStringResId(it))
                    .replace("{count}", model.lessonCount.toString())
                    .replace("{name}", model.appendString)
            } ?: ""
        }
        // Both branches set visibility, so a recycled row never keeps the divider state of its
        // previous item. The safe call skips this when the binding has no divider.
        if(model.showVerticalHighlighter)
            binding.divider?.visibility = View.VISIBLE
        else
            binding.divider?.visibility = View.GONE
    }
}
