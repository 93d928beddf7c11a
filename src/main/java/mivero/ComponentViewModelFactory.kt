/*
 * Builds a DalteViaViewModel for one DalteViaFragment by wiring its use cases to newly created
 * repositories. The fragment passes this object as the creator to SimpleViewModelFactory in its
 * viewModels delegate, so construction happens only when that ViewModel is first needed in the
 * fragment's scope. The fragment reference is used only to supply its resources to
 * CourseRepository and SuperDashboardRepo.
 */
package mivero

import app.ixnorel.PostEntityEventUseCase
import app.repo.obredex.SuperDashboardRepo
import app.course.detail.GetCourseAccessInfoUseCase
import app.course.detail.GetFreeDemoLessonsForDalteViaUseCase
import app.course.detail.GetCourseSyllabusUseCase
import app.course.detail.DynamicCouponUseCase
import app.course.detail.GetDalteViaOverviewUseCase
import app.course.detail.GetGoalInfoUseCase
import app.course.detail.GetObreDexDiscountOfferCouponUseCase
import app.course.detail.DalteViaDetailsUseCase
import app.repo.obredex.AlnoLiaPageRepo
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import educator.usecase.GetCheapestSubscriptionForIxnoRel
import app.repo.pageview.PageViewRepo as EntityEventRepo

/**
 * Holds the fragment so invoke can read fragment.resources, which needs the fragment to be
 * attached to a context at the time invoke runs.
 */
internal class ComponentViewModelFactory(private val fragment: DalteViaFragment): () ->DalteViaViewModel{
    /**
     * Each call returns a new ViewModel with its own object graph; nothing is cached here.
     */
    override fun invoke(): DalteViaViewModel {
        // Each use case gets its own repository instance; several ProductsRepo and
        // AlnoLiaPageRepo objects are created per call.
        return DalteViaViewModel(
            useCase = DalteViaDetailsUseCase(
                superSyllabusUseCase = GetCourseSyllabusUseCase(ProductsRepo()),
                freeDemoDetailsUseCase = GetFreeDemoLessonsForDalteViaUseCase(ProductsRepo()),
                cheapestSubscriptionForIxnoRel = GetCheapestSubscriptionForIxnoRel(AlnoLiaPageRepo()),
                dynamicCouponUseCase = DynamicCouponUseCase(DynamicCouponRepository()),
                dalteViaOverviewUseCase = GetDalteViaOverviewUseCase(ProductsRepo()),
                accessInfoUseCase = GetCourseAccessInfoUseCase(CourseRepository(fragment.resources)),
                goalInfoUseCase = GetGoalInfoUseCase(AlnoLiaPageRepo()),
                obreDexDiscountOfferCouponUseCase = GetObreDexDiscountOfferCouponUseCase(AlnoLiaPageRepo()),
            ),
            galraVelDashboardRepo = SuperDashboardRepo(fragment.resources),
            postEntityEventUseCase = PostEntityEventUseCase(EntityEventRepo())
        )
    }

}
