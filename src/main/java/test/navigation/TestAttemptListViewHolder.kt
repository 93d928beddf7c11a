/*
 * Binds one row of a list-style question navigator: the question text, its number inside a
 * state-coloured circle, an optional tag and a marked icon. The companion inflates the layout and
 * wraps the binding. bind reads only the given item and the theme, so it can run again each time
 * the holder is recycled. A tap anywhere on the row container hands the item's question index to
 * the shared click listener.
 */
package test.navigation

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.InfoCardBinding
import app.image.HtmlUtils
import app.image.ThemeUtils
import app.image.UiUtils
import app.test.attempt.QuestionInterfaceClickListener
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.tests.attempt.TestAttemptListViewItem
import com.dornerio.tbapp.test.R

class TestAttemptListViewHolder(private val binding: InfoCardBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {

        @LayoutRes
        private val LAYOUT_RES = R.layout.item_test_attempt_list_view_question_description

        /**
         * Inflates detached from the parent so RecyclerView can attach the row itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): TestAttemptListViewHolder {
            val binding =
                DataBindingUtil.inflate<InfoCardBinding>(inflater, getLayoutRes(), viewGroup, false)
            return TestAttemptListViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }
    }

    fun bind(
        item: TestAttemptListViewItem,
        questionInterfaceClickListener: QuestionInterfaceClickListener
    ) {
        // Resolving with references followed makes resourceId the colour resource for the number
        // on current and unseen questions.
        val typedValue = TypedValue()
        itemView.context.theme.resolveAttribute(
            com.dornerio.tbapp.resource_module.R.attr.test_question_multi,
            typedValue,
            true
        )

        // Trailing line breaks are removed from the raw description before it is rendered as HTML.
        binding.infoTitle.text = HtmlUtils.fromHtml(AppUtils.stripTrailingBreaks(item.questionDesc))
        // The number is padded with a space on each side, so question 7 shows as " 7 ".
        binding.infoBody.text = " ${item.questionNumber} "

        // Unlike the grid cell there is no default background here, so the current question gets
        // only the bordered circle and themed colour set in this block.
        if (item.isCurrentQuestion) {
            binding.infoBody.background = ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.resolveThemeResourceId(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.circle_blue_border
                )
            )
            binding.infoBody.setTextColor(
                ContextCompat.getColor(itemView.context, typedValue.resourceId)
            )
        }

        // Answered is checked before attempted, so an item with both flags true shows the filled
        // blue circle with white text. Attempted-only gives the skip circle with white text, and
        // neither flag gives the unseen circle with the themed colour. Every branch sets both the
        // text colour and the background.
        if (!item.isCurrentQuestion) {
            binding.infoBody.background = if (item.questionAnswered) {
                binding.infoBody.setTextColor(
                    itemView.context.resources.getColor(
                        com.dornerio.tbapp.resource_module.R.color.white
                    )
                )
                ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.circle_blue_test
                )
            } else if (item.questionAttempted) {
                binding.infoBody.setTextColor(
                    itemView.context.resources.getColor(
                        com.dornerio.tbapp.resource_module.R.color.white
                    )
                )
                ContextCompat.getDrawable(
                    itemView.context,
                    ThemeUtils.resolveThemeResourceId(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.attr.circle_skip_drawable
                    )
                )
            } else {
                binding.infoBody.setTextColor(
                    ContextCompat.getColor(itemView.context, typedValue.resourceId)
                )
                ContextCompat.getDrawable(
                    itemView.context,
                    ThemeUtils.resolveThemeResourceId(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.attr.circle_unseen_drawable
                    )
                )
            }
        }

        // A blank tag, including one made only of spaces, hides the tag view instead of showing an
        // empty label.
        if (!item.questionTag.isBlank()) {
            binding.infoAction.text = item.questionTag
            binding.infoAction.visibility = View.VISIBLE
        } else {
            binding.infoAction.visibility = View.GONE
        }

        // Set in both directions so a recycled row does not keep the icon from another item.
        if (item.isMarked) {
            binding.infoIcon.visibility = View.VISIBLE
        } else {
            binding.infoIcon.visibility = View.GONE
        }

        // The whole container is the tap target, and it reports questionIndex through
        // onSectionSelected.
        UiUtils.setDebouncedClickListener(binding.infoContainer) {
            questionInterfaceClickListener.onSectionSelected(item.questionIndex)
        }
    }
}
