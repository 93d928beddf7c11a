/*
 * Shows a bottom sheet listing the subject filters for one product. newInstance stores a
 * SubjectFilterBundle in the arguments. Once the view exists, init registers with EventBus, reads
 * that bundle, connects the view model's LiveData to the list adapter and asks the view model for
 * the filters. A Success result replaces the list, and the "apply_filter" event from a tapped row
 * closes the dialog. The EventBus registration made in init is undone in onDestroy.
 */
package doubt.subjectfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.subjectFilter.SubjectFilterBundle
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.network.RequestResult
import common.util.disableItemAnimations
import de.greenrobot.event.EventBus

class SubjectFilterBottomSheet : BottomSheetDialogFragment() {

    private lateinit var subjectFilterBundle: SubjectFilterBundle
    private lateinit var viewModel: SubjectFilterViewModel
    private lateinit var adapter: SubjectFilterAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var subjectFilterDialog: BottomSheetDialog

    companion object Factory {
        /**
         * The key "subject_filter_bundle" must match the key read back in loadArguments.
         */
        fun newInstance(subjectFilterBundle: SubjectFilterBundle) = SubjectFilterBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("subject_filter_bundle", subjectFilterBundle)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * If the argument is absent, the lateinit field stays unset, and init then fails when it reads
     * productId and selectedFilter, so the fragment has to be built through newInstance.
     */
    private fun loadArguments() {
        arguments?.let { bundle ->
            bundle.getParcelable<SubjectFilterBundle>("subject_filter_bundle")?.let {
                subjectFilterBundle = it
            }
        }
    }

    /**
     * The order matters: the bundle is loaded before the request, and the observer and adapter
     * exist before any result arrives, so submitList has a target.
     */
    private fun init() {
        EventBus.getDefault().register(this)
        loadArguments()
        initViewModel()
        initViewModelObservers()
        initViews()
        viewModel.getSubjectFilter(subjectFilterBundle.productId, subjectFilterBundle.selectedFilter)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, SubjectFilterViewModelFactory())
            .get(SubjectFilterViewModel::class.java)
    }

    private fun initViewModelObservers() {
        viewModel.resultLiveData.observe(this, {
            handleResult(it as RequestResult<*>)
        })
    }

    private fun initViews() {
        // These guards create the layout manager and adapter only once per fragment instance, even
        // if initViews runs again.
        if (!::layoutManager.isInitialized) {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.subject_filter_rv).let { rv ->
                rv.layoutManager = layoutManager
            }
        }
        if (!::adapter.isInitialized) {
            adapter = SubjectFilterAdapter().apply {
                requireView().findViewById<RecyclerView>(R.id.subject_filter_rv).let { rv ->
                    rv.adapter = this
                    rv.disableItemAnimations()
                }
            }
        }
        // The listener runs on every layout pass. Each time it forces the sheet fully expanded,
        // with a peek height equal to its current height, so the sheet cannot settle half open.
        // The transparent background lets the inflated layout's own shape show.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            subjectFilterDialog = dialog as BottomSheetDialog
            val bottomSheet = subjectFilterDialog.findViewById<FrameLayout>(com.intercom.input.gallery.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = bottomSheet.height
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
    }

    private fun handleResult(result: RequestResult<*>) {
        // Only a Success result changes what is shown.
        if (result is RequestResult.Loading) showLoading()
        else if (result is RequestResult.Success) showSuccess(result)
        else if (result is RequestResult.Error) showError(result)
    }

    @Suppress("UNCHECKED_CAST")
    private fun showSuccess(success: RequestResult.Success<*>?) {
        // The cast assumes the view model delivers an ArrayList of SubjectFilter. A null result or
        // null data leaves the current list in place.
        success?.data?.let { adapter.submitList(it as ArrayList<SubjectFilter>) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.subject_filter_fragment, container, false)

    private fun showError(error: RequestResult.Error<*>) {}

    private fun showLoading() {}

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus calls this on the main thread for each posted SubjectFilterEvent, such as the one a
     * row posts when tapped. Any key other than "apply_filter" is ignored.
     */
    fun onEventMainThread(subjectFilterEventBus: SubjectFilterEvent) {
        when (subjectFilterEventBus.key) {
            "apply_filter" -> {
                subjectFilterDialog.dismiss()
            }
        }
    }
}
