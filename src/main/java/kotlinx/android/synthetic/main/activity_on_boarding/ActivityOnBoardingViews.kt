// Generated-style view accessors for layout activity_on_boarding (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.activity_on_boarding

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * Each read repeats the lookup in the activity's views and caches nothing; !! turns a missing id
 * into a NullPointerException, and a view of another class fails the cast to the declared type.
 */
val Activity.on_boarding_close: View
    get() = findViewById<View>(R.id.on_boarding_close)!!

/**
 * A dialog searches through its window, so the view is found only once the dialog's content has
 * been set.
 */
val Dialog.on_boarding_close: View
    get() = findViewById<View>(R.id.on_boarding_close)!!

/**
 * requireView() throws IllegalStateException when the fragment has no view, and the search covers
 * only the fragment's own tree.
 */
val Fragment.on_boarding_close: View
    get() = requireView().findViewById<View>(R.id.on_boarding_close)!!

val Activity.on_boarding_tab: TabLayout
    get() = findViewById<TabLayout>(R.id.on_boarding_tab)!!

val Dialog.on_boarding_tab: TabLayout
    get() = findViewById<TabLayout>(R.id.on_boarding_tab)!!

val Fragment.on_boarding_tab: TabLayout
    get() = requireView().findViewById<TabLayout>(R.id.on_boarding_tab)!!

val Activity.on_boarding_view_pager: ViewPager2
    get() = findViewById<ViewPager2>(R.id.on_boarding_view_pager)!!

val Dialog.on_boarding_view_pager: ViewPager2
    get() = findViewById<ViewPager2>(R.id.on_boarding_view_pager)!!

val Fragment.on_boarding_view_pager: ViewPager2
    get() = requireView().findViewById<ViewPager2>(R.id.on_boarding_view_pager)!!
