/*
 * Shows a full-screen bottom sheet confirming a call request for a course, with an optional
 * curriculum download. The create factory packs the curriculum, course id and course name into
 * arguments. Once the view exists, those arguments fill the fields, the sheet is expanded and the
 * message and buttons are bound. The course id is also added to a stored set of courses. Hiding
 * the sheet, the close icon and the download button all dismiss it.
 */
package app.groups.ui

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.goalstate.AppPreferences
import app.image.setOnClickAction

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.select.R

import de.greenrobot.event.EventBus

import java.util.HashSet

class RequestCallSuccessDialog : BottomSheetDialogFragment() {

    /**
     * Set in setupBehavior; initViews registers a callback on it, so setupBehavior must run first.
     */
    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>
    private var curriculum: Curriculum? = null
    /**
     * The empty defaults are replaced by readArguments, which can set these to null when a key is
     * absent.
     */
    private var courseId: String? = ""
    private var courseName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the window background transparent so only the layout's own shape shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(
                R.layout.request_a_call_success_dialog_fragment,
                container,
                false
        )
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window over the whole screen once it is shown.
        dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // Runs first because every later step reads the fields it fills.
        readArguments()
        setupBehavior()
        initViews()
        storeCourseId()
    }

    private fun initViews() {

        // Null when no course name was passed; then the sub-heading keeps its layout text.
        val msg = courseName?.let {
            getString(com.dornerio.tbapp.resource_module.R.string.our_expert_will_you_contact_you_soon_meanwhile).replace(
                "{course}", courseName!!,
                false
            )
        }
        msg?.let {
            // Bold everything from the course name up to the word "course"
            val start = it.indexOf(courseName!!)
            // Both indices are first occurrences; for example, with the name at index 10 and
            // "course" at 25, characters 10 to 24 become bold.
            val end = it.indexOf("course")
            val boldSpan = SpannableStringBuilder(it).apply {
                setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            requireView().findViewById<TextView>(R.id.sub_heading_tv).text = boldSpan
        }

        requireView().findViewById<Button>(R.id.download_curriculum_button).setOnClickAction {

            // The event is posted only when a curriculum was passed, and it relies on courseId and
            // courseName being non-null; the dialog is dismissed either way.
            curriculum?.let {
                val curriculumDownloadClickEvent =
                    CurriculumDownloadClickEvent(it, courseId!!, courseName!!, "CurriculumDownloaded")
                EventBus.getDefault().post(curriculumDownloadClickEvent)
            }

            this.dismiss()
        }

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            // Only the hidden state is handled, so swiping the sheet away closes the fragment.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismiss()
                    }
                }
            }
        })

        requireView().findViewById<ImageView>(R.id.close_dialog).apply {
            setOnClickListener {
                dismiss()
            }
        }

    }

    private fun storeCourseId() {
        // Copies the stored set, or starts an empty one, into a mutable HashSet; adding an id that
        // is already there leaves the set unchanged.
        val coursesforDialog = AppPreferences.getCoursesForSuccessDialog()?.let { HashSet(it) } ?: HashSet()

        // With no course id, nothing is written to preferences.
        courseId?.let {
            coursesforDialog.add(courseId!!)
            AppPreferences.setCoursesForSuccessDialog(coursesforDialog)
        }
    }

    private fun setupBehavior() {
        val container = requireView().findViewById<ConstraintLayout>(R.id.req_call_success_dialog_cl)

        behavior = BottomSheetBehavior.from(container).apply {
            // Uses the container's height as measured at this moment as the peek height, then
            // opens the sheet fully.
            setPeekHeight(container.height)
            setState(BottomSheetBehavior.STATE_EXPANDED)
        }

    }

    fun readArguments() {
        // Without arguments, all fields keep their defaults.
        val args = arguments ?: return

        courseId = args.getString("courseId")
        courseName = args.getString("courseName")

        if (args.containsKey("curriculum")) {
            curriculum = args.getParcelable("curriculum")

            if (curriculum?.url.isNullOrEmpty()) {
                val title = curriculum?.title
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    companion object {
        fun create(
            curriculum: Curriculum?,
            courseId: String,
            courseName: String
        ): RequestCallSuccessDialog {
            val instance = RequestCallSuccessDialog()
            val args = Bundle()
            // A null curriculum is stored as a null value under the key, so readArguments still
            // finds the key but gets a null curriculum.
            args.putParcelable("curriculum", curriculum)
            args.putString("courseId", courseId)
            args.putString("courseName", courseName)
            instance.arguments = args
            return instance

        }
    }
}
