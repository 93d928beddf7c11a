/*
 * Screen for writing and posting an answer to a doubt. It reads a DoubtBundle from its arguments,
 * gets an AddAnswerViewModel scoped to the host activity, loads existing answers into a list and
 * enables posting once the view model reports an uploaded image. init runs in a fixed order:
 * arguments are read before initViews and the fetch use doubtBundle, and the view model is created
 * before observers and click handlers touch it. Image uploads, typed text and image deletions
 * arrive as EventBus AddCommentEvent messages. The typed text is kept in the post button's tag and
 * passed to postAnswer on click.
 */
package app.doubt.answer

import addComment.AddCommentEvent
import addComment.DoubtAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.AbstractAskDoubtBinding
import app.goalstate.AppPreferences
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.common.ImagePickerFragment
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.misc.DorlaVia
import com.dornerio.tbapp.models.misc.User
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import common.util.AppUtils
import de.greenrobot.event.EventBus
import doubt.ui2.FeedbackEvent
import kotlinx.android.synthetic.main.add_answer_fragment.*
import okhttp3.MultipartBody
import app.image.ToastUtils

class AddAnswerFragment : ImagePickerFragment() {

    private lateinit var viewModel: AddAnswerViewModel
    private var _binding: AbstractAskDoubtBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView assigns _binding throws a
     * NullPointerException.
     */
    private val binding: AbstractAskDoubtBinding get() = _binding!!
    /**
     * Stays null when the arguments hold no DoubtBundle under "DOUBT_ID"; loadDoubt and
     * onPostClicked then do nothing.
     */
    private var doubtBundle: DoubtBundle? = null

    lateinit var adapter: DoubtAdapter

    companion object {
        fun newInstance(bundle: DoubtBundle): AddAnswerFragment {
            val args = Bundle()
            // The key must match the one readArguments reads back.
            args.putParcelable("DOUBT_ID", bundle)
            val fragment = AddAnswerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Called with false from initClickListeners, with the imageUploaded value from the view model,
     * and with hasContent after an image is deleted. Enabling installs a listener built from the
     * current doubtBundle.
     */
    private fun bindPostButton(canPostChanged: Boolean) {
        if (canPostChanged) {
            post_tv.isEnabled = true
            post_tv.alpha = 1.0f
            setupPostClick()
        } else {
            post_tv.isEnabled = false
            post_tv.alpha = 0.5f
            // Post button doesn't work in disabled state
            clearPostClick()
        }
    }

    private fun loadDoubt() {
        doubtBundle?.let {
            // A null doubtId is sent as an empty string rather than skipping the fetch.
            viewModel.fetchAnswer(it.doubtId.orEmpty(), it.isFromExamScreen)
        }
    }

    private fun observeFetchResult(requestResult: RequestResult<Any>) {
        when (requestResult) {
            is RequestResult.Success -> {
                // The Success payload is cast to a list of ArrayList rows, so the view model must
                // post exactly that shape or the cast throws here.
                showAnswers(requestResult.data as MutableList<ArrayList<Any>>)

            }
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Error -> {
                // Errors are only logged through AppUtils with a retry message; no retry is
                // started.
                showRetryError()
            }
        }
    }

    private fun showRetryError() {
        AppUtils.logErrorMessage(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.please_try_again_image)
        )
    }


    private fun showLoading() {
        //empty
    }

    private fun showAnswers(list: List<ArrayList<Any>>) {
        // A new DoubtAdapter is built on every Success, and submitList replaces the whole
        // displayed list.
        fragmentManager?.let { fragmentManager ->
            adapter = DoubtAdapter(fragmentManager)
        }
        answerRV.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        answerRV.adapter = adapter
        adapter.submitList(list)
    }

    private fun readArguments() {
        val arguments = arguments
        if (arguments != null) {
            val bundle = arguments.getParcelable<DoubtBundle>("DOUBT_ID")
            if (bundle != null)
                doubtBundle = bundle
        }
    }

    private fun onCloseClicked(view: View) {
        // With content present the close goes through the activity's back handling; with nothing
        // entered the activity is finished directly.
        if (viewModel.hasContent()) {
            activity?.onBackPressed()
        } else {
            activity?.finish()
        }
    }

    private fun onAttachFileClicked(view: View) {
        // The same limit check and max-images toast are used for the gallery, camera and
        // attach-image actions; this one and onAttachImageClicked both open the gallery.
        if (viewModel.canAddImage()) {
            requestGalleryPermission()
        } else {
            //Show already at max images error message
            ToastUtils.showError(
                this.view?.context,
                getString(com.dornerio.tbapp.resource_module.R.string.atmax_images)
            )
        }
    }

    private fun onCameraClicked(view: View) {
        if (viewModel.canAddImage()) {
            requestCameraPermission()
        } else {
            //Show already at max image selected error msg
            ToastUtils.showError(
                this.view?.context,
                getString(com.dornerio.tbapp.resource_module.R.string.atmax_images)
            )
        }
    }

    private fun onAttachImageClicked(view: View) {
        if (viewModel.canAddImage()) {
            requestGalleryPermission()
        } else {
            //Show already at max image selected error msg
            ToastUtils.showError(
                this.view?.context,
                getString(com.dornerio.tbapp.resource_module.R.string.atmax_images)
            )
        }
    }

    private fun observeViewModel() {
        // Observers use viewLifecycleOwner, so they detach when the view is destroyed while the
        // activity-scoped view model lives on.
        viewModel.answerState.observe(viewLifecycleOwner) { requestResult ->
            observeFetchResult(requestResult)
        }

        viewModel.imageUploaded.observe(viewLifecycleOwner) { payload ->
            bindPostButton(payload)
        }

        // answerPosted is nullable: null is ignored, true closes the screen, false shows a generic
        // error toast.
        viewModel.answerPosted.observe(viewLifecycleOwner) { answerPosted ->
            if (answerPosted == true) {
                activity?.finish()
            } else if (answerPosted == false) {
                ToastUtils.showError(context, getString(com.dornerio.tbapp.resource_module.R.string.something_went_wrong))
            }
        }
    }

    private fun setupPostClick() {
        // The item is built once, when posting is enabled, from doubtBundle as it is at that
        // moment; a missing subjectName becomes an empty string stored as tags.
        val doubtItemViewType = DoubtItemViewType()
        val subjectName = doubtBundle?.subjectName ?: ""
        doubtItemViewType.user = User(null, doubtBundle?.doubtUserName)
        doubtItemViewType.dorlaVia = DorlaVia(doubtBundle?.filterId)
        doubtItemViewType.subjectId = doubtBundle?.subjectId
        doubtItemViewType.tags = subjectName
        post_tv.setOnClickListener { onPostClicked(doubtItemViewType, it) }

    }

    private fun clearPostClick() {
        post_tv.setOnClickListener(null)
    }

    private fun onPostClicked(doubtsItem: DoubtItemViewType, view: View) {
        // call method to add comment/answer
        doubtBundle?.let {
            // The view model's doubtItem and submitting must be set before postAnswer runs.
            // view.tag holds the payload of the last "on_text_change" event and is null if none
            // arrived.
            if (it.doubtId != null) {
                viewModel.doubtItem.value = doubtsItem
                viewModel.submitting.value = doubtBundle?.isMyDoubt

                viewModel.postAnswer(doubtBundle?.doubtId!!,  view.tag, context)

                // The feedback event and the answered flag are recorded right after postAnswer is
                // called, before answerPosted reports the outcome.
                EventBus.getDefault().post(
                    FeedbackEvent(
                        "post_answer",
                        doubtsItem,
                        doubtBundle?.isMyDoubt,
                        false,
                        doubtBundle?.fromSubjectScreen,
                        doubtBundle?.fromDashboard
                    )
                )
                AppPreferences.setDoubtAnswered(
                    true,
                    doubtBundle?.doubtId
                )
            }
        }
    }

    private fun init() {
        // Pairs with the unregister in onDestroy; AddCommentEvent messages reach onEventMainThread
        // only while registered.
        EventBus.getDefault().register(this)
        post_tv.text = getString(com.dornerio.tbapp.resource_module.R.string.post_doubt)
        readArguments()
        initViews()
        initViewModel()
        observeViewModel()
        initClickListeners()
        loadDoubt()
    }

    private fun initClickListeners() {
        close_iv.setOnClickListener(::onCloseClicked)
        attach_file_iv.setOnClickListener(::onAttachFileClicked)
        camera_iv.setOnClickListener(::onCameraClicked)
        attach_image_tv.setOnClickListener(::onAttachImageClicked)
        bindPostButton(false)
    }

    private fun initViewModel() {
        // Scoping to requireActivity shares one AddAnswerViewModel with other fragments of the
        // same activity.
        viewModel = ViewModelProvider(
            requireActivity(),
            AddAnswerViewModelFactory()
        ).get(AddAnswerViewModel::class.java)
    }

    private fun initViews() {
        binding.headerText.text = getString(
            StringUtil.stringSwitcher(
                com.dornerio.tbapp.resource_module.R.string.answer_to_this_doubt,
                doubtBundle?.isFromExamScreen == true
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.add_answer_fragment, container, false
        )
        return binding.root
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus calls this on the main thread for each posted AddCommentEvent; labels other than
     * the three checked are ignored. An "upload_image_event" payload must be a MultipartBody.Part
     * or the cast throws.
     */
    fun onEventMainThread(event: AddCommentEvent) {
        if (event.getLabel() == "upload_image_event") {
            viewModel.uploadImage(event.getPayload() as MultipartBody.Part)
        } else if (event.getLabel() == "on_text_change") {
            post_tv.tag = event.getPayload()
        } else if (event.getLabel() == "on_img_delete") {
            bindPostButton(viewModel.hasContent())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init needs the inflated view, so it runs here rather than in onCreate.
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
