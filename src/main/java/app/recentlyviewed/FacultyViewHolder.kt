/*
 * Binds one recently viewed faculty card: the name, the designation, an optional selections count,
 * the photo, and a nested vertical list of that faculty member's lessons. Tapping the photo or the
 * name leads to openFaculty. That reports the faculty id to the listener and emits a
 * START_EDUCATORS_ACTIVITY request through BaseObreDexModule. As with courses, the nested
 * LessonListAdapter and its layout manager are built on the first bind and reused when the holder
 * is recycled.
 */
package app.recentlyviewed

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.TextCallback
import app.databinding3.LayoutSuperRecentlyViewedFacultyItemBinding
import app.image.ImageUtils
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedFacultyData

class FacultyViewHolder(
    val binding: LayoutSuperRecentlyViewedFacultyItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on the first bind only; the isInitialized check in bind uses this to decide whether the
     * nested list still needs setting up.
     */
    lateinit var adapter: LessonListAdapter

    private var layoutManager: SmoothScrollLayoutManager? = null

    fun bind(
        facultyData: RecentlyViewedFacultyData,
        listener: TextCallback?,
    ) {

        binding.facultyNameTv.text = facultyData.facultyName
        binding.designationTv.text = facultyData.designation
        // selectionsTv is cleared first and filled only when selections is non-null, so a recycled
        // holder shows no earlier row's text.
        binding.selectionsTv.text = ""
        // For example, selections 250 shows a bold "250" followed by " Selections".
        facultyData.selections?.let {
            binding.selectionsTv.text =
                Html.fromHtml("<b>${facultyData.selections}</b> Selections")
        }

        // A null photo URL is passed on as an empty string.
        ImageUtils.loadImageInto(
            context = itemView.context,
            imageView = binding.facultyImageIv,
            imgUrl = facultyData.facultyImageUrl ?: ""
        )

        // Both listeners are set again on every bind so they capture this row's facultyData rather
        // than a recycled one.
        binding.facultyImageIv.setOnClickListener { onImageClicked(facultyData, listener) }

        binding.facultyNameTv.setOnClickListener { onTitleClicked(facultyData, listener) }


        // Only the first bind creates the adapter and layout manager; after that the holder keeps
        // them and only the list changes.
        if (!this::adapter.isInitialized) {
            adapter = LessonListAdapter()

            layoutManager = SmoothScrollLayoutManager(
                binding.lessonsRv.context,
                RecyclerView.VERTICAL,
                false
            )
            // Prefetches one lesson row when this nested list comes into view inside the outer
            // scrolling list.
            layoutManager!!.initialPrefetchItemCount = 1

            binding.lessonsRv.layoutManager = layoutManager
            binding.lessonsRv.adapter = adapter
        }

        // A new list instance is submitted each time so ListAdapter does not skip it as the list
        // it already holds.
        adapter.submitList(
            facultyData.lessonsList.toMutableList()
        )
    }

    private fun onTitleClicked(
        facultyData: RecentlyViewedFacultyData,
        listener: TextCallback?,
    ) {
        openFaculty(facultyData, listener)
    }

    private fun onImageClicked(
        facultyData: RecentlyViewedFacultyData,
        listener: TextCallback?,
    ) {
        openFaculty(facultyData, listener)
    }

    /**
     * The listener is called only for a non-null faculty id; the bundle is still emitted, with ""
     * for a missing id and "Home" as the source page.
     */
    private fun openFaculty(
        facultyData: RecentlyViewedFacultyData,
        listener: TextCallback?,
    ) {
        facultyData.facultyId?.let { listener?.onValue(it) }

        val bundle = EducatorActivityBundle(
            facultyData.goalId,
            facultyData.facultyId?:"",
            "Home"
        )

        BaseObreDexModule.emitTriple(
            Triple(
                itemView.context,
                bundle,
                BaseObreDexModule.ACTIONS.START_EDUCATORS_ACTIVITY
            )
        )
    }

    /**
     * layoutRes doubles as the view type CourseFacultyListAdapter matches on to build this holder.
     */
    companion object Factory {
        val layoutRes = R.layout.layout_super_recently_viewed_faculty_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): FacultyViewHolder {
            val binding = DataBindingUtil.inflate<LayoutSuperRecentlyViewedFacultyItemBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )

            return FacultyViewHolder(binding)
        }
    }
}
