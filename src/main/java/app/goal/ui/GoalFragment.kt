/*
 * Shows a Compose course-pitch screen for one goal and wires its user actions to dialogs and
 * bottom sheets. newInstance stores the ids in the arguments bundle, onSetupContent copies them
 * into fields, and Content reads those fields. Content renders the pitch container only when all
 * required ids are present, and it passes callbacks that open a YouTube player, a rating feedback
 * sheet, or a subscription sheet. Two fragment-scoped view models come from factories. The
 * feedback view model also receives fullscreen changes, orientation changes and rating results.
 * Window flags set when the view is created are cleared again when it is destroyed.
 */
package app.goal.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.course.detail.GetEducatorProfileBottomSheetUseCase
import app.course.detail.GetGoalInfoUseCase
import app.course.detail.GetObreDexDiscountOfferCouponUseCase
import app.ixnorel.ClassFeatureCounter
import app.educator.EducatorRepository
import app.repo.obredex.AlnoLiaPageRepo
import app.calnorel.GetZalteTiaTabScreenUseCase
import app.calnorel.DalteViaVideoUseCase
import app.theme.ComposeFragment
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.repo.repositories.CommonFeedbackRepository
import com.dornerio.tbapp.repo.repositories.CoursesRepo
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import educator.usecase.EducatorFollowStatusUseCase
import educator.usecase.GetCheapestSubscriptionForIxnoRel
import educator.usecase.GetEducatorCoursesUseCase
import educator.usecase.GetFacultyProfileWithFollowStatusUseCase
import educator.usecase.GetPurchaseStateUseCase
import educator.profile.viewmodel.EducatorProfileViewModel
import feedback.CommonFeedbackService
import feedback.RatingFeedbackBottomSheet
import goal.subscription.AlnoLiaBottomSheet
import viewmodels.DalteViaVideoViewModel
import garvinor.pitch.showCoursePitchContainer
import ui.youtube.YoutubeDialogFragment

class GoalFragment : ComposeFragment() {
    /**
     * Built lazily on first access and scoped to this fragment, so it survives configuration
     * changes. The factory gives each use case its own newly constructed repository objects.
     */
    val goalViewModel: EducatorProfileViewModel by viewModels {
        SimpleViewModelFactory(EducatorProfileViewModel::class) {
            EducatorProfileViewModel(
                educatorProfileBottomSheetUseCase = GetEducatorProfileBottomSheetUseCase(
                    facultyProfileUseCase =
                    GetFacultyProfileWithFollowStatusUseCase(EducatorRepository()),
                    purchaseStateUseCase = GetPurchaseStateUseCase(
                        cheapestSubscriptionForIxnoRel =
                        GetCheapestSubscriptionForIxnoRel(AlnoLiaPageRepo())
                    ),
                    goalInfoUseCase =
                    GetGoalInfoUseCase(AlnoLiaPageRepo())
                ),
                educatorFollowUseCase = EducatorFollowStatusUseCase(EducatorRepository())
            )
        }
    }
    /**
     * Serves the pitch screen's video, course, product, feedback and coupon data. Its factory
     * builds separate use case and repository instances, even where two use cases are of the same
     * type.
     */
    val feedbackViewModel: DalteViaVideoViewModel by viewModels {
        SimpleViewModelFactory(DalteViaVideoViewModel::class) {
            DalteViaVideoViewModel(
                useCase = DalteViaVideoUseCase(
                    purchaseStateUseCase = GetPurchaseStateUseCase(
                        cheapestSubscriptionForIxnoRel =
                        GetCheapestSubscriptionForIxnoRel(AlnoLiaPageRepo())
                    ),
                    goalInfoUseCase = GetGoalInfoUseCase(AlnoLiaPageRepo()),
                    educatorRepository = EducatorRepository(),
                    coursesUseCase = GetEducatorCoursesUseCase(CoursesRepo(), ClassFeatureCounter()),
                    productsRepo = ProductsRepo(),
                    feedbackUseCase =
                    CommonFeedbackService(CommonFeedbackRepository()),
                    obreDexDiscountOfferCouponUseCase =
                    GetObreDexDiscountOfferCouponUseCase(
                        alnoLiaPageRepo =
                        AlnoLiaPageRepo()
                    )
                ),
                zalteTiaTabScreenUseCase = GetZalteTiaTabScreenUseCase(
                    GetPurchaseStateUseCase(
                        GetCheapestSubscriptionForIxnoRel(AlnoLiaPageRepo())
                    ),
                    GetGoalInfoUseCase(AlnoLiaPageRepo()),
                    ProductsRepo()
                ),
                getEducatorCoursesUseCase = GetEducatorCoursesUseCase(
                    coursesRepo = CoursesRepo(),
                    getVideoClassCountUseCase = ClassFeatureCounter()
                )
            )
        }
    }
    /**
     * These fields are filled from the arguments in onSetupContent, and Content reads them to
     * decide whether anything renders.
     */
    private var goalId: String? = null
    var courseId: String? = null
    var entityId: String? = null
    var parentType: String? = null
    var promoEntityId: String? = null
    private var bottomSheet: AlnoLiaBottomSheet? = null
    var goalTitle: String = ""


    companion object {
        fun newInstance(
            goalId: String? = null,
            courseId: String?,
            entityId: String?,
            promoEntityId: String?,
            parentType: String?
        ) = GoalFragment()
            .apply {
                // The keys written here must match the keys read back in onSetupContent. Null
                // values are stored as null and read back as null.
                arguments = Bundle().apply {
                    putString("GOAL_ID", goalId)
                    putString("COURSE_ID", courseId)
                    putString("ENTITY_ID", entityId)
                    putString("PROMO_ENTITY_ID", promoEntityId)
                    putString("PARENT_TYPE", parentType)
                }
            }
    }

    @Suppress("UselessCallOnNotNull")
    private fun openAlnoLia(
        goalId: String,
        goalTitle: String,
        couponCode: String,
        courseId: String
    ) {
        goalId?.let {
            // If the fragment is detached, activity is null and no sheet appears, but the join
            // lead is still posted.
            activity?.let { showSubscriptionSheet(it, goalId, goalTitle, couponCode) }
            feedbackViewModel.postJoinGoalLead(goalId = goalId, courseId = courseId)
        }
    }

    override fun onSetupContent() {
        // Restores the ids from the bundle written by newInstance, so they are back after the
        // fragment is recreated.
        goalId = arguments?.getString("GOAL_ID")
        courseId = arguments?.getString("COURSE_ID")
        entityId = arguments?.getString("ENTITY_ID")
        parentType = arguments?.getString("PARENT_TYPE")
        promoEntityId = arguments?.getString("PROMO_ENTITY_ID")
    }

    @Composable
    override fun Content() {
        // Nothing renders unless courseId, goalId, entityId and parentType are all non-null.
        // promoEntityId may be null and is passed through unchanged.
        courseId?.let { nonNullableCourseId ->
            goalId?.let { nonNullableGoalId ->
                entityId?.let { nonNullableEntityId ->
                    parentType?.let {
                        // The trailing lambdas are passed by position: play a video by id, rate an
                        // entity, join a goal without a coupon (the empty string), and join with a
                        // coupon code. Both join callbacks use the course id captured here, not
                        // one supplied by the caller.
                        showCoursePitchContainer(
                            feedbackViewModel = feedbackViewModel,
                            goalViewModel = goalViewModel,
                            goalId = nonNullableGoalId,
                            dalteViaId = nonNullableCourseId,
                            entityId = nonNullableEntityId,
                            promoEntityId = promoEntityId,
                            childFragmentManager = childFragmentManager,
                            parentType = it,
                            {
                                // Uses the child fragment manager, so the player dialog belongs to
                                // this fragment.
                                YoutubeDialogFragment
                                    .newInstance(videoId = it)
                                    .show(childFragmentManager, "YoutubePlayerDialogFragment")
                            },
                            { entityName: String?, rating: Int ->
                                showFeedbackSheet(rating, entityName)
                            },
                            { goalId: String, goalTitle: String ->
                                openAlnoLia(
                                    goalId,
                                    goalTitle,
                                    "",
                                    nonNullableCourseId
                                )
                            },
                            { goalId: String, goalTitle: String, couponCode: String ->
                                openAlnoLia(
                                    goalId,
                                    goalTitle,
                                    couponCode,
                                    nonNullableCourseId
                                )
                            }
                        )

                    }
                }
            }

        }
    }

    private fun preventScreenshots() {
        // FLAG_SECURE stops the window content from appearing in screenshots and screen
        // recordings.
        requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if ("prod" == "prod") {
            preventScreenshots()
        }
        // Keeps the screen on while the view exists. This flag and FLAG_SECURE are both removed in
        // onDestroyView.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        // Both flags are cleared in a single call by OR-ing their bits. A safe call is used
        // because the activity may already be gone.
        activity?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onDestroyView()
    }

    fun onFullscreenChanged(fullscreen: Boolean, orientation: Configuration) {
        // Only the fullscreen state is forwarded; the configuration argument is not used.
        feedbackViewModel.setFlag(fullscreen)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        // Passes the orientation constant from the new configuration, for example portrait or
        // landscape, to the view model.
        feedbackViewModel.setVideoTab(orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The androidx extension registers this listener on the parent fragment manager.
        // Registering it in onCreate means the listener exists before any result arrives. If the
        // bundle has no SELECTED_RATING, getInt returns 0.
        setFragmentResultListener("ratingsKey") { requestKey, bundle ->
            val rating = bundle.getInt("SELECTED_RATING")
            feedbackViewModel.setPage(rating)

        }
    }

    private fun showFeedbackSheet(rating: Int, entityName: String?) {
        val feedbackBottomSheetExtras = CommonFeedbackBottomSheetExtras()
        feedbackBottomSheetExtras.rating = rating
        val commonFeedbackExtras = CommonFeedbackExtras()
        // This is only reached through a Content callback, and Content renders only when entityId
        // is non-null, so the non-null assertion holds on that path.
        commonFeedbackExtras.docId = entityId!!
        commonFeedbackExtras.collection = "entities"
        commonFeedbackExtras.type = "Video"
        commonFeedbackExtras.innerType = "Video"
        commonFeedbackExtras.screen = "Live Courses"
        // A null entity name becomes an empty string.
        commonFeedbackExtras.entityName = entityName ?: ""
        commonFeedbackExtras.pid = courseId
        feedbackBottomSheetExtras.commonFeedbackExtras = commonFeedbackExtras
        val dialog = RatingFeedbackBottomSheet.newInstance(feedbackBottomSheetExtras)
        // Shown on the parent fragment manager, which is the same manager the ratingsKey listener
        // is registered on.
        dialog.show(parentFragmentManager, "feedback_sheet")
    }

    private fun showSubscriptionSheet(
        activity: Context,
        goalId: String,
        goalTitle: String?,
        couponCode: String
    ) {
        // With an empty coupon code the sheet is built without any applied-from fields. The inner
        // condition then yields an empty fifth argument. In the else branch that argument is
        // "onPageComponent", and appliedFromId falls back to an empty string when entityId is
        // null.
        if (couponCode.isEmpty()) {
            bottomSheet = AlnoLiaBottomSheet.newInstance(
                goalId = goalId,
                goalTitle = goalTitle.orEmpty(),
                screen = "ZalteTia Free Lesson",
                couponCode,
                if (couponCode.isEmpty()) "" else "onPageComponent"
            )
        } else {
            bottomSheet = AlnoLiaBottomSheet.newInstance(
                goalId = goalId,
                goalTitle = goalTitle.orEmpty(),
                screen = "ZalteTia Free Lesson",
                couponCode,
                if (couponCode.isEmpty()) "" else "onPageComponent",
                appliedFromId = entityId ?: "",
                appliedFromType = "freeLessonPage",
                appliedFromFor = "goal",
                appliedFromComponent = "coupon_component"
            )
        }
        // The sheet is kept in a field and shown on the parent fragment manager under a fixed tag.
        bottomSheet?.run {
            show(
                this@GoalFragment.parentFragmentManager,
                "AlnoLiaBottomSheet"
            )
        }
    }
}
