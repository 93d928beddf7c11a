/*
 * Shows a list of HappyStudent items through ListAdapter, which compares submitted lists using
 * HappyStudentDiffCallback. Every item is cast to HappyStudent when it is bound, and each row is a
 * HappyStudentViewHolder built by its create method.
 */
package app.zalnoto

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.pageScreen.HappyStudent

class HappyStudentAdapter(private var context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(HappyStudentDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HappyStudentViewHolder).bind(context, getItem(position) as HappyStudent)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HappyStudentViewHolder.create(LayoutInflater.from(viewGroup.context), viewGroup)
    }
}
