/*
 * Shows a horizontal, nested list of popular courses inside one row of the outer list. Each bind
 * builds a new PopularCoursesAdapter from the given items and sets it, together with a horizontal
 * LinearLayoutManager, on the inner RecyclerView.
 */
package app.search.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popularcourses.PopularCoursesAdapter
import com.dornerio.tbapp.R

class PopularCoursesViewHolder(private val context: Context, private val view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Looked up once when the holder is created; a recycled holder reuses it.
     */
    private val recyclerView: RecyclerView = view.findViewById(R.id.popular_courses_rv)
    private lateinit var coursesHorizontalAdapter: PopularCoursesAdapter

    fun bind(items: ArrayList<Any>) {
        setupAdapter(items)
    }

    /**
     * Each call replaces both the adapter and the layout manager, so rebinding drops the inner
     * list's earlier scroll state.
     */
    private fun setupAdapter(courseList: List<Any>) {
        coursesHorizontalAdapter = PopularCoursesAdapter(courseList, context)
        recyclerView.adapter = coursesHorizontalAdapter
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        coursesHorizontalAdapter.notifyDataSetChanged()
    }

    companion object {
        private val LAYOUT = R.layout.offers_item_popular_course

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): PopularCoursesViewHolder {
            val view: View = inflater.inflate(R.layout.offers_item_popular_course, parent, false)
            return PopularCoursesViewHolder(context, view)
        }

        /**
         * Gives callers the same layout id that create inflates.
         */
        val layoutRes: Int
            get() = LAYOUT
    }
}
