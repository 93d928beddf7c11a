/*
 * Shows UnenrolledClasses entries with a single holder type, UnenrolledClassViewHolder, inflated
 * from the parent's context. List updates are diffed with UnenrolledClassesDiffCallback.
 */
package app.unenrolled

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.unenrolled2.UnenrolledClassViewHolder
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.UnenrolledClasses

class UnenrolledClassesAdapter(context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(UnenrolledClassesDiffCallback()) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every submitted item must be an UnenrolledClasses; the casts throw ClassCastException on
        // anything else.
        val item = getItem(position)
        (holder as UnenrolledClassViewHolder).bind(item as UnenrolledClasses)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UnenrolledClassViewHolder.create(LayoutInflater.from(parent.context), parent)
    }
}
