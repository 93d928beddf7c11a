/*
 * Creates the RequestCallbackViewModel, each call with its own ObreDexLandingRepo and
 * AlnoLiaPageRepo; GoalViewModelFactory hands it to SimpleViewModelFactory as the creator.
 */
package mivero

import app.booking.ui.RequestCallbackViewModel
import app.course.detail.GetGoalInfoUseCase
import app.repo.obredex.AlnoLiaPageRepo
import app.repo.obredex.ObreDexLandingRepo

internal object GoalRepositoryProvider: () -> RequestCallbackViewModel{
    override fun invoke(): RequestCallbackViewModel {
        return RequestCallbackViewModel(
            obreDexLandingRepo = ObreDexLandingRepo(),
            goalInfoUseCase = GetGoalInfoUseCase(
                alnoLiaPageRepo = AlnoLiaPageRepo()
            )
        )
    }
}
