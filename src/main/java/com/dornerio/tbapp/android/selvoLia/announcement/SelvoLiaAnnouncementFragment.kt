/*
 * Shows a course's announcements and switches among the list, loading, empty, no-network and
 * server-error views. Both view models come from the activity scope. SelvoLiaAnnouncementViewModel
 * loads items for the course id from the arguments and reports progress as taskState strings.
 * SelvoLiaViewModel only receives a flag when the empty view is tapped. Observers are attached
 * before the first request; each non-empty list builds a fresh adapter, and the state observer
 * toggles visibility through the show and hide helpers, while retry buttons in both error
 * containers repeat the request.
 */
package com.dornerio.tbapp.android.selvoLia.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loadstate.LoadState
import app.lesson.navigation.SelvoLiaViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import app.image.AnimationUtils2

class SelvoLiaAnnouncementFragment : BaseFragment() {


    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var viewModel: SelvoLiaAnnouncementViewModel
    lateinit var adapter: SelvoLiaAnnouncementAdapter

    /**
     * View models must exist before observers attach and before the request is sent, so this order
     * cannot be changed.
     */
    private fun init() {
        initViewModel()
        initViewModelObservers()
        initViews()
        getSelvoLiaAnnouncement()
    }

    /**
     * Runs on every non-empty emission, so each new list gets a new adapter and layout manager
     * instead of a resubmit to the old one.
     */
    private fun initAdapter(announcementItems: ArrayList<Any>) {

        adapter = SelvoLiaAnnouncementAdapter()
        requireView().findViewById<RecyclerView>(R.id.purchased_course_announcement_rv).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.purchased_course_announcement_rv).adapter =
            adapter
        adapter.submitList(announcementItems)

    }

    private fun initViews() {
        initNetworkContainer()
        initClickListeners()
    }

    private fun initClickListeners() {
        // The flag goes to the activity-scoped SelvoLiaViewModel, so anything else using that
        // model in the same activity sees it.
        requireView().findViewById<View>(R.id.purchased_course_announcement_empty).setOnClickListener {
            selvoLiaViewModel.valneTroAvailable.value = true
        }
    }

    private fun initNetworkContainer() {
        // The ?. chain skips wiring when a container or its retry TextView is absent from the
        // layout.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }
    }

    private fun initViewModel() {
        // Activity scope lets the items and task state outlive this fragment's view and be shared
        // with other fragments of the same activity; the factory is given resources.
        viewModel =
            ViewModelProvider(
                requireActivity(),
                SelvoLiaAnnouncementViewModelFactory(resources)
            ).get(SelvoLiaAnnouncementViewModel::class.java)
        selvoLiaViewModel =
            ViewModelProvider(requireActivity()).get(SelvoLiaViewModel::class.java)
    }

    private fun initViewModelObservers() {
        viewModel.selvoLiaAnnouncementItems.observe(this.viewLifecycleOwner) {
            // Null and empty lists both lead to the empty state; an emission of zero items shows
            // purchased_course_announcement_empty and hides the list.
            if (it != null && it.size != 0)
                initAdapter(it)
            else
                showEmptyState()
        }
        viewModel.taskState.observe(this.viewLifecycleOwner)
        {
            // States are matched as plain strings, and null or any other value changes nothing.
            // Because "loaded" also hides the empty view, what remains after an empty list depends
            // on whether that list or "loaded" arrives last.
            when (it?.state) {
                "loading" -> {
                    showLoading()
                }
                "network_failed_state" -> {
                    onNetworkError()
                }
                "request_failed_state" -> {
                    onServerError(it.message)
                }
                "loaded" -> {
                    showViews()
                    hideLoading()
                }
            }
        }
    }

    private fun hideLoading() {
        // Clears the empty view and every overlay but does not show the list; showViews does that
        // just before on "loaded".
        requireView().findViewById<View>(R.id.purchased_course_announcement_empty).visibility =
            View.GONE
        requireView().findViewById<View>(R.id.loading_items).visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE

    }

    private fun showLoading() {
        requireView().findViewById<View>(R.id.purchased_course_announcement_empty).visibility =
            View.GONE
        // Only the progress overlay is shown while a request runs; the empty view and both error
        // containers are hidden.
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun showViews() {
        requireView().findViewById<RecyclerView>(R.id.purchased_course_announcement_rv).visibility =
            View.VISIBLE

    }

    private fun hideViews() {
        requireView().findViewById<RecyclerView>(R.id.purchased_course_announcement_rv).visibility =
            View.GONE

    }

    private fun onNetworkError() {
        requireView().findViewById<View>(R.id.purchased_course_announcement_empty).visibility =
            View.GONE
        // loading_items stays visible while the progress bar is hidden; only the no-network
        // container is shown and faded in, the list is hidden, and a message is also shown.
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_no_network_container))
        Common.showError(
            requireContext(),
            getString(ResourceR.string.network_not_found)
        )
        hideViews()
    }

    private fun onServerError(message: String?) {
        requireView().findViewById<View>(R.id.purchased_course_announcement_empty).visibility =
            View.GONE
        // Same as onNetworkError but with the error container, and the server's message, possibly
        // null, is passed to Common.showError.
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_error_container))
        Common.showError(
            requireContext(),
            message
        )
        hideViews()
    }

    private fun showEmptyState() {
        // Shows the empty view and hides the list and every error and progress overlay.
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.purchased_course_announcement_empty).visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_error_container))
        hideViews()
    }

    private fun getSelvoLiaAnnouncement() {
        viewModel.getSelvoLiaAnnouncement(getCourseId())
    }

    private fun retry() {
        // Setting loading directly shows the progress overlay at once, before the view model
        // reports anything for the repeated request.
        viewModel.taskState.value = (LoadState("loading"))
        getSelvoLiaAnnouncement()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // init runs here because the view helpers call requireView, which needs onCreateView to
        // have returned a view.
        init()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val rootView = inflater.inflate(
            R.layout.purchased_course_announcement_fragment,
            container,
            false
        )
        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getCourseId(): String{
        // Without arguments the request uses an empty course id; arguments lacking COURSE_ID make
        // the !! throw.
        return if (arguments != null)
            arguments?.getString(COURSE_ID)!!
        else
            ""
    }

    companion object {
        private const val COURSE_ID = "course_id"

        /**
         * Stores the id under the same key getCourseId reads.
         */
        fun newInstance(courseId: String): SelvoLiaAnnouncementFragment {
            val args = Bundle()
            args.putString(COURSE_ID, courseId)

            val fragment = SelvoLiaAnnouncementFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
