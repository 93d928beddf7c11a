package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The row holder base that WebViewHolder extends under this name: a plain RecyclerView holder of
 * the given item view.
 */
open class VelviRaFragment(itemView: View) : RecyclerView.ViewHolder(itemView)
