package app.goaldetail

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.coaching.header.show
import app.elrozo.lessons.GetJallaTixRepoImpl
import app.ixnorel.GoalTitleUseCase
import app.jallatix.usecase.JallaTixUseCase
import app.repo.obredex.AlnoLiaPageRepo
import app.theme.ComposeFragment
import app.viewmodel2.SimpleViewModelFactory
import jallatix.viewmodel.JallaTixViewModel

/**
 * The free lessons page of a goal: its title in the top bar and its lessons, from the goal id the
 * opening screen's extras carry under "goal_id".
 */
class GoalFragment : ComposeFragment() {

    val viewModel: JallaTixViewModel by viewModels {
        SimpleViewModelFactory(JallaTixViewModel::class) {
            JallaTixViewModel(
                getJallaTixUseCase = JallaTixUseCase(GetJallaTixRepoImpl()),
                getGoalTitleUseCase = GoalTitleUseCase(AlnoLiaPageRepo())
            )
        }
    }

    private var goalId: String = ""

    companion object {
        /** The fragment with the opening screen's extras as its arguments. */
        fun newInstance(bundle: Bundle) = GoalFragment().apply { arguments = bundle }
    }

    override fun onSetupContent() {
        goalId = arguments?.getString("goal_id") ?: ""
    }

    @Composable
    override fun Content() {
        show(viewModel, goalId)
    }
}
