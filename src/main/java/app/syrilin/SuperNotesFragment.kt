/*
 * Displays a goal's study notes in a shimmer-backed list fed by two activity-scoped view models.
 * init reads the goal from the arguments before building the adapter, because the adapter takes
 * goalId and goalTitle. A successful, non-empty tertiary groups result supplies firstItemId and
 * triggers loadLandingPage. Landing page results replace the list, while chapter results update it
 * from the selected position. Failures show a no-network or server-error container depending on
 * connectivity, and EventBus events received between onStart and onStop can reload the notes or
 * open the masterclass series screen.
 */
package app.syrilin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShimmerRecyclerListBinding
import syrilin.ui.SyriLinAdapter
import app.image.AnimationUtils2
import app.image.ToastUtils
import app.repo.obredex.GalraVelRepo
import app.repo.obredex.GalraVelDrariRoRepo
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus
import retrofit2.HttpException
import garrirex.GalraVelViewModel

class SuperNotesFragment : BaseFragment() {

    companion object {
        /**
         * readArguments reads the "goal_id" and "goal_title" keys from this bundle.
         */
        fun newInstance(bundle: Bundle): SuperNotesFragment {
            return SuperNotesFragment().apply {
                arguments = bundle
            }
        }
    }

    lateinit var binding: ShimmerRecyclerListBinding

    /**
     * Both view models are scoped to the host activity, so they outlive this fragment's view and
     * are shared with anything else in that activity that requests them; each factory builds its
     * repository over this fragment's resources.
     */
    private val goalViewModel by activityViewModels<GalraVelViewModel> { SimpleViewModelFactory(GalraVelViewModel::class) { GalraVelViewModel(GalraVelRepo(resources)) } }
    private val notesViewModel by activityViewModels<GalraVelDrariRoViewModel> { SimpleViewModelFactory(GalraVelDrariRoViewModel::class) { GalraVelDrariRoViewModel(GalraVelDrariRoRepo(resources)) } }

    var adapter: SyriLinAdapter? = null
    var goalId = ""
    /**
     * Id of the first tertiary group, set only when that result is a non-empty success, and sent
     * with goalId on every notes request.
     */
    var firstItemId = ""
    var goalTitle = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.tb_super.R.layout.fragment_super_purchased_study_notes, container, false)
        return binding.root
    }

    /**
     * EventBus delivers this on the main thread while the fragment is registered; only the live
     * class heading reacts, by opening the masterclass series screen.
     */
    fun onEventMainThread(heading: SyriLinScreenHeading) {
        if (heading.title == com.dornerio.tbapp.resource_module.R.string.live_class)
            AllMasterclassSeriesActivity.start(requireContext())
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check keeps a repeated onStart from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Once unregistered in onStop, the fragment no longer receives events posted while it is
        // stopped, such as a notes reload.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun onEventMainThread(refreshFragment: RefreshFragment) {
        // Only a NOTES_RELOAD refresh reloads the notes; other targets are ignored.
        if (refreshFragment.enum == ClassToReload.NOTES_RELOAD) {
            retry()
        }
    }

    private fun init() {
        readArguments()
        setupRecycler()
        observeData()
        initNetworkContainer()
    }

    private fun readArguments() {
        arguments?.let {
            goalId = it.getString("goal_id").toString()
            goalTitle = it.getString("goal_title").toString()
        }
    }

    private fun observeData() {

        // Observers are tied to viewLifecycleOwner so they stop with the view, and an event whose
        // content is null is skipped; landing page results replace the whole list.
        notesViewModel.getLandingPageLiveData().observe(viewLifecycleOwner) { event ->
            event?.getContent()?.let { result ->
                handleResultList(result)
            }
        }

        // Chapter results update the existing list and redraw it from the selected position.
        notesViewModel.chaptersLiveData.observe(viewLifecycleOwner) { event ->
            event?.getContent()?.let { result ->
                handleResult(result)
            }
        }

        goalViewModel.actionTriggered.observe(viewLifecycleOwner) { result ->
            if (result == true)
                notesViewModel.clearState()
        }

        goalViewModel.tertiaryGroupsResult.observe(viewLifecycleOwner) { event ->
            event?.getContent()?.let { result ->
                if (result is RequestResult.Success && (result.data as List<*>).isNotEmpty()) {
                    firstItemId = (result.data.first() as SimpleRadio).id
                    fetchNotes()
                }
            }
        }
    }

    private fun handleResult(result: RequestResult<out Any>?) {
        // Loading shows the shimmer, success updates the list and then hides the loading views,
        // and a null result changes nothing.
        when (result) {
            is RequestResult.Error -> {
                handleError(result)
            }
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                updateList(result.data as List<Any>)
                hideLoading()
            }
            null -> {}
        }
    }

    private fun handleResultList(result: RequestResult<out Any>?) {
        // Routes results the same way as handleResult, except that success replaces the whole list
        // through submitNotes.
        when (result) {
            is RequestResult.Error -> {
                handleError(result)
            }
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                submitNotes(result.data as List<Any>)
                hideLoading()
            }
            null -> {}
        }
    }

    private fun handleError(result: RequestResult.Error<out Any>) {
        val error = result.throwable

        // For example, a failure while offline shows only the no-network container, with no toast
        // or analytics event, while a failure with a connection also shows a toast and posts an
        // error event through onServerError.
        toggleShimmer(false)
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun initNetworkContainer() {
        // Both retry buttons sit inside their own containers and trigger the same reload; because
        // this reads view, it has to run after the view exists, as it does from onViewCreated.
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.tb_super.R.id.retry)?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(com.dornerio.tbapp.tb_super.R.id.retry)?.setOnClickListener {
            retry()
        }
    }

    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_no_network_container))
    }

    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_error_container))

        showErrorToast(error = error)
        postServerError(error = error)
    }

    private fun fetchNotes() {
        // Uses the stored goalId and firstItemId, so retry repeats the last request with the same
        // ids.
        notesViewModel.loadLandingPage(SuperRequestBundle(goalId, firstItemId))
    }

    // Caller's simple class name, method and line, for error reports
    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is getFileLineNo itself, so index 1 is the direct
        // caller, postServerError; calling this through another helper would report that helper
        // instead.
        val fullClassName = Throwable().stackTrace[1].className
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = Throwable().stackTrace[1].methodName
        val lineNumber = Throwable().stackTrace[1].lineNumber

        return "$className.$methodName():$lineNumber"
    }

    private fun retry() {
        fetchNotes()
    }

    private fun setupRecycler() {
        binding.parentRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(CategorySpacingDecoration(requireContext()))
            // With no item animator, the range change notifications from updateList redraw rows
            // without change animations.
            itemAnimator = null

            // The adapter is also kept in the field so submitNotes and updateList can reach it and
            // can tell whether the recycler has been set up yet.
            this@SuperNotesFragment.adapter = SyriLinAdapter(parentFragmentManager, notesViewModel, goalId, goalTitle)
            adapter = this@SuperNotesFragment.adapter
        }
    }

    private fun submitNotes(notes: List<Any>) {
        if (adapter == null)
            setupRecycler()

        adapter?.submitList(notes)
        // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the adapter has
        // items.
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // A count of zero switches to the empty view in place of the list.
        setEmptyState(adapter?.itemCount == 0)
    }

    private fun updateList(
        notes: List<Any>
    ) {

        if (adapter == null)
            setupRecycler()

        // The range starts at the view model's selected position and runs to the end of the list,
        // and is notified once the new list has been committed.
        adapter?.submitList(notes) {
            // For example, with selectedPosition 3 and ten notes, rows 3 through 9 are notified; a
            // selectedPosition of 10 or more notifies nothing.
            val start = notesViewModel.selectedPosition
            if (start < notes.size)
                adapter?.notifyItemRangeChanged(start, notes.size - start)
        }
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        setEmptyState(adapter?.itemCount == 0)
    }

    private fun setEmptyState(isEmpty: Boolean) {
        binding.emptyView.apply {
            visibility = if (isEmpty) View.VISIBLE else View.GONE
        }

        binding.parentRecyclerView.apply {
            visibility = if (!isEmpty) View.VISIBLE else View.GONE
        }

        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = if (!isEmpty) View.VISIBLE else View.GONE

        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun showLoading() {
        // The shimmer and secondView cover the list while loading, and hideLoading reverses each
        // of these steps.
        toggleShimmer(true)
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.GONE
        binding.secondView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        toggleShimmer(false)
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.VISIBLE
        binding.secondView.visibility = View.GONE
    }

    private fun toggleShimmer(toggle: Boolean) {
        // Visibility and the shimmer animation are switched together, so a hidden layout does not
        // keep animating.
        if (toggle) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    private fun showErrorToast(error: Throwable) {
        val message = NetworkUtils.buildErrorMessage(
            requireContext(),
            error
        )
        ToastUtils.show(requireContext(), message)
    }

    private fun postServerError(error: Throwable) {
        // Builds an analytics error event from the current screen, a readable message and this
        // method's location, and adds the status code and request URL when the error is an
        // HttpException.
        val errorEventAttributes = ErrorStateEventAttributes()
        errorEventAttributes.screen = Analytics.getCurrentScreenName()
        errorEventAttributes.errorMsg = NetworkUtils.buildErrorMessage(
            context,
            error
        )
        errorEventAttributes.fileLineNo = getFileLineNo()
        errorEventAttributes.setConstantAttributes(requireContext())
        when (error) {
            is HttpException -> {
                // If there is no response or no raw response, the code is recorded as -1.
                errorEventAttributes.errorCode = error.response()?.raw()?.code() ?: -1
                errorEventAttributes.api = error.response()?.raw()?.request()?.url()?.url().toString()
            }
        }
        postErrorEvent(errorEventAttributes, error)
    }
}
