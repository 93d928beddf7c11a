/*
 * Shows a bottom sheet dialog in which the user picks a course language for one goal, drawn with
 * Compose inside a rounded card. The newInstance factory puts the goal id, name and version into
 * the arguments, and onCreate reads them back. onViewCreated then observes the fragment's
 * goalViewModel. Each selection it emits goes to the shared view model scoped to the activity, is
 * logged to analytics, and closes the sheet. Between onStart and onStop, a global layout listener
 * keeps the dialog expanded and transparent.
 */
package app.weltetor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.home2.SyriLinSharedViewModel
import app.repo.obredex.SuperCommonRepo
import app.theme.AppTheme
import app.viewmodel2.SimpleViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.LanguageSelectedEvent
import com.dornerio.tbapp.analytics.analytics_events.LanguageSelectedPayload
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import course.language.ChangeCourseLanguageViewModel
import dalteVia.usecase.GetDalteViaLanguages

class CourseLanguageBottomSheet : BottomSheetDialogFragment() {

    /**
     * These three values are set only in onCreate, from the arguments, so they stay null if the
     * fragment was not built through newInstance.
     */
    var goalId: String? = null
        private set
    var goalName: String?=null
        private set
    var goalVersionNum:String?=null
        private set

    /**
     * This view model is scoped to the activity, so the chosen language outlives this sheet and
     * other screens of the same activity can see it.
     */
    val languageViewModel by viewModels<SyriLinSharedViewModel>(
        ownerProducer = { requireActivity() },factoryProducer = { SimpleViewModelFactory(SyriLinSharedViewModel::class) { SyriLinSharedViewModel() } }
    )

    /**
     * This view model is scoped to this fragment, and its factory builds it over a use case with a
     * new repository.
     */
    val goalViewModel by viewModels<ChangeCourseLanguageViewModel>(
        factoryProducer = { SimpleViewModelFactory(ChangeCourseLanguageViewModel::class) { ChangeCourseLanguageViewModel(GetDalteViaLanguages(SuperCommonRepo())) } }
    )

    private fun initViewModelObservers() {
        // The observer is tied to the view lifecycle, so it goes away when the view is destroyed.
        // That is why it is registered from onViewCreated and not from onCreate.
        goalViewModel.getSelectedLanguage().observe(this.viewLifecycleOwner) { onLanguageSelected(this, it) }
    }

    companion object Factory {
        fun newInstance(
            goalId: String,
            goalName: String,
            goalVersionNum: String
        ): CourseLanguageBottomSheet {
            val fragment = CourseLanguageBottomSheet()
            val args = Bundle()
            // These keys must match the strings read back in onCreate.
            args.putString("goalId", goalId)
            args.putString("goalName", goalName)
            args.putString("goalVersionNum", goalVersionNum)
            fragment.arguments = args
            return fragment
        }

        /**
         * The first value of the pair is the language object and the second is a string, which is
         * passed to the shared view model and is also the first field of the analytics payload.
         */
        private fun onLanguageSelected(bottomSheet: CourseLanguageBottomSheet, selection: Pair<DalteViaLanguage, String>) {
            bottomSheet.languageViewModel.setCourseLanguage(
                selection.first, selection.second
            )
            val ctx = bottomSheet.context
            // A detached fragment has no context, so the analytics event is skipped, but the
            // shared view model is still updated and the sheet is still dismissed.
            if (ctx != null) {
                // A missing language, goal name or version number is sent as an empty string.
                val languageEventPayload = LanguageSelectedPayload(
                    selection.second,
                    selection.first.language ?: "",
                    Analytics.getCurrentScreenName(),
                    bottomSheet.goalName ?: "",
                    bottomSheet.goalVersionNum ?: ""
                )
                Analytics.trackEvent(LanguageSelectedEvent(languageEventPayload), ctx)
            }
            bottomSheet.dismiss()
        }

        // Opens the sheet fully at its laid-out height on a transparent background
        private fun expandBottomSheet(bottomSheet: CourseLanguageBottomSheet) {
            // The cast relies on the dialog being the BottomSheetDialog that
            // BottomSheetDialogFragment creates.
            val d = bottomSheet.dialog as BottomSheetDialog
            val bottomSheetInternal = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            val behaviour = BottomSheetBehavior.from(bottomSheetInternal!!)
            behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
            // Setting the peek height to the current height means a collapse still shows the whole
            // content.
            behaviour.setPeekHeight(bottomSheetInternal.height)
            bottomSheetInternal.setBackgroundResource(android.R.color.transparent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText
        )
        goalId = arguments?.getString("goalId")
        goalName = arguments?.getString("goalName")
        goalVersionNum = arguments?.getString("goalVersionNum")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The transparent window background lets the rounded top corners of the card show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val rootView =
            inflater.inflate(R.layout.course_language_bottomsheet_dialog_fragment, container, false)
        val composeView = rootView.findViewById<ComposeView>(R.id.compose_view)

        composeView.setContent {
            AppTheme {
                Card(
                    shape = RoundedCornerShape(
                        topStart = 25.dp,
                        topEnd = 25.dp
                    ),
                ) {
                    // When goalId is null, the card is drawn with no content.
                    goalId?.let {
                        DalteViaLanguageScreen(
                            viewModel = goalViewModel,
                            obreDexLandingSharedViewModel = languageViewModel,
                            goalId = it,
                            onSubmitClick = { dismiss() }
                        )
                    }
                }
            }
        }
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().getParent() as View).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * The listener is kept in a field so that onStop can remove the same instance that onStart
     * added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { expandBottomSheet(this) }

    /**
     * A global layout listener is added on every start and removed on stop, so expandBottomSheet
     * runs again after each layout pass and keeps the sheet expanded at whatever height the
     * content last measured.
     */
    override fun onStart() {
        super.onStart()
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObservers()
    }
}
