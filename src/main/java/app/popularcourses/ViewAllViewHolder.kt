/*
 * RecyclerView holder that looks up the view_all_container RelativeLayout once, when the holder is
 * created.
 */
package app.popularcourses

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

class ViewAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewAllContainer = itemView.findViewById<RelativeLayout>(R.id.view_all_container)
}
