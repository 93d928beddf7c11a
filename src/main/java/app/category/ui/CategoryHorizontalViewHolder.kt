/*
 * Holds one horizontally scrolling row that nests a CategoryAdapter. bind records the snap request
 * and passes only CategoryItemHorizontal input on to bindHorizontal. The first such call builds
 * the inner RecyclerView once, with its layout manager, adapter, spacing and optional snapping.
 * Every later call just submits the row's categories to that same adapter. The factory inflates
 * the layout and needs the parent to have a view-tree lifecycle owner.
 */
package app.category.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShimmerRecyclerBinding2
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItemHorizontal
import com.dornerio.tbapp.tb_super.R
import garrirex.dashboard.ui.CategoryClickListener

class CategoryHorizontalViewHolder(
    val  binding: ShimmerRecyclerBinding2,
    val vmListener: CategoryClickListener,
    var category: CategoryItem?,
    lifecycle1: Lifecycle,
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var horizontalAdapter: CategoryAdapter

    private var autoScrollRequested = false

    /**
     * isAutoScrollEnable only matters on the first bind that builds the recycler, because setup
     * runs just once per holder.
     */
    fun bind(category: Any, isAutoScrollEnable : Boolean=false, paidPreview: Boolean = false, hasCourseUnlocked : Boolean = false, screen: String = ""){
        autoScrollRequested = isAutoScrollEnable
        when (category) {

            is CategoryItemHorizontal ->
                bindHorizontal(category,hasCourseUnlocked,screen)

        }
    }


    private fun bindHorizontal(category: CategoryItemHorizontal,hasCourseUnlocked : Boolean, screen: String) {
        // The lateinit check makes setup one-time, so a recycled holder keeps its adapter and
        // later binds only swap the list. ListAdapter then diffs the new list against the old one.
        if (!::horizontalAdapter.isInitialized) {setupRecycler(autoScrollRequested,false,screen)}
        horizontalAdapter.submitList(category.categories)
    }


    private fun setupRecycler(isAutoScrollEnable: Boolean = false,paidPreview: Boolean = false,screen: String = "") {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false)
            // false is passed as selectable, and the holder's category (null by default from
            // create) is passed as the adapter's item.
            horizontalAdapter = CategoryAdapter(context, vmListener, category,paidPreview,screen)
            adapter = horizontalAdapter
            // With no item animator, list updates appear without item animations.
            itemAnimator = null
            addItemDecoration(CategorySpacingDecoration(context))
            if (isAutoScrollEnable) {
                // Snap to the center of each item
                LinearSnapHelper().attachToRecyclerView(binding.recyclerView)

            }


        }
    }

    companion object CategoryHorizontalFactory {

        val layoutRes: Int = R.layout.item_category_horizontal

        @SuppressLint("WrongConstant")
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            vmListener: CategoryClickListener,
            category: CategoryItem? = null,
        ): CategoryHorizontalViewHolder {
            val binding = DataBindingUtil.inflate<ShimmerRecyclerBinding2>(
                inflater, layoutRes, parent, false
            )
            val vh = CategoryHorizontalViewHolder(
                binding,
                vmListener,
                category,
                lifecycle1 = parent.findViewTreeLifecycleOwner()?.lifecycle!!
            )

            return vh
        }
    }

    /** The form the goal practice list uses: from names the screen the row is shown on. */
    fun bind(category: Any, from: String) = bind(category, screen = from)
}
