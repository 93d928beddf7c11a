/*
 * Wraps a RecyclerView item view, with no fields or bindings of its own.
 */
package app.brirerix

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
