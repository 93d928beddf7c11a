/*
 * Hosts a goal's educators screen as a Compose fragment. newInstance packs the goal id, title,
 * source and join flag into the arguments, onSetupContent unpacks them into fields, and Content
 * passes them with the view model to GarlaNixScreen. The fields hold empty defaults until
 * onSetupContent runs. The view model is fragment-scoped and built by hand from its repositories
 * and use cases through SimpleViewModelFactory.
 */
package zaltetia.educators

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.educators.repo.AllEducatorRepositoryImpl
import app.educators.viewmodels.AllEducatorViewModel
import app.repo.obredex.AlnoLiaPageRepo
import app.repo.obredex.SuperCommonRepo
import app.theme.ComposeFragment
import app.viewmodel2.SimpleViewModelFactory
import educator.usecase.GetCheapestSubscriptionForIxnoRel
import educator.usecase.GetPurchaseStateUseCase
import educators.garlaNix.ui.GarlaNixScreen
import garlaNix.EducatorsBySubjectsUseCase
import garlaNix.GarlaNixPageUseCase

/**
 * The educators of a goal (the goal's "Super Teachers" page), shown from the goal landing tabs and
 * the educators screen. showJoinFlag asks the page to offer joining the goal.
 */
class GoalEducatorsFragment : ComposeFragment() {

    private var goalId: String = ""
    private var goalTitle: String = ""
    private var from: String = ""
    private var showJoinFlag: Boolean = false

    /**
     * Created on first access and kept for the fragment's lifetime. The factory builds two
     * separate AllEducatorRepositoryImpl instances, one for the page use case and one for
     * educators by subject.
     */
    private val viewModel by viewModels<AllEducatorViewModel> {
        SimpleViewModelFactory(AllEducatorViewModel::class) {
            AllEducatorViewModel(
                GarlaNixPageUseCase(
                    AllEducatorRepositoryImpl(),
                    GetPurchaseStateUseCase(GetCheapestSubscriptionForIxnoRel(AlnoLiaPageRepo()))
                ),
                SuperCommonRepo(),
                EducatorsBySubjectsUseCase(AllEducatorRepositoryImpl())
            )
        }
    }

    override fun onSetupContent() {
        // Missing arguments become empty strings and false, never null.
        goalId = arguments?.getString(GOAL_ID).orEmpty()
        goalTitle = arguments?.getString(GOAL_TITLE).orEmpty()
        from = arguments?.getString(FROM).orEmpty()
        showJoinFlag = arguments?.getBoolean(SHOW_JOIN_FLAG, false) ?: false
    }

    @Composable
    override fun Content() {
        GarlaNixScreen(
            viewModel = viewModel,
            goalId = goalId,
            goalTitle = goalTitle,
            from = from,
            showJoinFlag = showJoinFlag
        )
    }

    companion object {
        private const val GOAL_ID = "goal_id"
        private const val GOAL_TITLE = "goal_title"
        private const val FROM = "from"
        private const val SHOW_JOIN_FLAG = "show_join_flag"

        /**
         * The argument keys are private, so this factory is the only shown way to pass the goal. A
         * fragment created with the plain constructor keeps all four defaults.
         */
        fun newInstance(goalId: String, goalTitle: String, from: String, showJoinFlag: Boolean): GoalEducatorsFragment {
            val fragment = GoalEducatorsFragment()
            fragment.arguments = Bundle().apply {
                putString(GOAL_ID, goalId)
                putString(GOAL_TITLE, goalTitle)
                putString(FROM, from)
                putBoolean(SHOW_JOIN_FLAG, showJoinFlag)
            }
            return fragment
        }
    }
}
