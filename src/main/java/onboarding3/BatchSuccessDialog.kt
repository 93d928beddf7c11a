/*
 * Shows a full-screen success dialog with a close icon and a button that posts an "ExploreCourses"
 * string on the default EventBus and then finishes the host activity. Lifecycle order matters
 * here: onCreate applies the dialog style, onCreateView inflates the layout and makes the window
 * transparent and untitled, onStart stretches the window to fill the screen, and onViewCreated
 * wires the click listeners once the view exists.
 */
package onboarding3

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.select.R

import de.greenrobot.event.EventBus

class BatchSuccessDialog : DialogFragment() {

    companion object Factory {
        fun create(): BatchSuccessDialog {
            return BatchSuccessDialog()
        }
    }

    /**
     * Runs from onCreateView; Window.requestFeature has to come before the window's content is
     * set, so moving this into a later hook could fail.
     */
    private fun setupWindow() {
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }


    private fun initClickListeners() {
        // requireView throws until onCreateView has returned a view, which is why this runs from
        // onViewCreated.
        requireView().findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            this@BatchSuccessDialog.dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.explore_course_mb).setOnClickListener {
            // The event is a bare String, so only subscribers taking a String parameter receive
            // it.
            EventBus.getDefault().post("ExploreCourses")

            this@BatchSuccessDialog.activity?.finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.new_batch_success_dailog, container, false)

        setupWindow()

        return view
    }

    override fun onStart() {
        super.onStart()

        // After super.onStart has shown the dialog, its window is resized to cover the whole
        // screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClickListeners()
    }

}
