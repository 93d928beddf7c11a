/*
 * Shows a purchased course's dashboard as one vertical list built in code. newInstance packs the
 * course id, name and three flags into the arguments, which the getters read back on each access.
 * onViewCreated gathers activity-scoped schedule, EMI access and course access view models, a
 * fragment-scoped download view model and the fragment's own dashboard view model, and hands them
 * to the adapter. It then observes and requests exactly one dashboard source, chosen by the
 * skill-course flag. Each successful result replaces the adapter's list, and tapped rows go
 * through the module navigator.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.ui.VideoDownloadViewModel
import app.lesson.navigation.SelvoLiaViewModel
import app.valtara.AppContextProvider
import app.viewmodel.AppViewModelFactory
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.android.home.dashboard.ModuleNavigator
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import solvavio.EmiAccessViewModel

/**
 * The dashboard tab of a purchased course: the course's dashboard rows (schedule, live classes,
 * leaderboard, announcements, ...) in one list. A skill course shows its own dashboard; the
 * others the course dashboard, with the leaderboard and live classes unless the course is tests
 * only.
 */
class SelvoLiaDashboardFragment : BaseFragment() {

    /**
     * Scoped to this fragment and built lazily on first use; the factory's lambda creates the view
     * model and its repository from the same resources.
     */
    private val dashboardViewModel: SelvoLiaDashboardViewModel by viewModels {
        SimpleViewModelFactory(SelvoLiaDashboardViewModel::class) {
            SelvoLiaDashboardViewModel(resources, SelvoLiaDashboardRepo(resources))
        }
    }

    /**
     * Created in onViewCreated; the safe call in onDashboardResult skips a result that arrives
     * while it is still null.
     */
    private var dashboardAdapter: SelvoLiaDashboardAdapter? = null

    /**
     * Read from the arguments each time; missing arguments or keys give an empty string or false.
     */
    private val courseId get() = arguments?.getString(COURSE_ID).orEmpty()
    private val courseName get() = arguments?.getString(COURSE_NAME).orEmpty()
    private val isPremium get() = arguments?.getBoolean(IS_PREMIUM) ?: false
    private val isSkillCourse get() = arguments?.getBoolean(IS_SKILL_COURSE) ?: false
    private val isTestOnly get() = arguments?.getBoolean(IS_TEST_ONLY) ?: false

    /**
     * The root is a bare RecyclerView, which onViewCreated relies on when it casts the view to set
     * the adapter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope shares one instance with other fragments of the same activity; the
        // factory only runs when none exists yet.
        val scheduleViewModel = ViewModelProvider(requireActivity(), SelvoLiaScheduleViewModelFactory(resources))
            .get(SelvoLiaScheduleViewModel::class.java)
        val emiAccessViewModel = ViewModelProvider(requireActivity(), SimpleViewModelFactory(EmiAccessViewModel::class) {
            EmiAccessViewModel(resources)
        }).get(EmiAccessViewModel::class.java)
        val videoDownloadViewModel = ViewModelProvider(this, AppViewModelFactory(AppContextProvider.getInstance()))
            .get(VideoDownloadViewModel::class.java)
        // Built before any observer is registered, so results from either dashboard source find an
        // adapter.
        dashboardAdapter = SelvoLiaDashboardAdapter(
            isPremium, childFragmentManager, requireContext(), dashboardViewModel, videoDownloadViewModel,
            scheduleViewModel, viewLifecycleOwner, emiAccessViewModel
        )
        (view as RecyclerView).adapter = dashboardAdapter
        // A tapped module row posts its click tag, the module's type name, which the module navigator opens.
        dashboardViewModel.clickTag.observe(viewLifecycleOwner) { ModuleNavigator.openModule(requireContext(), it, dashboardViewModel.selvoLiaLiveData) }

        if (isSkillCourse) {
            dashboardViewModel.onGetSkillCourseDashboardMLD.observe(viewLifecycleOwner) { onDashboardResult(it) }
            dashboardViewModel.getDashboardForSkillCourses(courseId)
        } else {
            dashboardViewModel.selvoLiaDashboardItems.observe(viewLifecycleOwner) { onDashboardResult(it) }
            // The course access is the current value of the activity's SelvoLiaViewModel at this
            // moment, or null if nothing has been posted; later changes are not followed.
            val courseAccess = ViewModelProvider(requireActivity()).get(SelvoLiaViewModel::class.java).courseAccessData.value
            // Passes the inverse of the test-only flag, so a test-only course sends false.
            dashboardViewModel.getSelvoLiaDashboard(courseId, courseName, !isTestOnly, courseAccess)
        }
    }

    /**
     * Only a Success is shown; other results leave the list as it is. Data that is not a list
     * becomes an empty list, and null rows are dropped, so [a, null, b] shows a and b.
     */
    private fun onDashboardResult(result: RequestResult<Any>?) {
        if (result is RequestResult.Success<*>) {
            dashboardAdapter?.submitList((result.data as? List<*>)?.filterNotNull().orEmpty())
        }
    }

    /** Hands a download of the dashboard (a course PDF) to the PDF downloader, once the storage permission is held. */
    fun downloadFile(url: String, name: String) {
        app.image.PdfDownloadState.downloadCoursePdf(url, name, requireContext(), app.image.PdfDownloadState.pdfMimeType, courseId, courseName)
    }

    companion object {
        private const val COURSE_ID = "course_id"
        private const val COURSE_NAME = "course_name"
        private const val IS_PREMIUM = "premium_course"
        private const val IS_SKILL_COURSE = "is_skill_course"
        private const val IS_TEST_ONLY = "is_test_only"

        fun newInstance(
            courseId: String,
            courseName: String,
            isPremium: Boolean,
            isSkillCourse: Boolean,
            isTestOnly: Boolean
        ): SelvoLiaDashboardFragment = SelvoLiaDashboardFragment().apply {
            arguments = Bundle().apply {
                putString(COURSE_ID, courseId)
                putString(COURSE_NAME, courseName)
                putBoolean(IS_PREMIUM, isPremium)
                putBoolean(IS_SKILL_COURSE, isSkillCourse)
                putBoolean(IS_TEST_ONLY, isTestOnly)
            }
        }
    }

    /** The storage permission for a download was denied: says so. */
    fun downloadFileDenied() {
        app.image.PdfDownloadState.showStoragePermissionDenied(requireContext())
    }

    /** The storage permission was denied for good: explains where to grant it. */
    fun downloadFileNeverAskAgain() {
        app.image.PdfDownloadState.showPermissionDeniedDialog(requireContext())
    }
}
