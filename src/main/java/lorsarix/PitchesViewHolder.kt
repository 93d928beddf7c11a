/*
 * Shows a pitch card inside a RecyclerView row by putting Compose content into the ComposeView of
 * a data-bound layout. The Factory inflates that layout and wraps the binding in a holder, and
 * bind then builds the card from a SyriLinPitchesItem: a heading, the pitch list, an optional pass
 * banner, an optional exams covered section and an optional join button. User actions go to the
 * SyriLinSharedViewModel passed as clickListener, which receives analytics events, the covered
 * targets list and the purchase start. The compact-mode overload only maps its flag onto
 * hideJoinButton.
 */
package lorsarix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.LayoutSyriLinPitchesBinding
import app.home2.SyriLinSharedViewModel
import app.lanlarix.enrollment.PitchList
import app.promo.PassBanner
import app.zaltetia.ui.TargetsCoveredRow
import app.theme.AppTheme
import app.theme.AppTypography
import app.ui.buttons.ShapedIconButton
import app.ui.buttons.ThemeDefaults
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem

class PitchesViewHolder(binding: LayoutSyriLinPitchesBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Keeps the constructor's binding as a public property so bind can reach composeView and
     * root.context.
     */
    val binding = binding

    /**
     * Each call replaces the whole Compose content, so a recycled holder shows only the latest
     * item. Both flags default to false: pitches are not forced to show in full, and the join
     * button is shown.
     */
    fun bind(syriLinPitchesItem: SyriLinPitchesItem, clickListener: SyriLinSharedViewModel, showAllPitches: Boolean = false,hideJoinButton:Boolean = false) {
        binding.composeView.apply {

            // Ties disposal to the view tree's lifecycle rather than to detaching from the window,
            // so a row that scrolls off and back keeps its composition until the hosting lifecycle
            // is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // The label is remembered against the item's name, cost and per-month flag, so
                    // rebinding with an item whose name or cost differs rebuilds the label.
                    val label = remember(syriLinPitchesItem.goalName, syriLinPitchesItem.goalPerMonthCost, syriLinPitchesItem.shouldShowPerMonthInCTA) {
                        // With shouldShowPerMonthInCTA true, goalName "X" and goalPerMonthCost
                        // "499", the label is "Join X ZalteTia @499". With the flag false it is
                        // "Join X ZalteTia".
                        val labelText = if (syriLinPitchesItem.shouldShowPerMonthInCTA){
                            "Join ${syriLinPitchesItem.goalName} ZalteTia @${syriLinPitchesItem.goalPerMonthCost}"} else "Join ${syriLinPitchesItem.goalName} ZalteTia"

                        return@remember labelText
                    }

                    // Computed but not used: the background below always uses the five-stop gradient.
                    val bg =
                        if (ThemeDefaults.isDark()) {
                            listOf(
                                MaterialTheme.colors.primary,
                                MaterialTheme.colors.primary,
                            )
                        } else {
                            listOf(
                                MaterialTheme.colors.primary,
                                MaterialTheme.colors.primary.copy(.8f),
                                MaterialTheme.colors.primary.copy(.6f),
                                MaterialTheme.colors.primary.copy(.4f),
                                MaterialTheme.colors.primary.copy(0f),
                            )
                        }

                    // The vertical gradient fades from opaque primary at the top through alpha
                    // 0.8, 0.6 and 0.4 down to fully transparent at the bottom.
                    Column(modifier = Modifier
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    MaterialTheme.colors.primary,
                                    MaterialTheme.colors.primary.copy(.8f),
                                    MaterialTheme.colors.primary.copy(.6f),
                                    MaterialTheme.colors.primary.copy(.4f),
                                    MaterialTheme.colors.primary.copy(0f),
                                )
                            )
                        )) {

                        Text(
                            text = "Includes everything for your preparation",
                            style = AppTypography.style9,
                            color = MaterialTheme.colors.onPrimary,
                            modifier = Modifier.padding(
                                start = 16.dp, end = 16.dp,
                                top = 24.dp
                            ),
                        )
                        Spacer(modifier = Modifier.height(6.dp))

                                // The callback gets the clicked entry's category and sends it as
                                // the click text under the fixed category "PitchDeeplinkClicked".
                                // Here goalTitle comes from the view model, while the join button
                                // uses the item's goalName.
                                PitchList(syriLinPitchesItem.pitchesList, showAllPitches) { category ->
                                    clickListener.sendUnenrolledClickEvent(pos = "3", clickText = category, category = "PitchDeeplinkClicked", goalTitle = clickListener.goalTitle, context = binding.root.context)
                                }

                        // showPassPitch is nullable, so both null and false hide the banner.
                        if (syriLinPitchesItem.showPassPitch == true) {
                            // When mockTestCount is null, the literal "50000" is passed instead.
                            PassBanner(Modifier
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                    top = 10.dp
                                ),
                                mockTestCount = syriLinPitchesItem.mockTestCount ?: "50000")
                        }

                        // When goalTargets is null, the whole exams covered block, header row,
                        // spacer and target row, is left out.
                        syriLinPitchesItem.goalTargets?.let { goal ->
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        top = 28.dp,
                                        start = 16.dp,
                                        end = 16.dp
                                    ),
                                Arrangement.SpaceBetween,
                                Alignment.CenterVertically){
                                Text(
                                    "Exams Covered",
                                    Modifier.wrapContentWidth(),
                                    MaterialTheme.colors.onPrimary,
                                    style = AppTypography.style4
                                )
                                // A null targetsCovered shows the header with no "View All" link.
                                goal.targetsCovered?.let {
                                    // The link appears only for more than five targets: six show
                                    // it, while exactly five do not.
                                    if (it.size > 5) {
                                        Text(
                                            "View All",
                                            Modifier.clickable {
                                                // The list is read again at click time and handed to
                                                // the view model, which takes over showing the full
                                                // list.
                                                goal.targetsCovered?.let { targets ->
                                                    clickListener.setTargetCovered(targets)
                                                }
                                            },
                                            MaterialTheme.colors.secondary,
                                            style = AppTypography.style10
                                        )
                                    }
                                }}
                            Spacer(modifier = Modifier.height(12.dp))
                            // Gets the whole goalTargets object, not just the covered list.
                            TargetsCoveredRow(targetListItem = goal)
                        }

                        Spacer(modifier = Modifier.height(24.dp))

                        // hideJoinButton is true when the compact overload is called with
                        // compactMode true.
                        if(!hideJoinButton) {
                            // The click first logs the analytics event, using the label as its
                            // click text, and then starts the purchase for the item's goalId and
                            // goalName. Both calls use the row's context.
                            ShapedIconButton(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        top = 0.dp,
                                        start = 16.dp,
                                        end = 16.dp,
                                        bottom = 24.dp
                                    ),
                                Modifier.padding(14.dp),
                                text = label,
                                onClick = {
                                    clickListener.sendUnenrolledClickEvent(
                                        pos = "4",
                                        clickText = label,
                                        category = "JoinZalteTia",
                                        goalTitle = syriLinPitchesItem.goalName,
                                        context = binding.root.context
                                    )
                                    clickListener.startCoachingPurchase(
                                        syriLinPitchesItem.goalId,
                                        syriLinPitchesItem.goalName,
                                        binding.root.context
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Gives the adapter one place to get this row's layout id and to create holders for it.
     */
    companion object Factory {
        @LayoutRes
        val layoutRes: Int = R.layout.layout_super_landing_pitches

        /**
         * Passes attachToRoot false, since the RecyclerView attaches the row view itself.
         */
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): PitchesViewHolder {
            val databinding =
                DataBindingUtil.inflate<LayoutSyriLinPitchesBinding>(
                    layoutInflater,
                    layoutRes, parent, false)
            return PitchesViewHolder(
                databinding
            )

        }

        /**
         * Returns the same resource as layoutRes, for callers that need a function rather than a
         * property.
         */
        fun getLayoutId(): Int = layoutRes
    }

    /**
     * The landing list's form: in compact mode (the goal overview, which has its own buy bar) the
     * card's join button is left out.
     */
    fun bind(syriLinPitchesItem: SyriLinPitchesItem, clickListener: SyriLinSharedViewModel, compactMode: Boolean) =
        bind(syriLinPitchesItem, clickListener, showAllPitches = false, hideJoinButton = compactMode)
}
