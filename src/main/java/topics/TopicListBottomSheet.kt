/*
 * Builds a bottom sheet in code: a vertical LinearLayout with a padded title TextView above a
 * RecyclerView of the bundle's list. The nested adapter creates StudyTopicViewHolder rows and
 * passes the click callback into each one, so a tapped topic reaches the callback given to the
 * constructor. Rows bind by item type: SingleLineCard items bind as cards along with their
 * position, and LandingScreenTitle items bind as titles.
 */
package topics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.galvevan.adapter.ChapterTabViewModel
import com.dornerio.tbapp.models.galveVan.bundle.TopicBundle
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SingleLineCard
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import study.cards.StudyTopicViewHolder

/**
 * Bottom sheet listing a chapter's topics under the chapter title; tapping a topic hands it to
 * [callback], which scrolls the chapter list to it.
 */
class TopicListBottomSheet(
    private val topicBundle: TopicBundle,
    val sharedViewModel: ChapterTabViewModel,
    private val callback: (Topic) -> Unit
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Converts 16dp to pixels, truncating. At density 2.0 this gives 32 px on every side of
        // the title.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply {
            text = topicBundle.title
            setPadding(padding, padding, padding, padding)
            textSize = 16f
        })
        root.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter is built from topicBundle.list each time the view is created, and
            // getItemCount follows that list's size.
            adapter = TopicAdapter(topicBundle.list, callback)
        })
        return root
    }

    private class TopicAdapter(
        private val items: List<Any>,
        private val onTopicClicked: (Topic) -> Unit
    ) : RecyclerView.Adapter<StudyTopicViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudyTopicViewHolder =
            StudyTopicViewHolder.create(LayoutInflater.from(parent.context), parent, onTopicClicked)

        override fun onBindViewHolder(holder: StudyTopicViewHolder, position: Int) {
            // An item of any other type reaches no bind call.
            when (val item = items[position]) {
                is SingleLineCard -> holder.bindCard(item, position)
                is LandingScreenTitle -> holder.bindTitle(item)
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
