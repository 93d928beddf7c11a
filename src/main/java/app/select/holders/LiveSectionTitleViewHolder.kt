package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.viewType.LiveSectionTitleView
import com.dornerio.tbapp.select.R

/**
 * Title row of a live section; the item holds a string resource id, not text. The screen label
 * ("Exam", "SelectPage") says which list the row sits in.
 */
class LiveSectionTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleText: TextView = itemView.findViewById(R.id.title_tv)

    fun bind(item: LiveSectionTitleView, screen: String) {
        titleText.text = itemView.context.getString(item.titleRes)
    }

    companion object Factory {
        val layoutRes: Int = R.layout.item_live_section_title
        @get:JvmName("layoutIdValue")
        val layoutId: Int = layoutRes

        fun getLayoutId(): Int = layoutRes

        fun getViewType(): Int = layoutRes

        fun create(inflater: LayoutInflater, parent: ViewGroup): LiveSectionTitleViewHolder =
            LiveSectionTitleViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
