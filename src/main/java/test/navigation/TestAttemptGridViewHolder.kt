/*
 * Binds one question cell of a grid-style navigator for a test attempt. The companion inflates the
 * data-binding layout and hands the binding to the holder. bind then picks a circle background and
 * a number colour from the item's state, shows or hides the review marker, and routes taps back to
 * the click listener with the question's index. Holders are recycled, so bind sets the text,
 * background, icon visibility and listener on every call, and no visual state from an earlier item
 * carries over.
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
import app.databinding4.IconTextBinding2
import app.image.ThemeUtils
import app.image.UiUtils
import app.test.attempt.QuestionInterfaceClickListener
import com.dornerio.tbapp.models.tests.attempt.TestAttemptGridViewItem
import com.dornerio.tbapp.test.R

class TestAttemptGridViewHolder(private val binding: IconTextBinding2) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {

        @LayoutRes
        private val LAYOUT_RES = R.layout.item_test_attempt_grid_view_ques_item

        /**
         * Inflates without attaching to the parent, because RecyclerView adds the item view
         * itself; the holder owns the resulting binding.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): TestAttemptGridViewHolder {
            val binding =
                DataBindingUtil.inflate<IconTextBinding2>(inflater, getLayoutRes(), viewGroup, false)
            return TestAttemptGridViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }
    }

    fun bind(
        item: TestAttemptGridViewItem,
        questionInterfaceClickListener: QuestionInterfaceClickListener
    ) {
        // Resolves the theme attribute with references followed, so resourceId holds the colour
        // resource used for the current and unseen question numbers.
        val typedValue = TypedValue()
        itemView.context.theme.resolveAttribute(
            com.dornerio.tbapp.resource_module.R.attr.test_question_multi,
            typedValue,
            true
        )

        // Starts from the skip circle and switches to the bordered circle for the current
        // question; for any other question this value is replaced again below.
        var background = ContextCompat.getDrawable(
            itemView.context,
            ThemeUtils.resolveThemeResourceId(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.attr.circle_skip_drawable
            )
        )
        if (item.isCurrentQuestion) {
            background = ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.resolveThemeResourceId(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.circle_blue_border
                )
            )
            binding.questionNumberTv.setTextColor(
                ContextCompat.getColor(itemView.context, typedValue.resourceId)
            )
        }

        binding.questionNumberTv.background = background
        binding.questionNumberTv.text = item.questionNo

        // For a question that is not current, answered wins over attempted: an item with both
        // flags true gets the filled blue circle, attempted-only gets the skip circle, and neither
        // gets the unseen circle. White text goes on the filled shapes and the themed colour on
        // the unseen one.
        if (!item.isCurrentQuestion) {
            binding.questionNumberTv.background = if (item.questionAnswered) {
                binding.questionNumberTv.setTextColor(
                    itemView.context.resources.getColor(
                        com.dornerio.tbapp.resource_module.R.color.white
                    )
                )
                ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.circle_blue_test
                )
            } else if (item.questionAttempted) {
                binding.questionNumberTv.setTextColor(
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
                binding.questionNumberTv.setTextColor(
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

        // Set in both directions so a recycled cell does not keep the marker from a previous item.
        if (item.isMarkedForReview) {
            binding.iconIv.visibility = View.VISIBLE
        } else {
            binding.iconIv.visibility = View.GONE
        }

        // Tapping the number passes the item's questionIndex to onSectionSelected, wired through
        // the debounced click helper.
        UiUtils.setDebouncedClickListener(binding.questionNumberTv) {
            questionInterfaceClickListener.onSectionSelected(item.questionIndex)
        }
    }
}
