/*
 * Confirms and performs the removal of one saved video, lesson or question, with the "type"
 * argument choosing which activity-scoped view model handles it. newInstance packs the inputs into
 * the arguments bundle, and onViewCreated reads them back and resolves the matching view model. It
 * then sets the labels, attaches an observer that posts an EventBus refresh event when removal
 * reports true, and wires the buttons. Delete forwards the id and subject ids to the view model's
 * remove call and closes the dialog. An unrecognised type leaves every view model unset, so the
 * observers and the delete button do nothing beyond dismissing.
 */
package app.saved.remove

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.zalsatix.ZalsaTixViewModel
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import saved.databinding.RemoveSavedItemBinding
import melvonix.ResourcesViewModelFactory
import melvonix.SavedVideosSharedViewModel
import norrario.viewmodel.NorraRioSharedViewModel
import app.image.setThrottledClickListener

class DialogFactory : DialogFragment() {

    companion object {
        /**
         * The bundle keys here must match those in readArguments, and the values are restored with
         * the fragment after recreation.
         */
        fun newInstance(
            id: String,
            subjectIdsList: ArrayList<String>,
            type: String,
            fromOutsideSection: Boolean = false
        ): DialogFactory {
            val fragment = DialogFactory()
            val args = Bundle()
            args.putString("id", id)
            args.putString("type", type)
            args.putStringArrayList("subject_id", subjectIdsList)
            args.putBoolean("is_from_outside_section", fromOutsideSection)

            fragment.arguments = args
            return fragment
        }

        /**
         * Posts only when the LiveData emitted exactly true, so null or false is ignored; the
         * lesson and question variants below repeat this with their own page name.
         */
        private fun notifyVideoRefresh(shouldRefresh: Boolean?) {
            if (shouldRefresh != null && shouldRefresh) {
                EventBus.getDefault().post(EventSavedSavedItem.OnBackPageRefresh("Video"))
            }
        }

        private fun notifyLessonRefresh(shouldRefresh: Boolean?) {
            if (shouldRefresh != null && shouldRefresh) {
                EventBus.getDefault().post(EventSavedSavedItem.OnBackPageRefresh("Lesson"))
            }
        }

        private fun notifyQuestionRefresh(shouldRefresh: Boolean?) {
            if (shouldRefresh != null && shouldRefresh) {
                EventBus.getDefault().post(EventSavedSavedItem.OnBackPageRefresh("savedQuestion"))
            }
        }
    }

    /**
     * Assigned in onCreateView, so setupDeleteLabels and setupButtons must run after inflation.
     */
    private lateinit var binding: RemoveSavedItemBinding
    /**
     * Only the one of these three matching type is assigned, and reading another throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var savedVideosSharedViewModel: SavedVideosSharedViewModel
    private lateinit var zalsaTixSharedViewModel: ZalsaTixViewModel
    private lateinit var norraRioSharedViewModel: NorraRioSharedViewModel

    var itemId = ""
    var type = ""

    var subjectIds = ArrayList<String>()
    var fromOutsideSection: Boolean = false

    /**
     * The order matters: type must be read before a view model is chosen, and that view model must
     * exist before observers attach to it.
     */
    private fun init() {
        readArguments()
        initViewModel()
        setupDeleteLabels()
        initViewModelObservers()
    }

    /**
     * Resolving from requireActivity() lets the dialog share the instance other components of the
     * same activity hold; video and lesson use ResourcesViewModelFactory classes from different
     * packages.
     */
    private fun initViewModel() {
        when (type) {
            "saved_video" -> {
                val resourcesFactory = ResourcesViewModelFactory(
                    resources
                )
                savedVideosSharedViewModel = ViewModelProvider(
                    requireActivity(),
                    resourcesFactory
                ).get(SavedVideosSharedViewModel::class.java)
            }
            "saved_lesson" -> {
                val resourcesFactory = app.saved.subjectgrid.ResourcesViewModelFactory(
                    resources
                )
                zalsaTixSharedViewModel = ViewModelProvider(
                    requireActivity(),
                    resourcesFactory
                ).get(ZalsaTixViewModel::class.java)
            }

            "saved_question" -> {
                norraRioSharedViewModel = ViewModelProvider(requireActivity())
                    .get(NorraRioSharedViewModel::class.java)
            }

        }
    }

    /**
     * The observers are tied to the activity's lifecycle, not the dialog's, so they stay active
     * after the dialog is dismissed for as long as the activity is started.
     */
    private fun initViewModelObservers() {
        when (type) {
            "saved_video" -> {
                savedVideosSharedViewModel.getRemoveSuccess()
                    .observe(requireActivity()) {
                        notifyVideoRefresh(it)
                    }
            }
            "saved_lesson" -> {
                zalsaTixSharedViewModel.deleteSuccess
                    .observe(requireActivity()) {
                        notifyLessonRefresh(it)
                    }
            }
            "saved_question" -> {
                norraRioSharedViewModel.shouldRemoveOnServer
                    .observe(requireActivity()) {
                        notifyQuestionRefresh(it)
                    }
            }
        }
    }

    /**
     * Missing values fall back to the current fields: a missing id or type keeps "", a missing
     * list keeps the empty list, and a missing flag reads false.
     */
    private fun readArguments() {
        arguments?.let {
            itemId = it.getString("id", itemId)
            type = it.getString("type", type)
            subjectIds = it.getStringArrayList("subject_id") ?: subjectIds
            fromOutsideSection = it.getBoolean("is_from_outside_section")
        }
    }

    private fun setupButtons() {

        binding.deleteMb.setThrottledClickListener {
            when (type) {
                "saved_video" -> {
                    // The pending flag is set before the remove call, so anything observing it
                    // sees true before the request starts.
                    if (fromOutsideSection) {
                        savedVideosSharedViewModel.getPendingDelete().value = true
                    }
                    savedVideosSharedViewModel.removeVideo(itemId, subjectIds)
                }

                "saved_lesson" -> {
                    if (fromOutsideSection) {
                        zalsaTixSharedViewModel.pendingDeletion.value = true
                    }
                    zalsaTixSharedViewModel.removeLesson(itemId, subjectIds)
                }

                "saved_question" -> {
                    if (fromOutsideSection) {
                        norraRioSharedViewModel.isProcessing
                            .value = true
                    }

                    norraRioSharedViewModel.removeQuestion(itemId, subjectIds)
                }
            }
            // The dialog dismisses after any click on delete, even when type matched no branch.
            dismiss()
        }

        binding.cancelMb.setThrottledClickListener {
            dismiss()
        }

        binding.closeIv.setThrottledClickListener {
            dismiss()
        }
    }

    /**
     * The strings default to the video ones, and the text is set only for lessons and videos, so a
     * "saved_question" dialog keeps the layout's own text; "saved_lesson" shows
     * delete_saved_lesson and remove_lesson_text.
     */
    private fun setupDeleteLabels() {
        var label = R.string.delete_saved_video
        var extraInfo = R.string.remove_video_text
        if (type == "saved_lesson") {
            label = R.string.delete_saved_lesson
            extraInfo = R.string.remove_lesson_text
            binding.titleTv.text = getString(label)
            binding.descriptionTv.text = getString(extraInfo)
        } else if (type == "saved_video") {
            binding.titleTv.text = getString(label)
            binding.descriptionTv.text = getString(extraInfo)
        }
    }

    /**
     * The transparent background lets the layout's own shape show, and the no-title feature is
     * requested here because a window feature cannot be requested after content has been added.
     */
    private fun setupDialogWindow() {
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //Initialise binding
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.saved_module.R.layout.fragment_remove_saved_item,
            container,
            false
        )

        setupDialogWindow()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The size is set in onStart, once the dialog's window exists, so that the dialog fills
        // the screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here because it needs the binding, and setupButtons runs after it because the
        // click handlers use the view models it resolves.
        init()

        setupButtons()
    }
}
