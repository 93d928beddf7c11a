/*
 * Builds an EducatorProfileViewModel from a bottom-sheet use case, which combines faculty profile,
 * purchase state and goal info, and from a follow-status use case. LandingViewModelFactory passes
 * it to SimpleViewModelFactory, so it runs when DalteViaFragment first reads landingViewModel.
 */
package mivero

import app.course.detail.GetEducatorProfileBottomSheetUseCase
import app.course.detail.GetGoalInfoUseCase
import app.educator.EducatorRepository
import app.repo.obredex.AlnoLiaPageRepo
import educator.profile.viewmodel.EducatorProfileViewModel
import educator.usecase.EducatorFollowStatusUseCase
import educator.usecase.GetCheapestSubscriptionForIxnoRel
import educator.usecase.GetFacultyProfileWithFollowStatusUseCase
import educator.usecase.GetPurchaseStateUseCase

internal object LandingRepositoryProvider: () -> EducatorProfileViewModel{
    /**
     * Every invoke builds a full new graph; purchase state is derived through
     * GetCheapestSubscriptionForIxnoRel rather than from a repository directly.
     */
    override fun invoke(): EducatorProfileViewModel {
        // Two separate EducatorRepository and AlnoLiaPageRepo instances are created here,
        // so no state is shared between them.
        return EducatorProfileViewModel(
            educatorProfileBottomSheetUseCase = GetEducatorProfileBottomSheetUseCase(
                facultyProfileUseCase = GetFacultyProfileWithFollowStatusUseCase(
                    EducatorRepository()
                ),
                purchaseStateUseCase = GetPurchaseStateUseCase(
                    GetCheapestSubscriptionForIxnoRel(AlnoLiaPageRepo())
                ),
                goalInfoUseCase = GetGoalInfoUseCase(
                    AlnoLiaPageRepo()
                )
            ),
            educatorFollowUseCase = EducatorFollowStatusUseCase(
                EducatorRepository()
            )
        )
    }
}
