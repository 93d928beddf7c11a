/*
 * Inflates and binds one PDF note row. It shows the title and, on click, hands the title and URL
 * to the view model, or shows an error toast when the URL is empty. The factory and getLayoutRes
 * share the layout id that the adapter also uses as the view type.
 */
package ui.pdfnotes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.coursevideo.CourseVideoViewModel
import app.databinding5.SubjectNotesVisitedEvent as TitleTextBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.PdfNotesViewType
import app.image.ToastUtils
import app.image.setThrottledClickListener as setOnThrottledClickListener

class PdfNotesViewHolder(
    val binding: TitleTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object PdfNotesViewHolderFactory{
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): PdfNotesViewHolder {
            val binding: TitleTextBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), viewGroup, false)
            return PdfNotesViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutRes() = R.layout.item_pdf_notes_download

    }

    fun bind(data: PdfNotesViewType, viewModel: CourseVideoViewModel) {
        binding.pdfNotesTitleTv.text = data.title
        binding.root.setOnThrottledClickListener {
            // An empty url is never published; the user sees the toast instead.
            if (data.url.isNotEmpty()) {
                // The pair holds the title first and the url second.
                viewModel.publishResourceUrl(Pair(data.title, data.url))
            } else {
                ToastUtils.showToast(binding.root.context, "Something went wrong!")
            }
        }

    }

}
