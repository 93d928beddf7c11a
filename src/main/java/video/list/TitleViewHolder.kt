/*
 * Shows a section heading in a list; bindTitle looks up the title TextView on each call and sets
 * its text.
 */
package video.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R.id as ViewIds

class TitleViewHolder (private val root:View) :RecyclerView.ViewHolder(root){

    fun bindTitle(title: String){
        root.findViewById<TextView>(ViewIds.title).text = title
    }

}
