/*
 * Renders blog categories as a tree of up to three levels inside one LinearLayout, and lets the
 * user pick a category, open its articles or follow it. A presenter attached through setPresenter
 * is started on resume, on pull-to-refresh and on retry, and it drives this view through
 * setLoading, the empty-state methods and showBlogCategories. Follow state is stored in
 * BookmarkStore, keyed by each category's ttid, and every button style is set from what that store
 * holds. parentToChildMap links each second-level category to its third-level buttons and ttids,
 * so that a tap at one level also updates the other.
 */
package blog.category

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.goalstate.BookmarkStore
import app.image.AnimationUtils2
import com.dornerio.tbapp.R as AppR
import com.dornerio.tbapp.android.blog.category.BlogCategoryActivity
import com.dornerio.tbapp.android.blogCategoryArticles.BlogCategoryArticlesActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R as UiR

/**
 * Implements BlogCategoryView so the presenter can drive it, and View.OnClickListener so both
 * retry buttons share one handler.
 */
class BlogCategoryFragment : BaseFragment(), BlogCategoryView, View.OnClickListener {

    /**
     * isAdded is true only while the fragment is attached to an activity, which lets callers check
     * before they touch the view.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    override fun showLoader() {
        view?.findViewById<View>(UiR.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(AppR.id.pull_to_refresh_container).visibility = View.GONE

        //Fade In
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_error_container))
    }

    override fun hideLoader() {
        // This shows the no-network state and fades in the no-network container.
        view?.findViewById<View>(UiR.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        requireView().findViewById<SwipeRefreshLayout>(AppR.id.pull_to_refresh_container).visibility = View.GONE

        //Fade In
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
    }

    /**
     * Only one area is visible at a time: true shows the progress bar alone, and false hides the
     * progress bar and both empty states and fades in the refreshable content.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            view?.findViewById<View>(UiR.id.progress_bar)?.visibility = View.VISIBLE
            view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(AppR.id.pull_to_refresh_container).visibility = View.GONE

            //Fade In
            AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.progress_bar))
        } else {
            view?.findViewById<View>(UiR.id.progress_bar)?.visibility = View.GONE
            view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(AppR.id.pull_to_refresh_container).visibility = View.VISIBLE

            //Fade In
            AnimationUtils2.fadeInDefault(requireView().findViewById<SwipeRefreshLayout>(AppR.id.pull_to_refresh_container))
        }
    }

    /**
     * Must be called before onResume, because onResume, onDestroyView and the refresh and retry
     * handlers all read the lateinit presenter.
     */
    override fun setPresenter(presenter: BlogCategoryPresenter) {
        this.presenter = presenter
    }

    override fun showBlogCategories(blogCategories: List<BlogCategory>) {
        // Each call rebuilds the whole tree from scratch, so calling it again on refresh does not
        // duplicate rows.
        categoryLayout.removeAllViews()

        if (blogCategories != null) {
            blogCategories
                    .filter {
                        // Categories named exactly "Uncategorized" or "Quiz" are never shown,
                        // together with any children they have.
                        !it.name.equals("Uncategorized") && !it.name.equals("Quiz")
                    }
                    .forEach { category ->
                        if (category.children?.size?:0 > 0) {
                            //Level 1 Child
                            val levelOneLayout = LayoutInflater
                                    .from(requireContext())
                                    .inflate(AppR.layout.list_item_blog_category_level1, categoryLayout, false) as RelativeLayout
                            // A top-level category with children gets a level-1 row: its name
                            // picks the category, and its expander shows or hides the nested
                            // level-2 container.
                            val categoryName = levelOneLayout.findViewById<TextView>(AppR.id.name_tv)
                            val expander = levelOneLayout.findViewById<ImageView>(AppR.id.expander)
                            val categoryLevel2Container = levelOneLayout.findViewById<LinearLayout>(AppR.id.category_level2_container)
                            categoryName.text = category.name
                            // Tapping a top-level name hands the name back to the host activity
                            // and closes the screen, instead of opening articles.
                            categoryName.setOnClickListener { openCategory(category.name) }
                            expander.setOnClickListener {
                                toggleExpansion(categoryLevel2Container, category, expander)
                            }
                            // The container is made visible while it is filled, and the collapse
                            // at the end of this branch hides it again.
                            categoryLevel2Container.removeAllViews()
                            categoryLevel2Container.visibility = View.VISIBLE

                            //Level 2 Child
                            category.children.forEach { subCategory ->
                                val levelTwoLayout = LayoutInflater
                                        .from(requireContext())
                                        .inflate(AppR.layout.list_item_blog_category_level2, levelOneLayout, false) as RelativeLayout
                                val categoryName2 = levelTwoLayout.findViewById<TextView>(AppR.id.name_tv)
                                val parentFollowBtn = levelTwoLayout.findViewById<Button>(AppR.id.followBtn)
                                val categoryLevel3Container = levelTwoLayout.findViewById<LinearLayout>(AppR.id.category_level3_container)

                                categoryName2.text = subCategory.name
                                // The follow flag is read when the tap happens, not when the row
                                // is built, so a follow change made after binding is passed to the
                                // articles screen.
                                categoryName2.setOnClickListener {
                                    BlogCategoryArticlesActivity.launchWithDetails(requireContext(), subCategory.name, subCategory.id, isCategoryFollowed(subCategory.ttid), fromUrl = false)
                                }
                                // Reads whether this level-2 category's own ttid is stored. For a
                                // parent with children, the button may still show as followed when
                                // all of its children are stored.
                                val isFollowed = isCategoryFollowed(subCategory.ttid)
                                    // A level-2 category that has children gets parent-style
                                    // behaviour, linked to its children. Without children it acts
                                    // as a plain toggle.
                                    if (subCategory.children?.size ?: 0 > 0) {
                                        categoryLevel3Container.removeAllViews()

                                        // These two lists grow in step, so index i in
                                        // childFollowButtons belongs to the ttid at index i in
                                        // childTTIDs. The toggle methods depend on that pairing.
                                        val childTTIDs = ArrayList<String>()
                                        val childFollowButtons = ArrayList<Button>()
                                        subCategory.children.forEach { subCategoryChild ->
                                            val levelThreeLayout = LayoutInflater
                                                    .from(requireContext())
                                                    .inflate(AppR.layout.list_item_blog_category_level3, categoryLevel3Container, false) as RelativeLayout

                                            val categoryName3 = levelThreeLayout.findViewById<TextView>(AppR.id.name_tv)
                                            val childFollowBtn = levelThreeLayout.findViewById<Button>(AppR.id.followBtn)

                                            childFollowButtons.add(childFollowBtn)
                                            childTTIDs.add(subCategoryChild.ttid)

                                            categoryName3.text = subCategoryChild.name
                                            categoryName3.setOnClickListener {
                                                BlogCategoryArticlesActivity.launchWithDetails(context, subCategoryChild.name, subCategoryChild.id, isCategoryFollowed(subCategoryChild.ttid), fromUrl = false)
                                            }
                                            val isChildFollowed = isCategoryFollowed(subCategoryChild.ttid)
                                            // The child button also gets the parent's button, so a
                                            // tap on the child can restyle the parent after the
                                            // parent's stored state changes.
                                            bindChildFollowButton(
                                                isChildFollowed,
                                                childFollowBtn,
                                                subCategoryChild.ttid,
                                                subCategory.ttid,
                                                parentButton = parentFollowBtn
                                            )


                                            categoryLevel3Container.addView(levelThreeLayout)
                                            categoryLevel3Container.visibility = View.VISIBLE

                                        }

                                        // The map entry is stored before bindParentFollowButton
                                        // runs because that method looks up the children in the
                                        // map to decide the initial style. Rebuilding replaces any
                                        // entry with the same ttid.
                                        val blogCategoryFragmentDetails = ChildAttributes(childFollowButtons, childTTIDs)
                                        parentToChildMap[subCategory.ttid] = blogCategoryFragmentDetails
                                        bindParentFollowButton(isFollowed, parentFollowBtn, subCategory.ttid, blogCategoryFragmentDetails)
                                    } else {
                                        // Middle Node Follow Btn
                                        bindFollowButton(isFollowed, parentFollowBtn, subCategory.ttid)
                                    }

                                categoryLevel2Container.addView(levelTwoLayout)
                            }
                            //Add the final level1 Child
                            categoryLayout.addView(levelOneLayout)
                            // Marking the row expanded and then toggling it starts every level-1
                            // row collapsed. isExpanded becomes false, the container collapses and
                            // the expander rotates from -180 to 0.
                            category.isExpanded = true
                            toggleExpansion(categoryLevel2Container, category, expander)
                        } else {
                            // Bottom Level node
                            val levelTwoLayout = LayoutInflater
                                    .from(requireContext())
                                    .inflate(AppR.layout.list_item_blog_category_level2, categoryLayout, false) as RelativeLayout
                            // A top-level category without children gets a single level-2 row with
                            // its own follow button and no expander.
                            val categoryName = levelTwoLayout.findViewById<TextView>(AppR.id.name_tv)
                            val categoryFollowBtn =
                                levelTwoLayout.findViewById<Button>(AppR.id.followBtn)
                            categoryName.text = category.name
                            // Like the level-1 name, tapping here returns the category name to the
                            // host activity.
                            categoryName.setOnClickListener { openCategory(category.name) }

                            val isFollowed = isCategoryFollowed(category.ttid)
                            bindFollowButton(isFollowed, categoryFollowBtn, category.ttid)


                            categoryLayout.addView(levelTwoLayout)
                        }
                    }
        } else {
            view?.findViewById<View>(UiR.id.progress_bar)?.visibility = View.GONE
            view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
            view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(AppR.id.pull_to_refresh_container).visibility = View.GONE

            //Fade In
            AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_error_container))
        }
        // Ends the pull-to-refresh spinner once a result has been rendered, whichever branch ran.
        requireView().findViewById<SwipeRefreshLayout>(AppR.id.pull_to_refresh_container).isRefreshing = false
    }

    /**
     * Requires the host activity to be BlogCategoryActivity; any other host makes this cast throw
     * ClassCastException.
     */
    private fun openCategory(categoryName: String) {
        (activity as BlogCategoryActivity).setResultAndFinish(categoryName)
    }

    /**
     * Set only through setPresenter. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: BlogCategoryPresenter
    /**
     * Assigned in onCreateView, so showBlogCategories can only run after the view has been
     * created.
     */
    lateinit var categoryLayout: LinearLayout
    /**
     * Maps a level-2 category's ttid to the follow buttons and ttids of its level-3 children. It
     * is filled while the tree is built and read by the parent and child follow handlers.
     */
    private val parentToChildMap= HashMap<String, ChildAttributes>()

    companion object {
        // Returns a fresh instance with no arguments. The presenter must still be attached with
        // setPresenter.
        fun create(): BlogCategoryFragment {
            return BlogCategoryFragment()
        }
    }

    /**
     * Holds two parallel lists where the same index refers to the same child: its follow button
     * and its ttid.
     */
    class ChildAttributes(val childButtonArrayList: ArrayList<Button>, val childTTIDArrayList: ArrayList<String>)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(AppR.layout.fragment_blog_category, container, false)
        /**
         * Looked up once here and then reused for every rebuild of the category tree.
         */
        categoryLayout = rootView.findViewById(AppR.id.blog_category_ll)
        return rootView
    }
    /**
     * Followed style: "following" text in white on the secondary button background. It changes
     * only how the button looks, not what is stored.
     */
    private fun setFollowedStyle(button: Button) {
        button.text = getString(R.string.following)
        button.setTextColor(ContextCompat.getColor(requireContext(), com.dornerio.tbapp.resource_module.R.color.white))
        button.setBackgroundResource(R.drawable.selector_bg_button_secondary)
    }

    /**
     * Unfollowed style: "follow" text in gray on a white bordered background.
     */
    private fun setUnfollowedStyle(button: Button) {
        button.text = getString(R.string.follow)
        button.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_600))
        button.setBackgroundResource(R.drawable.bg_white_border_button)
    }

    /**
     * Removes the ttid from the store first, then restyles the button, so the store and the button
     * stay in step.
     */
    private fun unfollowCategory(ttid: String, button: Button) {
        BookmarkStore(context).removeFollowingCategory(ttid)
        setUnfollowedStyle(button)
    }

    /**
     * Collapses the view through AnimationUtils2 with a listener that does nothing. The duration
     * value is passed through unchanged.
     */
    private fun collapseView(view: View, duration: Int) {
        AnimationUtils2.collapseWithListener(view, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        }, duration)
    }

    /**
     * Flips category.isExpanded and animates to match, so the flag must reflect the current
     * visible state or the expander and container fall out of step.
     */
    private fun toggleExpansion(childContainer: LinearLayout, category: BlogCategory, expander: ImageView) {
        if (category.isExpanded) {
            category.isExpanded = false
            collapseView(childContainer, 1)
            AnimationUtils2.rotateView(expander, -180, 0) // Rotate back to original position
        } else {
            category.isExpanded = true
            // The container is made visible before the expand runs, because the collapse path may
            // have left it hidden.
            childContainer.visibility = RelativeLayout.VISIBLE
            expandView(childContainer, 1)
            AnimationUtils2.rotateView(expander, 0, -180) // Rotate to 180 degrees
        }
    }

    /**
     * Expands the view through AnimationUtils2.expandByMultiple with a listener that does nothing.
     */
    private fun expandView(view: View, duration: Int) {
        AnimationUtils2.expandByMultiple(view, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        }, duration)
    }
    /**
     * Adds the ttid to the store and then shows the followed style.
     */
    private fun followCategory(ttid: String, button: Button) {
        BookmarkStore(context).addFollowingCategory(ttid)
        setFollowedStyle(button)
    }

    // Function to bind the follow button for the bottom-level button
    private fun bindFollowButton(isFollowed: Boolean, followButton: Button, ttid: String) {
        // The initial style comes from the flag passed in, which is the stored state read at bind
        // time.
        if (isFollowed) {
            setFollowedStyle(followButton)
        } else {
            setUnfollowedStyle(followButton)
        }

        // The click handler re-reads the store on each tap instead of using isFollowed, so
        // repeated taps keep alternating correctly.
        followButton.setOnClickListener {
            toggleFollow(ttid, followButton)
        }
    }

    // Function to bind the follow button for a child button; it shows as followed when the child or its parent is followed
    private fun bindChildFollowButton(
        isFollowed: Boolean,
        followButton: Button,
        ttid: String,
        parentTTID: String,
        parentButton: Button
    ) {
        // A child shows as followed when its parent is followed, even if its own ttid is not
        // stored. Tapping it then unfollows it and stores its siblings as followed.
        if(isFollowed || isCategoryFollowed(parentTTID)) {
            setFollowedStyle(followButton)
        } else {
            setUnfollowedStyle(followButton)
        }
        // Clicks go through the parent-aware toggle, so the sibling and parent updates happen
        // there.
        followButton.setOnClickListener {
            toggleFollowWithParent(ttid, followButton, parentTTID, parentButton)
        }
    }

    // Function to bind the follow button for a parent button
    private fun bindParentFollowButton(
        isFollowed: Boolean,
        followButton: Button,
        ttid: String,
        childAttributes: ChildAttributes
    ) {
        // A parent starts as followed and is marked unfollowed if any child ttid is missing from
        // the store. A parent whose three children are all stored therefore shows as followed even
        // when its own ttid is absent.
        var proceedFurther = true
        if (parentToChildMap.containsKey(ttid)) {
            val childAttr = parentToChildMap[ttid]
            childAttr?.let { attributes ->
                for (childTTID in attributes.childTTIDArrayList) {
                    if (!isCategoryFollowed(childTTID)) {
                        proceedFurther = false
                    }
                }
            }
        }
        // The parent shows as followed if its own ttid is stored or if every child is stored.
        if (isFollowed or proceedFurther) {
            setFollowedStyle(followButton)
        } else {
            setUnfollowedStyle(followButton)
        }
        // The tap decision uses only the parent's own stored ttid, not the child-based display
        // rule above.
        followButton.setOnClickListener {
            toggleParentFollow(ttid, followButton, childAttributes)
        }
    }

    // Helper function to check if a category is followed
    private fun isCategoryFollowed(ttid: String): Boolean {
        // Builds a new BookmarkStore and scans every stored ttid on each call, so the result
        // always reflects the latest writes.
        val bookmarks = BookmarkStore(context).followingCategoriesArray
        for (bookmark in bookmarks) {
            // An empty ttid never counts as followed, even if an empty entry is stored.
            if (!TextUtils.isEmpty(ttid) && !TextUtils.isEmpty(bookmark) && ttid == bookmark) {
                return true
            }
        }
        return false
    }

    // Function to toggle follow/unfollow for the button
    private fun toggleFollow(ttid: String, followButton: Button) {
        // Reads the current stored state and does the opposite, restyling the same button.
        if (isCategoryFollowed(ttid)) {
            unfollowCategory(ttid, followButton)
        } else {
            followCategory(ttid, followButton)
        }
    }

    // Function to toggle follow/unfollow with parent check
    private fun toggleFollowWithParent(
        ttid: String,
        followButton: Button,
        parentTTID: String,
        parentButton: Button
    ) {
        // Example with parent P and children A, B, C where P is stored. Tapping A stores B and C,
        // removes A, and then removes P because A is missing. If P is not stored and A and B are,
        // tapping C stores C and then stores P.
        val parentFollowed = isCategoryFollowed(parentTTID)
        if (isCategoryFollowed(ttid) || parentFollowed) {
            if (parentFollowed) {
                // Unfollowing one child of a followed parent turns the parent's follow into
                // follows on the remaining siblings, so they keep showing as followed.
                parentToChildMap[parentTTID]?.let { attributes ->
                    attributes.childTTIDArrayList.forEachIndexed { index, childTTID ->
                        if (childTTID != ttid && !isCategoryFollowed(childTTID)) {
                            followCategory(childTTID, attributes.childButtonArrayList[index])
                        }
                    }
                }
            }
            unfollowCategory(ttid, followButton)
        } else {
            followCategory(ttid, followButton)
        }

        // Follow the parent if all of its children are followed, otherwise unfollow it
        if (parentToChildMap.containsKey(parentTTID)) {
            // After any child change, the parent's stored state is recomputed from its children:
            // it is stored only if all of them are stored.
            val childAttr = parentToChildMap[parentTTID]
            childAttr?.let { attributes ->
                val allChildrenFollowed = attributes.childTTIDArrayList.all { isCategoryFollowed(it) }
                if (allChildrenFollowed) {
                    followCategory(parentTTID, parentButton)
                } else {
                    unfollowCategory(parentTTID, parentButton)
                }
            }
        }
    }

    private fun toggleParentFollow(
        ttid: String,
        followButton: Button,
        childAttributes: ChildAttributes
    ) {
        // Following or unfollowing a parent applies the same change to every child at the same
        // index in the paired lists, restyling each child button.
        if (isCategoryFollowed(ttid)) {
            unfollowCategory(ttid, followButton)
            // Indexes into the ttid list with the button list's index, which relies on the two
            // lists having matching length and order.
            childAttributes.childButtonArrayList.forEachIndexed { index, it ->
                val childTTIDs = childAttributes.childTTIDArrayList
                val childButton: Button = childAttributes.childButtonArrayList[index]
                unfollowCategory(childTTIDs[index], childButton)
            }
        } else {
            followCategory(ttid, followButton)
            childAttributes.childButtonArrayList.forEachIndexed { index, it ->
                val childTTIDs = childAttributes.childTTIDArrayList
                val childButton: Button = childAttributes.childButtonArrayList[index]
                followCategory(childTTIDs[index], childButton)
            }
        }
    }

    /**
     * Stops the presenter when the view is torn down, because the presenter's callbacks use views
     * that are gone after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
    }

    /**
     * Both retry buttons are routed here, and any other view id is ignored.
     */
    override fun onClick(v: View?) = when (v?.id) {
        AppR.id.retry -> presenter.start2()
        else -> {}
    }

    /**
     * Starts the presenter on every resume, so the category list is loaded again each time the
     * screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        presenter.start2()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the colours of the pull-to-refresh spinner. The view must already exist, which is
        // true inside onViewCreated.
        requireView().findViewById<SwipeRefreshLayout>(AppR.id.pull_to_refresh_container)
            .setColorSchemeResources(com.dornerio.tbapp.analytics.R.color.testbook_blue, R.color.swipe_refresh_color_1, R.color.swipe_refresh_color_2)
        // Pulling to refresh restarts the presenter, and showBlogCategories later clears the
        // spinner.
        requireView().findViewById<SwipeRefreshLayout>(AppR.id.pull_to_refresh_container).setOnRefreshListener { presenter.start2() }

        // Each empty-state container has its own retry view, and both send clicks to this
        // fragment's onClick.
        this.view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(AppR.id.retry)
            ?.setOnClickListener(this@BlogCategoryFragment)
        this.view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(AppR.id.retry)
            ?.setOnClickListener(this@BlogCategoryFragment)
    }
}
