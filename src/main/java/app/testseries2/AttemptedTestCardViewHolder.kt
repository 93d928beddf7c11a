/*
 * Shows a card that opens the attempted tests screen. create inflates the card layout and passes
 * the flags and exam details to the holder. init sets, once, the elevation, a background taken
 * from the theme, an optional 14dp top margin, and the click listener; bind only sets the label
 * text. On click the card emits an event through BaseTestSeriesModule, and both the payload and
 * the action depend on isSuperFlow.
 */
package app.testseries2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series.BaseTestSeriesModule
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import kotlinx.android.synthetic.main.item_view_attempted_test_card.view.*
import app.image.ThemeUtils
import app.image.UiUtils

class AttemptedTestCardViewHolder(
    view: View,
    private val isFromHome: Boolean,
    private val targetId: String,
    private val examName: String,
    private val showTopMargin: Boolean,
    private val isSuperFlow: Boolean
) :
    RecyclerView.ViewHolder(view) {

    companion object {
        @LayoutRes
        private val layoutRes: Int = R.layout.item_view_attempted_test_card
        /**
         * targetId and examName default to empty strings and the last two flags to false; only
         * isFromHome must be given by the caller.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            isFromHome: Boolean,
            targetId: String = "",
            examName: String = "",
            showTopMargin: Boolean = false,
            isSuperFlow: Boolean = false
        ): AttemptedTestCardViewHolder {
            val view = inflater.inflate(
                layoutRes,
                viewGroup,
                false
            )
            return AttemptedTestCardViewHolder(
                view,
                isFromHome,
                targetId,
                examName,
                showTopMargin,
                isSuperFlow
            )
        }

        fun getLayoutId() = layoutRes
    }

    init {
        ViewCompat.setElevation(itemView, 4f)
        applyCardBackground()
        if (showTopMargin) {
            (itemView.root_cv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(0, UiUtils.dpToPx(14), 0, 0)
                itemView.root_cv.layoutParams = this
            }
        }
        itemView.setOnClickListener {
            onCardClicked(it)
        }
    }

    private fun onCardClicked(view: View) {
        // The super flow sends only the target and exam pair; the other flow also sends
        // isFromHome, as a Triple, under a different action.
        if (isSuperFlow)
            BaseTestSeriesModule.emitTriple(
                Triple(
                    itemView.context,
                    Pair(targetId, examName),
                    BaseTestSeriesModule.ACTIONS.START_ATTEMPTED_TEST_FOR_SUPER_ACTIVITY
                )
            )
        else
            BaseTestSeriesModule.emitTriple(
                Triple(
                    itemView.context,
                    Triple(isFromHome, targetId, examName),
                    BaseTestSeriesModule.ACTIONS.START_ATTEMPTED_TEST_ACTIVITY
                )
            )
    }

    private fun applyCardBackground() {
        // The drawable comes from a theme attribute, so the card follows the current theme.
        itemView.background =
            ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.getAttrResId(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.bg_view_attempted_test_card
                )
            )
    }

    fun bind(viewAttemptedTestCard: ViewAttemptedTestCard) {
        // text holds a string resource id, which is resolved here with the holder's context.
        itemView.tv_view_attempted.text = itemView.context.getString(viewAttemptedTestCard.text)
    }
}
