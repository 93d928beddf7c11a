/*
 * Runs the screen for commenting on an answer. It reads an AddCommentBundle from the arguments and
 * fetches the answer's items through the activity-scoped AddCommentViewModel, then shows them in a
 * RecyclerView through DoubtAdapter. Text changes and picked images arrive as AddCommentEvent on
 * EventBus: image payloads go to the view model for upload, and text payloads are stored as the
 * Post button's tag. Post is clickable only after buttonEnabled emits true, and clicking it sends
 * the tag to the view model and finishes the activity.
 */
package addComment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AbstractCommentBinding
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.addComment.AddCommentBundle
import com.dornerio.tbapp.doubt.common.ImagePickerFragment
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as resourceModuleR
import de.greenrobot.event.EventBus
import okhttp3.MultipartBody

class AddCommentFragment : ImagePickerFragment() {
    /**
     * Scoped to requireActivity(), so this instance and its items outlive the fragment's view and
     * are shared with anything else using the same activity.
     */
    lateinit var viewModel: AddCommentViewModel
    /**
     * A new adapter is created on every Success in showComments; it stays unset until the first
     * one arrives.
     */
    lateinit var adapter: DoubtAdapter

    /**
     * Stays null when the arguments lack the key; then nothing is fetched and the header uses the
     * non-exam string.
     */
    private var bundle: AddCommentBundle? = null
    private lateinit var binding: AbstractCommentBinding

    companion object {
        /**
         * Stores the bundle under "add_comment_bundle", the key readArguments reads back; a null
         * bundle is accepted.
         */
        fun newInstance(bundle: AddCommentBundle?): AddCommentFragment {
            return AddCommentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("add_comment_bundle", bundle)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.add_comment_fragment, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Matches the register call at the start of init, which runs from onViewCreated.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The order matters: bundle must be read before initViews and the fetch use it, and viewModel
     * must exist before the observers and click listeners touch it.
     */
    private fun init() {
        EventBus.getDefault().register(this)
        readArguments()
        initViewModel()
        observeViewModel()
        initViews()
        initClickListeners()
        fetchAnswerIfIdsPresent()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(
            requireActivity(),
            AddCommentViewModelFactory()
        ).get(AddCommentViewModel::class.java)
    }

    private fun initClickListeners() {
        requireView().findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            // With content, the activity's back handling runs; with none, the activity is finished
            // directly.
            if (viewModel.hasContent()) {
                activity?.onBackPressed()
            } else {
                activity?.finish()
            }
        }
        requireView().findViewById<ImageView>(R.id.camera_iv).setOnClickListener {
            requestCameraPermission()
        }
        requireView().findViewById<TextView>(R.id.attach_image_tv).setOnClickListener {
            requestGalleryPermission()
        }

        // Post starts disabled because buttonEnabled has no initial value and stays silent until
        // the description or an upload changes it.
        updatePostButton(false)
    }

    private fun initViews() {
        // The exam-screen flag picks the resource through StringUtil.stringSwitcher; a null bundle
        // counts as false.
        binding.headerText.text = getString(
            StringUtil.stringSwitcher(
                resourceModuleR.string.comment_on_this_answer,
                bundle?.isFromExamScreen == true
            )
        )
    }

    private fun fetchAnswerIfIdsPresent() {
        val doubtId = bundle?.doubtId
        val answerId = bundle?.answerId
        // Both ids are needed; if either is missing, result never gets a Success and no list is
        // shown.
        if (doubtId != null && answerId != null) {
            viewModel.fetchAnswer(doubtId, answerId, bundle?.isFromExamScreen == true)
        }
    }

    private fun readArguments() {
        arguments?.let {
            it.getParcelable<AddCommentBundle>("add_comment_bundle")?.let { parcelable ->
                bundle = parcelable
            }
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, even though
        // the view model lives on with the activity.
        viewModel.result.observe(viewLifecycleOwner, Observer { requestResult ->
            handleRequestResult(requestResult)
        })

        viewModel.buttonEnabled.observe(viewLifecycleOwner, Observer {
            updatePostButton(it)
        })
    }

    private fun handleRequestResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                onLoading()
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                onError()
            }
        }
    }

    private fun onLoading() {

    }

    private fun handleSuccess(success: RequestResult.Success<Any>) {
        // The data is the view model's items list of description and attachment objects.
        showComments(success.data as MutableList<ArrayList<Any>>)
    }

    private fun onError() {
    }

    private fun showComments(list: List<ArrayList<Any>>) {
        // Every Success, including each upload step, builds a fresh adapter and layout manager and
        // resubmits the whole list.
        fragmentManager?.let {
            adapter = DoubtAdapter(it)
        }

        requireView().findViewById<RecyclerView>(R.id.comment_rv).layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        requireView().findViewById<RecyclerView>(R.id.comment_rv).adapter = adapter
        adapter.submitList(list)
    }

    private fun updatePostButton(enable: Boolean) {

        // Enabled means full opacity plus a listener; disabled means half opacity and no listener,
        // so taps do nothing.
        if (enable) {
            requireView().findViewById<Button>(R.id.post_tv).isEnabled = true
            requireView().findViewById<Button>(R.id.post_tv).alpha = 1.0f
            setPostClickListener()
        } else {
            requireView().findViewById<Button>(R.id.post_tv).isEnabled = false
            requireView().findViewById<Button>(R.id.post_tv).alpha = 0.5f
            clearPostClickListener()
        }
    }

    private fun clearPostClickListener() {
        requireView().findViewById<Button>(R.id.post_tv).setOnClickListener(null)
    }

    private fun setPostClickListener() {
        requireView().findViewById<Button>(R.id.post_tv)
            .setOnClickListener {
                // The tag holds the latest on_text_change payload, or "" if none has arrived. The
                // activity finishes straight away without waiting for the post to complete.
                viewModel.postComment(it.tag ?: "", context, bundle)
                activity?.finish()
            }
    }

    /**
     * greenrobot EventBus delivers to methods named onEventMainThread on the main thread. Only two
     * labels are handled: "upload_image_event" needs a MultipartBody.Part payload, and any other
     * label is ignored.
     */
    fun onEventMainThread(
        addCommentEvent: AddCommentEvent
    ) {
        if (addCommentEvent.getLabel() == "upload_image_event") {
            viewModel.uploadImage(addCommentEvent.getPayload() as MultipartBody.Part)
        } else if (addCommentEvent.getLabel() == "on_text_change") {
            requireView().findViewById<Button>(R.id.post_tv).tag = addCommentEvent.getPayload()
        }
    }

}
