/*
 * Shows blog categories as one list row: the adapter reports a single item when the list is
 * non-empty, and its view holder fills that row with one inflated child per category. Each child
 * carries its BlogCategory as its view tag and shares the holder as click listener. A tap reads
 * the tag, checks the category id against BookmarkStore's following ids, and opens
 * BlogCategoryArticlesActivity with the name, id and that following flag.
 */
package torterex

import android.content.Context
import android.text.TextUtils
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

class TorteRexAdapter(private val context: Context, private val drariRo: List<BlogCategory>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // A single row holds every category.
    override fun getItemCount(): Int {
        // For three categories this returns 1 and that row later gets three children; an empty
        // list gives 0, so no row is inflated.
        return if (drariRo.isNotEmpty()) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is DrariRoViewHolder) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            viewHolder.renderCategories(inflater, drariRo, context)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.list_item_blog_drariro, viewGroup, false)
        return DrariRoViewHolder(context, layoutView)
    }

    class DrariRoViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        override fun onClick(view: View?) {
            // renderCategories set the tag to the category, so the cast holds for every child
            // built there.
            val category = view!!.tag as BlogCategory

            var isFollowing = false
            val bookmarkStore = BookmarkStore(context)
            // Every id is checked with no early exit; e.g. following ["a", null, "b"] with
            // category id "b" gives true, while an empty category id always leaves it false.
            for (followingCategoryId in bookmarkStore.followingCategoriesArray) {
                followingCategoryId?.let {
                    if (!TextUtils.isEmpty(category.id) && followingCategoryId == category.id)
                        isFollowing = true
                }
            }
            BlogCategoryArticlesActivity.launchWithDetails(context, category.name, category.id, isFollowing, false)
        }

        fun renderCategories(inflater: LayoutInflater, categories: List<BlogCategory>, context: Context) {
            val categoriesLayout = itemView.findViewById<LinearLayout>(R.id.drariro_ll)
            // Clearing first keeps a rebind from appending a second set of children to the reused
            // row.
            categoriesLayout.removeAllViews()
            for (category in categories) {
                val categoryLayout =
                    inflater.inflate(R.layout.list_item_blog_sub_drariro, categoriesLayout, false)
                val title = categoryLayout.findViewById<TextView>(R.id.drariro_title)
                title.text = category.name
                categoryLayout.tag = category
                categoryLayout.setOnClickListener(this)
                categoriesLayout.addView(categoryLayout)
            }
        }
    }
}
