/*
 * Binds a list of BlogCategory items to RecyclerView rows, each row showing the category name plus
 * one inflated child row per entry in its children list. onCreateViewHolder inflates the row
 * layout, and onBindViewHolder hands the category to the holder's bindExam, which fills the title
 * and rebuilds the child rows. Every clickable row, parent or child, stores its BlogCategory in
 * the view tag and shares one click handler that opens the article list for that category.
 */
package blog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.BookmarkStore
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.blogCategoryArticles.BlogCategoryArticlesActivity
import com.dornerio.tbapp.models.misc.BlogCategory

class BlogCategoryAdapter(
    private val context: Context,
    private val exams: List<BlogCategory>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BlogCategoryViewHolder(val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        fun renderSubExams(
            exam: BlogCategory,
            inflater: LayoutInflater,
            subExamsLL: LinearLayout
        ) {

            // Holders are recycled, so child rows left from an earlier binding are cleared first;
            // without this they would pile up on each rebind.
            subExamsLL.removeAllViews()

            val children = exam.children
            // A null or empty children list leaves the container empty.
            if (children != null && children.size > 0) {
                val subExamViews = arrayOfNulls<View>(children.size)

                for (subExam in children) {
                    val subExamView = inflater.inflate(
                        R.layout.list_item_blog_sub_exam,
                        subExamsLL,
                        false
                    )

                    val subExamTitle =
                        subExamView.findViewById<TextView>(R.id.subExamTitle)
                    subExamTitle.text = subExam.name
                    // The tag set here is what onClick reads back, so tapping a child row opens
                    // the child category rather than its parent.
                    subExamView.setOnClickListener(this)
                    subExamView.tag = subExam
                    subExamsLL.addView(subExamView)
                }
            }
        }

        fun bindExam(inflater: LayoutInflater, exam: BlogCategory, position: Int) {

            //exam title
            val title: TextView = itemView.findViewById(R.id.examTitle)
            title.text = exam.name

            //exam click
            val examLL: LinearLayout = itemView.findViewById(R.id.examLL)
            examLL.setOnClickListener(this)
            examLL.tag = exam

            //sub exam
            val subExamsLL: LinearLayout = itemView.findViewById(R.id.subExamsLL)
            renderSubExams(exam, inflater, subExamsLL)
        }

        override fun onClick(view: View?) {

            // Works for both parent and child rows because both store a BlogCategory in the tag;
            // the follow flag passed on is true when any followingBlogs entry matches this id
            // ignoring case, e.g. "Abc" matches "abc".
            val exam = view?.tag as BlogCategory
            val preferenceArray = BookmarkStore(context).followingBlogs.any {
                it.equals(exam.id, ignoreCase = true)
            }
            BlogCategoryArticlesActivity.launchWithDetails(context,exam.name,exam.id,preferenceArray,false)
        }
    }

    override fun getItemCount(): Int {
        return exams.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is BlogCategoryViewHolder -> {
                val inflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                holder.bindExam(inflater, exams[position], position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.list_item_blog_exam,
            parent,
            false
        )

        return BlogCategoryViewHolder(parent.context, view)
    }
}
