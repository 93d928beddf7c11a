/*
 * Shows blog categories as a RecyclerView list of filter rows with checkboxes, where a category
 * that has children gets an expandable row holding one nested row per child. getItemViewType picks
 * the row kind, onCreateViewHolder inflates the matching layout and onBindViewHolder hands off to
 * the bind method for that kind. Checkbox clicks write straight into the BlogCategory objects from
 * the items list, so checked and expanded state lives in the models and survives view recycling.
 * Checking or unchecking a parent pushes the same value to every child model and every child
 * checkbox.
 */
package savedarticles.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.misc.BlogCategory
import app.image.AnimationUtils2

class CategoryFilterAdapter (private val context: Context, private val items: List<BlogCategory>, private val savedArticleLoader: CategoryFilterListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private val simpleViewType: Int = 0
    private val dropDownViewType: Int = 1

    /**
     * Declares no members; the filter fragment implements it and passes itself as the third
     * constructor argument.
     */
    interface CategoryFilterListener {

    }

    /**
     * Views are looked up once when the holder is created, not on each bind.
     */
    class CategoryHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val nameView: TextView = itemView.findViewById(R.id.filterNameTV)

        val checkBox: CheckBox = itemView.findViewById(R.id.filterCB)
    }

    /**
     * Row for a category with children; subCategoryContainer receives one inflated view per child
     * on every bind.
     */
    class ExpandableCategoryHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val nameView: TextView = itemView.findViewById(R.id.filterNameTV)
        val dropDownIcon: ImageView = itemView.findViewById(R.id.filterDropDownIV)
        val checkBox: CheckBox = itemView.findViewById(R.id.filterCB)
        val subCategoryContainer: LinearLayout = itemView.findViewById(R.id.subFilterLL)
    }

    private fun bindSimpleHolder(category: BlogCategory, holder: CategoryHolder){
        holder.nameView.text = category.name
        holder.checkBox.isChecked = category.isChecked
        // The listener is reset on every bind because holders are recycled; it copies the
        // checkbox's new state into the model after the click has already toggled the box.
        holder.checkBox.setOnClickListener { category.isChecked = holder.checkBox.isChecked }
    }

    private fun bindDropDownHolder(category: BlogCategory, holder: ExpandableCategoryHolder){
        holder.nameView.text = category.name
        holder.checkBox.isChecked = category.isChecked

        // Unlike the simple row, this path flips the model flag, writes it back to the box, then
        // cascades the value to the children.
        holder.checkBox.setOnClickListener { onCategoryCheckToggled(category, holder, this, it) }

        val children = category.children
        // Child rows are rebuilt from the current models on every bind, so their checkboxes
        // reflect any cascade done earlier.
        populateSubCategories(children, holder)

        // Expanded state is restored from the model without animation, so a recycled holder shows
        // the right state for this category.
        if (category.isExpanded) holder.subCategoryContainer.visibility = View.VISIBLE else holder.subCategoryContainer.visibility = View.GONE

        holder.dropDownIcon.setOnClickListener { onExpandToggled(category, this, holder, it) }
    }

    private fun onCategoryCheckToggled(category: BlogCategory, holder: ExpandableCategoryHolder, adapter: CategoryFilterAdapter, view: View){
        // Example: parent unchecked, one child checked and one not; a click sets the parent true,
        // then both child boxes and both child models true.
        if (category.isChecked){
            category.isChecked = false
            holder.checkBox.isChecked = category.isChecked
            setCategoryChecked(holder, category, false)
        }else{
            category.isChecked = true
            holder.checkBox.isChecked = category.isChecked
            adapter.setCategoryChecked(holder, category, true)
        }
    }

    private fun onExpandToggled(category: BlogCategory, adapter: CategoryFilterAdapter, holder: ExpandableCategoryHolder, view: View){
        if (category.isExpanded){
            category.isExpanded = false
            adapter.collapseView(holder.subCategoryContainer, 1)
            AnimationUtils2.rotateView(view, -180, 0)
        }else{
            category.isExpanded = true
            // The container is made visible before the expand animation starts; the icon rotates
            // from 0 to -180 degrees on expand and back from -180 to 0 on collapse.
            holder.subCategoryContainer.visibility = View.VISIBLE
            adapter.expandView(holder.subCategoryContainer, 1)
            AnimationUtils2.rotateView(view, 0, -180)
        }
    }

    private fun populateSubCategories(list: List<BlogCategory>, holder: ExpandableCategoryHolder){
        // Clears the rows from the previous bind; without this a recycled holder would keep adding
        // rows.
        holder.subCategoryContainer.removeAllViews()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        for (i in list.indices){
            val category = list[i]
            val subCategoryView = inflater.inflate(R.layout.list_item_filter_sub_category, holder.subCategoryContainer, false)

            val subFilterTV: TextView = subCategoryView.findViewById(R.id.subfilterNameTV)
            subFilterTV.text = category.name

            val subFilterCB: CheckBox = subCategoryView.findViewById(R.id.subFilterCB)
            subFilterCB.isChecked = category.isChecked

            // Each child row's listener captures its own model, so toggling it changes only that
            // child and never the parent.
            subFilterCB.setOnClickListener { onSubCategoryToggled(category, subFilterCB, it) }

            holder.subCategoryContainer.addView(subCategoryView)
        }
    }

    private fun onSubCategoryToggled(category: BlogCategory, box: CheckBox, view: View){
        // The new state comes from the model flag, not from the box, and is written back to the
        // box so the two agree.
        if (category.isChecked){
            category.isChecked = false
            box.isChecked = category.isChecked
        }else{
            category.isChecked = true
            box.isChecked = category.isChecked
        }
    }

    /**
     * Wraps the collapse helper with a listener whose callbacks do nothing, passing the caller's
     * speed value through unchanged.
     */
    private fun collapseView(view: View, speed: Int){
        AnimationUtils2.collapseWithListener(view, object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {

            }
        }, speed)
    }

    /**
     * Same pattern as collapseView, using the expand helper.
     */
    private fun expandView(view: View, speed: Int){
        AnimationUtils2.expandByMultiple(view, object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {

            }
        }, speed)
    }

    private fun setChildrenChecked(category: BlogCategory, isChecked: Boolean){
        // A null or empty children list leaves nothing to change.
        if (category.children != null && category.children!!.size > 0){
            for (child in category.children){
                child.isChecked = isChecked
            }
        }
    }

    /**
     * Updates the visible child checkboxes first, then the child models, so rows and models end up
     * with the same value.
     */
    private fun setCategoryChecked(holder: ExpandableCategoryHolder, category: BlogCategory, isChecked: Boolean){
        setAllSubCheckBoxes(holder, isChecked)
        setChildrenChecked(category, isChecked)
    }

    private fun setAllSubCheckBoxes(holder: ExpandableCategoryHolder, isChecked: Boolean){
        val childCount = holder.subCategoryContainer.childCount

        // The range includes childCount itself; getChildAt returns null for that index, and the
        // ?.let skips it.
        for (i in 0..childCount){
            holder.subCategoryContainer.getChildAt(i)?.let { it.findViewById<CheckBox>(R.id.subFilterCB).isChecked = isChecked }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val category = items[position]
        // Example: a category with two children gets dropDownViewType (1); one whose children are
        // null or empty gets simpleViewType (0).
        if (category.children != null && category.children!!.size > 0){
            return dropDownViewType
        }

        return simpleViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = items[position]
        // Dispatch is by holder class, which matches the view type chosen for the same position.
        if (holder is CategoryHolder){
            bindSimpleHolder(category, holder)
        }else if (holder is ExpandableCategoryHolder){
            bindDropDownHolder(category, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == dropDownViewType){
            val view = inflater.inflate(R.layout.list_item_filter_category_drop_down, parent, false)
            ExpandableCategoryHolder(view)
        }else if (viewType == simpleViewType){
            val view = inflater.inflate(R.layout.list_item_filter_category, parent, false)
            CategoryHolder(view)
        }else{
            val view = inflater.inflate(R.layout.list_item_filter_category, parent, false)
            CategoryHolder(view)
        }
    }


}
