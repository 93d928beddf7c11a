package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base of the course overview rows: a plain RecyclerView holder of the row's view. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
