/*
 * Shows a post-payment enrollment screen for one goal and, if the caller asked, posts a goal event
 * on EventBus when the fragment is destroyed. newInstance packs the goal id, title and flag into
 * the arguments, and onCreateView unpacks them before the view is built. The lazily created view
 * model depends on goalId, so it must not be touched before that unpacking. Content starts two
 * loads on the view model, draws a themed gradient header with a back icon, and shows
 * EnrollmentCard, whose callback finishes the hosting activity.
 */
package app.lanlarix.enrollment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.theme.ComposeFragment
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.buttons.ThemeDefaults
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalStats
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import app.viewmodel2.SimpleViewModelFactory

class LanlaRixEnrollmentFragment : ComposeFragment() {

    // region params

    companion object {
        private const val GOAL_ID = "goal_id"

        private const val GOAL_TITLE = "goal_title"

        /**
         * Use this rather than the bare constructor, since onCreateView throws
         * IllegalArgumentException when the id or title argument is missing.
         */
        fun newInstance(
            goalId: String,
            goalTitle: String,
            shouldNavigateToGoalDetailsPage: Boolean
        ): LanlaRixEnrollmentFragment {
            val fragment = LanlaRixEnrollmentFragment()
            val bundle = Bundle()
            bundle.putString(GOAL_ID, goalId)
            bundle.putString(GOAL_TITLE, goalTitle)
            // This flag is stored under a literal key beside the two constants. onCreateView reads
            // it back into shouldPostEvent.
            bundle.putBoolean("should_navigate_to_goal", shouldNavigateToGoalDetailsPage)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var goalId: String
    private lateinit var goalTitle: String

    /**
     * The factory reads the lateinit goalId, so first access before onCreateView has assigned it
     * throws UninitializedPropertyAccessException.
     */
    private val viewModel by viewModels<LanlaRixEnrollmentViewModel> {
        SimpleViewModelFactory(LanlaRixEnrollmentViewModel::class) {
            LanlaRixEnrollmentViewModel(goalId)
        }
    }

    // endregion

    // region life cycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With null arguments nothing here runs, goalId and goalTitle stay unassigned, and
        // shouldPostEvent keeps false. If the Boolean key is absent, getBoolean falls back to
        // true.
        arguments?.let {
            goalId = it.getString(GOAL_ID) ?: throw IllegalArgumentException("Goal Id Missing")
            goalTitle = it.getString(GOAL_TITLE) ?: throw IllegalArgumentException("Goal Title Missing")
            shouldPostEvent = it.getBoolean("should_navigate_to_goal", true)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Set from the navigate flag in onCreateView, so the goal event is posted when this fragment
     * is destroyed, including on back and on finish(), only if the caller asked for it.
     */
    private var shouldPostEvent = false

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change such as rotation recreates the fragment, so skipping it here
        // keeps the event to one real teardown. If activity is already null, null != true holds
        // and the event is still posted.
        if (shouldPostEvent && activity?.isChangingConfigurations != true) {
            // The event carries a Goal built only from goalId, with a fresh GoalStats and null for
            // the third field.
            EventBus.getDefault().post(
                EventTellaNiaItemClicked(
                    Goal(goalId, GoalStats(), null)
                )
            )
        }
    }

    // endregion

    // region content

    @Composable
    override fun Content() {
        val scaffoldState = rememberScaffoldState()
        // The Unit key runs this once each time Content enters composition: the pitches load
        // starts first, then the subs load.
        LaunchedEffect(Unit) {
            viewModel.getGoalPitches()
            viewModel.getGoalSubs()
        }
        Scaffold(
            snackbarHost = { scaffoldState.snackbarHostState },
        ) {
            val configuration = LocalConfiguration.current
            // The width is converted to pixels because the gradient centre is in pixels. For
            // example, 360dp at density 2 gives 720px, so the centre x is 360px.
            val screenWidth = with(LocalDensity.current) { configuration.screenWidthDp.dp.toPx() }

            // Dark theme: radial glow centred above the top edge; light theme: vertical fade.
            val brush = if (ThemeDefaults.isDark()) {
                // The centre sits 20px above the top edge, and the radius is a fixed 550px that is
                // not scaled by density, so the glow covers less of the screen on denser displays.
                Brush.radialGradient(
                    colors = listOf(AppColors.color31.copy(alpha = 0.3f), Color.Transparent),
                    center = Offset(screenWidth / 2f, -20f),
                    radius = 550f,
                )
            } else {
                Brush.verticalGradient(listOf(AppColors.headerGradientColor, Color.Transparent))
            }

            Column(modifier = Modifier.background(brush)) {
                Row {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back_white),
                        contentDescription = "Navigate Back icon",
                        modifier = Modifier
                            .size(52.dp)
                            .clickable { requireActivity().onBackPressed() }
                            .padding(12.dp),
                        tint = MaterialTheme.colors.onBackground,
                    )
                    // The 52dp end padding matches the 52dp back icon on the left, so the centred
                    // text lines up with the middle of the row rather than the space after the
                    // icon.
                    Text(
                        text = "PAYMENT SUCCESSFUL",
                        modifier = Modifier
                            .weight(0.9f)
                            .padding(top = 16.dp, end = 52.dp),
                        color = AppColors.color31,
                        textAlign = TextAlign.Center,
                        style = AppTypography.style4,
                    )
                }
                // Finishing the activity also destroys this fragment, so onDestroy may then post
                // the goal event.
                EnrollmentCard(goalTitle, viewModel) {
                    requireActivity().finish()
                }
            }
        }
    }

    // endregion
}
