/*
 * Shows the PDF notes of a course video as a non-cancelable dialog that lists them in a vertical
 * RecyclerView. The view model and the nested resource URL lists come in through the constructor,
 * and the view model flattens them into the rows that PdfNotesAdapter shows. onCreateView inflates
 * the layout and styles the window. onViewCreated wires the list and the close click once the
 * binding exists, and onStart fixes the dialog width.
 */
package ui.pdfnotes

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.coursevideo.CourseVideoViewModel
import app.databinding5.SearchResultsBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl

class PdfNotesDialogFragment(
    private val viewModel: CourseVideoViewModel,
    private val resourceUrls: List<List<ResourceUrl>>
) : DialogFragment() {

    companion object PdfNotesDialogFragmentFactory {
        fun create(
            viewModel: CourseVideoViewModel,
            resourceUrls: List<List<ResourceUrl>>
        ): PdfNotesDialogFragment {
            return PdfNotesDialogFragment(viewModel, resourceUrls).apply {
                // Back presses and outside touches do not close the dialog; the image click
                // handler below calls dismiss instead.
                isCancelable = false
            }
        }
    }

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchResultsBinding

    private fun setupDialogWindow() {
        // The transparent background and the removed title bar leave only the inflated layout
        // visible.
        dialog?.window?.apply {
            if (this != null){
                setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
    }

    private fun initAdapter() {
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        val adapter = PdfNotesAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        // flattenResourceUrls turns the nested lists into one list of rows. Every element must be
        // a PdfNotesViewType, because both the adapter and the diff callback cast to it.
        adapter.submitList(viewModel.flattenResourceUrls(resourceUrls))
    }

    private fun initClickListeners() {
        binding.image.setOnClickListener(::dismissOnClick)
    }

    /**
     * The unused View parameter lets this function be passed as a View.OnClickListener reference.
     */
    private fun dismissOnClick(view: View) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.pdf_notes_dialog_fragment,
            container,
            false
        )
        setupDialogWindow()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        // On a 1080-pixel-wide screen this gives 993 pixels (993.6 truncated), while the height
        // follows the content. It is applied here, once the dialog's window exists.
        val screenWidth = (displayMetrics.widthPixels * 0.92).toInt() // 92% of the screen width
        dialog?.window?.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
