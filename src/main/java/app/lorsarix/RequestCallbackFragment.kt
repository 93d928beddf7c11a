package app.lorsarix

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.booking.ui.RequestCallbackScreen
import app.booking.ui.RequestCallbackViewModel
import app.booking.ui.SessionBookedMessage
import app.course.detail.GetGoalInfoUseCase
import app.repo.obredex.AlnoLiaPageRepo
import app.repo.obredex.ObreDexLandingRepo
import app.theme.AppTheme
import app.viewmodel2.SimpleViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.tb_super.R

/**
 * Sheet that offers a free callback for a goal: the student's number, the request button, and,
 * once the request is posted, the booked message. Opened from the educator page and the goal
 * screens with the goal, the educator (or other page item) it is asked from, and the screen name.
 */
class RequestCallbackFragment : BottomSheetDialogFragment() {

    private var goalId: String = ""
    private var educatorId: String = ""
    private var source: String = ""
    private var pageInfoType: String = PAGE_INFO_TYPE

    private val viewModel by viewModels<RequestCallbackViewModel> {
        SimpleViewModelFactory(RequestCallbackViewModel::class) {
            RequestCallbackViewModel(ObreDexLandingRepo(), GetGoalInfoUseCase(AlnoLiaPageRepo()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText)
        goalId = arguments?.getString(GOAL_ID).orEmpty()
        educatorId = arguments?.getString(EDUCATOR_ID).orEmpty()
        source = arguments?.getString(SOURCE).orEmpty()
        pageInfoType = arguments?.getString(PAGE_TYPE) ?: PAGE_INFO_TYPE
        // Each opening counts towards the goal's limit of popups (see shouldShowPopup).
        if (savedInstanceState == null) viewModel.markPopupShown(goalId)
        viewModel.fetchGoalInfo(goalId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.course_language_bottomsheet_dialog_fragment, container, false)
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        composeView.setContent {
            AppTheme.AppScaffold {
                Surface(
                    shape = RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)
                ) {
                    val state = viewModel.stateFlowReadOnly.collectAsState().value
                    val goalInfo = viewModel.goalInfoLiveData.observeAsState().value
                    if (state.isCallbackRequested) {
                        SessionBookedMessage()
                    } else {
                        // The view model keeps the typed number in the state's goalId field.
                        RequestCallbackScreen(
                            goalName = goalInfo?.goalName.orEmpty(),
                            goalId = goalId,
                            mobileNum = state.goalId.orEmpty(),
                            requestCallbackViewModel = viewModel,
                            showPopup = true,
                            from = source,
                            pageInfoId = educatorId,
                            pageInfoType = pageInfoType
                        )
                    }
                }
            }
        }
        return view
    }

    companion object {
        private const val GOAL_ID = "goal_id"
        private const val EDUCATOR_ID = "educator_id"
        private const val SOURCE = "source"
        private const val PAGE_INFO_TYPE = "educator"

        private const val PAGE_TYPE = "page_info_type"
        private const val COURSE_PAGE_INFO_TYPE = "individualCoursePage"

        /**
         * The screen it is opened from comes as source, screen or from; the page item it is asked
         * from as educatorId, courseID (a course page) or extra.
         */
        fun newInstance(
            goalId: String,
            educatorId: String = "",
            source: String = "",
            screen: String = "",
            extra: String = "",
            from: String = "",
            courseID: String = ""
        ): RequestCallbackFragment {
            val fragment = RequestCallbackFragment()
            fragment.arguments = Bundle().apply {
                putString(GOAL_ID, goalId)
                putString(EDUCATOR_ID, educatorId.ifEmpty { courseID }.ifEmpty { extra })
                putString(SOURCE, source.ifEmpty { screen }.ifEmpty { from })
                putString(PAGE_TYPE, if (courseID.isNotEmpty()) COURSE_PAGE_INFO_TYPE else PAGE_INFO_TYPE)
            }
            return fragment
        }
    }
}
