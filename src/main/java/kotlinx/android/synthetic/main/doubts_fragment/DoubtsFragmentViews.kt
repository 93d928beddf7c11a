// Generated-style view accessors for layout doubts_fragment (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.doubts_fragment

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * The TabLayout and the ViewPager2 below are looked up separately on every read; these getters do
 * not link the tabs to the pager, so that is left to the caller.
 */
val Activity.doubts_tl: TabLayout
    get() = findViewById<TabLayout>(R.id.doubts_tl)!!

val Dialog.doubts_tl: TabLayout
    get() = findViewById<TabLayout>(R.id.doubts_tl)!!

val Fragment.doubts_tl: TabLayout
    get() = requireView().findViewById<TabLayout>(R.id.doubts_tl)!!

val Activity.doubts_view_pager: ViewPager2
    get() = findViewById<ViewPager2>(R.id.doubts_view_pager)!!

val Dialog.doubts_view_pager: ViewPager2
    get() = findViewById<ViewPager2>(R.id.doubts_view_pager)!!

val Fragment.doubts_view_pager: ViewPager2
    get() = requireView().findViewById<ViewPager2>(R.id.doubts_view_pager)!!

val Activity.filter_iv: ImageView
    get() = findViewById<ImageView>(R.id.filter_iv)!!

val Dialog.filter_iv: ImageView
    get() = findViewById<ImageView>(R.id.filter_iv)!!

val Fragment.filter_iv: ImageView
    get() = requireView().findViewById<ImageView>(R.id.filter_iv)!!

/**
 * The SwipeRefreshLayout cast happens here; a different class under pullToRefresh throws
 * ClassCastException on read instead of returning null.
 */
val Activity.pullToRefresh: SwipeRefreshLayout
    get() = findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)!!

val Dialog.pullToRefresh: SwipeRefreshLayout
    get() = findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)!!

val Fragment.pullToRefresh: SwipeRefreshLayout
    get() = requireView().findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)!!

/**
 * A fresh lookup on every read; !! throws NullPointerException if search_hint_tv is not in the
 * activity's content.
 */
val Activity.search_hint_tv: TextView
    get() = findViewById<TextView>(R.id.search_hint_tv)!!

val Dialog.search_hint_tv: TextView
    get() = findViewById<TextView>(R.id.search_hint_tv)!!

val Fragment.search_hint_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.search_hint_tv)!!

/**
 * Typed as plain View, so the caller must cast to use any subclass methods.
 */
val Activity.user_layout_include: View
    get() = findViewById<View>(R.id.user_layout_include)!!

val Dialog.user_layout_include: View
    get() = findViewById<View>(R.id.user_layout_include)!!

/**
 * requireView() throws IllegalStateException if this is read before the fragment's view exists or
 * after it is destroyed; within those bounds, a missing id ends in NullPointerException.
 */
val Fragment.user_layout_include: View
    get() = requireView().findViewById<View>(R.id.user_layout_include)!!
