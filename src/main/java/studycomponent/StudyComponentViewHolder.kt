package studycomponent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

/** A row of a study page component; its layout id is the view type the study lists give it. */
class StudyComponentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        val layoutId: Int
            get() = R.layout.item_study_component
    }
}
